/*
 * Starts the app as its launch intent does. It checks that the manifest's launcher entry is
 * MainActivity, that the list shows the six titles in order, and that each row starts the gallery
 * class at the same index of GalleryTestCase.GALLERIES.
 */
package nicky.hairstyle.ideas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTheSixGalleriesAndOpensTheOneChosen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        ListView list = activity.findViewById(R.id.list);
        String[] titles = { "Braids", "Short Hair", "Long Hair", "Updos", "Curly Hair", "Ponytails" };
        // Six rows, one per gallery.
        assertEquals(titles.length, list.getCount());

        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], list.getItemAtPosition(i));
            // Runs the list's click listener with position i, as a tap on that row would.
            list.performItemClick(list.getChildAt(i), i, i);
            // getNextStartedActivity consumes the intent, so each round sees only the one its own
            // click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Row i must open the gallery numbered GalleryTestCase.GALLERIES[i].
            assertEquals("nicky.hairstyle.ideas.Gallery" + GalleryTestCase.GALLERIES[i], started.getComponent().getClassName());
        }
    }
}

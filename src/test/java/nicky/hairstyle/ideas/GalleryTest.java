/*
 * Robolectric tests, run once for each gallery through GalleryTestCase's parameters, on a
 * gallery's index screen and its photo screen. They cover the title and thumbnails, the tag check
 * that drops a load meant for an earlier binding, Up navigation, and a tap opening the photo
 * screen at that position. Native graphics mode gives decoded JPEGs real pixels for the colour
 * checks. ImageCache is emptied before each test.
 */
package nicky.hairstyle.ideas;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends GalleryTestCase {

    public GalleryTest(int gallery) {
        super(gallery);
    }

    @Test
    public void indexShowsItsTitleAndThumbnailsOnceLoaded() throws Exception {
        Activity activity = startGallery();
        String title = activity.getString(activity.getResources().getIdentifier("Gallery" + gallery + "_activity_title", "string", activity.getPackageName()));
        assertEquals(title, ((AppCompatActivity) activity).getSupportActionBar().getTitle());

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Each gallery has three photos, matching three colours a gallery in PHOTO_COLORS.
        assertEquals(3, recycler.getAdapter().getItemCount());
        for (int position = 0; position < 3; position++) {
            final ImageView thumbnail = cell(activity, position).findViewById(R.id.thumbnail);
            // Thumbnails arrive later through ImageCache, so the test waits, idling the main
            // looper.
            waitUntil(() -> thumbnail.getDrawable() != null);
            // A null tag shows the callback took the load and marked nothing as pending.
            assertNull(thumbnail.getTag());
            assertColor(photoColor(position), thumbnail.getDrawable());
        }
    }

    @Test
    public void loadIsNotSetOnAViewThatWaitsForAnotherAsset() throws Exception {
        Activity activity = startGallery();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = recycler.findViewHolderForAdapterPosition(1);
        ImageView firstThumbnail = first.itemView.findViewById(R.id.thumbnail);
        final ImageView secondThumbnail = second.itemView.findViewById(R.id.thumbnail);
        firstThumbnail.setImageDrawable(null);
        secondThumbnail.setImageDrawable(null);
        // Empties the cache so both binds below miss and go through the executor, instead of being
        // set at once.
        ReflectionHelpers.<Map<?, ?>>getField(ImageCache.getInstance(activity), "drawables").clear();

        recycler.getAdapter().onBindViewHolder(first, 0);
        // The view is bound to another asset before the first load ends.
        firstThumbnail.setTag("another asset");
        // Binding the second cell queues its load behind the first on the single executor thread.
        recycler.getAdapter().onBindViewHolder(second, 1);

        // Loads end in order: once the second is shown, the first has been handed back.
        waitUntil(() -> secondThumbnail.getDrawable() != null);
        // The first callback found a tag unlike its own path, so it left the view empty and the
        // tag untouched.
        assertNull(firstThumbnail.getDrawable());
        assertEquals("another asset", firstThumbnail.getTag());
    }

    @Test
    public void adAreaIsHandedToTheStandIn() throws Exception {
        Activity activity = startGallery();
        // The ad container is hidden once the screen has started.
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void upStartsTheLauncherScreen() throws Exception {
        Activity activity = startGallery();
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        // The index screen shows the Up arrow.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The index screen is not a detail screen, so Up starts the first parent class, with
        // FLAG_ACTIVITY_CLEAR_TOP, instead of finishing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void tapOpensThePhotoScreenAtThatPhoto() throws Exception {
        Activity activity = startGallery();
        // Cell 1 is the second photo, so the started intent must carry index_position 1.
        cell(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen("_Content").getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));

        // The photo screen is built from the very intent the tap produced.
        Activity content = Robolectric.buildActivity(screen("_Content"), started).setup().visible().get();
        // Both screens take the same gallery title string.
        assertEquals(activity.getTitle(), content.getTitle());
        final ImageView photo = content.findViewById(R.id.photo);
        waitUntil(() -> photo.getDrawable() != null);
        assertColor(photoColor(1), photo.getDrawable());

        shadowOf(content).clickMenuItem(android.R.id.home);
        // The photo screen is a detail screen, so Up finishes it instead of starting a parent.
        assertTrue(content.isFinishing());
    }
}

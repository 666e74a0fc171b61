/*
 * For each gallery, picks the share entry, group 3, from the third cell's context menu. It checks
 * that a chooser wraps an ACTION_SEND of image/jpeg whose stream is FileAssetProvider's URI for
 * that photo. It then reads the photo back through the provider and compares the bytes with the
 * asset. Last, it checks that a photo that is not there gives FileNotFoundException.
 */
package nicky.hairstyle.ideas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.common.io.ByteStreams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class ShareTest extends GalleryTestCase {

    public ShareTest(int gallery) {
        super(gallery);
    }

    @Test
    public void shareHandsThePhotoToTheReceivingApp() throws Exception {
        Activity activity = startGallery();
        // Cell 2 is the third photo, photo3.jpg.
        activity.onContextItemSelected(menuItem(contextMenu(activity, 2), 3));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://nicky.hairstyle.ideas.provider.FileAssetProvider/" + photoAsset(2), stream.toString());

        // Goes through ContentResolver, so the bytes come from FileAssetProvider.openAssetFile.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(assetBytes(photoAsset(2)), ByteStreams.toByteArray(in));
        }
        // Each gallery has three photos, so photo4.jpg is not an asset, and the provider turns the
        // failed open into FileNotFoundException.
        Uri missing = Uri.parse(stream.toString().replace("photo3.jpg", "photo4.jpg"));
        assertThrows(FileNotFoundException.class, () -> activity.getContentResolver().openInputStream(missing));
    }
}

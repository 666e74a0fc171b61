/*
 * Base for parameterized Robolectric tests. The runner calls galleries() and builds one test
 * instance per gallery number. That number then names the screen classes, asset paths and expected
 * colours. Helpers start a gallery and reach its cells and context menus. They also wait for
 * background image loads by sleeping and idling the main looper, and compare pixel colours within
 * a tolerance.
 */
package nicky.hairstyle.ideas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.common.io.ByteStreams;

import org.junit.Before;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test class once for each of the six galleries.
 */
abstract class GalleryTestCase {
    /**
     * Consecutive numbers; photoColor's index arithmetic depends on that.
     */
    static final int[] GALLERIES = { 98295, 98296, 98297, 98298, 98299, 98300 };

    /** The colour of each placeholder photo, three a gallery, in the order above. */
    private static final int[] PHOTO_COLORS = {
            0xCC3D3D, 0xCC6D3D, 0xCC9C3D, 0xCCCC3D, 0x9CCC3D, 0x6DCC3D,
            0x3DCC3D, 0x3DCC6D, 0x3DCC9C, 0x3DCCCC, 0x3D9CCC, 0x3D6DCC,
            0x3D3DCC, 0x6D3DCC, 0x9C3DCC, 0xCC3DCC, 0xCC3D9C, 0xCC3D6D };

    /**
     * The "#" pattern prints the number without grouping, so a run is named Gallery98295, not
     * Gallery98,295.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "Gallery{0,number,#}")
    public static List<Object[]> galleries() {
        List<Object[]> galleries = new ArrayList<>();
        for (int gallery : GALLERIES) {
            galleries.add(new Object[] { gallery });
        }
        return galleries;
    }

    final int gallery;

    GalleryTestCase(int gallery) {
        this.gallery = gallery;
    }

    /** The cache lives as long as the process; each test starts with an empty one. */
    @Before
    public void emptyImageCache() {
        // Clearing the singleton makes the next getInstance build a new cache with an empty map.
        ReflectionHelpers.setStaticField(ImageCache.class, "instance", null);
    }

    Class<? extends Activity> screen(String suffix) throws ClassNotFoundException {
        // For example, gallery 98296 with suffix "_Content" loads
        // nicky.hairstyle.ideas.Gallery98296_Content; a class that is not an Activity makes
        // asSubclass throw ClassCastException.
        return Class.forName("nicky.hairstyle.ideas.Gallery" + gallery + suffix).asSubclass(Activity.class);
    }

    Activity startGallery() throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(screen("")).setup().visible().get();
        // Runs the main-thread work posted while the screen started.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    String photoAsset(int position) {
        // Position 0 in gallery 98295 gives "Gallery98295/gallery_650360_182190_98295/photo1.jpg",
        // the same folder Gallery98295_Content passes on.
        return "Gallery" + gallery + "/gallery_650360_182190_" + gallery + "/photo" + (position + 1) + ".jpg";
    }

    int photoColor(int position) {
        // Gallery 98297, position 2: (98297 − 98295) × 3 + 2 = 8, which gives 0x3DCC9C.
        return PHOTO_COLORS[(gallery - GALLERIES[0]) * 3 + position];
    }

    static View cell(Activity gallery, int position) {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, which
        // would fail here.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cell's context menu, as a long press builds it. */
    static ContextMenu contextMenu(Activity gallery, int position) {
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        // The cell's own context-menu listener fills the builder, as it would on a long press.
        cell(gallery, position).createContextMenu(menu);
        return menu;
    }

    /** The menu's entry of that group: 1 sets the wallpaper, 3 shares. */
    static MenuItem menuItem(ContextMenu menu, int group) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        // Null when no entry has that group.
        return null;
    }

    /** Lets the image loads end, running their callbacks on the main thread. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. The sleep lets the executor thread finish
        // decoding, and idle then runs the callback it posted.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Checked once more so a timeout fails with "timed out", not a later null.
        assertTrue("timed out", done.getAsBoolean());
    }

    static void assertColor(int expected, Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        assertColor(expected, bitmap);
    }

    /** JPEG shifts a solid colour by a few steps. */
    static void assertColor(int expected, Bitmap bitmap) {
        // Only the centre pixel is sampled.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        String message = String.format("expected #%06X, was #%06X", expected, actual & 0xFFFFFF);
        // Each channel may differ by up to 6 of 255; alpha is not compared, and the message masks
        // it off.
        assertEquals(message, Color.red(expected), Color.red(actual), 6);
        assertEquals(message, Color.green(expected), Color.green(actual), 6);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 6);
    }

    static byte[] assetBytes(String path) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // Raw asset bytes, to compare with what the provider streams.
            return ByteStreams.toByteArray(in);
        }
    }
}

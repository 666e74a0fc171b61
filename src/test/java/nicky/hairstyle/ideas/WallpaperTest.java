/*
 * Robolectric tests for the gallery's "Set as wallpaper" path, run once for each gallery number
 * that the parameterized runner passes to the constructor. Each test opens a gallery, picks the
 * wallpaper item from a photo's context menu through setWallpaper, and checks the outcome: the
 * storage permission request and its rationale dialog, the photo copied under Pictures, the scan
 * broadcast, and the chooser that carries the copy's MediaStore URI. Fallbacks are checked too:
 * setting the wallpaper directly and the system picker below API 24. The DeviceMediaStore provider
 * is set up fresh before each test, so its row ids start from 1 in every test.
 */
package nicky.hairstyle.ideas;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest extends GalleryTestCase {
    /**
     * Used both to grant the permission through the application shadow and as the exact array that
     * a permission request must match.
     */
    private static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private final Application application = RuntimeEnvironment.getApplication();

    public WallpaperTest(int gallery) {
        super(gallery);
    }

    /**
     * The device's MediaStore, as an app below API 29 sees it: rows keyed by their file path.
     * Robolectric's own refuses the _data column that such an app sets.
     */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Maps each inserted file path to its row id; tests read it to check inserts and seed it
         * to stand for rows the media scanner has made.
         */
        final Map<String, Long> ids = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Takes the file path from the first selection argument, which must be present. It returns
         * either an empty cursor or one row whose only value is the id, so the projection is
         * expected to name a single column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (ids.containsKey(selectionArgs[0])) {
                cursor.addRow(new Object[] { ids.get(selectionArgs[0]) });
            }
            return cursor;
        }

        /**
         * For a new path the id is one more than the current count, so the URI's appended id, read
         * from the size after the put, matches the stored id: the first insert stores 1 and
         * returns a URI ending in 1.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ids.put(values.getAsString(MediaStore.Images.Media.DATA), ids.size() + 1L);
            return ContentUris.withAppendedId(uri, ids.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private DeviceMediaStore mediaStore;

    @Before
    public void deviceMediaStore() {
        // Registered under the real MediaStore authority, so the app's MediaStore queries and
        // inserts reach this provider.
        mediaStore = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * Idling the main looper runs any work the menu action posted, so the effects are in place
     * before the caller asserts.
     */
    private static void setWallpaper(Activity gallery, int position) {
        gallery.onContextItemSelected(menuItem(contextMenu(gallery, position), 1));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only builds the expected path of a copy under the public Pictures folder; the file is not
     * created here.
     */
    private static File copy(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hairstyle Ideas/" + name);
    }

    @Test
    public void menuOffersWallpaperAndShareForThatPhoto() throws Exception {
        ContextMenuBuilder menu = (ContextMenuBuilder) contextMenu(startGallery(), 2);
        assertEquals("Photo", menu.getHeaderTitle());
        // Both items carry the photo's position, 2, as their item id; the group ids, 1 for
        // wallpaper and 3 for share, tell them apart.
        assertEquals(2, menu.size());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle());
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals(2, menu.getItem(0).getItemId());
        assertEquals("Share", menu.getItem(1).getTitle());
        assertEquals(3, menu.getItem(1).getGroupId());
        assertEquals(2, menu.getItem(1).getItemId());
    }

    @Test
    public void deviceWithWallpaperDisabledDoesNotOfferIt() throws Exception {
        // With this manufacturer only the share item, group 3, is left.
        ShadowBuild.setManufacturer("Amazon");
        ContextMenu menu = contextMenu(startGallery(), 2);
        assertEquals(1, menu.size());
        assertEquals(3, menu.getItem(0).getGroupId());
    }

    @Test
    public void missingPermissionIsRequested() throws Exception {
        Activity activity = startGallery();
        setWallpaper(activity, 1);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 2 is the one later fed back through onRequestPermissionsResult in the tests
        // that grant or deny.
        assertEquals(2, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertFalse(copy("wallpaper.jpg").exists());
    }

    @Test
    public void grantedSetCopiesThePhotoAndHandsItsMediaStoreUriToTheChooser() throws Exception {
        Activity activity = startGallery();
        setWallpaper(activity, 1);
        // Drops activities started so far, so getNextStartedActivity below returns the chooser.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(application).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(2, STORAGE, new int[] { PackageManager.PERMISSION_GRANTED });

        File copy = copy("wallpaper.jpg");
        byte[] photo = assetBytes(photoAsset(1));
        assertArrayEquals(photo, Files.readAllBytes(copy.toPath()));
        Intent scan = shadowOf(application).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getAbsolutePath(), scan.getData().getPath());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The copy had no row, so one was inserted and got id 1, which the attach intent then
        // carries as its content URI.
        assertEquals(Long.valueOf(1), mediaStore.ids.get(copy.getAbsolutePath()));
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), attach.getData());

        // Granted now, a second set goes straight on, under the next free name, and takes the
        // row that the media scanner has made for that file.
        File second = copy("wallpaper1.jpg");
        // Seeding id 7 for the second path makes the query find a row. Size staying at 2
        // afterwards shows that no new row was inserted.
        mediaStore.ids.put(second.getAbsolutePath(), 7L);
        setWallpaper(activity, 1);
        assertArrayEquals(photo, Files.readAllBytes(second.toPath()));
        attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), attach.getData());
        assertEquals(2, mediaStore.ids.size());
    }

    @Test
    public void deniedOrCancelledRequestSetsNothing() throws Exception {
        Activity activity = startGallery();
        setWallpaper(activity, 1);
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(2, STORAGE, new int[] { PackageManager.PERMISSION_DENIED });
        // An empty result array stands for a request that was cancelled; like a denial, it must
        // leave no copy and start no activity.
        activity.onRequestPermissionsResult(2, STORAGE, new int[0]);

        assertFalse(copy("wallpaper.jpg").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rationaleDialogRequestsOnlyFromItsPositiveButton() throws Exception {
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        Activity activity = startGallery();

        setWallpaper(activity, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the rationale must not lead to a permission request.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        setWallpaper(activity, 1);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button goes on to the request, with the same code 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoAppForTheChooserThePhotoIsSetAndItsChangeToastedOnce() throws Exception {
        shadowOf(application).grantPermissions(STORAGE);
        // With activity checking on, starting an intent that nothing resolves fails, so the
        // chooser cannot open and the photo goes to the WallpaperManager directly.
        shadowOf(application).checkActivities(true);
        Activity activity = startGallery();

        // A change that the screen didn't start shows nothing.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        setWallpaper(activity, 1);
        // The system wallpaper bitmap is compared by colour with the chosen photo.
        assertColor(photoColor(1), shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(getMainLooper()).idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // The toast is shown only for the first change after a set; a further change broadcast
        // adds none, so the count stays 1.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void belowApi24WithNoAppForTheChooserTheSystemPickerOpens() throws Exception {
        shadowOf(application).grantPermissions(STORAGE);
        Activity activity = startGallery();
        shadowOf(application).checkActivities(true);
        // Only ACTION_SET_WALLPAPER gets a resolving activity, so below API 24 the system picker
        // is what opens when the chooser cannot.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), new android.content.pm.ResolveInfo());

        // SDK_INT is forced to 23 for this one call and restored in the finally block, so a
        // failure here does not leave later tests on the wrong level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            setWallpaper(activity, 1);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        // No bitmap was set, which shows the picker path replaces the direct WallpaperManager call
        // instead of adding to it.
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}

/*
 * Shows photos bundled in the app's assets as a scrolling grid of square thumbnails. Tapping a
 * thumbnail opens a detail activity, and a long press opens a menu to set the photo as wallpaper
 * or share it. Thumbnails are named by one string array and full photos by another, and the same
 * adapter position indexes both. Setting a wallpaper may first wait for a storage permission: the
 * position is parked in pendingPosition until the grant arrives. The photo is then copied into the
 * public pictures folder, registered with MediaStore and handed to a "set as" chooser, or streamed
 * straight into WallpaperManager. A wallpaper-changed receiver shows a success toast only while
 * wallpaperPending is set.
 */
package nicky.hairstyle.ideas;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery98295 extends AndromoActivity
{
    /**
     * A value of -1 means the theme color is not yet resolved; onCreate replaces it with the color
     * from ThemeHelper.
     */
    int themeColor = -1;

    /**
     * Shared by every instance of this activity; isParentReachable uses it to check for the
     * "material" theme.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

    /**
     * Binds one grid cell per entry of the thumbnail file array and loads each image through the
     * shared ImageCache. It reads thumbnailSize, wallpaperAllowed and shareAllowed from the
     * enclosing activity, so it must be created after onCreate has set them.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageCache imageLoader = null;
        private final LayoutInflater inflater;
        private Context context;

        int photoFilesArrayId = R.array.Gallery98295_photo_index_files;
        /**
         * These initializers run when the adapter is built and call the activity's getResources(),
         * so the adapter can only be created once the activity is attached, as in onCreate.
         */
        Resources resources = getResources();

        String[] photoFiles = resources.getStringArray(photoFilesArrayId);

        /**
         * Routes a tap to the detail activity and a long press to the wallpaper/share menu for the
         * photo at this holder's adapter position.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View view) {
                super(view);

                view.setOnClickListener(this);

                // With both wallpaper and share disabled, no context-menu listener is attached, so
                // a long press shows no menu at all.
                if (wallpaperAllowed || shareAllowed) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);

                // Every cell is forced to a square of thumbnailSize pixels, computed in onCreate
                // from the display width, so that the grid columns fill the screen exactly.
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                final int position = getAdapterPosition();

                try {
                    // The detail activity is looked up by name at run time; if that class cannot
                    // be found, the exception is swallowed and the tap does nothing.
                    Class<?> contentActivityClass = Class.forName("nicky.hairstyle.ideas.Gallery98295_Content");
                    Intent contentActivity = new Intent(Gallery98295.this, contentActivityClass);

                    // CLEAR_TOP finishes any activities above an existing instance of the detail
                    // activity in the task, instead of stacking a second copy.
                    contentActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    contentActivity.putExtra("index_position", position);

                    ActivityLauncher.start(Gallery98295.this, contentActivity);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
                // Each menu item carries the photo position as its item id. The group id picks the
                // action (1 for wallpaper, 3 for share), and onContextItemSelected decodes both.
                final int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperAllowed) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareAllowed) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself;
            // the parent is still passed so the layout params resolve.
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

            return new PhotoViewHolder(itemView);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final PhotoViewHolder holder = (PhotoViewHolder) viewHolder;

            if (holder != null && holder.thumbnail != null) {
                // The same path string serves as the asset location, the ImageCache key and the
                // view tag.
                final String photoAsset = "Gallery98295/gallery_650360_182190_98295/" + photoFiles[position];
                final ImageLoadCallback cb = new ImageLoadCallback(holder.thumbnail, photoAsset);
                // The view is tagged with the path it is waiting for. When loadDrawable returns a
                // drawable at once, it is shown here and the tag is cleared. When it returns null,
                // the image is left to cb, which holds both the view and the path.
                holder.thumbnail.setTag(photoAsset);
                BitmapDrawable drawableImage = imageLoader.loadDrawable(photoAsset, cb);

                if (drawableImage != null) {
                    holder.thumbnail.setImageDrawable(drawableImage);
                    holder.thumbnail.setTag(null);
                }
            }
        }
    }

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;

    private int lastIndex = -1;

    /**
     * Fixed when the activity is constructed, from DeviceCapabilities. It gates both the wallpaper
     * menu item and applyPhotoAsWallpaper.
     */
    private boolean wallpaperAllowed = !DeviceCapabilities.isWallpaperDisabled();
    private boolean shareAllowed = true;
    /**
     * Set just before this activity pushes a stream into WallpaperManager and cleared on failure
     * or by the receiver. A WALLPAPER_CHANGED broadcast therefore toasts only after this
     * activity's own setStream.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();

    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast toast = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
                toast.show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * thumbnailSize and columnCount stay 0 until onCreate measures the display. layoutType 1
     * selects the grid with spacing decoration, and 0 selects a plain list.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    private int layoutType = 1;

    /**
     * Request code used by the rationale dialog's OK button. It is set to 2 so that
     * onRequestPermissionsResult's case 2 handles the answer.
     */
    int permissionRequestCode;

    private Uri copyPhotoToGallery(int position, boolean wallpaper) {
        final String assetPath = getPhotoAssetPath(position);

        if (assetPath != "") {
            File destination = null;
            Uri assetUri = Uri.parse(assetPath);

            if (assetUri != null) {
                final String assetFilename = assetUri.getLastPathSegment();
                // The extension keeps its dot, e.g. "cut.png" gives ".png".
                final String extension = assetFilename.substring(assetFilename.lastIndexOf("."));
                String targetFilename = null;
                String targetBaseName = null;
                String targetExtension = null;

                // For a wallpaper the base name is always "wallpaper" plus the source extension,
                // so "cut.png" is written as "wallpaper.png", then "wallpaper1.png" the next time.
                if (wallpaper) {
                    if (assetFilename == null || "".equals(assetFilename)) {
                        targetBaseName = "wallpaper";
                        targetExtension = ".jpg";
                    } else {
                        targetBaseName = "wallpaper";
                        targetExtension = assetFilename.substring(assetFilename.lastIndexOf("."));
                    }
                } else {
                    if (assetFilename == null || "".equals(assetFilename)) {
                        targetBaseName = "image";
                        targetExtension = ".jpg";
                    } else {
                        targetBaseName = assetFilename;
                        targetExtension = extension;
                    }
                }

                final File targetDirectory;
                // From API 8 the public Pictures directory comes from the platform. Older releases
                // build the same kind of path under the external storage root. Both end in the
                // same app-named subfolder, which is created with its parents when absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    targetDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Hairstyle Ideas");
                } else {
                    targetDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hairstyle Ideas");
                }

                if (!targetDirectory.exists()) {
                    targetDirectory.mkdirs();
                }

                final String targetDirectoryPath = targetDirectory.getAbsolutePath();

                if (targetDirectoryPath != null) {
                    targetFilename = uniqueFileUri(targetDirectoryPath, targetBaseName, targetExtension);
                }

                Uri targetUri = null;

                if (targetFilename != null) {
                    targetUri = Uri.parse(targetFilename);
                    if (targetUri != null) {
                        destination = new File(targetUri.getPath());
                    }
                }

                if (destination != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the package.
                        // Otherwise it throws an IOException, which lands in the catch below.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), destination);
                        // Asks the media scanner to add the new file to the media database so
                        // gallery apps list it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                        return targetUri;
                    } catch (IOException e) {
                        e.printStackTrace();
                        destination.delete();
                        return targetUri;
                    }
                } else {
                    return targetUri;
                }
            }
        }

        return null;
    }

    /**
     * Maps a position in the full-size photo array to its asset path, or to "" when that entry is
     * empty. The position must lie inside the array, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getPhotoAssetPath(int position) {
        final String[] files = getResources().getStringArray(R.array.Gallery98295_photo_files);

        return !"".equals(files[position]) ? "Gallery98295/gallery_650360_182190_98295/" + files[position] : "";
    }

    private static String uniqueFileUri(String path, String strippedFilename, String extension) {
        String filename = strippedFilename + extension;
        File destFile = new File(path, filename);

        int i = 0;

        while (destFile.exists()) {
            i ++;
            filename = strippedFilename + String.valueOf(i) + extension;
            destFile = new File(path, filename);
        }

        return "file://" + path + File.separator + filename;
    }

    /**
     * Streams the asset into outFile in 8 KB chunks until read returns -1, then closes both
     * streams in finally. A copy error is printed and rethrown. An error thrown while closing
     * replaces any error already in flight.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File outFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buffer = new byte[8192];

            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));

            int count;

            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * The item id is the adapter position and the group id is the action. A NO_POSITION id or an
     * unknown group goes to the superclass, and every handled group returns true.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1: {
                    if (!wallpaperAllowed) {
                        break;
                    }

                    // The position is stored because the permission answer arrives later in
                    // onRequestPermissionsResult, which must apply the same photo.
                    permissionRequestCode = 2;
                    pendingPosition = id;

                    // Without the write permission, this branch either shows a rationale dialog or
                    // requests the permission directly, then breaks. The wallpaper is then applied
                    // only from onRequestPermissionsResult. With the permission already held, it
                    // is applied at once below.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);

                            DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE: {
                                            // Only OK starts the request; Cancel closes the dialog
                                            // and the wallpaper action is dropped.
                                            ActivityCompat.requestPermissions(Gallery98295.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                            };

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, dialogListener)
                                    .setNegativeButton(android.R.string.cancel, dialogListener);

                            android.support.v7.app.AlertDialog dialog = builder.create();
                            dialog.show();

                            break;
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }

                        break;
                    }

                    applyPhotoAsWallpaper(pendingPosition);

                    break;
                }
                // Group 2 is never added by onCreateContextMenu; it is consumed without doing
                // anything.
                case 2: {
                    break;
                }
                case 3: {
                    if (!shareAllowed) {
                        break;
                    }

                    Intent shareIntent = null;

                    if (shareAllowed) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // An empty asset path leaves shareIntent null, so nothing is launched.
                        final String assetPath = getPhotoAssetPath(id);

                        if (assetPath != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://nicky.hairstyle.ideas.provider.FileAssetProvider/" + assetPath));
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }

                    break;
                }
                default: {
                    return super.onContextItemSelected(item);
                }
            }
        } else {
            return super.onContextItemSelected(item);
        }

        return true;
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);

        IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, wallpaperIntentFilter);

        // -1 is the "not yet resolved" marker set in the field initializer.
        if (themeColor == -1) {
            themeColor = ThemeHelper.getThemeColor(this);
        }

        setToolbarTitle(R.string.Gallery98295_activity_title);

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();

            // The thumbnail starts at a third of the shorter side. The column count is rounded up,
            // and the width is then split evenly among the columns. For 1000×1800: min(333, 600) =
            // 333, 1000/333 = 3, 3 < 3.003 so 4 columns, size 1000/4 = 250. For 1080×1920: 360, 3
            // columns, 3 is not below 3.0, size 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            columnCount = display.getWidth() / thumbnailSize;

            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                ++columnCount;
            }

            thumbnailSize = display.getWidth() / columnCount;

            // Item size does not depend on content, since every cell is a fixed square, so
            // RecyclerView may skip re-measuring itself when items change.
            recyclerView.setHasFixedSize(true);

            switch (layoutType){
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }
                default: {
                    layoutManager = new LinearLayoutManager(this);
                }
            }

            recyclerView.setLayoutManager(layoutManager);

            // Created only after thumbnailSize and columnCount are final, because view holders
            // read thumbnailSize when they are constructed.
            adapter = new PhotoAdapter(this);

            // Spacing decoration is added only for the grid layout.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            recyclerView.setAdapter(adapter);
        }

        LinearLayout contentAdLayout;

        contentAdLayout = findViewById(R.id.contentAdLayout);

        AdLoader.loadAd(this, contentAdLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private int pendingPosition;

    /**
     * Request code 2 matches both the direct request and permissionRequestCode. An empty
     * grantResults array, as when the request is interrupted, is treated as a denial, and a denial
     * leaves pendingPosition unused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                int permissionCheck = PackageManager.PERMISSION_DENIED;

                if (grantResults.length > 0) {
                    permissionCheck = grantResults[0];
                }

                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    applyPhotoAsWallpaper(pendingPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Parent navigation is offered only when themeHelper reports the "material" theme.
     */
    @Override
    protected boolean isParentReachable() {
        return themeHelper.hasTheme(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Supplies the parent activity class names from a resource array to AndromoActivity.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    private void applyPhotoAsWallpaper(int position) {
        if (wallpaperAllowed) {
            // On API 9 and later, or when WallpaperHelper.isChooserSupported() is true, the photo goes
            // through a "set as" chooser. Otherwise it is streamed straight into WallpaperManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserSupported()) {
                if (wallpaperAllowed) {
                    String assetPath = getPhotoAssetPath(position);
                    if (assetPath != "") {
                        // The copy is made with the wallpaper flag, so the file is named
                        // "wallpaper" plus the source extension.
                        Uri wallpaperUri = copyPhotoToGallery(position, wallpaperAllowed);
                        File wallpaperFile = new File(wallpaperUri.getPath());
                        String wallpaperPath = wallpaperFile.getAbsolutePath();
                        Uri imageUri = null;

                        // Looks for an existing MediaStore row whose DATA column equals the copied
                        // file's path. If one is found, its _ID is appended to the images content
                        // URI (e.g. _ID 42 gives .../images/media/42). Otherwise, when the file
                        // exists, a new row holding only that path is inserted.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] { MediaStore.Images.Media._ID },
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[] { wallpaperPath }, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (wallpaperFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, wallpaperPath);
                            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (imageUri != null) {
                            // ATTACH_DATA with an image content Uri lets the user choose an app
                            // that accepts the image, such as one that sets it as wallpaper.
                            // NEW_TASK is added to the chooser intent.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(imageUri, "image/*");
                            intent.putExtra("mimeType", "image/*");

                            Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperHelper.hasFallback()) {
                                    WallpaperHelper.openFallback(Gallery98295.this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                wallpaperPending = true;
                                                InputStream wallpaperStream = getResources().getAssets().open(assetPath);
                                                try {
                                                    WallpaperManager.getInstance(Gallery98295.this).setStream(wallpaperStream);
                                                } finally {
                                                    wallpaperStream.close();
                                                }
                                            } catch (IOException ioe) {
                                                wallpaperPending = false;
                                                Toast.makeText(Gallery98295.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The direct path used when no chooser is attempted. wallpaperPending is raised
                // before setStream and lowered again, with a failure toast, if opening or writing
                // the stream throws IOException.
                try {
                    String assetPath = getPhotoAssetPath(position);
                    if (assetPath != "") {
                        wallpaperPending = true;
                        InputStream wallpaperStream = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(wallpaperStream);
                        } finally {
                            wallpaperStream.close();
                        }
                    }
                } catch (IOException ioe) {
                    wallpaperPending = false;
                    Toast.makeText(Gallery98295.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets the content layout of this activity.
     */
    @Override
    protected void setContentView() {
        // The layout must provide the recycler and contentAdLayout views that onCreate looks up by
        // id.
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Returns a string identifying this activity type for analytics.
     *
     * @return The activity type identifier
     */
    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed label for analytics, shared by every photo index screen that returns it.
        return "Photo Index";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }
}

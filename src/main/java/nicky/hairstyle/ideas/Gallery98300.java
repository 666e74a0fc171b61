/*
 * Shows a set of photos bundled as app assets in a grid (or list) of square thumbnails, opens a
 * detail screen when one is tapped, and offers a long-press menu to set a photo as wallpaper or
 * share it. onCreate sizes the thumbnails from the screen, then wires a layout manager and
 * GalleryAdapter, which loads each thumbnail through ImageCache. For wallpaper,
 * onContextItemSelected checks the write-storage permission, possibly via a rationale dialog and
 * onRequestPermissionsResult, before applyWallpaper copies the asset to the public Pictures folder
 * and hands its MediaStore URI to a "set as" chooser, with WallpaperManager as fallback.
 * wallpaperPending is shared with WallpaperReceiver so the success toast only follows a wallpaper
 * this screen set. Sharing sends a content URI built from the asset path.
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
import android.os.Bundle;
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
import android.view.Menu;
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

public class Gallery98300 extends AndromoActivity {

  /**
   * Request code passed to requestPermissions and matched in onRequestPermissionsResult to resume
   * the wallpaper action.
   */
  private final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 2;

  /**
   * Static, so one helper serves every instance; here it only answers the theme check in
   * isParentReachable.
   */
  private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

  RecyclerView.LayoutManager layoutManager;
  protected RecyclerView recycler;
  GalleryAdapter adapter;
  // current theme color
  int themeColor = -1;

  /**
   * Copy of the request code that the rationale dialog's OK button reuses when it asks for
   * permission again.
   */
  int pendingRequestCode;
  /**
   * Adapter position of the photo picked for wallpaper, kept across the asynchronous permission
   * request so onRequestPermissionsResult can still apply it.
   */
  private int pendingItemId;
  private int selectedIndex = -1;
  /**
   * Read once when the activity is built; when false the wallpaper menu entry is never added and
   * applyWallpaper does nothing.
   */
  private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperDisabled();
  private boolean shareEnabled = true;
  /**
   * Set true just before WallpaperManager.setStream and cleared on failure or by
   * WallpaperReceiver, so wallpaper changes made elsewhere show no toast.
   */
  private boolean wallpaperPending = false;
  /**
   * One final instance, so the receiver registered in onCreate is the same object unregistered in
   * onDestroy.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
  /**
   * Side length in pixels of every square thumbnail, fixed in onCreate and applied by each
   * ThumbnailHolder.
   */
  private int thumbnailSize = 0;
  private int columnCount = 0;

  // 0 = list, 1 = grid
  private int layoutType = 1;

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_index_main);
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isParentReachable() {
    return themeHelper.hasTheme(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // register WallpaperReceiver
    IntentFilter updateFilter = new IntentFilter( Intent.ACTION_WALLPAPER_CHANGED );
    // Must stay paired with the unregisterReceiver in onDestroy; unregistering a receiver that was
    // never registered throws IllegalArgumentException.
    registerReceiver( wallpaperReceiver, updateFilter );

    // -1 marks the colour as not yet resolved, so the theme lookup runs on the first create.
    if (themeColor == -1) {
      themeColor = ThemeHelper.getThemeColor( this );
    }

    setToolbarTitle(R.string.Gallery98300_activity_title);

    recycler = findViewById(R.id.recycler);

    if ( recycler != null ) {
      Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      // Starts from a third of the shorter screen side. On 1080x1920: min(360, 640) = 360, 1080 /
      // 360 = 3 columns, no round-up, final size 1080 / 3 = 360.
      thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
      columnCount = display.getWidth() / thumbnailSize;
      // Rounds the column count up when the width does not divide evenly. On 1000x1800: 333 px
      // gives 1000 / 333 = 3, but 3 < 3.003, so 4 columns, and the size becomes 1000 / 4 = 250,
      // filling the row width.
      if (columnCount < ((double)display.getWidth()) / thumbnailSize) {
        columnCount++;
      }
      thumbnailSize = display.getWidth() / columnCount;

      // The list's own size never depends on how many photos the adapter holds, so RecyclerView
      // can skip re-measuring itself on data changes.
      recycler.setHasFixedSize(true);

      // choose the layout manager
      switch(layoutType) {
        case 0 :
          layoutManager = new LinearLayoutManager(this);
          break;
        // Grid span count matches columnCount, so the thumbnailSize-wide cells fill each row.
        case 1 :
          layoutManager = new GridLayoutManager(this, columnCount);
          break;
        // Any layoutType other than 0 or 1 falls back to a single-column list.
        default :
          layoutManager = new LinearLayoutManager(this);
          break;
      }
      recycler.setLayoutManager(layoutManager);

      // specify an adapter
      adapter = new GalleryAdapter(this);
      // only add item decoration when using the grid layout
      if (layoutType == 1) {
        // Spacing decoration is added only for the grid; the list gets none.
        recycler.addItemDecoration(new GridSpacingDecoration(this));
      }
      recycler.setAdapter(adapter);
    }

    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Load the asset path for an image at the given position
   * @param position  The position of the asset in the list of assets.
   * @return The asset path (relative to the asset folder), or "" if the entry is empty.
   */
  private String getAssetPath(int position) {
    // The array is re-read on every call. position must lie inside it or an
    // ArrayIndexOutOfBoundsException is thrown; positions come from the adapter, which lists
    // R.array.Gallery98300_photo_index_files, so both arrays must line up index for index.
    String[] photoFiles = getResources().getStringArray(R.array.Gallery98300_photo_files);
    return !"".equals(photoFiles[position]) ? "Gallery98300/gallery_650360_182190_98300/" + photoFiles[position] : "";
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {

    // Defaults to true (handled); only the delegated branches replace it with the superclass
    // answer.
    boolean result = true;

    // The item id carries the adapter position set in onCreateContextMenu;
    // RecyclerView.NO_POSITION (-1) is left to the superclass.
    if (item.getItemId() != RecyclerView.NO_POSITION) {
        // Group ids match those added in onCreateContextMenu: 1 is wallpaper, 3 is share; group 2
        // is accepted and does nothing.
        switch (item.getGroupId()) {

          case 1:
            if (wallpaperEnabled) {
              // remember the request until the permission is checked
              pendingRequestCode = PERMISSION_REQUEST_EXTERNAL_STORAGE;
              pendingItemId = item.getItemId();
              // With the permission already granted the wallpaper is applied at once; otherwise
              // the request is asynchronous and finishes in onRequestPermissionsResult.
              if (ContextCompat.checkSelfPermission(this,
                      Manifest.permission.WRITE_EXTERNAL_STORAGE)
                      != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                  // Show an explanation to the user *asynchronously* -- don't block
                  // this thread waiting for the user's response! After the user
                  // sees the explanation, request the permission again.
                  String message = getString(R.string.file_save_permission_request);
                  // One listener serves both buttons; only OK asks again, while Cancel just closes
                  // the dialog and the wallpaper is not applied.
                  DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                          // ask the user for permission to save images
                          ActivityCompat.requestPermissions(Gallery98300.this,
                                  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                  pendingRequestCode);
                          break;
                      }
                    }
                  };
                  new android.support.v7.app.AlertDialog.Builder(this)
                          .setMessage(message)
                          .setPositiveButton(android.R.string.ok, dialogListener)
                          .setNegativeButton(android.R.string.cancel, dialogListener)
                          .create()
                          .show();


                } else {

                  // No explanation needed, we can request the permission.

                  ActivityCompat.requestPermissions(this,
                          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                          PERMISSION_REQUEST_EXTERNAL_STORAGE);

                }
              } else {
                // set wallpaper
                applyWallpaper(pendingItemId);
              }
            }
            break;

          case 2:
            break;

          case 3:
            if (shareEnabled) {
              // share the image through the asset content provider
              String path;
              Intent sendIntent = null;
              if (shareEnabled) {
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                path = getAssetPath(item.getItemId());
                // An empty asset entry leaves sendIntent null, so nothing is launched.
                if (path != "") {
                  sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://nicky.hairstyle.ideas.provider.FileAssetProvider/" + path));
                  // Wrapping in a chooser makes the user pick the receiving app each time rather
                  // than using a saved default.
                  sendIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                } else {
                  sendIntent = null;
                }
              }
              // now send the intent to any compatible receiving activity
              if (sendIntent != null) {
                startActivity(sendIntent);
              }
            }
            break;

          default:
            // Menu groups this screen did not add are passed to the superclass.
            result = super.onContextItemSelected(item);
            break;
        }

    } else {
      result = super.onContextItemSelected(item);
    }

    return result;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    // Only this screen's request code is handled here; any other goes to the superclass.
    switch (requestCode) {
      case PERMISSION_REQUEST_EXTERNAL_STORAGE: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

          // permission was granted, set the wallpaper
          applyWallpaper(pendingItemId);

        }
        break;
      }

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  private Uri prepareImageUri(int position, boolean isWallpaper) {

    File destinationFile = null;
    Uri destinationUri = null;
    Uri assetUri = null;

    String assetPath = getAssetPath(position);
    if (assetPath != ""){
      assetUri = Uri.parse(assetPath);
    }
    if (assetUri != null) {
      String fileName = assetUri.getLastPathSegment();
      // The extension keeps its leading dot, e.g. ".jpg", because it is appended directly to the
      // base name.
      String extension = fileName.substring(fileName.lastIndexOf("."));
      if (isWallpaper){
        if (fileName == null || "".equals(fileName)) {
          fileName = "wallpaper";
          extension = ".jpg";
        } else {
          extension = fileName.substring(fileName.lastIndexOf("."));
          fileName = "wallpaper";
        }
      } else {
        if (fileName == null || "".equals(fileName)) {
          fileName = "image";
          extension = ".jpg";
        }
      }


      File destDir;
      // From FROYO on the platform API gives the public Pictures directory; older versions build
      // the same path by hand from external storage.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Hairstyle Ideas");
      } else {
        destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hairstyle Ideas");
      }

      // Create the destination directory if required
      if (!destDir.exists()) {
        // mkdirs also creates any missing parent directories.
        destDir.mkdirs();
      }

      String destinationPath = destDir.getAbsolutePath();
      if (destinationPath != null) {
        destinationPath = uniqueFilePath(destinationPath, fileName, extension);
      }

      if (destinationPath != null) {
        destinationUri = Uri.parse(destinationPath);
        if (destinationUri != null) {
          destinationFile = new File(destinationUri.getPath());
        }
      }

      if (destinationFile != null) {
        try {
          // copy file to new destination
          copyAsset(getResources().getAssets().openFd(assetPath), destinationFile);

          // Asks the media scanner to index the new file so it appears in MediaStore and gallery
          // apps.
          sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));

        } catch (IOException e) {
          e.printStackTrace();
          // Removes the partly written copy after a failed copy.
          destinationFile.delete();
        }
      }
    }

    return destinationUri;

  }

  private void applyWallpaper(int position) {

    // Sets the image at the given position as wallpaper, either through the
    // "set as" chooser or directly via the WallpaperManager.

    if (wallpaperEnabled) {
      // From GINGERBREAD on, or when WallpaperHelper reports chooser support, the "set as" chooser
      // route is used; otherwise the asset is streamed straight into WallpaperManager.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserSupported()) {
        if (wallpaperEnabled) {
          String assetPath = getAssetPath(position);
          if (assetPath != "") {

            Uri currentWallpaperUri = null;
            // wallpaperEnabled is always true here, so the copy is saved under the "wallpaper"
            // name.
            Uri wallpaperUri = prepareImageUri(position, wallpaperEnabled);

            File wallpaperFile = new File(wallpaperUri.getPath());
            String filePath = wallpaperFile.getAbsolutePath();

            // Looks up the MediaStore row whose DATA column equals the copy's absolute path, so
            // receiving apps get a content URI rather than a raw file path.
            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
              int id = cursor.getInt(cursor
                      .getColumnIndex(MediaStore.MediaColumns._ID));
              currentWallpaperUri = Uri.withAppendedPath(
                      MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (wallpaperFile.exists()) {
              ContentValues values = new ContentValues();
              values.put(MediaStore.MediaColumns.DATA, filePath);
              currentWallpaperUri = getContentResolver().insert(
                      MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            // The cursor is closed whichever branch produced the URI.
            if (cursor != null) {
              cursor.close();
            }
            if (currentWallpaperUri != null) {
              Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
              intent.setDataAndType(currentWallpaperUri, "image/*");
              // The MIME type is also passed as a plain "mimeType" extra for receivers that read
              // it from extras instead of the intent type.
              intent.putExtra("mimeType", "image/*");

              String chooserTitle = getString(R.string.set_as_chooser_title);
              Intent chooserIntent = Intent.createChooser(intent, chooserTitle);
              chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              try {
                startActivity(chooserIntent);
              } catch (ActivityNotFoundException e) {
                if (WallpaperHelper.hasFallback()) {
                  WallpaperHelper.openFallback(this);
                } else {
                  try {
                    if (assetPath != "") {
                      try {
                        // Set before setStream so the WALLPAPER_CHANGED broadcast that setStream
                        // triggers finds it true and shows the success toast.
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(assetPath);
                        try {
                          WallpaperManager.getInstance(this).setStream(in);
                        } finally {
                          // Closed in finally so the asset stream is released even when setStream
                          // throws.
                          in.close();
                        }
                      } catch (IOException e2) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                      }
                    }
                  } catch (NullPointerException e2) {
                    // ignored
                  }
                }
              }
            }
          }
        }
      } else {
        // Direct route for older platforms: the asset is streamed into WallpaperManager without
        // copying it to storage or showing a chooser.
        String assetPath = getAssetPath(position);
        if (assetPath != "") {
          try {
            wallpaperPending = true;
            InputStream in = getResources().getAssets().open(assetPath);
            try {
              WallpaperManager.getInstance(this).setStream(in);
            } finally {
              in.close();
            }
          } catch (IOException e2) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // call method from super class
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // unregister WallpaperReceiver
    unregisterReceiver( wallpaperReceiver );
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    // call to superclass method
    super.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo Index";
  }

  /**
   * Inner class so its holders can read thumbnailSize, wallpaperEnabled and shareEnabled from the
   * activity. Item count and thumbnail names both come from the photo_index_files array.
   */
  public final class GalleryAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private Context context;
    int arrayResId = R.array.Gallery98300_photo_index_files;
    Resources resources = Gallery98300.this.getResources();
    String[] photoFiles = resources.getStringArray(arrayResId);
    /**
     * Shared cache instance obtained once in the constructor; onBindViewHolder asks it for every
     * thumbnail.
     */
    private ImageCache imageLoader = null;

    public final class ThumbnailHolder extends RecyclerView.ViewHolder 

    implements View.OnClickListener, View.OnCreateContextMenuListener {

      ImageView thumbnail = null;
      public ThumbnailHolder(View v) {
        super(v);
        v.setOnClickListener(this);
        // A long-press menu is registered only when at least one of its actions is enabled.
        if ( wallpaperEnabled || shareEnabled ) {
          v.setOnCreateContextMenuListener(this);
        }
        thumbnail = v.findViewById(R.id.thumbnail);

        if ( thumbnail != null ) {
          // Forces every thumbnail to the same square size computed in onCreate.
          thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
        }
      }

      @Override
      public final void onClick( View v ) {
        // May be RecyclerView.NO_POSITION (-1) while the adapter is updating; the value is passed
        // on unchanged.
        int position = this.getAdapterPosition();

        // create intent to show detail activity
        Intent intent = null;
        try {
          // The detail screen is resolved by name at run time; if the class cannot be found the
          // tap does nothing.
          Class<?> detailActivityClass = Class.forName("nicky.hairstyle.ideas.Gallery98300_Content");
          intent = new Intent(Gallery98300.this, detailActivityClass);
          // If the detail screen is already in the back stack, the activities above it are
          // finished and it is brought forward instead of stacking a new copy.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("index_position", position);
          ActivityLauncher.start(Gallery98300.this, intent);
        } catch (ClassNotFoundException e) {
          // ignore
        }
      }

      @Override
      public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int position = this.getAdapterPosition();
        // create context menu
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
          // Group 1 (wallpaper) and 3 (share) with the adapter position as item id;
          // onContextItemSelected decodes both.
          menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
          menu.add(3, position, 0, R.string.photo_context_menu_share);
        }
      }

    }

    public GalleryAdapter(Context c) {
      this.context = c;
      this.inflater = LayoutInflater.from(c);
      this.imageLoader  = ImageCache.getInstance(c);
    }

    @Override
    public final int getItemCount() {
      return photoFiles.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
      if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
        // Same asset folder that getAssetPath uses, but with names from photo_index_files.
        String imagePath = "Gallery98300/gallery_650360_182190_98300/" + photoFiles[position];
        ImageLoadCallback callback = new ImageLoadCallback(thumbnailHolder.thumbnail, imagePath);
        // The tag records which path this view is waiting for; it is cleared below when a cached
        // drawable can be shown at once.
        thumbnailHolder.thumbnail.setTag(imagePath);
        // A non-null result is a cached drawable shown immediately; otherwise the callback is
        // handed the view and path for the load.
        BitmapDrawable cachedDrawable = imageLoader.loadDrawable(imagePath, callback);
        if (cachedDrawable != null) {
          thumbnailHolder.thumbnail.setImageDrawable(cachedDrawable);
          thumbnailHolder.thumbnail.setTag(null);
        }
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // Inflating against the parent gives correct layout params; attachToRoot stays false because
      // RecyclerView adds the view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

      return new ThumbnailHolder(view);
    }

  }

  /**
   * Shows the success toast only for a change this screen started, then clears the flag so later
   * changes stay silent.
   */
  private final class WallpaperReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      if ( wallpaperPending ) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }

  }

  private static String uniqueFilePath(String path, String fileName, String extension){
    int count = 0;
    String s = fileName + extension;
    File f = new File(path, s);
    for (; f.exists(); f = new File(path, s)){
      count++;
      s = fileName + count + extension;
    }

    return "file://" + path + File.separator + s;
  }
  /**
   * Copies the descriptor's bytes to dst in 8 KB chunks through buffered streams; any IOException
   * is logged and rethrown so the caller can delete the partial file.
   */
  private static void copyAsset(AssetFileDescriptor src, File dst) throws IOException {

    InputStream in = null;
    OutputStream out = null;
    try {
      byte[] buf = new byte[8192];
      int len;
      in = new BufferedInputStream(src.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(dst));
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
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

}

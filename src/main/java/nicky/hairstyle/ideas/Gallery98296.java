/*
 * Shows a grid of photo thumbnails from bundled assets and lets the user open a photo, share it,
 * or set it as wallpaper. onCreate sizes square thumbnails from the display, picks the layout
 * manager and attaches PhotoAdapter. Its view holders open a detail activity on tap and add
 * wallpaper and share entries to a long-press context menu, with each entry's item id carrying the
 * adapter position. Choosing wallpaper may first ask for storage write permission, holding the
 * position in pendingItemId until onRequestPermissionsResult resumes setAsWallpaper.
 * setAsWallpaper either streams the asset into WallpaperManager or copies it to public Pictures,
 * registers it with MediaStore and offers an attach-data chooser, while wallpaperPending lets
 * WallpaperReceiver show one success toast.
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

public class Gallery98296
  extends AndromoActivity
{
  /**
   * Static and shared by every instance; here it is read only by isParentReachable to check for
   * the material theme.
   */
  private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
  Gallery98296.PhotoAdapter adapter;
  /**
   * Fixed when the activity is constructed; when false the wallpaper menu entry is never added and
   * setAsWallpaper returns at once.
   */
  private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperDisabled();
  private boolean canShare = true;
  /**
   * Zero until onCreate derives it from the display width.
   */
  private int columnCount = 0;
  /**
   * 1 selects a grid with spacing decoration; 0 or any other value selects a vertical list.
   */
  private int layoutType = 1;
  protected RecyclerView recyclerView;
  protected RecyclerView.LayoutManager layoutManager;
  /**
   * Adapter position of the photo waiting for wallpaper while the storage permission prompt is
   * open.
   */
  private int pendingItemId;
  private int selectedIndex = -1;
  /**
   * Request code passed by the rationale dialog; it is set to 2 so the result reaches the matching
   * case in onRequestPermissionsResult.
   */
  int storagePermissionRequest;
  /**
   * Side length in pixels of each square thumbnail, set in onCreate before any view holder is
   * created.
   */
  private int thumbnailSize = 0;
  /**
   * -1 means not yet resolved; onCreate fills it from the theme.
   */
  int themeColor = -1;
  /**
   * Set just before a direct WallpaperManager call so the change broadcast can be tied to this
   * activity's request.
   */
  private boolean wallpaperPending = false;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
  
  private Uri copyToPictures(int position, boolean wallpaper)
  {
    File destinationFile = null;
    String assetPath = getPhotoPath(position);
    if (assetPath != "")
    {
      Uri assetUri = Uri.parse(assetPath);
      if (assetUri != null)
      {
        String fileName = assetUri.getLastPathSegment();
        // The extension keeps its dot, so photo.jpg gives .jpg.
        String extension = fileName.substring(fileName.lastIndexOf("."));
        if (wallpaper)
        {
          if ((fileName != null) && (!"".equals(fileName)))
          {
            extension = fileName.substring(fileName.lastIndexOf("."));
            fileName = "wallpaper";
          }
          else
          {
            fileName = "wallpaper";
            extension = ".jpg";
          }
        }
        else if ((fileName == null) || ("".equals(fileName)))
        {
          fileName = "image";
          extension = ".jpg";
        }
        File directory;
        // The public Pictures directory API exists from FROYO on; older builds assemble the same
        // layout under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Hairstyle Ideas");
        } else {
          directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hairstyle Ideas");
        }
        if (!directory.exists()) {
          directory.mkdirs();
        }
        String destinationPath = directory.getAbsolutePath();
        if (destinationPath != null) {
          destinationPath = uniqueFilePath(destinationPath, fileName, extension);
        }
        Uri destinationUri;
        if (destinationPath != null)
        {
          destinationUri = Uri.parse(destinationPath);
          if (destinationUri != null) {
            destinationFile = new File(destinationUri.getPath());
          }
        }
        else
        {
          destinationUri = null;
        }
        if (destinationFile != null) {
          try
          {
            copyAsset(getResources().getAssets().openFd(assetPath), destinationFile);
            // Asks the media scanner to index the new file so that galleries and MediaStore can
            // see it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
            return destinationUri;
          }
          catch (IOException e)
          {
            e.printStackTrace();
            // Removes the partly written file; the Uri is returned anyway, so callers must not
            // assume the file exists.
            destinationFile.delete();
            return destinationUri;
          }
        }
        return destinationUri;
      }
    }
    return null;
  }
  
  /**
   * Maps a position to an asset path inside the gallery folder using the photo_files array. An
   * empty entry yields "", which callers check before opening anything. The position must be
   * within the array's bounds.
   */
  private String getPhotoPath(int position)
  {
    String[] photoFiles = getResources().getStringArray(R.array.Gallery98296_photo_files);
    if (!"".equals(photoFiles[position])) {
      return "Gallery98296/gallery_650360_182190_98296/" + photoFiles[position];
    }
    return "";
  }
  
  // Appends a growing counter to the name until no file with that name exists.
  private static String uniqueFilePath(String path, String baseName, String extension)
  {
    String fileName = baseName + extension;
    File file = new File(path, fileName);
    File candidate = file;
    if (file.exists())
    {
      int i = 0;
      for (;;)
      {
        i += 1;
        fileName = baseName + i + extension;
        candidate = new File(path, fileName);
        if (!candidate.exists()) {
          break;
        }
      }
    }
    return "file://" + path + File.separator + fileName;
  }
  
  /**
   * Streams the asset into outFile in 8 KB chunks, printing and rethrowing any IOException. copied
   * stays false until the loop ends, so the finally block closes streams only on failure, and the
   * success path closes them after it.
   */
  private static void copyAsset(AssetFileDescriptor assetFd, File outFile)
    throws IOException
  {
    BufferedInputStream in = null;
    BufferedOutputStream out = null;
    boolean copied = false;
    try
    {
      byte[] buffer = new byte[8192];
      in = new BufferedInputStream(assetFd.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(outFile));
      for (;;)
      {
        int count = in.read(buffer);
        if (count == -1) {
          break;
        }
        out.write(buffer, 0, count);
      }
      copied = true;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw e;
    }
    finally
    {
      // On failure, release whatever streams were opened before rethrowing.
      if (!copied) {
        try
        {
          if (in != null) {
            in.close();
          }
          if (out != null) {
            out.close();
          }
        }
        catch (IOException e)
        {
          e.printStackTrace();
          throw e;
        }
      }
    }
    // Reached only after a complete copy; closing out flushes the buffered tail to the file.
    try
    {
      in.close();
      out.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * Does nothing when wallpaper is disabled. Older builds without chooser support get the asset
   * streamed straight into WallpaperManager. Newer ones copy it to Pictures, turn it into a
   * MediaStore content Uri and offer a set-as chooser.
   */
  private void setAsWallpaper(int position)
  {
    Uri contentUri = null;
    if (!this.canSetWallpaper) {
      return;
    }
    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperHelper.isChooserSupported()))
    {
      String assetPath = getPhotoPath(position);
      if (assetPath != "") {
        try
        {
          // Raised before the call so the wallpaper-changed broadcast triggers the success toast.
          this.wallpaperPending = true;
          InputStream in = getResources().getAssets().open(assetPath);
          try
          {
            WallpaperManager.getInstance(this).setStream(in);
          }
          finally
          {
            in.close();
          }
        }
        catch (IOException e)
        {
          // Cleared on failure so a later, unrelated wallpaper change does not show the success
          // toast.
          this.wallpaperPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
      }
    }
    else if (this.canSetWallpaper)
    {
      String assetPath = getPhotoPath(position);
      if (assetPath != "")
      {
        // canSetWallpaper is true on this branch, so the copy always takes the wallpaper file
        // name.
        Uri wallpaperUri = copyToPictures(position, this.canSetWallpaper);
        File file = new File(wallpaperUri.getPath());
        String filePath = file.getAbsolutePath();
        // Looks for an existing MediaStore row whose _data column equals the copied file's path;
        // its _id forms the content Uri.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { filePath }, null);
        if ((cursor != null) && (cursor.moveToFirst()))
        {
          int id = cursor.getInt(cursor.getColumnIndex("_id"));
          contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else if (file.exists())
        {
          ContentValues values = new ContentValues();
          values.put("_data", filePath);
          contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cursor != null) {
          cursor.close();
        }
        // Without a content Uri no chooser is shown and the method ends silently.
        if (contentUri != null)
        {
          Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
          intent.setDataAndType(contentUri, "image/*");
          intent.putExtra("mimeType", "image/*");
          // ACTION_ATTACH_DATA with an image type lets installed apps offer to use the image, for
          // example as wallpaper, under the chooser title.
          intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          try
          {
            startActivity(intent);
          }
          catch (ActivityNotFoundException e)
          {
            // Reached when no activity can take the chooser. The helper's fallback screen is
            // preferred, and a direct set like the older-build path is used only without one.
            if (WallpaperHelper.hasFallback())
            {
              WallpaperHelper.openFallback(this);
            }
            else
            {
              // No activity accepts the image, so set it directly.
              try
              {
                if (assetPath != "") {
                  try
                  {
                    this.wallpaperPending = true;
                    InputStream in = getResources().getAssets().open(assetPath);
                    try
                    {
                      WallpaperManager.getInstance(this).setStream(in);
                    }
                    finally
                    {
                      in.close();
                    }
                  }
                  catch (IOException e2)
                  {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  }
                }
              }
              catch (NullPointerException e2) {}
            }
          }
        }
      }
    }
  }
  
  protected String getActivityTypeForAnalytics()
  {
    return "Photo Index";
  }
  
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }
  
  public String[] getParentClassNamesArray()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }
  
  protected boolean isDetailActivity()
  {
    return false;
  }
  
  protected boolean isParentReachable()
  {
    return themeHelper.hasTheme(this, "material");
  }
  
  protected boolean isToolbarEnabled()
  {
    return true;
  }
  
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  /**
   * The item id is the adapter position given in onCreateContextMenu, and the group id picks the
   * action: 1 wallpaper, 3 share, 2 nothing, any other goes to the superclass. An id of
   * NO_POSITION also goes to the superclass.
   */
  public boolean onContextItemSelected(MenuItem item)
  {
    boolean handled = true;
    int itemId = item.getItemId();
    if (itemId != RecyclerView.NO_POSITION)
    {
      switch (item.getGroupId())
      {
      case 1: 
        if (this.canSetWallpaper)
        {
          // Request code and position are stored before any asynchronous prompt, so
          // onRequestPermissionsResult can resume with the same photo.
          this.storagePermissionRequest = 2;
          this.pendingItemId = itemId;
          if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
          {
            // When the system says a rationale is due, the dialog explains first, and the
            // permission is requested only if the user taps OK.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
              String message = getString(R.string.file_save_permission_request);
              DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener()
              {
                public final void onClick(DialogInterface dialog, int which)
                {
                  switch (which)
                  {
                  // Only the positive button asks. The other button shares this listener
                  // and does nothing.
                  case DialogInterface.BUTTON_POSITIVE: 
                    ActivityCompat.requestPermissions(Gallery98296.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, Gallery98296.this.storagePermissionRequest);
                    break;
                  default: 
                    break;
                  }
                }
              };
              new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).create().show();
              break;
            }
            // No rationale is needed, so the request goes out at once with code 2.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            break;
          }
          // Permission is already held, so the wallpaper is set immediately.
          setAsWallpaper(this.pendingItemId);
        }
        break;
      case 2: 
        break;
      case 3: 
        if (this.canShare)
        {
          Intent shareIntent;
          if (this.canShare)
          {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/jpeg");
            String assetPath = getPhotoPath(itemId);
            if (assetPath != "")
            {
              // The asset path is appended to the app's asset provider content Uri; a photo with
              // an empty asset entry builds no intent and nothing is shared.
              sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://nicky.hairstyle.ideas.provider.FileAssetProvider/" + assetPath));
              shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
            }
            else
            {
              shareIntent = null;
            }
          }
          else
          {
            shareIntent = null;
          }
          if (shareIntent != null) {
            startActivity(shareIntent);
          }
        }
        break;
      default: 
        handled = super.onContextItemSelected(item);
        break;
      }
    }
    else
    {
      handled = super.onContextItemSelected(item);
    }
    return handled;
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Registered here and unregistered in onDestroy, so the receiver lives as long as the
    // activity.
    registerReceiver(this.wallpaperReceiver, wallpaperIntentFilter);
    if (this.themeColor == -1) {
      this.themeColor = ThemeHelper.getThemeColor(this);
    }
    setToolbarTitle(R.string.Gallery98296_activity_title);
    this.recyclerView = findViewById(R.id.recycler);
    if (this.recyclerView != null)
    {
      Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      // A third of the shorter side sets the first size guess. For a 1080x1920 screen that is
      // min(360, 640) = 360, giving 3 columns.
      this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
      this.columnCount = (display.getWidth() / this.thumbnailSize);
      // Rounds the column count up when the width is not an exact multiple. A 1920x1080 screen
      // gives size 360 and 1920/360 = 5, then 5 < 5.33, so it becomes 6.
      if (this.columnCount < (double)display.getWidth() / this.thumbnailSize) {
        this.columnCount += 1;
      }
      // Recomputed so the columns fill the width exactly; in the 1920-wide case each thumbnail
      // becomes 1920/6 = 320.
      this.thumbnailSize = (display.getWidth() / this.columnCount);
      this.recyclerView.setHasFixedSize(true);
      switch (this.layoutType)
      {
      case 0: 
        this.layoutManager = new LinearLayoutManager(this);
        break;
      case 1: 
        this.layoutManager = new GridLayoutManager(this, this.columnCount);
        break;
      default: 
        this.layoutManager = new LinearLayoutManager(this);
        break;
      }
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.adapter = new PhotoAdapter(this);
      // Spacing decoration applies only to the grid layout.
      if (this.layoutType == 1) {
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(this));
      }
      this.recyclerView.setAdapter(this.adapter);
    }
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
  }
  
  public boolean onCreateOptionsMenu(Menu menu)
  {
    return super.onCreateOptionsMenu(menu);
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.wallpaperReceiver);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    return super.onOptionsItemSelected(item);
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  /**
   * Code 2 is the wallpaper request, and a grant resumes with the stored pendingItemId. A denial,
   * or empty results from a cancelled prompt, does nothing.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    switch (requestCode)
    {
    case 2: 
      if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        setAsWallpaper(this.pendingItemId);
      }
      break;
    default: 
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      break;
    }
  }
  
  protected void onResume()
  {
    super.onResume();
  }
  
  protected void onStart()
  {
    super.onStart();
  }
  
  protected void onStop()
  {
    super.onStop();
  }
  
  protected void setContentView()
  {
    setContentView(R.layout.photo_index_main);
  }
  
  /**
   * Binds each entry of the photo_index_files array to a square thumbnail, loaded through the
   * shared ImageCache. Its positions also reach getPhotoPath through the context menu item ids,
   * and getPhotoPath reads the photo_files array instead of this one.
   */
  public final class PhotoAdapter
    extends RecyclerView.Adapter
  {
    private Context context;
    private final LayoutInflater inflater;
    private ImageCache imageLoader = null;
    String[] photoFiles;
    int photoFilesResId = R.array.Gallery98296_photo_index_files;
    Resources resources = Gallery98296.this.getResources();
    
    public PhotoAdapter(Context context)
    {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      // Read once at construction; getItemCount returns this array's length.
      this.photoFiles = this.resources.getStringArray(this.photoFilesResId);
      this.imageLoader = ImageCache.getInstance(context);
    }
    
    public final int getItemCount()
    {
      return this.photoFiles.length;
    }
    
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      PhotoViewHolder viewHolder = (PhotoViewHolder)holder;
      if ((viewHolder != null) && (viewHolder.thumbnail != null))
      {
        // Uses the same asset folder prefix as getPhotoPath but names from this adapter's own
        // array.
        String imagePath = "Gallery98296/gallery_650360_182190_98296/" + this.photoFiles[position];
        ImageLoadCallback callback = new ImageLoadCallback(viewHolder.thumbnail, imagePath);
        viewHolder.thumbnail.setTag(imagePath);
        // A drawable returned here is shown at once and the tag cleared; a null return leaves the
        // path as the view's tag alongside the callback.
        BitmapDrawable drawable = this.imageLoader.loadDrawable(imagePath, callback);
        if (drawable != null)
        {
          viewHolder.thumbnail.setImageDrawable(drawable);
          viewHolder.thumbnail.setTag(null);
        }
      }
    }
    
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
      return new PhotoViewHolder(view);
    }
    
    /**
     * Each holder opens the detail screen on tap and builds the long-press context menu for its
     * row.
     */
    public final class PhotoViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnCreateContextMenuListener
    {
      ImageView thumbnail = null;
      
      public PhotoViewHolder(View view)
      {
        super(view);
        view.setOnClickListener(this);
        // The context menu listener is attached only when some action is available, so otherwise a
        // long press shows no menu.
        if ((Gallery98296.this.canSetWallpaper) || (Gallery98296.this.canShare)) {
          view.setOnCreateContextMenuListener(this);
        }
        this.thumbnail = view.findViewById(R.id.thumbnail);
        if (this.thumbnail != null) {
          // Square size taken from the value computed in onCreate.
          this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery98296.this.thumbnailSize, Gallery98296.this.thumbnailSize));
        }
      }
      
      public final void onClick(View view)
      {
        int position = getAdapterPosition();
        try
        {
          // The detail activity is found by class name and receives the tapped position as
          // index_position; if the class cannot be loaded the tap does nothing.
          Class<?> detailClass = Class.forName("nicky.hairstyle.ideas.Gallery98296_Content");
          Intent intent = new Intent(Gallery98296.this, detailClass);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("index_position", position);
          ActivityLauncher.start(Gallery98296.this, intent);
        }
        catch (ClassNotFoundException e) {}
      }
      
      public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
      {
        int position = getAdapterPosition();
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (Gallery98296.this.canSetWallpaper) {
          // The position becomes the item id, and group ids 1 and 3 match the cases in
          // onContextItemSelected.
          menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
        }
        if (Gallery98296.this.canShare) {
          menu.add(3, position, 0, R.string.photo_context_menu_share);
        }
      }
    }
  }
  
  /**
   * Toasts on a wallpaper-changed broadcast only while this activity has a direct set pending,
   * then clears the flag, so each request shows at most one toast.
   */
  private final class WallpaperReceiver
    extends BroadcastReceiver
  {
    private WallpaperReceiver() {}
    
    public final void onReceive(Context context, Intent intent)
    {
      if (Gallery98296.this.wallpaperPending)
      {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Gallery98296.this.wallpaperPending = false;
      }
    }
  }
}

package nicky.hairstyle.ideas;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
  private static AndromoActivity.ThemeHelper helper = new AndromoActivity.ThemeHelper();
  Gallery98296.PhotoAdapter adapter;
  private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperDisabled();
  private boolean canShare = true;
  private int columnCount = 0;
  private int layoutType = 1;
  protected RecyclerView recyclerView;
  protected RecyclerView.LayoutManager layoutManager;
  private int pendingItemId;
  private int selectedIndex = -1;
  int storagePermissionRequest;
  private int thumbnailSize = 0;
  int themeColor = -1;
  private boolean wallpaperPending = false;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
  
  private Uri copyToPictures(int paramInt, boolean paramBoolean)
  {
    File localFile2 = null;
    String str1 = getPhotoPath(paramInt);
    if (str1 != "")
    {
      Uri localUri = Uri.parse(str1);
      if (localUri != null)
      {
        String str2 = localUri.getLastPathSegment();
        // The extension keeps its dot, so "photo.png" gives ".png".
        String str3 = str2.substring(str2.lastIndexOf("."));
        if (paramBoolean)
        {
          if ((str2 != null) && (!"".equals(str2)))
          {
            str3 = str2.substring(str2.lastIndexOf("."));
            // Wallpaper copies always take the base name "wallpaper" but keep the asset's own
            // extension.
            str2 = "wallpaper";
          }
          else
          {
            str2 = "wallpaper";
            str3 = ".jpg";
          }
        }
        else if ((str2 == null) || ("".equals(str2)))
        {
          str2 = "image";
          str3 = ".jpg";
        }
        File localFile;
        // getExternalStoragePublicDirectory exists only from API 8. Older devices get the same
        // folder built by hand under external storage.
        if (Build.VERSION.SDK_INT >= 8) {
          localFile = new File(Environment.getExternalStoragePublicDirectory("Pictures"), File.separator + "Hairstyle Ideas");
        } else {
          localFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hairstyle Ideas");
        }
        if (!localFile.exists()) {
          localFile.mkdirs();
        }
        String str4 = localFile.getAbsolutePath();
        if (str4 != null) {
          str4 = uniqueFilePath(str4, str2, str3);
        }
        Uri localObject;
        if (str4 != null)
        {
          localObject = Uri.parse(str4);
          if (localObject != null) {
            localFile2 = new File(localObject.getPath());
          }
        }
        else
        {
          localObject = null;
        }
        if (localFile2 != null) {
          try
          {
            copyAsset(getResources().getAssets().openFd(str1), localFile2);
            // Asks the media scanner to index the new file so other apps can see it.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localObject));
            return localObject;
          }
          catch (IOException localIOException)
          {
            localIOException.printStackTrace();
            localFile2.delete();
            return localObject;
          }
        }
        return localObject;
      }
    }
    return null;
  }
  
  private String getPhotoPath(int paramInt)
  {
    String[] arrayOfString = getResources().getStringArray(R.array.Gallery98296_photo_files);
    if (!"".equals(arrayOfString[paramInt])) {
      return "Gallery98296/gallery_650360_182190_98296/" + arrayOfString[paramInt];
    }
    return "";
  }
  
  // Appends a growing counter to the name until no file with that name exists.
  private static String uniqueFilePath(String paramString1, String paramString2, String paramString3)
  {
    String str = paramString2 + paramString3;
    File localFile1 = new File(paramString1, str);
    File localFile2 = localFile1;
    if (localFile1.exists())
    {
      int i = 0;
      for (;;)
      {
        i += 1;
        str = paramString2 + i + paramString3;
        localFile2 = new File(paramString1, str);
        if (!localFile2.exists()) {
          break;
        }
      }
    }
    return "file://" + paramString1 + File.separator + str;
  }
  
  private static void copyAsset(AssetFileDescriptor paramAssetFileDescriptor, File paramFile)
    throws IOException
  {
    BufferedInputStream localBufferedInputStream = null;
    BufferedOutputStream localBufferedOutputStream = null;
    boolean copied = false;
    try
    {
      // Copies in 8 KB chunks until read returns -1 at end of asset.
      byte[] arrayOfByte = new byte[8192];
      localBufferedInputStream = new BufferedInputStream(paramAssetFileDescriptor.createInputStream());
      localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(paramFile));
      for (;;)
      {
        int i = localBufferedInputStream.read(arrayOfByte);
        if (i == -1) {
          break;
        }
        localBufferedOutputStream.write(arrayOfByte, 0, i);
      }
      copied = true;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      throw localIOException;
    }
    finally
    {
      // On failure, release whatever streams were opened before rethrowing.
      if (!copied) {
        try
        {
          if (localBufferedInputStream != null) {
            localBufferedInputStream.close();
          }
          if (localBufferedOutputStream != null) {
            localBufferedOutputStream.close();
          }
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
          throw localIOException;
        }
      }
    }
    // Reached only after a complete copy. Closing the output stream flushes the last buffered
    // bytes to the file.
    try
    {
      localBufferedInputStream.close();
      localBufferedOutputStream.close();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      throw localIOException;
    }
  }
  
  private void setAsWallpaper(int paramInt)
  {
    Uri localUri1 = null;
    if (!this.canSetWallpaper) {
      return;
    }
    // Below API 9, unless the helper asks for a chooser, the asset is streamed straight into
    // WallpaperManager without copying it to storage.
    if ((Build.VERSION.SDK_INT < 9) && (!WallpaperHelper.isChooserSupported()))
    {
      String localObject = getPhotoPath(paramInt);
      if (localObject != "") {
        try
        {
          // Set before setStream so that the WALLPAPER_CHANGED broadcast it triggers shows the
          // success toast. It is cleared on failure so no success toast appears.
          this.wallpaperPending = true;
          InputStream localInputStream = getResources().getAssets().open(localObject);
          try
          {
            WallpaperManager.getInstance(this).setStream(localInputStream);
          }
          finally
          {
            localInputStream.close();
          }
        }
        catch (IOException localIOException)
        {
          this.wallpaperPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
        }
      }
    }
    else if (this.canSetWallpaper)
    {
      String str1 = getPhotoPath(paramInt);
      if (str1 != "")
      {
        Uri localUri2 = copyToPictures(paramInt, this.canSetWallpaper);
        File localFile = new File(localUri2.getPath());
        String str2 = localFile.getAbsolutePath();
        // Looks up the copied file by its _data path, so an existing MediaStore row is reused
        // rather than duplicated.
        Cursor localCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { str2 }, null);
        if ((localCursor != null) && (localCursor.moveToFirst()))
        {
          int i = localCursor.getInt(localCursor.getColumnIndex("_id"));
          localUri1 = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i));
        }
        else if (localFile.exists())
        {
          ContentValues localContentValues = new ContentValues();
          localContentValues.put("_data", str2);
          localUri1 = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        }
        if (localCursor != null) {
          localCursor.close();
        }
        if (localUri1 != null)
        {
          // ATTACH_DATA with a chooser lets the user choose which app applies the image, for
          // example as wallpaper or contact photo.
          Intent localIntent = new Intent("android.intent.action.ATTACH_DATA");
          localIntent.setDataAndType(localUri1, "image/*");
          localIntent.putExtra("mimeType", "image/*");
          localIntent = Intent.createChooser(localIntent, getString(R.string.set_as_chooser_title));
          // FLAG_ACTIVITY_NEW_TASK.
          localIntent.addFlags(268435456);
          try
          {
            startActivity(localIntent);
          }
          catch (ActivityNotFoundException localActivityNotFoundException)
          {
            if (WallpaperHelper.hasFallback())
            {
              WallpaperHelper.openFallback(this);
            }
            else
            {
              // No activity accepts the image, so set it directly.
              try
              {
                if (str1 != "") {
                  try
                  {
                    this.wallpaperPending = true;
                    InputStream localInputStream = getResources().getAssets().open(str1);
                    try
                    {
                      WallpaperManager.getInstance(this).setStream(localInputStream);
                    }
                    finally
                    {
                      localInputStream.close();
                    }
                  }
                  catch (IOException localIOException)
                  {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
                  }
                }
              }
              catch (NullPointerException localNullPointerException) {}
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
    return helper.hasTheme(this, "material");
  }
  
  protected boolean isToolbarEnabled()
  {
    return true;
  }
  
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  public boolean onContextItemSelected(MenuItem paramMenuItem)
  {
    boolean bool = true;
    int i = paramMenuItem.getItemId();
    // -1 is RecyclerView.NO_POSITION, which getAdapterPosition reports when the holder is no
    // longer bound.
    if (i != -1)
    {
      // The group id selects the action (1 = wallpaper, 3 = share, as added in
      // onCreateContextMenu). The item id carries the adapter position of the photo.
      switch (paramMenuItem.getGroupId())
      {
      case 1: 
        if (this.canSetWallpaper)
        {
          // The request code must match case 2 in onRequestPermissionsResult.
          this.storagePermissionRequest = 2;
          // Kept in a field because the permission result arrives later in
          // onRequestPermissionsResult, which reads it to finish the action.
          this.pendingItemId = i;
          if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
          {
            // If the user has already denied once, the rationale dialog comes first. The
            // permission is requested only if its positive button is pressed.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
            {
              String str = getString(R.string.file_save_permission_request);
              DialogInterface.OnClickListener localListener = new DialogInterface.OnClickListener()
              {
                public final void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
                {
                  switch (paramAnonymousInt)
                  {
                  // -1 is DialogInterface.BUTTON_POSITIVE. The other button shares this listener
                  // and does nothing.
                  case -1: 
                    ActivityCompat.requestPermissions(Gallery98296.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, Gallery98296.this.storagePermissionRequest);
                    break;
                  default: 
                    break;
                  }
                }
              };
              new android.support.v7.app.AlertDialog.Builder(this).setMessage(str).setPositiveButton(android.R.string.ok, localListener).setNegativeButton(android.R.string.cancel, localListener).create().show();
              break;
            }
            ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
            break;
          }
          setAsWallpaper(this.pendingItemId);
        }
        break;
      case 2: 
        break;
      case 3: 
        if (this.canShare)
        {
          Intent localIntent;
          if (this.canShare)
          {
            Intent localIntent1 = new Intent("android.intent.action.SEND");
            localIntent1.setType("image/jpeg");
            String str = getPhotoPath(i);
            if (str != "")
            {
              // The asset is shared through the app's FileAssetProvider by its path inside assets,
              // so nothing is copied to storage.
              localIntent1.putExtra("android.intent.extra.STREAM", Uri.parse("content://nicky.hairstyle.ideas.provider.FileAssetProvider/" + str));
              localIntent = Intent.createChooser(localIntent1, getString(R.string.share_using));
            }
            else
            {
              localIntent = null;
            }
          }
          else
          {
            localIntent = null;
          }
          if (localIntent != null) {
            startActivity(localIntent);
          }
        }
        break;
      default: 
        bool = super.onContextItemSelected(paramMenuItem);
        break;
      }
    }
    else
    {
      bool = super.onContextItemSelected(paramMenuItem);
    }
    return bool;
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    IntentFilter localIntentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    // Registered for the activity's whole life. It must stay paired with the unregisterReceiver
    // call in onDestroy.
    registerReceiver(this.wallpaperReceiver, localIntentFilter);
    // -1 marks the colour as not yet resolved from the theme.
    if (this.themeColor == -1) {
      this.themeColor = ThemeHelper.getThemeColor(this);
    }
    setToolbarTitle(R.string.Gallery98296_activity_title);
    this.recyclerView = ((RecyclerView)findViewById(R.id.recycler));
    if (this.recyclerView != null)
    {
      Display localDisplay = ((WindowManager)getSystemService("window")).getDefaultDisplay();
      // Tiles are square and sized so a whole number of columns fills the width. For 1080x1920 the
      // start is min(360, 640) = 360, giving 1080 / 360 = 3 columns of 360. For 1920x1080 the
      // start is 360, giving 1920 / 360 = 5 columns. Since 5 < 5.33, that rounds up to 6 columns,
      // and the tile shrinks to 1920 / 6 = 320.
      this.thumbnailSize = Math.min(localDisplay.getWidth() / 3, localDisplay.getHeight() / 3);
      this.columnCount = (localDisplay.getWidth() / this.thumbnailSize);
      if (this.columnCount < (double)localDisplay.getWidth() / this.thumbnailSize) {
        this.columnCount += 1;
      }
      // Recomputed from the final column count, so the tiles never overflow the row. The cost is a
      // tile smaller than the first estimate.
      this.thumbnailSize = (localDisplay.getWidth() / this.columnCount);
      this.recyclerView.setHasFixedSize(true);
      // layoutType 0 gives a single-column list, 1 gives a grid of columnCount columns.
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
      if (this.layoutType == 1) {
        // Spacing applies only to the grid layout.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(this));
      }
      this.recyclerView.setAdapter(this.adapter);
    }
    AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
  }
  
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    return super.onCreateOptionsMenu(paramMenu);
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.wallpaperReceiver);
  }
  
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    return super.onOptionsItemSelected(paramMenuItem);
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    switch (paramInt)
    {
    case 2: 
      // An empty result array means the request was interrupted. It is treated the same as a
      // denial.
      if ((paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == 0)) {
        setAsWallpaper(this.pendingItemId);
      }
      break;
    default: 
      super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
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
  
  public final class PhotoAdapter
    extends RecyclerView.Adapter
  {
    private Context context;
    private final LayoutInflater inflater;
    private ImageCache imageLoader = null;
    String[] photoFiles;
    int photoFilesResId = R.array.Gallery98296_photo_index_files;
    Resources resources = Gallery98296.this.getResources();
    
    public PhotoAdapter(Context paramContext)
    {
      this.context = paramContext;
      this.inflater = LayoutInflater.from(paramContext);
      this.photoFiles = this.resources.getStringArray(this.photoFilesResId);
      this.imageLoader = ImageCache.getInstance(paramContext);
    }
    
    public final int getItemCount()
    {
      return this.photoFiles.length;
    }
    
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
      PhotoViewHolder localViewHolder = (PhotoViewHolder)paramViewHolder;
      if ((localViewHolder != null) && (localViewHolder.thumbnail != null))
      {
        // This path uses the index array, but the context menu passes the same adapter position to
        // getPhotoPath, which reads Gallery98296_photo_files. Both arrays must list the photos in
        // the same order.
        String str = "Gallery98296/gallery_650360_182190_98296/" + this.photoFiles[paramInt];
        ImageLoadCallback localImageLoadCallback = new ImageLoadCallback(localViewHolder.thumbnail, str);
        // The tag records which asset this recycled view now expects.
        localViewHolder.thumbnail.setTag(str);
        BitmapDrawable localDrawable = this.imageLoader.loadDrawable(str, localImageLoadCallback);
        if (localDrawable != null)
        {
          localViewHolder.thumbnail.setImageDrawable(localDrawable);
          // The cache returned the drawable at once, so no load is pending for this view and its
          // tag is cleared.
          localViewHolder.thumbnail.setTag(null);
        }
      }
    }
    
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.index_grid_entry, paramViewGroup, false);
      return new PhotoViewHolder(localView);
    }
    
    public final class PhotoViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnCreateContextMenuListener
    {
      ImageView thumbnail = null;
      
      public PhotoViewHolder(View paramView)
      {
        super(paramView);
        paramView.setOnClickListener(this);
        // The long-press menu is attached only when at least one of its actions is allowed.
        if ((Gallery98296.this.canSetWallpaper) || (Gallery98296.this.canShare)) {
          paramView.setOnCreateContextMenuListener(this);
        }
        this.thumbnail = ((ImageView)paramView.findViewById(R.id.thumbnail));
        if (this.thumbnail != null) {
          // Every cell is a square of the size computed in onCreate.
          this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery98296.this.thumbnailSize, Gallery98296.this.thumbnailSize));
        }
      }
      
      public final void onClick(View paramView)
      {
        int i = getAdapterPosition();
        try
        {
          // The detail activity is resolved by name. If the class is absent, a tap does nothing.
          Class localClass = Class.forName("nicky.hairstyle.ideas.Gallery98296_Content");
          Intent localIntent = new Intent(Gallery98296.this, localClass);
          // FLAG_ACTIVITY_CLEAR_TOP reuses an existing detail activity in the task instead of
          // stacking another.
          localIntent.addFlags(67108864);
          // The detail screen opens at this adapter position.
          localIntent.putExtra("index_position", i);
          ActivityLauncher.start(Gallery98296.this, localIntent);
        }
        catch (ClassNotFoundException localClassNotFoundException) {}
      }
      
      public final void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
      {
        int i = getAdapterPosition();
        paramContextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (Gallery98296.this.canSetWallpaper) {
          paramContextMenu.add(1, i, 0, R.string.photo_context_menu_wallpaper);
        }
        if (Gallery98296.this.canShare) {
          paramContextMenu.add(3, i, 0, R.string.photo_context_menu_share);
        }
      }
    }
  }
  
  private final class WallpaperReceiver
    extends BroadcastReceiver
  {
    private WallpaperReceiver() {}
    
    public final void onReceive(Context paramContext, Intent paramIntent)
    {
      // Toasts only for changes this activity started. Wallpaper changes made elsewhere are
      // ignored.
      if (Gallery98296.this.wallpaperPending)
      {
        Toast.makeText(paramContext, R.string.wallpaper_set_successfully, 1).show();
        Gallery98296.this.wallpaperPending = false;
      }
    }
  }
}

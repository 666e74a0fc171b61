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
import android.content.res.AssetManager;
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
import android.support.v7.app.AlertDialog;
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

public class Gallery98298 extends AndromoActivity
{
	
	private int pendingItemId;
	int themeColor = -1;
	private int unusedIndex = -1;
	
	// Request code used for the storage permission request.
	int permissionRequestCode;
	
	private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperDisabled();
	private boolean shareEnabled = true;
	
	
	// Broadcast receiver for activity messages.
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private boolean wallpaperPending = false;
	
	PhotoAdapter adapter;
	
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutType = LayoutType.GRID;
	
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
	
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		boolean result;
		// Handle item selection
		int itemId = item.getItemId();
		
		// An item id of -1 is the adapter's no-position value, which the holder reports once it is
		// no longer bound. Such items go to the superclass.
		if (itemId == RecyclerView.NO_POSITION)
			return super.onContextItemSelected(item);
		
		// Group ids are set in onCreateContextMenu: 1 for wallpaper and 3 for share. The item id
		// carries the adapter position.
		switch (item.getGroupId())
		{
			// "Set as wallpaper"
			case 1:
			{
				if (!wallpaperEnabled)
				{
					result = true;
					break;
				}
				
				// The request code must match the case in onRequestPermissionsResult. The position
				// is kept in a field because the result arrives later, in a separate callback.
				permissionRequestCode = 2;
				pendingItemId = itemId;
				
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				{
					// We don't have permission to write to external storage. Check whether we should explain
					// to the user why we need the permission.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
					{
						// Yes, tell the user why we need the permission before asking again.
						final String message = getString(R.string.file_save_permission_request);
						
						DialogInterface.OnClickListener dialogCallback = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Only the positive button starts the request. Any other button
								// just closes the dialog, and no wallpaper is set.
								switch (which)
								{
									case DialogInterface.BUTTON_POSITIVE:
									{
										ActivityCompat.requestPermissions(Gallery98298.this,
												new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
												permissionRequestCode);
										break;
									}
								}
							}
						};
						
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, dialogCallback)
								.setNegativeButton(android.R.string.cancel, dialogCallback);
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					}
					else
					{
						// No. Ask user.
						ActivityCompat.requestPermissions(this,
								new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
								permissionRequestCode);
					}
					
					// Leave it here, the wallpaper will be set in the permission request callback.
					
					result = true;
					break;
				}
				
				setAsWallpaper(pendingItemId);
				result = true;
				break;
			}
			case 2:
			{
				result = true;
				break;
			}
			// "Share"
			case 3:
			{
				result = true;
				
				if (!shareEnabled)
					break;
				
				Intent shareIntent = createShareIntent(itemId);
				if (shareIntent != null)
				{
					startActivity(shareIntent);
				}
				
				break;
			}
			default:
			{
				result = super.onContextItemSelected(item);
				break;
			}
		}
		
		return result;
	}
	
	
	private Intent createShareIntent(int itemId)
	{
		if (!shareEnabled)
			return null;
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		String photoAssetPath = getPhotoAssetPath(itemId);
		
		if (photoAssetPath != "")
		{
			// The asset path is appended to this app's provider authority, so the receiving app
			// reads the image through that provider. The type is always image/jpeg, whatever the
			// file's extension.
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://nicky.hairstyle.ideas.provider.FileAssetProvider/" + photoAssetPath));
			return Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		else
			return null;
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter wallpaperIntentFilter = new IntentFilter();
		wallpaperIntentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
		// This receiver is registered for the activity's whole life and unregistered in onDestroy.
		// The two calls must stay paired.
		registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
		
		// -1 means the theme colour has not been determined yet.
		if (themeColor == -1)
			themeColor = ThemeHelper.getThemeColor(this);
		
		setToolbarTitle(R.string.Gallery98298_activity_title);
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null)
		{
			Display firstDisplay = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// Thumbnails start at a third of the shorter screen side. The column count is then
			// rounded up, and the size is recomputed so the columns fill the width. For 1080x1920:
			// min(360, 640) = 360, 1080/360 = 3 columns, size 360. For 1920x1080: size 360,
			// 1920/360 = 5.33 rounds up to 6 columns, size 1920/6 = 320.
			thumbnailSize = Math.min(firstDisplay.getWidth() / 3, firstDisplay.getHeight() / 3);
			columnCount = firstDisplay.getWidth() / thumbnailSize;
			if (columnCount < (double)firstDisplay.getWidth() / thumbnailSize)
				columnCount += 1;
			// Because the column count was rounded up, this size is never larger than the first
			// estimate. Any remainder pixels from the integer division are left unused.
			thumbnailSize = firstDisplay.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutType)
			{
				case LayoutType.LIST:
				{
					layoutManager = new LinearLayoutManager(this);
					break;
				}
				case LayoutType.GRID:
				{
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				}
				default:
				{
					layoutManager = new LinearLayoutManager(this);
					break;
				}
			}
			recyclerView.setLayoutManager(layoutManager);
			
			adapter = new PhotoAdapter(this);
			// Spacing decoration is added only for the grid layout. layoutType is initialized to
			// GRID and never reassigned here.
			if (layoutType == LayoutType.GRID)
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			recyclerView.setAdapter(adapter);
		}
		
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout);
	}
	
	
	private String getPhotoAssetPath(int position)
	{
		// The position indexes the full-size file array, while the adapter counts and binds from
		// the index-file array. Both arrays must keep the same order and length. A position
		// outside the array throws.
		String[] photoFiles = getResources().getStringArray(R.array.Gallery98298_photo_files);
		if (!"".equals(photoFiles[position]))
			return "Gallery98298/gallery_650360_182190_98298/" + photoFiles[position];
		else
			return "";
	}
	
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:  // Set as wallpaper
			{
				// An empty result array, as with a cancelled request, counts as a denial.
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
					setAsWallpaper(pendingItemId);
				break;
			}
			default:
			{
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			}
		}
	}
	
	
	// Returns the URI of a unique file name. The given file name and extension is used as a base. The URI of the
	// original file is returned if that file does not yet exist. Otherwise, an index is appended to the file
	// name, and that is repeated until there is an unused file name which is returned.
	//
	// dstDirPath is the path of the directory were the file will be, for use as a base for the URI.
	// fileBaseName is the base name (without extension or index) of the file.
	// fileExtension is the file extension, such as ".jpg" for an image file.
	// Returns the available URI as a string URI.
	private static String uniqueFileUri(String dstDirPath, String fileBaseName, String fileExtension)
	{
		String dstCandidateFileName = fileBaseName + fileExtension;
		File dstCandidateFile = new File(dstDirPath, dstCandidateFileName);
		
		int dstFileNameIndex = 0;
		while (dstCandidateFile.exists())
		{
			++dstFileNameIndex;
			dstCandidateFileName = fileBaseName + dstFileNameIndex + fileExtension;
			dstCandidateFile = new File(dstDirPath, dstCandidateFileName);
		}
		
		return "file://" + dstDirPath + File.separator + dstCandidateFileName;
	}
	
	
	/**
	 * Copies the contents of the given asset file to the given file.
	 *
	 * @param assetFileDescriptor The file descriptor of the asset file to copy.
	 * @param dst The destination file to copy the asset file to.
	 * @throws IOException Thrown if the copying fails.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File dst)
			throws IOException
	{
		InputStream inputStream = null;
		OutputStream outputStream = null;
		
		try
		{
			byte[] buffer = new byte[8192];
			
			inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(dst));
			
			// read returns -1 only at end of stream. Only the bytes actually read are written, so
			// a short final chunk is copied exactly.
			for (int bytesRead; (bytesRead = inputStream.read(buffer)) != -1; )
				outputStream.write(buffer, 0, bytesRead);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// The exception is rethrown after logging, so exportPhoto's catch sees the failure.
			throw e;
		}
		finally
		{
			try
			{
				if (inputStream != null)
					inputStream.close();
				
				// Closing the buffered output stream flushes its last bytes to the file.
				if (outputStream != null)
					outputStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	
	/**
	 * Exports the photo with the given ID to the user's photo directory.
	 *
	 * @param photoId The ID of the photo to export.
	 * @param asWallpaper Whether the photo is exported as a wallpaper, which names the file "wallpaper".
	 * @return The URI of the exported file, or null if the photo has no asset path.
	 */
	private Uri exportPhoto(int photoId, boolean asWallpaper)
	{
		String photoAssetPath = getPhotoAssetPath(photoId);
		if (photoAssetPath == "")
			return null;
		
		Uri src = Uri.parse(photoAssetPath);
		if (src == null)
			return null;
		
		String fileName = src.getLastPathSegment();
		String fileExtension = fileName.substring(fileName.lastIndexOf("."));
		String fileBaseName;
		if (asWallpaper)
		{
			if ((fileName != null) && (!"".equals(fileName)))
			{
				fileExtension = fileName.substring(fileName.lastIndexOf("."));
				fileBaseName = "wallpaper";
			}
			else
			{
				fileBaseName = "wallpaper";
				fileExtension = ".jpg";
			}
		}
		else
		{
			if ((fileName != null) && (!"".equals(fileName)))
				fileBaseName = fileName;
			else
			{
				fileBaseName = "image";
				fileExtension = ".jpg";
			}
		}
		
		File dstDir = null;
		String dstDirPath = "";
		// The destination is always a "Hairstyle Ideas" folder under the Pictures directory. The
		// branch only changes how the Pictures path is obtained.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			// In Android 2.2 and above, we can use a public directory starting with standard paths instead of
			// hard-coding them.
			dstDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Hairstyle Ideas");
			if (!dstDir.exists())
				dstDir.mkdirs();
			dstDirPath = dstDir.getAbsolutePath();
		}
		else
		{
			dstDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hairstyle Ideas");
			if (!dstDir.exists())
				dstDir.mkdirs();
			dstDirPath = dstDir.getAbsolutePath();
		}
		
		// Create the destination file name in a loop until we find one that does not already exist.
		// Note that this approach may pose a security problem where a file is created between getting this name
		// and the file copy below.
		String dstAbsPath = null;
		if (dstDirPath != null)
		{
			dstAbsPath = uniqueFileUri(dstDirPath, fileBaseName, fileExtension);
		}
		
		Uri dstUri = null;
		File dstFile = null;
		if (dstAbsPath != null)
		{
			dstUri = Uri.parse(dstAbsPath);
			if (dstUri != null)
				dstFile = new File(dstUri.getPath());
		}
		
		if (dstFile != null)
		{
			AssetFileDescriptor sourceFileDescriptor = null;
			try
			{
				AssetManager assetManager = getResources().getAssets();
				sourceFileDescriptor = assetManager.openFd(photoAssetPath);
				copyAssetToFile(sourceFileDescriptor, dstFile);
				
				// Notify the media scanner about the new file.
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri
				));
			}
			catch (IOException e)
			{
				e.printStackTrace();
				dstFile.delete();
			}
		}
		
		return dstUri;
	}
	
	
	private void setAsWallpaper(int itemId)
	{
		if (!wallpaperEnabled)
			return;
		
		// On Android 2.2 and lower, set the photo directly as the wallpaper.
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperHelper.isChooserSupported()))
		{
			if (wallpaperEnabled)
			{
				String photoAssetPath = getPhotoAssetPath(itemId);
				if (photoAssetPath != "")
				{
					try
					{
						// The flag is raised before setStream so the wallpaper-changed broadcast
						// this causes shows the success toast. It is lowered again if opening the
						// asset fails.
						wallpaperPending = true;
						InputStream inputStream = getResources().getAssets().open(photoAssetPath);
						try
						{
							WallpaperManager.getInstance(this).setStream(inputStream);
						}
						finally
						{
							inputStream.close();
						}
					}
					catch (IOException ioe)
					{
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		// Otherwise, the user will see the "Set as" chooser.
		else
		{
			if (wallpaperEnabled)
			{
				String photoAssetPath = getPhotoAssetPath(itemId);
				if (photoAssetPath != "")
				{
					Uri photoUri = exportPhoto(itemId, wallpaperEnabled);
					File photoFile = new File(photoUri.getPath());
					photoUri = null;
					String dstAbsPath = photoFile.getAbsolutePath();
					// The new file is looked up in MediaStore by its path. The scan broadcast from
					// exportPhoto may not have indexed it yet, so the else branch inserts a row
					// itself. Either way the chooser gets a content URI rather than a file path.
					Cursor cursor = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[]{ "_id" },
							"_data=? ",
							new String[]{ dstAbsPath },
							null);
					
					if ((cursor != null) && (cursor.moveToFirst()))
					{
						int photoId = cursor.getInt(cursor.getColumnIndex("_id"));
						photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								String.valueOf(photoId));
					}
					else if (photoFile.exists())
					{
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, dstAbsPath);
						photoUri = getContentResolver().
								insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (cursor != null)
						cursor.close();
					
					if (photoUri != null)
					{
						// ACTION_ATTACH_DATA opens the system "Set as" choice. The "mimeType"
						// extra repeats the type for receivers that read it from the extras.
						Intent chooserIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						chooserIntent.setDataAndType(photoUri, "image/*");
						chooserIntent.putExtra("mimeType", "image/*");
						chooserIntent = Intent.createChooser(
								chooserIntent, getString(R.string.set_as_chooser_title));
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						// If no activity can handle the chooser, fall back to setting the wallpaper another way.
						try
						{
							startActivity(chooserIntent);
						}
						catch (ActivityNotFoundException anfe)
						{
							// This fallback runs only when no activity can handle the chooser
							// intent.
							if (WallpaperHelper.hasFallback())
							{
								WallpaperHelper.openFallback(this);
							}
							else
							{
								try
								{
									if (photoAssetPath != "")
									{
										try
										{
											wallpaperPending = true;
											InputStream inputStream = getResources().getAssets()
													.open(photoAssetPath);
											try
											{
												WallpaperManager.getInstance(this).setStream(inputStream);
											}
											finally
											{
												inputStream.close();
											}
										}
										catch (IOException ioe)
										{
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper,
													Toast.LENGTH_LONG).show();
										}
									}
								}
								catch (NullPointerException npe)
								{
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_index_main);
	}
	
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	
	@Override
	protected boolean isParentReachable() {
		return themeHelper.hasTheme(this, "material");
	}
	
	
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	
	protected void onStart()
	{
		super.onStart();
	}
	
	
	protected void onResume()
	{
		super.onResume();
	}
	
	
	protected void onPause()
	{
		super.onPause();
	}
	
	
	protected void onStop()
	{
		super.onStop();
	}
	
	
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}
	
	
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	
	public final class PhotoAdapter extends RecyclerView.Adapter
	{
		
		private Context context;
		private final LayoutInflater inflater;
		
		int photoArrayId = R.array.Gallery98298_photo_index_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoArrayId);
		
		private ImageCache bitmapCache = null;
		
		public PhotoAdapter(Context context)
		{
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			bitmapCache = ImageCache.getInstance(context);
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view);
		}
		
		
		@Override
		public int getItemCount() {
			return photoFiles.length;
		}
		
		
		@Override
		public void onBindViewHolder(
				RecyclerView.ViewHolder holder,
				int position
		)
		{
			PhotoViewHolder vh = (PhotoViewHolder)holder;
			if (vh == null)
				return;
			if (vh.thumbnail == null)
				return;
			
			String photoFilePath = "Gallery98298/gallery_650360_182190_98298/" + photoFiles[position];
			ImageLoadCallback photoLoadCallback = new ImageLoadCallback(vh.thumbnail, photoFilePath);
			// The tag records which asset this view is waiting for. It is cleared when the cache
			// returns a drawable immediately, so only views still waiting keep a tag.
			vh.thumbnail.setTag(photoFilePath);
			BitmapDrawable photo = bitmapCache.loadDrawable(photoFilePath, photoLoadCallback);
			if (photo != null)
			{
				vh.thumbnail.setImageDrawable(photo);
				vh.thumbnail.setTag(null);
			}
		}
		
		
		public final class PhotoViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			
			ImageView thumbnail = null;
			
			
			public PhotoViewHolder(View itemView)
			{
				super(itemView);
				itemView.setOnClickListener(this);
				// The context menu is attached only if at least one of its two actions is enabled,
				// so an empty menu never appears.
				if ((wallpaperEnabled) || (shareEnabled))
				{
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null)
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
			}
			
			
			@Override
			public void onClick(View v) {
				
				// The position may be -1 if the holder was unbound at click time. It is passed on
				// unchanged.
				int itemPosition = getAdapterPosition();
				
				Class<?> galleryClass = null;
				try
				{
					// The detail activity is looked up by name. If that class is absent, the click
					// does nothing.
					galleryClass = Class.forName("nicky.hairstyle.ideas.Gallery98298_Content");
				}
				catch (ClassNotFoundException e)
				{
					return;
				}
				
				Intent intent = new Intent(Gallery98298.this, galleryClass);
				// CLEAR_TOP reuses an existing detail activity on the back stack instead of
				// stacking another one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("index_position", itemPosition);
				ActivityLauncher.start(Gallery98298.this, intent);
			}
			
			
			
			@Override
			public void onCreateContextMenu(
					ContextMenu menu,
					View v,
					ContextMenu.ContextMenuInfo menuInfo
			)
			{
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				
				// Group ids 1 and 3 encode the action and must match the cases in
				// onContextItemSelected. The item id carries the adapter position.
				if (wallpaperEnabled)
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				
				if (shareEnabled)
					menu.add(3, position, 0, R.string.photo_context_menu_share);
			}
		}
	}
		
		/*
     * When a pending wallpaper change has been applied, show a
     * toast notification.
     */
	private final class WallpaperReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Only changes started by this activity's own setStream calls produce the toast.
			// Wallpapers set through the chooser leave the flag false.
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
		private class LayoutType
		{
			public static final int LIST = 0;
			public static final int GRID = 1;
		}
}

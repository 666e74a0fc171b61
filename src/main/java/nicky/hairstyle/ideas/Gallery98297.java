/*
 * Shows a grid of thumbnail images stored in the app's assets and opens a detail activity at the
 * tapped position. A long press can offer "set as wallpaper" and "share" entries. Setting a
 * wallpaper first needs write-storage permission. The chosen position is kept in pendingItemId
 * until the permission result arrives. The full-size asset is then copied into the public Pictures
 * folder, registered with the MediaStore and handed to a "set as" chooser, or written straight to
 * WallpaperManager when no chooser is available. The wallpaperPending flag is shared with a
 * broadcast receiver so that a success toast appears only after a direct set.
 */
package nicky.hairstyle.ideas;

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

public class Gallery98297 extends AndromoActivity {

	/**
	 * Shared by every instance; isParentReachable uses it to test for a "material" theme.
	 */
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

	ThumbnailAdapter adapter;
	int themeColor = -1;
	/**
	 * Set to 2 before a wallpaper permission request and passed to requestPermissions from the
	 * rationale dialog, so the result lands in case 2 of onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;
	private int selectedIndex = -1;
	/**
	 * Adapter position of the image waiting for permission; applyWallpaper reads it after the
	 * grant, or at once when permission is already held.
	 */
	private int pendingItemId;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it listens for the activity's whole
	 * lifetime.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private boolean wallpaperPending = false; // True while a wallpaper set directly by this activity awaits the change broadcast

	/**
	 * Evaluated once when the activity is constructed; when false, no wallpaper menu entry is
	 * added and the wallpaper branch of onContextItemSelected does nothing.
	 */
	private boolean wallpaperSupported = !DeviceCapabilities.isWallpaperDisabled();
	private boolean shareEnabled = true;

	/**
	 * Worked out in onCreate before the adapter exists; each ThumbnailHolder reads it to size its
	 * image, so it must be set before the first holder is created.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a grid with GridSpacingDecoration; 0 or any other value selects a vertical list
	 * without the decoration.
	 */
	private int layoutType = 1;

	/**
	 * Toasts only while wallpaperPending is set, so a wallpaper change made elsewhere or through
	 * the chooser shows nothing; clearing the flag limits it to one toast per direct set.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (Gallery98297.this.wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				Gallery98297.this.wallpaperPending = false;
			}
		}
	}

	public final class ThumbnailAdapter extends RecyclerView.Adapter {
		private Context context;
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;

		/**
		 * These initializers run when the adapter is constructed and use the activity's resources,
		 * so the item count is fixed from then on.
		 */
		int fileArrayId = R.array.Gallery98297_photo_index_files;
		Resources resources = getResources();
		String[] fileNames = resources.getStringArray(fileArrayId);

		public ThumbnailAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
		}

		@Override
		public final int getItemCount() {
			return fileNames.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;

			if (thumbnailHolder != null) {
				if (thumbnailHolder.thumbnail != null) {
					// Thumbnail names come from the index file array, but they share the same
					// asset folder prefix as the full-size images in getImagePath.
					String imagePath = "Gallery98297/gallery_650360_182190_98297/" + fileNames[position];
					ImageLoadCallback callback = new ImageLoadCallback(thumbnailHolder.thumbnail, imagePath);

					// The tag records the path this view is bound to; it is cleared below when the
					// cache returns a drawable straight away.
					thumbnailHolder.thumbnail.setTag(imagePath);

					// Attempt to retrieve the image, assigning the callback which will handle the result if it is invoked asynchronously ...
					BitmapDrawable drawable = imageCache.loadDrawable(imagePath, callback);

					// A non-null result is a cache hit, so the image is shown at once and the tag
					// is cleared because this view has no load pending.
					if (drawable != null) {
						thumbnailHolder.thumbnail.setImageDrawable(drawable);
						thumbnailHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view);
		}

		public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			/**
			 * The context menu listener is attached only when at least one of its entries would be
			 * added; otherwise a long press shows no menu.
			 */
			public ThumbnailHolder(View view) {
				super(view);
				view.setOnClickListener(this);
				if (Gallery98297.this.wallpaperSupported || Gallery98297.this.shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}

				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Square thumbnails of thumbnailSize pixels, so that columnCount of them span
					// the display width.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View view) {
				// Can be RecyclerView.NO_POSITION when the holder is not bound; it is passed on
				// unchanged as the index_position extra.
				int adapterPosition = getAdapterPosition();
				Class<?> activityClass;

				try {
					// The detail activity is looked up by name at run time; if the class cannot be
					// found, the tap does nothing.
					activityClass = Class.forName("nicky.hairstyle.ideas.Gallery98297_Content");

					Intent intent = new Intent(Gallery98297.this, activityClass);
					// With CLEAR_TOP, an instance of the detail activity already in the task is
					// reused and any activities above it are finished.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", adapterPosition);

					ActivityLauncher.start(Gallery98297.this, intent);
				} catch (ClassNotFoundException e) {
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
				int adapterPosition = getAdapterPosition();

				// The item id carries the adapter position and the group id the action: 1 for
				// wallpaper and 3 for share. onContextItemSelected switches on these, and a
				// position of NO_POSITION makes it defer to the superclass.
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (Gallery98297.this.wallpaperSupported) {
					menu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
				}
				if (Gallery98297.this.shareEnabled) {
					menu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	private Uri prepareImageUri(int itemId, boolean wallpaper) {
		Uri contentUri = null;
		File file = null;
		String filePath;

		// Resolve the full asset path, if possible ...
		filePath = getImagePath(itemId);

		if (filePath != "") {
			Uri assetUri = Uri.parse(filePath);

			if (assetUri != null) {
				String fileName = assetUri.getLastPathSegment();
				// Takes the extension from the last dot; for a hypothetical "cut.png" it is
				// ".png".
				String fileExtension = fileName.substring(fileName.lastIndexOf("."));

				// Wallpaper copies keep the source extension but take the base name "wallpaper",
				// giving wallpaper.png and then wallpaper1.png when that name exists.
				if (wallpaper) {
					if (fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						fileExtension = ".jpg";
					} else {
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						fileExtension = ".jpg";
					}
				}

				File savePath;

				// Both branches give a "Hairstyle Ideas" folder under the public Pictures
				// directory; the public-directory API needs FROYO or later.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					savePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Hairstyle Ideas");
				} else {
					savePath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hairstyle Ideas");
				}

				// mkdirs also creates any missing parent folders.
				if (!savePath.exists()) {
					savePath.mkdirs();
				}

				String saveFolder = savePath.getAbsolutePath();
				String saveUri = null;

				if (saveFolder != null) {
					saveUri = buildUniqueFileUri(saveFolder, fileName, fileExtension);
				}

				if (saveUri != null) {
					contentUri = Uri.parse(saveUri);

					if (contentUri != null) {
						file = new File(contentUri.getPath());
					}
				}

				if (file != null) {
					try {
						AssetFileDescriptor fileDescriptor;

						// openFd works only on assets stored uncompressed in the APK; otherwise it
						// throws an IOException, which is caught below.
						fileDescriptor = getResources().getAssets().openFd(filePath);
						copyAssetToFile(fileDescriptor, file);

						// The scan adds the new file to the MediaStore, where the query in
						// applyWallpaper can look for it by path.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						file.delete();
					}
				}
			}
		}

		return contentUri;
	}

	/**
	 * Retrieves the asset path of the full-size image at the specified position within this index.
	 * 
	 * @param itemId REQUIRED: The index of the image to retrieve
	 * @return A string representing the full-size image's asset path if successful; otherwise ""
	 */
	private String getImagePath(int itemId) {
		// Full-size names are kept in an array parallel to the thumbnail index array and indexed
		// by the same adapter position.
		String[] imagePaths = getResources().getStringArray(R.array.Gallery98297_photo_files);
		String imagePath;

		imagePath = "";

		// Construct the prefix for the full-size image path ...
		if (!"".equals(imagePaths[itemId])) {
			imagePath = "Gallery98297/gallery_650360_182190_98297/" + imagePaths[itemId];
		}

		return imagePath;
	}

	private static String buildUniqueFileUri(String path, String baseName, String fileExtension) {
		String fileName = baseName + fileExtension;
		File file = new File(path, fileName);
		int nNumber = 0;

		while (file.exists()) {
			nNumber++;

			fileName = baseName + nNumber + fileExtension;
			file = new File(path, fileName);
		}

		return "file://" + path + File.separator + fileName;
	}

	private static void copyAssetToFile(AssetFileDescriptor fileDescriptor, File file) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			// Copies in 8 KB chunks until read returns -1 at end of stream.
			byte[] buffer = new byte[8192];
			int n;

			inputStream = new BufferedInputStream(fileDescriptor.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(file));

			while ((n = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrown so that prepareImageUri can delete the partial file.
			throw e;
		}
		finally {
			// Closing the buffered output stream flushes its last bytes. An exception from close
			// is rethrown like an exception from the copy.
			try {
				if (inputStream != null) {
					inputStream.close();
				}

				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private void applyWallpaper(int itemId) {
		if (wallpaperSupported) {
			// The chooser route is taken on GINGERBREAD or later, or when WallpaperHelper reports
			// chooser support; otherwise the asset is streamed straight to WallpaperManager below.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperHelper.isChooserSupported()) {
				if (wallpaperSupported) {
					String imagePath = getImagePath(itemId);
					if (imagePath != "") {
						// wallpaperSupported is true in this branch, so the copy is named
						// "wallpaper".
						Uri uri = prepareImageUri(itemId, wallpaperSupported);
						File file = new File(uri.getPath());
						String filePath = file.getAbsolutePath();
						Uri contentUri = null;

						/*
						 * See if the image exists in the MediaStore, and if so, what its content Uri is ...
						 */
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { MediaStore.Images.Media._ID },
								MediaStore.Images.Media.DATA + "=? ",
								new String[] { filePath },
								null);

						// Looks up the copy by its absolute path in the DATA column; a match gives
						// its existing content Uri.
						if ((cursor != null) && cursor.moveToFirst()) {
							// This image exists in the MediaStore.
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

							// Convert the integer Id into a Uri.
							contentUri = Uri.withAppendedPath(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									String.valueOf(id)
									);
						} else if (file.exists()) {
							// The image exists, but is not in the MediaStore, register it ...
							ContentValues values = new ContentValues();
							// When no MediaStore row exists yet, a row holding only the file path
							// is inserted, and its Uri becomes the one shared with the chooser.
							values.put(MediaStore.Images.Media.DATA, filePath);

							contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}

						if (contentUri != null) {
							// ACTION_ATTACH_DATA asks other apps to use the image, for example as
							// a wallpaper or contact photo; the chooser lets the user pick which
							// app.
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(contentUri, "image/*");
							intent.putExtra("mimeType", "image/*");

							Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException e) {
								// Reached when no activity can handle the chooser; the helper's
								// fallback is tried before setting the wallpaper directly.
								if (WallpaperHelper.hasFallback()) {
									WallpaperHelper.openFallback(this);
								} else {
									// Fall back to setting the wallpaper directly ...
									try {
										if (imagePath != "") {
											try {
												// Set before setStream so the WALLPAPER_CHANGED
												// broadcast produces the success toast; it is reset
												// when opening or streaming the asset fails.
												this.wallpaperPending = true;

												InputStream stream = getResources().getAssets().open(imagePath);
												try {
													WallpaperManager.getInstance(this).setStream(stream);
												} finally {
													stream.close();
												}
											} catch (IOException e3) {
												this.wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException e2) {
									}
								}
							}
						}
					}
				}
			} else {
				// Devices without chooser support skip the copy and MediaStore steps and stream
				// the asset directly.
				String imagePath = getImagePath(itemId);

				if (imagePath != "") {
					try {
						this.wallpaperPending = true;

						InputStream stream = getResources().getAssets().open(imagePath);
						try {
							WallpaperManager.getInstance(this).setStream(stream);
						} finally {
							stream.close();
						}
					} catch (IOException e) {
						this.wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the adapter position set in onCreateContextMenu; NO_POSITION means the
		// holder was unbound and the superclass handles the item.
		int itemId = item.getItemId();
		boolean handled = true;

		if (itemId == RecyclerView.NO_POSITION) {
			handled = super.onContextItemSelected(item);
		} else {
			switch (item.getGroupId()) {
				case 1: { // Set as wallpaper
					if (wallpaperSupported) {
						permissionRequestCode = 2;
						pendingItemId = itemId;

						if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							// Should we show an explanation?
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String message = getString(R.string.file_save_permission_request);

								DialogInterface.OnClickListener onClickListener = new android.content.DialogInterface.OnClickListener() {
									@Override
									public final void onClick(DialogInterface dialog,int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE: {
												ActivityCompat.requestPermissions(Gallery98297.this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
												break;
											}
										}
									}
								};

								new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
							} else {
								// No explanation needed, we can request the permission.
								ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
							}
						} else {
							// Permission is already granted, so the wallpaper is applied at once
							// without a request.
							applyWallpaper(pendingItemId);
						}
					}
					break;
				}
				// onCreateContextMenu adds only groups 1 and 3, so this group is consumed without
				// any action.
				case 2: {
					break;
				}
				case 3: { // Share
					if (shareEnabled) {
						Intent intent = null;

						if (shareEnabled) {
							// The MIME type is image/jpeg whatever the file extension is. The
							// stream Uri is the provider authority followed by the asset path,
							// which the receiving app reads through that provider.
							intent = new Intent(Intent.ACTION_SEND);
							intent.setType("image/jpeg");
							String imagePath = getImagePath(itemId);

							if (imagePath != "") {
								Uri uri = Uri.parse("content://nicky.hairstyle.ideas.provider.FileAssetProvider/" + imagePath);
								intent.putExtra(Intent.EXTRA_STREAM, uri);

								intent = Intent.createChooser(intent, getString(R.string.share_using));
							} else {
								intent = null;
							}
						}

						if (intent != null) {
							startActivity(intent);
						}
					}
					break;
				}
				default: {
					handled = super.onContextItemSelected(item);
					break;
				}
			}
		}

		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		// -1 means no theme colour has been resolved yet.
		if (themeColor == -1) {
			themeColor = ThemeHelper.getThemeColor(this);
		}

		setToolbarTitle(R.string.Gallery98297_activity_title);

		recyclerView = findViewById(R.id.recycler);

		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			// Aims for about three thumbnails across the shorter side. On 1000x1920, min(333, 640)
			// is 333, 1000/333 is 3, and 3 < 3.003 bumps the count to 4 columns.
			this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < (double) display.getWidth() / thumbnailSize) {
				columnCount++;
			}

			// The size is recomputed so the columns fill the width; in the example, 1000/4 gives
			// 250 pixels per thumbnail.
			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutType) {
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
					break;
				}
			}

			recyclerView.setLayoutManager(layoutManager);

			// specify an adapter ...
			adapter = new ThumbnailAdapter(this);

			if (layoutType == 1) {
				// Spacing is added only in grid mode, matching the GridLayoutManager chosen above.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}

			recyclerView.setAdapter(adapter);
		}

		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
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
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty ...
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission was granted; Can now do the operation that it was previously denied ...
					applyWallpaper(pendingItemId);
				}

				break;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			}
		}
	}

	@Override
	protected void onResume() {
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
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Up navigation to the parent is offered only when the material theme is in use.
		return themeHelper.hasTheme(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}

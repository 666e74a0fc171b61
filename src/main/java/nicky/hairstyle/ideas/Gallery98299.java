/*
 * Shows the photos bundled in the APK assets as a grid of square thumbnails, and lets each photo
 * be opened, set as wallpaper or shared. onCreate sizes the thumbnails and columns from the
 * display, then builds the RecyclerView with PhotoAdapter. A tap opens the detail activity with
 * the photo's position. A long press builds a context menu whose item id is that position and
 * whose group id picks the action; onContextItemSelected then dispatches it. The wallpaper action
 * may first go through the storage permission request, using the shared fields
 * permissionRequestCode and pendingItemId. setAsWallpaper copies the photo to the public Pictures
 * folder, finds or creates its MediaStore row and offers the system "Set as" chooser, while
 * WallpaperReceiver reports success only for direct setStream calls flagged by wallpaperPending.
 */
package nicky.hairstyle.ideas;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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

/**
 * Photo index activity showing the gallery photos in a grid
 */
public class Gallery98299 extends AndromoActivity {

	/**
	 * Shared by all instances; isParentReachable asks it whether the "material" theme applies.
	 */
	private final static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	PhotoAdapter adapter;

	/**
	 * -1 means not fetched yet; onCreate fills it once from ThemeHelper.
	 */
	int themeColor = -1;

	/**
	 * Read by the rationale dialog's OK listener when it requests permission, so it must be set
	 * before that dialog is shown.
	 */
	int permissionRequestCode;

	private int selectedIndex = -1;

	/**
	 * Evaluated once per instance; it gates both the wallpaper menu entry and setAsWallpaper.
	 */
	private boolean wallpaperSupported = !DeviceCapabilities.isWallpaperDisabled();
	private boolean shareEnabled = true;

	/**
	 * Set just before a direct WallpaperManager.setStream call and cleared if that fails;
	 * WallpaperReceiver shows its toast only while this is true, so wallpaper changes made
	 * elsewhere show nothing.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Adapter position of the photo waiting for the storage permission, read again in
	 * onRequestPermissionsResult.
	 */
	private int pendingItemId;

	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a GridLayoutManager with spacing decoration; 0 or any other value gives a
	 * single-column LinearLayoutManager.
	 */
	private int layoutType = 1;

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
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
	protected boolean isDetailActivity() {
		return false;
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
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Item ids carry the adapter position set in onCreateContextMenu, and group ids the action: 1
	 * is wallpaper, 3 is share. A NO_POSITION id or any other group goes to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(final MenuItem item) {

		boolean handled = true;

		final int itemId = item.getItemId();

		if (itemId != RecyclerView.NO_POSITION) {

			switch (item.getGroupId()) {

				case 1:

					// Set as wallpaper

					if (wallpaperSupported) {

						// Stored before the permission check so the dialog listener and
						// onRequestPermissionsResult see the same code and photo.
						permissionRequestCode = 2;

						pendingItemId = itemId;

						// The storage permission is needed because setAsWallpaper first copies the
						// asset into the public Pictures directory.
						if (ContextCompat.checkSelfPermission(Gallery98299.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								!= PackageManager.PERMISSION_GRANTED) {

							// True after an earlier denial; the dialog explains why, and only its
							// OK button requests permission, while Cancel does nothing and leaves
							// pendingItemId as it is.
							if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery98299.this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

								// Show a message describing why we need permission

								final String message = getString(R.string.file_save_permission_request);

								final DialogInterface.OnClickListener dialogClickListener =
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													final DialogInterface dialog,
													final int which) {
												switch (which) {
													case DialogInterface.BUTTON_POSITIVE:
														//Yes button clicked

														ActivityCompat.requestPermissions(Gallery98299.this,
																new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
																permissionRequestCode);

														break;
												}
											}
										};

								final AlertDialog.Builder builder =
										new AlertDialog.Builder(
												Gallery98299.this)
												.setMessage(message)
												.setPositiveButton(android.R.string.ok, dialogClickListener)
												.setNegativeButton(android.R.string.cancel, dialogClickListener);

								final AlertDialog alertDialog = builder.create();

								alertDialog.show();

							} else {

								// The literal 2 is the same request code that
								// onRequestPermissionsResult handles.
								ActivityCompat.requestPermissions(Gallery98299.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										2);

							}

						} else {

							setAsWallpaper(pendingItemId);

						}

					}

					break;

				case 2:

					break;

				case 3:

					// Share...

					if (shareEnabled) {

						Intent shareIntent = null;

						if (shareEnabled) {

							// Launch the system share activity

							final Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.setType("image/jpeg");

							final String assetFilePath = getAssetPath(itemId);

							if (assetFilePath != "") {


								// Attach the file to the intent

								sendIntent.putExtra(Intent.EXTRA_STREAM,
										Uri.parse("content://nicky.hairstyle.ideas.provider.FileAssetProvider/" + assetFilePath));

								// Wrapped in a chooser titled with share_using so the user picks
								// the target app.
								shareIntent =
										Intent.createChooser(
												sendIntent,
												getString(R.string.share_using));

							} else {

								shareIntent = null;

							}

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

		} else {

			handled = super.onContextItemSelected(item);

		}

		return handled;

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Register the wallpaper receiver

		final IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered for the whole life of the activity and unregistered in onDestroy.
		registerReceiver(wallpaperReceiver, wallpaperIntentFilter);

		// Get the theme color

		if (themeColor == -1) {

			themeColor = ThemeHelper.getThemeColor(Gallery98299.this);

		}

		// Configure the Toolbar

		setToolbarTitle(
				R.string.Gallery98299_activity_title);

		// Create the RecyclerView

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {

			final WindowManager manager = (WindowManager)getSystemService(WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();

			// Worked example: on 1080x1920, min(360, 640) = 360, 1080/360 = 3 equals 3.0 so there
			// are 3 columns of 360. On 1000x1920, 333 gives 1000/333 = 3 but 3.003 as a double, so
			// the count rounds up to 4 and the size becomes 1000/4 = 250. Dividing the width by
			// the rounded-up count makes the tiles fill each row.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if(columnCount < display.getWidth() / (double)thumbnailSize) {
				columnCount++;
			}
			thumbnailSize = display.getWidth() / columnCount;

			// use this setting to improve performance if you know that changes
			// in content do not change the layout size of the RecyclerView
			recyclerView.setHasFixedSize(true);

			// Specify the LayoutManager
			switch(layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);

			// Specify the adapter
			adapter = new PhotoAdapter(this);
			if (layoutType == 1) {
				// Spacing decoration is added only for the grid layout.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}
			recyclerView.setAdapter(adapter);

		}

		// Get the advertisement view

		final LinearLayout adLayout =
				findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(Gallery98299.this, adLayout);

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		return super.onOptionsItemSelected(item);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(
			final int requestCode,
			final String permissions[],
			final int[] grantResults) {

		// Only code 2, the wallpaper request, is handled here. An empty grantResults array or a
		// denial leaves the photo unset and pendingItemId unchanged.
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.

				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

					// Permission was granted so we will set as wallpaper

					setAsWallpaper(pendingItemId);

				}

				break;

			}

			default:

				super.onRequestPermissionsResult(
						requestCode,
						permissions,
						grantResults);

				break;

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
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	private Uri saveToGallery(final int itemId, boolean setAsWallpaper) {
		Uri assetUri = null;
		Uri uri = null;
		File dst = null;
		String assetFilePath = getAssetPath(itemId);
		if (assetFilePath != "") {
			assetUri = Uri.parse(assetFilePath);
			if (assetUri != null) {

				String title = assetUri.getLastPathSegment();
				// The extension keeps its leading dot: "photo.jpg" gives ".jpg".
				String extension = title.substring(title.lastIndexOf("."));

				if (setAsWallpaper) {
					if (title != null && !"".equals(title)) {
						extension = title.substring(title.lastIndexOf("."));
						title = "wallpaper";
					}
					else {
						title = "wallpaper";
						extension = ".jpg";
					}
                }
                else {
					// For a plain gallery save, the asset's own name and extension are kept.
					if (title != null && !"".equals(title)) {
					}
					else {
						title = "image";
						extension = ".jpg";
					}
                }

				File directory;
				// Both branches end in the same "Hairstyle Ideas" folder under the public pictures
				// location.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					directory = new File(
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
									File.separator + "Hairstyle Ideas");
				} else {
					directory = new File(
							Environment.getExternalStorageDirectory() + File.separator + "Pictures"
									+ File.separator + "Hairstyle Ideas");
				}
				if (!directory.exists()) {
					directory.mkdirs();
				}
				String path = directory.getAbsolutePath();
				if (path != null) {
					path = findAvailableFileUri(path, title, extension);
				}
				if (path != null) {
					uri = Uri.parse(path);
					if (uri != null) {
						dst = new File(uri.getPath());
					}
				}
				if (dst != null) {
					try {
						// openFd needs the asset stored uncompressed in the APK. Any IOException
						// is only logged, a partly written file is deleted, and the computed URI
						// is still returned.
						copyAssetToFile(getResources().getAssets().openFd(assetFilePath), dst);

						// make the image available to other apps

						final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
						// The scan runs asynchronously, so setAsWallpaper may not find the
						// MediaStore row yet; in that case it inserts one itself.
						sendBroadcast(mediaScanIntent);

					} catch (IOException e) {
						e.printStackTrace();
						dst.delete();
					}
				}
			}
		}
		return uri;
	}

		/**
		 * Maps an adapter position to an asset path using the Gallery98299_photo_files array under
		 * the gallery folder prefix. An empty entry yields "", which callers treat as no image,
		 * and an out-of-range position throws ArrayIndexOutOfBoundsException.
		 */
		private String getAssetPath(final int itemId) {
		String assetFilePath = "";
		final String[] imagePaths = getResources().getStringArray(R.array.Gallery98299_photo_files);
		final String fileName = imagePaths[itemId];
		if (!"".equals(fileName)) {
			assetFilePath = "Gallery98299/gallery_650360_182190_98299" + '/' + fileName;
		} else {
			assetFilePath = "";
		}
		return assetFilePath;
		}

	private static String findAvailableFileUri(String directoryPath, String fileName, String extension) {
		int i=0;
		String finalFilename = fileName + extension;
		File candidate = new File(directoryPath, finalFilename);
		while(candidate.exists()) {
			i++;
			finalFilename  = fileName + i + extension;
			candidate = new File(directoryPath, finalFilename);
		}
		return "file://" + directoryPath + File.separator + finalFilename;
	}

	/**
	 * Copies in 8 KB chunks until read returns -1, and closes both streams in finally. Errors are
	 * printed and rethrown so saveToGallery can delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File dst) throws IOException {

		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));

			while(true) {
				int count = in.read(buf);
				if(count ==-1) {
					break;
				}
				out.write(buf, 0, count);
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
	 * On Gingerbread and later, or when WallpaperHelper reports chooser support, it saves a copy
	 * and gets a MediaStore content URI for it. It then offers the ACTION_ATTACH_DATA chooser,
	 * falling back to WallpaperHelper or a direct setStream when no activity can handle it.
	 * Otherwise it streams the asset straight to WallpaperManager.
	 */
	private void setAsWallpaper(final int itemId) {
		Uri contentUri = null;
		if (wallpaperSupported) {
			// Attempt to set as wallpaper
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserSupported()) {
				if (wallpaperSupported) {
					String imageAssetPath = getAssetPath(itemId);
					if (imageAssetPath != "") {
						Uri imageUri;
						// wallpaperSupported is true at this point, so the copy is named
						// "wallpaper" plus the asset's extension.
						imageUri = saveToGallery(itemId, wallpaperSupported);
						File file = new File(imageUri.getPath());
						String absPath = file.getAbsolutePath();
						ContentResolver cr = getContentResolver();
						// Looks for an existing row whose DATA column equals the copy's absolute
						// path.
						Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
								new String[]{absPath}, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
							contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else {
							if (file.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, absPath);
								// Inserts a row pointing at the copy when the scanner has not
								// indexed it yet, and only if the copy exists.
								contentUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (cursor != null) {
							cursor.close();
						}
						if (contentUri != null) {

							final Intent intent =
									new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(contentUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooserIntent);
							} catch (final ActivityNotFoundException e) {
								if (WallpaperHelper.hasFallback()) {
									WallpaperHelper.openFallback(this);
								} else {
									try {
										if (imageAssetPath != "") {
											try {
												// Set before setStream so the
												// ACTION_WALLPAPER_CHANGED broadcast it causes finds
												// the flag and shows the success toast.
												wallpaperPending = true;
												final InputStream in = getResources().getAssets().open(imageAssetPath);
												try {
													WallpaperManager.getInstance(this).setStream(in);
												} finally {
													in.close();
												}
											} catch (IOException e1) {
												wallpaperPending = false;
												Toast.makeText(this,
														R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG)
														.show();
											}
										}
									} catch (final NullPointerException e1) {
									}
								}
							}
						}
					}
		        }
	        } else {
				// This older-platform path sets the wallpaper directly from the asset stream,
				// without a copy or the storage permission.
				String imageAssetPath = getAssetPath(itemId);
				if (imageAssetPath != "") {
					try {
						wallpaperPending = true;
						final InputStream in = getResources().getAssets().open(imageAssetPath);
						try {
							WallpaperManager.getInstance(this).setStream(in);
						} finally {
							in.close();
						}
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this,
								R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG)
								.show();
					}
				}
	        }
		}
	}

	/**
	 * The PhotoAdapter is used to bind the gallery photos to a grid view
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter	 {

		private final LayoutInflater inflater;
		private Context context;

		private ImageCache imageCache = null;

		/**
		 * The thumbnail list comes from the photo_index_files array; its length is the item count.
		 */
		int fileArrayId = R.array.Gallery98299_photo_index_files;

		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(fileArrayId);

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		public PhotoAdapter(Context ctx){
			context = ctx;
			inflater = LayoutInflater.from(ctx);
			imageCache = ImageCache.getInstance(ctx);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder viewHolder = (PhotoViewHolder)holder;
			if((viewHolder!=null) && (viewHolder.thumbnail!=null)) {

				String imageName = "Gallery98299/gallery_650360_182190_98299" + '/' + photoFiles[position];
				final ImageLoadCallback imageLoadCallback =
						new ImageLoadCallback(viewHolder.thumbnail, imageName);

				viewHolder.thumbnail.setTag(imageName);

				final BitmapDrawable thumbDrawable =
						imageCache.loadDrawable(imageName, imageLoadCallback);

				if(thumbDrawable != null) {

					viewHolder.thumbnail.setImageDrawable(thumbDrawable);
					viewHolder.thumbnail.setTag(null);

				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(v);
		}

		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;

			public PhotoViewHolder(View v) {
				super(v);
				v.setOnClickListener(this);

				// The context menu is attached only when at least one action could appear in it.
				if (wallpaperSupported || shareEnabled) {

					v.setOnCreateContextMenuListener(this);

				}
				thumbnail = v.findViewById(R.id.thumbnail);
				if(thumbnail!=null) {
					// Every tile is a square of the thumbnailSize computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View v) {
					// The detail activity receives the position as "index_position"; if the class
					// cannot be found, the tap does nothing.
					int detailActivityPosition = getAdapterPosition();
					Class<?> detailActivity = null;
					try {
						detailActivity = Class.forName("nicky.hairstyle.ideas.Gallery98299_Content");
						Intent detailActivityIntent = new Intent(Gallery98299.this, detailActivity);
						detailActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						detailActivityIntent.putExtra("index_position", detailActivityPosition);
						ActivityLauncher.start(Gallery98299.this, detailActivityIntent);
					} catch (ClassNotFoundException e) {
					}
			}

			@Override
			public final void onCreateContextMenu(
					final ContextMenu menu,
					final View view,
					final ContextMenu.ContextMenuInfo menuInfo) {

				// The position becomes the menu item id, which onContextItemSelected reads back as
				// the photo to act on.
				final int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (wallpaperSupported) {

					// Group ids 1 and 3 match the cases in onContextItemSelected.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);

				}
				if (shareEnabled) {

					menu.add(3, position, 0, R.string.photo_context_menu_share);

				}
			}
		}
	}

	/**
	 * Listens for ACTION_WALLPAPER_CHANGED for the lifetime of the activity.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// Clearing the flag after the toast means a later wallpaper change made elsewhere
			// shows nothing.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

}

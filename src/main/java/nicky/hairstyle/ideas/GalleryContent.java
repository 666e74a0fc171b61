/*
 * Shows one photo from an asset folder in the photo_content layout. onCreate first lets
 * AndromoActivity set the layout and action bar, then builds the asset path from the folder and
 * the chosen file name, and asks ImageCache for it. A cached image is shown at once; otherwise
 * ImageLoadCallback shows it later, and the view's tag holds the path while it waits.
 */
package nicky.hairstyle.ideas;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * A gallery's photo screen: the full-size photo at the extra "index_position". Each gallery's
 * subclass gives its photo array, asset folder and title.
 */
public abstract class GalleryContent extends AndromoActivity {
    /**
     * Shared by every instance; it keeps no state of its own.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

    private final int photoFilesArrayId;
    private final String photoFolder;
    private final int titleId;

    protected GalleryContent(int photoFilesArrayId, String photoFolder, int titleId) {
        this.photoFilesArrayId = photoFilesArrayId;
        this.photoFolder = photoFolder;
        this.titleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class calls setContentView() here, so findViewById(R.id.photo) below only works
        // after this call.
        super.onCreate(savedInstanceState);

        setToolbarTitle(titleId);

        String[] photoFiles = getResources().getStringArray(photoFilesArrayId);
        // A missing extra gives index 0, the first file. An index past the array's end throws.
        // With index 1 and file name photo2.jpg, the path is the folder + "/photo2.jpg".
        String photoAsset = photoFolder + "/" + photoFiles[getIntent().getIntExtra("index_position", 0)];
        ImageView photo = findViewById(R.id.photo);

        // The tag must be set before loadDrawable, because the callback shows the image only while
        // the tag still equals this path.
        photo.setTag(photoAsset);
        BitmapDrawable drawable = ImageCache.getInstance(this).loadDrawable(photoAsset, new ImageLoadCallback(photo, photoAsset));

        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // Nothing is pending any more, so the tag is cleared.
            photo.setTag(null);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_content);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The Up button shows only when the app theme's name contains "material", case ignored.
        return themeHelper.hasTheme(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}

/*
 * Hands GalleryContent this gallery's photo-name array, asset folder and title string for its
 * photo screen.
 */
package nicky.hairstyle.ideas;

public class Gallery98296_Content extends GalleryContent {

    public Gallery98296_Content() {
        super(R.array.Gallery98296_photo_files, "Gallery98296/gallery_650360_182190_98296", R.string.Gallery98296_activity_title);
    }
}

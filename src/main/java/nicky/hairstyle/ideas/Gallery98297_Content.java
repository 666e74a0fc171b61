/*
 * Hands GalleryContent this gallery's photo-name array, asset folder and title string for its
 * photo screen.
 */
package nicky.hairstyle.ideas;

public class Gallery98297_Content extends GalleryContent {

    public Gallery98297_Content() {
        super(R.array.Gallery98297_photo_files, "Gallery98297/gallery_650360_182190_98297", R.string.Gallery98297_activity_title);
    }
}

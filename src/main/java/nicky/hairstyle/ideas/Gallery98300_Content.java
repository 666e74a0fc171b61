/*
 * Hands GalleryContent this gallery's photo-name array, asset folder and title string for its
 * photo screen.
 */
package nicky.hairstyle.ideas;

public class Gallery98300_Content extends GalleryContent {

    public Gallery98300_Content() {
        super(R.array.Gallery98300_photo_files, "Gallery98300/gallery_650360_182190_98300", R.string.Gallery98300_activity_title);
    }
}

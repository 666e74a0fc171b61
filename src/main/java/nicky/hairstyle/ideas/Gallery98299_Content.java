/*
 * Hands GalleryContent this gallery's photo-name array, asset folder and title string for its
 * photo screen.
 */
package nicky.hairstyle.ideas;

public class Gallery98299_Content extends GalleryContent {

    public Gallery98299_Content() {
        super(R.array.Gallery98299_photo_files, "Gallery98299/gallery_650360_182190_98299", R.string.Gallery98299_activity_title);
    }
}

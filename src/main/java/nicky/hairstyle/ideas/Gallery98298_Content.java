/*
 * Hands GalleryContent this gallery's photo-name array, asset folder and title string for its
 * photo screen.
 */
package nicky.hairstyle.ideas;

public class Gallery98298_Content extends GalleryContent {

    public Gallery98298_Content() {
        super(R.array.Gallery98298_photo_files, "Gallery98298/gallery_650360_182190_98298", R.string.Gallery98298_activity_title);
    }
}

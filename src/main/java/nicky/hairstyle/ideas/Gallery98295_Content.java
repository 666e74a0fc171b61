/*
 * Hands GalleryContent this gallery's photo-name array, asset folder and title string for its
 * photo screen.
 */
package nicky.hairstyle.ideas;

public class Gallery98295_Content extends GalleryContent {

    public Gallery98295_Content() {
        super(R.array.Gallery98295_photo_files, "Gallery98295/gallery_650360_182190_98295", R.string.Gallery98295_activity_title);
    }
}

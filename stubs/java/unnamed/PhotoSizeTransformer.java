// Stand-in for the camera library's default photo size transformer (Fotoapparat's
// originalResolution(), not served): keeps the photo at its own size.
package unnamed;

public class PhotoSizeTransformer implements Transform<PreviewSize, PreviewSize> {
    public static final PhotoSizeTransformer INSTANCE = new PhotoSizeTransformer();

    @Override
    public PreviewSize apply(PreviewSize size) {
        return size;
    }
}

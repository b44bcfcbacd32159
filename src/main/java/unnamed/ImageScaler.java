/*
 * Resizes a JPEG image to a size chosen by a size transform. The resulting bitmap is wrapped, with
 * the image's rotation, in a ProcessedImage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageScaler implements Transform
{
    public final Transform<PreviewSize, PreviewSize> sizeTransformer;

    public ImageScaler(Transform<? super PreviewSize, PreviewSize> sizeTransformer)
    {
        Intrinsics.f(sizeTransformer, "sizeTransformer");
        this.sizeTransformer = (Transform<PreviewSize, PreviewSize>) sizeTransformer;
    }

    @Override
    public Object apply(Object value)
    {
        JpegImage input = (JpegImage) value;
        Intrinsics.f(input, "input");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, which gives
        // the original size to pass to the size transform.
        options.inJustDecodeBounds = true;
        byte[] imageBytes = input.bytes;
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        Bitmap result;

        PreviewSize originalSize = new PreviewSize(options.outWidth, options.outHeight);
        // The transform maps the original size to the target size; for example, 4000x3000 might
        // become 1000x750.
        PreviewSize newSize = this.sizeTransformer.apply(originalSize);
        float scale = (float) options.outWidth / newSize.width;
        float heightScale = (float) options.outHeight / newSize.height;
        float scaleFactor = Math.min(scale, heightScale);

        BitmapFactory.Options parsingOptions = new BitmapFactory.Options();
        parsingOptions.inSampleSize = (int)scaleFactor;
        Bitmap bitmap = BitmapFactory.decodeByteArray(input.bytes, 0, input.bytes.length);
        // A null bitmap means the bytes could not be decoded, and this is reported as an
        // ImageDecodeException.
        if(bitmap == null) {
            throw new ImageDecodeException();
        } else {
            // Scaling happens only when a dimension differs from the target. With filtering on,
            // createScaledBitmap stretches the image to exactly the target, so a change of aspect
            // ratio distorts it.
            if(bitmap.getWidth() != newSize.width || bitmap.getHeight() != newSize.height) {
                bitmap = Bitmap.createScaledBitmap(bitmap, newSize.width, newSize.height, true);
            }

            Bitmap imageBitmap = (Bitmap) bitmap;
            Intrinsics.b(imageBitmap, "bitmap");
            result = bitmap;
        }

        // rotationDegrees is passed through unchanged; the pixels are not rotated here.
        return new ProcessedImage(result, input.rotationDegrees);
    }
}

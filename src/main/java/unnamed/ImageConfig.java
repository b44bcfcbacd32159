/*
 * Mutable settings for an image load, created from a context. It starts with a composite effect
 * transform, DefaultLambda as the event mapper, center-crop scaling, a CallerTagLogger decoder and
 * a default CameraConfiguration. config is left unset here.
 */
package unnamed;

import android.content.Context;

public final class ImageConfig {
    public ImageSettings config;
    public Context context;
    public Decoder decoder;
    public CameraConfiguration options;
    public Transform<? super Iterable<? extends ImageEffect>, ? extends ImageEffect> transformations;
    public Transform<? super LoadEvent, FrameCallbackResult> mapper;
    public ScaleMode scaleType;

    public ImageConfig(Context application) {
        NullChecks.checkParameter(application, "context");
        this.context = application;
        // The array order is the order handed to CompositeFunction. Its last member is a
        // ConstantFunction around ImageEffect.Default.INSTANCE.
        this.transformations = new CompositeFunction(new Transform[]{ImageUtils.createPrimaryTransform(), ImageUtils.createSecondaryTransform(), new ConstantFunction(ImageEffect.Default.INSTANCE)});
        this.mapper = DefaultLambda.INSTANCE;
        this.scaleType = ScaleMode.CenterCrop;
        this.decoder = new CallerTagLogger();
        this.options = new CameraConfiguration(null, null, null, null, null, null, null, null, null, null, 1023);
    }
}

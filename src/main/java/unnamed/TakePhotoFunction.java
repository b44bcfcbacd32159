/*
 * Function reference to takePhoto bound to a Controller receiver. getOwner, getName and
 * getSignature describe the target, and invoke runs the capture.
 */
package unnamed;

public final class TakePhotoFunction
extends FunctionReference
implements Function0 {
    @Override
    public final DeclarationContainer getOwner() {
        return new ClassReflection(TakePhotoKt.class, "fotoapparat_release");
    }

    @Override
    public final String getName() {
        return "takePhoto";
    }

    @Override
    public final String getSignature() {
        return "takePhoto(Lio/fotoapparat/hardware/Device;)Lio/fotoapparat/result/Photo;";
    }

    @Override
    public Object invoke() {
        Controller receiver$0 = (Controller)this.receiver;
        NullChecks.checkParameterNotNull(receiver$0, "receiver$0");
        // The receiver must be a non-null Controller. The TakePhotoCoroutine runs through
        // ImageUtils.runBlocking$default, and its result is returned as a JpegImage.
        return (JpegImage) ImageUtils.runBlocking$default(null, new TakePhotoCoroutine(receiver$0, null), 1, null);
    }

    public TakePhotoFunction(Controller controller) {
        super(0, controller, null, null, null, 0);
    }
}

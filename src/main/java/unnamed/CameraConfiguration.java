/*
 * Holds ten camera setting selectors, each a Transform that picks one value from the options or
 * camera info it is given, such as flash mode, focus mode, fps range or resolution. The selectors
 * are exposed through the CameraSettings getters. A bitmask constructor fills chosen slots with
 * built-in selectors, and copy builds a new configuration that keeps chosen slots from an existing
 * one. equals, hashCode and toString all cover the same ten fields in declaration order. All
 * fields are final, so changing a setting means building a new instance.
 */
package unnamed;

public final class CameraConfiguration extends CameraSettings
{
    /**
     * Fields keep exact generic types. The main constructor accepts wider wildcard types and casts
     * them down to these.
     */
    public final Transform<Iterable<? extends FlashMode>, FlashMode> flashMode;
    public final Transform<Iterable<? extends FocusMode>, FocusMode> focusMode;
    public final Transform<CameraInfo, Integer> jpegQuality;
    public final Transform<CameraInfo, Integer> exposureCompensation;
    /**
     * frameProcessor maps a preview frame to a callback result. It is one of the two slots the
     * defaulting constructor sets to null, so code reading it must allow null.
     */
    public final Transform<PreviewFrame, FrameCallbackResult> frameProcessor;
    public final Transform<Iterable<FpsRange>, FpsRange> previewFpsRange;
    public final Transform<Iterable<? extends AntiBandingMode>, AntiBandingMode> antiBandingMode;
    /**
     * sensorSensitivity picks an Integer from the values offered. Like frameProcessor, it is null
     * when defaulted.
     */
    public final Transform<Iterable<Integer>, Integer> sensorSensitivity;
    public final Transform<Iterable<PreviewSize>, PreviewSize> pictureResolution;
    public final Transform<Iterable<PreviewSize>, PreviewSize> previewResolution;

    // Each bit set in defaults replaces the matching argument with its default selector.
    public CameraConfiguration(Transform flashMode, Transform focusMode, Transform jpegQuality, Transform exposureCompensation, Transform frameProcessor, Transform previewFpsRange, Transform antiBandingMode, Transform sensorSensitivity, Transform pictureResolution, Transform previewResolution, int defaults)
    {
        // Bit values run from 1 (flashMode) to 512 (previewResolution) in parameter order. For
        // example, defaults = 5 sets bits 1 and 4: flashMode becomes the default-mode selector and
        // jpegQuality a selector fixed at 90, while the other eight arguments are kept. When a bit
        // is set, its argument is ignored and may be null.
        this((defaults & 1) != 0 ? new SingleValueSelector(FlashMode.DefaultMode.INSTANCE) : flashMode,
                (defaults & 2) != 0 ? defaultFocusModes() : focusMode,
                (defaults & 4) != 0 ? new SingleValueSelector(Integer.valueOf(90)) : jpegQuality,
                (defaults & 8) != 0 ? new SingleValueSelector(Integer.valueOf(0)) : exposureCompensation,
                (defaults & 16) != 0 ? null : frameProcessor,
                (defaults & 32) != 0 ? defaultPreviewFpsRange() : previewFpsRange,
                (defaults & 64) != 0 ? defaultAntiBandingModes() : antiBandingMode,
                (defaults & 128) != 0 ? null : sensorSensitivity,
                (defaults & 256) != 0 ? ResolutionSelector.INSTANCE : pictureResolution,
                (defaults & 512) != 0 ? ResolutionSelector.INSTANCE : previewResolution);
    }

    /**
     * Builds the default focus selector from four fixed choices, stored in array order from first
     * to fourth inside one CompositeSelector.
     */
    private static Transform defaultFocusModes()
    {
        Transform[] functions = new Transform[4];
        functions[0] = new SingleValueSelector(FocusMode.FirstChoice.INSTANCE);
        functions[1] = new SingleValueSelector(FocusMode.SecondChoice.INSTANCE);
        functions[2] = new SingleValueSelector(FocusMode.ThirdChoice.INSTANCE);
        functions[3] = new SingleValueSelector(FocusMode.FourthChoice.INSTANCE);
        Intrinsics.f(functions, "functions");
        return new CompositeSelector(functions);
    }

    /**
     * Builds the default fps selector from two FilteringSelectors over the same FpsRangeSelector.
     * The first uses the primary predicate and the second the fallback one, combined in that
     * order.
     */
    private static Transform defaultPreviewFpsRange()
    {
        Transform[] functions = new Transform[2];
        FpsRangeSelector selector = FpsRangeSelector.INSTANCE;
        PrimaryFpsRangePredicate primaryPredicate = PrimaryFpsRangePredicate.INSTANCE;
        Intrinsics.f(selector, "selector");
        Intrinsics.f(primaryPredicate, "predicate");
        functions[0] = new FilteringSelector(selector, primaryPredicate);
        FallbackFpsRangePredicate fallbackPredicate = FallbackFpsRangePredicate.INSTANCE;
        Intrinsics.f(selector, "selector");
        Intrinsics.f(fallbackPredicate, "predicate");
        functions[1] = new FilteringSelector(selector, fallbackPredicate);
        Intrinsics.f(functions, "functions");
        return new CompositeSelector(functions);
    }

    /**
     * Same shape as defaultFocusModes, using four anti-banding choices.
     */
    private static Transform defaultAntiBandingModes()
    {
        Transform[] functions = new Transform[4];
        functions[0] = new SingleValueSelector(AntiBandingMode.FirstChoice.INSTANCE);
        functions[1] = new SingleValueSelector(AntiBandingMode.SecondChoice.INSTANCE);
        functions[2] = new SingleValueSelector(AntiBandingMode.ThirdChoice.INSTANCE);
        functions[3] = new SingleValueSelector(AntiBandingMode.FourthChoice.INSTANCE);
        Intrinsics.f(functions, "functions");
        return new CompositeSelector(functions);
    }

    // Each bit set in defaults keeps the matching value of the given configuration.
    public static CameraConfiguration copy(CameraConfiguration configuration, Transform flashMode, Transform focusMode, Transform jpegQuality, Transform exposureCompensation, Transform frameProcessor, Transform previewFpsRange, Transform antiBandingMode, Transform sensorSensitivity, Transform pictureResolution, Transform previewResolution, int defaults) {

        // When a bit is clear, the argument passed in is kept. For example, defaults = 1019 (1023
        // with bit 4 cleared) copies nine slots and takes only the new jpegQuality. The given
        // configuration is not changed, because its fields are final.
        if((defaults & 1) != 0) {

            flashMode = configuration.flashMode;
        }

        if((defaults & 2) != 0) {

            focusMode = configuration.focusMode;
        }

        if((defaults & 4) != 0) {

            jpegQuality = configuration.jpegQuality;
        }

        if((defaults & 8) != 0) {

            exposureCompensation = configuration.exposureCompensation;
        }

        if((defaults & 16) != 0) {

            frameProcessor = configuration.frameProcessor;
        }

        if((defaults & 32) != 0) {

            previewFpsRange = configuration.previewFpsRange;
        }

        if((defaults & 64) != 0) {

            antiBandingMode = configuration.antiBandingMode;
        }

        if((defaults & 128) != 0) {

            sensorSensitivity = configuration.sensorSensitivity;
        }

        if((defaults & 256) != 0) {

            pictureResolution = configuration.pictureResolution;
        }

        if((defaults & 512) != 0) {

            previewResolution = configuration.previewResolution;
        }

        Intrinsics.f(flashMode, "flashMode");
        Intrinsics.f(focusMode, "focusMode");
        Intrinsics.f(jpegQuality, "jpegQuality");
        Intrinsics.f(exposureCompensation, "exposureCompensation");
        Intrinsics.f(previewFpsRange, "previewFpsRange");
        Intrinsics.f(antiBandingMode, "antiBandingMode");
        Intrinsics.f(pictureResolution, "pictureResolution");
        Intrinsics.f(previewResolution, "previewResolution");

        // Calls the ten-argument constructor, which applies no defaults, so a null frameProcessor
        // or sensorSensitivity stays null here.
        return new CameraConfiguration(flashMode, focusMode, jpegQuality, exposureCompensation, frameProcessor, previewFpsRange, antiBandingMode, sensorSensitivity, pictureResolution, previewResolution);
    }

    /**
     * Each getter implements CameraSettings by returning the stored selector as it is.
     */
    @Override
    public Transform<Iterable<Integer>, Integer> getSensorSensitivity()
    {

        return this.sensorSensitivity;
    }

    @Override
    public Transform<Iterable<PreviewSize>, PreviewSize> getPreviewResolution()
    {

        return this.previewResolution;
    }

    @Override
    public Transform<CameraInfo, Integer> getExposureCompensation()
    {

        return this.exposureCompensation;
    }

    @Override
    public Transform<Iterable<FpsRange>, FpsRange> getPreviewFpsRange()
    {

        return this.previewFpsRange;
    }

    @Override
    public Transform<Iterable<PreviewSize>, PreviewSize> getPictureResolution()
    {

        return this.pictureResolution;
    }

    @Override
    public boolean equals(Object other)
    {
        // The same instance returns true at once. Otherwise other must be a CameraConfiguration
        // whose ten fields all pass Intrinsics.a in turn; null, another type or any failing field
        // gives false.
        if(this != other) {

            if(other instanceof CameraConfiguration) {

                CameraConfiguration configuration = (CameraConfiguration)other;

                if(Intrinsics.a(this.flashMode, configuration.flashMode) && Intrinsics.a(this.focusMode, configuration.focusMode) && Intrinsics.a(this.jpegQuality, configuration.jpegQuality) && Intrinsics.a(this.exposureCompensation, configuration.exposureCompensation) && Intrinsics.a(this.frameProcessor, configuration.frameProcessor) && Intrinsics.a(this.previewFpsRange, configuration.previewFpsRange) && Intrinsics.a(this.antiBandingMode, configuration.antiBandingMode) && Intrinsics.a(this.sensorSensitivity, configuration.sensorSensitivity) && Intrinsics.a(this.pictureResolution, configuration.pictureResolution) && Intrinsics.a(this.previewResolution, configuration.previewResolution)) {

                    return true;
                }

            }

           return false;
        }

        return true;
    }

    @Override
    public Transform<Iterable<? extends FlashMode>, FlashMode> getFlashMode()
    {

        return this.flashMode;
    }

    @Override
    public Transform<Iterable<? extends FocusMode>, FocusMode> getFocusMode()
    {

        return this.focusMode;
    }

    @Override
    public Transform<PreviewFrame, FrameCallbackResult> getFrameProcessor()
    {

        return this.frameProcessor;
    }

    @Override
    public int hashCode()
    {
        // Folds the ten field hashes in declaration order with multiplier 31, counting a null
        // field as 0, and lets int overflow wrap. If only previewResolution is set, the result is
        // just its hash; if only flashMode is set with hash h, the result is h times 31 to the
        // ninth power; if all ten are null, it is 0.
        Transform field = this.flashMode;
        int result = (field != null ? field.hashCode() : 0)  *  31;
        field = this.focusMode;
        result = (result + (field != null ? field.hashCode() : 0))  *  31;
        field = this.jpegQuality;
        result = (result + (field != null ? field.hashCode() : 0))  *  31;
        field = this.exposureCompensation;
        result = (result + (field != null ? field.hashCode() : 0))  *  31;
        field = this.frameProcessor;
        result = (result + (field != null ? field.hashCode() : 0))  *  31;
        field = this.previewFpsRange;
        result = (result + (field != null ? field.hashCode() : 0))  *  31;
        field = this.antiBandingMode;
        result = (result + (field != null ? field.hashCode() : 0))  *  31;
        field = this.sensorSensitivity;
        result = (result + (field != null ? field.hashCode() : 0))  *  31;
        field = this.pictureResolution;
        result = (result + (field != null ? field.hashCode() : 0))  *  31;
        field = this.previewResolution;
        return result + (field != null ? field.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        // Appends each field name and value in declaration order after the prefix given to
        // RequestHelper.newBuilder, then closes with a parenthesis. StringBuilder prints a null
        // field as "null".
        StringBuilder builder = RequestHelper.newBuilder("CameraConfiguration(flashMode=");
        builder.append(this.flashMode);
        builder.append(", focusMode=");
        builder.append(this.focusMode);
        builder.append(", jpegQuality=");
        builder.append(this.jpegQuality);
        builder.append(", exposureCompensation=");
        builder.append(this.exposureCompensation);
        builder.append(", frameProcessor=");
        builder.append(this.frameProcessor);
        builder.append(", previewFpsRange=");
        builder.append(this.previewFpsRange);
        builder.append(", antiBandingMode=");
        builder.append(this.antiBandingMode);
        builder.append(", sensorSensitivity=");
        builder.append(this.sensorSensitivity);
        builder.append(", pictureResolution=");
        builder.append(this.pictureResolution);
        builder.append(", previewResolution=");
        builder.append(this.previewResolution);
        builder.append(")");
        return builder.toString();
    }

    /**
     * The main constructor stores the selectors exactly as given, with no defaults. The casts
     * through raw Transform narrow the wildcard types to the field types and are unchecked.
     */
    public CameraConfiguration(
        Transform<? super Iterable<? extends FlashMode>, ? extends FlashMode> flashMode,
        Transform<? super Iterable<? extends FocusMode>, ? extends FocusMode> focusMode,
        Transform<? super CameraInfo, Integer> jpegQuality,
        Transform<? super CameraInfo, Integer> exposureCompensation,
        Transform<? super PreviewFrame, FrameCallbackResult> frameProcessor,
        Transform<? super Iterable<FpsRange>, FpsRange> previewFpsRange,
        Transform<? super Iterable<? extends AntiBandingMode>, ? extends AntiBandingMode> antiBandingMode,
        Transform<? super Iterable<Integer>, Integer> sensorSensitivity,
        Transform<? super Iterable<PreviewSize>, PreviewSize> pictureResolution,
        Transform<? super Iterable<PreviewSize>, PreviewSize> previewResolution)
    {
        Intrinsics.f(flashMode, "flashMode");
        Intrinsics.f(focusMode, "focusMode");
        Intrinsics.f(jpegQuality, "jpegQuality");
        Intrinsics.f(exposureCompensation, "exposureCompensation");
        Intrinsics.f(previewFpsRange, "previewFpsRange");
        Intrinsics.f(antiBandingMode, "antiBandingMode");
        Intrinsics.f(pictureResolution, "pictureResolution");
        Intrinsics.f(previewResolution, "previewResolution");
        
        this.flashMode = (Transform<Iterable<? extends FlashMode>, FlashMode>) (Transform) flashMode;
        this.focusMode = (Transform<Iterable<? extends FocusMode>, FocusMode>) (Transform) focusMode;
        this.jpegQuality = (Transform<CameraInfo, Integer>) jpegQuality;
        this.exposureCompensation = (Transform<CameraInfo, Integer>) exposureCompensation;
        this.frameProcessor = (Transform<PreviewFrame, FrameCallbackResult>) frameProcessor;
        this.previewFpsRange = (Transform<Iterable<FpsRange>, FpsRange>) (Transform) previewFpsRange;
        this.antiBandingMode = (Transform<Iterable<? extends AntiBandingMode>, AntiBandingMode>) (Transform) antiBandingMode;
        this.sensorSensitivity = (Transform<Iterable<Integer>, Integer>) (Transform) sensorSensitivity;
        this.pictureResolution = (Transform<Iterable<PreviewSize>, PreviewSize>) (Transform) pictureResolution;
        this.previewResolution = (Transform<Iterable<PreviewSize>, PreviewSize>) (Transform) previewResolution;
    }

    /**
     * Passing 1023 sets all ten bits, so every null argument is replaced. The result has the
     * default flash mode, the four-choice focus and anti-banding selectors, JPEG quality 90,
     * exposure compensation 0, the two-stage fps selector, ResolutionSelector for both sizes, and
     * null frameProcessor and sensorSensitivity.
     */
    public CameraConfiguration() {
        this((Transform)null, (Transform)null, (Transform)null, (Transform)null, (Transform)null, (Transform)null, (Transform)null, (Transform)null, (Transform)null, (Transform)null, 1023);
    }
}

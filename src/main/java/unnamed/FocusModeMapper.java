/*
 * Maps a camera focus-mode string to its FocusModes singleton through a shared, stateless
 * Transform instance.
 */
package unnamed;

public final class FocusModeMapper extends LambdaBase implements Transform {
    public static final FocusModeMapper instance = new FocusModeMapper();

    public FocusModeMapper() {
        super(1);
    }

    @Override
    public Object apply(Object obj) {
        FocusModes focusModes;
        // The cast throws ClassCastException if obj is not a String.
        String str = (String) obj;
        Intrinsics.f(str, "it");
        Intrinsics.f(str, "receiver$0");
        // Matching is exact and case-sensitive, so "Auto" does not match "auto" and falls to the
        // default.
        switch (str) {
            case "auto":
                focusModes = FocusModes.Auto.instance;
                break;
            case "continuous-picture":
                focusModes = FocusModes.ContinuousPicture.instance;
                break;
            case "continuous-video":
                focusModes = FocusModes.ContinuousVideo.instance;
                break;
            case "edof":
                focusModes = FocusModes.Edof.instance;
                break;
            case "fixed":
                focusModes = FocusModes.Fixed.instance;
                break;
            case "infinity":
                focusModes = FocusModes.Infinity.instance;
                break;
            case "macro":
                focusModes = FocusModes.Macro.instance;
                break;
            default:
                // Unknown modes yield null rather than throwing, so callers must handle an absent
                // result.
                focusModes = null;
                break;
        }
        return focusModes;
    }
}

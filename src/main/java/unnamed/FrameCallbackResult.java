package unnamed;

/**
 * The one value a camera callback returns when it has nothing to return.
 */
public final class FrameCallbackResult {
    /**
     * One shared instance, so a result can be compared by identity.
     */
    public static final FrameCallbackResult INSTANCE = new FrameCallbackResult();
}

package unnamed;

/**
 * The single result a frame or event callback returns.
 */
public final class FrameCallbackResult {
    public static final FrameCallbackResult INSTANCE = new FrameCallbackResult();
}

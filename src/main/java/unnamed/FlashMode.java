package unnamed;

/**
 * A camera flash mode.
 */
public abstract class FlashMode {
    public static final class DefaultMode extends FlashMode {
        public static final DefaultMode INSTANCE = new DefaultMode();
    }
}

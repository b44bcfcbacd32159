package unnamed;

/**
 * A camera flash setting. Each setting is one shared instance: ON.value, OFF.value and so on.
 */
public abstract class FlashMode {

    /**
     * The setting a configuration starts from when none is given.
     */
    public static final class DefaultMode extends FlashMode {
        public static final DefaultMode INSTANCE = new DefaultMode();
    }

    public static final class ON extends FlashMode {
        public static final ON value = new ON();
    }

    public static final class OFF extends FlashMode {
        public static final OFF value = new OFF();
    }

    public static final class AUTO extends FlashMode {
        public static final AUTO value = new AUTO();
    }

    public static final class TORCH extends FlashMode {
        public static final TORCH value = new TORCH();
    }

    public static final class RED_EYE extends FlashMode {
        public static final RED_EYE value = new RED_EYE();
    }
}

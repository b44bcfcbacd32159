package unnamed;

/**
 * The orientation frames are delivered in, as degrees of rotation.
 */
public final class CameraConfig {
    public final int value;

    public CameraConfig(int value) {
        this.value = value;
    }

    public static final class Defaults {
        /**
         * The nested holder class creates initial only when Holder is first used, by the JVM's
         * class initialization rules.
         */
        public static final class Holder {
            /**
             * Frames start out upright (portrait, 0 degrees).
             */
            public static final CameraConfig initial = new CameraConfig(0);
        }
    }
}

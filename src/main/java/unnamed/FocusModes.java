package unnamed;

/**
 * A camera focus mode. Each mode is one shared instance, e.g. FocusModes.Auto.instance.
 */
public abstract class FocusModes {

    public static final class Auto extends FocusModes {
        public static final Auto instance = new Auto();
    }

    public static final class ContinuousPicture extends FocusModes {
        public static final ContinuousPicture instance = new ContinuousPicture();
    }

    public static final class ContinuousVideo extends FocusModes {
        public static final ContinuousVideo instance = new ContinuousVideo();
    }

    public static final class Edof extends FocusModes {
        public static final Edof instance = new Edof();
    }

    public static final class Fixed extends FocusModes {
        public static final Fixed instance = new Fixed();
    }

    public static final class Infinity extends FocusModes {
        public static final Infinity instance = new Infinity();
    }

    public static final class Macro extends FocusModes {
        public static final Macro instance = new Macro();
    }
}

package unnamed;

/**
 * A camera anti-banding mode; the default list tries the choices in order.
 */
public abstract class AntiBandingMode {
    /**
     * Each choice is a stateless singleton; a mode is told apart by its type or by identity with
     * INSTANCE.
     */
    public static final class FirstChoice extends AntiBandingMode {
        public static final FirstChoice INSTANCE = new FirstChoice();
    }

    public static final class SecondChoice extends AntiBandingMode {
        public static final SecondChoice INSTANCE = new SecondChoice();
    }

    public static final class ThirdChoice extends AntiBandingMode {
        public static final ThirdChoice INSTANCE = new ThirdChoice();
    }

    public static final class FourthChoice extends AntiBandingMode {
        public static final FourthChoice INSTANCE = new FourthChoice();
    }
}

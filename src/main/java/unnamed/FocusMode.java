package unnamed;

/**
 * A camera focus mode; the default list tries the choices in order.
 */
public abstract class FocusMode {
    public static final class FirstChoice extends FocusMode {
        public static final FirstChoice INSTANCE = new FirstChoice();
    }

    public static final class SecondChoice extends FocusMode {
        public static final SecondChoice INSTANCE = new SecondChoice();
    }

    public static final class ThirdChoice extends FocusMode {
        public static final ThirdChoice INSTANCE = new ThirdChoice();
    }

    public static final class FourthChoice extends FocusMode {
        public static final FourthChoice INSTANCE = new FourthChoice();
    }
}

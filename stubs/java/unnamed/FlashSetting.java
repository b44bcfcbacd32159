// Stand-in for the camera library's flash settings (Fotoapparat's Flash choices, not served):
// the three flash choices the camera screen offers, in its order of preference.
package unnamed;

public abstract class FlashSetting {
    public static final class FirstChoice extends FlashSetting {
        public static final FirstChoice INSTANCE = new FirstChoice();
    }

    public static final class SecondChoice extends FlashSetting {
        public static final SecondChoice INSTANCE = new SecondChoice();
    }

    public static final class ThirdChoice extends FlashSetting {
        public static final ThirdChoice INSTANCE = new ThirdChoice();
    }
}

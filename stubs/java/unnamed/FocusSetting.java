// Stand-in for the camera library's focus settings (Fotoapparat's FocusMode choices, not served):
// the focus mode the camera screen prefers.
package unnamed;

public abstract class FocusSetting {
    public static final class Preferred extends FocusSetting {
        public static final Preferred INSTANCE = new Preferred();
    }
}

// Stand-in for the camera library's start operation (not served): starts the controller's device.
package unnamed;

public class StartOperation implements Producer<Object> {
    public final CameraController controller;

    public StartOperation(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public Object produce() {
        // Here start only sets a flag, unlike Fotoapparat, whose start opens the camera and starts
        // the preview.
        controller.device.start();
        return null;
    }
}

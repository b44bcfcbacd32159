// Stand-in for the camera library's configuration update operation (not served): hands the new
// configuration to the controller's device.
package unnamed;

public class UpdateConfigOperation implements Producer<Object> {
    public final CameraController controller;
    public final CameraConfiguration configuration;

    public UpdateConfigOperation(CameraController controller, CameraConfiguration configuration) {
        this.controller = controller;
        this.configuration = configuration;
    }

    @Override
    public Object produce() {
        controller.device.updateConfiguration(configuration);
        return null;
    }
}

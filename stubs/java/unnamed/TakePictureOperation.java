// Stand-in for the camera library's take-picture operation (not served): asks the device for a
// photo.
package unnamed;

public class TakePictureOperation implements Producer<JpegImage> {
    public final DeviceManager device;

    public TakePictureOperation(DeviceManager device) {
        this.device = device;
    }

    @Override
    public JpegImage produce() {
        return device.takePhoto();
    }
}

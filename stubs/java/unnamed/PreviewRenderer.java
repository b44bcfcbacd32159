// Stand-in for the camera library's preview renderer type (Fotoapparat's CameraRenderer, not served):
// a view that shows the camera preview.
package unnamed;

public interface PreviewRenderer {
}

// Stand-in for the camera library's lens selectors (Fotoapparat's back()/front(), not served):
// picks the lens facing one way (Camera.CameraInfo facing values) among those on offer.
package unnamed;

public final class LensSelector implements SelectorFunction {
    public final int facing;

    public LensSelector(int facing) {
        this.facing = facing;
    }

    @Override
    public Object apply(Object offered) {
        for (Object o : (Iterable) offered) {
            if (o instanceof Integer && (Integer) o == facing) {
                return o;
            }
        }
        return null;
    }
}

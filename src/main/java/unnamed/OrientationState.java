/*
 * Immutable pair of device and screen orientation, compared by value. equals, hashCode and
 * toString all cover both fields.
 */
package unnamed;

public final class OrientationState {
    public final Orientation deviceOrientation;
    public final Orientation screenOrientation;

    public OrientationState(Orientation deviceOrientation, Orientation screenOrientation) {
        super();
        Intrinsics.f(deviceOrientation, "deviceOrientation");
        Intrinsics.f(screenOrientation, "screenOrientation");
        this.deviceOrientation = deviceOrientation;
        this.screenOrientation = screenOrientation;
    }

    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise other must be an OrientationState whose
        // two fields both pass Intrinsics.a; anything else, including null, gives false.
        if(((this == other ? 1 : 0)) == 0) {
            if(other instanceof OrientationState) {
                if(Intrinsics.a(this.deviceOrientation, ((OrientationState)other).deviceOrientation)) {
                    if(Intrinsics.a(this.screenOrientation, ((OrientationState)other).screenOrientation)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int screenHash = 0;

        // Computes deviceHash * 31 + screenHash, counting a null field as 0; for example, hashes 2
        // and 5 give 67.
        int deviceHash = (this.deviceOrientation != null ? this.deviceOrientation.hashCode() : 0) * 31;
        if(this.screenOrientation != null) {
            screenHash = this.screenOrientation.hashCode();
        }

        return deviceHash + screenHash;
    }

    public String toString() {
        // Prints as OrientationState(deviceOrientation=..., screenOrientation=...).
        StringBuilder sb = RequestHelper.newBuilder("OrientationState(deviceOrientation=");
        sb.append(this.deviceOrientation);
        sb.append(", screenOrientation=");
        sb.append(this.screenOrientation);
        sb.append(")");
        return sb.toString();
    }
}

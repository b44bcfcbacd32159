// Stand-in for the camera library's logger (Fotoapparat's Logger, not served): records which
// camera method ran.
package unnamed;

import android.util.Log;

public class CameraLogger {
    public void log() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        Log.d("CameraLogger", trace.length > 3 ? trace[3].getMethodName() : "");
    }
}

// Stand-in for the camera library's result executors (Fotoapparat's pendingResultExecutor, not
// served): the thread pending results are delivered from.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResultExecutors {
    public static final ExecutorService pendingResultExecutor = Executors.newSingleThreadExecutor();
}

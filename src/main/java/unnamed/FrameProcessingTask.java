package unnamed;

/**
 * Hands one preview buffer to the dispatcher on the frame thread.
 */
public final class FrameProcessingTask implements Runnable {
    public final PreviewFrameDispatcher dispatcher;
    /**
     * The array is stored without a copy, so changes made to it before run are seen by the
     * dispatch.
     */
    public final byte[] data;

    public FrameProcessingTask(PreviewFrameDispatcher dispatcher, byte[] data) {
        this.dispatcher = dispatcher;
        this.data = data;
    }

    @Override
    public void run() {
        PreviewFrameDispatcher.dispatch(this.dispatcher, this.data);
    }
}

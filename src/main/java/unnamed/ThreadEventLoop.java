package unnamed;

public final class ThreadEventLoop extends EventLoopBase {

    @Override
    public Thread getThread() {
        return this.thread;
    }

    public final Thread thread;

    public ThreadEventLoop(Thread thread) {
        this.thread = thread;
    }
}

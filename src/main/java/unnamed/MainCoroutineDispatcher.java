package unnamed;

public abstract class MainCoroutineDispatcher extends CoroutineDispatcher {
    public MainCoroutineDispatcher() {
    }

    public abstract MainCoroutineDispatcher getImmediate();

    /**
     * Gives a fixed name only for the main dispatcher or its immediate variant. getImmediate may
     * throw UnsupportedOperationException, which counts as having no immediate variant. Otherwise
     * null, and toString falls back to the simple class name and hex address.
     */
    public final String describeMain() {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.DEFAULT;
        MainCoroutineDispatcher mainCoroutineDispatcher = MainDispatcherLoader.DISPATCHER;
        if (this == mainCoroutineDispatcher) {
            return "Dispatchers.Main";
        }
        MainCoroutineDispatcher immediate = null;
        try {
            immediate = mainCoroutineDispatcher.getImmediate();
        } catch (UnsupportedOperationException ignored) {
        }
        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    @Override
    public String toString() {
        String describeMain = describeMain();
        if (describeMain != null) {
            return describeMain;
        }
        StringBuilder builder = RequestHelper.newBuilder(this.getClass().getSimpleName());
        builder.append('@');
        builder.append(ImageUtils.hexAddress(this));
        return builder.toString();
    }
}

/*
 * Singleton one-argument function and the default mapper of ImageConfig. It casts its argument to
 * LoadEvent, passes it to NullChecks.checkParameter, and returns FrameCallbackResult.INSTANCE
 * whatever the event.
 */
package unnamed;

public final class DefaultLambda extends LambdaBase implements Transform {
    public static final DefaultLambda INSTANCE = new DefaultLambda();

    @Override
    public Object apply(Object obj) {
        NullChecks.checkParameter((LoadEvent) obj, "it");
        return FrameCallbackResult.INSTANCE;
    }

    public DefaultLambda() {
        super(1);
    }
}

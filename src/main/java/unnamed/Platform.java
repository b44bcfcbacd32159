/*
 * Detects the runtime once, when the class loads, and supplies per-platform defaults. These cover
 * whether interface default methods are supported and how to invoke them, which body converter and
 * call handler factories to install, and which executor delivers callbacks. findPlatform picks
 * Android when android.os.Build loads, Java8 when java.util.Optional loads, and the base class
 * otherwise. On Android, API level 24 checks gate the Java 8 features, and callbacks are posted to
 * the main thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class Platform {
  /**
   * Created during class initialization and shared by every caller.
   */
  public static final Platform instance = findPlatform();

  // Android when android.os.Build is present, else Java 8 when java.util.Optional is present.
  private static Platform findPlatform() {
    // Android is probed first because java.util.Optional also exists on Android from API 24, so
    // probing Java 8 first would pick Java8 there.
    try {
      Class.forName("android.os.Build");
      return new Android();
    } catch (ClassNotFoundException ignored) {
    }
    try {
      Class.forName("java.util.Optional");
      return new Java8();
    } catch (ClassNotFoundException ignored) {
    }
    return new Platform();
  }

  /**
   * Base value 0; Android returns 1 from API 24, and Java8 always returns 1.
   */
  public int getPlatformId() {
    return 0;
  }

  public boolean isDefaultMethod(Method method) {
    return false;
  }

  /**
   * The base class and Android both end here. Callers are expected to check isDefaultMethod first,
   * and it returns false in both of them.
   */
  @Nullable
  public Object invokeDefaultMethod(
      Method method, Class<?> aClass, Object o, @Nullable Object... objArr)
      throws Throwable {
    throw new UnsupportedOperationException();
  }

  public List<? extends BodyConverter.Factory> createConverterFactories() {
    return Collections.emptyList();
  }

  /**
   * Returns exactly one factory: an ExecutorCallHandlerFactory when an executor is given,
   * otherwise the DefaultCallHandlerFactory singleton.
   */
  public List<? extends CallHandler.Factory> createCallAdapters(@Nullable Executor executor) {
    if (executor != null) {
      return Collections.singletonList(new ExecutorCallHandlerFactory(executor));
    }
    return Collections.singletonList(DefaultCallHandlerFactory.INSTANCE);
  }

  @Nullable
  public Executor defaultCallbackExecutor() {
    return null;
  }

  public static class Android extends Platform {

    public static class MainThreadExecutor implements Executor {
      /**
       * The Handler is bound to the main looper. post() queues the runnable on the main thread, so
       * it runs later even when execute is called from the main thread.
       */
      public final Handler handler = new Handler(Looper.getMainLooper());

      @Override
      public void execute(Runnable r) {
        handler.post(r);
      }
    }

    @Override
    public int getPlatformId() {
      return Build.VERSION.SDK_INT >= 24 ? 1 : 0;
    }

    @Override
    @IgnoreJRERequirement
    public boolean isDefaultMethod(Method method) {
      // The short-circuit keeps Method.isDefault, which exists only from API 24, from running on
      // older devices. The annotation exempts this call from the Animal Sniffer API check.
      return Build.VERSION.SDK_INT >= 24 && method.isDefault();
    }

    @Override
    public List<? extends BodyConverter.Factory> createConverterFactories() {
      if (Build.VERSION.SDK_INT >= 24) {
        return Collections.singletonList(Java8ConverterFactory.INSTANCE);
      }
      return Collections.emptyList();
    }

    @Override
    public List<? extends CallHandler.Factory> createCallAdapters(@Nullable Executor callbackExecutor) {
      // Android requires an executor. Its defaultCallbackExecutor() always returns a
      // MainThreadExecutor for this purpose.
      if (callbackExecutor == null) throw new AssertionError();
      ExecutorCallHandlerFactory executorFactory = new ExecutorCallHandlerFactory(callbackExecutor);
      if (Build.VERSION.SDK_INT >= 24) {
        // From API 24, Java8CallHandlerFactory comes before the executor factory in the fixed-size
        // list.
        return Arrays.asList(new CallHandler.Factory[]{Java8CallHandlerFactory.INSTANCE, executorFactory});
      }
      return Collections.singletonList(executorFactory);
    }

    @Override
    public Executor defaultCallbackExecutor() {
      return new MainThreadExecutor();
    }
  }

  @IgnoreJRERequirement
  public static class Java8 extends Platform {
    @Override
    public int getPlatformId() {
      return 1;
    }

    @Override
    public boolean isDefaultMethod(Method method) {
      return method.isDefault();
    }

    @Override
    public Object invokeDefaultMethod(
        Method method, Class<?> declaringClass, Object object, @Nullable Object... args)
        throws Throwable {
      // Builds a Lookup for declaringClass through the private (Class, int) constructor, made
      // accessible. unreflectSpecial can then reach the interface's default body, which is bound
      // to object and invoked with args.
      Constructor<MethodHandles.Lookup> constructor =
          MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
      constructor.setAccessible(true);
      return constructor
          .newInstance(declaringClass, -1)
          .unreflectSpecial(method, declaringClass)
          .bindTo(object)
          .invokeWithArguments(args);
    }

    @Override
    public List<? extends BodyConverter.Factory> createConverterFactories() {
      return Collections.singletonList(Java8ConverterFactory.INSTANCE);
    }

    @Override
    public List<? extends CallHandler.Factory> createCallAdapters(@Nullable Executor defaultCallbackExecutor) {
      // Always holds two factories: the Java 8 one first, then the executor factory or the default
      // one. The list is returned read-only.
      List<CallHandler.Factory> executorFactories = new ArrayList<>(2);
      executorFactories.add(Java8CallHandlerFactory.INSTANCE);
      if (defaultCallbackExecutor != null) {
        executorFactories.add(new ExecutorCallHandlerFactory(defaultCallbackExecutor));
      } else {
        executorFactories.add(DefaultCallHandlerFactory.INSTANCE);
      }
      return Collections.unmodifiableList(executorFactories);
    }
  }
}

/*
 * Process-wide registry that runs androidx.startup Initializer classes found in a metadata Bundle.
 * discoverAndInitialize keeps each key whose value equals the androidx_startup string and whose
 * class implements Initializer, then calls doInitialize for each one. doInitialize creates the
 * initializer through its no-argument constructor, initializes its dependencies first, calls
 * create and caches the result in mInitialized. The initializing set tracks the current chain, so
 * a dependency cycle is reported instead of recursing forever.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.startup.Initializer;

import ru.valvaro.android.yanao.R;

public final class AppInitializer {
  /**
   * volatile lets the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  public static volatile AppInitializer sInstance;
  public static final Object sLock = new Object();

  public final Context mContext;
  public final HashSet<Class<?>> mDiscovered;
  public final HashMap<Class<?>, Object> mInitialized;

  public AppInitializer(@NonNull Context context) {
    mDiscovered = new HashSet<>();
    mInitialized = new HashMap<>();
    // Only the application context is kept, so a short-lived context passed to getInstance is not
    // retained.
    mContext = context.getApplicationContext();
  }

  /**
   * The first caller's context wins; later calls return the same instance whatever context they
   * pass.
   */
  public static AppInitializer getInstance(@NonNull Context context) {
    if (sInstance == null) {
      synchronized (sLock) {
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  public final void discoverAndInitialize(@Nullable Bundle metadata) {
    String startup = mContext.getString(R.string.androidx_startup);
    if (metadata != null) {
      try {
        // One chain set serves the whole discovery pass; each component leaves it once it
        // finishes.
        HashSet<Class<?>> initializing = new HashSet<>();
        for (String key : metadata.keySet()) {
          String value = metadata.getString(key, null);
          if (startup.equals(value)) {
            // A key that names no class aborts all discovery; classes that do not implement Initializer
            // are skipped silently.
            Class<?> clazz = Class.forName(key);
            if (Initializer.class.isAssignableFrom(clazz)) {
              mDiscovered.add(clazz);
            }
          }
        }
        // Also revisits classes found by earlier calls; those return their cached result.
        for (Class<?> component : mDiscovered) {
          doInitialize(component, initializing);
        }
      } catch (ClassNotFoundException exception) {
        throw new StartupException(exception);
      }
    }
  }

  public final Object doInitialize(
      @NonNull Class<?> component,
      @NonNull HashSet<Class<?>> initializing
  ) {
    boolean traceEnabled = androidx.tracing.Trace.isEnabled();
    try {
      if (traceEnabled) {
        Trace.beginSection(
            component.getSimpleName()
        );
      }
      // Example: A depends on B and B depends on A. A enters the set, then B enters it, and B's
      // dependency A is already present, so this throws; the catch in A's call wraps the error in
      // StartupException.
      if (initializing.contains(component)) {
        String message = String.format(
            "Cannot initialize %s. Cycle detected.",
            component.getName()
        );
        throw new IllegalStateException(message);
      }
      Object result;
      if (!mInitialized.containsKey(component)) {
        initializing.add(component);
        try {
          Class<?> clazz = component;
          // Requires a no-argument constructor. Any failure here, in a dependency or in create is
          // wrapped in StartupException.
          Constructor<?> ctor = clazz.getDeclaredConstructor();
          Initializer<?> initializer = (Initializer<?>) ctor.newInstance();
          List dependencies = initializer.dependencies();
          if (!dependencies.isEmpty()) {
            for (Class<?> clazz2 : (List<Class<?>>) dependencies) {
              if (!mInitialized.containsKey(clazz2)) {
                doInitialize(clazz2, initializing);
              }
            }
          }
          result = initializer.create(mContext);
          // Leaving the chain before caching keeps a later request for this class from being taken
          // for a cycle, because the cycle check runs before the cache lookup.
          initializing.remove(component);
          mInitialized.put(component, result);
        } catch (Throwable throwable) {
          throw new StartupException(throwable);
        }
      } else {
        result = mInitialized.get(component);
      }
      return result;
    } finally {
      Trace.endSection();
    }
  }
}

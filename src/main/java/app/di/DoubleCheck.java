/*
 * Caches the first value produced by a wrapped provider and returns it on every later get(), using
 * double-checked locking so only one thread runs the factory.
 */
package app.di;

public final class DoubleCheck<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

    /**
     * A sentinel distinct from any real value, so a factory that returns null is still cached and
     * not run again.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T> factory;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(javax.inject.Provider<T> factory) {
        this.factory = factory;
    }

    /**
     * Returns an existing DoubleCheck as it is, which avoids a second layer of caching and
     * locking.
     */
    public static javax.inject.Provider wrap(javax.inject.Provider delegate) {
        if ((Object) delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    @Override
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();

                    // The factory may have re-entered this provider and stored another value meanwhile.
                    Object currentInstance = this.instance;
                    if (!(currentInstance == UNINITIALIZED || currentInstance == result)) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentInstance + " & " + result + ". This "
                                + "is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping the factory lets it be garbage-collected; it is never read again
                    // because instance is no longer UNINITIALIZED.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}

/*
 * Caches a wrapped provider's first result without locking, then drops the factory; unlike
 * DoubleCheck, first calls that race may each run the factory.
 */
package app.di;

public final class SingleCheck<T> implements javax.inject.Provider<T> {

    public static javax.inject.Provider provider(javax.inject.Provider delegate) {
        // Providers that already cache are returned unwrapped.
        if ((Object) delegate instanceof SingleCheck || (Object) delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new SingleCheck(delegate);
    }

    public static final Object UNINITIALIZED = new Object();


    public volatile javax.inject.Provider<T> factory;
    public volatile Object instance = UNINITIALIZED;

    public SingleCheck(javax.inject.Provider factory) {
        this.factory = factory;
    }

    @Override
    public final T get() {
        Object localInstance = instance;

        if (localInstance == UNINITIALIZED) {
            javax.inject.Provider<T> provider = factory;
            // A null factory means another thread has already stored its result, so instance is
            // read again.
            if (provider == null) {
                localInstance = instance;
            } else {
                // Each racing caller returns its own result; later calls see whichever store
                // landed last.
                T t = provider.get();
                localInstance = t;
                instance = localInstance;

                factory = null;
            }
        }
        return (T) localInstance;
    }
}

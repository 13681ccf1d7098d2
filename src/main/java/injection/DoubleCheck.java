/*
 * Caches a ScopedProvider's value so that every get after the first stored result returns that
 * same object. The first call takes a lock, asks the wrapped provider, stores the result in the
 * volatile instance field and then drops the provider; later calls read the field without locking.
 */
package injection;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    /**
     * Sentinel compared by identity, so a provider that returns null has that null cached like any
     * other value.
     */
    public static final Object UNINITIALIZED = new Object();
    /**
     * Volatile so a value written under the lock is seen by threads that read it without locking.
     */
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public DoubleCheck(ScopedProvider scopedProvider) {
        this.provider = scopedProvider;
    }

    public static Provider of(ScopedProvider scopedProvider) {
        // The cast is needed: ScopedProvider and this final class are unrelated types.
        return (Object) scopedProvider instanceof DoubleCheck ? scopedProvider : new DoubleCheck(scopedProvider);
    }

    // Double-checked locking: the wrapped provider is asked for its value only once.
    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    // Re-read because a recursive get on this thread (the lock is reentrant) may
                    // already have stored a value while provider.get ran; the same object is
                    // accepted, a different one throws.
                    Object current = this.instance;
                    if (current != uninitialized && current != result) {
                        StringBuilder sb = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                        sb.append(current);
                        sb.append(" & ");
                        sb.append(result);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }
                    this.instance = result;
                    // Cleared only after instance is set, and no path reads provider once instance
                    // holds a value; if provider.get throws, neither line runs and the next get
                    // retries.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}

/*
 * Forwards get() to a delegate assigned later through the public field; calling get() before that
 * assignment throws IllegalStateException.
 */
package app.di;

public final class DelegateFactory<T> implements Provider<T> {

    public javax.inject.Provider<T> delegate;

    @Override
    public final T get() {
        javax.inject.Provider<T> current = delegate;
        if (current == null) {
            throw new IllegalStateException();
        }
        return current.get();
    }
}

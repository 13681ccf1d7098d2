package app.di;

public final class DelegateFactory<T> implements Provider<T> {

    public c7.a_2<T> delegate;

    @Override
    public final T get() {
        // delegate must be assigned before the first get. Until then, get throws
        // IllegalStateException.
        c7.a_2<T> current = delegate;
        if (current == null) {
            throw new IllegalStateException();
        }
        return current.get();
    }
}

/*
 * Returns the single App passed to the constructor on every get(), cast unchecked to T.
 */
package app.di;

import ru.valvaro.android.yanao.App;

public final class AppProvider<T> implements Provider<T>, dagger.Lazy<T> {

    public final T instance;

    public AppProvider(App app) {
        this.instance = (T) app;
    }
    @Override
    public final T get() {
        return instance;
    }
}

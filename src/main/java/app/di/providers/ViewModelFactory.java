/*
 * Looks up a Provider in the map given at construction, first by the exact class and then by the
 * first key that extends the requested class, and returns a new get() from it.
 */
package app.di.providers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Makes each view model with the provider registered for its class (or for a subclass of it).
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<?>, ? extends Provider<?>> viewModels;

    public ViewModelFactory(Map<Class<?>, ? extends Provider<?>> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<?> provider = viewModels.get(modelClass);
        if (provider == null) {
            // With several matching subclasses, the map's iteration order decides which one wins.
            for (Map.Entry<Class<?>, ? extends Provider<?>> entry : viewModels.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    provider = entry.getValue();
                    break;
                }
            }
        }
        if (provider == null) {
            // Neither lookup matched, so it fails here rather than hand null to ViewModelProvider.
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
        return (T) provider.get();
    }
}

package app.di.providers;

import app.longevity.LongevityApi;
import app.longevity.LongevityRepositoryImpl;
import app.network.api.TokenApi;

/**
 * A two-provider factory like ProviderFactory: builds a new LongevityRepositoryImpl from the
 * longevity API and the TokenApi on every get(); kind 9 is the one binding the longevity
 * component asks for.
 */
public final class LazyDelegateProvider implements dagger.internal.Factory {
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final int kind;

    public LazyDelegateProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new LongevityRepositoryImpl((LongevityApi) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
    }
}

/*
 * Despite the class name, produces a new CardManagementRepositoryImpl on every get(), built from
 * values of three injected providers.
 */
package cardmanagement;

import apimodule.ApiModule;
import app.di.Provider;
import app.network.api.TokenApi;
import app.network.api.UserService;

public final class ViewModelFactory implements Provider {

    public final javax.inject.Provider<CardManagementApi> dataSourceProvider;
    public final javax.inject.Provider<TokenApi> repositoryProvider;
    public final javax.inject.Provider<UserService> useCaseProvider;

    public ViewModelFactory(
            javax.inject.Provider dataSourceProvider,
            ApiModule.TokenApiProvider repositoryProvider,
            ApiModule.UserServiceProvider useCaseProvider) {

        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call pulls a fresh value from every provider, in data source,
        // token, user service order.
        return new CardManagementRepositoryImpl(dataSourceProvider.get(), repositoryProvider.get(), useCaseProvider.get());
    }
}

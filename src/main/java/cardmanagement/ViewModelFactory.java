package cardmanagement;

import apimodule.ApiModule;
import app.di.Provider;
import app.network.api.TokenApi;
import app.network.api.UserService;

/**
 * Builds a new CardManagementRepositoryImpl on every get, reading each dependency from its
 * provider at that moment.
 */
public final class ViewModelFactory implements Provider {

    public final c7.a_2<CardManagementApi> dataSourceProvider;
    public final c7.a_2<TokenApi> repositoryProvider;
    public final c7.a_2<UserService> useCaseProvider;

    public ViewModelFactory(
            c7.a_2 dataSourceProvider,
            ApiModule.TokenApiProvider repositoryProvider,
            ApiModule.UserServiceProvider useCaseProvider) {

        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final Object get() {
        // Order must match the constructor: the CardManagementApi first, then TokenApi, then
        // UserService.
        return new CardManagementRepositoryImpl(dataSourceProvider.get(), repositoryProvider.get(), useCaseProvider.get());
    }
}

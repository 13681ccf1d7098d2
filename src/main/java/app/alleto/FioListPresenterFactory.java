/*
 * Builds a CardsFioListViewModel from four injected providers. Each get() call reads every
 * provider once and passes the values, in this order, to the view model constructor: the cards
 * data source, the repository holder, the auth session and the user form store.
 */
package app.alleto;

import app.cards.data.CardsDataSource;
import app.auth.session.AuthSession;
import app.di.providers.FeatureServiceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import norbenor.RepositoryHolder;
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListViewModel;
import user.form.UserFormStore;

public final class FioListPresenterFactory implements Factory {
    public final Provider<CardsDataSource> cardsDataSourceProvider;
    public final Provider<RepositoryHolder> repositoryHolderProvider;
    public final Provider<AuthSession> authSessionProvider;
    public final Provider<UserFormStore> userFormStoreProvider;

    /**
     * Parameters map to fields by position. The FeatureServiceProvider argument becomes the
     * repository holder provider, so reordering the parameters silently rewires the view model's
     * dependencies.
     */
    public FioListPresenterFactory(Provider provider, FeatureServiceProvider featureServiceProvider, Provider provider2, Provider provider3) {
        this.cardsDataSourceProvider = provider;
        this.repositoryHolderProvider = featureServiceProvider;
        this.authSessionProvider = provider2;
        this.userFormStoreProvider = provider3;
    }

    @Override
    public final Object get() {
        // A new view model is constructed on every call. Nothing is cached here.
        return new CardsFioListViewModel(this.cardsDataSourceProvider.get(), this.repositoryHolderProvider.get(), this.authSessionProvider.get(), this.userFormStoreProvider.get());
    }
}

/*
 * Builds a new object of one of ten types on each get() call; the kind passed at construction
 * picks the type, and the object is made from the values of two providers. Both providers are
 * called on every get(), first and then second, because Java evaluates arguments left to right.
 * Their results are cast to the constructor's parameter types, so a provider holding the wrong
 * type fails with ClassCastException only when get() runs. Nothing is cached.
 */
package app.di.factory;

import app.auth.session.AuthSession;
import app.logout.LogoutRepositoryImpl;
import app.logout.LogoutSecureApi;
import app.network.api.NewsService;
import app.network.api.TokenApi;
import app.qr.data.QrCodeApi;
import app.qr.data.QrCodeRepositoryImpl;
import app.user.UserRepository;
import auth.AuthRepository;
import contracts.ContractApi;
import contracts.ContractRepositoryImpl;
import libraryCard.data.LibraryCardApi;
import libraryCard.data.LibraryCardRepositoryImpl;
import news.NewsPagingSourceProvider;
import repositories.ProfileRepositoryHolder;
import repositories.ProfileRepositoryProvider;
import servicehistory.ServiceHistoryApi;
import servicehistory.ServiceHistoryRepositoryImpl;
import elneren.data.ElneRenApi;
import elneren.data.ElneRenRepositoryImpl;

import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinViewModel;
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestViewModel;
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel;

public final class ProviderFactory implements dagger.internal.Factory {
    /**
     * Fixed for the object's lifetime, this picks the switch branch. For example, kind 4 builds a
     * NewsPagingSourceProvider from a NewsService and a TokenApi.
     */
    public final int kind;
    /**
     * The Provider types are raw, so the type each provider must return depends on kind and is
     * checked only by the casts in get().
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public ProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, int kind) {
        this.kind = kind;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Cases 0, 5 and 6 take a second value other than TokenApi; every other branch,
                // default included, takes a TokenApi second.
                return new AuthLoginPinViewModel((AuthRepository) this.firstProvider.get(), (AuthSession) this.secondProvider.get());
            case 1:
                return new ContractRepositoryImpl((ContractApi) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
            case 2:
                return new LibraryCardRepositoryImpl((LibraryCardApi) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
            case 3:
                return new LogoutRepositoryImpl((LogoutSecureApi) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
            case 4:
                return new NewsPagingSourceProvider((NewsService) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
            case 5:
                return new DeleteRequestViewModel((ProfileRepositoryHolder) this.firstProvider.get(), (ProfileRepositoryProvider) this.secondProvider.get());
            case 6:
                return new ProfileMainViewModel((UserRepository) this.firstProvider.get(), (AuthSession) this.secondProvider.get());
            case 7:
                return new QrCodeRepositoryImpl((QrCodeApi) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
            case 8:
                return new ServiceHistoryRepositoryImpl((ServiceHistoryApi) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
            // Any kind outside 0-8, including a negative one, falls through here and quietly
            // builds a ElneRenRepositoryImpl.
            default:
                return new ElneRenRepositoryImpl((ElneRenApi) this.firstProvider.get(), (TokenApi) this.secondProvider.get());
        }
    }
}

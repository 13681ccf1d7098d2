/*
 * A Dagger factory whose kind, fixed at construction, chooses what get builds from the same three
 * raw providers. Each call pulls all three and returns a new object, with every provider's value
 * cast to the type that branch expects.
 */
package auth;

import app.auth.session.AuthSession;
import app.network.api.TokenApi;
import app.network.api.UserService;
import profile.ProfileApi;
import profile.ProfileRepositoryImpl;
import repositories.ProfileRepositoryAccessor;
import repositories.RepositoryHolderValidated;
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsViewModel;

/**
 * The bindings built from three providers: kind 0 the sign-in repository (AuthApi, TokenApi,
 * UserService), 2 the profile repository (ProfileApi, TokenApi, UserService), 3 the profile
 * settings view model (its two repository holders and the session).
 */
public final class AuthRepositoryProvider implements dagger.internal.Factory {
    public final int kind;
    /**
     * Raw Provider types: what each must supply depends on kind, and a wrong pairing shows up as a
     * ClassCastException inside get.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;

    public AuthRepositoryProvider(javax.inject.Provider provider, javax.inject.Provider provider2,
            javax.inject.Provider provider3, int kind) {
        this.kind = kind;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new AuthRepositoryImpl((AuthApi) firstProvider.get(), (TokenApi) secondProvider.get(), (UserService) thirdProvider.get());
            case 2:
                return new ProfileRepositoryImpl((ProfileApi) firstProvider.get(), (TokenApi) secondProvider.get(), (UserService) thirdProvider.get());
            // Every kind other than 0 and 2, including 1 and 3, lands here.
            default:
                return new ProfileSettingsViewModel((ProfileRepositoryAccessor) firstProvider.get(), (RepositoryHolderValidated) secondProvider.get(), (AuthSession) thirdProvider.get());
        }
    }
}

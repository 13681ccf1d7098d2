package session;

import app.auth.session.AuthSession;
import auth.AuthRepository;
import ru.valvaro.android.feature_auth.presentation.login.LoginViewModel;

/**
 * The login screen's view model factory: builds a new LoginViewModel from the auth repository and
 * the session on every get(). Index 1 is the one binding the auth component asks for.
 */
public final class LoginViewModelProvider implements dagger.internal.Factory {
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider sessionProvider;
    public final int index;

    public LoginViewModelProvider(javax.inject.Provider repositoryProvider, javax.inject.Provider sessionProvider, int index) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.index = index;
    }

    @Override
    public final Object get() {
        return new LoginViewModel((AuthRepository) repositoryProvider.get(), (AuthSession) sessionProvider.get());
    }
}

package app.di.providers;

import app.auth.session.AuthSession;
import app.certificates3.CertificatesApi;
import app.longevity.LongevityApi;
import app.longevity.LongevityRepositoryImpl;
import app.network.api.TokenApi;
import app.wrap.CardActionWrapper;
import app.wrap.CardRequestWrapper;
import auth.AuthRepository;
import children.data.ChildrenApi;
import children.data.ChildrenRepositoryImpl;

import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoViewModel;
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsViewModel;

/**
 * The factory for bindings built from two dependencies. The index picks what get() builds from
 * what the first and the second provider supply.
 */
public final class LazyDelegateProvider implements dagger.internal.Factory {
    public final javax.inject.Provider first;
    public final javax.inject.Provider second;
    public final int index;

    /**
     * The providers' values must match the types cast in the selected case.
     */
    public LazyDelegateProvider(javax.inject.Provider first, javax.inject.Provider second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Nothing is cached here; each call builds a new object from the providers' values.
        switch (index) {
            case 1:
                return new AuthJalvoRoViewModel((AuthRepository) first.get(), (AuthSession) second.get());
            case 4:
                return new app.certificates3.CertificatesRepositoryImpl((CertificatesApi) first.get(), (TokenApi) second.get());
            case 5:
                return new ChildrenRepositoryImpl((ChildrenApi) first.get(), (TokenApi) second.get());
            case 6:
                return new ChildSettingsViewModel((CardRequestWrapper) first.get(), (CardActionWrapper) second.get());
            case 9:
                return new LongevityRepositoryImpl((LongevityApi) first.get(), (TokenApi) second.get());
            default:
                throw new AssertionError(index);
        }
    }
}

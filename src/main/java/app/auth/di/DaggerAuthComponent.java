/*
 * Wires the auth feature from a FeatureDependencies instance and hands one shared
 * ViewModelProvider.Factory to four fragments. Four nested providers read a Retrofit, TokenApi,
 * UserService and AuthSession from the dependencies. Their results feed a cached AuthApi provider
 * and one AuthRepositoryProvider, which in turn feed one provider per ViewModel class. Those four
 * providers go into a class-keyed map that becomes the factory, so the constructor must finish
 * before any inject method runs.
 */
package app.auth.di;

import androidx.lifecycle.ViewModelProvider;

import auth.AuthApi;
import auth.AuthRepositoryProvider;

import app.di.MapFactory;

import dagger.internal.Preconditions;

import app.card.dependencies.FeatureDependencies;

import app.di.factory.ProviderFactory;

import java.util.LinkedHashMap;

import app.network.api.TokenApi;
import app.network.api.UserService;

import app.di.providers.FeatureApiProvider;
import app.di.providers.FeatureServiceProvider;
import app.di.providers.LazyDelegateProvider;

import ru.valvaro.android.feature_auth.presentation.esia.AuthEsiaFragment;
import ru.valvaro.android.feature_auth.presentation.esia.EsiaAuthStore;
import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoFragment;
import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoViewModel;
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment;
import ru.valvaro.android.feature_auth.presentation.login.LoginViewModel;
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinFragment;
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinViewModel;

import retrofit2.Retrofit;

import app.auth.session.AuthSession;
import session.LoginViewModelProvider;

public final class DaggerAuthComponent implements AuthFragmentInjector {

    /**
     * The per-ViewModel providers are set once in the constructor and copied into the map;
     * reassigning a field afterwards leaves the factory unchanged.
     */
    public LoginViewModelProvider loginViewModelProvider;

    public FeatureApiProvider esiaViewModelProvider;

    public LazyDelegateProvider jalvoRoViewModelProvider;

    public ProviderFactory loginPinViewModelProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the factory and every later get() hands
     * the same instance to all four fragments.
     */
    public javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Kept so injectLoginPin can read the AuthSession through getDictionary at injection time.
     */
    public final FeatureDependencies appComponent;

    public javax.inject.Provider<AuthApi> presenterProvider;

    public DaggerAuthComponent(FeatureDependencies dependencies) {
        this.appComponent = dependencies;
        ScreenInfoProvider screenInfo = new ScreenInfoProvider(dependencies);
        // DoubleCheck makes the AuthApi a single instance for this component, however often the
        // repository provider asks for it.
        presenterProvider = dagger.internal.DoubleCheck.provider(new FeatureServiceProvider(screenInfo, 2));
        DeviceInfoProvider deviceInfo = new DeviceInfoProvider(dependencies);
        SessionProvider session = new SessionProvider(dependencies);
        // This one AuthRepositoryProvider backs all four ViewModel providers; it is not wrapped in
        // DoubleCheck, so any caching is its own.
        AuthRepositoryProvider authRepositoryProvider = new AuthRepositoryProvider(presenterProvider, deviceInfo, session, 0);
        // Supplies the AuthSession from getDictionary; three of the four ViewModel providers
        // receive it, and the Esia one does not.
        StorageProvider logger = new StorageProvider(dependencies);
        loginViewModelProvider = new LoginViewModelProvider(authRepositoryProvider, logger, 1);
        esiaViewModelProvider = new FeatureApiProvider(authRepositoryProvider, 2);
        jalvoRoViewModelProvider = new LazyDelegateProvider(authRepositoryProvider, logger, 1);
        loginPinViewModelProvider = new ProviderFactory(authRepositoryProvider, logger, 0);
        // Sized for the four entries put below; as a LinkedHashMap it keeps their insertion order.
        LinkedHashMap map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        LoginViewModelProvider loginProvider = loginViewModelProvider;
        // A null provider throws NullPointerException("provider") and aborts construction before
        // viewModelFactory is set; each entry below repeats this check.
        if (loginProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(LoginViewModel.class, loginProvider);
        FeatureApiProvider esiaProvider = esiaViewModelProvider;
        if (esiaProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(EsiaAuthStore.class, esiaProvider);
        LazyDelegateProvider jalvoRoProvider = jalvoRoViewModelProvider;
        if (jalvoRoProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(AuthJalvoRoViewModel.class, jalvoRoProvider);
        ProviderFactory loginPinProvider = this.loginPinViewModelProvider;
        if (loginPinProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(AuthLoginPinViewModel.class, loginPinProvider);
        // The map goes through MapFactory and FeatureServiceProvider.create, and DoubleCheck
        // caches the resulting factory.
        viewModelFactory = dagger.internal.DoubleCheck.provider(FeatureServiceProvider.create(new MapFactory<>(map)));
    }

    @Override
    public final void injectJalvoRo(final AuthJalvoRoFragment esiaAuthWebStore) {
        esiaAuthWebStore.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void injectLogin(final AuthLoginFragment authLoginStore) {
        authLoginStore.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void injectLoginPin(final AuthLoginPinFragment authLoginPinStore) {
        // The session is read and checked first, so a null from getDictionary throws before either
        // fragment field is written.
        AuthSession session = appComponent.getDictionary();
        Preconditions.checkNotNullFromComponent(session);
        authLoginPinStore.sessionHolder = session;
        authLoginPinStore.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void injectEsia(final AuthEsiaFragment esiaAuthStore) {
        esiaAuthStore.viewModelFactory = viewModelFactory.get();
    }

    /**
     * Returns the Retrofit from getDepartmentsApi on each get(); only the cached AuthApi provider
     * uses it.
     */
    public static final class ScreenInfoProvider implements javax.inject.Provider {

        public final FeatureDependencies component;

        public ScreenInfoProvider(FeatureDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Retrofit screenInfo = component.getDepartmentsApi();
            Preconditions.checkNotNullFromComponent(screenInfo);
            return screenInfo;
        }

    }

    /**
     * Returns the TokenApi from getPreferences on each get(); only the repository provider uses
     * it.
     */
    public static final class DeviceInfoProvider implements javax.inject.Provider {

        public final FeatureDependencies component;

        public DeviceInfoProvider(FeatureDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            TokenApi tokenApi = component.getPreferences();
            Preconditions.checkNotNullFromComponent(tokenApi);
            return tokenApi;
        }

    }

    /**
     * Returns the UserService from getLogger on each get(); also used only by the repository
     * provider.
     */
    public static final class SessionProvider implements javax.inject.Provider {

        public final FeatureDependencies component;

        public SessionProvider(FeatureDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            UserService userService = component.getLogger();
            Preconditions.checkNotNullFromComponent(userService);
            return userService;
        }

    }

    /**
     * Returns the AuthSession from getDictionary on each get(), the same getter that
     * injectLoginPin calls directly.
     */
    public static final class StorageProvider implements javax.inject.Provider {

        public final FeatureDependencies component;

        public StorageProvider(FeatureDependencies component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            AuthSession session = component.getDictionary();
            Preconditions.checkNotNullFromComponent(session);
            return session;
        }

    }

}

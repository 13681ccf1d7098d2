/*
 * Wires the main screens' dependencies. The constructor wraps getters of the FeatureDependencies
 * and ComponentAccessor it receives in providers, builds one ServiceHistoryViewModelFactory from
 * them, and registers four view model providers keyed by view model class. MainActivity gets a
 * ViewModelFactory that is built once and then cached, while each fragment injection builds a
 * fresh factory over the same provider objects. The constructor must finish before any inject
 * method runs, because those methods read the provider fields it sets. Objects fetched straight
 * from the parent components are null-checked with Dagger's Preconditions on every injection and
 * are not cached here.
 */
package app.di.component;

import androidx.lifecycle.ViewModelProvider;

import app.auth.session.AuthSession;
import app.card.dependencies.ComponentAccessor;
import app.card.dependencies.FeatureDependencies;
import app.di.providers.ViewModelFactory;
import app.di2.MainPresenterFactory;
import app.main.state.MainSharedViewModel;
import app.network.api.InfoService;
import app.network.api.NewsService;
import app.network.api.PushService;
import app.network.api.TokenApi;
import app.notifications.ScreenViewModelProvider;
import app.settings.LinkStore;
import servicehistory.di.NotificationsApi;
import servicehistory.di.ServiceHistoryViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Retrofit;

import ru.valvaro.android.yanao.MainActivity;
import ru.valvaro.android.yanao.presentation.main.MainFragment;
import ru.valvaro.android.yanao.presentation.main.MainViewModel;
import ru.valvaro.android.yanao.presentation.notification_details.NotificationDetailsFragment;
import ru.valvaro.android.yanao.presentation.notification_details.NotificationDetailsViewModel;
import ru.valvaro.android.yanao.presentation.notifications.NotificationsFragment;
import ru.valvaro.android.yanao.presentation.notifications.NotificationsViewModel;
import ru.valvaro.android.yanao.presentation.test_settings.TestSettingsFragment;

public final class MainComponent implements MainInjector {
    public final FeatureDependencies appComponent;
    public final ComponentAccessor parentComponent;
    /**
     * The provider fields are public and non-final. The constructor assigns each one once, and
     * buildViewModelFactory and the inject methods only read them afterwards.
     */
    public MainPresenterFactory mainViewModelProvider;
    public javax.inject.Provider<MainSharedViewModel> firstViewModelProvider;
    public ScreenViewModelProvider notificationsViewModelProvider;
    public ScreenViewModelProvider notificationDetailsViewModelProvider;
    /**
     * Holds a NotificationsApi made by Retrofit.create. It is created on the first get() and that
     * same instance is returned after that.
     */
    public javax.inject.Provider<NotificationsApi> serviceProvider;
    /**
     * Holds the cached factory that injectMainActivity hands out; the fragment injections build
     * their own instead.
     */
    public javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Each nested wrapper is typed by what its get() returns. Every call fetches the value again
     * from the outer component and passes it to Preconditions.checkNotNullFromComponent before returning it.
     */
    public static final class ServiceProvider implements javax.inject.Provider<Retrofit> {
        public final FeatureDependencies appComponent;

        public ServiceProvider(FeatureDependencies featureDependencies) {
            this.appComponent = featureDependencies;
        }

        @Override
        public Retrofit get() {
            Retrofit retrofit = appComponent.getDepartmentsApi();
            dagger.internal.Preconditions.checkNotNullFromComponent(retrofit);
            return retrofit;
        }
    }

    public static final class SessionProvider implements javax.inject.Provider<PushService> {
        public final FeatureDependencies appComponent;

        public SessionProvider(FeatureDependencies featureDependencies) {
            this.appComponent = featureDependencies;
        }

        @Override
        public PushService get() {
            PushService pushService = appComponent.getRepository();
            dagger.internal.Preconditions.checkNotNullFromComponent(pushService);
            return pushService;
        }
    }

    public static final class RemoteDataProvider implements javax.inject.Provider<InfoService> {
        public final FeatureDependencies appComponent;

        public RemoteDataProvider(FeatureDependencies featureDependencies) {
            this.appComponent = featureDependencies;
        }

        @Override
        public InfoService get() {
            InfoService infoService = appComponent.getNavigator();
            dagger.internal.Preconditions.checkNotNullFromComponent(infoService);
            return infoService;
        }
    }

    public static final class StorageProvider implements javax.inject.Provider<NewsService> {
        public final FeatureDependencies appComponent;

        public StorageProvider(FeatureDependencies featureDependencies) {
            this.appComponent = featureDependencies;
        }

        @Override
        public NewsService get() {
            NewsService newsService = appComponent.getEventBus();
            dagger.internal.Preconditions.checkNotNullFromComponent(newsService);
            return newsService;
        }
    }

    public static final class ApiProvider implements javax.inject.Provider<TokenApi> {
        public final FeatureDependencies appComponent;

        public ApiProvider(FeatureDependencies featureDependencies) {
            this.appComponent = featureDependencies;
        }

        @Override
        public TokenApi get() {
            TokenApi tokenApi = appComponent.getPreferences();
            dagger.internal.Preconditions.checkNotNullFromComponent(tokenApi);
            return tokenApi;
        }
    }

    public static final class PreferencesProvider implements javax.inject.Provider<AuthSession> {
        public final FeatureDependencies appComponent;

        public PreferencesProvider(FeatureDependencies featureDependencies) {
            this.appComponent = featureDependencies;
        }

        @Override
        public AuthSession get() {
            AuthSession authSession = appComponent.getDictionary();
            dagger.internal.Preconditions.checkNotNullFromComponent(authSession);
            return authSession;
        }
    }

    public static final class ParentProvider implements javax.inject.Provider<LinkStore> {
        public final ComponentAccessor parentComponent;

        public ParentProvider(ComponentAccessor componentAccessor) {
            this.parentComponent = componentAccessor;
        }

        @Override
        public LinkStore get() {
            LinkStore linkStore = parentComponent.getRouter();
            dagger.internal.Preconditions.checkNotNullFromComponent(linkStore);
            return linkStore;
        }
    }

    public MainComponent(ComponentAccessor parentComponent, FeatureDependencies appComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        ServiceProvider serviceProvider = new ServiceProvider(appComponent);
        // DoubleCheck delays both the Retrofit lookup and the create call until first use and
        // guards them with a lock, so repeated or concurrent get() calls all receive one
        // NotificationsApi.
        this.serviceProvider = dagger.internal.DoubleCheck.provider(() -> serviceProvider.get().create(NotificationsApi.class));
        MainComponent mainComponent = this;
        SessionProvider sessionProvider = new SessionProvider(appComponent);
        RemoteDataProvider remoteDataProvider = new RemoteDataProvider(appComponent);
        StorageProvider storageProvider = new StorageProvider(appComponent);
        ApiProvider apiProvider = new ApiProvider(appComponent);
        // This must come after this.serviceProvider is assigned above, because the factory
        // receives the field's value at this moment. Moving the line earlier would pass it null.
        ServiceHistoryViewModelFactory serviceHistoryViewModelFactory = new ServiceHistoryViewModelFactory(sessionProvider, mainComponent.serviceProvider, remoteDataProvider, storageProvider, apiProvider);
        // This provider is not cached: every get() builds a new MainSharedViewModel around
        // whatever serviceHistoryViewModelFactory.get() returns at that moment.
        mainComponent.firstViewModelProvider = () -> new MainSharedViewModel(serviceHistoryViewModelFactory.get());
        ServiceHistoryViewModelFactory serviceHistoryViewModelFactory2 = serviceHistoryViewModelFactory;
        PreferencesProvider preferencesProvider = new PreferencesProvider(appComponent);
        ParentProvider parentProvider = new ParentProvider(parentComponent);
        mainComponent.mainViewModelProvider = new MainPresenterFactory(serviceHistoryViewModelFactory2, preferencesProvider, parentProvider);
        // The notifications and notification-details providers share the one
        // ServiceHistoryViewModelFactory and differ only in the int passed, 0 here and 1 below.
        ScreenViewModelProvider screenViewModelProvider = new ScreenViewModelProvider(serviceHistoryViewModelFactory2, 0);
        mainComponent.notificationsViewModelProvider = screenViewModelProvider;
        ServiceHistoryViewModelFactory serviceHistoryViewModelFactory3 = serviceHistoryViewModelFactory2;
        mainComponent.notificationDetailsViewModelProvider = new ScreenViewModelProvider(serviceHistoryViewModelFactory3, 1);
        // All four provider fields must be set by this point, since each requireNonNull below
        // throws NullPointerException with the message "provider" if one is still null. The
        // LinkedHashMap keeps the order of the put calls.
        LinkedHashMap providerMap = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        javax.inject.Provider<MainSharedViewModel> servicesFeatureProvider = mainComponent.firstViewModelProvider;
        Objects.requireNonNull(servicesFeatureProvider, "provider");
        providerMap.put(MainSharedViewModel.class, servicesFeatureProvider);
        MainPresenterFactory mainPresenterFactory = mainComponent.mainViewModelProvider;
        Objects.requireNonNull(mainPresenterFactory, "provider");
        providerMap.put(MainViewModel.class, mainPresenterFactory);
        ScreenViewModelProvider screenViewModelProvider2 = mainComponent.notificationsViewModelProvider;
        Objects.requireNonNull(screenViewModelProvider2, "provider");
        providerMap.put(NotificationsViewModel.class, screenViewModelProvider2);
        ScreenViewModelProvider screenViewModelProvider3 = mainComponent.notificationDetailsViewModelProvider;
        Objects.requireNonNull(screenViewModelProvider3, "provider");
        providerMap.put(NotificationDetailsViewModel.class, screenViewModelProvider3);
        app.di.MapFactory mapFactory = new app.di.MapFactory<>(providerMap);
        // SingleCheck builds the ViewModelFactory on the first get() and returns the cached one
        // afterwards, without the locking DoubleCheck uses.
        mainComponent.viewModelFactory = dagger.internal.SingleCheck.provider(() -> new ViewModelFactory((Map) mapFactory.get()));
    }

    // Builds a factory over the view model providers of the four main screens
    public ViewModelFactory buildViewModelFactory() {
        // Unlike the cached viewModelFactory field, each call allocates a new map and a new
        // factory. The providers placed in it are the same objects the constructor registered.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map.put(MainSharedViewModel.class, this.firstViewModelProvider);
        map.put(MainViewModel.class, this.mainViewModelProvider);
        map.put(NotificationsViewModel.class, this.notificationsViewModelProvider);
        map.put(NotificationDetailsViewModel.class, this.notificationDetailsViewModelProvider);
        // The four puts use distinct class keys, so the map holds four entries and is wrapped
        // read-only.
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new ViewModelFactory(viewModelProviders);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // Fields are set in order. A null LinkStore throws before anything is assigned, while a
        // null AuthSession leaves presenter and viewModelFactory already set.
        LinkStore linkStore = this.parentComponent.getRouter();
        dagger.internal.Preconditions.checkNotNullFromComponent(linkStore);
        mainActivity.presenter = linkStore;
        // Each activity injected by this component receives the same SingleCheck-cached factory.
        mainActivity.viewModelFactory = this.viewModelFactory.get();
        AuthSession authSession = this.appComponent.getDictionary();
        dagger.internal.Preconditions.checkNotNullFromComponent(authSession);
        mainActivity.sessionHolder = authSession;
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
        // Each fragment gets its own factory from buildViewModelFactory rather than the cached
        // one, and the session is looked up again on every call.
        mainFragment.viewModelFactory = buildViewModelFactory();
        AuthSession authSession = this.appComponent.getDictionary();
        dagger.internal.Preconditions.checkNotNullFromComponent(authSession);
        mainFragment.sessionHolder = authSession;
    }

    @Override
    public void injectNotificationDetailsFragment(NotificationDetailsFragment notificationDetailsFragment) {
        notificationDetailsFragment.viewModelFactory = buildViewModelFactory();
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
        notificationsFragment.viewModelFactory = buildViewModelFactory();
    }

    @Override
    public void injectTestSettingsFragment(TestSettingsFragment testSettingsFragment) {
        // Only the session is injected here; this fragment receives no view model factory.
        AuthSession authSession = this.appComponent.getDictionary();
        dagger.internal.Preconditions.checkNotNullFromComponent(authSession);
        testSettingsFragment.sessionHolder = authSession;
    }
}

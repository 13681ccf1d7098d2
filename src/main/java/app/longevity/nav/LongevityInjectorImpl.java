/*
 * Wires the longevity feature's dependency graph and hands its results to three fragments. The
 * constructor builds providers in dependency order, with each one wrapping providers created
 * earlier, starting from the Retrofit and TokenApi values taken from FeatureDependencies. The
 * three view model providers are then collected into a class-keyed map behind one cached
 * ViewModelProvider.Factory. The navigate methods only read that shared field, so they are meant
 * to be called after construction.
 */
package app.longevity.nav;

import androidx.lifecycle.ViewModelProvider;

import app.network.api.TokenApi;
import app.card.dependencies.ComponentAccessor;
import app.card.dependencies.FeatureDependencies;
import retrofit2.Retrofit;
import app.di.MapFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import longevity.LongevityHistorySource;
import javax.inject.Provider;
import app.longevity.LongevityApi;
import app.di.providers.FeatureApiProvider;
import app.di.providers.FeatureRepositoryProvider;
import app.di.providers.FeatureServiceProvider;
import app.di.providers.LazyDelegateProvider;
import app.settings.LinkStore;
import app.longevity2.LongevityDataSource;
import longevity3.LongevityStatusChangeSource;
import dagger.internal.Preconditions;
import dagger.internal.DaggerCollections;

import java.util.LinkedHashMap;

import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectFragment;
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectViewModel;
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroFragment;
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroViewModel;
import ru.valvaro.android.feature_longevity.presentation.main.LongevityHistoryViewModel;
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainFragment;

public final class LongevityInjectorImpl implements LongevityNavigator {

    /**
     * Kept so navigateToMain can fetch the router on each call; the constructor itself never reads
     * it.
     */
    public final ComponentAccessor appComponent;

    public Provider<ViewModelProvider.Factory> viewModelFactory;
    public Provider<LongevityApi> repositoryProvider;
    public LazyDelegateProvider useCaseFactory;
    public Provider<LongevityHistorySource> interactorProvider;
    public FeatureRepositoryProvider connectPresenterProvider;
    public Provider<LongevityStatusChangeSource> gatewayProvider;
    public FeatureApiProvider connectFactory;
    public Provider<LongevityDataSource> historyProvider;
    public FeatureServiceProvider disconnectPresenterProvider;

    public LongevityInjectorImpl(ComponentAccessor appComponent,
                                 FeatureDependencies featureDependencies) {
        this.appComponent = appComponent;
        // SingleCheck caches the first Retrofit-backed value so later get() calls reuse it; this
        // provider must be assigned before useCaseFactory, which takes it as input.
        this.repositoryProvider = SingleCheck.provider(
                new FeatureApiProvider(new AppSettingsProvider(featureDependencies), 21));
        this.useCaseFactory = new LazyDelegateProvider(repositoryProvider, new ContextProvider(featureDependencies), 9);
        // DoubleCheck caches the first value, so every get() on interactorProvider returns one
        // instance for the life of this injector.
        this.interactorProvider = DoubleCheck.provider(
                new FeatureApiProvider(useCaseFactory, 22));
        this.connectPresenterProvider = new FeatureRepositoryProvider(interactorProvider, 20);
        // gatewayProvider and historyProvider are cached with DoubleCheck in the same way, while
        // the view model providers built on them (connectFactory, disconnectPresenterProvider) are
        // not wrapped in any cache.
        this.gatewayProvider = DoubleCheck.provider(
                new FeatureRepositoryProvider(useCaseFactory, 19));
        this.connectFactory = new FeatureApiProvider(gatewayProvider, 23);
        this.historyProvider = DoubleCheck.provider(
                new FeatureServiceProvider(useCaseFactory, 13));
        this.disconnectPresenterProvider = new FeatureServiceProvider(historyProvider, 14);
        // Maps each view model class to the provider that creates it
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        // Each map entry is null-checked before insertion and throws NullPointerException with the
        // message "provider", so the map never holds a null provider.
        if (this.connectPresenterProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(LongevityHistoryViewModel.class, this.connectPresenterProvider);
        if (this.connectFactory == null) {
            throw new NullPointerException("provider");
        }
        map.put(LongevityConnectViewModel.class, this.connectFactory);
        if (this.disconnectPresenterProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(LorvaTroViewModel.class, this.disconnectPresenterProvider);
        // The factory is built from the three-entry map and cached by SingleCheck, so the navigate
        // methods share one factory instance.
        this.viewModelFactory = SingleCheck.provider(
                FeatureServiceProvider.create(new MapFactory<>(map)));
    }

    @Override
    public final void navigateToDisconnect(LorvaTroFragment fragment) {
        // Injects only the shared factory; LorvaTroViewModel is one of the three keys in the map
        // built by the constructor.
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void navigateToConnect(LongevityConnectFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void navigateToMain(LongevityMainFragment fragment) {
        // The router is fetched from the app component on every call rather than cached;
        // checkNotNull throws NullPointerException on null before any fragment field is set.
        LinkStore router = appComponent.getRouter();
        Preconditions.checkNotNull(router);
        fragment.appLinks = router;
        fragment.viewModelFactory = viewModelFactory.get();
    }

    public static final class AppSettingsProvider implements Provider<Retrofit> {
        public final FeatureDependencies appDependency;

        public AppSettingsProvider(FeatureDependencies appDependency) {
            this.appDependency = appDependency;
        }

        @Override
        public final Retrofit get() {
            // Reads the Retrofit from the dependencies on each call; checkNotNull throws
            // NullPointerException on null, so this provider never returns null.
            Retrofit departmentsApi = appDependency.getDepartmentsApi();
            Preconditions.checkNotNull(departmentsApi);
            return departmentsApi;
        }
    }

    public static final class ContextProvider implements Provider<TokenApi> {
        public final FeatureDependencies appDependency;

        public ContextProvider(FeatureDependencies appDependency) {
            this.appDependency = appDependency;
        }

        @Override
        public final TokenApi get() {
            // Same pattern as AppSettingsProvider: reads the TokenApi through getPreferences on
            // each call and throws NullPointerException on null.
            TokenApi tokenApi = appDependency.getPreferences();
            Preconditions.checkNotNull(tokenApi);
            return tokenApi;
        }
    }
}

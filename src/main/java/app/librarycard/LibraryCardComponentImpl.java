/*
 * Wires the library-card screens to their view-model factories and router, using a parent accessor
 * and a FeatureDependencies source. The constructor builds one chain of providers: a Retrofit
 * instance from the dependencies feeds a cached API provider. That provider, together with a
 * TokenApi from the same dependencies, feeds a single cached repository shared by all four
 * view-model providers. Those providers are mapped by view-model class into a cached
 * ViewModelProvider.Factory. Each inject method then assigns one field of one fragment type,
 * reading state set up in the constructor.
 */
package app.librarycard;

import androidx.lifecycle.ViewModelProvider;

import app.card.dependencies.ComponentAccessor;
import app.card.dependencies.FeatureDependencies;
import app.di.MapFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import app.di.factory.ProviderFactory;
import app.di.providers.FeatureApiProvider;
import app.di.providers.FeatureRepositoryProvider;
import app.di.providers.FeatureServiceProvider;
import app.di.providers.ViewModelFactory;
import retrofit2.Retrofit;
import app.settings.LinkStore;
import app.network.api.TokenApi;
import dagger.internal.Preconditions;
import dagger.internal.DaggerCollections;

import libraryCard.data.LibraryCardApi;
import libraryCard.data.LibraryCardRepository;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.valvaro.android.feature_library_card.presentation.accept_to_connect.LibraryCardAcceptToConnectFragment;
import ru.valvaro.android.feature_library_card.presentation.debt.LibraryCardDebtViewModel;
import ru.valvaro.android.feature_library_card.presentation.debt.LibraryCardDebtListFragment;
import ru.valvaro.android.feature_library_card.presentation.history.LibraryCardHistoryFragment;
import ru.valvaro.android.feature_library_card.presentation.history.LibraryCardHistoryViewModel;
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainFragment;
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainViewModel;
import ru.valvaro.android.feature_library_card.presentation.send_request.LibraryCardSendRequestFragment;
import ru.valvaro.android.feature_library_card.presentation.send_request.LibraryCardSendRequestViewModel;

public final class LibraryCardComponentImpl implements LibraryCardFragmentInjector {
    /**
     * Used here only to fetch the router handed to the accept-to-connect fragment.
     */
    public final ComponentAccessor parentComponent;
    public Provider<LibraryCardApi> libraryCardApiProvider;
    public Provider<LibraryCardRepository> libraryCardRepositoryProvider;
    public FeatureServiceProvider mainViewModelProvider;
    public FeatureApiProvider sendRequestViewModelProvider;
    public FeatureApiProvider historyViewModelProvider;
    public FeatureApiProvider debtViewModelProvider;
    /**
     * SingleCheck keeps the first factory built, so the main and send-request fragments receive
     * the same factory object within this component.
     */
    public Provider<ViewModelProvider.Factory> viewModelFactory;

    public LibraryCardComponentImpl(ComponentAccessor parentComponent, FeatureDependencies apiProvider) {
        this.parentComponent = parentComponent;
        ApiProvider apiProvider2 = new ApiProvider(apiProvider);
        // SingleCheck wraps the API source so it is created once per component. The wrapper is
        // both kept in libraryCardApiProvider and handed on as the repository's first input.
        Provider session = libraryCardApiProvider = SingleCheck.provider(new FeatureRepositoryProvider(apiProvider2, 17));
        DatabaseProvider preferences = new DatabaseProvider(apiProvider);
        // DoubleCheck gives thread-safe caching, so each view-model provider built below gets the
        // same repository instance.
        Provider provider = DoubleCheck.provider(new ProviderFactory(session, preferences, 2));
        libraryCardRepositoryProvider = provider;
        // Each view-model provider has two layers: an inner provider fed by the repository,
        // wrapped by the outer one that is stored in the field.
        FeatureRepositoryProvider mainSource = new FeatureRepositoryProvider(provider, 18);
        mainViewModelProvider = new FeatureServiceProvider(mainSource, 12);
        FeatureServiceProvider sendRequestSource = new FeatureServiceProvider(provider, 11);
        sendRequestViewModelProvider = new FeatureApiProvider(sendRequestSource, 18);
        FeatureApiProvider historySource = new FeatureApiProvider(provider, 15);
        this.historyViewModelProvider = new FeatureApiProvider(historySource, 17);
        FeatureServiceProvider debtSource = new FeatureServiceProvider(provider, 10);
        this.debtViewModelProvider = new FeatureApiProvider(debtSource, 16);
        // Keys are view-model classes and values are their providers. The LinkedHashMap keeps
        // insertion order.
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        FeatureServiceProvider mainProvider = mainViewModelProvider;
        if (mainProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(LibraryCardMainViewModel.class, mainProvider);
        FeatureApiProvider sendRequestProvider = sendRequestViewModelProvider;
        if (sendRequestProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(LibraryCardSendRequestViewModel.class, sendRequestProvider);
        FeatureApiProvider historyProvider = this.historyViewModelProvider;
        if (historyProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(LibraryCardHistoryViewModel.class, historyProvider);
        FeatureApiProvider debtProvider = this.debtViewModelProvider;
        if (debtProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(LibraryCardDebtViewModel.class, debtProvider);
        // The map becomes the factory's lookup table, and SingleCheck makes later get calls return
        // the first factory built.
        viewModelFactory = SingleCheck.provider(FeatureServiceProvider.create(new MapFactory<>(map)));
    }

    @Override
    public void injectDebtList(LibraryCardDebtListFragment librarycarddebtlistfragment) {
        // Unlike main and send-request, the debt list gets a new ViewModelFactory on each
        // injection, built over the same four providers.
        librarycarddebtlistfragment.viewModelFactory = createDebtViewModelFactoryMap();
    }

    @Override
    public void injectSendRequest(LibraryCardSendRequestFragment librarycardsendrequestfragment) {
        // Assigns the cached factory built in the constructor.
        librarycardsendrequestfragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public void injectAcceptToConnect(LibraryCardAcceptToConnectFragment libraryCardAcceptToConnectFragment) {
        LinkStore router = this.parentComponent.getRouter();
        // Throws NullPointerException if the parent supplies no router, before the fragment field
        // is assigned.
        Preconditions.checkNotNull(router);
        libraryCardAcceptToConnectFragment.appLinks = router;
    }

    @Override
    public void injectHistory(LibraryCardHistoryFragment librarycardhistoryFragment) {
        // Reuses the debt-list builder, so the history fragment also gets a fresh factory holding
        // all four view-model providers.
        librarycardhistoryFragment.viewModelFactory = createDebtViewModelFactoryMap();
    }

    @Override
    public void injectMain(LibraryCardMainFragment librarycardmainfragment) {
        librarycardmainfragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Each call puts the current four provider fields into a new map and wraps it in an
     * unmodifiable view.
     */
    public final ViewModelFactory createDebtViewModelFactoryMap() {
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
        map.put(LibraryCardMainViewModel.class, mainViewModelProvider);
        map.put(LibraryCardSendRequestViewModel.class, sendRequestViewModelProvider);
        map.put(LibraryCardHistoryViewModel.class, historyViewModelProvider);
        map.put(LibraryCardDebtViewModel.class, debtViewModelProvider);
        return new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }

    /**
     * Returns the TokenApi from the dependencies' getPreferences on each get, with no caching of
     * its own. It feeds the repository provider.
     */
    public static final class DatabaseProvider implements Provider {
        public final FeatureDependencies apiProvider;

        public DatabaseProvider(FeatureDependencies apiProvider) {
            this.apiProvider = apiProvider;
        }

        @Override
        public final Object get() {
            TokenApi preferences = this.apiProvider.getPreferences();
            Preconditions.checkNotNull(preferences);
            return preferences;
        }
    }

    /**
     * Returns the Retrofit from getDepartmentsApi on each get. Caching happens downstream, in the
     * SingleCheck around the provider it feeds.
     */
    public static final class ApiProvider implements Provider {
        public final FeatureDependencies apiProvider;

        public ApiProvider(FeatureDependencies apiProvider) {
            this.apiProvider = apiProvider;
        }

        @Override
        public final Object get() {
            Retrofit departmentsApi = this.apiProvider.getDepartmentsApi();
            Preconditions.checkNotNull(departmentsApi);
            return departmentsApi;
        }
    }
}

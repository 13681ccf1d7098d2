/*
 * Builds a provider graph from a FeatureDependencies object and gives one shared
 * ViewModelProvider.Factory to six fragment types. The constructor runs in a fixed order because
 * each step reads fields set by an earlier one. The two dependency adapters feed
 * certificatesProvider, which feeds the scoped transactionsProvider. Six per-ViewModel providers
 * all wrap transactionsProvider, and a class-keyed map of those six becomes the factory held in
 * filterProvider. Each inject method only assigns filterProvider.get() to the fragment's
 * viewModelFactory field, so the constructor must have returned before any fragment is injected.
 */
package app.certificates.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

import certificates.CertificatesRepository;

import retrofit2.Retrofit;

import app.certificates3.CertificatesApi;

import app.card.dependencies.FeatureDependencies;

import app.di.DoubleCheck;
import app.di.MapFactory;
import app.di.SingleCheck;

import app.network.api.TokenApi;

import app.di.providers.FeatureApiProvider;
import app.di.providers.FeatureRepositoryProvider;
import app.di.providers.FeatureServiceProvider;
import app.di.providers.LazyDelegateProvider;

import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListFragment;
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListFragment;
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListViewModel;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListFragment;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListViewModel;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListFragment;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListViewModel;
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment;
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterViewModel;
import ru.valvaro.android.feature_certificates.presentation.main.CertificatesListFragment;

public final class CertificatesComponent implements CertificatesFragmentInjector {
    /**
     * Wrapped in SingleCheck, so the first get() result is stored and later calls return it
     * without rerunning the FeatureApiProvider.
     */
    public javax.inject.Provider<CertificatesApi> certificatesProvider;
    /**
     * DoubleCheck-wrapped, so its value is created once under a lock and the same instance reaches
     * all six ViewModel providers built from it.
     */
    public javax.inject.Provider<CertificatesRepository> transactionsProvider;
    public FeatureRepositoryProvider goodsProvider;
    public FeatureRepositoryProvider certificatesFilterProvider;
    public FeatureServiceProvider goodsServiceProvider;
    public FeatureApiProvider transactionsListProvider;
    public FeatureRepositoryProvider transactionsCommonProvider;
    public FeatureApiProvider statusesProvider;
    /**
     * Holds the factory that every inject method hands out; SingleCheck makes inject calls after
     * the first receive the same factory object.
     */
    public javax.inject.Provider<ViewModelProvider.Factory> filterProvider;

    public CertificatesComponent(final FeatureDependencies dependencies) {
        // Adapter that reads Retrofit from dependencies on each get(); only certificatesProvider
        // consumes it.
        InfoDependencyProvider infoDependencyProvider = new InfoDependencyProvider(dependencies);
        this.certificatesProvider = SingleCheck.provider(new FeatureApiProvider(infoDependencyProvider, 6));

        // Adapter that reads the TokenApi from dependencies.getPreferences(); it is combined with
        // certificatesProvider in the LazyDelegateProvider below.
        FilterDependencyProvider filterDependencyProvider = new FilterDependencyProvider(dependencies);
        this.transactionsProvider = DoubleCheck.wrap(new FeatureRepositoryProvider(
                new LazyDelegateProvider(certificatesProvider, filterDependencyProvider, 4), 7));
        // The next six providers all wrap the same scoped transactionsProvider and differ only in
        // provider class and integer argument; each is keyed to one ViewModel class in the map
        // below.
        this.goodsProvider = new FeatureRepositoryProvider(this.transactionsProvider, 10);
        this.certificatesFilterProvider = new FeatureRepositoryProvider(this.transactionsProvider, 9);
        this.goodsServiceProvider = new FeatureServiceProvider(this.transactionsProvider, 5);
        this.transactionsListProvider = new FeatureApiProvider(this.transactionsProvider, 8);
        this.transactionsCommonProvider = new FeatureRepositoryProvider(this.transactionsProvider, 8);
        this.statusesProvider = new FeatureApiProvider(this.transactionsProvider, 7);

        // Sized for the six entries put next; the builder's LinkedHashMap keeps them in insertion
        // order.
        MapFactory.Builder builder = new MapFactory.Builder(6);
        // Keys are the ViewModel classes; goodsProvider backs CertificatesListViewModel, while
        // goodsServiceProvider backs GoodsListViewModel.
        builder.put(ru.valvaro.android.feature_certificates.presentation.main.CertificatesListViewModel.class, this.goodsProvider);
        builder.put(CertificatesFilterViewModel.class, this.certificatesFilterProvider);
        builder.put(ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListViewModel.class, this.goodsServiceProvider);
        builder.put(TransactionsListViewModel.class, this.transactionsListProvider);
        builder.put(TransactionsCommonListViewModel.class, this.transactionsCommonProvider);
        builder.put(StatusesListViewModel.class, this.statusesProvider);
        // FeatureServiceProvider.create receives the built map of six class-to-provider entries,
        // and the SingleCheck wrapper caches the resulting factory.
        this.filterProvider = SingleCheck.provider(FeatureServiceProvider.create(builder.build()));
    }

    /**
     * All six inject methods do the same thing: they overwrite the fragment's viewModelFactory
     * with filterProvider.get() and inject no other field.
     */
    @Override
    public final void injectCertificatesFilterListFragment(CertificatesFilterListFragment certificatesFilterListFragment) {
        certificatesFilterListFragment.viewModelFactory = this.filterProvider.get();
    }

    @Override
    public final void injectTransactionsCommonListFragment(TransactionsCommonListFragment transactionsCommonListFragment) {
        transactionsCommonListFragment.viewModelFactory = this.filterProvider.get();
    }

    @Override
    public final void injectTransactionsListFragment(TransactionsListFragment transactionsListFragment) {
        transactionsListFragment.viewModelFactory = this.filterProvider.get();
    }

    @Override
    public final void injectGoodsListFragment(GoodsListFragment goodsListFragment) {
        goodsListFragment.viewModelFactory = this.filterProvider.get();
    }

    @Override
    public final void injectStatusesListFragment(StatusesListFragment statusesListFragment) {
        statusesListFragment.viewModelFactory = this.filterProvider.get();
    }

    @Override
    public final void injectCertificatesListFragment(CertificatesListFragment certificatesListFragment) {
        certificatesListFragment.viewModelFactory = this.filterProvider.get();
    }

    /**
     * Exposes getPreferences() as a raw provider; a null from the dependency makes
     * Preconditions.checkNotNullFromComponent throw.
     */
    public static final class FilterDependencyProvider implements javax.inject.Provider {
        public final FeatureDependencies dependency;

        public FilterDependencyProvider(FeatureDependencies featureDependencies) {
            this.dependency = featureDependencies;
        }

        @Override
        public final Object get() {
            TokenApi tokenApi = this.dependency.getPreferences();
            Preconditions.checkNotNullFromComponent(tokenApi);
            return tokenApi;
        }
    }

    /**
     * Exposes getDepartmentsApi() as a raw provider of Retrofit and applies the same null check as
     * FilterDependencyProvider.
     */
    public static final class InfoDependencyProvider implements javax.inject.Provider {
        public final FeatureDependencies dependency;

        public InfoDependencyProvider(FeatureDependencies featureDependencies) {
            this.dependency = featureDependencies;
        }

        @Override
        public final Object get() {
            Retrofit departmentsApi = this.dependency.getDepartmentsApi();
            Preconditions.checkNotNullFromComponent(departmentsApi);
            return departmentsApi;
        }
    }
}

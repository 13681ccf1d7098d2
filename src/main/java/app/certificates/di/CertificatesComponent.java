package app.certificates.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import certificates.CertificatesRepository;
import certificates.CertificatesRepositoryImpl;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import app.certificates3.CertificatesApi;

import app.card.dependencies.FeatureDependencies;


import app.network.api.TokenApi;

import app.di.providers.ViewModelFactory;

import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListFragment;
import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListViewModel;
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListFragment;
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListViewModel;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListFragment;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListViewModel;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListFragment;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListViewModel;
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment;
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterViewModel;
import ru.valvaro.android.feature_certificates.presentation.main.CertificatesListFragment;
import ru.valvaro.android.feature_certificates.presentation.main.CertificatesListViewModel;

/**
 * Builds the certificates provider graph once per component. Every fragment is given the factory
 * from filterProvider.
 */
public final class CertificatesComponent implements CertificatesFragmentInjector {
    public javax.inject.Provider<CertificatesApi> certificatesProvider;
    public javax.inject.Provider<CertificatesRepository> transactionsProvider;
    public javax.inject.Provider<ViewModelProvider.Factory> filterProvider;

    public CertificatesComponent(final FeatureDependencies dependencies) {
        InfoDependencyProvider infoDependencyProvider = new InfoDependencyProvider(dependencies);
        // Cached after the first get.
        this.certificatesProvider = DoubleCheck.provider(() -> ((Retrofit) infoDependencyProvider.get()).create(CertificatesApi.class));

        FilterDependencyProvider filterDependencyProvider = new FilterDependencyProvider(dependencies);
        // A locked single instance per component, shared by the six view models below.
        this.transactionsProvider = DoubleCheck.provider(() -> new CertificatesRepositoryImpl(
                new app.certificates3.CertificatesRepositoryImpl(certificatesProvider.get(), (TokenApi) filterDependencyProvider.get())));

        Map<Class<?>, javax.inject.Provider<?>> viewModels = new HashMap<>();
        viewModels.put(CertificatesListViewModel.class, () -> new CertificatesListViewModel(transactionsProvider.get()));
        viewModels.put(CertificatesFilterViewModel.class, () -> new CertificatesFilterViewModel(transactionsProvider.get()));
        viewModels.put(GoodsListViewModel.class, () -> new GoodsListViewModel(transactionsProvider.get()));
        viewModels.put(TransactionsListViewModel.class, () -> new TransactionsListViewModel(transactionsProvider.get()));
        viewModels.put(TransactionsCommonListViewModel.class, () -> new TransactionsCommonListViewModel(transactionsProvider.get()));
        viewModels.put(StatusesListViewModel.class, () -> new StatusesListViewModel(transactionsProvider.get()));
        // After the first call all injectors receive the same cached factory.
        this.filterProvider = DoubleCheck.provider(() -> new ViewModelFactory(viewModels));
    }

    @Override
    public final void injectCertificatesFilterListFragment(CertificatesFilterListFragment certificatesFilterListFragment) {
        // Each injector only assigns viewModelFactory, and every fragment type receives the same
        // filterProvider result.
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
     * Not cached: it calls getPreferences on every get and returns the TokenApi it gets back.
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
     * Not cached: it calls getDepartmentsApi on every get.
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

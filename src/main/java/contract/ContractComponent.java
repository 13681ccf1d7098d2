/*
 * Builds the contract feature's provider graph by hand, in Dagger style, and fills the
 * viewModelFactory field of three fragments. The constructor chains sources: Retrofit and TokenApi
 * read from FeatureDependencies feed a cached ContractApi provider and a double-checked
 * ContractsRepository provider, and two view-model providers are made from these. Those two and a
 * static factory instance are keyed by view-model class in one map, which is wrapped as a single
 * cached ViewModelProvider.Factory. The inject methods only read that factory, so each needs a
 * fully constructed component.
 */
package contract;

import androidx.lifecycle.ViewModelProvider;

import app.card.dependencies.FeatureDependencies;

import app.di.providers.FeatureApiProvider;
import app.di.providers.FeatureRepositoryProvider;
import app.di.providers.FeatureServiceProvider;

import app.di.factory.ProviderFactory;

import dagger.internal.Preconditions;
import dagger.internal.DaggerCollections;

import javax.inject.Provider;

import contracts.ContractApi;

import contracts2.ContractsRepository;

import retrofit2.Retrofit;

import java.util.LinkedHashMap;

import representatives.RepresentativesViewModelFactory;

import ru.valvaro.android.feature_contract.presentation.details.ContractDetailFragment;
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailsViewModel;
import ru.valvaro.android.feature_contract.presentation.main.ContractListFragment;
import ru.valvaro.android.feature_contract.presentation.main.ContractViewModel;
import ru.valvaro.android.feature_contract.presentation.representatives.ContractRepresentativesFragment;
import ru.valvaro.android.feature_contract.presentation.representatives.RepresentativesViewModel;

import app.network.api.TokenApi;

public final class ContractComponent implements ContractFragmentInjector {
    public Provider<ContractApi> listViewModelProvider;
    /**
     * DoubleCheck builds the repository lazily and at most once per component, even across
     * threads; both view-model providers below draw from it.
     */
    public Provider<ContractsRepository> contractListProvider;
    /**
     * Registered for ContractViewModel in the factory map; it is not scoped, unlike the repository
     * provider it reads.
     */
    public FeatureRepositoryProvider detailsProvider;
    /**
     * Registered for ContractDetailsViewModel; it is also built over the repository provider and
     * left unscoped.
     */
    public FeatureApiProvider representativesProvider;
    /**
     * Set only at the end of a successful constructor run; all three inject methods read it.
     */
    public Provider<ViewModelProvider.Factory> viewModelFactory;

    public ContractComponent(FeatureDependencies featureDependencies) {
        ContractDataProvider dataProvider = new ContractDataProvider(featureDependencies);
        // The same SingleCheck-cached provider is stored in the field and passed on to
        // ProviderFactory, so the repository chain shares one ContractApi source.
        Provider apiProvider = this.listViewModelProvider = dagger.internal.SingleCheck.provider(new FeatureApiProvider(dataProvider, 12));
        ContractServiceProvider contractServiceProvider = new ContractServiceProvider(featureDependencies);
        // Pairs the cached API provider with the TokenApi source; the DoubleCheck repository
        // provider is layered on top.
        ProviderFactory preferencesProvider = new ProviderFactory(apiProvider, contractServiceProvider, 1);
        Provider repositoryProvider = dagger.internal.DoubleCheck.provider(new FeatureRepositoryProvider(preferencesProvider, 13));
        this.contractListProvider = repositoryProvider;
        this.detailsProvider = new FeatureRepositoryProvider(repositoryProvider, 14);
        this.representativesProvider = new FeatureApiProvider(repositoryProvider, 13);
        // Sized for exactly the three view-model classes put below; LinkedHashMap keeps their
        // insertion order.
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        FeatureRepositoryProvider listProvider = this.detailsProvider;
        if (listProvider != null) {
            map.put(ContractViewModel.class, listProvider);
            FeatureApiProvider detailProvider = this.representativesProvider;
            if (detailProvider != null) {
                map.put(ContractDetailsViewModel.class, detailProvider);
                // This entry uses a static factory instance rather than a provider built in this
                // constructor.
                map.put(RepresentativesViewModel.class, RepresentativesViewModelFactory.InstanceHolder.INSTANCE);
                // MapFactory exposes the class-to-provider map, and SingleCheck caches the
                // ViewModelProvider.Factory made from it.
                this.viewModelFactory = dagger.internal.SingleCheck.provider(FeatureServiceProvider.create(new app.di.MapFactory<>(map)));
                return;
            }
            throw new NullPointerException("provider");
        }
        throw new NullPointerException("provider");
    }

    @Override
    public final void injectContractList(ContractListFragment contractListFragment) {
        // After the first get(), SingleCheck returns its cached factory, so the three fragment
        // types normally share one instance.
        contractListFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectContractRepresentatives(ContractRepresentativesFragment contractRepresentativesFragment) {
        contractRepresentativesFragment.viewModelFactory = this.viewModelFactory.get();
    }

    @Override
    public final void injectContractDetail(ContractDetailFragment contractDetailFragment) {
        contractDetailFragment.viewModelFactory = this.viewModelFactory.get();
    }

    /**
     * Each get() asks FeatureDependencies again and passes the result through Preconditions.checkNotNullFromComponent
     * before returning it.
     */
    public static final class ContractDataProvider implements Provider {
        /**
         * Queried afresh on every get(); caching comes only from the SingleCheck wrapper the
         * constructor puts around FeatureApiProvider.
         */
        public final FeatureDependencies dataSource;

        public ContractDataProvider(FeatureDependencies featureDependencies) {
            this.dataSource = featureDependencies;
        }

        @Override
        public final Object get() {
            Retrofit provideDataSource = this.dataSource.getDepartmentsApi();
            Preconditions.checkNotNullFromComponent(provideDataSource);
            return provideDataSource;
        }
    }

    /**
     * Reads the TokenApi from FeatureDependencies.getPreferences on each get() and, through
     * Preconditions.checkNotNullFromComponent, throws instead of returning null.
     */
    public static final class ContractServiceProvider implements Provider {
        public final FeatureDependencies serviceSource;

        public ContractServiceProvider(FeatureDependencies featureDependencies) {
            this.serviceSource = featureDependencies;
        }

        @Override
        public final Object get() {
            TokenApi provideService = this.serviceSource.getPreferences();
            Preconditions.checkNotNullFromComponent(provideService);
            return provideService;
        }
    }
}

/*
 * Builds one of thirty kinds of feature object, picked by the index fixed at construction, from
 * the single dependency its provider yields. Most branches call provider.get() once per get()
 * call, cast the value and return a new object or a Retrofit-created service; nothing is cached
 * here. Index 2 is the exception: it never queries the provider and instead passes a dagger.Lazy
 * handle to LazyDependency. Several inputs here are built by FeatureApiProvider or
 * FeatureServiceProvider, and some outputs are inputs there, so the three factories must be wired
 * with matching indices.
 */
package app.di.providers;

import app.network.api.NewsService;
import app.network.api.TokenApi;
import dagger.internal.Preconditions;
import card.management.repository.CardDataSourceImpl;
import cardmanagement.CardRepository;
import app.cards.data.CardsDataSourceImpl;
import certificates.CertificatesRepository;
import certificates.CertificatesRepositoryImpl;
import children.ChildrenRepository;
import contracts.ContractRepository;
import contracts2.ContractsRepository;
import contracts2.ContractsRepositoryImpl;
import deferred.LazyDependency;
import discount.DiscountApi;
import sysalin.data.MfcApi;
import retrofit2.Retrofit;
import java.util.Objects;
import libraryCard.data.LibraryCardApi;
import libraryCard.data.LibraryCardRepository;
import app.library.card.LibraryCardStatusSourceImpl;
import app.longevity.LongevityRepository;
import longevity.LongevityHistorySource;
import longevity3.LongevityStatusChangeSourceImpl;
import news.PagingSourceProvider;
import news2.NewsSourceImpl;
import kotlin.jvm.internal.Intrinsics;
import profile.ProfileApi;
import profile.ProfileRepository;
import app.qr.data.QrCodeApi;
import repositories.RepositoryHolderValidated;
import norbenor.RepositoryWrapper;
import app.profile.data.ProfileRepresentativesSourceImpl;
import valralin.ServiceHistoryDataSource;
import services2.ServiceHolder;
import services.data.ServicesApi;
import data.repository.SimpleRequestRepository;
import user.form.UserFormStore;
import app.wrap.CardResponseWrapper;
import app.wrap.CardStateWrapper;
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoViewModel;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListViewModel;
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterViewModel;
import ru.valvaro.android.feature_certificates.presentation.main.CertificatesListViewModel;
import ru.valvaro.android.feature_children.presentation.child.ChildMenuViewModel;
import ru.valvaro.android.feature_contract.presentation.main.ContractViewModel;
import ru.valvaro.android.feature_longevity.presentation.main.LongevityHistoryViewModel;
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryViewModel;
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListViewModel;
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateViewModel;

public final class FeatureRepositoryProvider implements dagger.internal.Factory {
    /**
     * Selects the switch branch in get(); being final, it fixes one kind of result per instance.
     */
    public final int index;
    /**
     * Supplies the one dependency each branch reads; its value must match the cast the chosen
     * branch makes.
     */
    public final javax.inject.Provider provider;

    public FeatureRepositoryProvider(javax.inject.Provider provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = this.index;
        javax.inject.Provider provider = this.provider;
        switch (i) {
            case 0: {
                // Retrofit branches here and at indices 1, 15, 16, 17, 22, 26 and the default
                // share one pattern: named null check on Retrofit, retrofit.create for the
                // interface, then a null check on the created service.
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                NewsService newsService = retrofit.create(NewsService.class);
                Preconditions.checkNotNullFromProvides(newsService);
                return newsService;
            }
            case 1: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                TokenApi tokenApi = retrofit.create(TokenApi.class);
                Preconditions.checkNotNullFromProvides(tokenApi);
                return tokenApi;
            }
            case 2: {
                // Reading the static field makes sure its class is initialized.
                Object uninitialized = app.di.DoubleCheck.UNINITIALIZED;
                // Reuses provider if it already has type dagger.Lazy, and wraps it otherwise.
                // requireNonNull throws NullPointerException when provider is null.
                dagger.Lazy lazy = provider instanceof dagger.Lazy ? (dagger.Lazy) provider : new app.di.DoubleCheck<>(Objects.requireNonNull(provider));
                // The provider is not queried by this branch, and each get() call wraps it in a
                // new DoubleCheck unless it already has type dagger.Lazy.
                return new LazyDependency(lazy);
            }
            case 3: {
                CardRepository cardRepository = (CardRepository) provider.get();
                Intrinsics.checkNotNullParameter(cardRepository, "repository");
                // Wraps the CardRepository after a named null check; indices 4 and 5 build from
                // the same repository type without one.
                return new RepositoryWrapper(cardRepository);
            }
            case 4:
                return new CardsDataSourceImpl((CardRepository) provider.get());
            case 5:
                return new CardDataSourceImpl((CardRepository) provider.get());
            case 6:
                return new UserBasicInfoViewModel((UserFormStore) provider.get());
            case 7:
                // Takes app.certificates3.CertificatesRepository, a different type from the
                // certificates.CertificatesRepository that indices 8 to 10 cast to, despite the
                // shared simple name.
                return new CertificatesRepositoryImpl((app.certificates3.CertificatesRepository) provider.get());
            case 8:
                // Indices 8, 9 and 10 each return a new view model per call, all built from the
                // same repository type.
                return new TransactionsCommonListViewModel((CertificatesRepository) provider.get());
            case 9:
                return new CertificatesFilterViewModel((CertificatesRepository) provider.get());
            case 10:
                return new CertificatesListViewModel((CertificatesRepository) provider.get());
            case 11: {
                ChildrenRepository childrenRepository = (ChildrenRepository) provider.get();
                Intrinsics.checkNotNullParameter(childrenRepository, "repository");
                // Builds the CardStateWrapper that FeatureApiProvider index 11 takes for
                // ChildrenListViewModel.
                return new CardStateWrapper(childrenRepository);
            }
            case 12:
                // Takes a CardResponseWrapper, which FeatureServiceProvider index 6 builds from a
                // ChildrenRepository.
                return new ChildMenuViewModel((CardResponseWrapper) provider.get());
            case 13:
                // Builds from ContractRepository, singular; index 14 and FeatureApiProvider index
                // 13 cast to the plural ContractsRepository instead.
                return new ContractsRepositoryImpl((ContractRepository) provider.get());
            case 14:
                return new ContractViewModel((ContractsRepository) provider.get());
            case 15: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                DiscountApi discountApi = retrofit.create(DiscountApi.class);
                Preconditions.checkNotNullFromProvides(discountApi);
                return discountApi;
            }
            case 16: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                MfcApi mfcApi = retrofit.create(MfcApi.class);
                Preconditions.checkNotNullFromProvides(mfcApi);
                return mfcApi;
            }
            case 17: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                LibraryCardApi libraryCardApi = retrofit.create(LibraryCardApi.class);
                Preconditions.checkNotNullFromProvides(libraryCardApi);
                return libraryCardApi;
            }
            case 18:
                // Builds from the raw LibraryCardRepository; FeatureServiceProvider index 12 takes
                // a LibraryCardStatusSource for LibraryCardMainViewModel.
                return new LibraryCardStatusSourceImpl((LibraryCardRepository) provider.get());
            case 19:
                // FeatureApiProvider index 23 takes the LongevityStatusChangeSource type for
                // LongevityConnectViewModel.
                return new LongevityStatusChangeSourceImpl((LongevityRepository) provider.get());
            case 20:
                // Takes a LongevityHistorySource; FeatureApiProvider index 22 builds a
                // LongevityHistorySourceImpl.
                return new LongevityHistoryViewModel((LongevityHistorySource) provider.get());
            case 21:
                // Takes a PagingSourceProvider rather than Retrofit, even though index 0 creates
                // the NewsService.
                return new NewsSourceImpl((PagingSourceProvider) provider.get());
            case 22: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                ProfileApi profileApi = retrofit.create(ProfileApi.class);
                Preconditions.checkNotNullFromProvides(profileApi);
                return profileApi;
            }
            case 23:
                // Builds the same type from the same input as FeatureApiProvider index 25, but
                // without its named null check.
                return new RepositoryHolderValidated((ProfileRepository) provider.get());
            case 24:
                // Takes the ProfileRepository itself; FeatureApiProvider index 27 takes a
                // ProfileRepresentativesSource for its view model.
                return new ProfileRepresentativesSourceImpl((ProfileRepository) provider.get());
            case 25:
                // Takes a SimpleRequestRepository; FeatureApiProvider index 26 builds a
                // SimpleRequestRepositoryImpl.
                return new ProfileRecoveryViewModel((SimpleRequestRepository) provider.get());
            case 26: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                QrCodeApi qrCodeApi = retrofit.create(QrCodeApi.class);
                Preconditions.checkNotNullFromProvides(qrCodeApi);
                return qrCodeApi;
            }
            case 27:
                // Takes the same ServiceHistoryDataSource type as FeatureServiceProvider index 21.
                return new ServiceHistoryFilterListViewModel((ServiceHistoryDataSource) provider.get());
            case 28:
                // Takes the ServiceHolder that the default branch of FeatureApiProvider builds.
                return new ServiceHistoryRateViewModel((ServiceHolder) provider.get());
            // Any index not listed above ends up here, so an out-of-range index also casts
            // provider to Retrofit and returns ServicesApi.
            default: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                ServicesApi servicesApi = retrofit.create(ServicesApi.class);
                Preconditions.checkNotNullFromProvides(servicesApi);
                return servicesApi;
            }
        }
    }
}

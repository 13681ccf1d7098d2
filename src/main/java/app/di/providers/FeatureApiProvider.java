package app.di.providers;

import app.network.api.PushService;
import app.network.api.UserService;
import auth.AuthRepository;
import dagger.internal.Preconditions;
import card.docs.CardDocTypesRepositoryImpl;
import cardmanagement.CardManagementApi;
import cardmanagement.CardRepository;
import certificates.CertificatesRepository;
import app.certificates3.CertificatesApi;
import children.ChildrenRepository;
import children.list.ChildrenListViewModel;
import contracts.ContractApi;
import contracts2.ContractsRepository;
import dadata.DaDataSourceImpl;
import discount2.PartnerDetailSource;
import app.history.status.HistoryStatusRepositorySource;
import app.history.status.HistoryStatusSource;
import retrofit2.Retrofit;
import app.account.AccountSource;
import librarycard.BookSource;
import libraryCard.data.LibraryCardRepository;
import app.logout.LogoutRepository;
import app.logout.LogoutSecureApi;
import app.longevity.LongevityApi;
import app.longevity.LongevityRepository;
import longevity.LongevityHistorySourceImpl;
import longevity3.LongevityStatusChangeSource;
import kotlin.jvm.internal.Intrinsics;
import profile.ProfileRepository;
import profileinteractor.ProfileInteractor;
import app.qrcode.QrCodeFetcher;
import repositories.RepositoryHolderC;
import app.profile.data.ProfileRepresentativesSource;
import servicehistory.ServiceHistoryRepository;
import services2.ServiceHolder;
import data.repository.SimpleRequestRepositoryImpl;
import app.wrap.CardActionWrapper;
import app.wrap.CardRequestWrapper;
import app.wrap.CardStateWrapper;
import ru.valvaro.android.feature_auth.presentation.esia.EsiaAuthStore;
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListViewModel;
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListViewModel;
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailsViewModel;
import ru.valvaro.android.feature_discount.presentation.main.DiscountViewModel;
import ru.valvaro.android.feature_library_card.presentation.debt.LibraryCardDebtViewModel;
import ru.valvaro.android.feature_library_card.presentation.history.LibraryCardHistoryViewModel;
import ru.valvaro.android.feature_library_card.presentation.send_request.LibraryCardSendRequestViewModel;
import ru.valvaro.android.feature_logout.presentation.logout.LogoutViewModel;
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectViewModel;
import ru.valvaro.android.feature_profile.presentation.representatives.RepresentativesViewModel;
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeViewModel;

/**
 * One factory class covers many bindings. The index picks what get() builds from the single
 * dependency that provider supplies.
 */
public final class FeatureApiProvider implements dagger.internal.Factory {
    /**
     * Values 0 to 28 select a case; every other value falls through to the default, which builds a
     * ServiceHolder rather than an API interface.
     */
    public final int index;
    public final javax.inject.Provider provider;

    /**
     * The provider's value must match the type cast in the selected case. A mismatch throws
     * ClassCastException inside get(), not at construction.
     */
    public FeatureApiProvider(javax.inject.Provider provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here. Each call reads provider again and constructs or requests a new
        // result.
        int i = this.index;
        javax.inject.Provider provider = this.provider;
        switch (i) {
            case 0: {
                // Cases 0, 1, 3, 6, 12, 19 and 21 follow this same sequence and differ only in the
                // interface class.
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                PushService pushService = retrofit.create(PushService.class);
                Preconditions.checkNotNullFromProvides(pushService);
                return pushService;
            }
            case 1: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                UserService userService = retrofit.create(UserService.class);
                Preconditions.checkNotNullFromProvides(userService);
                return userService;
            }
            case 2:
                return new EsiaAuthStore((AuthRepository) provider.get());
            case 3: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                CardManagementApi cardManagementApi = retrofit.create(CardManagementApi.class);
                Preconditions.checkNotNullFromProvides(cardManagementApi);
                return cardManagementApi;
            }
            // Cases 4 and 5 both cast to CardRepository, so a swapped index passes the cast and
            // quietly builds the other object.
            case 4:
                return new DaDataSourceImpl((CardRepository) provider.get());
            case 5:
                return new CardDocTypesRepositoryImpl((CardRepository) provider.get());
            case 6: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                CertificatesApi certificatesApi = retrofit.create(CertificatesApi.class);
                Preconditions.checkNotNullFromProvides(certificatesApi);
                return certificatesApi;
            }
            // Cases 7 and 8 share CertificatesRepository; only the index separates the statuses
            // and transactions view models.
            case 7:
                return new StatusesListViewModel((CertificatesRepository) provider.get());
            case 8:
                return new TransactionsListViewModel((CertificatesRepository) provider.get());
            // Cases 9 and 10 wrap the same ChildrenRepository type into different wrappers; only
            // the index separates them.
            case 9: {
                ChildrenRepository childrenRepository = (ChildrenRepository) provider.get();
                Intrinsics.checkNotNullParameter(childrenRepository, "repository");
                return new CardRequestWrapper(childrenRepository);
            }
            case 10: {
                ChildrenRepository childrenRepository = (ChildrenRepository) provider.get();
                Intrinsics.checkNotNullParameter(childrenRepository, "repository");
                return new CardActionWrapper(childrenRepository);
            }
            // Expects a CardStateWrapper, the type that FeatureRepositoryProvider builds at its
            // index 11.
            case 11:
                return new ChildrenListViewModel((CardStateWrapper) provider.get());
            case 12: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                ContractApi contractApi = retrofit.create(ContractApi.class);
                Preconditions.checkNotNullFromProvides(contractApi);
                return contractApi;
            }
            case 13:
                return new ContractDetailsViewModel((ContractsRepository) provider.get());
            case 14:
                return new DiscountViewModel((PartnerDetailSource) provider.get());
            case 15:
                // The result has type HistoryStatusRepositorySource, while case 17 casts its input
                // to HistoryStatusSource.
                return new HistoryStatusRepositorySource((LibraryCardRepository) provider.get());
            case 16:
                return new LibraryCardDebtViewModel((BookSource) provider.get());
            case 17:
                return new LibraryCardHistoryViewModel((HistoryStatusSource) provider.get());
            case 18:
                return new LibraryCardSendRequestViewModel((AccountSource) provider.get());
            case 19: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                LogoutSecureApi logoutSecureApi = retrofit.create(LogoutSecureApi.class);
                Preconditions.checkNotNullFromProvides(logoutSecureApi);
                return logoutSecureApi;
            }
            case 20:
                // Expects a LogoutRepository, not the LogoutSecureApi that case 19 produces.
                return new LogoutViewModel((LogoutRepository) provider.get());
            case 21: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                LongevityApi longevityApi = retrofit.create(LongevityApi.class);
                Preconditions.checkNotNullFromProvides(longevityApi);
                return longevityApi;
            }
            case 22:
                return new LongevityHistorySourceImpl((LongevityRepository) provider.get());
            case 23:
                return new LongevityConnectViewModel((LongevityStatusChangeSource) provider.get());
            // Cases 24, 25 and 26 all take a ProfileRepository. Case 25's RepositoryHolderC is the
            // type that FeatureServiceProvider index 18 expects.
            case 24: {
                ProfileRepository profileRepository = (ProfileRepository) provider.get();
                Intrinsics.checkNotNullParameter(profileRepository, "repository");
                return new ProfileInteractor(profileRepository);
            }
            case 25: {
                ProfileRepository profileRepository = (ProfileRepository) provider.get();
                Intrinsics.checkNotNullParameter(profileRepository, "repository");
                return new RepositoryHolderC(profileRepository);
            }
            case 26:
                return new SimpleRequestRepositoryImpl((ProfileRepository) provider.get());
            case 27:
                return new RepresentativesViewModel((ProfileRepresentativesSource) provider.get());
            case 28:
                // Expects a QrCodeFetcher rather than a repository or an API interface.
                return new QrCodeViewModel((QrCodeFetcher) provider.get());
            // Any index not listed above ends up here, so an out-of-range index casts provider to
            // ServiceHistoryRepository.
            default: {
                ServiceHistoryRepository serviceHistoryRepository = (ServiceHistoryRepository) provider.get();
                Intrinsics.checkNotNullParameter(serviceHistoryRepository, "repository");
                return new ServiceHolder(serviceHistoryRepository);
            }
        }
    }
}

/*
 * Builds one of twenty-nine kinds of feature object, picked by the index fixed at construction,
 * from the single dependency its provider yields. Each get() call reads provider.get() again,
 * casts it to the type the chosen branch needs and returns a new object or a Retrofit-created
 * service, with no caching here. Index 1 alone casts to a Map and is the only index that create()
 * sets up; the rest come through the constructor. Several types taken here are built by
 * FeatureApiProvider or FeatureRepositoryProvider, and the reverse, so indices must match across
 * the three factories.
 */
package app.di.providers;

import app.network.api.InfoService;
import auth.AuthApi;
import dagger.internal.Preconditions;
import jaltevik.JalteVikServiceImpl;
import cardmanagement.CardRepository;
import certificates.CertificatesRepository;
import children.ChildrenRepository;
import children.data.ChildrenApi;
import discount.DiscountRepository;
import discount2.DiscountPartnerDetailSource;
import app.signup.FilterUseCase;
import sysalin.data.SysaLinRepository;
import retrofit2.Retrofit;
import java.util.Map;
import app.account.AccountSourceImpl;
import librarycard.BookSourceImpl;
import libraryCard.data.LibraryCardRepository;
import app.library.card.LibraryCardStatusSource;
import app.longevity.LongevityRepository;
import app.longevity2.LongevityDataSource;
import app.longevity2.LongevityDataSourceImpl;
import servicehistory.di.NotificationsApi;
import kotlin.jvm.internal.Intrinsics;
import profile.ProfileRepository;
import app.qrcode.QrCodeRepositoryImpl;
import app.qr.data.QrCodeRepository;
import repositories.ProfileRepositoryHolder;
import repositories.ProfileRepositoryProvider;
import repositories.RepositoryHolderValidated;
import norbenor.RepositoryHolder;
import servicehistory.ServiceHistoryApi;
import valralin.ServiceHistoryDataSource;
import services.data.ServicesRepository;
import app.services2.ServicesSourceImpl;
import elneren.data.ElneRenApi;
import app.solnelin.ElneRenHistorySource;
import app.user.UserRepositoryImpl;
import usersupport.UserSupportApi;
import app.wrap.CardResponseWrapper;
import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListViewModel;
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.MfcPagerViewModel;
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainViewModel;
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroViewModel;
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusViewModel;
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryViewModel;
import ru.valvaro.android.feature_social_tpass.presentation.history.ElneRenHistoryViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordViewModel;

public final class FeatureServiceProvider implements dagger.internal.Factory {
    /**
     * Selects the switch branch in get(); it is final, so each instance yields one kind of object.
     */
    public final int index;
    /**
     * Supplies the one dependency every branch reads; its value must fit the cast of the branch
     * the index picks.
     */
    public final javax.inject.Provider provider;

    public FeatureServiceProvider(javax.inject.Provider provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    /**
     * Always uses index 1, so the map factory's value goes to ViewModelFactory. Every other index
     * has to come through the constructor.
     */
    public static FeatureServiceProvider create(app.di.MapFactory mapFactory) {
        return new FeatureServiceProvider(mapFactory, 1);
    }

    @Override
    public final Object get() {
        int i = this.index;
        javax.inject.Provider provider = this.provider;
        switch (i) {
            case 0: {
                // Retrofit branches here and at indices 2, 7, 20, 25, 27 and the default share one
                // pattern: named null check on Retrofit, retrofit.create for the interface, then a
                // null check on the result.
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                InfoService infoService = retrofit.create(InfoService.class);
                Preconditions.checkNotNullFromProvides(infoService);
                return infoService;
            }
            case 1:
                // The cast checks only that the value is a Map; its keys and values are not
                // checked here, because the raw type carries no element types.
                return new ViewModelFactory((Map) provider.get());
            case 2: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                AuthApi authApi = retrofit.create(AuthApi.class);
                Preconditions.checkNotNullFromProvides(authApi);
                return authApi;
            }
            case 3:
                // Indices 3 and 4 both take a CardRepository with no named null check; only the
                // index picks RepositoryHolder or JalteVikServiceImpl.
                return new RepositoryHolder((CardRepository) provider.get());
            case 4:
                return new JalteVikServiceImpl((CardRepository) provider.get());
            case 5:
                // Casts to certificates.CertificatesRepository, the same type as
                // FeatureRepositoryProvider indices 8 to 10 and FeatureApiProvider indices 7 and
                // 8.
                return new GoodsListViewModel((CertificatesRepository) provider.get());
            // Some cases pass the repository to Intrinsics.checkNotNullParameter with its name before using it; others hand
            // it straight to the constructor.
            case 6: {
                ChildrenRepository childrenRepository = (ChildrenRepository) provider.get();
                Intrinsics.checkNotNullParameter(childrenRepository, "repository");
                // Builds the CardResponseWrapper that FeatureRepositoryProvider index 12 takes for
                // ChildMenuViewModel.
                return new CardResponseWrapper(childrenRepository);
            }
            case 7: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                ChildrenApi childrenApi = retrofit.create(ChildrenApi.class);
                Preconditions.checkNotNullFromProvides(childrenApi);
                return childrenApi;
            }
            case 8:
                // Builds from a DiscountRepository; FeatureApiProvider index 14 takes a
                // PartnerDetailSource for DiscountViewModel.
                return new DiscountPartnerDetailSource((DiscountRepository) provider.get());
            case 9:
                // Takes a SysaLinRepository, while FeatureRepositoryProvider index 16 creates the
                // MfcApi from Retrofit.
                return new MfcPagerViewModel((SysaLinRepository) provider.get());
            case 10:
                // Indices 10 and 11 share the LibraryCardRepository input; FeatureApiProvider
                // indices 16 and 18 take the BookSource and AccountSource types.
                return new BookSourceImpl((LibraryCardRepository) provider.get());
            case 11:
                return new AccountSourceImpl((LibraryCardRepository) provider.get());
            case 12:
                // Takes a LibraryCardStatusSource; FeatureRepositoryProvider index 18 builds a
                // LibraryCardStatusSourceImpl.
                return new LibraryCardMainViewModel((LibraryCardStatusSource) provider.get());
            case 13:
                // Index 13 builds from the raw LongevityRepository while index 14 takes a
                // LongevityDataSource, so the two need different provider values.
                return new LongevityDataSourceImpl((LongevityRepository) provider.get());
            case 14:
                return new LorvaTroViewModel((LongevityDataSource) provider.get());
            // Cases 15, 16 and 17 all take a ProfileRepository. Only the index separates
            // ProfileRepositoryHolder, ProfileRepositoryProvider and UserRepositoryImpl.
            case 15: {
                ProfileRepository profileRepository = (ProfileRepository) provider.get();
                Intrinsics.checkNotNullParameter(profileRepository, "repository");
                return new ProfileRepositoryHolder(profileRepository);
            }
            case 16: {
                ProfileRepository profileRepository = (ProfileRepository) provider.get();
                Intrinsics.checkNotNullParameter(profileRepository, "repository");
                return new ProfileRepositoryProvider(profileRepository);
            }
            case 17:
                return new UserRepositoryImpl((ProfileRepository) provider.get());
            case 18:
                // This case needs an already built RepositoryHolderValidated, not a ProfileRepository.
                return new DeleteStatusViewModel((RepositoryHolderValidated) provider.get());
            case 19:
                // Takes a QrCodeRepository from app.qr.data; FeatureRepositoryProvider index 26
                // creates the QrCodeApi.
                return new QrCodeRepositoryImpl((QrCodeRepository) provider.get());
            case 20: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                ServiceHistoryApi serviceHistoryApi = retrofit.create(ServiceHistoryApi.class);
                Preconditions.checkNotNullFromProvides(serviceHistoryApi);
                return serviceHistoryApi;
            }
            case 21:
                // Takes the same ServiceHistoryDataSource type as FeatureRepositoryProvider index
                // 27.
                return new ServiceHistoryViewModel((ServiceHistoryDataSource) provider.get());
            case 22:
                // Takes a ServicesRepository; the default branch of FeatureRepositoryProvider
                // creates the ServicesApi.
                return new ServicesSourceImpl((ServicesRepository) provider.get());
            case 23:
                // Indices 23 and 24 both take a FilterUseCase and differ only in the view model
                // they return.
                return new FilterViewModel((FilterUseCase) provider.get());
            case 24:
                return new EditRecordViewModel((FilterUseCase) provider.get());
            case 25: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                ElneRenApi elneRenApi = retrofit.create(ElneRenApi.class);
                Preconditions.checkNotNullFromProvides(elneRenApi);
                return elneRenApi;
            }
            case 26:
                // Takes an ElneRenHistorySource, a different type from the ElneRenApi that index
                // 25 creates.
                return new ElneRenHistoryViewModel((ElneRenHistorySource) provider.get());
            case 27: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                UserSupportApi userSupportApi = retrofit.create(UserSupportApi.class);
                Preconditions.checkNotNullFromProvides(userSupportApi);
                return userSupportApi;
            }
            // Any index not listed above ends up here, so an out-of-range index also casts
            // provider to Retrofit and returns NotificationsApi.
            default: {
                Retrofit retrofit = (Retrofit) provider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                NotificationsApi notificationsApi = retrofit.create(NotificationsApi.class);
                Preconditions.checkNotNullFromProvides(notificationsApi);
                return notificationsApi;
            }
        }
    }
}

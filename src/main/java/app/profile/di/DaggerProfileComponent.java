/*
 * Builds the profile feature's ViewModel factory from a FeatureDependencies instance and injects
 * it into six fragments, two of which also get an AuthSession. Four nested providers read a
 * Retrofit, TokenApi, UserService and AuthSession from the dependencies. The Retrofit feeds a
 * cached ProfileApi, which together with the TokenApi and UserService providers feeds a cached
 * ProfileRepository. Six ViewModel providers are built on that repository, registered by class in
 * a MapFactory.Builder, and turned into one cached factory. Construction must complete before any
 * show method runs, because each one reads viewModelFactory.
 */
package app.profile.di;

import androidx.lifecycle.ViewModelProvider;

import auth.AuthRepositoryProvider;

import app.di.MapFactory;

import dagger.internal.Preconditions;

import app.card.dependencies.FeatureDependencies;

import app.di.factory.ProviderFactory;

import app.network.api.TokenApi;
import app.network.api.UserService;

import profile.ProfileApi;
import profile.ProfileRepository;

import app.di.providers.FeatureApiProvider;
import app.di.providers.FeatureRepositoryProvider;
import app.di.providers.FeatureServiceProvider;

import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestFragment;
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestViewModel;
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusFragment;
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusViewModel;
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment;
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainViewModel;
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryRequestFragment;
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryViewModel;
import ru.valvaro.android.feature_profile.presentation.representatives.ProfileRepresentativesFragment;
import ru.valvaro.android.feature_profile.presentation.representatives.RepresentativesViewModel;
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment;
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsViewModel;

import retrofit2.Retrofit;

import app.auth.session.AuthSession;

public final class DaggerProfileComponent implements ProfileRouter {

    /**
     * The six ViewModel provider fields are set once in the constructor and handed to the map
     * builder; reassigning one afterwards does not change the factory.
     */
    public FeatureServiceProvider deleteStatusProvider;

    public ProviderFactory profileMainProvider;

    /**
     * Cached ProfileRepository that all six ViewModel providers draw on through intermediate
     * providers.
     */
    public javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

    public AuthRepositoryProvider profileSettingsProvider;

    public javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;

    public FeatureApiProvider representativesProvider;

    public ProviderFactory deleteRequestProvider;

    public javax.inject.Provider<ProfileApi> presenterProvider;

    public FeatureRepositoryProvider profileRecoveryProvider;

    /**
     * Kept for showProfileSettings and showDeleteRequest, which read the AuthSession from
     * getDictionary at injection time.
     */
    public final FeatureDependencies component;

    public DaggerProfileComponent(FeatureDependencies appComponent) {
        this.component = appComponent;
        ScreenInfoProvider departmentsApi = new ScreenInfoProvider(appComponent);
        // DoubleCheck caches the ProfileApi, so the repository provider below gets one instance
        // however often it asks.
        presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        new FeatureRepositoryProvider(departmentsApi, 22));
        DeviceInfoProvider deviceInfo = new DeviceInfoProvider(appComponent);
        SessionProvider session = new SessionProvider(appComponent);
        // Wrapped with DoubleCheck.provider, as presenterProvider and viewModelFactory are.
        profileRepositoryProvider =
                dagger.internal.DoubleCheck.provider(
                        new AuthRepositoryProvider(presenterProvider, deviceInfo, session, 2));
        // Each intermediate below wraps profileRepositoryProvider directly, so all of them share
        // the one cached ProfileRepository even though the intermediates themselves are separate,
        // unwrapped objects.
        FeatureServiceProvider profileRepository =
                new FeatureServiceProvider(profileRepositoryProvider, 17);
        // Supplies the AuthSession from getDictionary; only the main and settings ViewModel
        // providers receive it.
        StorageProvider logger = new StorageProvider(appComponent);
        profileMainProvider = new ProviderFactory(profileRepository, logger, 6);
        FeatureApiProvider componentApi = new FeatureApiProvider(profileRepositoryProvider, 24);
        FeatureRepositoryProvider departmentsRepository =
                new FeatureRepositoryProvider(profileRepositoryProvider, 23);
        // Settings is the only ViewModel provider built from three providers: two separate
        // repository-backed ones plus the AuthSession provider.
        profileSettingsProvider =
                new AuthRepositoryProvider(
                        componentApi,
                        departmentsRepository,
                        logger,
                        3);
        FeatureApiProvider childrenComponentApi = new FeatureApiProvider(profileRepositoryProvider, 26);
        profileRecoveryProvider =
                new FeatureRepositoryProvider(childrenComponentApi, 25);
        FeatureRepositoryProvider profileRepository5 =
                new FeatureRepositoryProvider(profileRepositoryProvider, 24);
        representativesProvider =
                new FeatureApiProvider(profileRepository5, 27);
        FeatureServiceProvider profileRepository6 =
                new FeatureServiceProvider(profileRepositoryProvider, 15);
        FeatureServiceProvider profileRepository7 =
                new FeatureServiceProvider(profileRepositoryProvider, 16);
        // Delete request combines two distinct FeatureServiceProvider instances over the same
        // repository.
        deleteRequestProvider =
                new ProviderFactory(profileRepository6, profileRepository7, 5);
        FeatureApiProvider componentApi2 = new FeatureApiProvider(profileRepositoryProvider, 25);
        deleteStatusProvider =
                new FeatureServiceProvider(componentApi2, 18);
        // Sized for six, matching the six put calls below; each ViewModel class appears once as a
        // key.
        MapFactory.Builder builder = new MapFactory.Builder(6);
        builder.put(
                ProfileMainViewModel.class, profileMainProvider);
        builder.put(ProfileSettingsViewModel.class, profileSettingsProvider);
        builder.put(
                ProfileRecoveryViewModel.class, profileRecoveryProvider);
        builder.put(
                RepresentativesViewModel.class, representativesProvider);
        builder.put(
                DeleteRequestViewModel.class, deleteRequestProvider);
        builder.put(
                DeleteStatusViewModel.class, deleteStatusProvider);
        // DoubleCheck makes the built factory a single instance, handed to all six show methods.
        viewModelFactory = dagger.internal.DoubleCheck.provider(FeatureServiceProvider.create(builder.build()));
    }

    @Override
    public final void showProfileMain(final ProfileMainFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void showDeleteStatus(final DeleteStatusFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void showRepresentatives(final ProfileRepresentativesFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void showProfileSettings(final ProfileSettingsFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
        // The factory is assigned before the session is checked, so a null from getDictionary
        // throws with viewModelFactory already set and sessionHolder still unset.
        AuthSession session = component.getDictionary();
        Preconditions.checkNotNullFromComponent(session);
        fragment.sessionHolder = session;
    }

    @Override
    public final void showDeleteRequest(final DeleteRequestFragment fragment) {
        // The session is checked first and stored in viewBindingFactory; a null throws before
        // either field is written.
        AuthSession session = component.getDictionary();
        Preconditions.checkNotNullFromComponent(session);
        fragment.viewBindingFactory = session;
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void showRecoveryRequest(final ProfileRecoveryRequestFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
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
     * get() returns the Retrofit from getDepartmentsApi, read again on every call like the other
     * nested providers.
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
     * Returns the AuthSession from getDictionary on each get(), the same getter that
     * showProfileSettings and showDeleteRequest call directly.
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

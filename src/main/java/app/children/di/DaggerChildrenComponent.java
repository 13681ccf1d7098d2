/*
 * Builds the children feature's ViewModel factory from a FeatureDependencies instance and gives it
 * to three fragments. Two nested providers read a Retrofit and a TokenApi from the dependencies.
 * The Retrofit provider feeds a cached ChildrenApi provider, which is combined with the TokenApi
 * provider into one intermediate provider. That intermediate feeds one provider per ViewModel
 * class, and the three go into a class-keyed map that becomes one cached factory.
 */
package app.children.di;

import androidx.lifecycle.ViewModelProvider;

import app.di.MapFactory;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import children.data.ChildrenApi;

import children.list.ChildrenListViewModel;

import app.card.dependencies.FeatureDependencies;

import java.util.LinkedHashMap;

import app.network.api.TokenApi;

import app.di.providers.FeatureApiProvider;
import app.di.providers.FeatureRepositoryProvider;
import app.di.providers.FeatureServiceProvider;
import app.di.providers.LazyDelegateProvider;

import ru.valvaro.android.feature_children.presentation.child.ChildMenuFragment;
import ru.valvaro.android.feature_children.presentation.child.ChildMenuViewModel;
import ru.valvaro.android.feature_children.presentation.children_list.ChildrenListFragment;
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment;
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsViewModel;

import retrofit2.Retrofit;

public final class DaggerChildrenComponent implements ChildrenRouter {

    public FeatureApiProvider childrenListProvider;

    public FeatureRepositoryProvider childMenuProvider;

    public LazyDelegateProvider childSettingsProvider;

    /**
     * Wrapped in DoubleCheck, so all three show methods receive the same factory instance.
     */
    public javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;

    public javax.inject.Provider<ChildrenApi> repositoryProvider;

    public DaggerChildrenComponent(FeatureDependencies dependencies) {
        ScreenInfoProvider screenInfo = new ScreenInfoProvider(dependencies);
        // DoubleCheck makes the ChildrenApi a single instance, shared by everything built on
        // repositoryProvider.
        repositoryProvider = DoubleCheck.provider(new FeatureServiceProvider(screenInfo, 7));
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(dependencies);
        // Every ViewModel provider below is built on this one intermediate, which is not wrapped
        // in DoubleCheck.
        LazyDelegateProvider session = new LazyDelegateProvider(repositoryProvider, deviceInfoProvider, 5);
        childrenListProvider =
                new FeatureApiProvider(
                        new FeatureRepositoryProvider(session, 11),
                        11);
        childMenuProvider =
                new FeatureRepositoryProvider(new FeatureServiceProvider(session, 6), 12);
        // Settings combines two distinct FeatureApiProvider instances, both built over the same
        // intermediate.
        childSettingsProvider = new LazyDelegateProvider(new FeatureApiProvider(session, 9),
                new FeatureApiProvider(session, 10), 6);
        // Sized for the three entries put below, kept in insertion order.
        LinkedHashMap map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        FeatureApiProvider listProvider = childrenListProvider;
        // A null provider aborts construction with NullPointerException("provider") before
        // viewModelFactory is assigned.
        if (listProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(ChildrenListViewModel.class, listProvider);
        FeatureRepositoryProvider menuProvider = childMenuProvider;
        if (menuProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(ChildMenuViewModel.class, menuProvider);
        LazyDelegateProvider settingsProvider = childSettingsProvider;
        if (settingsProvider == null) {
            throw new NullPointerException("provider");
        }
        map.put(ChildSettingsViewModel.class, settingsProvider);
        viewModelFactory = DoubleCheck.provider(FeatureServiceProvider.create(new MapFactory<>(map)));
    }

    /**
     * Each show method only assigns the cached factory and never reads the dependencies, so this
     * class keeps no FeatureDependencies field.
     */
    @Override
    public final void showChildrenList(final ChildrenListFragment router) {
        router.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void showChildSettings(final ChildSettingsFragment fragment) {
        fragment.viewModelFactory = viewModelFactory.get();
    }

    @Override
    public final void showChildMenu(final ChildMenuFragment childMenuStore) {
        childMenuStore.viewModelFactory = viewModelFactory.get();
    }

    /**
     * Returns the TokenApi from getPreferences on each get(); only the intermediate provider uses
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
     * get() returns the Retrofit from getDepartmentsApi, read again on every call.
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

}

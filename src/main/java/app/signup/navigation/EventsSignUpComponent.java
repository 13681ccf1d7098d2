/*
 * Hand-wired Dagger component for the sign-up-event screens. The constructor builds the provider
 * graph once. A Retrofit source feeds a cached repository provider, and that provider plus a
 * TokenApi source feed one shared, double-checked service provider. Eight view-model providers
 * built on that service go into a map keyed by ViewModel class, and the map becomes a single
 * cached ViewModelProvider.Factory. Each open method then injects a fragment with that factory,
 * with an AuthSession read from the dependencies, or with both.
 */
package app.signup.navigation;

import androidx.lifecycle.ViewModelProvider;

import app.auth.session.AuthSession;
import app.card.dependencies.FeatureDependencies;
import app.auth.session.SessionFactory;
import app.di.providers.FeatureServiceProvider;
import app.network.api.TokenApi;
import app.signupevent.SignUpEventApi;

import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.ListFilterViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.RecordFilterListFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.detail.AvailableEventDetailFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.AvailableEventsFilterListFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsListFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.detail.RecordHistoryDetailFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.RecordHistoryFilterListFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryListFragment;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryViewModel;

import app.signup.FilterUseCase;

import services.ServicesFeatureProvider;

import valralin.ServiceHistoryProvider;

public final class EventsSignUpComponent implements SignUpEventNavigator {

    /**
     * Source of the AuthSession, the Retrofit instance and the TokenApi; every value read from it
     * is checked for null before it is handed on.
     */
    public final FeatureDependencies component;

    /**
     * SingleCheck caches the first value it produces, but it may compute more than once if several
     * threads make the first call at the same time.
     */
    public javax.inject.Provider<SignUpEventApi> eventRepositoryProvider;

    /**
     * DoubleCheck guarantees one instance per component even across threads, so every view-model
     * provider below reads the same service object.
     */
    public javax.inject.Provider<FilterUseCase> eventServiceProvider;

    /**
     * Assigned last, after the map is complete; every fragment that takes a factory gets it from
     * here.
     */
    public javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * The view-model provider fields are used only to fill the map in the constructor; each wraps
     * eventServiceProvider with its own integer argument.
     */
    public ServicesFeatureProvider availableEventsViewModelProvider;
    public ServicesFeatureProvider recordHistoryViewModelProvider;
    public FeatureServiceProvider availableEventsFilterViewModelProvider;
    public ServicesFeatureProvider creatingRecordViewModelProvider;
    public ServiceHistoryProvider recordFilterViewModelProvider;
    public ServiceHistoryProvider recordHistoryFilterViewModelProvider;
    public FeatureServiceProvider editRecordViewModelProvider;
    public ServiceHistoryProvider recordFiltersViewModelProvider;

    public EventsSignUpComponent(FeatureDependencies component) {
        this.component = component;

        // The order matters: the repository provider must exist before the next statement hands it
        // to SessionFactory, otherwise a null provider would be captured.
        this.eventRepositoryProvider = dagger.internal.SingleCheck.provider(
            new ServiceHistoryProvider(new RepositoryProvider(component), 1)
        );
        this.eventServiceProvider = dagger.internal.DoubleCheck.provider(
            new ServicesFeatureProvider(new SessionFactory(eventRepositoryProvider, new UseCaseProvider(component), 5), 1)
        );

        // Sized for the eight entries put below, and insertion order is kept.
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(8);

        this.availableEventsViewModelProvider = new ServicesFeatureProvider(
            this.eventServiceProvider,
            3
        );
        this.recordHistoryViewModelProvider = new ServicesFeatureProvider(
            this.eventServiceProvider,
            4
        );
        this.availableEventsFilterViewModelProvider = new FeatureServiceProvider(
            this.eventServiceProvider,
            23
        );
        this.creatingRecordViewModelProvider = new ServicesFeatureProvider(
            this.eventServiceProvider,
            2
        );
        this.recordFilterViewModelProvider = new ServiceHistoryProvider(this.eventServiceProvider, 2);
        this.recordHistoryFilterViewModelProvider = new ServiceHistoryProvider(this.eventServiceProvider, 4);
        this.editRecordViewModelProvider = new FeatureServiceProvider(
            this.eventServiceProvider,
            24
        );
        this.recordFiltersViewModelProvider = new ServiceHistoryProvider(this.eventServiceProvider, 3);

        // Keys are the ViewModel classes that the factory is asked for; a ViewModel class left out
        // here has no entry in the map handed to MapFactory.
        map.put(AvailableEventsViewModel.class, this.availableEventsViewModelProvider);
        map.put(RecordHistoryViewModel.class, this.recordHistoryViewModelProvider);
        map.put(FilterViewModel.class, this.availableEventsFilterViewModelProvider);
        map.put(CreatingRecordViewModel.class, this.creatingRecordViewModelProvider);
        map.put(ListFilterViewModel.class, this.recordFilterViewModelProvider);
        map.put(FilterListViewModel.class, this.recordHistoryFilterViewModelProvider);
        map.put(EditRecordViewModel.class, this.editRecordViewModelProvider);
        map.put(RecordFiltersViewModel.class, this.recordFiltersViewModelProvider);

        // Wraps the completed map; as a SingleCheck it normally hands the same factory instance to
        // every fragment.
        this.viewModelFactoryProvider = dagger.internal.SingleCheck.provider(
            FeatureServiceProvider.create(new app.di.MapFactory<>(map))
        );
    }

    @Override
    public final void openAvailableEvents(AvailableEventsListFragment fragment) {
        // Only the factory is injected; this screen receives no AuthSession.
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public final void openCreatingRecord(CreatingRecordFragment fragment) {
        // getDictionary supplies the AuthSession, and checkNotNullFromComponent throws
        // NullPointerException if the dependencies return null, so the fragment never stores a
        // null session.
        AuthSession session = component.getDictionary();
        Preconditions.checkNotNullFromComponent(session);
        fragment.sessionHolder = session;
        // This is the only screen that receives both the session and the factory.
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public final void openRecordHistory(RecordHistoryListFragment fragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public final void openAvailableEventsFilter(AvailableEventsFilterListFragment fragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public final void openRecordFilterList(RecordFilterListFragment fragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public final void openRecordFilters(RecordFiltersFragment fragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public final void openRecordHistoryDetail(RecordHistoryDetailFragment fragment) {
        // The detail screens get only the session; their viewModelFactory is not set here.
        AuthSession session = component.getDictionary();
        Preconditions.checkNotNullFromComponent(session);
        fragment.sessionHolder = session;
    }

    @Override
    public final void openRecordHistoryFilterList(RecordHistoryFilterListFragment fragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public final void openEditRecord(EditRecordFragment fragment) {
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }

    @Override
    public final void openAvailableEventDetail(AvailableEventDetailFragment fragment) {
        AuthSession session = component.getDictionary();
        Preconditions.checkNotNullFromComponent(session);
        fragment.sessionHolder = session;
    }

    public static final class RepositoryProvider implements javax.inject.Provider<Retrofit> {

        public final FeatureDependencies component;

        public RepositoryProvider(FeatureDependencies component) {
            this.component = component;
        }

        @Override
        public final Retrofit get() {
            // Runs on each get, not when the component is built; a null from getDepartmentsApi
            // fails here as NullPointerException instead of later inside the repository.
            Retrofit api = component.getDepartmentsApi();
            Preconditions.checkNotNullFromComponent(api);
            return api;
        }
    }

    public static final class UseCaseProvider implements javax.inject.Provider<TokenApi> {

        public final FeatureDependencies component;

        public UseCaseProvider(FeatureDependencies component) {
            this.component = component;
        }

        @Override
        public final TokenApi get() {
            // Same lazy, null-checked lookup, here for the TokenApi returned by getPreferences.
            TokenApi preferences = component.getPreferences();
            Preconditions.checkNotNullFromComponent(preferences);
            return preferences;
        }
    }
}

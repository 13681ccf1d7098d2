/*
 * Builds one of eight objects from a single injected provider, chosen by the integer given at
 * construction. The choices are the services list view model, the sign-up event service, three
 * sign-up view models, the ElneRen source and view model, and the shared main view model. The
 * provider's result is cast to the type the chosen object needs, so the provider and the id must
 * be paired correctly.
 */
package services;

import app.services2.ServicesSource;

import app.signupevent.SignUpEventService;

import app.solnelin.ElneRenSource;
import app.solnelin.ElneRenSourceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.signup.FilterUseCase;
import app.signup.SignUpEventServiceImpl;

import ru.valvaro.android.feature_services.presentation.main.ServicesListViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryViewModel;
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainViewModel;

import elneren.data.ElneRenRepository;

import servicehistory.di.MainRepository;

import app.main.state.MainSharedViewModel;

public final class ServicesFeatureProvider implements Factory {
    /**
     * Values 0 through 6 pick a specific object; any other value, negatives included, falls to the
     * default branch.
     */
    public final int id;
    public final Provider dependenciesProvider;

    public ServicesFeatureProvider(Provider feature, int id) {
        this.id = id;
        this.dependenciesProvider = feature;
    }

    // The id selects which object is built from the shared dependency provider.
    @Override
    public Object get() {
        switch (id) {
            case 0: {

                // Each get calls the provider again and builds a new object, so nothing is cached
                // here; a provider of the wrong type fails with ClassCastException at this cast.
                ServicesSource source = (ServicesSource) dependenciesProvider.get();

                return new ServicesListViewModel(source);
            }
            case 1:
                return new SignUpEventServiceImpl((SignUpEventService) dependenciesProvider.get());
            case 2:
                return new CreatingRecordViewModel((FilterUseCase) dependenciesProvider.get());
            case 3:
                return new AvailableEventsViewModel((FilterUseCase) dependenciesProvider.get());
            case 4:
                return new RecordHistoryViewModel((FilterUseCase) dependenciesProvider.get());
            case 5:
                return new ElneRenSourceImpl((ElneRenRepository) dependenciesProvider.get());
            case 6:
                return new ElneRenMainViewModel((ElneRenSource) dependenciesProvider.get());
            default:
                // Every id outside 0 to 6 ends here and builds a MainSharedViewModel.
                return new MainSharedViewModel((MainRepository) dependenciesProvider.get());
        }
    }
}

/*
 * Serves several event sign-up bindings from one factory class: index picks the branch in get, and
 * the single provider supplies either the Retrofit instance or the filter use case that the branch
 * casts it to.
 */
package valralin;

import app.signup.FilterUseCase;
import app.signupevent.SignUpEventApi;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.ListFilterViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersViewModel;
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel;

/**
 * One factory class covers several bindings of the event sign-up component. The index picks what
 * get() builds from the single provider; each call builds a new object.
 */
public final class ServiceHistoryProvider implements dagger.internal.Factory {
    public final int index;
    public final javax.inject.Provider provider;

    public ServiceHistoryProvider(javax.inject.Provider provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Index 1 expects a Retrofit from the provider, and 2 to 4 expect a FilterUseCase, so a
        // provider of the wrong type fails with ClassCastException.
        switch (this.index) {
            case 1: {
                Retrofit retrofit = (Retrofit) provider.get();
                // Both null checks throw NullPointerException rather than hand null to the graph.
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                SignUpEventApi signUpEventApi = retrofit.create(SignUpEventApi.class);
                Preconditions.checkNotNullFromProvides(signUpEventApi);
                return signUpEventApi;
            }
            case 2:
                return new ListFilterViewModel((FilterUseCase) provider.get());
            case 3:
                return new RecordFiltersViewModel((FilterUseCase) provider.get());
            case 4:
                return new FilterListViewModel((FilterUseCase) provider.get());
            // Any index outside 1 to 4 is a wiring error, reported with the index.
            default:
                throw new AssertionError(this.index);
        }
    }
}

package representatives;

import ru.valvaro.android.feature_contract.presentation.representatives.RepresentativesViewModel;

/**
 * Stateless, like ServicesFilterFactory: every get() returns a new RepresentativesViewModel
 * (it needs nothing), while INSTANCE is one shared factory.
 */
public final class RepresentativesViewModelFactory implements dagger.internal.Factory<RepresentativesViewModel> {

    @Override
    public RepresentativesViewModel get() {
        return new RepresentativesViewModel();
    }

    public static final class InstanceHolder {
        public static final RepresentativesViewModelFactory INSTANCE = new RepresentativesViewModelFactory();
    }
}

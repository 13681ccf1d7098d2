/*
 * Gives the discount partner list fragment a view-model factory: attach sets it, and each create
 * builds a DiscountViewModel over one partner source backed by a Retrofit DiscountApi and the
 * preferences service.
 */
package elneren.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.card.dependencies.FeatureDependencies
import discount.DiscountApi
import discount.DiscountRepositoryImpl
import discount.list.DiscountListView
import discount2.DiscountPartnerDetailSource
import ru.valvaro.android.feature_discount.presentation.main.DiscountListFragment
import ru.valvaro.android.feature_discount.presentation.main.DiscountViewModel

/**
 * The discounts' component: hands the partner list a factory of its view model over the
 * backend's loyalty/tsp.
 */
class DiscountListViewImpl(private val dependencies: FeatureDependencies) : DiscountListView {

    /**
     * Built on first create only, so every view model from this factory shares one repository and
     * API instance.
     */
    private val source by lazy {
        DiscountPartnerDetailSource(
            DiscountRepositoryImpl(dependencies.departmentsApi.create(DiscountApi::class.java), dependencies.preferences)
        )
    }

    private val factory = object : ViewModelProvider.Factory {
        // Unchecked: whatever modelClass is asked for, a DiscountViewModel is returned.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DiscountViewModel(source) as T
    }

    override fun attach(fragment: DiscountListFragment) {
        fragment.viewModelFactory = factory
    }
}

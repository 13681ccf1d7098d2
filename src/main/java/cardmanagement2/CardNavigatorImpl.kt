/*
 * When constructed, creates one CardManagementRepositoryImpl and one UserFormStore. Every view
 * model the factory builds gets that store and a fresh data source over that repository, so a
 * claim filled on one step is the same object on the next. The show methods give each fragment the
 * shared factory, and some also the dictionary as session holder or the router, while
 * showDocumentWhomList hands over only the store. The factory matches classes exactly, so a
 * subclass or an unlisted class throws IllegalArgumentException.
 */
package cardmanagement2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.card.dependencies.ComponentAccessor
import app.card.dependencies.FeatureDependencies
import app.cards.data.CardsDataSourceImpl
import card.docs.CardDocTypesRepositoryImpl
import card.management.repository.CardDataSourceImpl
import cardmanagement.CardManagementApi
import cardmanagement.CardManagementRepositoryImpl
import dadata.DaDataSourceImpl
import jaltevik.JalteVikServiceImpl
import norbenor.RepositoryHolder
import norbenor.RepositoryWrapper
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.CardNewUserConfirmClaimFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.ConfirmClaimViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardContactsViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardNewCardParamsFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardIdentityDataViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentWhomListFragment
import ru.valvaro.android.feature_card_management.presentation.card_new_web.AddNewCardWebFragment
import ru.valvaro.android.feature_card_management.presentation.card_new_web.AddNewCardWebViewModel
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardListViewModel
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListFragment
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListViewModel
import user.form.UserFormStore

/**
 * Wires the card screens: one repository over the app's Retrofit and one claim form store for the
 * whole card navigation graph (the holder view model that keeps this navigator is scoped to it),
 * and a view model factory for every card screen.
 */
class CardNavigatorImpl(
    private val appComponent: ComponentAccessor,
    private val dependencies: FeatureDependencies
) : CardNavigator {

    /**
     * Built eagerly, so constructing the navigator already creates the Retrofit service, unlike
     * the lazy repositories of the other injectors.
     */
    private val repository = CardManagementRepositoryImpl(
        dependencies.departmentsApi.create(CardManagementApi::class.java),
        dependencies.preferences,
        dependencies.logger
    )

    /**
     * The shared claim state: it lives as long as this navigator, and a new navigator starts with
     * a new store.
     */
    val claimHolder = UserFormStore()

    /**
     * One factory for every screen; ViewModelProvider keeps a built view model per owner and
     * class, so create runs only when the fragment's store has none.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            // The two lists differ only in wrapping the repository as RepositoryWrapper or as
            // RepositoryHolder.
            CardListViewModel::class.java -> CardListViewModel(
                CardsDataSourceImpl(repository), RepositoryWrapper(repository), dependencies.dictionary, claimHolder
            )
            CardsFioListViewModel::class.java -> CardsFioListViewModel(
                CardsDataSourceImpl(repository), RepositoryHolder(repository), dependencies.dictionary, claimHolder
            )
            CardParamsViewModel::class.java -> CardParamsViewModel(CardDataSourceImpl(repository), claimHolder)
            // Takes no repository, only the shared store.
            UserBasicInfoViewModel::class.java -> UserBasicInfoViewModel(claimHolder)
            // Each DaDataSourceImpl is new per view model, but all of them sit over the same
            // repository.
            CardIdentityDataViewModel::class.java -> CardIdentityDataViewModel(
                CardDocTypesRepositoryImpl(repository), DaDataSourceImpl(repository), claimHolder
            )
            CardContactsViewModel::class.java -> CardContactsViewModel(DaDataSourceImpl(repository), claimHolder)
            ConfirmClaimViewModel::class.java -> ConfirmClaimViewModel(DaDataSourceImpl(repository), claimHolder)
            // The web step gets the same store, so it works on the claim the earlier steps filled.
            AddNewCardWebViewModel::class.java -> AddNewCardWebViewModel(
                JalteVikServiceImpl(repository), claimHolder, dependencies.dictionary
            )
            else -> throw IllegalArgumentException("Unknown view model class: ${modelClass.name}")
        } as T
    }

    override fun showCardsList(fragment: CardsListFragment) {
        fragment.viewModelFactory = viewModelFactory
        // The card lists also take the dictionary as their session holder.
        fragment.sessionHolder = dependencies.dictionary
    }

    override fun showCardsFioList(fragment: CardsFioListFragment) {
        fragment.viewModelFactory = viewModelFactory
        fragment.sessionHolder = dependencies.dictionary
    }

    override fun showUserDocument(fragment: CardNewUserDocumentFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun showAddCardWeb(fragment: AddNewCardWebFragment) {
        fragment.viewModelFactory = viewModelFactory
        // The web screen also takes the router, as appLinks.
        fragment.appLinks = appComponent.router
    }

    override fun showDocumentWhomList(fragment: CardNewUserDocumentWhomListFragment) {
        // No factory here: this screen gets only the shared store.
        fragment.claimHolder = claimHolder
    }

    override fun showBasicInfo(fragment: CardNewUserBasicInfoFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun showContactInfo(fragment: CardNewUserContactIntoFragment) {
        fragment.viewModelFactory = viewModelFactory
        // The contacts step gets the router as appRouter.
        fragment.appRouter = appComponent.router
    }

    override fun showConfirmClaim(fragment: CardNewUserConfirmClaimFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun showCardParams(fragment: CardNewCardParamsFragment) {
        fragment.viewModelFactory = viewModelFactory
    }
}

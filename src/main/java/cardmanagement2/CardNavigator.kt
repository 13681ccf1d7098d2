/*
 * Declares the navigation calls for the card management screens, one show method for each of nine
 * fragment types. Each method receives a fragment the caller has already built, so any arguments
 * the screen needs must be set before the call. How the fragment is displayed is left to the
 * implementer.
 */
package cardmanagement2

import core.base.BaseNavigator
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.CardNewUserConfirmClaimFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardNewCardParamsFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentWhomListFragment
import ru.valvaro.android.feature_card_management.presentation.card_new_web.AddNewCardWebFragment
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListFragment

/**
 * Extends BaseNavigator, so an implementer must provide BaseNavigator's members as well as these
 * show methods.
 */
interface CardNavigator : BaseNavigator{
	fun showCardsList(fragment: CardsListFragment)
	fun showCardsFioList(fragment: CardsFioListFragment)
	fun showUserDocument(fragment: CardNewUserDocumentFragment)
	fun showAddCardWeb(fragment: AddNewCardWebFragment)
	fun showDocumentWhomList(fragment: CardNewUserDocumentWhomListFragment)
	fun showBasicInfo(fragment: CardNewUserBasicInfoFragment)
	fun showContactInfo(fragment: CardNewUserContactIntoFragment)
	fun showConfirmClaim(fragment: CardNewUserConfirmClaimFragment)
	fun showCardParams(fragment: CardNewCardParamsFragment)

}

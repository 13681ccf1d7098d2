package app.alleto

import ru.valvaro.android.feature_card_management.domain.entity.CardFioData

/**
 * The card owners list screen: whose card (the user's or a child's) a claim can be made for.
 */
data class AlleToState(val fioList: List<CardFioData> = emptyList())

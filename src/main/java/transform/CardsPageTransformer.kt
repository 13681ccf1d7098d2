package transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListFragment

/**
 * The cards pager's page look: the current card at full size, its neighbours shrunk and faded
 * by how far they are from the centre, so the edges of the next cards show beside it.
 */
class CardsPageTransformer(private val fragment: CardsListFragment) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val distance = abs(position).coerceAtMost(1f)
        val scale = 1f - 0.15f * distance
        page.scaleY = scale
        page.alpha = 1f - 0.5f * distance
        // Pulls the neighbours towards the current card by the height they lost.
        page.translationX = -position * page.width * 0.1f
    }
}

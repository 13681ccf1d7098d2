/*
 * Navigates from ServiceHistoryListFragment to the score screen and passes the two marks as plain
 * arguments instead of the whole record.
 */
package ui.history

import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment
import ru.valvaro.android.yanao.R

class ScoreNavLambda(private val fragment: ServiceHistoryListFragment) :
    (ServiceHistory) -> Unit {
    override fun invoke(history: ServiceHistory) {
        fragment.findNavController().navigate(
            R.id.action_serviceHistoryListFragment_to_serviceHistoryScoreFragment,
            bundleOf(
                "scoreQuality" to (history.mark ?: 0),
                "scoreCompetence" to (history.markEmployee ?: 0)
            ),
        )
    }
}

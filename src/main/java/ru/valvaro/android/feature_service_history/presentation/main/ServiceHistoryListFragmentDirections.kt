/*
 * Builds the service history list's three NavDirections through one private Action class that
 * pairs an action id with a ready-made bundle. bundleOf throws IllegalArgumentException for a
 * value a Bundle cannot hold, so ServiceHistory has to be a type a Bundle accepts.
 */
package ru.valvaro.android.feature_service_history.presentation.main

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.yanao.R

/**
 * The history list's actions (nav_graph_service_history_feature), as Safe Args names them: the
 * entry goes to the detail and rate screens as "serviceHistory", its two marks to the score
 * screen.
 */
class ServiceHistoryListFragmentDirections private constructor() {
    /**
     * Action is a plain class, not a data class. Two instances with the same id and bundle are not
     * equal.
     */
    private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        fun actionServiceHistoryFragmentToServiceDetailFragment(serviceHistory: ServiceHistory): NavDirections =
            Action(R.id.action_serviceHistoryListFragment_to_serviceHistoryDetailFragment, bundleOf("serviceHistory" to serviceHistory))

        fun actionServiceHistoryFragmentToRateFragment(serviceHistory: ServiceHistory): NavDirections =
            Action(R.id.action_serviceHistoryListFragment_to_serviceHistoryRateFragment, bundleOf("serviceHistory" to serviceHistory))

        /**
         * A missing mark or employee mark is sent as 0. For example, mark null with markEmployee 4
         * gives scoreQuality 0 and scoreCompetence 4. The action id used is the list fragment's
         * score action.
         */
        fun actionGlobalScoreFragment(serviceHistory: ServiceHistory): NavDirections =
            Action(
                R.id.action_serviceHistoryListFragment_to_serviceHistoryScoreFragment,
                bundleOf(
                    "scoreQuality" to (serviceHistory.mark ?: 0),
                    "scoreCompetence" to (serviceHistory.markEmployee ?: 0)
                )
            )
    }
}

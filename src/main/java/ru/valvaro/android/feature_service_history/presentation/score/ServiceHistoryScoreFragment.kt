/*
 * Displays two ratings, quality and competence, taken from navigation arguments and shown on two
 * RateScoreView widgets, and hooks the back button to a ScoreClickListener. Binding inflation goes
 * through the private companion object given to BaseFragment.
 */
package ru.valvaro.android.feature_service_history.presentation.score

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import app.click.ScoreClickListener
import app.click.ServiceHistoryScoreFragmentArgs
import o7.r_2
import ru.valvaro.android.feature_service_history.databinding.FragmentServiceHistoryScoreBinding

class ServiceHistoryScoreFragment :
    BaseFragment<FragmentServiceHistoryScoreBinding>(
        BindingInflater
    ) {

    override fun onViewCreated(view: View) {
        with(binding) {
            // Setting score runs RateScoreView.updateStars at once, so a value outside 1..5 shows
            // no filled star.
            rateScoreQuality.score = args.scoreQuality
            rateScoreCompetence.score = args.scoreCompetence
            btnBack.setOnClickListener(ScoreClickListener(r_2(), this@ServiceHistoryScoreFragment))
        }
    }

    private val args: ServiceHistoryScoreFragmentArgs by navArgs()

    private companion object BindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> FragmentServiceHistoryScoreBinding {
        override fun invoke(
            i: LayoutInflater, c: ViewGroup?, a: Boolean
        ) = FragmentServiceHistoryScoreBinding.inflate(i, c, a)
    }
}

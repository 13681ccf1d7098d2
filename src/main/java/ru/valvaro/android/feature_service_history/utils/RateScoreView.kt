/*
 * A five-star rating widget that inflates its own layout, reads title, score and editable from XML
 * attributes, and redraws the stars whenever the score or editable flag changes. Tapping a star
 * sets score to that star's position, and the score setter calls updateStars, which picks each
 * star's image from score and editable. The binding is assigned first in init so that the values
 * applied after it reach the views; every later view access is guarded against a null binding.
 */
package ru.valvaro.android.feature_service_history.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import ru.valvaro.android.feature_service_history.databinding.ViewRateScoreBinding
import ru.valvaro.android.yanao.R

class RateScoreView(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs) {

    /**
     * An empty title hides the text view entirely instead of leaving a blank line.
     */
    var title: String = ""
        set(value) {
            field = value
            binding?.textTitle?.apply {
                if (value.isNotEmpty()) {
                    text = value
                    visibility = View.VISIBLE
                } else visibility = View.GONE
            }
        }
    var score: Int = Default.DEFAULT_SCORE
        set(value) {
            field = value
            updateStars()
        }
    /**
     * Disabled stars do not react to taps, so this flag also decides whether a tap can change the
     * score.
     */
    private var editable: Boolean = false
    private var binding: ViewRateScoreBinding? = null

    init {
        // withStyledAttributes recycles the attribute array once the block returns, so every
        // attribute is read inside it.
        context.withStyledAttributes(attrs, R.styleable.RateScoreView, 0, 0) {
            val viewBinding = ViewRateScoreBinding.inflate(LayoutInflater.from(context), this@RateScoreView, false)
            binding = viewBinding
            title = getString(R.styleable.RateScoreView_title).orEmpty()
            score = getInt(R.styleable.RateScoreView_score, Default.DEFAULT_SCORE)
            // This runs after score is set and calls updateStars again, so the stars are redrawn
            // with the editable flag in effect.
            setEditable(getBoolean(R.styleable.RateScoreView_editable, false))
            // The root was inflated with attachToRoot false, so it has to be added here.
            addView(viewBinding.root)
            setOnStarClickListener(viewBinding.star1)
            setOnStarClickListener(viewBinding.star2)
            setOnStarClickListener(viewBinding.star3)
            setOnStarClickListener(viewBinding.star4)
            setOnStarClickListener(viewBinding.star5)
        }
    }

    private fun setOnStarClickListener(view: ImageView) {
        view.setOnClickListener {
            binding?.let {
                // The list order gives each star its value: star1 sets 1 and star5 sets 5.
                // indexOf never returns -1 here.
                score = listOf(
                    it.star1, it.star2, it.star3,
                    it.star4, it.star5
                ).indexOf(view) + 1
            }
        }
    }

    fun setEditable(value: Boolean) {
        editable = value
        binding?.let {
            listOf(
                it.star1, it.star2, it.star3,
                it.star4, it.star5
            ).forEach { star -> star.isEnabled = editable }
        }
        updateStars()
    }

    // Stars below the score are filled only while the score is within 1..5
    fun updateStars() {
        val binding = binding ?: return
        with(
            listOf(
                binding.star1, binding.star2, binding.star3,
                binding.star4, binding.star5
            )
        ) {
            forEachIndexed { i, view ->
                when {
                    // With score 3, indexes 0 to 2 get the filled star and indexes 3 and 4 get the
                    // available or unavailable image depending on editable; a score of 0 or 7
                    // fills none.
                    i < score && score in 1..5 ->
                        view.setImageResource(R.drawable.ic_rate_star)
                    editable ->
                        view.setImageResource(R.drawable.ic_rate_star_available)
                    else ->
                        view.setImageResource(R.drawable.ic_rate_star_not_available)
                }
            }
        }
    }

    companion object Default {

        private const val DEFAULT_SCORE = 0
    }
}

/*
 * Shows one news item passed as a Parcelable argument under ARGS_NEWS. The title and date are set
 * as text, and the body is rendered from HTML with clickable links. The image is loaded from a URL
 * built from the current contour's base URL and the item's image id. If the argument is missing,
 * an error dialog is shown whose button navigates up.
 */
package ru.valvaro.android.feature_news.presentation.details

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.DateFormatter
import app.settings.ContourHolder
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import news3.NavigateUpAction
import ru.valvaro.android.feature_news.databinding.FragmentNewsDetailsBinding
import ru.valvaro.android.feature_news.domain.entity.NewsData
import ru.valvaro.android.yanao.R

/**
 * Экран детальной информации о новости.
 */
internal class NewsDetailsFragment :
    BaseFragment<FragmentNewsDetailsBinding>(FragmentNewsDetailsBinding::inflate) {

    companion object {
        const val ARGS_NEWS = "ARGS_NEWS"
    }

    override fun onViewCreated(view: View) {
        arguments?.getParcelable<NewsData>(ARGS_NEWS)?.let {
            with(binding) {
                DateFormatter.setTextOrDefault(textNewsTitle, it.title, "")
                DateFormatter.setTextOrDefault(textNewsDate, it.date, "")
                val toSpanned: CharSequence = Html.fromHtml(it.text) ?: ""
                textNewsDescription.text = toSpanned
                // LinkMovementMethod makes links inside the HTML body respond to taps.
                textNewsDescription.movementMethod = LinkMovementMethod.getInstance()

                // When there is no image id, no request is made and the placeholder is set
                // directly. Otherwise the placeholder shows while loading and again if loading
                // fails.
                if (it.imgId.isNotEmpty()) {
                    // Passing the fragment ties the Glide request to the fragment's lifecycle.
                    Glide.with(this@NewsDetailsFragment)
                        .load(
                            getString(
                                R.string.news_image_url,
                                getString(ContourHolder.instance.contour.baseUrlRes),
                                it.imgId
                            )
                        )
                        .placeholder(R.drawable.ic_news_placeholder)
                        .error(R.drawable.ic_news_placeholder)
                        .into(imageNews)
                } else {
                    imageNews.setImageResource(R.drawable.ic_news_placeholder)
                }
            }
        } ?: run {
            DialogUtils.showErrorDialog(
                requireContext(),
                onBtnClick = NavigateUpAction(this)
            )
        }
    }
}

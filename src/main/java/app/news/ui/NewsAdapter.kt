/*
 * Shows paged NewsData rows in a RecyclerView. onCreateViewHolder inflates item_news_list and
 * requires three child views, throwing if one is absent. onBindViewHolder writes the date and
 * title through DateFormatter, loads the image through Glide or shows a placeholder, and hands
 * taps to the supplied handler. NewsDiffCallback tells the paging adapter which rows count as the
 * same entry and which have changed.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.DrawerItemBinding
import app.fragmentutil.DateFormatter
import app.settings.ContourHolder
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import ru.valvaro.android.feature_news.domain.entity.NewsData
import ru.valvaro.android.yanao.R

class NewsAdapter(
    val openNewsDetails: OpenNewsDetailsHandler
) : PagingDataAdapter<NewsData, NewsAdapter.NewsViewHolder>(NewsDiffCallback) {

    inner class NewsViewHolder(
        val binding: DrawerItemBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_list, parent, false)
        // Привязка view элемента списка; id отсутствующего view попадает в текст исключения
        var missingId = R.id.imageNews
        val imageNews = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.imageNews)
        if (imageNews != null) {
            // missingId is moved forward before each lookup, so on the throwing path it names the
            // first view that was not found. For example, if textNewsDate is absent, it stays
            // textNewsDate.
            missingId = R.id.textNewsDate
            val textNewsDate = ViewBindings.findChildViewById<TextView>(view, R.id.textNewsDate)
            if (textNewsDate != null) {
                missingId = R.id.textNewsTitle
                val textNewsTitle = ViewBindings.findChildViewById<TextView>(view, R.id.textNewsTitle)
                if (textNewsTitle != null) {
                    // The root view is cast to LinearLayout, so a layout with another root type
                    // fails here with ClassCastException instead of the missing-view message.
                    val binding = DrawerItemBinding(view as LinearLayout, imageNews, textNewsDate, textNewsTitle, 4)
                    return NewsViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // A null item leaves the holder showing whatever it was last bound to.
        val item = getItem(position) ?: return
        // Despite its name, this holds the item view's Context, which serves both string lookup
        // and Glide.
        val resources = holder.itemView.context
        val binding = holder.binding

        DateFormatter.bind(binding.iconMain as TextView, item.date, "")
        DateFormatter.bind(binding.textName, item.title, "")

        // --- изображение новости ---
        val imgId = item.imgId.trim()
        val target = binding.iconExpand as ShapeableImageView
        if (imgId.isNotEmpty()) {
            val baseUrl = resources.getString(ContourHolder.instance.contour.baseUrlRes)
            // The URL is the news_image_url format filled with the current contour's base URL and
            // the image id.
            val imageUrl = resources.getString(R.string.news_image_url, baseUrl, imgId)
            Glide.with(resources).load(imageUrl).placeholder(R.drawable.ic_news_placeholder).error(R.drawable.ic_news_placeholder).into(target)
        } else {
            // Clearing cancels any earlier Glide load into this recycled view, so an image from a
            // previous row cannot arrive after the placeholder is set.
            Glide.with(resources).clear(target)
            target.setImageResource(R.drawable.ic_news_placeholder)
        }

        // ── Нажатие на карточку — открываем details ──
        binding.rootLayout.setOnClickListener {
            // The listener captures the item bound at this moment, and rebinding the holder
            // replaces it.
            this.openNewsDetails(item)
        }
    }

    object NewsDiffCallback : DiffUtil.ItemCallback<NewsData>() {
        /**
         * Rows count as the same entry when their hashCode values match. Their contents count as
         * unchanged when equals holds.
         */
        override fun areItemsTheSame(oldItem: NewsData, newItem: NewsData) = oldItem.hashCode() == newItem.hashCode()
        override fun areContentsTheSame(oldItem: NewsData, newItem: NewsData) = oldItem == newItem
    }

    private companion object
}

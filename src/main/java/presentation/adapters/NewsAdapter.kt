/*
 * Shows a news list in which NewsItem rows display a title and an image loaded with Glide, and a
 * FooterItem row displays a fixed "all news" entry. getItemViewType tells the two apart.
 * onCreateViewHolder chooses the click behaviour from the view type, and onBindViewHolder chooses
 * how to draw from the item's class. Tapping a news row passes its NewsData to onNewsClick, and
 * tapping the footer passes null. Both kinds inflate the same layout and share NewsViewHolder's
 * LinearTripleBinding.
 */
package presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import extensions.setTextOrGone
import app.binding2.LinearTripleBinding
import app.news2.FooterItem
import app.news2.ListItem
import app.news2.NewsItemDiffCallback
import app.news2.NewsItem
import ru.valvaro.android.feature_news.domain.entity.NewsData
import ru.valvaro.android.yanao.R
import app.settings.ContourHolder

class NewsAdapter(val onNewsClick: (NewsData?) -> Unit) :
    ListAdapter<ListItem, NewsAdapter.NewsViewHolder>(NewsItemDiffCallback)  {

    /**
     * ITEM serves both as the inflated layout resource and as the view type of news rows, while
     * VIEW_TYPE_ARHIV marks the footer.
     */
    private companion object {
        const val ITEM = R.layout.item_news_main
        const val VIEW_TYPE_ARHIV = 1
    }

    inner class NewsViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val binding: LinearTripleBinding

        init {
            // The lookups throw at holder creation if the layout lacks either view, naming the
            // missing resource ID.
            val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.imageNewsMain)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.imageNewsMain)
                )
            val text = ViewBindings.findChildViewById<TextView>(itemView, R.id.textNewsMainTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.textNewsMainTitle)
                )
            binding = LinearTripleBinding(itemView as LinearLayout, icon, text, 3)
        }
    }

    /**
     * Only a FooterItem gets VIEW_TYPE_ARHIV, and every other ListItem is typed ITEM.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is FooterItem) VIEW_TYPE_ARHIV else ITEM


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsViewHolder {
        // The layout is ITEM whatever the viewType, which is why the same holder lookups succeed
        // for footer rows too.
        val view = LayoutInflater.from(parent.context)
            .inflate(ITEM, parent, false)

        return NewsViewHolder(view).apply {
            // The listener is fixed when the holder is created. A news holder looks up its item at
            // tap time and ignores anything that is not a NewsItem, while any other holder always
            // reports null.
            if (viewType == ITEM) {
                view.setOnClickListener {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        val item = getItem(position)
                        if (item is NewsItem) onNewsClick(item.news)
                    }
                }
            } else {
                view.setOnClickListener { onNewsClick(null) }
            }
        }
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context

        // Drawing depends on the item's class, not on the holder's view type.
        val isNews = item is NewsItem
        with(holder.binding) {
            // Any item that is not a NewsItem is drawn as the "all news" entry.
            if (isNews) {
                val newsItem = item as NewsItem
                (text as TextView).setTextOrGone(newsItem.news.title, "")

                // The ID is trimmed, so a whitespace-only imgId counts as empty and gets the
                // placeholder with no Glide request.
                val imageId = newsItem.news.imgId.trim()
                if (imageId.isNotEmpty()) {
                    // news_image_url is formatted with two arguments: the base URL string of the
                    // contour currently held by ContourHolder, and the trimmed image ID.
                    val imageUrl = context.getString(
                        R.string.news_image_url,
                        context.getString(ContourHolder.instance.contour.baseUrlRes),
                        imageId
                    )
                    // The placeholder shows while loading and the fallback shows if the load model
                    // is null. centerCrop fills the image view.
                    Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_main_news_placeholder)
                        .fallback(R.drawable.ic_main_news_placeholder)
                        .centerCrop()
                        .into(icon as ImageView)

                } else {
                    (icon as ImageView).setImageResource(R.drawable.ic_main_news_placeholder)
                }
            } else {
                (text as TextView).text = context.getString(R.string.main_fragment_all_news)
                (icon as ImageView).setImageResource(R.drawable.ic_main_news)
            }
        }
    }
}

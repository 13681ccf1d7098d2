/*
 * Routes clicks from list rows and rating stars to their handlers. Each listener is built with an
 * owner, an integer type and an item, and onClick casts owner and item to the classes that type
 * implies. Types 0, 1, 2 and 4 pass the bound item to a click callback exposed by an adapter. Type
 * 3 sets a star score, and type 5 looks up the holder's current list entry. Every other type is
 * handled as a notifications click.
 */
package app.contract;

import android.view.View;
import android.widget.ImageView;

import app.news.ui.NewsAdapter;
import app.news2.ListItem;
import app.news2.NewsItem;
import app.notifications.NotificationsAdapter;

import selmeren.BookDataAdapter;

import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts;
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData;
import ru.valvaro.android.feature_news.domain.entity.NewsData;
import ru.valvaro.android.feature_service_history.utils.RateScoreView;
import ru.valvaro.android.feature_services.domain.entity.ServicesData;
import ru.valvaro.android.yanao.R;
import ru.valvaro.android.yanao.domain.entity.NotificationsListData;

import services.ServicesAdapter;

/**
 * Click listener shared by several views; {@code type} selects the action,
 * {@code owner} and {@code item} are the values it works on.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values outside 0 to 5, including negative ones, fall into the
     * notifications branch.
     */
    public final int type;
    public final Object owner;
    public final Object item;

    /**
     * Argument order is owner, type, item. An owner or item that does not match the classes its
     * type expects fails with a ClassCastException on click, not here.
     */
    public ClickDispatcher(Object owner, int type, Object item) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object item = this.item;
        Object owner = this.owner;
        switch (type) {
            case 0: {
                ContractListAdapter adapter = (ContractListAdapter) owner;
                Contracts contracts = (Contracts) item;
                adapter.getClickHandler().invoke(contracts);
                return;
            }
            case 1: {
                BookDataAdapter adapter = (BookDataAdapter) owner;
                BookData data = (BookData) item;
                adapter.getOnItemClick().invoke(data);
                return;
            }
            case 2: {
                NewsAdapter adapter = (NewsAdapter) owner;
                NewsData data = (NewsData) item;
                adapter.getOpenNewsDetails().invoke(data);
                return;
            }
            case 3: {
                RateScoreView scoreView = (RateScoreView) owner;
                // The item is the clicked star view itself, and only its id is read.
                View star = (ImageView) item;
                int id = star.getId();
                // The clicked star's id gives the score, 0 for any other view.
                scoreView.setScore(id == R.id.star1 ? 1
                        : id == R.id.star2 ? 2
                        : id == R.id.star3 ? 3 : id == R.id.star4 ? 4 : id == R.id.star5 ? 5 : 0);
                return;
            }
            case 4: {
                ServicesAdapter adapter = (ServicesAdapter) owner;
                ServicesData data = (ServicesData) item;
                adapter.getOnItemClick().invoke(data);
                return;
            }
            case 5: {
                // Here the owner is the view holder and the item is the adapter, the reverse of
                // the other adapter branches.
                presentation.adapters.NewsAdapter.NewsViewHolder holder =
                        (presentation.adapters.NewsAdapter.NewsViewHolder) owner;
                presentation.adapters.NewsAdapter adapter = (presentation.adapters.NewsAdapter) item;
                // The holder's position is read on each click, so the entry comes from the
                // adapter's current list rather than the one at bind time.
                ListItem listItem = adapter.getCurrentList().get(holder.getAdapterPosition());
                // Only NewsItem entries reach onNewsClick; a click on any other list item does
                // nothing.
                if (listItem instanceof NewsItem) {
                    NewsData news = ((NewsItem) listItem).getNews();
                    adapter.getOnNewsClick().invoke(news);
                }
                return;
            }
            // Reached for any type not matched above, so for example a type of 6 or -1 is treated
            // as a notifications click.
            default: {
                NotificationsAdapter adapter = (NotificationsAdapter) owner;
                NotificationsListData data = (NotificationsListData) item;
                adapter.getOnItemClick().invoke(data);
                return;
            }
        }
    }
}

package app.auth.session;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.news2.NewsDataMapper;
import news2.NewsSource;
import ru.valvaro.android.feature_news.presentation.main.NewsListViewModel;

/**
 * Each call to get builds a new news list view model over the news source and the mapper; index
 * is the view model's place among the app's screens (3: the news list).
 */
public final class NewsViewModelProvider implements Factory<NewsListViewModel> {
    public final Provider<NewsSource> source;
    public final Provider<NewsDataMapper> mapper;
    public final int index;

    public NewsViewModelProvider(Provider<NewsSource> source, Provider<NewsDataMapper> mapper, int index) {
        this.source = source;
        this.mapper = mapper;
        this.index = index;
    }

    @Override
    public NewsListViewModel get() {
        return new NewsListViewModel(source.get(), mapper.get());
    }
}

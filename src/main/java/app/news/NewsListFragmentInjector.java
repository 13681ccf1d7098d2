/*
 * Wires the news list screen. The constructor builds a chain of providers once, and bindNewsList
 * gives the fragment a ViewModelFactory that creates NewsListViewModel from that chain.
 * NewsService and TokenApi are read lazily from FeatureDependencies through the two nested
 * providers and feed a ProviderFactory. DoubleCheck wraps the next step, so one NewsSource is
 * reused for the life of this injector.
 */
package app.news;

import app.auth.session.NewsViewModelProvider;
import app.card.dependencies.FeatureDependencies;
import app.di.factory.ProviderFactory;
import app.di.providers.FeatureRepositoryProvider;
import app.di.providers.ViewModelFactory;
import news2.NewsSource;
import app.news2.NewsDataMapperFactory;
import app.network.api.NewsService;
import app.network.api.TokenApi;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import java.util.Collections;

import ru.valvaro.android.feature_news.presentation.main.NewsListFragment;
import ru.valvaro.android.feature_news.presentation.main.NewsListViewModel;

public final class NewsListFragmentInjector implements NewsListCallback {

	/**
	 * Memoized provider shared by every view model this injector builds.
	 */
	public javax.inject.Provider<NewsSource> presenterProvider;
	public NewsViewModelProvider fragmentInjector;

	public NewsListFragmentInjector(FeatureDependencies componentProvider)
	{
		javax.inject.Provider<NewsService> configProvider = new ConfigProvider(componentProvider);
		javax.inject.Provider<TokenApi> repositoryProvider = new RepositoryProvider(componentProvider);
		ProviderFactory factory = new ProviderFactory(configProvider, repositoryProvider, 4);
		// DoubleCheck.provider caches the first instance it gets, so the wrapped provider's get
		// runs at most once per injector.
		presenterProvider = DoubleCheck.provider(new FeatureRepositoryProvider(factory, 21));
		fragmentInjector = new NewsViewModelProvider(presenterProvider, NewsDataMapperFactory.InstanceHolder.INSTANCE, 3);
	}

	@Override
	public void bindNewsList(NewsListFragment newsListFragment) {
		// Each call makes a new factory whose map has the single key NewsListViewModel, so only
		// that view model type is built through it; every such factory shares the same
		// fragmentInjector.
		newsListFragment.viewModelFactory = new ViewModelFactory(Collections.singletonMap(NewsListViewModel.class, fragmentInjector));

	}

	public static final class ConfigProvider implements javax.inject.Provider<NewsService>{

		public final FeatureDependencies componentProvider;

		public ConfigProvider(FeatureDependencies componentProvider) {
			this.componentProvider = componentProvider;
		}

		@Override
		public NewsService get() {
			// The service is read on each get rather than at construction, and a null from the
			// dependencies throws here.
			NewsService config = componentProvider.getEventBus();
			Preconditions.checkNotNullFromComponent(config);
			return config;
		}
	}

	public static final class RepositoryProvider implements javax.inject.Provider<TokenApi>{

		public final FeatureDependencies componentProvider;

		public RepositoryProvider(FeatureDependencies componentProvider) {
			this.componentProvider = componentProvider;
		}

		@Override
		public TokenApi get() {
			// Same lazy, null-checked read as ConfigProvider, this time for TokenApi.
			TokenApi repository = componentProvider.getPreferences();
			Preconditions.checkNotNullFromComponent(repository);
			return repository;
		}
	}
}

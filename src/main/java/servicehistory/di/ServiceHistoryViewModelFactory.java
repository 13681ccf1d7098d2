/*
 * Builds a MainRepositoryImpl from five injected providers, pulling a value from each of them on
 * every get() call.
 */
package servicehistory.di;

import app.network.api.InfoService;
import app.network.api.NewsService;
import app.network.api.PushService;
import app.network.api.TokenApi;
import app.di.component.MainComponent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceHistoryViewModelFactory implements Factory<MainRepository> {
  public final Provider<PushService> appSettingsProvider;

  public final Provider<NotificationsApi> httpProvider;

  public final Provider<InfoService> requestProvider;

  public final Provider<NewsService> connectionProvider;

  public final Provider<TokenApi> contextProvider;

  /**
   * The parameters are MainComponent nested types stored in Provider fields, so each must
   * implement the matching Provider interface.
   */
  public ServiceHistoryViewModelFactory(final MainComponent.SessionProvider appSettingsProvider,
      final Provider<NotificationsApi> httpProvider,
      final MainComponent.RemoteDataProvider requestProvider,
      final MainComponent.StorageProvider connectionProvider,
      final MainComponent.ApiProvider contextProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.httpProvider = httpProvider;
    this.requestProvider = requestProvider;
    this.connectionProvider = connectionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final MainRepositoryImpl get() {
    // No caching happens here, so each call constructs a new repository; whether its five
    // dependencies are shared depends on the providers passed in.
    return new MainRepositoryImpl(appSettingsProvider.get(), httpProvider.get(), requestProvider.get(), connectionProvider.get(), contextProvider.get());
  }
}

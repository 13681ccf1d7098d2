/*
 * Wires the logout fragments to dependencies taken from a parent FeatureDependencies: an auth
 * session, a Retrofit instance and a TokenApi. The constructor runs initialize once to build the
 * provider chain, and both inject methods then read from it and from the parent. Every parent
 * lookup goes through checkNotNullFromComponent, so a null dependency fails with
 * NullPointerException at injection or provider time rather than later.
 */
package app.logout.di;

import app.logout.LogoutSecureApi;

import dagger.internal.Preconditions;
import app.auth.session.AuthSession;
import app.network.api.TokenApi;

import app.card.dependencies.FeatureDependencies;


import app.di.factory.ProviderFactory;


import java.util.Collections;

import app.di.providers.FeatureApiProvider;
import app.di.providers.ViewModelFactory;


import ru.valvaro.android.feature_logout.presentation.change_user.LogoutChangeUserFragment;
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment;
import ru.valvaro.android.feature_logout.presentation.logout.LogoutViewModel;

import retrofit2.Retrofit;

public final class LogoutComponentImpl implements LogoutComponent {
  public final FeatureDependencies parentComponent;

  public javax.inject.Provider<LogoutSecureApi> presenterProvider;

  public FeatureApiProvider viewModelFactory;

  public LogoutComponentImpl(FeatureDependencies parentComponentParam) {

    this.parentComponent = parentComponentParam;
    initialize(parentComponentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final FeatureDependencies parentComponentParam) {
    // DoubleCheck caches the first value the wrapped provider returns, so later get calls on
    // presenterProvider reuse that single instance.
    presenterProvider = dagger.internal.DoubleCheck.provider(new FeatureApiProvider(new StorageProvider(parentComponentParam), 19));
    // The view model provider combines the cached presenterProvider with a fresh
    // RepositoryProvider and is itself not wrapped in DoubleCheck.
    this.viewModelFactory = new FeatureApiProvider(new ProviderFactory(presenterProvider, new RepositoryProvider(parentComponentParam), 3), 20);
  }

  @Override
  public void injectMain(LogoutMainFragment f) {
    AuthSession dictionary = parentComponent.getDictionary();
    Preconditions.checkNotNullFromComponent(dictionary);
    f.sessionHolder = dictionary;
    // The map holds one entry, LogoutViewModel to viewModelFactory, cast to a raw Provider to fit
    // the map's value type.
    f.viewModelFactory = new ViewModelFactory(Collections.singletonMap(LogoutViewModel.class, (javax.inject.Provider<?>) viewModelFactory));
  }

  @Override
  public void injectChangeUser(LogoutChangeUserFragment f) {
    // Only the session is injected here; this fragment gets no view model factory.
    AuthSession dictionary = parentComponent.getDictionary();
    Preconditions.checkNotNullFromComponent(dictionary);
    f.sessionHolder = dictionary;
  }

  /**
   * Raw provider that reads the Retrofit instance from the parent on each get call.
   */
  public static final class StorageProvider implements javax.inject.Provider {
    public final FeatureDependencies parentComponent;

    public StorageProvider(FeatureDependencies parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
      Retrofit storage = parentComponent.getDepartmentsApi();
      Preconditions.checkNotNullFromComponent(storage);
      return storage;
    }
  }

  /**
   * Same pattern as StorageProvider, but it reads the TokenApi.
   */
  public static final class RepositoryProvider implements javax.inject.Provider {
    public final FeatureDependencies parentComponent;

    public RepositoryProvider(FeatureDependencies parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
      TokenApi repository = parentComponent.getPreferences();
      Preconditions.checkNotNullFromComponent(repository);
      return repository;
    }
  }
}

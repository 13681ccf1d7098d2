package app.logout.di;

import app.logout.LogoutSecureApi;

import checks.NullChecks;

import app.card.dependencies.FeatureDependencies;

import dictionary.AppDictionary;

import app.di.factory.ProviderFactory;

import inject.InstanceProvider;

import java.util.Collections;

import app.di.providers.FeatureApiProvider;
import app.di.providers.ViewModelFactory;

import repository.Repository;

import ru.valvaro.android.feature_logout.presentation.change_user.LogoutChangeUserFragment;
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment;
import ru.valvaro.android.feature_logout.presentation.logout.LogoutViewModel;

import scope.ScopedProvider;

import storage.Storage;

/**
 * Supplies the logout fragments with the parent component's dictionary and a view model factory.
 */
public final class LogoutComponentImpl implements LogoutComponent {
  public final FeatureDependencies parentComponent;

  public InstanceProvider<LogoutSecureApi> presenterProvider;

  public FeatureApiProvider viewModelFactory;

  public LogoutComponentImpl(FeatureDependencies parentComponentParam) {

    this.parentComponent = parentComponentParam;
    // Must run in the constructor, because injectMain relies on viewModelFactory being set.
    initialize(parentComponentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final FeatureDependencies parentComponentParam) {
    // The same presenterProvider instance is handed to viewModelFactory below, so both go through
    // this one wrapped provider.
    presenterProvider = ScopedProvider.wrap(new FeatureApiProvider(new StorageProvider(parentComponentParam), 19));
    this.viewModelFactory = new FeatureApiProvider(new ProviderFactory(presenterProvider, new RepositoryProvider(parentComponentParam), 3), 20);
  }

  @Override
  public void injectMain(LogoutMainFragment f) {
    // The dictionary is checked for null before it reaches the fragment.
    AppDictionary dictionary = parentComponent.getDictionary();
    NullChecks.checkNotNull(dictionary);
    f.dictionary = dictionary;
    // Each call builds a new factory that maps only LogoutViewModel.
    f.viewModelFactory = new ViewModelFactory(Collections.singletonMap(LogoutViewModel.class, viewModelFactory));
  }

  @Override
  public void injectChangeUser(LogoutChangeUserFragment f) {
    // This fragment receives only the dictionary, with no view model factory.
    AppDictionary dictionary = parentComponent.getDictionary();
    NullChecks.checkNotNull(dictionary);
    f.dictionary = dictionary;
  }

  public static final class StorageProvider implements InstanceProvider {
    public final FeatureDependencies parentComponent;

    public StorageProvider(FeatureDependencies parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
      // The storage is fetched from the parent again on every get call and checked for null each
      // time.
      Storage storage = parentComponent.getStorage();
      NullChecks.checkNotNull(storage);
      return storage;
    }
  }

  public static final class RepositoryProvider implements InstanceProvider {
    public final FeatureDependencies parentComponent;

    public RepositoryProvider(FeatureDependencies parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
      // The repository is fetched from the parent again on every get call and checked for null
      // each time.
      Repository repository = parentComponent.getRepository();
      NullChecks.checkNotNull(repository);
      return repository;
    }
  }
}

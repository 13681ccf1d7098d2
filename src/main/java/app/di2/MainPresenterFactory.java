/*
 * Dagger factory that builds a MainViewModel from four providers. The repository, session and
 * link-store providers come in through the constructor, while the NewsDataMapper provider is fixed
 * to a shared holder instance. Each get call asks every provider for a value and creates a new
 * view model.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.session.AuthSession;

import app.news2.NewsDataMapper;

import app.settings.LinkStore;

import app.di.component.MainComponent;

import app.news2.NewsDataMapperFactory;

import ru.valvaro.android.yanao.presentation.main.MainViewModel;

import servicehistory.di.MainRepository;

import servicehistory.di.ServiceHistoryViewModelFactory;

public final class MainPresenterFactory implements Factory {
    public final Provider<MainRepository> interactor;
    
    public final Provider<NewsDataMapper> navigator;
    
    public final Provider<AuthSession> tracker;
    
    public final Provider<LinkStore> settings;
    public MainPresenterFactory(ServiceHistoryViewModelFactory interactor,
   MainComponent.PreferencesProvider tracker,
   MainComponent.ParentProvider settings) {
    super();
    this.interactor = interactor;
    // Not taken from a constructor argument, so every factory uses this same holder instance as
    // its NewsDataMapper provider.
    this.navigator = NewsDataMapperFactory.InstanceHolder.INSTANCE;
    this.tracker = tracker;
    this.settings = settings;
  }
    
    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are queried in this order and
        // their results passed as repository, mapper, session, links.
        return new MainViewModel(interactor.get(), navigator.get(), tracker.get(), settings.get());
      }
}

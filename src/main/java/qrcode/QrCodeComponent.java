/*
 * Builds the dependency chain for the QR code screen and gives the fragment a view model factory.
 * A Retrofit instance and a TokenApi are pulled from the supplied FeatureDependencies. The
 * QrCodeApi provider and the fetcher provider are wrapped with DoubleCheck, so each builds its
 * object once and then reuses it. The view model provider sits on top of the cached fetcher, and
 * inject hands it to the fragment.
 */
package qrcode;

import app.qrcode.QrCodeFetcher;

import app.qr.data.QrCodeApi;

import app.card.dependencies.FeatureDependencies;

import app.di.providers.FeatureApiProvider;
import app.di.providers.FeatureRepositoryProvider;
import app.di.providers.FeatureServiceProvider;
import app.di.providers.ViewModelFactory;

import app.di.factory.ProviderFactory;

import app.network.api.TokenApi;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import java.util.Collections;

import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeFragment;
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeViewModel;

public final class QrCodeComponent implements QrCodeInjector {
    public Provider<QrCodeViewModel> viewModelFactoryProvider;

    public Provider<QrCodeApi> providesDepartmentsApiProvider;

    public Provider<QrCodeFetcher> certRepositoryProvider;

    public QrCodeComponent(final FeatureDependencies appComponent) {

        ScannerConfigProvider departmentsApiSource = new ScannerConfigProvider(appComponent);

        // DoubleCheck keeps the first result, so the QrCodeApi built from Retrofit is shared by
        // every later request made through this component.
        Provider qrCodeApiProvider = this.providesDepartmentsApiProvider =
                DoubleCheck.provider(new FeatureRepositoryProvider(departmentsApiSource, 26));

        QrCodeRepositoryProvider preferencesProvider = new QrCodeRepositoryProvider(appComponent);

        // Combines the cached API provider with the token provider; this factory is not cached
        // itself, but the provider that reads it below is.
        ProviderFactory repositoryFactory = new ProviderFactory(
                qrCodeApiProvider,
                preferencesProvider,
                7
        );

        Provider fetcherProvider = this.certRepositoryProvider =
                DoubleCheck.provider(new FeatureServiceProvider(repositoryFactory, 19));

        // Unlike the two providers above, this one is not wrapped in DoubleCheck, while the
        // fetcher it reads from is.
        this.viewModelFactoryProvider =
                new FeatureApiProvider(
                        fetcherProvider,
                        28
                );
    }

    @Override
    public void inject(final QrCodeFragment fragment) {
        // Each call creates a new factory, but all of them share one view model provider; the map
        // has a single entry, so QrCodeViewModel is the only class it knows.
        fragment.viewModelFactory = new ViewModelFactory(Collections.singletonMap(QrCodeViewModel.class, viewModelFactoryProvider));
    }


    public static final class QrCodeRepositoryProvider implements Provider {
        public final FeatureDependencies appComponent;

        public QrCodeRepositoryProvider(final FeatureDependencies appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            TokenApi preferences = appComponent.getPreferences();
            // Dagger throws a NullPointerException here if the dependencies return null, so a null
            // token API is not passed down the chain.
            Preconditions.checkNotNullFromComponent(preferences);
            return preferences;
        }
    }

    public static final class ScannerConfigProvider implements Provider {
        public final FeatureDependencies appComponent;

        public ScannerConfigProvider(final FeatureDependencies appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            // Supplies the Retrofit instance that the cached QrCodeApi provider is built from; the
            // same null check applies.
            Retrofit departmentsApi = appComponent.getDepartmentsApi();
            Preconditions.checkNotNullFromComponent(departmentsApi);
            return departmentsApi;
        }
    }
}

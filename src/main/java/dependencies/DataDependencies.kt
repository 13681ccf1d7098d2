package dependencies

import app.card.dependencies.FeatureDependencies

/**
 * What the app-wide data component gives the features (App.secondComponent): the backend's
 * Retrofit and the services built on it, and the session.
 */
interface DataDependencies : FeatureDependencies

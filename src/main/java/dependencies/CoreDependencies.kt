package dependencies

import app.card.dependencies.ComponentAccessor

/**
 * What the app-wide core component gives the features (App.firstComponent).
 */
interface CoreDependencies : ComponentAccessor

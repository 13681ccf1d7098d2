package core.base

/**
 * Marker of the app's dependency components: the core and data ones the App builds and the
 * features' components built from them.
 */
interface Component

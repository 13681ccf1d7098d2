package core.base

/**
 * Marker of a feature's component: what a feature's graph-scoped holder builds once and keeps.
 */
interface BaseComponent

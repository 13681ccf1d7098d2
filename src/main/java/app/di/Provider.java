/*
 * Adds nothing to javax.inject.Provider; this package's provider classes implement it.
 */
package app.di;

public interface Provider<T> extends javax.inject.Provider<T> {}

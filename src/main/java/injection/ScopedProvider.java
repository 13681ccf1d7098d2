/*
 * Marker interface adding no members to Provider; DoubleCheck takes this type.
 */
package injection;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}

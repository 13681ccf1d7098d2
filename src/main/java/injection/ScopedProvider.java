package injection;

import c7.a_2;

/**
 * Adds no members; it is the type DoubleCheck accepts for wrapping.
 */
public interface ScopedProvider<T> extends a_2<T> {
}

/*
 * Provides one shared Closeable, EMPTY, whose close does nothing, so it may be closed any number
 * of times.
 */
package resources;

import java.io.Closeable;

public final class EmptyCloseable implements Closeable {
    public static final EmptyCloseable EMPTY = new EmptyCloseable();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}

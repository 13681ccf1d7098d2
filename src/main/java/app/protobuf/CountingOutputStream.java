package app.protobuf;

import java.io.OutputStream;

/** Counts the number of bytes written to it; the bytes themselves are discarded. */
public final class CountingOutputStream extends OutputStream {

    /**
     * The number of bytes written so far.
     */
    public long count = 0;

    /**
     * Counts one byte; the int value is never examined.
     */
    @Override
    public final void write(int b) {
        count++;
    }

    @Override
    public final void write(byte[] b) {
        count += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // Same bounds rules as OutputStream.write. The off + len < 0 test catches int overflow
        // when both values are large.
        if (off < 0 || off > b.length || len < 0
                || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += len;
    }
}

package app.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import java.nio.charset.StandardCharsets;

/**
 * Reads LF-terminated lines from the stream through an 8 KiB buffer (8 << 10 = 8192 bytes),
 * dropping one CR that sits right before the LF. All reads and close lock on the stream.
 */
public final class LineReader implements Closeable {

    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int limit;

    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) throw new NullPointerException();
        // Only a charset equal to US-ASCII is accepted; any other throws, and a null one throws
        // NullPointerException first.
        if (charset.equals(StandardCharsets.US_ASCII)) {
            this.stream = in;
            this.charset = charset;
            this.buffer = new byte[8 << 10];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public final String readLine() throws IOException {
        synchronized (stream) {
            // Read more data if we are at the end of the buffered data.

            if (buffer == null) throw new IOException("LineReader is closed");
            // Refill only once every buffered byte has been consumed. End of stream here throws
            // EOFException instead of returning null.
            if (pos >= limit) {
                // Read more.
                byte[] buf = buffer;
                int capacity = buf.length;
                int result = stream.read(buf, 0, capacity);
                if (result == -1) {
                    throw new EOFException();
                }
                pos = 0;
                limit = result;
            }

            // Try to find LF in the buffered data and return the line if successful.

            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    // The i != pos test keeps a CR from the previous line out of this one, so an
                    // empty line ends right at pos. For "ab\r\n" from pos 0, i is 3 and lineEnd is
                    // 2, giving "ab".
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    // A CR read at the end of one chunk and followed by an LF at the start of the
                    // next is only dropped here.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset, this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, limit - pos);
                // Marks the copied bytes as used, so a failed read below leaves pos >= limit and
                // the next call refills instead of returning them again.
                limit = -1;

                // Read more.
                byte[] buf = buffer;
                int capacity = buf.length;
                int result = stream.read(buf, 0, capacity);
                // Bytes of a last line with no LF are dropped here, since EOFException is thrown.
                if (result == -1) {
                    throw new EOFException();
                }
                pos = 0;
                limit = result;

                // Try to find LF in the newly read data and return the line if successful.
                for (int i = 0; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        // pos is 0 here, so bytesToCut equals i.
                        int bytesToCut = (i != pos) ? i - pos : 0;
                        if (bytesToCut > 0) {
                            out.write(buffer, pos, bytesToCut);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            // A null buffer marks the reader as closed, so a second close does nothing.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}

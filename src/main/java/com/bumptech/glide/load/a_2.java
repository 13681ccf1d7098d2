/*
 * Asks a list of ImageHeaderParser instances, in list order, about an image held in a stream or a
 * ByteBuffer. It returns the first answer that is not the no-result value (-1 or
 * ImageType.UNKNOWN). Between parsers the input is rewound to where it started, so each parser
 * reads from the same position.
 */
package com.bumptech.glide.load;

import bufferutil.ByteBufferHelper;
import pooling.BufferPool;
import streams.PooledBufferedStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    /**
     * A null stream or an empty parser list yields -1.
     */
    public static int a(BufferPool byPass, InputStream inputStream, List parsers) throws IOException {
        int result;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // Parsers are run between mark and reset, so a stream without mark support is wrapped
            // in a PooledBufferedStream backed by the given pool.
            inputStream = new PooledBufferedStream(inputStream, byPass);
        }
        // The mark is set once, before any parser runs. Its argument is the read limit in bytes
        // after which the InputStream contract no longer guarantees reset.
        inputStream.mark(5242880);
        int size = parsers.size();
        int orientation = -1;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser p = (ImageHeaderParser) parsers.get(i);
            try {
                result = p.d(inputStream, byPass);
            } finally {
                // The reset runs in finally, so the stream is rewound even when a parser throws,
                // and the exception still propagates.
                inputStream.reset();
            }
            if (result != -1) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    /**
     * Follows the same flow as a, but asks each parser's c for an ImageType. It returns UNKNOWN
     * for a null stream or when no parser matches.
     */
    public static ImageHeaderParser.ImageType b(BufferPool byPass, InputStream inputStream, List parsers) throws IOException {
        ImageHeaderParser.ImageType imageType;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedStream(inputStream, byPass);
        }
        inputStream.mark(5242880);
        int size = parsers.size();
        ImageHeaderParser.ImageType imageType2 = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
            try {
                imageType = imageHeaderParser.c(inputStream);
            } finally {
                inputStream.reset();
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                imageType2 = imageType;
                break;
            }
        }
        return imageType2;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        ImageHeaderParser.ImageType imageType;
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        ImageHeaderParser.ImageType imageType2 = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                imageType = imageHeaderParser.a(buffer);
            } finally {
                // A ByteBuffer needs no wrapping, and rewinding it in finally does the job that
                // reset does for streams.
                ByteBufferHelper.rewind(buffer);
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                imageType2 = imageType;
                break;
            }
        }
        return imageType2;
    }
}

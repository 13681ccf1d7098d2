/*
 * Serializes objects into the protocol buffer wire format, dispatching on the runtime type of each
 * value. Strings, byte arrays, numbers, booleans, collections, maps and enums are written
 * directly; any other type goes to an ObjectEncoder or ValueEncoder registered for its exact
 * class, else to the fallback encoder. Those encoders call back into add, addInt and addLong, so
 * nesting recurses through encode. Embedded messages are sized by a counting pass that swaps the
 * shared out stream, and the real write follows, so an encoder must produce the same bytes on both
 * passes.
 */
package app.protobuf;

import app.common.Attributes;
import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;
import app.util.MiscUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/** An object that encodes objects into protocol buffers. */
public final class ProtobufWriter implements ObjectEncoderContext {
    public static final Charset utf8 = Charset.forName("UTF-8");

    /**
     * Tags 1 and 2 are the numbers the protobuf format assigns to the key and value of a map
     * entry.
     */
    public static final FieldDescriptor keyField = new FieldDescriptor(
            "key", Attributes.of(MiscUtils.createClassMap(Protobuf.class, new ProtobufConfig(1))));

    public static final FieldDescriptor valueField = new FieldDescriptor(
            "value", Attributes.of(MiscUtils.createClassMap(Protobuf.class, new ProtobufConfig(2))));

    /**
     * A single instance is used for every Map entry passed to encode.
     */
    public static final MapEntryEncoder mapEntryEncoder = new MapEntryEncoder();

    /** Reused context handed to value encoders. */
    public final FieldValueContext context = new FieldValueContext(this);

    /** The output stream to write to. */
    public OutputStream out;
    /**
     * Lookups use obj.getClass(), so an encoder registered for a supertype or interface never
     * matches a subclass instance.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtobufWriter(ByteArrayOutputStream out,
                   Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                   Map<Class<?>, ValueEncoder<?>> valueEncoders,
                   ObjectEncoder<Object> fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Reads the tag from the field's Protobuf property and throws EncodingException when the field
     * has none; the property must be a ProtobufConfig or the cast fails.
     */
    public static int tagOf(FieldDescriptor field) {
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protobuf).tag;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
        encode(field, obj, true);
        return this;
    }

    @SuppressWarnings("unchecked")
    public final ProtobufWriter encode(FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            CharSequence str = (CharSequence) obj;
            if (skipDefault && str.length() == 0) {
                return this;
            }
            int tag = tagOf(field);
            // The key byte is the tag shifted left three bits with wire type 2 (length-delimited);
            // tag 1 gives 0x0A, and the length prefix counts UTF-8 bytes, so "é" has length 2.
            writeVarint32(tag << 3 | 2);
            byte[] strBytes = str.toString().getBytes(utf8);
            writeVarint32(strBytes.length);
            out.write(strBytes);

            return this;
        }

        if (obj instanceof Collection) {
            // Elements are written with skipDefault false, so empty strings and zeros inside a
            // repeated field still produce entries, each with the same tag; a nested collection is
            // flattened into the same field.
            for (Object nested : (Collection<?>) obj) {
                encode(field, nested, false);
            }
            return this;
        }

        if (obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                // Each entry becomes an embedded message under this field's tag, and empty entries
                // are kept.
                encodeNested(mapEntryEncoder, field, entry, false);
            }
            return this;
        }

        if (obj instanceof Double) {
            double value = (Double) obj;
            // -0.0 compares equal to 0 and is skipped like 0.0, while NaN is written; wire type 1
            // is followed by eight little-endian bytes.
            if (!skipDefault || value != 0) {
                writeVarint32(tagOf(field) << 3 | 1);
                out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
            }
            return this;
        }

        if (obj instanceof Float) {
            float value = (Float) obj;
            if (!skipDefault || value != 0) {
                writeVarint32(tagOf(field) << 3 | 5);
                out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());
            }
            return this;
        }

        if (obj instanceof Number) {
            // Covers every remaining Number, such as Integer, Long or Short, as wire type 0; a
            // negative value fills all ten varint bytes.
            long value = ((Number) obj).longValue();
            if (!skipDefault || value != 0) {
                Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
                if (protobuf == null) {
                    throw new EncodingException("Field has no @Protobuf config");
                }
                int tag = ((ProtobufConfig) protobuf).tag;
                writeVarint32(tag << 3);
                writeVarint64(value);
            }
            return this;
        }

        if (obj instanceof Boolean) {
            // true is written as 1; false becomes 0 and is skipped when skipDefault holds.
            encodeInt(field, (Boolean) obj ? 1 : 0, skipDefault);
            return this;
        }

        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            int tag = tagOf(field);
            writeVarint32(tag << 3 | 2);
            writeVarint32(bytes.length);
            out.write(bytes);

            return this;
        }

        // Resolve an object encoder.
        ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, field, obj, skipDefault);
            return this;
        }
        ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // The context object is shared, so its flags are reset before every value encoder
            // call; a nested call overwrites the fields of an outer one.
            context.encoded = false;
            context.field = field;
            context.skipDefault = skipDefault;
            valueEncoder.encode(obj, context);
            return this;
        }
        if (obj instanceof ProtoEnum) {
            // Enums always skip the default, so an enum whose number or ordinal is 0 never appears
            // in the output.
            encodeInt(field, ((ProtoEnum) obj).getNumber(), true);
            return this;
        }
        if (obj instanceof Enum<?>) {
            encodeInt(field, ((Enum<?>) obj).ordinal(), true);
            return this;
        }
        encodeNested(fallbackEncoder, field, obj, skipDefault);

        return this;
    }

    /**
     * Writes a wire-type-0 key and the value; a negative int emits five bytes because
     * writeVarint32 shifts without sign.
     */
    public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        int tag = ((ProtobufConfig) protobuf).tag;
        writeVarint32(tag << 3);
        writeVarint32(value);
    }

    @Override
    public ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        // Zero is always omitted here, with no caller choice, unlike encode.
        if (value == 0L) {
            return this;
        }
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        int tag = ((ProtobufConfig) protobuf).tag;
        writeVarint32(tag << 3);
        writeVarint64(value);
        return this;
    }

    /** Encodes an Object that will be written as an embedded message in protobuf form. */
    @SuppressWarnings("unchecked")
    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor field, Object obj,
                                  boolean skipDefault) throws IOException {
        // Encodes the object twice: first into a CountingOutputStream to learn its byte length,
        // then for real after the tag and length prefix. Each nesting level repeats this for its
        // own content, so deeply nested messages are encoded many times.
        long size;

        try (CountingOutputStream counter = new CountingOutputStream()) {
            OutputStream tmp = out;
            out = counter;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                // Restoring out in finally keeps the writer on its real stream even when the
                // counting pass throws.
                out = tmp;
            }
            size = counter.count;
        }

        // An embedded message that wrote no bytes is dropped entirely when defaults are skipped.
        if (skipDefault && size == 0) {
            return;
        }

        int tag = tagOf(field);
        writeVarint32(tag << 3 | 2);
        writeVarint64(size);

        objectEncoder.encode(obj, this);
    }

    /**
     * Write a 32-bit integer to a stream using protocol buffer variable-length encoding.
     *
     * @param v The value to write
     * @throws IOException underlying {@link OutputStream} throws an exception
     */
    public final void writeVarint32(int v) throws IOException {
        // Emits seven bits per byte, lowest first, with the high bit marking that more follow; 300
        // becomes 0xAC 0x02.
        while (true) {
            if ((v & ~0x7F) == 0) {
                out.write(v & 0x7F);
                return;
            } else {
                out.write((v & 0x7F) | 0x80);
                v >>>= 7;
            }
        }
    }

    /**
     * Write a 64-bit integer to a stream using protocol buffer variable-length encoding.
     *
     * @param v The value to write
     * @throws IOException underlying {@link OutputStream} throws an exception
     */
    public final void writeVarint64(long v) throws IOException {
        // Same scheme for longs; the unsigned shift means a negative value always takes ten bytes
        // before the loop ends.
        while (true) {
            if ((v & ~0x7FL) == 0) {
                out.write((int) v & 0x7F);
                return;
            } else {
                out.write (((int) v & 0x7F) | 0x80);
                v >>>= 7;
            }
        }
    }
}

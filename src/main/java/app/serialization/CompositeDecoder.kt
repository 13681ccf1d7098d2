package app.serialization

import androidx.fragment.app.x_2
import k8.d1_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

/**
 * Decodes the elements of a structure described by a [SerialDescriptor] one by one.
 */
interface CompositeDecoder {
    fun module(): x_2

    /**
     * Decodes a nullable element at [index] of [descriptor] with [deserializer];
     * [previousValue] is the value already held for it, if any.
     */
    fun decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: KSerializer<*>,
        previousValue: Any?
    ): Any?

    /**
     * Counterpart of [CompositeEncoder.encodeSerializableElement],
     * but for the cases when previous value is available.
     */
    fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T

    /**
     * Decodes the index of next element to be decoded.
     */
    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    fun decodeNothing()

    /**
     * Boolean, int and string elements take a SerialDescriptor, unlike the neighbouring element
     * decoders.
     */
    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
    /**
     * Byte, short, long, float, double, char and inline element decoders take d1_2 rather than
     * SerialDescriptor, so callers must pass that type for them.
     */
    fun decodeByteElement(descriptor: d1_2, index: Int): Byte
    fun decodeShortElement(descriptor: d1_2, index: Int): Short
    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
    fun decodeLongElement(descriptor: d1_2, index: Int): Long
    fun decodeFloatElement(descriptor: d1_2, index: Int): Float
    fun decodeDoubleElement(descriptor: d1_2, index: Int): Double
    fun decodeCharElement(descriptor: d1_2, index: Int): Char
    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String
    fun decodeInlineElement(descriptor: d1_2, index: Int): Decoder
    /**
     * Takes a SerialDescriptor, so callers must pass that type here even after decoding elements
     * with d1_2.
     */
    fun endStructure(descriptor: SerialDescriptor)
}

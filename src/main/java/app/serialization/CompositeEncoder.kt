package app.serialization

import k8.d1_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes the elements of a structure described by a [SerialDescriptor] one by one.
 */
interface CompositeEncoder {
    /**
     * Takes no index, so the answer covers the whole descriptor rather than one element.
     */
    fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    /**
     * Byte, char, short, long, float, double and inline elements take d1_2, not SerialDescriptor.
     */
    fun encodeByteElement(descriptor: d1_2, index: Int, value: Byte)
    fun encodeCharElement(descriptor: d1_2, index: Int, value: Char)
    fun encodeShortElement(descriptor: d1_2, index: Int, value: Short)
    /**
     * Parameter order differs here: index and value come before descriptor, so positional calls
     * must follow this order.
     */
    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)
    fun encodeLongElement(descriptor: d1_2, index: Int, value: Long)
    fun encodeFloatElement(descriptor: d1_2, index: Int, value: Float)
    fun encodeDoubleElement(descriptor: d1_2, index: Int, value: Double)
    fun encodeInlineElement(descriptor: d1_2, index: Int): Encoder
    fun endStructure(descriptor: SerialDescriptor)
    /**
     * Encodes a nullable [value] with [serializer] at the given [index] of [descriptor].
     */
    fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<*>,
        value: Any?
    )
    /**
     * Encodes [value] with [serializer] at the given [index] of [descriptor].
     */
    fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    )
}

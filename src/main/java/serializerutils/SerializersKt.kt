package serializerutils

import kotlinx.serialization.KSerializer
import serializers.KeyValueSerializer
import serializers.NullableValueSerializer

/**
 * Creates a serializer for maps with keys of [keySerializer] and values of [valueSerializer].
 */
fun <K : Any, V : Any> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
): KeyValueSerializer<K, V> {
    return KeyValueSerializer(keySerializer, valueSerializer)
}

/**
 * Wraps only when the descriptor isn't already nullable, so repeated calls don't stack wrappers.
 */
fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T> {
    return if (serializer.descriptor.isNullable) serializer //it's already nullable
    else NullableValueSerializer(serializer)
}

/*
 * Serializes a kotlinx JsonObject as a map from string keys to JSON elements by handing it to a
 * map serializer built from String.serializer() keys and JsonElementSerializer values. Both
 * directions first pass the encoder or decoder to JsonHelper and then run that map serializer.
 * Decoding wraps the resulting map in a new JsonObject. The nested descriptor reports the
 * JsonObject serial name but takes its kind, element count and per-element details from the same
 * map serializer's descriptor.
 */
package app.json

import jsonutils.JsonHelper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import serializerutils.mapSerializer

object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor
    override fun serialize(encoder: Encoder, value: JsonObject) {
        JsonHelper.verifyEncoder(encoder)
        // JsonObject is itself a Map<String, JsonElement>, so the value goes to the map serializer
        // as it is.
        mapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        JsonHelper.verify(decoder)
        return JsonObject(mapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    // Describes a string-keyed map of JSON elements under the JsonObject serial name.
    object JsonObjectDescriptor : SerialDescriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
        override val kind: SerialKind get() = delegate.kind
        override val elementsCount: Int get() = delegate.elementsCount
        /**
         * kind and elementsCount are getters, so they read delegate only when called, after this
         * property has been initialized.
         */
        val delegate = mapSerializer(String.serializer(), JsonElementSerializer).descriptor
        override fun getElementName(index: Int): String = delegate.getElementName(index)
        override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
        override fun getElementAnnotations(index: Int): List<Annotation> =
            delegate.getElementAnnotations(index)

        override fun getElementDescriptor(index: Int): SerialDescriptor =
            delegate.getElementDescriptor(index)

        override fun isElementOptional(index: Int): Boolean =
            delegate.isElementOptional(index)
    }
}

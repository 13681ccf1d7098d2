/*
 * Decodes a JSON object as a map by presenting each entry as two consecutive elements, key then
 * value. decodeElementIndex advances position, elementName maps an index to its key, and
 * elementForTag uses the parity of position to return either the key as a primitive or that key's
 * value.
 */
package app.json.tree

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class JsonTreeMapDecoder(
  json: Json,
  private val content: JsonObject,
) : JsonTreeDecoder(json, content) {

  private val keys = content.keys.toList()


  /**
   * Two indices per key: keys [a, b] give indices 0 to 3, where 0 and 2 are keys and 1 and 3 are
   * values; an empty object ends at once.
   */
  private val elementCount: Int = keys.size * 2
  private var position = -1

  override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
    val pos = position
    return if (pos < elementCount - 1) {
      ++position
      pos + 1
    } else CompositeDecoder.DECODE_DONE
  }

  override fun elementName(descriptor: SerialDescriptor, index: Int): String {
    val i = index / 2
    return keys[i]
  }

  override fun elementForTag(tag: String): JsonElement =
    if (position % 2 == 0) {
      JsonPrimitive(tag)
    } else content.getValue(tag)

  override fun getCurrentElement(): JsonElement = content
  override fun getObject(): JsonObject = content
  override fun endStructure(descriptor: SerialDescriptor) {}

}

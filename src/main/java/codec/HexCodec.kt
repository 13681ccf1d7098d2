package codec

/**
 * Decodes hexadecimal characters, two to a byte (as commons-codec Hex.decodeHex does).
 */
fun CharArray.decodeBytes(): ByteArray {
    require(size % 2 == 0) { "Odd number of hex characters" }
    return ByteArray(size / 2) { i ->
        val high = Character.digit(this[2 * i], 16)
        val low = Character.digit(this[2 * i + 1], 16)
        require(high >= 0 && low >= 0) { "Illegal hex character at ${2 * i}" }
        ((high shl 4) or low).toByte()
    }
}

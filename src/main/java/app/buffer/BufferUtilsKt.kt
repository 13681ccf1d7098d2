package app.buffer

import f9.d_2
import f9.p_2
import f9.t_2
import java.io.EOFException

/**
 * Reads the UTF-8 line that ends at byte offset [newlineByteCount] and consumes its terminator.
 * Two terminator bytes are skipped when the line ends in `\r\n`, one byte otherwise.
 *
 * @param newlineByteCount the offset of the line feed in the buffer.
 */
@Throws(EOFException::class)
inline fun d_2.readUtf8Line(newlineByteCount: Long): String {
	// For "a\r\n" with the line feed at offset 2, this reads the single byte "a" and skips 2
	// bytes.
	val string = when {
		// The > 0 check keeps the lookback from reading offset -1 when the buffer starts with a
		// line feed.
		newlineByteCount > 0 && t(newlineByteCount - 1) == '\r'.code.toByte() -> {
			z((newlineByteCount - 1), Charsets.UTF_8).also { skip(2L) }
		}

		else -> z(newlineByteCount, Charsets.UTF_8).also { skip(1L) }
	}

	return string
}

/**
 * Walks the trie of [options] over this buffer's segments without consuming bytes.
 * Returns the index of the longest matching option, -1 if none matches, or -2 when
 * [selectTruncated] is set and the buffer ends before the match is complete.
 */
fun d_2.selectPrefix(options: p_2, selectTruncated: Boolean = false): Int {
	// An empty buffer has no head segment, so nothing can match.
	val head = e ?: return if (selectTruncated) -2 else -1

	var segment: t_2? = head
	var data = head.a
	var pos = head.b
	var limit = head.c

	val trie = options.f
	var triePos = 0

	var prefixIndex = -1

	navigateTrie@ while (true) {
		// Every node opens with two ints: a negative scan length or a select branch count, then
		// the option index matched so far or -1.
		val scanOrSelect = trie[triePos++]
		val possiblePrefixIndex = trie[triePos++]
		if (possiblePrefixIndex != -1) {
			prefixIndex = possiblePrefixIndex
		}

		val nextStep: Int

		if (segment == null) {
			break@navigateTrie
		} else if (scanOrSelect < 0) {
			// Scan node: the following bytes must all match the trie.
			val scanByteCount = -1 * scanOrSelect
			val trieLimit = triePos + scanByteCount
			while (true) {
				// Masking with 0xff compares the byte as unsigned 0..255, the range the trie
				// values use.
				val byte = data[pos++].toInt() and 0xff
				if (byte != trie[triePos++]) return prefixIndex
				val scanComplete = triePos == trieLimit

				if (pos == limit) {
					segment = segment!!.f!!
					pos = segment.b
					limit = segment.c
					data = segment.a
					// Coming back to head means every byte has been read, so an unfinished scan
					// counts as truncated.
					if (segment === head) {
						if (!scanComplete) break@navigateTrie
						segment = null
					}
				}

				if (scanComplete) {
					nextStep = trie[triePos]
					break
				}
			}
		} else {
			// Select node: the next byte chooses one of the branches.
			val selectChoiceCount = scanOrSelect
			val byte = data[pos++].toInt() and 0xff
			val selectLimit = triePos + selectChoiceCount
			while (true) {
				if (triePos == selectLimit) return prefixIndex
				if (byte == trie[triePos]) {
					nextStep = trie[triePos + selectChoiceCount]
					break
				}
				triePos++
			}

			if (pos == limit) {
				segment = segment.f!!
				pos = segment.b
				limit = segment.c
				data = segment.a
				if (segment === head) {
					segment = null
				}
			}
		}

		// A non-negative step is a final option index; a negative one is the negated trie offset
		// of the next node.
		if (nextStep >= 0) return nextStep
		triePos = -nextStep
	}

	if (selectTruncated) return -2
	return prefixIndex
}

/** Lowercase hexadecimal digits as UTF-8 bytes. */
val HEX_DIGITS = "0123456789abcdef".toByteArray()

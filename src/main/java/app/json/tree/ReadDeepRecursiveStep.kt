/*
 * Reads the next JSON element by peeking one token and dispatching to the literal, object or array
 * reader. As a DeepRecursiveFunction, deeply nested input does not grow the call stack.
 */
package app.json.tree

import kotlinx.serialization.json.JsonElement

 internal val JsonTreeReader.readDeepRecursively: DeepRecursiveFunction<Unit, JsonElement>
  get() = DeepRecursiveFunction {
    // token codes: 1 string, 0 other literal, 6 object start, 8 array start
    when (lexer.peekNextToken()) {
      1.toByte() -> readLiteral(isString = true)
      0.toByte() -> readLiteral(isString = false)
      6.toByte() -> readObject()
      8.toByte() -> readArray()
      else -> lexer.fail("Can't begin reading element, unexpected token")
    }
  }

/*
 * Formats a parse error as line and column, the source line, and a caret under the failing
 * position, all computed lazily from the parser's text.
 */
package com.ibm.health.common.parser

open class StringParseError(rawMessage: String, override val parser: StringParser, position: Int) : ParseError(rawMessage, parser, position) {
    override val message by lazy {
        val lineStart = parser.data.lastIndexOf('\n', position - 1) + 1
        val lineEnd = parser.data.indexOf('\n', position).let {
            if (it < 0) {
                parser.data.length
            } else it
        }

        val linesSeen = parser.data.substring(0, lineStart).count { it == '\n' }

        val text = parser.data.substring(lineStart, lineEnd)
        val pos = position - lineStart + 1

        // Offset 7 on a line starting at 5 gives column 3, so the caret follows two spaces.
        val cursor = "^".padStart(pos)

        "Parse error at line ${linesSeen + 1}, column $pos:\n$text\n$cursor\n$rawMessage\n"
    }
}

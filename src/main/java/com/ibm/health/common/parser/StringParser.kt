/*
 * Parses a String by moving a shared position forward through `data`, with the position and the
 * combinators (tryAdvance, optional, either, seq) inherited from BaseParser. Each primitive checks
 * the text at the current position, advances past what it read and returns it, or throws a
 * StringParseError. Unless told otherwise, primitives skip optional whitespace before and after
 * themselves, as `spacedByDefault` sets. String literals and binary-operator expressions are built
 * on top of these primitives. Call end() after parsing to require that the whole input was
 * consumed.
 */
package com.ibm.health.common.parser

import com.ibm.health.common.utils.quoted

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
open class StringParser(val data: String) : BaseParser() {
    override val size: Int = data.length
    open val spacedByDefault = true

    /**
     * The key is the pattern together with its option set, so one pattern used with different
     * options is compiled and stored separately.
     */
    private val regexCache: MutableMap<Pair<String, Set<RegexOption>>, Regex> = mutableMapOf()
    fun cachedRegex(pattern: String, options: Set<RegexOption> = setOf()) = regexCache.getOrPut(pattern to options) { Regex(pattern, options) }

    /**
     * Shares entries with the set overload, because setOf(option) equals a one-element set key.
     */
    fun cachedRegex(pattern: String, option: RegexOption) = regexCache.getOrPut(pattern to setOf(option)) { Regex(pattern, option) }

    override fun Error(message: String, position: Int) = StringParseError(message, this, position)

    override fun end() {
        if (position != size) throw Error("Couldn't parse the whole input. Remaining: ${data.substring(position)}")
    }

    open val identifierRegex = Regex("""[a-zA-Z][a-zA-Z0-9]*""")
    open fun identifier(): String = +identifierRegex

    open val stringLiteralRegex = Regex("\"")
    /**
     * The marker is matched without spacing, so whitespace right after the opening quote stays
     * part of the literal.
     */
    open fun stringLiteralMarker() = match(stringLiteralRegex, spaced = false)
    open fun stringLiteral(spaced: Boolean = spacedByDefault): String = spaced(spaced) {
        stringLiteralMarker().let { marker ->
            val literal = seq {
                either(
                    // Run of characters that are neither a backslash nor the closing marker
                    { regex("""[^\\${Regex.escape(marker)}]+""") },
                    ::escapedChar,
                )
            }.joinToString("")
            // The closing text must equal the opening marker exactly.
            match(marker, spaced = false)
            literal
        }
    }

    open fun escapedChar(): String {
        +"""\"""
        // Only one character is read after the backslash, and any character other than n, r, t or
        // a quote raises an error.
        return when (val it = consume()) {
            "n" -> "\n"
            "r" -> "\r"
            "t" -> "\t"
            "\"", "'" -> it
            else -> throw Error("Bad character in string: ${it.quoted}")
        }
    }

    operator fun String.unaryPlus() = match(this)
    operator fun Regex.unaryPlus() = match(this)

    /**
     * Wrapping in optional lets zero whitespace pass, while requireSpace alone fails on it because
     * empty regex matches are rejected.
     */
    fun space() = optional { requireSpace() }
    inline fun <T> spaced(spaced: Boolean = spacedByDefault, block: () -> T): T {
        if (spaced) space()
        val result = block()
        if (spaced) space()
        return result
    }

    open val spaceRegex = Regex("""\s+""", RegexOption.MULTILINE)
    fun requireSpace() = match(spaceRegex, spaced = false)
    inline fun <T> requireSpaced(block: () -> T): T {
        requireSpace()
        val result = block()
        requireSpace()
        return result
    }

    fun consume(count: Int = 1) = tryAdvance {
        val end = position + count
        // For example, position 8, size 10 and count 3 give end 11, which is past size, so this
        // throws.
        if (end > size) throw Error("Unexpected end of input. Expected $count characters left.")
        data.substring(position, end).also { advance(count) }
    }

    fun charIn(value: String, spaced: Boolean = spacedByDefault) = tryAdvance {
        spaced(spaced) {
            // Reads exactly one character and requires it to occur in `value`; charIn("+-")
            // accepts "+" but not "*".
            consume().takeIf { it in value } ?: throw Error("Expected either of: $value")
        }
    }

    fun matchIn(value: Collection<String>, ignoreCase: Boolean = false, spaced: Boolean = spacedByDefault) = either(value.map { { match(it, spaced = spaced, ignoreCase = ignoreCase) } })

    fun match(value: String, ignoreCase: Boolean = false, spaced: Boolean = spacedByDefault) = tryAdvance {
        spaced(spaced) {
            val end = position + value.length
            // The bounds test runs first so that substring is never called past the end of `data`.
            if (end > size || !data.substring(position, end).contentEquals(value, ignoreCase)) throw Error("Expected: $value")
            advance(value.length)
            value
        }
    }

    /**
     * Returns the whole matched text and drops any capture groups.
     */
    fun match(value: Regex, spaced: Boolean = spacedByDefault) = destructured(value, spaced = spaced).let { it.match.value }

    fun regex(value: String, option: RegexOption, spaced: Boolean = spacedByDefault) = destructured(cachedRegex(value, option), spaced = spaced).let { it.match.value }
    fun regex(value: String, options: Set<RegexOption> = setOf(), spaced: Boolean = spacedByDefault) = destructured(value, options = options, spaced = spaced).let { it.match.value }

    fun destructured(value: String, options: Set<RegexOption> = setOf(), spaced: Boolean = spacedByDefault) = destructured(cachedRegex(value, options), spaced)
    fun destructured(value: Regex, spaced: Boolean = spacedByDefault) = tryAdvance {
        spaced(spaced) {
            // matchAt only matches at `position`. Empty matches are refused, so a pattern such as
            // `a*` cannot succeed without consuming input.
            value.matchAt(data, position)?.takeIf { it.value.isNotEmpty() }?.let {
                advance(it.value.length)
                it.destructured
            } ?: throw Error("Invalid expression.")
        }
    }

    /**
     * Reads one element, then takes operator and element pairs, using the precedence keys as
     * operators, and feeds each pair to BinOpStack.
     */
    fun <T> binOp(precedence: Precedence<String>, element: () -> T, reduce: (T, String, T) -> T): T {
        val stack = BinOpStack(precedence, element(), reduce)
        while (true) {
            // The loop ends and returns at the first point where no operator matches. The element
            // after an operator is not optional, so an operator with no right operand fails.
            val next = optional { matchIn(precedence.precedence.keys) } ?: return stack.get()
            stack.add(next, element())
        }
    }
}

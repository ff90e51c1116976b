package com.ibm.health.common.parser

/**
 * Base of the recursive-descent parsers: keeps the read [position] and offers backtracking
 * combinators. A failed alternative throws [ParseError] and leaves the position where it was.
 */
abstract class BaseParser {
    abstract val size: Int

    var position: Int = 0
        protected set

    open fun Error(message: String, position: Int = this.position): ParseError = ParseError(message, this, position)

    /** Throws unless all input was read. */
    open fun end() {
        if (position != size) throw Error("Couldn't parse the whole input.")
    }

    fun advance(count: Int) {
        position += count
    }

    /** How far the last failed attempt got before it failed. */
    @PublishedApi
    internal var reached: Int = 0

    /** Runs [block]; if it fails, the position goes back to where it was. */
    inline fun <T> tryAdvance(block: () -> T): T {
        val start = position
        try {
            return block()
        } catch (e: ParseError) {
            reached = maxOf(reached, position)
            rewind(start)
            throw e
        }
    }

    @PublishedApi
    internal fun rewind(to: Int) {
        position = to
    }

    /** The result of [block], or null (and nothing read) if it fails. */
    inline fun <T> optional(block: () -> T): T? = try {
        tryAdvance(block)
    } catch (e: ParseError) {
        null
    }

    /** The result of the first alternative that succeeds. */
    fun <T> either(vararg alternatives: () -> T): T = either(alternatives.asList())

    /** The result of the first alternative that succeeds. */
    fun <T> either(alternatives: List<() -> T>): T {
        val start = position
        var error: ParseError? = null
        var errorReached = start
        for (alternative in alternatives) {
            reached = start
            try {
                return tryAdvance(alternative)
            } catch (e: ParseError) {
                // The alternative that read furthest before failing tells best what was expected.
                if (error == null || reached > errorReached) {
                    error = e
                    errorReached = reached
                }
            }
        }
        reached = errorReached
        throw error ?: Error("No alternative matched.", start)
    }

    /**
     * Reads [element] as often as it matches (zero times or more), with [separator] between two
     * elements. When [lazy], a separator that isn't followed by an element is left unread;
     * otherwise an element must follow each separator.
     */
    fun <T> seq(separator: (() -> Unit)? = null, lazy: Boolean = false, element: () -> T): List<T> {
        val result = mutableListOf<T>()
        result += optional(element) ?: return result
        while (true) {
            val next = if (separator == null) {
                optional(element)
            } else if (lazy) {
                optional { separator(); element() }
            } else {
                optional(separator)?.let { element() }
            }
            result += next ?: return result
        }
    }

    /**
     * Starts with [initial] and applies [steps] until one of them ends the parse: a step taking
     * the current value yields the next value, a step taking none (like [end]) finishes with the
     * current value. The first step that matches is used each round.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> parseUntil(initial: T, vararg steps: Function<Any?>): T {
        var current = initial
        while (true) {
            val next = either(steps.map { step ->
                {
                    if (step is Function1<*, *>) {
                        Step.Next((step as (T) -> T)(current))
                    } else {
                        (step as () -> Any?)()
                        Step.Done
                    }
                }
            })
            when (next) {
                is Step.Next<*> -> current = next.value as T
                Step.Done -> return current
            }
        }
    }

    private sealed interface Step {
        class Next<T>(val value: T) : Step
        object Done : Step
    }
}

/** Runs [block] and requires that it read the whole input. */
fun <P : BaseParser, T> P.parseEntire(block: P.() -> T): T = block().also { end() }

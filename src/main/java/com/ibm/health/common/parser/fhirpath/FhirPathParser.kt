/*
 * Turns a FHIR path string into nested expressions: it starts from an Identifier, then each "."
 * step wraps the result in a Lookup and each "(" step turns the preceding Lookup into a function
 * call. For example, name.where(use='official') becomes Where(Identifier("name"), args keyed by
 * "use").
 */
package com.ibm.health.common.parser.fhirpath

import com.ibm.health.common.parser.StringParser

/**
 * The internal class used to parse a Fhir path. For tracking state and constructing the objects
 */
class FhirPathParser(data: String) : StringParser(data) {
    override val stringLiteralRegex = "[\"\']".toRegex()

    fun expr(): FhirPathExpr =
        parseUntil(Identifier(identifier()), ::lookup, ::call, ::end)

    fun lookup(previous: FhirPathExpr): FhirPathExpr {
        +"."
        val name = identifier()
        return Lookup(previous, name)
    }

    fun call(previous: FhirPathExpr): FhirPathExpr {
        // Saved before "(" is consumed, so both errors report where the call starts.
        val position = position
        +"("
        if (previous !is Lookup) throw Error("Function calls are only allowed on attributes.", position)
        when (previous.name) {
            "where" -> {
                // Comma-separated key="value" arguments
                val args = seq(
                    separator = { +"," },
                    lazy = true,
                    element = {
                        val key = identifier()
                        +"="
                        key to stringLiteral()
                    }
                ).toMap()
                +")"
                // The "where" Lookup itself is dropped; if a key repeats, toMap keeps the last
                // value.
                return Where(previous.parent, args)
            }
            else -> throw Error("Unknown function: ${previous.name}", position)
        }
    }
}

/*
 * Checks that parseFhirPath builds the expected tree for a lookup chain ending in a where call. It
 * also checks the wording and caret placement of StringParseError messages, including an error
 * reported at a line break.
 */
package com.ibm.health.common

import com.ibm.health.common.parser.StringParseError
import com.ibm.health.common.parser.StringParser
import com.ibm.health.common.parser.fhirpath.Identifier
import com.ibm.health.common.parser.fhirpath.Lookup
import com.ibm.health.common.parser.fhirpath.Where
import com.ibm.health.common.parser.fhirpath.parseFhirPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ParserTest {
    @Test
    fun `fhir paths parse lookups and where calls`() {
        // The where arguments become a map; single and double quotes both work, and a backslash
        // escapes a quote, so use reads as a, a quote, b.
        assertEquals(
            Where(Lookup(Identifier("Patient"), "identifier"), mapOf("system" to "kvnr", "use" to "a\"b")),
            "Patient.identifier.where(system = 'kvnr', use=\"a\\\"b\")".parseFhirPath(),
        )
    }

    @Test
    fun `parse errors point at the failing position`() {
        val error = assertThrows(StringParseError::class.java) { "Patient.name.count()".parseFhirPath() }
        assertTrue(error.message, error.message!!.contains("Unknown function: count"))
        // A trailing dot with no name after it has to fail as well.
        assertThrows(StringParseError::class.java) { "Patient.".parseFhirPath() }
        // An error on a newline points behind the end of its line.
        val atLineEnd = StringParseError("Expected a name", StringParser("Patient.\nname"), 8).message
        assertTrue(atLineEnd, atLineEnd.startsWith("Parse error at line 1, column 9:\nPatient.\n        ^"))
    }
}

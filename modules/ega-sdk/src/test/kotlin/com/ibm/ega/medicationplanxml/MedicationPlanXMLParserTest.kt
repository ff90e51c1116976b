/*
 * Checks the page-by-page parser of a federal medication plan's XML. Pages go in through parsePage
 * in any order, missingPages and isComplete report progress, and mergePages joins the pages into
 * one plan once all have arrived. A plan whose version attribute names a newer specification fails
 * in parsePage.
 */
package com.ibm.ega.medicationplanxml

import com.ibm.ega.medicationplanxml.legacy.models.RowType
import com.ibm.ega.medicationplanxml.legacy.models.Sex
import com.ibm.ega.medicationplanxml.parser.MedicationPlanXMLParser
import com.ibm.ega.medicationplanxml.parser.MedicationPlanXMLParserException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The data matrix of a federal medication plan, page by page.
 */
class MedicationPlanXMLParserTest {
    /**
     * Builds one page, where a is its number and z the page count. Its single medication's PZN
     * ends with the page number, so page 1 yields 2302721 and page 2 yields 2302722, which the
     * merge test expects back as 02302721 and 02302722.
     */
    private fun page(current: Int, total: Int, version: String = "026") = """
        <MP v="$version" U="02BD2867FB024401A590D59D94E1FFAE" l="de-DE" a="$current" z="$total">
          <P g="Jürgen" f="Wernersen" b="19400324" s="M"/>
          <A n="Praxis Dr. Müller" s="Schloßstr. 22" z="10555" c="Berlin" p="030-1234567" t="2018-07-01T12:00:00"/>
          <O w="90" c="1.3"/>
          <S>
            <M p="230272$current" m="1" du="1" i="Bitte mit Wasser einnehmen" r="Herz/Blutdruck"/>
          </S>
        </MP>
    """.trimIndent()

    @Test
    fun twoPagesMergeIntoOnePlan() {
        val parser = MedicationPlanXMLParser()

        // Page 2 arrives first, so page 1 is the one still missing.
        parser.parsePage(page(2, 2))
        assertEquals(listOf(1), parser.missingPages())
        assertFalse(parser.isComplete())
        parser.parsePage(page(1, 2))
        assertTrue(parser.isComplete())

        val plan = parser.mergePages()
        assertEquals("Wernersen", plan.patient?.lastname)
        assertEquals(Sex.M, plan.patient?.sex)
        assertEquals("Berlin", plan.medicalFacility?.city)
        assertEquals(90f, plan.healthStatus?.weight)
        // each block starts with its heading row; page order wins over arrival order
        val medications = plan.rows.orEmpty().filter { it.type == RowType.MEDICATION }
        assertEquals(listOf("02302721", "02302722"), medications.map { it.pzn })
        assertEquals("Herz/Blutdruck", medications.first().reason)
    }

    @Test
    fun aPlanOfANewerSpecificationIsRejected() {
        // Version 027 is parsed against the default 026, and the rejection surfaces as a
        // DeserializeException whose cause is the UnsupportedVersionException object.
        val error = assertThrows(MedicationPlanXMLParserException.DeserializeException::class.java) {
            MedicationPlanXMLParser().parsePage(page(1, 1, version = "027"))
        }
        assertEquals(MedicationPlanXMLParserException.UnsupportedVersionException, error.cause)
    }
}

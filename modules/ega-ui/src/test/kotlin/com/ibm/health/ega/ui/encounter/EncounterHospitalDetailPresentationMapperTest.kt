/*
 * Checks that the hospital-stay detail mapper, given an encounter without a claim and one
 * procedure that loaded successfully, shows that procedure's text as its procedure line and leaves
 * the claim empty.
 */
package com.ibm.health.ega.ui.encounter

import arrow.core.right
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.health.ega.ui.encounter.hospital.presentation.EncounterHospitalDetailPresentationMapper
import org.junit.Assert.assertEquals
import org.junit.Test

class EncounterHospitalDetailPresentationMapperTest {

    @Test
    fun aHospitalStayWithoutClaimListsItsUncodedProcedure() {
        // The concept carries an empty list and the text "Appendectomy", which the mapper is
        // expected to show as it is.
        val procedure = Procedure("p-1", "p-1", null, null, null, emptyList(), CodeableConceptItem(emptyList(), "Appendectomy"), serverFlag = ServerFlag.Empty)

        // The procedure arrives as Either.Right, the success side, in the last list, while the two
        // lists before it stay empty.
        val presentation = EncounterHospitalDetailPresentationMapper().toPresentation(
            Encounter("e-1", practitioner = null, organization = null), emptyList(), emptyList(), listOf(procedure.right())
        )

        assertEquals("Appendectomy", presentation.procedure)
        assertEquals(null, presentation.claim)
    }
}

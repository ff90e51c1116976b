/*
 * Converts a medical id to its DTO and back with the real meta converter, checking the encoded
 * name, an unset field and the nested emergency contact.
 */
package com.ibm.ega.medicalid

import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.SecurityModelConverter
import com.ibm.ega.medicalid.converter.MedicalIdConverter
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.ega.medicalid.models.item.MedicalId
import com.ibm.ega.medicalid.models.item.PhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MedicalIdConverterTest {
    private val converter = MedicalIdConverter(MetaConverter(ContentProviderDetailsConverter(), SecurityModelConverter()))

    @Test
    fun aMedicalIdSurvivesTheWayToTheDtoAndBack() {
        val medicalId = MedicalId(
            name = "Max Muster",
            allergies = "Penicillin",
            emergencyContacts = listOf(EmergencyContact(givenName = "Erika", phoneNumbers = listOf(PhoneNumber("0301234"))))
        )

        val dto = converter.from(medicalId)

        // The name leaves as an encoded value, which is compared against a constant.
        assertEquals("TWF4IE11c3Rlcg==", dto.name?.encoded)
        // A field left unset stays null in the DTO instead of becoming an empty value.
        assertNull(dto.bloodType)
        // Converting back must give an equal object, nested contact and phone number included.
        assertEquals(medicalId, converter.to(dto))
    }
}

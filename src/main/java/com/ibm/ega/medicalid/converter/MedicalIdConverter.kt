/*
 * Converts the medical ID in both directions between its DTO form, whose text fields hold encoded
 * values, and its domain form with plain strings. `to` decodes each field and hands meta to the
 * injected meta converter. `from` encodes each plain string with plainStringToBase64Value and
 * converts meta back through the same converter.
 */
package com.ibm.ega.medicalid.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.medicalid.models.dto.EmergencyContactDTO
import com.ibm.ega.medicalid.models.dto.MedicalIdDTO
import com.ibm.ega.medicalid.models.dto.PhoneNumberDTO
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.ega.medicalid.models.item.MedicalId
import com.ibm.ega.medicalid.models.item.PhoneNumber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converts [MedicalId] and [MedicalIdDTO]
 */
@Singleton
class MedicalIdConverter @Inject constructor(private val metaConverter: ModelConverter<MetaDTO, Meta>) :
    ModelConverter<MedicalIdDTO, MedicalId> {

    /**
     * Identifier and local identifier both come from the DTO id and fall back to "NONE". Decoded
     * text fields stay null when absent. Missing contact or phone lists become empty lists, never
     * null.
     */
    override fun to(objFrom: MedicalIdDTO): MedicalId {
        // Meta is converted only when metaInformation is present, so a DTO without it yields a
        // null meta.
        return MedicalId(
            identifier = objFrom.id ?: DEFAULT_ID,
            localIdentifier = objFrom.id ?: DEFAULT_META_ID,
            name = objFrom.name?.decoded,
            allergies = objFrom.allergies?.decoded,
            chronicDiseases = objFrom.chronicDiseases?.decoded,
            remarks = objFrom.remarks?.decoded,
            bloodType = objFrom.bloodType?.decoded,
            additionalInformation = objFrom.additionalInformation?.decoded,
            emergencyContacts = objFrom.emergencyContacts?.map { dto ->
                EmergencyContact(
                    salutation = dto.salutation?.decoded,
                    title = dto.title?.decoded,
                    givenName = dto.givenName?.decoded,
                    familyName = dto.familyName?.decoded,
                    label = dto.label?.decoded,
                    phoneNumbers = dto.phoneNumbers?.mapNotNull {
                        // Entries with no phonenumber are dropped by mapNotNull rather than kept
                        // as blanks, so three DTO entries with one missing value give two
                        // PhoneNumber items.
                        it.phonenumber?.let {
                            // Here `it` is the non-null encoded value, not the PhoneNumberDTO, and
                            // its decoded text becomes the number.
                            PhoneNumber(it.decoded)
                        }
                    } ?: emptyList()
                )
            } ?: emptyList(),
            meta = objFrom.metaInformation?.let { metaConverter.to(it) }
        )
    }

    /**
     * Null text fields stay null, while contact and phone lists are mapped one to one because the
     * domain lists are non-null. Each phone number is encoded without a null check.
     */
    override fun from(objOf: MedicalId): MedicalIdDTO {
        // No id is passed here, so the domain identifier and localIdentifier are not written into
        // this DTO.
        return MedicalIdDTO(
            name = objOf.name?.plainStringToBase64Value(),
            allergies = objOf.allergies?.plainStringToBase64Value(),
            chronicDiseases = objOf.chronicDiseases?.plainStringToBase64Value(),
            remarks = objOf.remarks?.plainStringToBase64Value(),
            bloodType = objOf.bloodType?.plainStringToBase64Value(),
            additionalInformation = objOf.additionalInformation?.plainStringToBase64Value(),
            emergencyContacts = objOf.emergencyContacts.map { contact ->
                EmergencyContactDTO(
                    salutation = contact.salutation?.plainStringToBase64Value(),
                    title = contact.title?.plainStringToBase64Value(),
                    givenName = contact.givenName?.plainStringToBase64Value(),
                    familyName = contact.familyName?.plainStringToBase64Value(),
                    label = contact.label?.plainStringToBase64Value(),
                    phoneNumbers = contact.phoneNumbers.map { number ->
                        PhoneNumberDTO(
                            phonenumber = number.phoneNumber.plainStringToBase64Value()
                        )
                    }
                )
            },
            metaInformation = objOf.meta?.let { metaConverter.from(it) }
        )
    }

    /**
     * Both fallbacks hold the same value, so a DTO with no id gives identical identifier and
     * localIdentifier, just as a present id fills both.
     */
    companion object {
        private const val DEFAULT_META_ID = "NONE"
        private const val DEFAULT_ID = "NONE"
    }
}

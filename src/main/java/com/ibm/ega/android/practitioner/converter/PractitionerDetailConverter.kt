/*
 * Maps the plain practitioner detail wrapper DTO to a PractitionerDetail, in one direction only.
 * Last name, first name, title, street, place and zip code are each passed through
 * plainStringToBase64Value and wrapped in a HumanNameDTO or AddressDTO. The injected
 * HumanNameConverter and AddressConverter then turn those into model objects. Each surgery day is
 * converted on its own by SurgeryDayConverter.
 */
package com.ibm.ega.android.practitioner.converter

import com.ibm.ega.android.communication.converter.AddressConverter
import com.ibm.ega.android.communication.converter.HumanNameConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.AddressDTO
import com.ibm.ega.android.communication.models.dto.HumanNameDTO
import com.ibm.ega.android.practitioner.models.dto.PractitionerDetailWrapperDTOPlain
import com.ibm.ega.android.practitioner.models.item.ContactPoint
import com.ibm.ega.android.practitioner.models.item.PractitionerDetail
import com.ibm.ega.android.practitioner.models.item.PractitionerDetailType

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [ModelConverter] to convert a [PractitionerDetailWrapperDTOPlain] to [PractitionerDetail].
 * Conversion from [PractitionerDetail] to [PractitionerDetailWrapperDTOPlain] is not supported.
 */
@Singleton
class PractitionerDetailConverter @Inject constructor(
    private val surgeryDayConverter: SurgeryDayConverter,
    private val addressConverter: AddressConverter,
    private val humanNameConverter: HumanNameConverter
) :
    ModelConverter<PractitionerDetailWrapperDTOPlain, PractitionerDetail> {
    /**
     * A missing id becomes "NONE". Null coordinates stay null rather than falling back to a
     * number. Contact fields, organization name, salutation, closure flag and update value are
     * copied across without changes.
     */
    override fun to(objFrom: PractitionerDetailWrapperDTOPlain): PractitionerDetail {
        // A wrapper without an entry fails here with IllegalStateException, before any field is
        // read.
        val entry =
            checkNotNull(objFrom.entry) { "PractitionerDetailDTOPlain missing in PractitionerDetailWrapperDTOPlain" }
        // Street, first name and title are single values, each placed in a one-element list.
        // Country and name text stay null. If either surgeryHours or its dayList is missing,
        // surgeryDays becomes an empty list. A null type is looked up as an empty string.
        return PractitionerDetail(
            identifier = entry.id ?: "NONE",
            geoLat = entry.geoLat?.toDouble(),
            geoLong = entry.geoLong?.toDouble(),
            telecom = ContactPoint(
                homepage1 = entry.homepage1,
                homepage2 = entry.homepage2,
                areaCodePhone = entry.areaCodePhone,
                phone1 = entry.phone1,
                phone2 = entry.phone2,
                emailFeedback = entry.emailFeedback
            ),
            organizationName = entry.organizationName,
            address = addressConverter.to(
                AddressDTO(
                    line = entry.street?.plainStringToBase64Value()?.let { listOf(it) },
                    city = entry.place?.plainStringToBase64Value(),
                    postalCode = entry.zipCode?.plainStringToBase64Value(),
                    country = null
                )
            ),
            gender = entry.salutation,
            name = humanNameConverter.to(
                HumanNameDTO(
                    family = entry.lastname?.plainStringToBase64Value(),
                    given = entry.firstname?.plainStringToBase64Value()?.let { listOf(it) },
                    prefix = entry.title?.plainStringToBase64Value()?.let { listOf(it) },
                    text = null
                )
            ),
            additionalSurgeryInfo = entry.surgeryHours?.additional,
            surgeryDays = entry.surgeryHours?.dayList?.map { surgeryDayConverter.to(it) }
                .orEmpty(),
            permanentlyClosed = entry.permanentlyClosed,
            type = PractitionerDetailType.fromString(entry.type.orEmpty()),
            updated = entry.updated
        )
    }

    /**
     * Any call throws IllegalStateException at runtime, so this converter must only be used in the
     * DTO-to-model direction.
     */
    override fun from(objOf: PractitionerDetail): PractitionerDetailWrapperDTOPlain {
        throw IllegalStateException("To convert the practitioner detail is not required.")
    }
}

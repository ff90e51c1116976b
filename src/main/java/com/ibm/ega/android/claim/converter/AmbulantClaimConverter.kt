/*
 * Maps an AmbulantClaimDTO into an AmbulantClaim one way, handing each nested part to an injected
 * converter and assembling the results, since from always throws. Absent lists become empty lists,
 * an absent id becomes "NONE", and other absent parts become null.
 */
package com.ibm.ega.android.claim.converter

import com.ibm.ega.android.claim.models.dto.AmbulantClaimDTO
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.claim.models.items.AmbulantClaimDetail
import com.ibm.ega.android.claim.models.items.AmbulantClaimType
import com.ibm.ega.android.claim.models.items.Diagnosis
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ItemConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.MoneyConverter
import com.ibm.ega.android.communication.converter.OrganizationConverter
import com.ibm.ega.android.communication.converter.PeriodConverter
import com.ibm.ega.android.communication.converter.PractitionerConverter
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AmbulantClaimConverter @Inject constructor(
    private val moneyConverter: MoneyConverter,
    private val practitionerConverter: PractitionerConverter,
    private val organizationConverter: OrganizationConverter,
    private val codeableConceptConverter: CodeableConceptConverter,
    private val itemConverter: ItemConverter,
    private val periodConverter: PeriodConverter,
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<AmbulantClaimDTO, AmbulantClaim> {
    override fun to(objFrom: AmbulantClaimDTO): AmbulantClaim {
        // The DTO id fills both the first and second arguments. Items are converted, wrapped as
        // AmbulantClaimDetail and sorted ascending by treatmentCount; sortedBy is stable, so equal
        // counts keep their DTO order.
        return AmbulantClaim(
            objFrom.id ?: "NONE",
            objFrom.id ?: "NONE",
            objFrom.type?.let { AmbulantClaimType(codeableConceptConverter.to(it)) },
            objFrom.billablePeriod?.let(periodConverter::to),
            objFrom.provider?.let(practitionerConverter::to),
            objFrom.organization?.let(organizationConverter::to),
            // claim date: end of the billable period, falling back to its start
            objFrom.billablePeriod?.let { it.end ?: it.start }?.decoded?.toZonedDateTime(),
            objFrom.item?.map { AmbulantClaimDetail(itemConverter.to(it)) }?.sortedBy { it.treatmentCount }
                ?: emptyList(),
            objFrom.total?.let { moneyConverter.to(it) },
            objFrom.diagnosis?.sortedBy { it.sequence ?: Int.MAX_VALUE }
                ?.mapNotNull {
                    // Sorting runs before filtering, with a missing sequence mapped to
                    // Int.MAX_VALUE so it lands last: sequences 2, null, 1 come out as 1, 2, null.
                    // Entries without a diagnosisCodeableConcept are then dropped instead of
                    // failing the conversion.
                    if (it.diagnosisCodeableConcept == null) null
                    else Diagnosis(codeableConceptConverter.to(it.diagnosisCodeableConcept), it.sequence)
                } ?: emptyList(),
            meta = objFrom.metaInformation?.let(metaConverter::to)
        )
    }

    /**
     * Always throws UnsupportedOperationException, so callers may use only the DTO-to-model
     * direction.
     */
    override fun from(objOf: AmbulantClaim): AmbulantClaimDTO {
        throw UnsupportedOperationException("Ambulant can not be converted to AmbulantClaimDTO")
    }
}

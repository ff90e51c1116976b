/*
 * Converts a medication claim DTO into a MedicationClaim model, one way only, and uses
 * MoneyConverter for each net amount; calling from always throws.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.MedicationClaimDTO
import com.ibm.ega.android.communication.models.items.MedicationClaim
import com.ibm.ega.android.communication.models.items.MedicationClaimDetail
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicationClaimConverter @Inject constructor(
    private val moneyConverter: MoneyConverter
) : ModelConverter<MedicationClaimDTO, MedicationClaim> {

    override fun to(objFrom: MedicationClaimDTO): MedicationClaim {
        val id = objFrom.id ?: "none"
        // Only the first item's details are read. A detail with no sequence sorts last through
        // Int.MAX_VALUE, so sequences 2, null, 1 give the order 1, 2, null.
        val detail = objFrom.item?.firstOrNull()?.detail?.map { detailDTO ->
            MedicationClaimDetail(
                detailDTO.service?.text?.decoded,
                detailDTO.net?.let { moneyConverter.to(it) }) to (detailDTO.sequence ?: Int.MAX_VALUE)
        }?.sortedBy { it.second }?.map { it.first } ?: emptyList()
        return MedicationClaim(id, detail)
    }

    override fun from(objOf: MedicationClaim): MedicationClaimDTO {
        throw UnsupportedOperationException("MedicationClaim can not be converted to MedicationClaimDTO")
    }
}

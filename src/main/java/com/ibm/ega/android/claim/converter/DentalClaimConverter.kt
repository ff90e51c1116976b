/*
 * Maps a DentalClaimDTO into a DentalClaim one way, reading most fields straight from the DTO and
 * delegating names, periods, amounts and information entries to injected converters. Absent lists
 * become empty lists, a missing id becomes "NONE", and other absent parts become null; from always
 * throws.
 */
package com.ibm.ega.android.claim.converter

import com.ibm.ega.android.claim.models.dto.DentalClaimDTO
import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.claim.models.items.DentalClaimTreatment
import com.ibm.ega.android.communication.converter.HumanNameConverter
import com.ibm.ega.android.communication.converter.InformationConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.MoneyConverter
import com.ibm.ega.android.communication.converter.PeriodConverter
import com.ibm.ega.android.communication.models.items.TermInfo
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DentalClaimConverter @Inject constructor(
    private val humanNameConverter: HumanNameConverter,
    private val informationConverter: InformationConverter,
    private val moneyConverter: MoneyConverter,
    private val periodConverter: PeriodConverter
) : ModelConverter<DentalClaimDTO, DentalClaim> {
    override fun to(objFrom: DentalClaimDTO): DentalClaim {
        // The claim type takes code and display from the first coding only and text from the type
        // itself, so further codings are ignored.
        return DentalClaim(
            objFrom.id ?: "NONE",
            objFrom.type?.let { claimType ->
                TermInfo(
                    claimType.coding?.firstOrNull()?.code?.decoded,
                    claimType.coding?.firstOrNull()?.display?.decoded,
                    claimType.text?.decoded
                )
            },
            objFrom.provider?.name?.map {
                // Every provider name is converted but only the first result is kept; no names
                // yields null.
                humanNameConverter.to(it)
            }?.firstOrNull(),
            objFrom.billablePeriod?.let { period ->
                periodConverter.to(period)
            },
            objFrom.provider?.qualification?.map {
                // Only the first qualification's code text is kept, and it can be null even when
                // qualifications exist.
                it.code?.text?.decoded
            }?.firstOrNull(),
            // claim date: end of the billable period, falling back to its start
            objFrom.billablePeriod?.let { it.end ?: it.start }?.decoded?.toZonedDateTime(),
            objFrom.item?.map {
                // Each item becomes one treatment from its first service coding's code, service
                // text, quantity value and net price, kept in DTO order.
                DentalClaimTreatment(
                    it.service?.coding?.firstOrNull()?.code?.decoded,
                    it.service?.text?.decoded,
                    it.quantity?.value?.decoded,
                    it.net?.let { price -> moneyConverter.to(price) }
                )
            } ?: emptyList(),
            objFrom.total?.let { moneyConverter.to(it) },
            objFrom.information?.map {
                informationConverter.to(it)
            } ?: emptyList()
        )
    }

    /**
     * Always throws UnsupportedOperationException; only the DTO-to-model direction is supported.
     */
    override fun from(objOf: DentalClaim): DentalClaimDTO {
        throw UnsupportedOperationException("DentalClaim can not be converted to DentalClaimDTO")
    }
}

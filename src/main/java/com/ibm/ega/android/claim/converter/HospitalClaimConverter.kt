/*
 * Converts a hospital claim transfer object into the domain model by handing each nested part
 * (meta, type, period, items, total, organization) to its own injected sub-converter. Conversion
 * goes one way only: to() builds the model, but from() always throws
 * UnsupportedOperationException, so code must never map a HospitalClaim back to a DTO.
 */
package com.ibm.ega.android.claim.converter

import com.ibm.ega.android.claim.models.dto.HospitalClaimDTO
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.claim.models.items.HospitalClaimItem
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ItemConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.MoneyConverter
import com.ibm.ega.android.communication.converter.OrganizationConverter
import com.ibm.ega.android.communication.converter.PeriodConverter
import com.ibm.ega.android.communication.converter.ServerFlagConverter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HospitalClaimConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val itemConverter: ItemConverter,
    private val metaConverter: MetaConverter,
    private val moneyConverter: MoneyConverter,
    private val organizationConverter: OrganizationConverter,
    private val periodConverter: PeriodConverter,
    private val serverFlagConverter: ServerFlagConverter
) : ModelConverter<HospitalClaimDTO, HospitalClaim> {

    /**
     * A missing id becomes the literal "NONE". Other missing optional parts stay null in the
     * model. A missing item list becomes an empty list, and each item is wrapped in a
     * HospitalClaimItem.
     */
    override fun to(objFrom: HospitalClaimDTO): HospitalClaim {
        // The server flag comes from the meta information and the revision taken together. It is
        // computed on every call, because the pair is passed on even when both values are null.
        return HospitalClaim(
            objFrom.id ?: "NONE",
            objFrom.metaInformation?.let {
                metaConverter.to(
                    it
                )
            },
            objFrom.type?.let { codeableConceptConverter.to(it) },
            objFrom.billablePeriod?.let { periodConverter.to(it) },
            objFrom.item?.map { HospitalClaimItem(itemConverter.to(it)) } ?: emptyList(),
            objFrom.total?.let { moneyConverter.to(it) },
            objFrom.organization?.let { organizationConverter.to(it) },
            serverFlagConverter.to(Pair(objFrom.metaInformation, objFrom.revision))
        )
    }

    override fun from(objOf: HospitalClaim): HospitalClaimDTO =
        throw UnsupportedOperationException("HospitalClaims can not be created on the client and thus not mapped to a DTO")

}

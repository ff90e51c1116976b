/*
 * Models a dental claim as an immutable data class whose treatments are DentalClaimTreatment
 * values; it exposes serverFlag through ServerFlagProvider.
 */
package com.ibm.ega.android.claim.models.items

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Information
import com.ibm.ega.android.communication.models.items.Money
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.ega.android.communication.models.items.TermInfo
import java.time.ZonedDateTime

/**
 * Only identifier ("NONE") and serverFlag (ServerFlag.Empty) have defaults, so every other
 * argument must be passed, with null or an empty list where data is absent.
 */
data class DentalClaim(
    val identifier: String = "NONE",
    val termInfo: TermInfo?,
    val providerName: HumanName?,
    val billablePeriod: Period?,
    val providerProfession: String?,
    val datePayment: ZonedDateTime?,
    val treatmentList: List<DentalClaimTreatment>,
    val total: Money?,
    val informationList: List<Information>,
    override val serverFlag: ServerFlag = ServerFlag.Empty
) : ServerFlagProvider

/*
 * Holds one daytime's protocol entries together with the moment they are dated.
 */
package com.ibm.health.ega.ui.medication.usecase

import java.time.ZonedDateTime

data class ProtocolSection(
    val date: ZonedDateTime,
    val protocolEntryList: List<ProtocolEntry>
)

/*
 * Domain model of a suggestion: processed start dates as ZonedDateTime, plus identifiers, server
 * flag and optional meta.
 */
package com.ibm.ega.condition.suggestion.models.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import java.time.ZonedDateTime

/**
 * Both identifiers default to the string "NONE", serverFlag to ServerFlag.Empty and meta to null.
 */
data class Suggestion(
    val processedStartDates: List<ZonedDateTime>,
    override val localIdentifier: String = "NONE",
    override val identifier: String = "NONE",
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider {

    companion object {

        /**
         * Builds a locally created suggestion: only localIdentifier is set, identifier stays
         * "NONE", and serverFlag becomes Preparing rather than Empty.
         */
        fun create(localId: String, processedStartDates: List<ZonedDateTime>) = Suggestion(
            localIdentifier = localId,
            processedStartDates = processedStartDates,
            serverFlag = ServerFlag.Preparing
        )
    }
}

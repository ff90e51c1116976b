package com.ibm.ega.android.datatransfer.models

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import java.time.ZonedDateTime

/** Sealed class representing overview informations of all provided data transfers in one type.
 * It also provides an identifier, which is the item's id for any data transfer
 *  and "-1" if no initial data transfer has been yet set-up. */
sealed class DataTransferState: DataTransferTotalCount {

    /**
     * The placeholder reports "-1" as its identifier; every real item reports its own id.
     */
    val identifier
        get() = when (this) {
            is NoInitialDataTransfer -> "-1"
            is DataTransferItem -> id
        }

    data class DataTransferItem(
        val id: String,
        val created: ZonedDateTime?,
        val dataPool: DataPool,
        val documents: Int,
        val exportInterval: ExportInterval?,
        val exportState: ExportState,
        val lastUpdate: ZonedDateTime?,
        val revision: String,
        override val totalCount: Int,
        val read: Boolean = true
    ) : DataTransferState()

    /** Special kind of [DataTransferState] that should be used as a initial data transfer placeholder. */
    object NoInitialDataTransfer : DataTransferState() {
        /**
         * The placeholder has no data behind it, so its total is always zero.
         */
        override val totalCount: Int = 0
    }
}

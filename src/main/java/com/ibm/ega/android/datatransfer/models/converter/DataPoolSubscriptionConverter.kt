/*
 * Maps a single data-pool subscription between its transfer form and its model form. Reading
 * checks its fields and throws IllegalStateException when any is absent or the pool name is
 * unknown.
 */
package com.ibm.ega.android.datatransfer.models.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.ega.android.datatransfer.models.dto.DataPoolSubscriptionDTO

/**
 * Converter to convert between single data pool preferences and DTO items.
 */
class DataPoolSubscriptionConverter : ModelConverter<DataPoolSubscriptionDTO, DataPoolSubscription> {

    override fun to(objFrom: DataPoolSubscriptionDTO): DataPoolSubscription {
        // A null pool name or status throws here, before any lookup.
        val poolName = checkNotNull(objFrom.dataPool) { "DataPool must not be null" }
        val status = checkNotNull(objFrom.status) { "Status must not be null" }
        // DataPool.from returns null for an unknown name, which error turns into an
        // IllegalStateException naming that value.
        return DataPoolSubscription(
            DataPool.from(poolName) ?: error("Invalid DataPool: $poolName"),
            DataPoolSubscriptionStatus.from(status)
        )
    }

    override fun from(objOf: DataPoolSubscription): DataPoolSubscriptionDTO {
        // Writes the pool's JSON value and the status name as strings.
        return DataPoolSubscriptionDTO(objOf.dataPool.jsonValue(), objOf.status.name)
    }
}

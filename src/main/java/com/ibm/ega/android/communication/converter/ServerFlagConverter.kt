package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.MetaDTO

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A [ModelConverter] for server meta data and version to a [ServerFlag]
 * @constructor Creates a [ServerFlagConverter]
 */
@Singleton
class ServerFlagConverter @Inject constructor(): ModelConverter<Pair<MetaDTO?, String?>, ServerFlag> {

    /**
     * Converts the meta data and version into a [ServerFlag.Synced]; a missing version becomes "0"
     */
    override fun to(objFrom: Pair<MetaDTO?, String?>): ServerFlag =
        ServerFlag.Synced(objFrom.first?.created?.toZonedDateTime(), objFrom.first?.lastUpdate?.toZonedDateTime(), objFrom.second ?: "0")

    /**
     * Not supported
     */
    override fun from(objOf: ServerFlag): Pair<MetaDTO?, String?> {
        // Only the DTO-to-model direction exists: there is no way back from a ServerFlag to meta
        // data and a version, so every call here throws.
        throw UnsupportedOperationException()
    }
}

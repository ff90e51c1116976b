/*
 * Models where a record stands in its sync with the server, as a sealed family of states, most of
 * them carrying creation time, update time and revision. The is-predicates classify a flag, and
 * created(), lastUpdated() and revisionId() read its shared fields without the caller matching on
 * the subtype. The to-methods and companion builders make the next state from the current one,
 * carrying the timestamps and revision forward.
 */
package com.ibm.ega.android.communication.models

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable
import java.time.ZonedDateTime

sealed class ServerFlag : Serializable, KeepFields {

    /**
     * serverFlag holds the state from before the failure, so revisionId() can still reach its
     * revision; created() and lastUpdated() give null for an error.
     */
    data class ServerError(val reason: Throwable, val action: Action, val serverFlag: ServerFlag? = null) : ServerFlag()

    object Preparing : ServerFlag()

    object Empty : ServerFlag()

    /**
     * The now() defaults are evaluated on each construction that omits them, not once per class.
     */
    data class Synced(
        val created: ZonedDateTime? = ZonedDateTime.now(),
        val updated: ZonedDateTime? = ZonedDateTime.now(),
        val revision: String
    ) : ServerFlag()

    data class PendingUpload(
        val created: ZonedDateTime? = ZonedDateTime.now(),
        val updated: ZonedDateTime? = ZonedDateTime.now(),
        val revision: String
    ) : ServerFlag()

    object PendingCreate : ServerFlag()

    data class PendingDelete(
        val created: ZonedDateTime? = ZonedDateTime.now(),
        val updated: ZonedDateTime? = ZonedDateTime.now(),
        val revision: String
    ) : ServerFlag()

    data class Editing(
        val created: ZonedDateTime? = ZonedDateTime.now(),
        val updated: ZonedDateTime? = ZonedDateTime.now(),
        val revision: String
    ) : ServerFlag()

    data class Deleted(
        val created: ZonedDateTime? = ZonedDateTime.now(),
        val updated: ZonedDateTime? = ZonedDateTime.now(),
        val revision: String
    ) : ServerFlag()

    /**
     * False for both Deleted and PendingDelete; a ServerError or PendingCreate counts as not
     * deleted.
     */
    fun isNotDeleted(): Boolean {
        return this !is Deleted && !isReadyToDelete()
    }

    fun isNew() = this is PendingCreate

    fun isEditing() = this is Editing

    /**
     * Both a brand-new record and a changed existing one are waiting to be sent.
     */
    fun isReadyForUpload() = this is PendingCreate || this is PendingUpload

    fun isReadyToDelete() = this is PendingDelete

    fun isSynched() = this is Synced

    fun isError() = this is ServerError

    fun isDeleted() = this is Deleted

    fun created(): ZonedDateTime? = when (this) {
        is Synced -> created
        is PendingUpload -> created
        is PendingDelete -> created
        is Deleted -> created
        is Editing -> created
        else -> null
    }

    fun lastUpdated(): ZonedDateTime? = when (this) {
        is Synced -> updated
        is PendingUpload -> updated
        is PendingDelete -> updated
        is Deleted -> updated
        is Editing -> updated
        else -> null
    }

    /**
     * For ServerError this recurses into the wrapped flag, following nested errors until it
     * reaches a state with a revision or a null.
     */
    fun revisionId(): String? = when (this) {
        is Synced -> revision
        is PendingUpload -> revision
        is PendingDelete -> revision
        is Deleted -> revision
        is Editing -> revision
        is ServerError -> serverFlag?.revisionId()
        else -> null
    }

    fun error(): ServerError? {
        return if (this is ServerError) {
            this
        } else null
    }

    fun toPendingDelete(): ServerFlag = pendingDelete(this)

    fun toPendingUpload(): ServerFlag = pendingUpload(this)

    /**
     * The receiver is ignored; the result wraps only the flag passed in.
     */
    fun toError(exception: Throwable, action: Action, serverFlag: ServerFlag): ServerFlag = ServerError(
        exception,
        action,
        serverFlag
    )

    fun toEditing(): ServerFlag = editing(this)

    /**
     * Only Deleted, returned unchanged, and PendingDelete, whose fields are copied, are accepted;
     * any other state throws IllegalStateException.
     */
    fun toDeleted(): ServerFlag = when (this) {
        is Deleted -> this
        is PendingDelete -> Deleted(created, updated, revision)
        else -> throw IllegalStateException("Only Deleted and Pending delete can be converted to Deleted state")
    }

    companion object Companion {
        /**
         * Missing values get fallbacks: created stays null, updated becomes now and revision
         * becomes "0". From PendingCreate this gives PendingDelete(null, now, "0").
         */
        fun pendingDelete(serverFlag: ServerFlag): ServerFlag =
            PendingDelete(
                created = serverFlag.created(),
                updated = serverFlag.lastUpdated() ?: ZonedDateTime.now(),
                revision = serverFlag.revisionId() ?: "0"
            )

        fun pendingUpload(serverFlag: ServerFlag): ServerFlag =
            PendingUpload(
                created = serverFlag.created(),
                updated = serverFlag.lastUpdated() ?: ZonedDateTime.now(),
                revision = serverFlag.revisionId() ?: "0"
            )

        fun editing(serverFlag: ServerFlag): ServerFlag =
            Editing(
                created = serverFlag.created(),
                updated = serverFlag.lastUpdated() ?: ZonedDateTime.now(),
                revision = serverFlag.revisionId() ?: "0"
            )
    }
}

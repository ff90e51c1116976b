/*
 * Moves notifications from the load key pair to the save key pair. It reads every notification
 * under the load key pair and narrows the list down. It then re-uploads the kept items grouped by
 * type under the save key pair and deletes the items it read. The key pair switch is shared state,
 * so the order read, switch, upload, delete matters. Errors from listing or uploading propagate,
 * while non-fatal delete errors are swallowed.
 */
package com.ibm.ega.migration.migrator

import arrow.core.Either
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.encryption.engine.exceptions.AsymmetricKeyEncryptorException
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.ega.notification.EgaNotificationCenterInteractor
import com.ibm.ega.notification.EgaNotificationForMigrationInteractor
import com.ibm.ega.notification.EgaNotificationInteractor
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.health.common.utils.retry
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * Migrator which is able to migrate all [NotificationItem]s.
 */
class NotificationMigrator(
    private val notificationCenterInteractor: EgaNotificationCenterInteractor,
    private val notificationInteractor: EgaNotificationInteractor,
    private val switchKeyPairUseCase: SwitchKeyPairUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Migrator {

    override suspend fun migrate(
        loadKeyPair: EgaKeyPair,
        saveKeyPair: EgaKeyPair,
        migratedIds: Map<String, String>,
        onlyUpdatedAfter: ZonedDateTime?,
        checkSymKey: Boolean
    ): Map<String, String> {
        // This has to run before listing so that stored items are read and decrypted with the old
        // key pair.
        switchKeyPairUseCase.switchKeyPair(loadKeyPair)
        val notificationItems = withContext(dispatcher) {
            notificationCenterInteractor.list().await()
                // get rid of AsymmetricKeyEncryptorExceptions. those could not be decrypted anyways
                .filter { notificationItem -> !(notificationItem is Either.Left && notificationItem.value.asException() is AsymmetricKeyEncryptorException) }
                .foldAndFilterNotNull()
                .filterLastUpdatedAfter(onlyUpdatedAfter)
                .let { notifications: List<NotificationItem> ->
                    if (checkSymKey) {
                        // The filterSymKeyBroken step runs only when checkSymKey is set, and it
                        // uses the load key pair's encryptor, not the save pair's.
                        notifications.filterSymKeyBroken(loadKeyPair.encryptor)
                    } else {
                        notifications
                    }
                }
        }
        // When nothing is left to move, the method returns early: the load key pair stays active
        // and no delete is sent.
        if (notificationItems.isEmpty()) {
            return emptyMap()
        }
        // By default we filter here by AUTHOR_USER.
        val notificationItemsByType = mutableMapOf<NotificationType, MutableList<NotificationItem>>()
        // Items are grouped by NotificationType because updateForMigration takes one type per
        // call. For example, three items of two types lead to two upload calls.
        notificationItems.filterAuthorUser().forEach {
            notificationItemsByType.getOrPut(it.type) { mutableListOf() }.add(it)
        }

        // From here on the save key pair is active. The cast below throws ClassCastException
        // unless the notification interactor also implements
        // EgaNotificationForMigrationInteractor.
        switchKeyPairUseCase.switchKeyPair(saveKeyPair)
        (notificationInteractor as EgaNotificationForMigrationInteractor).apply {
            notificationItemsByType.forEach {
                // Each type group gets its own retry with Migrator.MAX_RETRIES, and its copies are
                // rebuilt on every attempt.
                retry(Migrator.MAX_RETRIES) {
                    // Only the copies get a cleared meta version, so the originals in
                    // notificationItems stay as read for the delete below.
                    val fixedDocuments = it.value.map { document ->
                        // update them
                        document.copy(meta = document.clearMetaVersion())
                    }
                    updateForMigration(
                        fixedDocuments,
                        it.key,
                        dispatcher
                    )
                }
            }
        }
        // delete old items
        try {
            // This deletes the whole loaded list, including items that filterAuthorUser kept out
            // of the upload.
            notificationInteractor.batchDelete(notificationItems)
        } catch (t: Throwable) {
            // Throwables that isFatal flags are rethrown. Any other error leaves the old items in
            // place, and the method still returns normally.
            if (t.isFatal()) throw t
            // non-fatal errors are ignored here
        }
        // No id mapping is returned on either path, whatever migratedIds held.
        return emptyMap()
    }
}

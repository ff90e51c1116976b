/*
 * Keeps the device's backend push registration in line with the user's push-notification consent.
 * init reads the consent, then either turns on Firebase auto-init and registers the current token
 * with the backend, or unregisters that token. onNewToken reruns init on the IO dispatcher.
 * Because the token arrives through a callback, backend calls are launched in the caller's scope,
 * which must still be active when the callback fires.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.usecase

import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.isFatal
import com.google.firebase.messaging.FirebaseMessaging
import com.ibm.ega.notification.remote.EgaRemoteNotificationInteractor
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.ConsentManagementRepository
import com.ibm.health.contract.ConsentTypeContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class EgaFirebasePushUseCase(private val consentManagementRepository: ConsentManagementRepository, private val notificationInteractor: EgaRemoteNotificationInteractor) {

    /**
     * Fetched on every access rather than stored.
     */
    private val firebaseMessaging: FirebaseMessaging
        get() = FirebaseMessaging.getInstance()

    suspend fun init(scope: CoroutineScope) {
        // A non-fatal failure while reading consent counts as not granted, so the device gets
        // unregistered; fatal errors are rethrown.
        if ((kotlin.runCatching {
                consentManagementRepository.isConsentGranted(ConsentTypeContent.PUSH_NOTIFICATIONS)
            }).onFailure { error ->
                if (error.isFatal()) throw error
            }.getOrNull() ?: false) {
            initFirebasePush(scope)
        } else {
            unInitFirebasePush(scope)
        }
    }

    private fun initFirebasePush(scope: CoroutineScope) {
        // Only the enable path sets this; the disable path leaves auto-init as it was.
        firebaseMessaging.isAutoInitEnabled = true
        withFirebaseToken { token ->
            scope.launch {
                updateBackendPushConfig(
                    scope = scope,
                    token = token,
                    enable = true
                )
            }
        }
    }

    suspend fun onNewToken(token: String, scope: CoroutineScope) {
        withContext(dispatchers.io) {
            // Re-use existing mechanism, in the caller's scope: this block's own has ended when the token arrives.
            init(scope = scope)
        }
    }

    private fun unInitFirebasePush(scope: CoroutineScope) {
        withFirebaseToken { token ->
            scope.launch {
                updateBackendPushConfig(
                    scope = scope,
                    token = token,
                    enable = false
                )
            }
        }
    }

    /**
     * Launches a further child job in the given scope, so the outer launch finishes at once;
     * non-fatal failures are logged, not propagated.
     */
    private suspend fun updateBackendPushConfig(scope: CoroutineScope, token: String, enable: Boolean) = scope.launch {
        kotlin.runCatching {
            if (enable) {
                notificationInteractor.registerDevice(token)
            } else {
                notificationInteractor.unregisterDevice(token)
            }
        }.onFailure { error ->
            if (error.isFatal()) throw error
            Lumber.e(error)
        }.onSuccess { _ ->
            Lumber.i("Backend push config update (enable=$enable) - SUCCESS")
        }
    }

    private fun withFirebaseToken(block: (String) -> Unit) {
        // If fetching the token fails, the block never runs and nothing reaches the backend.
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                block.invoke(task.result)
            } else {
                Lumber.e(task.exception)
            }
        }
    }

}

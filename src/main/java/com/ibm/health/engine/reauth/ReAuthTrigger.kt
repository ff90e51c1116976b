/*
 * Watches the given lifecycle and, when it starts again after being stopped for at least
 * minBackgroundDuration, signals a long-running coroutine through a shared flow. The coroutine
 * reads the last-login timestamp, takes the shared UI mutex and asks the auth service whether
 * re-authentication is needed. If it is, it opens the re-auth activity through
 * ReAuthTriggerViewModel.reAuthDone.await and briefly hides the activity that is current right
 * after that start. dispose detaches both lifecycle listeners and cancels the coroutine.
 */
package com.ibm.health.engine.reauth

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.elvitro.reactivestate.android.onStart
import com.elvitro.reactivestate.android.onStop
import com.elvitro.reactivestate.isFatal
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.login.isInsuranceReAuthNecessary
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Triggers re-authentication if the app is brought from background to foreground and the last login
 * was too long ago.
 */
internal class ReAuthTrigger(
    private val scope: CoroutineScope,
    private val authService: AuthService,
    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
    private val activityNavigator: ActivityNavigator = ActivityNavigator(),
    private val uiTransactionMutex: Mutex = contractDeps.uiTransactionMutex,
) : DisposableHandle {
    /**
     * The flow has no replay, so an emit while the loop is not suspended in first() has no
     * subscriber and is dropped; only one event is handled at a time.
     */
    private val reAuthEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Instant.MIN makes the first start count as coming from long background.
     */
    private var lastOnStop: Instant = Instant.MIN

    /**
     * Do not trigger a re-login if coming from background earlier.
     */
    internal var minBackgroundDuration: Duration = Duration.ofMinutes(3)

    private val onStartListener = lifecycleOwner.onStart {
        val now = Instant.now()
        // Example: stopped at minute 0, started at minute 2 gives no event with the 3-minute
        // default, while a start at minute 4 emits one.
        if (now.isAfter(lastOnStop + minBackgroundDuration)) {
            reAuthEvents.tryEmit(Unit)
        }
    }

    private val onStopListener = lifecycleOwner.onStop {
        lastOnStop = Instant.now()
    }

    private val job = scope.launch {
        while (true) {
            try {
                // Suspends until the next start event, subscribing afresh on each pass.
                reAuthEvents.first()
                val lastLoginMillis = authService.utcTimestampInMillisOfLastLogin
                // A timestamp of zero or less skips the check.
                if (lastLoginMillis > 0) {
                    Lumber.d("ReAuth: Requesting lock of contractDeps.uiTransactionMutex.")
                    uiTransactionMutex.withLock {
                        Lumber.d("ReAuth: Locked contractDeps.uiTransactionMutex.")
                        // Passes the timestamp read before the lock along with a fresh read taken
                        // inside it.
                        if (authService.isInsuranceReAuthNecessary(
                                lastLoginMillis,
                                authService.utcTimestampInMillisOfLastLogin,
                            )
                        ) {
                            ReAuthTriggerViewModel.reAuthDone.await {
                                activityNavigator.startActivity(ReAuthTriggerActivityNav())
                                val activity = activityNavigator.currentActivityOrNull
                                // Hides the activity that is current after the start call,
                                // restored 1000 ms later on the outer scope.
                                activity?.window?.decorView?.alpha = 0f
                                scope.launch {
                                    // Make the previous activity visible again after 1 second
                                    delay(1000)
                                    activity?.window?.decorView?.alpha = 1f
                                }
                            }
                        }
                        Lumber.d("ReAuth: Unlocking contractDeps.uiTransactionMutex.")
                    }
                }
            } catch (e: Throwable) {
                // Fatal errors end the loop; other errors are logged and the loop waits for the
                // next event.
                if (e.isFatal()) throw e
                Lumber.e(e)
            }
        }
    }

    override fun dispose() {
        onStartListener.dispose()
        onStopListener.dispose()
        job.cancel()
    }
}

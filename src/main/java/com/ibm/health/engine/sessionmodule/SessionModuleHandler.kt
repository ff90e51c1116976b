/*
 * Watches the logged-in session's soonest expiry and runs a two-stage timer: shortly before expiry
 * it pushes the extend-session screen, and at expiry it starts re-authentication. internalTimeOut
 * combines auth state with the session module's timeOutAt. mapLatest cancels any pending wait
 * whenever that value changes, so only the latest expiry is acted on. The collector
 * re-authenticates for each non-null value that mapLatest emits.
 */
package com.ibm.health.engine.sessionmodule

import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.android.onResumeOnce
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.NavigatorOwner
import com.ibm.health.contract.HealthEngineAuthState
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.authservice.SessionExpiredAppReAuthHandler
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.sessionmanager.SessionManagerModule
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

/**
 * Timebomb for launching the "extend session" UI when the session is about to run out
 */
class SessionModuleHandler(scope: CoroutineScope, private val sessionModule: SessionManagerModule) {
    /**
     * If not `null`, this is the soonest point in time the logged in session will expire.
     */
    internal val internalTimeOut: StateFlow<Instant?> = derived {
        // Being logged out, or a timeOutAt of Instant.MIN, yields null, and that cancels any
        // running timers.
        val isLoggedIn = get(contractDeps.healthEngine.authState) == HealthEngineAuthState.LoggedIn
        get(sessionModule.timeOutAt).takeIf { isLoggedIn && it != Instant.MIN }
    }

    init {
        scope.launch {
            internalTimeOut
                .mapLatest { soonestTimeOut ->
                    Lumber.d("Soonest session to expire: $soonestTimeOut")
                    if (soonestTimeOut == null) return@mapLatest null
                    // An expiry already in the past skips the extension offer and goes straight to
                    // re-authentication.
                    if (soonestTimeOut <= Instant.now()) {
                        return@mapLatest soonestTimeOut
                    }
                    // Internal expiration notice 2 minutes before the session times out
                    val delayTime = (Instant.now().until(soonestTimeOut, ChronoUnit.MILLIS) -
                            MILLIS_BEFORE_LOGOUT_FOR_INTERNAL_HANDLING).coerceAtLeast(0L)
                    // Example: with expiry five minutes away the delay is 180000 ms, so the offer
                    // appears with two minutes left; under two minutes left, the delay clamps to
                    // zero.
                    delay(delayTime)
                    // The clock may have passed expiry during the delay, and then no offer is
                    // made.
                    if (soonestTimeOut > Instant.now()) {
                        Lumber.d("Offer session extension")
                        offerSessionExtension(soonestTimeOut)
                        val secondDelayTime =
                            Instant.now().until(soonestTimeOut, ChronoUnit.MILLIS).coerceAtLeast(0L)
                        // If the session is extended, timeOutAt changes and mapLatest cancels this
                        // block before it emits, so no re-authentication follows.
                        delay(secondDelayTime)
                    }
                    soonestTimeOut
                }
                .collect {
                    if (it != null) {
                        // Session has expired, so re-authenticate
                        AuthService.withAppReAuthHandler(SessionExpiredAppReAuthHandler()) {
                            contractDeps.healthEngine.reAuth()
                        }
                    }
                }
        }
    }

    internal fun offerSessionExtension(timeOut: Instant) {
        (ActivityNavigator().currentActivityOrNull as? NavigatorOwner)?.also { navigatorOwner ->
            navigatorOwner.navigator.lifecycleOwner.onResumeOnce {
                // Runs at a later resume, so an offer for an expiry that has since changed or
                // cleared is dropped.
                if (timeOut == internalTimeOut.value) {
                    navigatorOwner.navigator.push(ExtendSessionFragmentNav())
                }
            }
        }
    }

    internal companion object {
        /**
         * Two minutes, i.e. 120000 ms.
         */
        const val MILLIS_BEFORE_LOGOUT_FOR_INTERNAL_HANDLING: Long = 2 * 60 * 1000
    }
}

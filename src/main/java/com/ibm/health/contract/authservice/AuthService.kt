package com.ibm.health.contract.authservice

import android.content.Intent
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.ui.util.ConfigurationEntry

/**
 * Central auth service
 */
interface AuthService {
    /**
     * Mechanism to handle re-auth dialogs if required
     * Always takes the last entry into account for re-auth
     */
    companion object {
        /**
         * Seeded with the default handler, so last() has an entry even when no flow has pushed its
         * own.
         */
        private val appReAuthHandlers by lazy { mutableListOf<AppReAuthHandler>(DefaultAppReAuthHandler()) }

        /**
         * Returns the most recently added handler, so a nested withAppReAuthHandler call shadows
         * the outer one.
         */
        val currentAppReAuthHandler
            get() = appReAuthHandlers.last()

        /**
         * executes the given suspendable block in a new scope in which the given [AppReAuthHandler] is added as top most re auth handler.
         * After the given block is done, the [AppReAuthHandler] is removed.
         *
         * This should be used, when the user triggered a flow where login is needed. This re auth handler will then exit the flow after a canceled re auth.
         */
        suspend fun withAppReAuthHandler(
            appReAuthHandler: AppReAuthHandler,
            block: suspend () -> Unit
        ) {
            appReAuthHandlers.add(appReAuthHandler)
            // The finally block removes the handler even when the block throws or is cancelled, so
            // a failed flow never leaves it on top.
            try {
                block()
            } finally {
                // remove() drops the first matching entry by equality, which leaves the seeded
                // default at the bottom of the list.
                appReAuthHandlers.remove(appReAuthHandler)
            }
        }
    }

    /**
     * Returns the current login demand as intend to make it possible to prompt user to login using our account app.
     */
    fun doReloginWithIntent(): Intent

    /**
     * If the user needs to relogin, this function can be used check, if
     * the re-login was successful.
     *
     * @param skipSessionRefresh set to true in order to omit re-authentication of idp session
     */
    suspend fun refreshLoginIfNeeded(skipSessionRefresh: Boolean = false): Abortable

    /**
     * the utc timestamp in millis when the last login occurred
     */
    val utcTimestampInMillisOfLastLogin: Long

    /**
     * Call for an auth code with the given configuration entry
     *
     * @param forConfiguration configuration entry which defines the insurance and therefore the device flow parameter during the request
     * @return auth code returned by the web flow
     */
    suspend fun requestAuthCode(forConfiguration: ConfigurationEntry): String

    /**
     * Call for an insurance token with the given configuration entry
     *
     * @param configuration configuration entry
     * @param forceReAuth disables the logic which is using cached or stored token if possible
     *
     * @return insurance token
     */
    suspend fun requestInsuranceToken(
        configuration: ConfigurationEntry,
        forceReAuth: Boolean = false
    ): String

    /**
     * logout current user via management api logic
     */
    suspend fun logout()
}

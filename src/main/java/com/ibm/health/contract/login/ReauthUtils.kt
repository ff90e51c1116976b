package com.ibm.health.contract.login

import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.authservice.AuthService

/**
 * Calculates whether re-authentication is necessary based on the given timestamps.
 * @param lastLoginTimestampWhenLoginRequested is the timestamp of the last requested login
 * @param lastLoginTimeStampWhenLoginStarted is the last time the login process was started
 * @param referenceTimeMillis is the time measured to consider
 */
fun AuthService.isInsuranceReAuthNecessary(lastLoginTimestampWhenLoginRequested: Long, lastLoginTimeStampWhenLoginStarted: Long, referenceTimeMillis: Long = System.currentTimeMillis()): Boolean {
    // Negative if the login started after referenceTimeMillis, which then never meets the
    // threshold.
    val milliSecondsSinceLastReauth = referenceTimeMillis - lastLoginTimeStampWhenLoginStarted
    Lumber.d("ReAuth: millis since last reauth: $milliSecondsSinceLastReauth")
    // A request older than the last login start was already served, so no re-auth. Otherwise 3 s
    // must have passed: started 10_000, requested 12_000, now 13_500 gives 3_500, so true.
    val shouldReauthInsuranceBasedOnTime =
        if (lastLoginTimestampWhenLoginRequested < lastLoginTimeStampWhenLoginStarted) false else milliSecondsSinceLastReauth >= 3_000L
    Lumber.d("ReAuth: isInsuranceReAuthNecessary returning $shouldReauthInsuranceBasedOnTime")
    return shouldReauthInsuranceBasedOnTime
}

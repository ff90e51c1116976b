/*
 * Implements the health library's AuthService with fixed answers: session refresh always aborts,
 * re-login opens CancelledReauthActivity, and logout restarts the launcher activity.
 * requestAuthCode hands back whatever authCode currently holds, or an empty string while it is
 * null, so a real code needs authCode set first.
 */
package com.ibm.ega.capacitor.consent

import android.content.Context
import android.content.Intent
import com.ibm.ega.capacitor.CancelledReauthActivity
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.ui.util.ConfigurationEntry
import com.ibm.health.ui.util.getLauncherIntent

/**
 * Health library requires an implementation of an AuthService.
 */

class CapacitorHealthAuthService(private val context: Context) : AuthService {
  override suspend fun refreshLoginIfNeeded(skipSessionRefresh: Boolean): Abortable {
    return Abort
  }

  override suspend fun requestAuthCode(forConfiguration: ConfigurationEntry): String {
    return authCode ?: ""
  }

  override fun doReloginWithIntent(): Intent {
    return Intent(context, CancelledReauthActivity::class.java)
  }

  override suspend fun logout() {
    // setFlags(0) drops any flags the launcher intent already carries, leaving only
    // FLAG_ACTIVITY_CLEAR_TOP.
    val intent = context.getLauncherIntent()
      .setFlags(0)
      .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    context.startActivity(intent)
  }

  /**
   * Stays zero because no login time is recorded.
   */
  override val utcTimestampInMillisOfLastLogin: Long = 0L

  override suspend fun requestInsuranceToken(configuration: ConfigurationEntry, forceReAuth: Boolean): String {
    return ""
  }

  var authCode: String? = null
}

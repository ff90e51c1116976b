/*
 * Opens support entry points: help, the phone dialer with the support number, in-app web pages,
 * and a restart of the main activity with tooltips turned back on. The support number is resolved
 * once, at construction, from the string resource the SupportModule names, and every dial reuses
 * it.
 */
package com.ibm.health.engine.navigators

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.startActivityWithErrorHandling
import com.ibm.health.contract.SupportModule
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.navigation.SupportNavigator
import com.ibm.health.engine.onboarding.tooltips.OnboardingPreferences
import com.ibm.health.engine.settings.LegalInformationWebViewActivityNav
import com.ibm.health.engine.settings.help.HelpActivityNav

internal open class DefaultSupportNavigator(
  resourceProvider: ResourceProvider,
  supportModule: SupportModule,
  private val application: Application,
  private val activityNavigator: ActivityNavigator
) : SupportNavigator
{
  private var supportPhoneNumber = ""

  init {
    supportPhoneNumber = resourceProvider.getString(
      supportModule.provideSupportPhoneNumber())
  }

  override fun openHelp() {
    activityNavigator.startActivity(HelpActivityNav())
  }

  override fun openPhoneNumber() {
    // ACTION_DIAL only fills the number into the dialer through a tel URI built by Uri.fromParts,
    // so no call starts without the user. The launch goes through the error-handling helper rather
    // than a plain startActivity.
    activityNavigator.startActivityWithErrorHandling(
      Intent(Intent.ACTION_DIAL,
        Uri.fromParts("tel", supportPhoneNumber, null)
      )
    )
  }

  override fun openHints() {
    // The tooltip preference is written before the main activity is launched, so it is already
    // stored when that activity starts.
    OnboardingPreferences.getInstance(application).showToolTipsOnStart = true
    // the first parameter keeps its default value
    activityNavigator.startActivity(contractDeps.healthEngine
      .config.healthContractNavigators.mainNavigator()
      .getMainActivityNav(runOnboardingChecks = true))
  }

  // The web view activity used for legal pages also serves arbitrary support URLs, with the
  // caller's title resource.
  override fun openUrl(@StringRes titleRes: Int, url: String) {
    activityNavigator.startActivity(
      LegalInformationWebViewActivityNav(
        titleRes,
        url
      )
    )
  }
}

/*
 * Reads its navigation arguments, maps the notification type to a timeline filter, and opens the
 * main tab activity under that filter's title. It then finishes at once, so it never stays on the
 * back stack.
 */
package com.ibm.health.ega.ui.notification

import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.HealthEngine
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ui.CommonBaseActivity

class NotificationHandlerActivity : CommonBaseActivity() {

  override fun onResume() {
    super.onResume()
    val args: NotificationHandlerActivityNav = getArgs()
    // Both medication types map to MEDICATION, and a null type or any other type falls through to
    // ALL.
    val titleStringRes = when (args.notificationType) {
      NotificationType.MEDICATION_REMINDER, NotificationType.MEDICATION_PRE_REMINDER -> TimelineFilter.MEDICATION
      NotificationType.CHECKUP -> TimelineFilter.CHECKUP
      NotificationType.VACCINATION -> TimelineFilter.IMMUNIZATION
      else -> TimelineFilter.ALL
    }.titleStringRes
    HealthEngine.showMainTabActivityIn(this, getString(titleStringRes))
    finish()
  }
}

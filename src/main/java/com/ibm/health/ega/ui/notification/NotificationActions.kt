/*
 * Keeps the app's local notifications up to date and sets up notification handling. One path
 * refreshes the scheduled local notifications. The other stores the host app's receiver and
 * activity class names, then on a first launch with notifications allowed runs a migration that
 * updates immunization notifications and then checkup notifications. Each Rx chain runs on the
 * schedulers from the provider and is collected in one CompositeDisposable. Errors are logged, and
 * a sign-in error during refresh starts a re-login.
 */
package com.ibm.health.ega.ui.notification

import androidx.core.app.NotificationManagerCompat

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.notification.service.NotificationPreferences
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.DelegateRegistry
import com.ibm.health.ega.ui.notification.usecase.RefreshLocalNotificationUseCase

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class NotificationActions(
  private val refreshLocalNotificationUsecase: RefreshLocalNotificationUseCase,
  private val immunizationNotificationUseCase: EgaImmunizationNotificationUseCase,
  private val checkupNotificationUseCase: EgaCheckupNotificationUseCase,
  private val notificationPreferences: NotificationPreferences,
  private val delegateRegistry: DelegateRegistry,
  private val systemNotificationManager: NotificationManagerCompat,
  private val scheduler: SchedulerProvider
) {

  /**
   * Collects the subscriptions started by both public methods.
   */
  private val compositeDisposable = CompositeDisposable()

  fun refreshLocalNotifications() {
    compositeDisposable.add(
      refreshLocalNotificationUsecase
        .refresh()
        .applySchedulers(scheduler)
        .subscribeBy(
          onError = {
            Lumber.e(it)
            if (it is NetworkError.UserNotSignedInException) {
              // Only a UserNotSignedInException leads to re-login, with an empty callback; any
              // other error is only logged.
              EgaModule.instance.triggerReLogin {}
            }
          }
        )
    )
  }

  /**
   * Persists the configuration of the notifications at the NotificationPreferences and
   * runs the first launch migration of our local notifications if this is the first launch
   * and notifications are enabled.
   */
  fun configureNotifications() {
    // This runs on every call, before the first-launch check, so the class names are stored even
    // when the migration is skipped.
    persistNotificationConfiguration()
    if (notificationPreferences.isFirstLaunch && systemNotificationManager.areNotificationsEnabled()) {
      // onFirstLaunch is called only when both updates complete; on an error it is not called.
      compositeDisposable += runFirstLaunchMigration().applySchedulers(scheduler).subscribeBy(
        onError = { Lumber.e(it) },
        onComplete = {
          notificationPreferences.onFirstLaunch()
        }
      )
    }
  }

  private fun persistNotificationConfiguration() {
    val notificationReceiverClass = delegateRegistry.delegate?.provideNotificationBroadcastReceiver()
    val notificationHandlerClass = delegateRegistry.delegate?.provideNotificationHostActivity()
    // Both names are stored only if a delegate exists and returns both classes, so one is never
    // stored without the other.
    if (notificationReceiverClass != null && notificationHandlerClass != null) {
      notificationPreferences.persistActivityClassName(notificationHandlerClass)
      notificationPreferences.persistReceiverClassName(notificationReceiverClass)
    }
  }

  private fun runFirstLaunchMigration(): Completable {
    // concatWith starts the checkup update only after the immunization update completes, so an
    // immunization error skips the checkup update.
    return immunizationNotificationUseCase.updateImmunizationNotifications()
      .concatWith(checkupNotificationUseCase.updateCheckupNotifications())
  }
}

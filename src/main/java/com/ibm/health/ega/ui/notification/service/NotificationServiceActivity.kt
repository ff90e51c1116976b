/*
 * Sends the user either to the system's notification settings for this app or to an explanation
 * screen, depending on whether any notifying service is active. The check runs once, in a
 * coroutine tied to the activity's lifecycle. When a service is active, the activity starts the
 * settings screen and finishes. Otherwise it puts the no-service fragment into its container.
 * Non-fatal failures are passed to onError.
 */
package com.ibm.health.ega.ui.notification.service

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.elvitro.reactivestate.isFatal
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.ibm.health.ega.ui.databinding.EgaNotificationServiceActivityBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.notification.noservice.NotificationNoServiceFragment
import com.ibm.health.ui.CommonBaseActivity
import kotlinx.coroutines.launch

/**
 * Notification settings: while no notifying service (immunization, checkup or push consent) is
 * active it explains that in [NotificationNoServiceFragment]; otherwise the system settings of
 * this app's notification channels are opened.
 */
class NotificationServiceActivity : CommonBaseActivity() {

    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        EgaNotificationServiceActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity skips the check because the fragment manager restores the fragment
        // placed earlier. Running the check again would add a second copy or reopen the settings.
        if (savedInstanceState != null) return
        lifecycleScope.launch {
            try {
                if (egaDeps.useCases.notificationServiceActivatedUseCase().isAtLeastOneServiceActivated()) {
                    startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    )
                    // Finishing right after starting the settings keeps this otherwise empty
                    // activity off the back stack, so going back returns to whoever opened it.
                    finish()
                } else {
                    supportFragmentManager.commit {
                        replace(binding.egaNotificationServiceContainer.id, NotificationNoServiceFragment())
                    }
                }
            } catch (throwable: Throwable) {
                // Throwables that isFatal flags are rethrown rather than shown to the user.
                if (throwable.isFatal()) throw throwable
                onError(throwable)
            }
        }
    }
}

package com.ibm.health.external.actions.di

import android.app.Application
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.external.actions.ExternalActionCoordinator
import com.ibm.health.external.actions.notification.PushNotificationManager

/**
 * Shared objects of the external actions, built on first use.
 */
class ExternalActionDependencies(private val application: Application) {
    val pushNotificationManager: PushNotificationManager by lazy { PushNotificationManager(application) }

    val externalActionCoordinator: ExternalActionCoordinator by lazy { ExternalActionCoordinator() }
}

/**
 * Built on first read from the application in [androidDeps].
 */
val externalActionDeps: ExternalActionDependencies by lazy { ExternalActionDependencies(androidDeps.application) }

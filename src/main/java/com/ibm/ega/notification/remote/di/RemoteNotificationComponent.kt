/*
 * Builds the Dagger graph for remote notifications from one
 * RemoteNotificationProvider.Configuration and hands out its interactors and use cases. Callers go
 * through create, which passes the configuration into the generated builder. Each exposed entry is
 * wrapped in dagger.Lazy, so its object is not constructed until get is called on it.
 */
package com.ibm.ega.notification.remote.di

import com.ibm.ega.notification.remote.EgaRemoteNotificationInteractor
import com.ibm.ega.notification.remote.EgaRemoteNotificationReminderInteractor
import com.ibm.ega.notification.remote.RemoteNotificationProvider
import com.ibm.ega.notification.remote.usecase.EgaDeeplinkEncryptionUseCase
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationClearCacheUseCase
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * [Component] for [EgaRemoteNotificationInteractor].
 */
@Singleton
@Component(modules = [RemoteNotificationModule::class])
interface RemoteNotificationComponent {

    @Component.Builder
    interface RemoteNotificationComponentBuilder {

        @BindsInstance
        fun configuration(configuration: RemoteNotificationProvider.Configuration): RemoteNotificationComponentBuilder

        fun build(): RemoteNotificationComponent
    }

    /**
     * Singleton bindings are scoped to one component instance, so two calls to create yield two
     * separate sets of caches, data sources and use cases.
     */
    fun getRemoteNotificationInteractor(): dagger.Lazy<EgaRemoteNotificationInteractor>
    fun getRemoteNotificationReminderInteractor(): dagger.Lazy<EgaRemoteNotificationReminderInteractor>
    fun getRemoteNotificationScheduleUseCase(): dagger.Lazy<EgaRemoteNotificationScheduleUseCase>
    fun getRemoteNotificationClearCacheUseCase(): dagger.Lazy<EgaRemoteNotificationClearCacheUseCase>
    fun getDeeplinkEncryptionUseCase(): dagger.Lazy<EgaDeeplinkEncryptionUseCase>

    companion object {
        fun create(configuration: RemoteNotificationProvider.Configuration) =
            DaggerRemoteNotificationComponent.builder()
                .configuration(configuration).build()
    }
}

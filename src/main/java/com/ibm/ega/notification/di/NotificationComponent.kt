/*
 * Declares the singleton Dagger graph for notifications: a caller passes a
 * NotificationProvider.Configuration to create, the builder binds it as an instance that
 * NotificationModule's providers read, and the getters hand out Lazy wrappers of the interactors
 * and use cases built from it.
 */
package com.ibm.ega.notification.di

import com.ibm.ega.notification.EgaNotificationCenterInteractor
import com.ibm.ega.notification.EgaNotificationInteractor
import com.ibm.ega.notification.NotificationProvider
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase

import dagger.BindsInstance
import dagger.Component
import dagger.Lazy

import javax.inject.Singleton

@Singleton
@Component(modules = [NotificationModule::class])
interface NotificationComponent {

    /**
     * Each getter returns a Lazy, so the object and its dependency chain are built only on the
     * first get(); because the bindings behind these getters are singleton-scoped, repeated gets
     * yield the same instance.
     */
    fun getNotificationInteractor(): Lazy<EgaNotificationInteractor>

    fun getNotificationCenterInteractor(): Lazy<EgaNotificationCenterInteractor>

    fun getImmunizationNotificationUseCase(): Lazy<EgaImmunizationNotificationUseCase>

    fun getCheckupNotificationUseCase(): Lazy<EgaCheckupNotificationUseCase>

    fun getMedicationReminderNotificationUseCase(): Lazy<EgaMedicationReminderNotificationUseCase>

    @Component.Builder
    interface NotificationComponentBuilder {

        @BindsInstance
        fun configuration(configuration: NotificationProvider.Configuration): NotificationComponentBuilder

        fun build(): NotificationComponent
    }

    companion object {
        fun create(configuration: NotificationProvider.Configuration): NotificationComponent {
            return DaggerNotificationComponent
                .builder()
                .configuration(configuration)
                .build()
        }
    }
}

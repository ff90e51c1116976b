/*
 * Dagger singleton component that hands out the local and remote loggers built by LoggingModule.
 * The caller's LoggingProvider.Configuration is bound into the graph so that every provider can
 * read it.
 */
package com.ibm.ega.immunization.di

import com.ibm.ega.logging.LocalLogger
import com.ibm.ega.logging.LoggingProvider
import com.ibm.ega.logging.RemoteLogger
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(modules = [LoggingModule::class])
interface LoggingComponent {

    /**
     * Each logger is built only on the first Lazy.get(). Because the binding is singleton-scoped,
     * later calls on this component return that same instance.
     */
    val localLogger: Lazy<LocalLogger>
    val remoteLogger: Lazy<RemoteLogger>

    @Component.Builder
    interface ImmunizationProviderComponentBuilder {

        @BindsInstance
        fun configuration(configuration: LoggingProvider.Configuration): ImmunizationProviderComponentBuilder

        fun build(): LoggingComponent
    }

    companion object {

        fun create(configuration: LoggingProvider.Configuration): LoggingComponent {
            // Each call builds a new component graph, so loggers are shared only among users of
            // the same returned component.
            return DaggerLoggingComponent.builder().configuration(configuration).build()
        }
    }
}

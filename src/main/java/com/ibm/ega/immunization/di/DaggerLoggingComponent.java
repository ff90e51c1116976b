/*
 * Builds the logging object graph from a single required LoggingProvider.Configuration. The
 * builder must receive that configuration before build(), which then creates a fresh module and
 * passes both into the component. The component's initialize step wires providers in dependency
 * order: the configuration first, then the communication provider, then the remote logger that
 * uses both, then the local logger that uses only the configuration. Each logger and the
 * communication provider is wrapped in DoubleCheck, so within one component each is created at
 * most once, on first use. The remote logger therefore shares that one communication provider.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.logging.LocalLogger;
import com.ibm.ega.logging.LoggingProvider;
import com.ibm.ega.logging.RemoteLogger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoggingComponent {
    private DaggerLoggingComponent() {

    }

    public static LoggingComponent.ImmunizationProviderComponentBuilder builder() {
        return new Builder();
    }

    private static final class LoggingComponentImpl implements LoggingComponent {
        private final LoggingComponentImpl loggingComponentImpl = this;
        private Provider<LoggingProvider.Configuration> configurationProvider;
        private Provider<CommunicationProvider> provideCommunicationProvider;
        private Provider<RemoteLogger> provideRemoteLoggerProvider;
        private Provider<LocalLogger> provideLocalLoggerProvider;

        private LoggingComponentImpl(LoggingModule.ProviderModule providerModuleParam,
                LoggingProvider.Configuration configurationParam) {
            initialize(providerModuleParam, configurationParam);
        }

        /**
         * Assignment order matters: each factory receives the provider fields already set above
         * it. Moving a line earlier would hand a null provider to create() and fail when the graph
         * is first used.
         */
        private void initialize(
                final LoggingModule.ProviderModule providerModule,
                final LoggingProvider.Configuration configurationParam) {
            // InstanceFactory returns the same configuration object on every get(), so all three
            // downstream factories see one shared configuration.
            this.configurationProvider = InstanceFactory.create(configurationParam);
            // DoubleCheck caches the first result, so the remote logger factory below and any
            // later calls get this same CommunicationProvider instance.
            this.provideCommunicationProvider = DoubleCheck.provider(LoggingModule_ProviderModule_ProvideCommunicationProviderFactory
                    .create(providerModule, configurationProvider));
            this.provideRemoteLoggerProvider = DoubleCheck.provider(LoggingModule_ProviderModule_ProvideRemoteLoggerFactory
                    .create(providerModule, configurationProvider, provideCommunicationProvider));
            this.provideLocalLoggerProvider = DoubleCheck.provider(LoggingModule_ProviderModule_ProvideLocalLoggerFactory
                    .create(providerModule, configurationProvider));
        }

        @Override
        public Lazy<RemoteLogger> getRemoteLogger() {
            // The returned Lazy builds nothing until get() is called on it. After that it yields
            // the component's single RemoteLogger, and building it also builds the shared
            // communication provider if that has not happened yet.
            return DoubleCheck.lazy(provideRemoteLoggerProvider);
        }

        @Override
        public Lazy<LocalLogger> getLocalLogger() {
            // Works the same way as getRemoteLogger, but the local logger depends only on the
            // configuration, so resolving it never builds the communication provider.
            return DoubleCheck.lazy(provideLocalLoggerProvider);
        }
    }

    private static final class Builder implements LoggingComponent.ImmunizationProviderComponentBuilder{
        private LoggingProvider.Configuration configuration;

        @Override
        public Builder configuration(LoggingProvider.Configuration configuration) {
            // A null argument fails here at once with a NullPointerException, rather than later at
            // build().
            this.configuration = Preconditions.checkNotNull(configuration);
            return this;
        }

        @Override
        public LoggingComponent build() {
            // This throws IllegalStateException if configuration(...) was never called, so a
            // component cannot exist without a configuration.
            Preconditions.checkBuilderRequirement(configuration, LoggingProvider.Configuration.class);
            // A new module is created on every build(), so two built components share no module
            // and no cached loggers.
            return new LoggingComponentImpl(new LoggingModule.ProviderModule(), configuration);
        }

    }
}

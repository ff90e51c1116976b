/*
 * Binds CancelAccountUseCase to EgaCancelAccountUseCase and provides a singleton
 * CancellationNetworkDataSource. That data source reaches the profile backend URL through the
 * shared network connector.
 */
package com.ibm.ega.android.profile.di

import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.profile.EgaCancelAccountUseCase
import com.ibm.ega.android.profile.data.repositories.cancellation.CancellationNetworkDataSource
import com.ibm.ega.android.profile.interactor.CancelAccountUseCase
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module(
    includes = [
        CancellationModule.BinderModule::class, CancellationModule.ProviderModule::class
    ]
)
internal class CancellationModule {

    @Module
    interface BinderModule {
        @Binds
        fun bindCancelAccountUseCase(useCase: CancelAccountUseCase): EgaCancelAccountUseCase
    }

    @Module
    class ProviderModule {
        /**
         * Needs the profileUrl named string from CommonModule, so that module has to be part of
         * the same component.
         */
        @Provides
        @Singleton
        fun provideCancellationNetwork(
            communicationProvider: CommunicationProvider,
            @Named(PROFILE_URL_QUALIFIER) profileUrl: String
        ) =
            CancellationNetworkDataSource(
                profileUrl,
                communicationProvider.provideNetworkConnector()
            )
    }

}

/*
 * Provides the bindings shared by the profile feature modules. These are the communication
 * provider and its session interactor, the profile backend URL, an error converter, the Android
 * context and the IO dispatcher. Each comes from ProfileProvider.Configuration or from a fixed
 * value.
 */
package com.ibm.ega.android.profile.di

import android.content.Context
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.profile.ProfileProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
internal class CommonModule {

    @Provides
    @Singleton
    fun provideCommunicationProvider(configuration: ProfileProvider.Configuration): CommunicationProvider =
        CommunicationProvider.Factory.get(configuration.communicationConfiguration)

    @Provides
    @Singleton
    fun provideSessionInteractor(communicationProvider: CommunicationProvider): SessionInteractor = communicationProvider.provideSessionInteractor()

    @Provides
    @Named(PROFILE_URL_QUALIFIER)
    @Singleton
    fun provideProfileUrl(configuration: ProfileProvider.Configuration): String =
        "https://user-profile-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

    @Provides
    @Singleton
    fun provideErrorTypeConverter(): (Throwable) -> EgaError? = ErrorType.converter()


    @Provides
    fun provideContext(profileConfiguration: ProfileProvider.Configuration): Context =
        profileConfiguration.context

    @Provides
    @Named(DISPATCHER_FOR_IO)
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

}

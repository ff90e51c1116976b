/*
 * Wraps a SuggestionComponent built from the Configuration and exposes its suggestion interactor.
 * Instances come only from Factory.create, because the constructor is private.
 */
package com.ibm.ega.condition

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.condition.suggestion.di.SuggestionComponent

class SuggestionProvider private constructor(configuration: Configuration): DependencyProvider {
    private val suggestionComponent = SuggestionComponent.create(configuration)

    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration
    )

    fun provideSuggestionInteractor(): EgaSuggestionInteractor {
        // Reads the interactor through the component's getter and then its get(), so every call
        // goes back to the component.
        return suggestionComponent.getSuggestionInteractor().get()
    }
    object Factory: DependencyProvider.Factory<Configuration, SuggestionProvider>() {
        override fun create(configuration: Configuration): SuggestionProvider {
            return SuggestionProvider(configuration)
        }
    }
}

/*
 * Supplies the suggestion interactor from a SuggestionProvider, which its Factory returns for a
 * configuration rebuilt on every call from the shared communication settings.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.condition.EgaSuggestionInteractor
import com.ibm.ega.condition.SuggestionProvider

class SuggestionDependencies {

    fun interactor(): EgaSuggestionInteractor =
        provider().provideSuggestionInteractor()

    private fun configuration(): SuggestionProvider.Configuration =
        SuggestionProvider.Configuration(getEgaDeps().communication.communicationProviderConfig())
    internal fun provider(): SuggestionProvider =
        SuggestionProvider.Factory.get(configuration())
}

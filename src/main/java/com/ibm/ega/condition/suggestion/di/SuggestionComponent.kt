/*
 * Wires the suggestion feature with Dagger: a caller passes a SuggestionProvider.Configuration to
 * create, and the resulting singleton-scoped graph hands out the converter and interactor wrapped
 * in Lazy, so neither is built until its first get().
 */
package com.ibm.ega.condition.suggestion.di

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.condition.EgaSuggestionInteractor
import com.ibm.ega.condition.SuggestionProvider
import com.ibm.ega.condition.suggestion.models.dto.SuggestionDTO
import com.ibm.ega.condition.suggestion.models.item.Suggestion

import dagger.BindsInstance
import dagger.Component
import dagger.Lazy

import javax.inject.Singleton

@Component(modules = [SuggestionModule::class])
@Singleton
interface SuggestionComponent {

    /**
     * Dagger's Lazy builds the object on the first get() and returns that same instance on every
     * later call.
     */
    fun getSuggestionConverter(): Lazy<ModelConverter<SuggestionDTO, Suggestion>>
    fun getSuggestionInteractor(): Lazy<EgaSuggestionInteractor>

    @Component.Builder
    interface SuggestionComponentBuilder {

        fun build(): SuggestionComponent

        // The configuration is required, so Dagger's generated build() fails if this was not
        // called first.
        @BindsInstance
        fun configuration(configuration: SuggestionProvider.Configuration): SuggestionComponentBuilder
    }

    companion object {
        fun create(configuration: SuggestionProvider.Configuration): SuggestionComponent {
            return DaggerSuggestionComponent
                .builder()
                .configuration(configuration)
                .build()
        }
    }
}

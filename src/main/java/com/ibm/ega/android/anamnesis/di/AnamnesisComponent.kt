/*
 * Builds the Dagger singleton graph for the anamnesis feature from a caller-supplied configuration
 * and hands out its interactor.
 */
package com.ibm.ega.android.anamnesis.di

import com.ibm.ega.android.anamnesis.AnamnesisProvider
import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(modules = [AnamnesisModule::class])
interface AnamnesisComponent {

    /**
     * Lazy defers building the interactor and its dependencies until get() is first called.
     */
    fun getAnamnesisInteractor(): Lazy<EgaAnamnesisInteractor>

    @Component.Builder
    interface AnamnesisComponentBuilder {
        @BindsInstance fun configuration(configuration: AnamnesisProvider.Configuration): AnamnesisComponentBuilder
        fun build(): AnamnesisComponent
    }

    companion object {
        /**
         * Each call builds a new, separate graph.
         */
        fun create(configuration: AnamnesisProvider.Configuration): AnamnesisComponent {
            return DaggerAnamnesisComponent.builder().configuration(configuration).build()
        }
    }

}

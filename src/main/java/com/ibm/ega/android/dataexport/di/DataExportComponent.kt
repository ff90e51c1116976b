package com.ibm.ega.android.dataexport.di

import com.ibm.ega.android.dataexport.EgaDataExportUseCase
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

/**
 * The central dependency injection container for data export submodule.
 */
@Singleton
@Component(modules = [DataExportModule::class])
internal interface DataExportComponent {

    /**
     * Provides the data export use case implementation.
     */
    fun getDataExportUseCase(): Lazy<EgaDataExportUseCase>

    /**
     * The builder takes no inputs; every dependency comes from DataExportModule.
     */
    @Component.Builder
    interface DataExportComponentBuilder {
        fun build(): DataExportComponent
    }

    companion object {
        /**
         * Every call returns a new component with its own singleton instances.
         */
        fun create(): DataExportComponent {
            return DaggerDataExportComponent.builder().build()
        }
    }
}

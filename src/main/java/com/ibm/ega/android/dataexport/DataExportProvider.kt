package com.ibm.ega.android.dataexport

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.dataexport.di.DataExportComponent

/**
 * The entry point for using Data Export Submodule.
 * Use [provideDataExportUseCase] to access the data export use case.
 */
class DataExportProvider private constructor(): DependencyProvider {

    private val dataExportComponent = DataExportComponent.create()

    /**
     * Provides the data export use case for creating data export documents.
     */
    fun provideDataExportUseCase(): EgaDataExportUseCase = dataExportComponent.getDataExportUseCase().get()
    /**
     * The constructor is private, so this factory is the only way to create a provider. It needs
     * no configuration.
     */
    object Factory: DependencyProvider.Factory<Unit, DataExportProvider>() {
        override fun create(configuration: Unit): DataExportProvider = DataExportProvider()
    }
}

/*
 * Wires the data export use case for Dagger. The binder module maps the public use case interface
 * to its implementation, and the provider module supplies one Gson per component, scoped by
 * @Singleton. That Gson writes certain domain types as single JSON primitives and pretty-prints
 * its output.
 */
package com.ibm.ega.android.dataexport.di

import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.ega.android.dataexport.EgaDataExportUseCase
import com.ibm.ega.android.dataexport.usecase.DataExportUseCaseImpl
import com.ibm.health.common.gson.buildGson
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Entry point for dependency injection in the data export submodule.
 * Use [BinderModule] for the [Binds] based bindings of [DataExportModule] and
 * use the [ProviderModule] to provide default global dependencies.
 */
@Module(includes = [DataExportModule.BinderModule::class, DataExportModule.ProviderModule::class])
internal class DataExportModule {

    @Module
    interface BinderModule {

        /**
         * Binds the [EgaDataExportUseCase] interface to [DataExportUseCaseImpl]
         */
        @Binds
        fun bindDataExportUseCase(interactorImpl: DataExportUseCaseImpl): EgaDataExportUseCase
    }

    @Module
    internal class ProviderModule() {
        @Provides
        @Singleton
        fun provideGson(): Gson {
            return buildGson {
                // Without this adapter Gson would serialize Base64Value reflectively; here it
                // becomes one primitive holding its decoded value.
                registerTypeAdapter(Base64Value::class.java, JsonSerializer<Base64Value> { src, _, _ ->
                    JsonPrimitive(src.decoded)
                })
                // DataPool and ExportState are each written as the single value their jsonValue()
                // returns, not as Gson's default form.
                registerTypeAdapter(DataPool::class.java, JsonSerializer<DataPool> { src, _, _ ->
                    JsonPrimitive(src.jsonValue())
                })
                registerTypeAdapter(ExportState::class.java, JsonSerializer<ExportState> { src, _, _ ->
                    JsonPrimitive(src.jsonValue())
                })
                // Indents the output so it is readable, at the cost of larger text.
                setPrettyPrinting()
            }
        }
    }
}

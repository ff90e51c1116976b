package com.ibm.health.contract.provider

import com.ibm.health.common.navigation.android.Navigator
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Fetch methods suspend and may return null, so callers must handle absence; each request is
 * handed a Navigator to use.
 */
interface ModuleDataProvider {

    // Function to check if can provide a given data type.
    suspend fun canProvideData(dataType: DataType): Boolean

    // Function to provide a single data given a data type and a navigator to be used.
    suspend fun provideDataWithIdentifier(
            dataType: DataType,
            navigator: Navigator,
            identifier: String? = null
    ): ExchangedData?

    // Function to provide a set of data given a data type and a navigator to be used.
    suspend fun provideDataWithIdentifierList(
            dataType: DataType,
            navigator: Navigator
    ): List<ExchangedData>?

    /**
     * Function to provide a exchange flow given a data type
     */
    fun <T : DataExchange> provideFlow(dataType: DataType): Flow<T>

    /**
     * A Single yields one value or an error, so each subscription sees at most one upload event.
     */
    fun getDocumentUploadedEvent(): Single<String>
}

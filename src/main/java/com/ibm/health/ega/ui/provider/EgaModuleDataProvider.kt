/*
 * Implements ModuleDataProvider, but only canProvideData does real work. It reports documents and
 * the insurance-provider request flow as available when the matching feature is active in the
 * fetched feature config. It reports every other type as unavailable. The data methods return
 * empty results, and provideFlow throws.
 */
package com.ibm.health.ega.ui.provider

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.provider.DataExchange
import com.ibm.health.contract.provider.DataType
import com.ibm.health.contract.provider.ExchangedData
import com.ibm.health.contract.provider.ModuleDataProvider

import io.reactivex.Single

import java.nio.charset.Charset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class EgaModuleDataProvider(
    private val featureToggleInteractor: EgaFeatureToggleInteractor
) : ModuleDataProvider {
    override suspend fun provideDataWithIdentifier(
        dataType: DataType,
        navigator: Navigator,
        identifier: String?
    ): ExchangedData = ExchangedData("", "", "", "", Charset.defaultCharset())

    override fun getDocumentUploadedEvent(): Single<String> {
        return Single.just("")
    }

    /**
     * The when has only an else branch, so every data type throws IllegalArgumentException.
     */
    override fun <T : DataExchange> provideFlow(dataType: DataType): Flow<T> = when (dataType) {
        else -> throw IllegalArgumentException("DataType $dataType not supported")
    }

    override suspend fun provideDataWithIdentifierList(
        dataType: DataType,
        navigator: Navigator
    ): List<ExchangedData> = emptyList()


    override suspend fun canProvideData(dataType: DataType): Boolean = when(dataType) {
        DataType.DOCUMENT -> {
            // The config is fetched again on each call, on the IO dispatcher, by awaiting the Rx
            // Single.
            val featureConfig = withContext(dispatchers.io) { featureToggleInteractor.getFeatureConfig().await() }
            featureConfig.activeFeatures.contains(EgaFeature.Document)
        }
        // This type is gated by a different feature than its own name,
        // KTRPermissionOnboardingFlow.
        DataType.REQUESTINSURANCEPROVIDERFLOW -> {
            val featureConfig = withContext(dispatchers.io) { featureToggleInteractor.getFeatureConfig().await() }
            featureConfig.activeFeatures.contains(EgaFeature.KTRPermissionOnboardingFlow)
        }
        else -> false
    }

}

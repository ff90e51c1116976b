/*
 * Serves AbdaMedication lookups through a GettableDelegate built from the cache, the network
 * source and AbdaModelTransformer. search goes straight to the network source with no caching.
 */
package com.ibm.ega.android.medication.data.repositories.abda

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.Gettable
import com.ibm.ega.android.common.delegates.GettableDelegate
import com.ibm.ega.android.medication.models.abda.AbdaMedication
import com.ibm.ega.android.medication.models.abda.AbdaMedicationInfo
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * [Gettable] with [GettableDelegate] that connects different [Gettable] implementations under one hood.
 */
@Singleton
internal class AbdaMedicationRepository private constructor(
    delegate: Gettable<String, AbdaMedication>,
    private val network: AbdaMedicationNetworkDataSource
) : Gettable<String, AbdaMedication> by delegate {

    /**
     * Injection enters here. The private constructor also keeps the network reference, so search
     * can reach it even though the delegate hides it.
     */
    @Inject
    constructor(
        cache: Cache<String, AbdaMedication>,
        network: AbdaMedicationNetworkDataSource
    ) : this(GettableDelegate(cache, network, AbdaModelTransformer()), network) {
    }

    fun search(query: String): Single<List<AbdaMedicationInfo>> = network.search(query)

}

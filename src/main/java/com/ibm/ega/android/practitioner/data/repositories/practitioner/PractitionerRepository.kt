/*
 * Repository for practitioners built on StandardRepository, adding local placeholder creation and
 * search by mail hash. search takes the per-element results from the network source, combines them
 * with sequence, then stores the list in the cache and emits what the cache returns.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitioner

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.Practitioner
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PractitionerRepository @Inject constructor(
    cache: Cache<in String, Practitioner>,
    private val network: PractitionerNetworkDataSource,
    modelTransformer: ModelTransformer<in String, Practitioner>
) : StandardRepository<String, Practitioner, EgaError>(cache, network, modelTransformer) {
    /**
     * Unchecked cast of the contravariant cache so that save can be called with a
     * List<Practitioner>.
     */
    private val cache = cache as Cache<String, Practitioner>

    /**
     * Counter for local identifiers: successive create calls yield "local-0", "local-1", and so
     * on. Single.just reads and increments it when create is called, not when the result is
     * subscribed.
     */
    private var identifierCount = 0

    override fun create(): Single<Practitioner> =
        Single.just(identifierCount++)
            .map { Practitioner.create("local-$it") }

    fun search(mailHash: String): Single<List<Practitioner>> =
        network.search(mailHash)
            .map { it.sequence() }
            .flatMap { cache.save(it) }
}

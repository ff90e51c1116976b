/*
 * Repository for practitioner details that puts a cache in front of the network source. The cache
 * is keyed by practitioner id.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitionerdetail

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.practitioner.models.item.PractitionerDetail

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.HttpUrl

@Singleton
class PractitionerDetailRepository @Inject constructor(
    private val network: PractitionerDetailNetworkDataSource,
    modelTransformer: PractitionerDetailModelTransformer,
    private val cache: Cache<String, PractitionerDetail>
) : StandardRepository<String, PractitionerDetail, EgaError>(
    cache = cache,
    network = network,
    transformer = modelTransformer
) {
    /**
     * On a cache hit, the stored detail is returned and `url` is not used, even if its query
     * parameters differ from the earlier call. On a miss, the network result is saved, and
     * whatever `cache.save` emits becomes the result.
     */
    fun getDetails(practitionerId: String, url: HttpUrl): Single<PractitionerDetail> =
        cache.get(practitionerId)
            .switchIfEmpty(
                network.getDetails(
                    url
                ).flatMap { cache.save(it) }
            )
}

/*
 * Builds the request URL for one practitioner-detail lookup and hands it, together with the
 * practitioner id, to the repository. The id is used for caching and the URL for the network call.
 * Optional `lanr` and `bsnr` values become query parameters only when they are present.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitionerdetail

import com.ibm.ega.android.practitioner.models.item.PractitionerDetail
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionerDetailsUseCase

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.HttpUrl

@Singleton
class GetPractitionerDetailsUseCase @Inject constructor(
    private val practitionerDetailRepository: PractitionerDetailRepository
) : EgaGetPractitionerDetailsUseCase {

    companion object {
        private const val BSNR_QUERY_PARAM = "bsnr"
        private const val LANR_QUERY_PARAM = "lanr"
    }

    /**
     * `url` is added as a single path segment, so OkHttp percent-encodes any slash in it instead
     * of splitting it into more segments.
     */
    override fun get(
        practitionerId: String,
        bsnr: String?,
        lanr: String?,
        url: String,
        scheme: String,
        host: String,
        key: String
    ): Single<PractitionerDetail> {
        val requestUrl = HttpUrl.Builder()
            .scheme(scheme)
            .host(host)
            .addPathSegment(url)
            .apply {
                lanr?.let { addQueryParameter(LANR_QUERY_PARAM, it) }
                bsnr?.let { addQueryParameter(BSNR_QUERY_PARAM, it) }
                addQueryParameter("a", "DD")
                addQueryParameter("aKey", key)
            }.build()

        return practitionerDetailRepository.getDetails(practitionerId, requestUrl)
    }
}

/*
 * Talks to the composition wrapper endpoint through the shared StandardNetworkDataSource. It
 * supplies the module path, one custom media type for every content header slot, a list limit, and
 * its own handling of create or update responses. After a successful upload, the result comes from
 * fetching the composition again with get(""). Failed responses, or a fetch that returns nothing,
 * become an unsuccessful copy of the submitted item.
 */
package com.ibm.ega.android.medication.data.repositories.compositionwrapper

import com.google.gson.Gson
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.android.medication.models.medication.dto.CompositionWrapperDTO

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CompositionWrapperNetworkDataSource(
    baseUrl: String,
    httpClient: OkHttpClient,
    session: Observable<SessionState>,
    transformer: CompositionWrapperNetworkDatasourceTransformer,
    gson: Gson,
    errorMessageConverter: ErrorMessageConverter
) : StandardNetworkDataSource<CompositionWrapperDTO, CompositionWrapper>(
    baseUrl = baseUrl,
    module = MODULE_PATH,
    httpClient = httpClient,
    session = session,
    transformer = transformer,
    gson = gson,
    errorMessageConverter = errorMessageConverter
) {

    companion object {
        /**
         * The same composition media type fills all three ContentHeader arguments, and one
         * instance is shared by every call to contentHeader().
         */
        private val contentHeader = ContentHeader(

            HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_JSON,
            HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_JSON,
            HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_JSON
        )

        const val HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_JSON =
            "application/vdn.ega.composition.V1+json"

        /**
         * Relative path handed to the base class as module; listRequest extends it with the limit
         * query.
         */
        const val MODULE_PATH = "medications/plans/compositions/wrapper"

        const val DEFAULT_LIMIT = 1_000
    }


    override fun contentHeader(): ContentHeader =
        contentHeader


    override fun listRequest(token: String, baseUrl: String, module: String): Request {
        // Appends the limit before the base class builds the request, so the module becomes
        // "medications/plans/compositions/wrapper?limit=1000".
        return super.listRequest(token, baseUrl, "$module?limit=$DEFAULT_LIMIT")
    }

    override fun handleCreateOrUpdateResponse(
        response: Single<Pair<Response, EgaKeyPair>>,
        item: CompositionWrapper,
        locationPathIndex: Int
    ): Single<CompositionWrapper> {
        // Maybe.fromCallable defers building the fallback copy until get("") completes empty, and
        // toSingle turns the Maybe into the Single the caller expects.
        return response.flatMap {
            if (it.first.isSuccessful) {
                // reload the composition from the server, falling back to an unsuccessful copy if none is returned
            get("")
                    .switchIfEmpty(Maybe.fromCallable { copyUnSuccessful(item, it.first, Action.Upload) })
                    .toSingle()

            } else {
                // A non-successful status never triggers the reload; the submitted item goes
                // through copyUnSuccessful with the response and Action.Upload.
                Single.just(copyUnSuccessful(item, it.first, Action.Upload))
            }
        }
    }
}

/*
 * Sends a user profile's key-change requests to a server over OkHttp. Each request is an
 * authenticated PUT or POST whose JSON body is built by a converter, and the call returns the item
 * it was given once the server answers with a success status. Every public method goes through
 * post or put. These call responseOf, which takes the first session state, checks that the user is
 * signed in, builds the request with the session token and runs it. handleResponse then turns the
 * response into either the original item or an error.
 */
package com.ibm.ega.android.profile.data.repositories.keyreset

import com.google.gson.Gson
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.handleResponseError
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.profile.model.converter.CompleteMigrationConverter
import com.ibm.ega.android.profile.model.converter.EncryptionKeyPairConverter
import com.ibm.ega.android.profile.model.converter.MigrationKeyInformationConverter
import com.ibm.ega.android.profile.model.dto.userprofile.KeyPairDTO
import com.ibm.ega.android.profile.model.item.userprofile.CompleteMigration
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.MigrationKeyInformation
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class KeyResetNetworkDataSource(
    private val baseUrl: String,
    private val gson: Gson = GsonFactory.default,
    internal val httpClient: OkHttpClient,
    private val session: Observable<SessionState>,
    private val errorMessageConverter: ErrorMessageConverter,
    private val completeMigrationConverter: CompleteMigrationConverter,
    private val keyPairConverter: EncryptionKeyPairConverter,
    private val migrationInformationConverter: MigrationKeyInformationConverter
) {
    /**
     * Shared by every request body built here; toMediaTypeOrNull yields null only if the literal
     * fails to parse.
     */
    private val jsonContentType = "application/json".toMediaTypeOrNull()

    fun putKeyPair(item: KeyItemPair): Single<KeyItemPair> =
        put(item, KEYPAIR_MODULE, keyPairConverter.from(item))

    /**
     * Unlike putKeyPair, this POSTs to the plural keypairs path, and the body comes from the
     * migration converter, not the key pair converter.
     */
    fun overwriteKeyPair(item: MigrationKeyInformation): Single<MigrationKeyInformation> =
        post(item, KEYPAIRS_MODULE, migrationInformationConverter.from(item))

    fun putIntermediateKeyPair(item: KeyItemPair): Single<KeyItemPair> =
        put(item, INTERMEDIATE_KEYPAIR_MODULE, keyPairConverter.from(item))

    // The request carries no payload; the body is the JSON serialization of null.
    fun finalizeIntermediate(): Completable =
        post(Unit, FINALIZE_MODULE, null).ignoreElement()

    fun completeMigration(item: CompleteMigration): Single<CompleteMigration> =
        post(item, COMPLETE_MODULE, completeMigrationConverter.from(item))

    /**
     * The item itself is never sent: only dto is serialized, and on success the same item is
     * emitted back. A null dto still produces a body, the JSON text null.
     */
    private fun <T> post(item: T, module: String, dto: Any?): Single<T> = responseOf {
        postRequest(
            it,
            baseUrl,
            module,
            gson.toJson(dto).toRequestBody(jsonContentType)
        )
    }.flatMap { response ->
        handleResponse(response, item)
    }

    private fun put(item: KeyItemPair, module: String, dto: KeyPairDTO): Single<KeyItemPair> = responseOf {
        putRequest(
            it,
            baseUrl,
            module,
            gson.toJson(dto).toRequestBody(jsonContentType)
        )
    }.flatMap { response ->
        handleResponse(response, item)
    }

    /**
     * The check runs inside doOnSuccess, before any request is built. If it throws, RxJava turns
     * that into this Single's error and no HTTP call is made. An empty session stream also ends in
     * an error, through firstOrError.
     */
    private fun prepareSession(): Single<SessionState> = session.firstOrError()
        .doOnSuccess { it.throwIfNotSignedIn() }

    /**
     * The token and the key pair both come from the one captured session, so the response is
     * paired with the key pair of the session that authorized it.
     */
    private fun responseOf(requestFor: (String) -> Request): Single<Pair<Response, EgaKeyPair>> {
        return prepareSession()
            .flatMap { session ->
                Single.just(session)
                    .map { it.token().token }
                    .map { requestFor(it) }
                    .flatMap { httpClient.singleRequest(it) }
                    .map { it to session.keyPair() }
            }
    }

    private fun putRequest(token: String, baseUrl: String, module: String, body: RequestBody): Request {
        return createRequest(token, baseUrl, module) {
            put(body)
        }
    }

    private fun postRequest(token: String, baseUrl: String, module: String, body: RequestBody): Request {
        return createRequest(token, baseUrl, module) {
            post(body)
        }
    }

    /**
     * resolve follows URL reference rules. A base path of /api/ gives
     * /api/userprofile/completeMigration, but /api without the trailing slash gives
     * /userprofile/completeMigration. An unparsable base or failed resolve throws
     * InvalidUrlException, which reaches callers as the Single's error because this runs inside
     * map.
     */
    private fun createRequest(
        token: String,
        baseUrl: String,
        module: String,
        body: Request.Builder.() -> Unit
    ): Request {
        return baseUrl.toHttpUrlOrNull()
            ?.resolve(module)
            ?.let {
                Request.Builder()
                    .addAuthHeader(token)
                    .header("If-Match", "0")
                    .url(it)
                    .apply {
                        // Runs the caller's lambda on the builder, which is what sets the method
                        // (PUT or POST) and the body.
                        body()
                    }
                    .build()
            }
            ?: throw NetworkError.InvalidUrlException
    }

    private fun <T> handleResponse(
        response: Pair<Response, EgaKeyPair>,
        item: T
    ): Single<T> {
        // isSuccessful covers only 2xx statuses; any other status throws the error built from the
        // response. Since this runs inside flatMap, the throw becomes the Single's error.
        return if (response.first.isSuccessful) {
            Single.just(item)
        } else {
            throw response.first.handleResponseError(gson, errorMessageConverter)
        }
    }

    /**
     * All paths are relative and resolved against baseUrl in createRequest.
     */
    companion object {
        private const val KEYPAIRS_MODULE = "userprofile/encryptionKeyPairs"
        private const val KEYPAIR_MODULE = "userprofile/encryptionKeyPair"
        private const val INTERMEDIATE_KEYPAIR_MODULE = "userprofile/intermediateEncryptionKeyPairForKeyChange"
        private const val FINALIZE_MODULE = "userprofile/finalizeKeyChange"
        private const val COMPLETE_MODULE = "userprofile/completeMigration"
    }
}

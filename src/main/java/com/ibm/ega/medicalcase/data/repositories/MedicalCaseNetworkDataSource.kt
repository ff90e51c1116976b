/*
 * Talks to the medical case REST module over HTTP: it lists the cases found for an object, adds
 * and updates encrypted entries inside case folders, and deletes entries. A search goes through
 * networkConnector, and each returned DTO is decrypted on its own with the value paired with the
 * response. Writes and deletes follow one path: prepareSession, then responseOf turns a token into
 * a Request, then the HTTP status is mapped to Either. A failing status is thrown by
 * handleUnSuccessfulResponse, so it reaches subscribers as a Single error rather than as a Left.
 */
package com.ibm.ega.medicalcase.data.repositories

import arrow.core.Either
import com.google.gson.Gson
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.handleResponseError
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.dto.MedicalCaseDTO
import com.ibm.ega.medicalcase.models.dto.MedicalCaseEntryDTO
import com.ibm.ega.medicalcase.models.item.MedicalCase
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The constructor arguments go to StandardNetworkDataSource with MODULE_PATH as the module;
 * bodyParser is kept here because only the search in listMedicalCasesForId parses bodies itself.
 */
class MedicalCaseNetworkDataSource(httpClient: OkHttpClient,
                                            baseUrl: String,
                                            session: Observable<SessionState>,
                                            transformer: StandardNetworkDataSource.NetworkDatasourceTransformer<MedicalCaseDTO, MedicalCase>,
                                            gson: Gson,
                                            networkConnector: EgaNetworkConnector,
                                            private val bodyParser: BodyParser<MedicalCaseDTO>)
    : StandardNetworkDataSource<MedicalCaseDTO, MedicalCase>(baseUrl,
        MODULE_PATH,
        httpClient,
        session,
        transformer,
        gson,
        networkConnector = networkConnector) {

    /**
     * Hands back the shared companion header, which uses the v1 vendor media type for all three of
     * its slots.
     */
    override fun contentHeader(): StandardNetworkDataSource.ContentHeader = contentHeader

    /**
     * Adds the limit to the module path, so the inherited list call asks for
     * medical-cases?limit=9999 in a single request.
     */
    override fun listRequest(token: String, baseUrl: String, module: String): Request {
        return super.listRequest(token, baseUrl, "$module?limit=$DEFAULT_LIMIT")
    }

    /**
     * List all medical cases for an object ID & type.
     *
     * @param objectId The clients object ID.
     * @param objectType The [ObjectType] of the object ID.
     * @return a list of medical cases
     */
    fun listMedicalCasesForId(objectId: String,
                              objectType: ObjectType): Single<List<Either<EgaError, MedicalCase>>> {
        // toResponseOrError yields a pair; its first part is the response whose body is parsed
        // into DTOs, and its second part is passed to transformer.decrypt for every DTO. Because
        // each DTO is decrypted and mapped on its own, one failed decryption becomes a Left at its
        // place in the list while the other cases still come back. objectType is put into the URL
        // through its toString.
        return networkConnector
                .doGet(baseUrl + module + "/search?objectId=$objectId&egaObjectType=$objectType", V1_HEADER)
                .map(networkConnector::toResponseOrError)
                .flatMap { pair ->
                    Single.just(pair.first)
                            .map { response -> bodyParser.dtoListFromResponse(response) }
                            .map { list ->
                                list.map { dto ->
                                    transformer.decrypt(dto, pair.second).map { e ->
                                        @Suppress("UNCHECKED_CAST")
                                        (transformer.toItem(e) as MedicalCase)
                                    }


                                }
                            }
                }
    }

    /**
     * Add an entry to a folder.
     * @param metaObject The [Meta] object of the attached document.
     * @param medicalCaseId The medical case folder ID.
     * @param medicalCaseEntryDTO The [MedicalCaseEntryDTO] object.
     * @return Either<EgaError, Unit>
     */
    fun addMedicalCaseEntry(medicalCaseId: String,
                            metaObject: Meta,
                            medicalCaseEntryDTO: MedicalCaseEntryDTO): Single<Either<EgaError, Unit>> =
            prepareSession()
                    .flatMap { egaSession ->
                        setMeta(medicalCaseEntryDTO, metaObject, egaSession.keyPair())?.let { dto ->
                            responseOf { token ->
                                postAddEntryRequest(token, baseUrl, medicalCaseId, requestBody(dto))
                            }
                        }

                    }.map { it.first }
                    .handleHttpResponse()

    /**
     * Update Medical case entry object for a folder.
     * @param meta The [Meta] object.
     * @param objId The object ID.
     * @param objType The object type.
     * @param medicalCaseEntryDTO The [MedicalCaseEntryDTO] object.
     * @return Single<Either<EgaError, Unit>>
     */
    fun updateMedicalCaseEntry(meta: Meta,
                               objType: ObjectType?,
                               objId: String?,
                               medicalCaseEntryDTO: MedicalCaseEntryDTO): Single<Either<EgaError, Unit>> =
            prepareSession()
                    .flatMap { egaSession ->
                        setMeta(medicalCaseEntryDTO, meta, egaSession.keyPair())?.let { dto ->
                            responseOf { token ->
                                putUpdateEntryRequest(token, baseUrl, objId, objType, requestBody(dto))
                            }
                        }
                    }.map { it.first }
                    .handleHttpResponse()


    /**
     * Delete an entry from all of the user's medical case folders.
     * @param objectType [ObjectType] of the file which should be deleted.
     * @param objectId The object ID of the file.
     * @return Single<Either<EgaError, Unit>>; a 404 response counts as success.
     */
    fun deleteAnEntryFromAllMedicalCases(objectType: ObjectType,
                                         objectId: String?): Single<Either<EgaError, Unit>> {
        // The inner flatMap lambda ignores the session itself; only the token given to responseOf
        // is used to build the DELETE request.
        return prepareSession()
                .flatMap {
                    responseOf { token ->
                        requestForDeleteEntry(token, objectType, objectId)
                    }
                }
                .flatMap { response ->
                    when {
                        // A 404 counts as success, so deleting an entry that is already gone still
                        // returns Right(Unit); any other failing status makes
                        // handleUnSuccessfulResponse throw inside flatMap.
                        !response.first.isSuccessful && response.first.code != 404 -> Single.just(handleUnSuccessfulResponse(response.first))
                        else -> Single.just(Either.Right(Unit))
                    }
                }
    }

    /**
     * Removes an entry from a specific medical case folder.
     *
     * @param medicalCaseId The medical case folder ID.
     * @param objectId The object ID of the entry.
     * @param objectType The [ObjectType] of the entry.
     */
    fun removeEntryFromMedicalCase(medicalCaseId: String, objectId: String, objectType: ObjectType): Single<Either<EgaError, Unit>> {
        return prepareSession()
                .flatMap {
                    // Inside this lambda, it is the auth token and not the session from the outer
                    // flatMap.
                    responseOf {
                        // The path is relative and is resolved against baseUrl, giving for example
                        // medical-cases/<caseId>/entries?objectId=<id>&egaObjectType=<type>.
                        requestForDelete(it, "$module/$medicalCaseId/entries?objectId=$objectId&egaObjectType=$objectType")
                    }
                }
                .map { it.first }
                .handleHttpResponse()
    }

    /**
     * Builds an authorized DELETE for a path relative to baseUrl. If baseUrl does not parse, or
     * the path does not resolve, NetworkError.InvalidUrlException is thrown while responseOf
     * builds the request.
     */
    private fun requestForDelete(token: String, query: String): Request {
        return baseUrl.toHttpUrlOrNull()
                ?.resolve(query)
                ?.run {
                    addAuthHeader(Request.Builder(), token)
                            .header("Accept", contentHeader().deleteHeader)
                            .delete()
                            .url(this)
                            .build()
                } ?: throw NetworkError.InvalidUrlException
    }

    /**
     * Works like requestForDelete, but the query comes from getQueryParam, so it targets the
     * entries of every folder.
     */
    private fun requestForDeleteEntry(token: String, objectType: ObjectType, objectId: String?): Request {
        return baseUrl.toHttpUrlOrNull()
                ?.resolve(getQueryParam(objectType, objectId))
                ?.run {
                    addAuthHeader(Request.Builder(), token)
                            .header("Accept", contentHeader().deleteHeader)
                            .delete()
                            .url(this)
                            .build()
                } ?: throw NetworkError.InvalidUrlException
    }

    /**
     * Without an objectId the query matches only on the type, as in
     * medical-cases/entries?egaObjectType=<name>; with objectId 42 it becomes
     * medical-cases/entries?egaObjectType=<name>&objectId=42. This uses objectType.name, while the
     * search call uses toString.
     */
    private fun getQueryParam(objectType: ObjectType, objectId: String?): String {
        val typeQuery = "$module/entries?egaObjectType=${objectType.name}"
        return if (objectId.isNullOrBlank()) typeQuery else "$typeQuery&objectId=$objectId"
    }


    /**
     * Never returns normally. The Either return type only lets callers write
     * Single.just(handleUnSuccessfulResponse(...)), so the exception is thrown inside flatMap and
     * RxJava sends it on as an error.
     */
    private fun handleUnSuccessfulResponse(response: Response): Either<EgaError, Unit> {
        throw response.handleResponseError(gson, errorMessageConverter)
    }

    /**
     * Serializes the already encrypted entry with gson and labels the body with the v1 vendor
     * media type.
     */
    private fun requestBody(medicalCaseEntryDTO: MedicalCaseEntryDTO) =
            gson.toJson(medicalCaseEntryDTO).toRequestBody(V1_HEADER.toMediaTypeOrNull())

    /**
     * The response is closed on success because its body is never read there; on failure it is
     * left to handleResponseError, which builds the error from it.
     */
    private fun Single<Response>.handleHttpResponse(): Single<Either<EgaError, Unit>> {
        return this.flatMap { response ->
            when {
                response.isSuccessful -> {
                    response.close()
                    Single.just(Either.Right(Unit))
                }
                else -> Single.just(handleUnSuccessfulResponse(response))
            }
        }
    }

    /**
     * transformer must really be a MedicalCaseNetworkDataSourceTransformer, or this cast throws
     * ClassCastException. The result is nullable, which is why callers wrap it in ?.let.
     */
    private fun setMeta(dto: MedicalCaseEntryDTO, meta: Meta, keyPair: EgaKeyPair) =
            (transformer as MedicalCaseNetworkDataSourceTransformer).encryptMedicalCaseEntryDTO(dto, meta, keyPair)

    companion object {
        // Sent as the limit query parameter on list requests.
        private const val DEFAULT_LIMIT = 9999

        /**
         * API module path
         */
        const val MODULE_PATH = "medical-cases"

        /**
         * VERSION header to accept
         */
        const val V1_HEADER = "application/vnd.ega.medical-case.v1+json"

        // The v1 type fills all three header slots.
        private val contentHeader = StandardNetworkDataSource.ContentHeader(V1_HEADER, V1_HEADER, V1_HEADER)

        /**
         * Builds a POST request to the medical care cases end-point to add an entry to a medical case folder.
         */
        private fun postAddEntryRequest(token: String,
                                        baseUrl: String,
                                        medicalCaseId: String,
                                        body: RequestBody): Request = baseUrl.toHttpUrlOrNull()?.run {
            // HttpUrl.resolve follows relative URL rules, so a baseUrl without a trailing slash
            // has its last path segment replaced by this path.
            resolve("$MODULE_PATH/$medicalCaseId/entries")
        }?.let {
            // Adds the auth header and the v1 Accept type, then POSTs the JSON entry; an
            // unparsable baseUrl ends in InvalidUrlException.
            addAuthHeader(Request.Builder(), token)
                    .header("Accept", V1_HEADER)
                    .url(it)
                    .post(body)
                    .build()
        } ?: throw NetworkError.InvalidUrlException

        /**
         * Builds a PUT request to the medical care cases entries end-point.
         */
        private fun putUpdateEntryRequest(token: String,
                                          baseUrl: String,
                                          objId: String?,
                                          objType: ObjectType?,
                                          body: RequestBody): Request =
                baseUrl.toHttpUrlOrNull()?.run {
                    // Both values are put into the query through string concatenation, so a null
                    // objId or objType shows up as the text null in the URL.
                    resolve("$MODULE_PATH/entries?objectId=$objId&egaObjectType=" + objType?.name)
                }?.let {
                    addAuthHeader(Request.Builder(), token)
                            .header("Accept", V1_HEADER)
                            .url(it)
                            .put(body)
                            .build()
                } ?: throw NetworkError.InvalidUrlException
    }
}

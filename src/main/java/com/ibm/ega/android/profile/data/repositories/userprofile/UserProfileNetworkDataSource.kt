/*
 * Talks to the user profile endpoints of a REST backend over OkHttp, layering profile-specific
 * calls on the generic list/get/create machinery of StandardNetworkDataSource. Reads go through
 * getProfile, which downloads the profile DTO with the session key pair and then decrypts the core
 * data and extended core data sections one by one. Writes and deletes cover only the extended core
 * data and core data sections, each built as its own HTTP request with an auth token. The generic
 * per-item create, update, remove and id-based get operations are turned down with error results.
 * Consents, recovery keys and a key-pair-free profile fetch for recovery use separate request
 * paths.
 */
package com.ibm.ega.android.profile.data.repositories.userprofile

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.elvitro.reactivestate.isFatal
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.encryption.DecryptFailedException
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.handleResponseError
import com.ibm.ega.android.communication.http.successfulResponseOrError
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.models.dto.ConsentDTO
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.profile.exceptions.UserProfileException
import com.ibm.ega.android.profile.model.converter.ExtendedCoreDataConverter
import com.ibm.ega.android.profile.model.converter.UserProfileConverter
import com.ibm.ega.android.profile.model.dto.userprofile.CoreDataDTO
import com.ibm.ega.android.profile.model.dto.userprofile.ExtendedCoreDataDTO
import com.ibm.ega.android.profile.model.dto.userprofile.UserProfileDTO
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type
import java.time.ZonedDateTime

/**
 * The converter is not kept as a field: it is handed to the base class inside
 * UserProfileDatasourceTransformer, so DTO-to-item conversion goes through the inherited
 * transformer.
 */
class UserProfileNetworkDataSource(
        httpClient: OkHttpClient,
        baseUrl: String,
        session: Observable<SessionState>,
        converter: UserProfileConverter,
        private val converterConsent: ConsentConverter,
        private val extendedCoreDataConverter: ExtendedCoreDataConverter,
        private val encryptionFacade: EncryptionFacade,
        gson: Gson,
        private val metaDTOFactory: MetaDTOFactory,
        private val dataSignFactory: DataSignFactory = DataSignFactory(),
        private val certificateService: CertificateService
) : StandardNetworkDataSource<UserProfileDTO, UserProfile>(
        baseUrl,
        MODULE_PATH,
        httpClient,
        session,
        UserProfileDatasourceTransformer(converter),
        gson
) {

    companion object {

        /**
         * Accept header sent by every GET built in getRequest, so the profile, recovery-key and
         * key-pair-recovery reads all ask for this media type.
         */
        private const val V3_HEADER = "application/vdn.ega.userprofile.v3+json"
        private const val CORE_DATA_CONTENT_TYPE = "application/vdn.ega.coredata.v2+json"
        private const val EXTENDED_CORE_DATA_CONTENT_TYPE = "application/vnd.ega.extendedCoreDataDTO.V2+json"

        /**
         * Picked up by the base class through contentHeader(); this class itself reads only
         * getHeader and deleteHeader, the latter for both DELETE requests.
         */
        private val contentHeader = StandardNetworkDataSource.ContentHeader(
                deleteHeader = CORE_DATA_CONTENT_TYPE,
                getHeader = V3_HEADER,
                postHeader = "application/json"
        )

        const val PATH_CONSENT_HISTORY = "userprofile/consent/history"

        private const val MODULE_PATH = "userprofile"
        private const val EXTENDED_CORE_DATA_PATH = "extendedCoreData"
        private const val CORE_DATA_AND_EXTENDED_CORE_DATA_PATH = "coreDataAndExtendedCoreData"

        /**
         * Gson needs reified Type objects to parse generic DTOs; these are built once and returned
         * by the transformer's dtoType and dtoListType.
         */
        private val dtoType = object : TypeToken<UserProfileDTO>() {}.type
        private val dtoListType = object : TypeToken<List<UserProfileDTO>>() {}.type

        /**
         * Adapter through which the base class converts and parses DTOs; decryption is not done
         * here but in this class's own decrypt overloads, which work per section.
         */
        private class UserProfileDatasourceTransformer(
                private val userProfileConverter: UserProfileConverter
        ) : StandardNetworkDataSource.NetworkDatasourceTransformer<UserProfileDTO, UserProfile> {
            override fun toItem(dto: UserProfileDTO): UserProfile = userProfileConverter.to(dto)

            override fun toDto(item: UserProfile): UserProfileDTO = userProfileConverter.from(item)

            /**
             * Decryption through this hook throws, so any base-class path that relies on it fails;
             * getProfile decrypts the nested sections itself.
             */
            override fun decrypt(dto: UserProfileDTO, using: EgaKeyPair): Either<EgaError, UserProfileDTO> {
                throw UnsupportedOperationException()
            }

            override fun dtoType(): Type = dtoType
            override fun dtoListType(): Type = dtoListType
        }
    }

    /**
     * A missing extendedCoreData throws inside the map and so surfaces as an error of the returned
     * Single rather than a crash.
     */
    fun updateExtendedCoreData(userProfile: UserProfile): Single<UserProfile> =
            prepareSession().flatMap { sessionState ->
                Single.just(userProfile)
                        .map {
                            // The item is converted to a DTO and encrypted with the key pair of
                            // the session obtained just above, so the upload always uses the
                            // current session's keys.
                            it.extendedCoreData
                                    ?.let(extendedCoreDataConverter::from)
                                    ?.let { dto -> dto.encrypt(sessionState) }
                                    ?: throw IllegalStateException("extendedCoreData is null")
                        }
                        .flatMap {
                            // The encrypted DTO is serialised with Gson and sent as a PUT whose
                            // body carries the extended core data media type, which the request
                            // builder relies on in place of a Content-Type header.
                            responseOf { tokenString ->
                                updateExtendedCoreDataRequest(tokenString, gson.toJson(it).toRequestBody(EXTENDED_CORE_DATA_CONTENT_TYPE.toMediaTypeOrNull()))
                            }
                        }
                        .map { (response, _) ->
                            if (!response.isSuccessful) {
                                // A non-2xx response becomes the Single's error, mapped through
                                // the base class's error message converter.
                                throw response.handleResponseError(gson, errorMessageConverter)
                            }
                            // On success the caller's original, unencrypted profile is emitted;
                            // the response body is not read.
                            userProfile
                        }
            }

    /**
     * Encryption returns an Either; a Left is rethrown as an exception, so callers inside Rx
     * operators see it as a stream error.
     */
    internal fun ExtendedCoreDataDTO.encrypt(sessionState: SessionState): ExtendedCoreDataDTO =
            encryptionFacade.encrypt(
                    this,
                    metaInformation,
                    sessionState.keyPair(),
                    metaDTOFactory
            ) { dto, metaDTO ->
                val sortDate = metaDTO.sortDate ?: ZonedDateTime.now().toDtoValue()
                // Keeps an existing sortDate and fills a missing one with the current time, so a
                // freshly encrypted DTO always carries a sort date.
                dto.copy(metaInformation = metaDTO.copy(sortDate = sortDate))
            }.fold({ throw it.asException() }, { it })

    /**
     * All consents for this user profile. A missing history (404) results in an empty list.
     */
    fun getConsentHistory(): Single<List<Either<EgaError, Consent>>> =
            networkConnector
                    .responseOf { requestConsentHistory(baseUrl, it) }
                    .map { (response, _) ->
                        when (response.code) {
                            // The anonymous TypeToken keeps the List element type for Gson, which
                            // type erasure would otherwise lose.
                            200 -> gson.fromJson<List<ConsentDTO>>(response.toReader(), object : TypeToken<List<ConsentDTO>>() {}.type)
                            404 -> listOf()
                            else -> {
                                throw networkConnector.handleResponseError(response)
                            }
                        }
                    }
                    .map {
                        // Every converted consent is wrapped as Right; this mapping never produces
                        // a Left element.
                        it.map { dto ->
                            val consent = converterConsent.to(dto)
                            consent.right()
                        }
                    }

    /**
     * Resolved against the base URL the same way as the other requests, but with a plain JSON
     * Accept header instead of the versioned profile header.
     */
    private fun requestConsentHistory(userProfileBaseUrl: String, tokenString: String): Request {
        return Request.Builder()
                .addAuthHeader(tokenString)
                .header("Accept", "application/json")
                .url(userProfileBaseUrl.toHttpUrlOrNull()?.resolve(PATH_CONSENT_HISTORY) ?: throw NetworkError.InvalidUrlException)
                .get()
                .build()
    }

    /**
     * Sends the DELETE on subscription and completes without reading a body; failures come through
     * completableJSONResponse.
     */
    fun deleteExtendedCoreData(): Completable = completableJSONResponse {
        deleteExtendedCoreDataRequest(it, baseUrl)
    }

    /**
     * Suspends until the underlying Completable finishes and rethrows its error, so coroutine
     * callers get an exception instead of a Completable.
     */
    suspend fun deleteCoreDataAndExtendedCoreData(): Unit = completableJSONResponse {
        deleteCoreDataAndExtendedCoreDataRequest(it, baseUrl)
    }.await()

    /**
     * Only one profile exists per session, so lookup by id is turned down; list() returns that
     * single profile.
     */
    override fun get(id: String): Maybe<UserProfile> {
        return Maybe.error<UserProfile>(IllegalStateException("Fetching user profile Data using id is prohibited. Use UserProfileNetworkDataSource.list() instead."))
    }

    override fun create(item: UserProfile): Single<UserProfile> {
        return Single.error<UserProfile>(UnsupportedOperationException())
    }

    override fun remove(item: UserProfile): Single<UserProfile> =
            Single.error<UserProfile>(UnsupportedOperationException())

    override fun <P> removeAll(predicate: P): Single<Boolean> =
            Single.error<Boolean>(UnsupportedOperationException())

    override fun update(item: UserProfile): Single<UserProfile> =
            Single.error<UserProfile>(UnsupportedOperationException())

    // Exports the profile without key pairs, signatures, meta information and public key
    override fun export(): Single<List<Either<EgaError, Any>>> {
        // getProfile yields one Either, which is stripped when it is Right and then wrapped in a
        // one-element list to match the export signature.
        return getProfile().map { either ->
            either.map { userProfile ->
                userProfile.copy(
                        encryptionKeyPair = null,
                        intermediateEncryptionKeyPairForKeyChange = null,
                        coreData = userProfile.coreData?.copy(
                                family = userProfile.coreData.family?.copy(signature = null),
                                given = userProfile.coreData.given?.copy(signature = null),
                                insuranceNumber = userProfile.coreData.insuranceNumber?.copy(signature = null),
                                securityModel = userProfile.coreData.securityModel?.copy(
                                        ownerKey = userProfile.coreData.securityModel.ownerKey.copy(
                                                symKey = Base64Value("")
                                        )
                                ),
                                metaInformation = null
                        ),
                        extendedCoreData = userProfile.extendedCoreData?.copy(metaInformation = null)
                )
            }
        }.map { listOf(it) }
    }

    /**
     * Always a list of exactly one element: either the decrypted profile converted to an item, or
     * the error from getProfile.
     */
    override fun list(): Single<List<Either<EgaError, UserProfile>>> =
            getProfile().map { listOf(it.map { dto -> transformer.toItem(dto) }) }

    /**
     * A 404 is filtered out, which leaves the Maybe empty, and toSingle then emits
     * Left(UserProfileNotFoundException); any other failure status throws from
     * successfulResponseOrError. A 200 whose DTO has no encryptionKeyPair gives
     * Left(KeyPairNotFoundException). For example, status 404 → not found, status 200 without a
     * key pair → key pair not found, status 500 → Single error.
     */
    fun getRecoveryKey(): Single<Either<EgaError, KeyItemPair>> =
        prepareSession().flatMapMaybe { session ->
            Single.just(session)
                    .map { it.token().token }
                    .map { getRequest(it, baseUrl, MODULE_PATH) }
                    .flatMap { httpClient.singleRequest(it) }
                    .filter { it.isSuccessful || it.code != 404  }
                    .map { it.successfulResponseOrError(gson, errorMessageConverter) }
                    .map { dtoFromResponse(it) }
        }.map { dto ->
            dto.encryptionKeyPair?.toItem()?.right()
                    ?: ErrorType
                            .exception(UserProfileException.KeyPairNotFoundException).left()
        }.toSingle(ErrorType.exception(UserProfileException.UserProfileNotFoundException).left())

    /**
     * Runs on the IO dispatcher and awaits the Rx call, so it blocks no caller thread; an HTTP
     * failure is rethrown as an exception.
     */
    suspend fun getProfileForKeyPairRecovery(): UserProfile = withContext(Dispatchers.IO) {
        // Fetched without a session key pair, the only one of these reads that does not need one.
        val response = networkConnector
            .singleJSONResponseWithoutKeyPair { getRequest(it, baseUrl, MODULE_PATH) }
            .await()

        val dto = dtoFromResponse(response)
        // Core data and extended core data are dropped before conversion because no key pair is
        // available here to decrypt them.
        transformer.toItem(dto.copy(coreData = null, extendedCoreData = null))
    }

    /**
     * Central read path for list, export and the key pair: fetch with the session key pair, parse,
     * then decrypt each encrypted section separately.
     */
    private fun getProfile(): Single<Either<EgaError, UserProfileDTO>> =
            singleJSONResponse {
                getRequest(it, baseUrl, MODULE_PATH)
            }.map { (response, keyPair) ->
                Pair(dtoFromResponse(response), keyPair)
            }.flatMap { (profileDto, keyPair) ->
                try {
                    // An absent section stays null, and decrypt may also return null for a section
                    // without metadata or a tolerated failed decryption, so the profile can carry
                    // fewer sections than the server sent.
                    val coreDataDto = profileDto.coreData?.let { decrypt(it, keyPair) }
                    val extendedCoreDataDto = profileDto.extendedCoreData?.let { decrypt(it, keyPair) }
                    // Decryption errors are caught below and returned as Left, so one
                    // undecryptable section makes the whole profile a Left instead of failing the
                    // Single.
                    Single.just(profileDto.copy(coreData = coreDataDto, extendedCoreData = extendedCoreDataDto).right())
                } catch (e: Exception) {
                    // The raw, still-encrypted DTO travels inside DecryptFailedException, so
                    // callers can inspect what failed to decrypt.
                    Single.just(ErrorType.exception(DecryptFailedException(e, profileDto)).left())
                }
            }

    /**
     * Returns null when neither metaInformation nor a securityModel exists, since decryption has
     * no metadata to work with. The decryption outcome is captured first and only then judged by
     * author, so the sample-insurer rule can decide whether a failure is fatal.
     */
    private fun decrypt(coreData: CoreDataDTO, keypair: EgaKeyPair): CoreDataDTO? {
        // Meta information falls back to one built from the security model via toMeta().
        val metaInformation = coreData.metaInformation ?: coreData.securityModel?.toMeta() ?: return null
        val result: Result<CoreDataDTO> = try {
            Result.success(
                encryptionFacade.decrypt(
                    coreData,
                    metaInformation,
                    keypair,
                    dataSignFactory,
                    certificateService
                ).fold({ throw it.asException() }, { it })
            )
        } catch (e: Throwable) {
            // Fatal throwables are never wrapped in a Result; they propagate at once regardless of
            // author.
            if (e.isFatal()) throw e
            Result.failure(e)
        }
        // For the sample insurer a failed decryption turns into null and the section is dropped.
        // For any other author the failure is rethrown and ends up as Left in getProfile.
        return if (Author.author(metaInformation.securityModel.author).isSampleInsurer()) {
            result.getOrNull()
        } else {
            result.getOrThrow()
        }
    }

    /**
     * Same flow as the CoreDataDTO overload: resolve metadata or return null, capture the outcome,
     * and drop the failure for the sample insurer only.
     */
    private fun decrypt(extendedCoreData: ExtendedCoreDataDTO, keypair: EgaKeyPair): ExtendedCoreDataDTO? {
        val metaInformation = extendedCoreData.metaInformation ?: extendedCoreData.securityModel?.toMeta() ?: return null
        val result: Result<ExtendedCoreDataDTO> = try {
            Result.success(
                encryptionFacade.decrypt(
                    extendedCoreData,
                    metaInformation,
                    keypair,
                    dataSignFactory,
                    certificateService
                ).fold({ throw it.asException() }, { it })
            )
        } catch (e: Throwable) {
            if (e.isFatal()) throw e
            Result.failure(e)
        }

        return if (Author.author(metaInformation.securityModel.author).isSampleInsurer()) {
            result.getOrNull()
        } else {
            result.getOrThrow()
        }
    }

    // Builds meta information from the security model when none is present
    private fun SecurityDTO.toMeta(): MetaDTO = MetaDTO(MetaDTO.MetaDTOVersion.default.toDtoValue(), created = ownerKey.created, securityModel = this)


    /**
     * Resolution follows standard relative-URL rules: a base ending in a slash gets path appended,
     * while a base without one has its last segment replaced. An unparseable base throws
     * InvalidUrlException while the request is being built.
     */
    internal fun getRequest(tokenString: String, url: String, path: String): Request {
        return Request.Builder()
                .addAuthHeader(tokenString)
                .header("Accept", contentHeader.getHeader)
                .url(url.toHttpUrlOrNull()?.resolve(path) ?: throw NetworkError.InvalidUrlException)
                .get()
                .build()
    }

    /**
     * The target is MODULE_PATH and the extended core data path joined by a slash, resolved
     * against the given url.
     */
    private fun deleteExtendedCoreDataRequest(tokenString: String, url: String): Request {
        return Request.Builder()
                .addAuthHeader(tokenString)
                .header("Content-Type", contentHeader.deleteHeader)
                .url(url.toHttpUrlOrNull()?.resolve("$MODULE_PATH/$EXTENDED_CORE_DATA_PATH") ?: throw NetworkError.InvalidUrlException)
                .delete()
                .build()
    }

    private fun deleteCoreDataAndExtendedCoreDataRequest(tokenString: String, url: String): Request {
        return Request.Builder()
                .addAuthHeader(tokenString)
                .header("Content-Type", contentHeader.deleteHeader)
                .url(url.toHttpUrlOrNull()?.resolve("$MODULE_PATH/$CORE_DATA_AND_EXTENDED_CORE_DATA_PATH") ?: throw NetworkError.InvalidUrlException)
                .delete()
                .build()
    }

    /**
     * Unlike the other builders it reads baseUrl from the class instead of taking it as a
     * parameter.
     */
    internal fun updateExtendedCoreDataRequest(tokenString: String, body: RequestBody): Request {
        return Request.Builder()
                .addAuthHeader(tokenString)
                .put(body)
                .url(baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/$EXTENDED_CORE_DATA_PATH")
                        ?: throw NetworkError.InvalidUrlException)
                .build()
    }

    /**
     * Exposes the companion's header set to the base class for the generic requests it builds.
     */
    override fun contentHeader(): StandardNetworkDataSource.ContentHeader = contentHeader
}

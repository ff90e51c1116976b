/*
 * Fetches the care-provider catalogue, sends an encrypted insurance number to a chosen care
 * provider and exports the user's data-transfer logs, all over HTTP with a bearer token. The
 * public calls build OkHttp requests from the base URL and pass them to the inherited response
 * helpers, which supply the Response (and for posts also the key pair). Successful bodies are
 * parsed with Gson and mapped by the injected converters. Failed responses become errors of the
 * returned Single. Post results are decrypted per entry by the private transformer handed to the
 * superclass.
 */
package com.ibm.ega.android.datatransfer.data.repositories

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.encryption.PublicKeyEncryptor
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.handleResponseError
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.datatransfer.models.CareProvider
import com.ibm.ega.android.datatransfer.models.CareProviderResponse
import com.ibm.ega.android.datatransfer.models.converter.CareProviderConverter
import com.ibm.ega.android.datatransfer.models.converter.CareProviderLogConverter
import com.ibm.ega.android.datatransfer.models.converter.CareProviderResponseConverter
import com.ibm.ega.android.datatransfer.models.dto.CareProviderDTO
import com.ibm.ega.android.datatransfer.models.dto.CareProviderLogEntryDTO
import com.ibm.ega.android.datatransfer.models.dto.CareProviderResponseDTO
import com.ibm.ega.android.datatransfer.models.dto.InsuranceNumberDTO
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The nested transformer is built here from the encryption, signing, converter and certificate
 * arguments, so callers only pass those raw dependencies while the superclass owns the
 * transformer.
 */
class CareProviderNetworkDataSource(
  baseUrl: String,
  session: Observable<SessionState>,
  httpClient: OkHttpClient,
  encryptionFacade: EncryptionFacade,
  private val factory: PublicKeyEncryptor.Factory,
  dataSignFactory: DataSignFactory,
  gson: Gson,
  private val logConverter: CareProviderLogConverter,
  private val careProviderConverter: CareProviderConverter,
  careProviderResponseConverter: CareProviderResponseConverter,
  certificateService: CertificateService
) : StandardNetworkDataSource<CareProviderResponseDTO, CareProviderResponse>(
  baseUrl,
  MODULE_PATH,
  httpClient,
  session,
  CareProviderResponseDatasourceTransformer(
    encryptionFacade,
    dataSignFactory,
    careProviderResponseConverter,
    certificateService
  ),
  gson
) {

  /**
   * Fetches the list of all possible care providers.
   * */
  fun listCareProvider(): Single<List<CareProvider>> =
    prepareSession()
      .flatMap {
        // The token emitted by prepareSession is used to build the list request, and the helper
        // yields a pair whose first element is the Response checked below.
        singleJSONResponse {
          listRequest(
            it,
            baseUrl,
            module
          )
        }.flatMap { pair ->
          if (pair.first.isSuccessful)
            // A Gson parse or converter exception inside this flatMap lambda is turned into an
            // error signal of the returned Single rather than escaping to the caller.
            Single.just(listCareProviderFromResponse(pair.first))
          else
            Single.just(handleUnSuccessfulCareProvider(pair.first))

        }
      }

  /**
   * Exports the logs for data transfers of this user.
   * */
  override fun export(): Single<List<Either<EgaError, Any>>> =
    singleJSONResponse {
      // The lambda receives the token and builds the GET request for the logs endpoint.
      careproviderLogs(it, baseUrl)
    }.flatMap { pair ->
      Single.just(pair.first)
        .map { response ->
          gson.fromJson<List<CareProviderLogEntryDTO>>(
            response.toReader(),
            object : TypeToken<List<CareProviderLogEntryDTO>>() {}.type
          )
        }
        .map { dto ->
          dto.map {
            // Converting each entry separately means one entry that fails conversion becomes a
            // Left in its slot, and the other entries still come back as Rights.
            try {
              Either.Right(logConverter.to(it))
            } catch (e: Exception) {
              Either.Left(ErrorType.exception(e))
            }
          }
        }
    }

  /**
   * Requests to submit the requested data to a specific care-provider.
   *
   * @param careProvider the care provider that receives the data
   *
   * */
  fun postCareProvider(
    careProvider: CareProvider,
    insuranceNumber: String
  ): Single<List<Either<EgaError, CareProviderResponse>>> =
    prepareSession()
      .flatMap {
        // The token from prepareSession authorises the post, and the body is encrypted before the
        // request is sent.
        responseOf {
          postCareProviderRequest(
            it,
            baseUrl,
            careProvider.providerId,
            requestBody(
              careProvider,
              insuranceNumber
            )
          )
        }
      }
      .flatMap {
        // The pair carries the Response first and the key pair second, and that key pair is needed
        // to decrypt the returned entries.
        if (it.first.isSuccessful)
          handleCareProviderResponse(it.first, it.second)
        else
          Single.just(handleUnSuccessfulCareProviderResponse(it.first))
      }

  /**
   * Decrypts every response DTO with the given key pair and converts only those that decrypt
   * successfully, so the list has the same length as the parsed DTO list.
   */
  private fun handleCareProviderResponse(response: Response, keyPair: EgaKeyPair): Single<List<Either<EgaError, CareProviderResponse>>> {
    return Single.just(listDtoFromResponse(response))
      .map {
        it.map {
          // Either.map runs toItem only on a Right, so a decryption error is kept as the Left for
          // that entry.
          transformer.decrypt(it, keyPair).map { value -> transformer.toItem(value) }
        }
      }
  }

  /**
   * Never returns: it throws the error built from the response body, and the declared return type
   * only lets it sit in the if/else branch.
   */
  private fun handleUnSuccessfulCareProviderResponse(response: Response): List<Either<EgaError, CareProviderResponse>> {
    throw response.handleResponseError(gson, errorMessageConverter)
  }

  private fun handleUnSuccessfulCareProvider(response: Response): List<CareProvider> {
    throw response.handleResponseError(gson, errorMessageConverter)
  }

  /**
   * The insurance number is encrypted with an encryptor made from this provider's public key, so
   * each provider receives a value produced with its own key.
   */
  private fun requestBody(
    careProvider: CareProvider,
    insuranceNumber: String
  ): RequestBody {

    val encryptor =
      factory.newInstance(careProvider.publicKey)

    val dto = InsuranceNumberDTO(encryptor.encrypt(insuranceNumber))
    // The encrypted value is wrapped in InsuranceNumberDTO and serialised to a JSON body.
    return gson.toJson(dto).toRequestBody("application/json".toMediaTypeOrNull())
  }

  /**
   * Returns a list of CareProviders loaded from the  response.body()
   * */
  private fun listCareProviderFromResponse(of: Response): List<CareProvider> =
    with(gson.fromJson<List<CareProviderDTO>>(of.toReader(), careProviderListType.type)) {
      // A converter exception on any entry fails the whole list, unlike export, which collects
      // errors per entry.
      this.map { careProviderConverter.to(it) }
    }

  /**
   * resolve treats the path as relative, so a base path of /v1/ yields /v1/careproviders/42, but
   * /v1 without a trailing slash yields /careproviders/42. An unparseable base URL throws
   * InvalidUrlException.
   */
  private fun postCareProviderRequest(
    token: String,
    baseUrl: String,
    careProviderId: String,
    body: RequestBody
  ): Request =
    baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/$careProviderId")?.let {
      Request.Builder()
        .addAuthHeader(token)
        .header("Accept", HEADER_APPLICATION_CAREPROVIDER_RESULT_V1)
        .post(body)
        .url(it)
        .build()
    } ?: throw NetworkError.InvalidUrlException

  /**
   * Returns the shared companion ContentHeader, which pairs the list media type with the result
   * media type.
   */
  override fun contentHeader(): ContentHeader {
    return contentHeader
  }

  companion object {
    internal const val MODULE_PATH = "careproviders"
    internal const val PATH_CAREPROVIDERS_LOGS = "$MODULE_PATH/logs"
    private const val HEADER_CAREPROVIDER_LOGS = "application/vdn.ega.careprovider.logs.V1+json"
    private const val HEADER_APPLICATION_CAREPROVIDER_LIST_V1 =
      "application/vdn.ega.careprovider.list.V1+json"
    private const val HEADER_APPLICATION_CAREPROVIDER_RESULT_V1 =
      "application/vdn.ega.careprovider.result.v1+json"
    /**
     * The TypeTokens are created once and hold the generic types Gson needs, which plain class
     * references would lose through erasure.
     */
    private val careProviderResponseDtoType = object : TypeToken<CareProviderResponseDTO>() {}
    private val careProviderResponseDtoListType =
      object : TypeToken<List<CareProviderResponseDTO>>() {}
    private val careProviderListType = object : TypeToken<List<CareProviderDTO>>() {}
    private val contentHeader = ContentHeader(
      HEADER_APPLICATION_CAREPROVIDER_LIST_V1,
      HEADER_APPLICATION_CAREPROVIDER_RESULT_V1
    )

    /**
     * Lets the generic superclass decrypt and convert care-provider response DTOs.
     */
    private class CareProviderResponseDatasourceTransformer(
      private val encryptionFacade: EncryptionFacade,
      private val dataSignFactory: DataSignFactory,
      private val careProviderResponseConverter: CareProviderResponseConverter,
      private val certificateService: CertificateService
    ) : NetworkDatasourceTransformer<CareProviderResponseDTO, CareProviderResponse> {

      // Decryption uses the meta information carried inside the DTO itself, together with the
      // caller's key pair, the signing factory and the certificate service.
      override fun decrypt(
        dto: CareProviderResponseDTO,
        using: EgaKeyPair
      ): Either<EgaError, CareProviderResponseDTO> =
        encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)


      // Gives the Type the superclass uses when it parses a list of response DTOs.
      override fun dtoListType(): Type = careProviderResponseDtoListType.type

      override fun dtoType(): Type = careProviderResponseDtoType.type

      override fun toItem(dto: CareProviderResponseDTO): CareProviderResponse {
        return careProviderResponseConverter.to(dto)
      }

    }

    /**
     * Builds an authorised GET for the careproviders/logs path that asks for the logs media type,
     * and it follows the same relative-resolution rule as the post request.
     */
    private fun careproviderLogs(token: String, baseUrl: String): Request =
      baseUrl.toHttpUrlOrNull()?.resolve(PATH_CAREPROVIDERS_LOGS)?.let {
        Request.Builder()
          .addAuthHeader(token)
          .header("Accept", HEADER_CAREPROVIDER_LOGS)
          .get()
          .url(it)
          .build()
      } ?: throw NetworkError.InvalidUrlException

  }
}

/*
 * Talks to the anamnesis backend for questionnaire responses, the questionnaire itself and the
 * user's questionnaire progress, on top of StandardNetworkDataSource. Writes turn the item into a
 * DTO using the prepared session, send it as JSON, check the response, and then fetch the stored
 * anamnesis again through getAnamnesis using the item's questionnaire reference. Reads pass a
 * version string through provideVersion as the second argument of doGet, then parse the body and
 * convert the DTO to an item. Looking up by id with get is not supported.
 */
package com.ibm.ega.android.anamnesis.data.repositories.anamnesis

import com.google.gson.Gson
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireConverter
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireProgressConverter
import com.ibm.ega.android.anamnesis.errors.AnamnesisError
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireDTO
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireProgressDTO
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireResponseResourceDTO
import com.ibm.ega.android.anamnesis.models.item.Questionnaire
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireProgress
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.android.communication.session.SessionState
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.OkHttpClient

/**
 * The parsers and converters for progress, questionnaire and response are kept as fields because
 * the base constructor only receives the transformer for the response resource.
 */
class AnamnesisNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    transformer: StandardNetworkDataSource.NetworkDatasourceTransformer<QuestionnaireResponseResourceDTO, QuestionnaireResponseResource>,
    gson: Gson,
    networkConnector: EgaNetworkConnector,
    private val questionnaireProgressConverter: QuestionnaireProgressConverter,
    private val questionnaireProgressBodyParser: BodyParser<QuestionnaireProgressDTO>,
    private val questionnaireBodyParser: BodyParser<QuestionnaireDTO>,
    private val questionnaireConverter: QuestionnaireConverter,
    private val questionnaireResponseResourceBodyParser: BodyParser<QuestionnaireResponseResourceDTO>
) :
    StandardNetworkDataSource<QuestionnaireResponseResourceDTO, QuestionnaireResponseResource>(
        baseUrl = baseUrl,
        module = MODULE_PATH,
        httpClient = httpClient,
        session = session,
        transformer = transformer,
        gson = gson,
        networkConnector = networkConnector
    ) {

    companion object {
        internal const val MODULE_PATH = "anamnesis"
        internal const val PROGRESS_PATH = "$MODULE_PATH/progress"
        internal const val QUESTIONNAIRE_PATH = "$MODULE_PATH/questionnaire"
        /**
         * Serves both as every content header of this source and as the version sent when a caller
         * passes "NONE".
         */
        private const val DEFAULT_HEADER = "application/vnd.ega.anamnesis.default.v1+json"

        /**
         * Held in the companion, so all instances share it and contentHeader() returns it.
         */
        private val contentHeader = ContentHeader(DEFAULT_HEADER, DEFAULT_HEADER, DEFAULT_HEADER)
    }

    /**
     * The POST target baseUrl + "anamnesis" is the module path. After toResponseOrError accepts
     * the response, its body is dropped and the result is fetched again.
     */
    override fun create(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        networkConnector.prepareSession()
            .flatMap { toDTO(item, it) }
            .map { questionnaireResponseResourceBodyParser.jsonFromDto(it) }
            .flatMap { networkConnector.doPost("${baseUrl}anamnesis", it, contentHeader.postHeader) }
            .toResponseOrError(networkConnector)
            .flatMap {
                // The questionnaire reference becomes the version argument of the GET, so the
                // fetched anamnesis matches the questionnaire that was answered.
                getAnamnesis(item.provideQuestionnaireReference())
            }

    override fun update(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        prepareSession()
            .flatMap { session ->
                toDTO(item, session)
                    .flatMap {
                        // The PUT goes to the item's identifier and carries the revision that the
                        // transformer reports for the item.
                        networkConnector.doPut(
                            "${baseUrl}anamnesis/${item.provideIdentifier()}",
                            toJson(it),
                            transformer.revisionOf(item),
                            contentHeader().postHeader
                        )
                    }
            }.map { networkConnector.toResponseOrError(it) }
            .flatMap {
                getAnamnesis(item.provideQuestionnaireReference())
            }

    /**
     * Throws an [UnsupportedOperationException]. To get an Anamnesis, please refer to [getAnamnesis].
     */
    override fun get(id: String): Maybe<QuestionnaireResponseResource> {
        // The exception is thrown when get is called, not emitted through the Maybe, so callers
        // must not call get at all.
        throw UnsupportedOperationException("Please use the getAnamnesis method")
    }

    fun getQuestionnaireProgress(version: String): Single<QuestionnaireProgress> =
        networkConnector.doGet("$baseUrl$PROGRESS_PATH", version.provideVersion())
            .map { responseContent ->
                when (responseContent.first.code) {
                    // The throw inside map ends the chain with an error. onErrorResumeNext passes
                    // it on unchanged, because it is not a RequestFailedException.
                    404 -> throw AnamnesisError.QuestionnaireProgressNotFoundError(version.provideVersion())
                    else -> networkConnector.toResponseOrError(responseContent)
                }
            }.map { questionnaireProgressBodyParser.dtoFromResponse(it.first) }
            .map { questionnaireProgressConverter.to(it) }
            .onErrorResumeNext { error: Throwable ->
                Single.error<QuestionnaireProgress>(when (error) {
                    is NetworkError.RequestFailedException -> when (error.error.code) {
                        // A 404 that still arrives as a RequestFailedException maps to the same
                        // not-found error; every other error is passed on as it is.
                        404 -> AnamnesisError.QuestionnaireProgressNotFoundError(version.provideVersion())
                        else -> error
                    }
                    else -> error
                })
            }

    /**
     * For example, "NONE" becomes DEFAULT_HEADER and "v2" stays "v2".
     */
    private fun String.provideVersion() = when (this) {
        "NONE" -> DEFAULT_HEADER.toString()
        else -> this
    }

    /**
     * Unlike the progress lookup, a 404 is not mapped here; any error from toResponseOrError
     * reaches the caller as it is.
     */
    fun getQuestionnaire(version: String): Single<Questionnaire> =
        networkConnector.doGet("$baseUrl$QUESTIONNAIRE_PATH", version.provideVersion())
            .toResponseOrError(networkConnector)
            .map { questionnaireBodyParser.dtoFromResponse(it.first) }
            .map { questionnaireConverter.to(it) }

    /**
     * With the default "NONE", the request carries DEFAULT_HEADER.
     */
    fun getAnamnesis(version: String = "NONE"): Single<QuestionnaireResponseResource> =
        networkConnector.doGet("$baseUrl$MODULE_PATH", version.provideVersion())
                .toResponseOrError(networkConnector)
                .flatMap { response ->
                    Single.just(response.first)
                        .map {
                            // The body from the first element of the response pair is parsed. The
                            // second element is then given to transformer.decrypt before the DTO
                            // becomes an item, and fold turns the nested result into the returned
                            // Single.
                            questionnaireResponseResourceBodyParser.dtoFromResponse(it)
                        }.map { dto ->
                            transformer.decrypt(dto, response.second).map { transformer.toItem(it) }
                        }
                }.fold()

    /**
     * Both update and the companion's postHeader use this one shared instance.
     */
    override fun contentHeader(): ContentHeader = contentHeader
}

/*
 * Fetches medication interactions for a set of ids from an API whose requests and responses are
 * encrypted. get reads the feature toggles to decide which interaction operations to query. If
 * none is active, it returns an empty item. Otherwise it obtains the provider public key and
 * encrypts one serialized request with a single symmetric wrapper. It posts that request to each
 * operation's endpoint, decrypts every response with the same wrapper and merges the results
 * through transformer.toItem. The cached providerCert is the only state kept between calls.
 */
package com.ibm.ega.android.medication.data.repositories.interaction

import com.google.gson.Gson
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.ToggleConfig
import com.ibm.ega.android.medication.models.medication.dto.interactions.EncryptionWrappedDTO
import com.ibm.ega.android.medication.models.medication.dto.interactions.MedicationInteractionsDTO
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions
import com.ibm.health.common.logging.Lumber
import io.reactivex.Maybe
import io.reactivex.Single
import java.security.PublicKey
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class InteractionNetworkDataSource(
    private val baseUrl: String,
    private val transformer: InteractionNetworkDataSourceTransformer,
    private val gson: Gson,
    private val networkConnector: EgaNetworkConnector,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : DataSource<Set<String>, MedicationInteractions, EgaError> {

    /**
     * Level of detail to ask for interactions.
     */
    private val wantedLevelOfDetail = LevelOfDetail.ADVANCED

    /**
     * API public key is lazily fetched only once and the kept in memory.
     */
    private var providerCert: PublicKey? = null

    /**
     * dto and wrapper are built when get is called, before anyone subscribes. The same wrapper
     * must both encrypt the request and decrypt every response.
     */
    override fun get(id: Set<String>): Maybe<MedicationInteractions> {
        // create the request object before encryption
        val dto = transformer.toDto(id)

        // only one AES encryption is enough
        val wrapper = transformer.symmetricEncryption()

        // Toggles become a list of operations, and an empty list short-circuits with no network
        // call.
        return toggleInteractor.getFeatureConfig()
            .map { toggles -> getFeatures(toggles) }
            .flatMap { wantedOperations ->
                if (wantedOperations.isEmpty()) {
                    // in case all toggles are false - just respond to the controller with the empty value
                    return@flatMap Single.just(transformer.toItem(id, emptyList()))
                }

                // The request is serialized and encrypted once, and the resulting encDto is shared
                // by every operation's call.
                getApiProviderCert().flatMap { pubKey ->

                    val item = gson.toJson(dto)
                    val encDto = transformer.encrypt(item, pubKey, wrapper)

                    // The list is sized to the number of operations because exactly one Single is
                    // added per operation.
                    val singles = ArrayList<Single<MedicationInteractionsDTO>>(wantedOperations.size)
                    for (operation in wantedOperations) {
                        singles.add(getInteractions(operation, encDto).map {
                            // Decryption uses the wrapper that encrypted the request, and the
                            // plaintext is then parsed as a MedicationInteractionsDTO.
                            with(transformer.decrypt(it, wrapper)) {
                                gson.fromJson(this, MedicationInteractionsDTO::class.java)
                            }
                        })
                    }

                    // zip emits only after every request succeeds, so one failing operation fails
                    // the whole result. filterIsInstance turns zip's untyped array back into DTOs
                    // in operation order.
                    Single.zip(singles) { all ->
                        transformer.toItem(id, all.filterIsInstance<MedicationInteractionsDTO>())
                    }
                }
            }
            .toMaybe()
    }

    /**
     * The order of the checks fixes the request and result order: with food and genes active the
     * list is [DRUG_FOOD, DRUG_GENE].
     */
    private fun getFeatures(conf: ToggleConfig): List<Operation> {
        val toExecute = mutableListOf<Operation>()

        if (conf.isFeatureActive(EgaFeature.MedicationInteractionsFood)) {
            toExecute.add(Operation.DRUG_FOOD)
        }
        if (conf.isFeatureActive(EgaFeature.MedicationInteractionDrugs)) {
            toExecute.add(Operation.DRUG_DRUG)
        }
        if (conf.isFeatureActive(EgaFeature.MedicationInteractionGenes)) {
            toExecute.add(Operation.DRUG_GENE)
        }
        return toExecute
    }

    /**
     * Accept and Content-Type both carry V1_HEADER. A non-success status logs the body and errors
     * the Single with a RuntimeException.
     */
    private fun getInteractions(operation: Operation, dto: EncryptionWrappedDTO): Single<EncryptionWrappedDTO> {
        return networkConnector.responseOf { token ->
            Request
                .Builder()
                .addAuthHeader(token)
                .header("Accept", V1_HEADER)
                .header("Content-Type", V1_HEADER)
                .url(getUrl(getInteractionsPath(operation, wantedLevelOfDetail)))
                .post(requestBody(dto))
                .build()
        }.map { networkResponse ->
            if (networkResponse.first.isSuccessful) {
                // If the body is null, the lambda yields null, which RxJava's map rejects with an
                // error instead of emitting.
                networkResponse.first.body?.string()?.let {
                    gson.fromJson(it, EncryptionWrappedDTO::class.java)
                }
            } else {
                Lumber.e { networkResponse.first.body?.string() ?: "error" }
                throw RuntimeException()
            }
        }
    }

    private fun requestBody(wrappedDTO: EncryptionWrappedDTO): RequestBody {

        val item = gson.toJson(wrappedDTO)
        return item.toRequestBody(V1_HEADER.toMediaTypeOrNull())
    }

    /**
     * fetches API certificate from the network, or returns the already fetched one
     */
    private fun getApiProviderCert(): Single<PublicKey> {
        // A cached key is returned at once. Otherwise the certificate is fetched as plain text,
        // and its extracted key is stored so later calls skip the network.
        return providerCert?.let { Single.just(it) }
            ?: networkConnector.responseOf { token ->
                Request
                    .Builder()
                    .addAuthHeader(token)
                    .header("Accept", "text/plain")
                    .url(getUrl(CERTIFICATE_PATH))
                    .get()
                    .build()
            }.map { response ->
                if (response.first.isSuccessful) {
                    response.first.body?.string()?.let { cert ->
                        transformer.extractPublicKey(cert).also {
                            // The key is cached only after a successful response and extraction.
                            this.providerCert = it
                        }
                    }
                } else {
                    Lumber.e { response.first.body?.string() ?: "error" }
                    throw RuntimeException()
                }
            }
    }

    /**
     * The path is resolved relative to baseUrl by standard URL rules, so a baseUrl without a
     * trailing slash has its last segment replaced. An unparsable baseUrl throws
     * InvalidUrlException while the request is being built.
     */
    private fun getUrl(path: String): HttpUrl {
        return baseUrl
            .toHttpUrlOrNull()
            ?.run { resolve("$MODULE_PATH/$path") }
            ?: throw NetworkError.InvalidUrlException
    }

    /**
     * For example, DRUG_FOOD with ADVANCED gives "my-drugs-vs-all-foods/advanced", which getUrl
     * then prefixes with MODULE_PATH.
     */
    private fun getInteractionsPath(
        operation: Operation,
        levelOfDetail: LevelOfDetail
    ) = "${operation.path}/${levelOfDetail.path}"

    companion object {

        /**
         * This value is the Accept header, the Content-Type header and the media type of the
         * request body.
         */
        const val V1_HEADER = "application/vdn.ega.medicationinteraction.V1+json"
        const val MODULE_PATH = "medications/interactions"
        const val CERTIFICATE_PATH = "certificate"

        /**
         * Sections of the API to query interactions
         */
        enum class Operation(val path: String) {
            DRUG_DRUG("between-my-drugs"),
            DRUG_FOOD("my-drugs-vs-all-foods"),
            DRUG_GENE("my-drugs-vs-all-genes")
        }

        /**
         * Level of detail API config
         */
        enum class LevelOfDetail(val path: String) {
            BASIC("basic"),
            ADVANCED("advanced"),
            EXPERT("expert")
        }
    }
}

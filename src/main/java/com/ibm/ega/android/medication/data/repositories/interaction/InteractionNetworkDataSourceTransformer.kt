/*
 * Prepares encrypted medication interaction requests and turns decoded responses into domain
 * items. A PEM certificate yields the server's public key, and symmetricEncryption creates a fresh
 * AES-GCM key. encrypt seals that AES key with the public key and seals the JSON body with the AES
 * key, and both go into one wrapper. decrypt opens a payload with whichever AES instance it is
 * given, so a reply sealed with a request's key needs the instance created for that request. toDto
 * builds the request from medication ids, and toItem merges one or more responses into a single
 * MedicationInteractions.
 */
package com.ibm.ega.android.medication.data.repositories.interaction

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.medication.models.medication.dto.interactions.DrugInteractorDTO
import com.ibm.ega.android.medication.models.medication.dto.interactions.EncryptionWrappedDTO
import com.ibm.ega.android.medication.models.medication.dto.interactions.InteractionSeverityInformationDTO
import com.ibm.ega.android.medication.models.medication.dto.interactions.InteractorsDescriptionDTO
import com.ibm.ega.android.medication.models.medication.dto.interactions.MedicationIdentifierDTO
import com.ibm.ega.android.medication.models.medication.dto.interactions.MedicationInteractionRequestDTO
import com.ibm.ega.android.medication.models.medication.dto.interactions.MedicationInteractionsDTO
import com.ibm.ega.android.medication.models.medication.item.interaction.InteractionItemType
import com.ibm.ega.android.medication.models.medication.item.interaction.InteractionSeverityInformation
import com.ibm.ega.android.medication.models.medication.item.interaction.InteractionSeverityLevel
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteraction
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractionItem
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import com.ibm.ega.encryption.engine.symmetric.SymmetricAESEncryptionGCM
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.time.ZonedDateTime
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Contains functions to transfer between [MedicationInteraction] on external layer and
 * [DrugInteractorDTO] on internal layer.
 */
@Singleton
class InteractionNetworkDataSourceTransformer @Inject constructor() {

    /**
     * Gets the [PublicKey] from given [pemString].
     */
    @Throws(CertificateException::class)
    fun extractPublicKey(pemString: String): PublicKey {
        // generateCertificate parses Base64 PEM text with BEGIN/END markers and throws
        // CertificateException on malformed input. Only the public key is kept, and the
        // certificate's validity is not checked here.
        val certificateFactory = CertificateFactory.getInstance("X.509")
        return certificateFactory.generateCertificate(pemString.byteInputStream()).publicKey
    }

    /**
     * Creates a new symmetric encryption key.
     */
    fun symmetricEncryption(): SymmetricAESEncryptionGCM {
        // Each call draws a new random AES key of the provider's default size. The GCM
        // authentication tag is set to 128 bits.
        return SymmetricAESEncryptionGCM(
            KeyGenerator.getInstance("AES").generateKey(),
            SymmetricAESEncryptionGCM.GCMTagLength.LENGTH_128_BIT
        )
    }

    /**
     * Encrypts [json] with the key from [SymmetricAESEncryptionGCM] to a [EncryptionWrappedDTO].
     */
    fun encrypt(
        json: String,
        pubKey: PublicKey,
        enc: SymmetricAESEncryptionGCM
    ): EncryptionWrappedDTO {
        // Only the holder of the matching private key can recover the AES key from the Base64 text
        // stored in the wrapper's key field.
        val key = Base64Value.from(
            encryptSymmetricKey(
                enc.key,
                pubKey
            )
        ).encoded
        // toByteArray encodes the JSON as UTF-8, and the ciphertext is Base64-encoded for
        // transport.
        val payload = Base64Value.from(enc.encrypt(json.toByteArray())).encoded
        return EncryptionWrappedDTO(key, payload)
    }

    private fun encryptSymmetricKey(symKey: SecretKey, pubKey: PublicKey): ByteArray {
        return AsymmetricKeyEncryptor(pubKey).encrypt(symKey.encoded)
    }

    /**
     * Creates a [MedicationInteractionRequestDTO] from [ids] of medications.
     */
    fun toDto(ids: Set<String>): MedicationInteractionRequestDTO {
        // Every id is tagged with the identifier system "pzn". Because the input is a set, no id
        // is sent twice, and the request order follows the set's iteration order.
        return MedicationInteractionRequestDTO(ids.map {
            MedicationIdentifierDTO(
                "pzn",
                it
            )
        })
    }

    /**
     * Decrypts the payload of [dto] with [enc] into a string.
     */
    fun decrypt(dto: EncryptionWrappedDTO, enc: SymmetricAESEncryptionGCM): String {
        // Reverses encrypt's payload steps: Base64-decode, then AES-GCM decrypt, then decode the
        // bytes as UTF-8.
        return enc.decrypt(Base64Value(dto.payload).byteArray).decodeToString()
    }

    /**
     * Creates a [MedicationInteractions] entry from [ids] of medications and the given [sources].
     */
    fun toItem(
        ids: Set<String>,
        sources: List<MedicationInteractionsDTO>
    ): MedicationInteractions {

        return MedicationInteractions(
            ids = ids,
            lastUpdated = ZonedDateTime.now(), // This is simply a time, when the successful response was created
            interactions = merge(sources).let { dto ->
                dto.interactions.map { interactionDTO ->
                    val items =
                        toInteractionItems(interactionDTO.interactorsDescription)
                    // Each interaction's severity is found by matching severityId in the merged
                    // severity list. first throws NoSuchElementException when no entry matches.
                    // When several entries share the id, the earliest wins.
                    MedicationInteraction(
                        firstItem = items.first,
                        secondItem = items.second,
                        severityInformation = dto.severityInformation.first { it.severityId == interactionDTO.interactionDescription.severityId }
                            .let { toSeverityInformation(it) }
                    )
                }
            }
        )
    }

    /**
     * Flattens all sources and drops entries that are equal by equals(). For example, two
     * responses that both report the same interaction yield it once, in first-seen order.
     */
    private fun merge(sources: List<MedicationInteractionsDTO>): MedicationInteractionsDTO {
        return MedicationInteractionsDTO(
            interactions = sources.map { it.interactions }.flatten().distinct(),
            severityInformation = sources.map { it.severityInformation }.flatten().distinct()
        )
    }

    /**
     * Converts an [InteractorsDescriptionDTO] to [MedicationInteractionItem]s.
     */
    private fun toInteractionItems(interaction: InteractorsDescriptionDTO): Pair<MedicationInteractionItem, MedicationInteractionItem> {
        // Collects interactors from five optional slots in the fixed order drug1, drug2, drug,
        // food, gene. Exactly two slots must be filled. For example, drug1 plus food gives the
        // pair (drug, food), while drug1, drug2 and gene gives three items and throws.
        val items = mutableListOf<MedicationInteractionItem>()
        interaction.drug1?.let {
            items.add(
                MedicationInteractionItem(
                    id = it.productId,
                    displayName = it.productName,
                    type = InteractionItemType.DRUG
                )
            )
        }
        interaction.drug2?.let {
            items.add(
                MedicationInteractionItem(
                    id = it.productId,
                    displayName = it.productName,
                    type = InteractionItemType.DRUG
                )
            )
        }
        interaction.drug?.let {
            items.add(
                MedicationInteractionItem(
                    id = it.productId,
                    displayName = it.productName,
                    type = InteractionItemType.DRUG
                )
            )
        }
        // Food has no separate identifier, so its name serves as both id and display name.
        interaction.food?.let {
            items.add(
                MedicationInteractionItem(
                    id = it.foodName,
                    displayName = it.foodName,
                    type = InteractionItemType.FOOD
                )
            )
        }
        // Genes use the symbol as id but show the phenotype description.
        interaction.gene?.let {
            items.add(
                MedicationInteractionItem(
                    id = it.geneSymbol,
                    displayName = it.phenotypeDescription,
                    type = InteractionItemType.GENE
                )
            )
        }

        // The exception is not caught here, so one malformed interaction makes the whole toItem
        // call fail.
        return if (items.size == 2) {
            Pair(items[0], items[1])
        } else {
            throw RuntimeException("Wrong interaction count")
        }
    }

    /**
     * The level comes from InteractionSeverityLevel.forId. The patient and professional names and
     * descriptions are passed through in constructor order.
     */
    private fun toSeverityInformation(desc: InteractionSeverityInformationDTO) =
        InteractionSeverityInformation(
            InteractionSeverityLevel.forId(desc.severityId),
            desc.severityNameForPatient,
            desc.severityNameForHealthcareProfessional,
            desc.severityDescriptionForPatient,
            desc.severityDescriptionForHealthcareProfessional
        )

}

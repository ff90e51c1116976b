package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.dto.PractitionerDTO
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.MetaDTO

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for [PractitionerDTO] to some internal representation and reverse.
 *
 * @param addressConverter  converter of [AddressDTO] to some internal representation and reverse
 * @param contactPointConverter converter of [ContactPointDTO] to some internal representation and reverse
 * @param humanNameConverter converter of [HumanNameDTO] to some internal representation and reverse
 * @param identifierConverter converter of [IdentifierDTO] to some internal representation and reverse
 * @param metaConverter converter of [MetaDTO] to some internal representation
 * @param qualificationCodeConverter converter of [QualificationCodeDTO] to some internal representation
 */
@Singleton
class PractitionerConverter @Inject constructor(
    private val addressConverter: AddressConverter,
    private val contactPointConverter: ContactPointConverter,
    private val humanNameConverter: HumanNameConverter,
    private val identifierConverter: IdentifierConverter,
    private val metaConverter: ModelConverter<MetaDTO, Meta>,
    private val qualificationCodeConverter: QualificationCodeConverter,
    private val extensionConverter: ExtensionConverter
) : ModelConverter<PractitionerDTO, Practitioner> {

    /**
     * Converts from [PractitionerDTO] to [Practitioner].
     *
     * @param objFrom [PractitionerDTO]
     * @return an instance of [Practitioner] which holds filled values
     */
    override fun to(objFrom: PractitionerDTO): Practitioner =
        with(objFrom) {
            // A missing id falls back to "NONE" for both db_id and id, so all practitioners
            // without an id share that same key.
            val id = id ?: "NONE"
            // Only the first name, qualification, address and identifier are kept and later
            // entries are dropped, so converting there and back does not preserve longer lists.
            // Telecom and extension keep every entry. An absent active flag counts as true. A
            // decoded active value other than "true" (any letter case) gives false.
            Practitioner(
                localIdentifier = id,
                identifier = id,
                meta = metaInformation?.let { metaConverter.to(it) },
                name = name?.firstOrNull()?.let { humanNameConverter.to(it) },
                qualification = qualification?.firstOrNull()?.let { qualificationCodeConverter.to(it) },
                address = address?.firstOrNull()?.let { addressConverter.to(it) },
                telecom = telecom?.map { contactPointConverter.to(it) } ?: emptyList(),
                identifiers = identifier?.asSequence()?.take(1)?.map { identifierConverter.to(it) }?.toList()
                    ?: emptyList(),
                extension = extension?.map { extensionConverter.to(it) } ?: emptyList(),
                active = objFrom.active?.decoded?.toBoolean() ?: true,
                serverFlag = when (metaInformation) {
                    // Without meta information the flag is Empty. With it, the flag is Synced, and
                    // the revision defaults to "0" when the DTO carries none.
                    null -> ServerFlag.Empty
                    else -> ServerFlag.Synced(
                        created = metaInformation?.created?.toZonedDateTime(),
                        updated = metaInformation?.lastUpdate?.toZonedDateTime(),
                        revision = objFrom.revision ?: "0"
                    )
                }
            )
        }

    /**
     * Convers [Practitioner] to [PractitionerDTO].
     *
     * @param objOf instance of [Practitioner]
     * @return instance of [PractitionerDTO] which holds filled values
     */
    override fun from(objOf: Practitioner): PractitionerDTO =
        with(objOf) {
            // Active is always written, encoded from "true" or "false". Single values are wrapped
            // in one-element lists and stay null when absent. Identifier, telecom and extension
            // are always lists, possibly empty. Id and flag are not passed here.
            PractitionerDTO(
                active = plainStringToBase64Value(objOf.active.toString()),
                metaInformation = meta?.let { metaConverter.from(it) },
                address = address?.let { listOf(addressConverter.from(it)) },
                identifier = identifiers.map { identifierConverter.from(it) },
                name = name?.let { listOf(humanNameConverter.from(it)) },
                qualification = qualification?.let { listOf(qualificationCodeConverter.from(it)) },
                telecom = telecom.map { contactPointConverter.from(it) },
                extension = extension.map {
                    extensionConverter.from(it)
                }
            )
        }
}

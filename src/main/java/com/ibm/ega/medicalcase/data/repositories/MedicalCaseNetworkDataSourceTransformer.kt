/*
 * Converts medical cases between domain items and DTOs for the standard network data source, and
 * encrypts or decrypts them in two layers: each nested entry on its own, then the whole case. On
 * the way out, entries are encrypted first and the outer DTO is encrypted last, with a sort date
 * added to its meta. On the way in, entries are decrypted first and the outer case last, both with
 * the sign factory and certificate service. It also gives Gson the DTO types and updates the
 * server flag after removal or failure.
 */
package com.ibm.ega.medicalcase.data.repositories

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.types.getOrNull
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.medicalcase.converter.MedicalCaseConverter
import com.ibm.ega.medicalcase.models.dto.MedicalCaseDTO
import com.ibm.ega.medicalcase.models.dto.MedicalCaseEntryDTO
import com.ibm.ega.medicalcase.models.item.MedicalCase
import java.lang.reflect.Type

class MedicalCaseNetworkDataSourceTransformer(
    private val converter: MedicalCaseConverter,
    private val encryptionFacade: EncryptionFacade,
    private val dataSignFactory: DataSignFactory = DataSignFactory(),
    private val metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
    private val certificateService: CertificateService
) : StandardNetworkDataSource.NetworkDatasourceTransformer<MedicalCaseDTO, MedicalCase> {
    companion object {
        /**
         * Anonymous TypeToken subclasses keep the generic List<MedicalCaseDTO> type at runtime,
         * which a plain class literal would erase.
         */
        private val dtoType = object : TypeToken<MedicalCaseDTO>() {}
        private val dtoListType = object : TypeToken<List<MedicalCaseDTO>>() {}
    }

    override fun toItem(dto: MedicalCaseDTO): MedicalCase = converter.to(dto)

    override fun toDto(item: MedicalCase): MedicalCaseDTO = converter.from(item)

    override fun encrypt(dto: MedicalCaseDTO, item: MedicalCase, using: EgaKeyPair): Either<EgaError, MedicalCaseDTO> {
        // An entry whose encryption fails is dropped rather than failing the whole case, and a
        // null entry list stays null.
        val entries = dto.medicalCaseEntries?.mapNotNull { entry ->
            encryptMedicalCaseEntryDTO(entry, item.meta, using)
        }
        val encryptedDTO = dto.copy(medicalCaseEntries = entries)
        return encryptionFacade.encrypt(encryptedDTO, encryptedDTO.metaDto, using, metaDTOFactory) { encrypted, metaDTO ->
            encrypted.copy(
                metaInformation = metaDTO.copy(
                    sortDate = (item.meta?.lastUpdate?.toDtoValue()
                        ?: item.meta?.creationDate?.toDtoValue())
                )
            )
        }
    }

    override fun decrypt(dto: MedicalCaseDTO, using: EgaKeyPair): Either<EgaError, MedicalCaseDTO> {
        // Entries that fail to decrypt are dropped, so one bad entry leaves a case with fewer
        // entries instead of an error.
        val entries = dto.medicalCaseEntries?.mapNotNull { entry ->
            encryptionFacade.decrypt(entry, entry.metaInformation, using, dataSignFactory, certificateService).getOrNull()
        }
        val partiallyEncryptedDTO = dto.copy(medicalCaseEntries = entries)
        // The outer case is decrypted only after its entries have been swapped for their decrypted
        // forms.
        return encryptionFacade.decrypt(partiallyEncryptedDTO, partiallyEncryptedDTO.metaInformation, using, dataSignFactory, certificateService)
    }

    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type

    override fun idOf(item: MedicalCase) = item.identifier

    /**
     * Items without a revision id report "0".
     */
    override fun revisionOf(item: MedicalCase) = item.serverFlag.revisionId() ?: "0"

    override fun markAsSuccessfulRemoved(item: MedicalCase): MedicalCase =
        item.copy(serverFlag = item.serverFlag.toDeleted())

    override fun markAsUnsuccessful(item: MedicalCase, exception: NetworkError, action: Action): MedicalCase =
        item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

    /**
     * Returns null on failure. objectAuthor takes the author produced by encryption, while the
     * stored meta author and sort date come from the parent case's meta.
     */
    fun encryptMedicalCaseEntryDTO(entryDTO: MedicalCaseEntryDTO, meta: Meta?, keyPair: EgaKeyPair): MedicalCaseEntryDTO? =
        encryptionFacade.encrypt(entryDTO, entryDTO.metaDto, keyPair, metaDTOFactory) { encrypted, metaDTO ->
            encrypted.copy(
                objectAuthor = metaDTO.securityModel.author,
                metaInformation = metaDTO.copy(
                    sortDate = meta?.sortDate?.toDtoValue(),
                    securityModel = metaDTO.securityModel.copy(author = meta?.author?.author)
                )
            )
        }.getOrNull()
}

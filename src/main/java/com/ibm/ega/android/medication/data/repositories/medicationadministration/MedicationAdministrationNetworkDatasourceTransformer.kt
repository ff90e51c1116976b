/*
 * Adapts medication administration records between the domain item and its DTO for the standard
 * network data source. Conversion in both directions is delegated to the converter, and ids and
 * revisions are read from the item. Sync outcomes are recorded by copying the item with a new
 * server flag. Encryption and decryption go through the encryption facade, and two Gson type
 * tokens describe the single and list payload shapes.
 */
package com.ibm.ega.android.medication.data.repositories.medicationadministration

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.medication.converter.MedicationAdministrationConverter
import com.ibm.ega.android.medication.models.medication.dto.MedicationAdministrationDTO
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration
import com.ibm.ega.encryption.engine.DataSignFactory
import java.lang.reflect.Type
import java.time.ZonedDateTime

class MedicationAdministrationNetworkDatasourceTransformer(
    private val encryptionFacade: EncryptionFacade,
    private val converter: MedicationAdministrationConverter,
    private val dataSignFactory: DataSignFactory,
    private val metaDTOFactory: MetaDTOFactory,
    private val certificateService: CertificateService
) : StandardNetworkDataSource.NetworkDatasourceTransformer<MedicationAdministrationDTO, MedicationAdministration> {
    override fun toItem(dto: MedicationAdministrationDTO): MedicationAdministration =
        converter.to(dto)

    override fun toDto(item: MedicationAdministration): MedicationAdministrationDTO =
        converter.from(item)

    override fun idOf(item: MedicationAdministration): String =
        item.identifier

    /**
     * Items whose server flag has no revision id report "0", so the data source always receives a
     * non-null revision string.
     */
    override fun revisionOf(item: MedicationAdministration): String =
        item.serverFlag.revisionId() ?: "0"

    /**
     * Returns a copy rather than changing the item, so the caller must keep the returned value to
     * see the deleted flag.
     */
    override fun markAsSuccessfulRemoved(item: MedicationAdministration): MedicationAdministration =
        item.copy(serverFlag = item.serverFlag.toDeleted())

    /**
     * The error flag is built from the network error, the action that failed and the item's
     * current server flag, which is also handed to toError.
     */
    override fun markAsUnsuccessful(
        item: MedicationAdministration,
        exception: NetworkError,
        action: Action
    ): MedicationAdministration =
        item.copy(
            serverFlag = item.serverFlag.toError(
                exception,
                action,
                item.serverFlag
            )
        )

    /**
     * Decryption reads the DTO's own metaInformation and uses the data sign factory and
     * certificate service. Failures come back on the EgaError side of Either rather than being
     * thrown.
     */
    override fun decrypt(dto: MedicationAdministrationDTO, using: EgaKeyPair): Either<EgaError, MedicationAdministrationDTO> =
        encryptionFacade.decrypt(
            dto,
            dto.metaInformation,
            using,
            dataSignFactory,
            certificateService
        )

    /**
     * The lambda receives the encrypted DTO and the meta DTO produced through the meta factory. It
     * stamps sortDate with the current time, so each encryption sets sortDate to that moment
     * instead of keeping an earlier value.
     */
    override fun encrypt(
        dto: MedicationAdministrationDTO,
        item: MedicationAdministration,
        using: EgaKeyPair
    ): Either<EgaError, MedicationAdministrationDTO> =
        encryptionFacade.encrypt(
            dto,
            dto.metaDto,
            using,
            metaDTOFactory
        ) { encrypted, metaDTO ->
            encrypted.copy(
                metaInformation = metaDTO.copy(
                    sortDate = ZonedDateTime.now().toDtoValue()
                )
            )
        }

    override fun dtoType(): Type =
        dtoType.type

    override fun dtoListType(): Type =
        dtoListType.type

    companion object {
        /**
         * Anonymous TypeToken subclasses keep their generic argument, so the list type survives
         * erasure and Gson can parse a JSON array into a list of DTOs.
         */
        private val dtoType = object : TypeToken<MedicationAdministrationDTO>() {}
        private val dtoListType = object : TypeToken<List<MedicationAdministrationDTO>>() {}
    }

}

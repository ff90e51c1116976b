/*
 * Adapts medication-for-medication-plan records between domain items and DTOs for the standard
 * network data source, so the data source can sync items with the server. The injected converter
 * maps both directions, while the item's server flag carries its revision and is replaced with a
 * deleted or error state after each network outcome. Before upload, the encryption facade encrypts
 * the DTO and attaches fresh meta data. After download, the facade decrypts the DTO using its meta
 * information, signing factory and certificate service. Gson type tokens supply the reflective DTO
 * and list types used for deserialization.
 */
package com.ibm.ega.android.medication.data.repositories.medicationplan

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
import com.ibm.ega.android.medication.converter.MedicationForMedicationPlanConverter
import com.ibm.ega.android.medication.models.medication.dto.MedicationForMedicationPlanDTO
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.encryption.engine.DataSignFactory
import java.lang.reflect.Type
import java.time.ZonedDateTime

class MedicationForMedicationPlanNetworkDatasourceTransformer(private val encryptionFacade: EncryptionFacade, private val converter: MedicationForMedicationPlanConverter,
                                                                       private val dataSignFactory: DataSignFactory, private val metaDTOFactory: MetaDTOFactory, private val certificateService: CertificateService) :
        StandardNetworkDataSource.NetworkDatasourceTransformer<MedicationForMedicationPlanDTO, MedicationForMedicationPlan> {

    override fun toItem(dto: MedicationForMedicationPlanDTO): MedicationForMedicationPlan {
        return converter.to(dto)
    }

    override fun toDto(item: MedicationForMedicationPlan): MedicationForMedicationPlanDTO {
        return converter.from(item)
    }

    override fun idOf(item: MedicationForMedicationPlan) = item.identifier

    /**
     * An item whose server flag holds no revision id reports "0", so the caller always receives a
     * non-null revision string.
     */
    override fun revisionOf(item: MedicationForMedicationPlan) = item.serverFlag.revisionId() ?: "0"

    override fun markAsSuccessfulRemoved(item: MedicationForMedicationPlan) = item.copy(serverFlag = item.serverFlag.toDeleted())

    /**
     * The error flag receives the failed action and the current flag together, so the item keeps a
     * record of which operation failed.
     */
    override fun markAsUnsuccessful(item: MedicationForMedicationPlan, exception: NetworkError, action: Action) =
            item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

    override fun decrypt(dto: MedicationForMedicationPlanDTO, using: EgaKeyPair): Either<EgaError, MedicationForMedicationPlanDTO> =
            encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)

    /**
     * The facade hands the block the encrypted DTO and a meta DTO it created, and the block's
     * result becomes the encrypt result. That meta DTO, not the incoming dto.metaDto, ends up as
     * metaInformation.
     */
    override fun encrypt(dto: MedicationForMedicationPlanDTO, item: MedicationForMedicationPlan, using: EgaKeyPair): Either<EgaError, MedicationForMedicationPlanDTO> =
            encryptionFacade.encrypt(dto, dto.metaDto, using, metaDTOFactory) { encrypted, metaDTO ->
                // stamp the encrypted DTO's meta data with the current time
                val time = ZonedDateTime.now()
                encrypted.copy(metaInformation = metaDTO.copy(sortDate = time.toDtoValue()))
            }

    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type

    /**
     * Each type token is an anonymous subclass, which keeps the generic argument, for example the
     * element type of List, that a plain class literal would lose to erasure. Both are built once
     * and shared by all instances.
     */
    companion object {
        private val dtoType = object : TypeToken<MedicationForMedicationPlanDTO>() {}
        private val dtoListType = object : TypeToken<List<MedicationForMedicationPlanDTO>>() {}
    }

}

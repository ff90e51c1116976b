/*
 * Adapts hospital claim DTOs for the generic network data source. It supplies the Gson types for
 * parsing single DTOs and lists, decrypts each DTO with a key pair, and converts DTOs into claim
 * items through the converter.
 */
package com.ibm.ega.android.claim.data.repositories.hospital

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.claim.converter.HospitalClaimConverter
import com.ibm.ega.android.claim.models.dto.HospitalClaimDTO
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.encryption.engine.DataSignFactory
import java.lang.reflect.Type

class HospitalClaimNetworkDatasourceTransformer(
    private val encryptionFacade: EncryptionFacade,
    private val dataSignFactory: DataSignFactory,
    private val converter: HospitalClaimConverter,
    private val certificateService: CertificateService
) : StandardNetworkDataSource.NetworkDatasourceTransformer<HospitalClaimDTO, HospitalClaim> {

    /**
     * Anonymous TypeToken subclasses keep the generic argument at runtime, so Gson receives
     * HospitalClaimDTO despite erasure.
     */
    private val dtoType = object : TypeToken<HospitalClaimDTO>() {}
    /**
     * Keeps List<HospitalClaimDTO> as a full parameterized type, so a JSON array is parsed into
     * DTOs rather than untyped maps.
     */
    private val dtoListType = object : TypeToken<List<HospitalClaimDTO>>() {}

    override fun toItem(dto: HospitalClaimDTO): HospitalClaim {
        return converter.to(dto)
    }

    /**
     * Decrypts using the DTO's own metaInformation plus the given key pair, sign factory and
     * certificate service. The result is an Either of error or decrypted DTO.
     */
    override fun decrypt(dto: HospitalClaimDTO, using: EgaKeyPair): Either<EgaError, HospitalClaimDTO> =
        encryptionFacade.decrypt(
            dto,
            dto.metaInformation,
            using,
            dataSignFactory,
            certificateService
        )

    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type
}

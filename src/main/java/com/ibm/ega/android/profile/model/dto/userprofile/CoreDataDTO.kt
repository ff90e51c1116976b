/*
 * Holds encrypted, individually signed name and insurance-number fields plus a security model and
 * metadata, and checks those signatures against one public key. Each non-null signed field is
 * verified, and all failures are gathered into one SignatureCheckException wrapped in an EgaError,
 * so callers see every bad field at once rather than only the first.
 */
package com.ibm.ega.android.profile.model.dto.userprofile

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.types.getOrNull
import com.ibm.ega.android.communication.encryption.SignatureCheckException
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.ega.encryption.engine.DataSignFactory
import java.security.PublicKey

data class CoreDataDTO(
    @Encrypted val family: SignedDataDTO?,
    @Encrypted val given: SignedDataDTO?,
    @Encrypted val prefix: SignedDataDTO?,
    @Encrypted val insuranceNumber: SignedDataDTO?,
    @Encrypted val securityModel: SecurityDTO?,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider {
    fun verifySignatures(dataSignFactory: DataSignFactory, publicKey: PublicKey): Either<EgaError, Unit> =
        listOf(
            family,
            given,
            prefix,
            insuranceNumber
        ).mapNotNull {
            // Null fields are skipped by mapNotNull, so a DTO with all four fields null verifies
            // as Right.
            it?.verifySignature(dataSignFactory, publicKey)
        }.filter { it.isLeft() }.let { failures ->
            if (failures.isEmpty()) {
                Either.Right(Unit)
            } else {
                Either.Left(
                    ErrorType.exception(
                        SignatureCheckException(
                            failures.mapNotNull<Either<EgaError, Unit>, EgaError> { it.swap().getOrNull { } }
                        )
                    )
                )
            }
        }
}

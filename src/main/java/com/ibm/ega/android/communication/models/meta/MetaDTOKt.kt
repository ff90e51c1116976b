/*
 * Checks a stored signature against the encrypted symmetric key bytes, using a given public key.
 */
@file:JvmName("MetaDTOKt")

package com.ibm.ega.android.communication.models.meta

import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.encryption.engine.exceptions.DataSignatureException
import java.security.PublicKey

/**
 * verifySignature catches the DataSignatureException declared here.
 */
@Throws(DataSignatureException::class)
internal fun verify(
    dataSignFactory: DataSignFactory,
    securityModel: SecurityDTO,
    publicKey: PublicKey
) = dataSignFactory.verify(
    securityModel.ownerKey.symKey.byteArray,
    securityModel.signedSymKey.byteArray,
    publicKey
)

/*
 * Sealed set of singleton errors for a sender address missing from the header or the certificate,
 * or differing between them; none passes a cause on to SMimeEncryptorException.
 */
package com.ibm.ega.android.common.errors

sealed class SignatureOwnershipException(message: String, exception: Exception? = null) :
    SMimeEncryptorException(message, exception) {

    object MissingSenderMailAddressInHeaderException :
        SignatureOwnershipException("Sender mail address in header not found.")

    object MissingSenderMailAdressInCertificateException :
        SignatureOwnershipException("Sender mail address in sender certificate not found.")

    object SenderMailAddressMismatch :
        SignatureOwnershipException(
            "The mail address of the header and the one in the certificate mismatch."
        )
}

package com.ibm.ega.android.datatransfer.models

/**
 * [CareProvider] holds the identity and public key of a care provider.
 */
data class CareProvider (
    /** Care Provider ID*/
    val providerId: String,
    /** Care Provider name*/
    val name: String?,
    /** Care Provider hospitalChain*/
    val hospitalChain: String?,
    /** Care Provider publicKey*/
    val publicKey: String
)

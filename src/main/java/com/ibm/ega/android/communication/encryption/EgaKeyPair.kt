/*
 * Groups a private key with its public key as one value.
 */
package com.ibm.ega.android.communication.encryption

import java.security.PrivateKey
import java.security.PublicKey

data class EgaKeyPair(val privateKey: PrivateKey, val publicKey: PublicKey)

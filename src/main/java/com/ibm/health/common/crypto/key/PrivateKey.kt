package com.ibm.health.common.crypto.key

/**
 * The private half of an asymmetric key pair; encoded as PKCS#8.
 */
interface PrivateKey : AsymmetricKey

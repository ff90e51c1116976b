package com.ibm.health.common.crypto.key

/**
 * The public half of an asymmetric key pair; encoded as X.509 SubjectPublicKeyInfo.
 */
interface PublicKey : AsymmetricKey

package com.ibm.health.common.crypto.key

/**
 * A representation of a cryptographic asymmetric algorithm key. An asymmetric key comes in
 * 2 variants; a public key and a private key.
 */
interface AsymmetricKey : Key {

    /**
     * The spec is narrowed so that every asymmetric key reports an asymmetric spec.
     */
    override val spec: AsymmetricKeySpec
}

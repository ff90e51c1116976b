package com.ibm.health.common.crypto.key

/**
 * Allows partial compatibility with built-in [AsymmetricKey] implementations.
 */
interface BuiltInAsymmetricKey : AsymmetricKey {

    /**
     * The spec is narrowed so that built-in keys always expose a built-in asymmetric spec.
     */
    override val spec: BuiltInAsymmetricKeySpec
}

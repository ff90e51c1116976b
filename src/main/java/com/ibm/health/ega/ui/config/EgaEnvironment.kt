package com.ibm.health.ega.ui.config

import com.ibm.ega.android.communication.Environment
import com.ibm.health.common.annotations.KeepFields

/**
 * A complete SDK integration must provide which of the environments to use for a connection of the sdk to the EGA backend.
 *
 * [DEV] or [TEST] is to be used for regular development purposes.
 */
enum class EgaEnvironment(val environment: Environment) :
    KeepFields {

    DEV(Environment.Dev),
    TEST(Environment.Test),
    PREPROD(Environment.PreProd),
    PROD(Environment.Prod);

    companion object {
        fun fromTag(environmentTag: String): EgaEnvironment {
            // Matching ignores case only through uppercasing; an unknown tag makes valueOf throw
            // IllegalArgumentException.
            return valueOf(environmentTag.toUpperCase())
        }
    }

    /**
     * Derived from the wrapped Environment on each read rather than stored.
     */
    val baseDomain: String
        get() = environment.baseUrl()

    val identityProviderUrl: String
        get() = environment.identityProviderUrl()
}

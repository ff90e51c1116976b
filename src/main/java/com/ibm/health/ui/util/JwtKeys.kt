/*
 * Claim names read from token payloads. KVNR is looked up ignoring case.
 */
package com.ibm.health.ui.util

object JwtKeys {
    const val CONTRACT_ID = "contractid"
    const val EMAIL = "email"
    const val KVNR = "kvnr"
    const val REGISTRATION_DATE = "registeredat"
}

package com.ibm.health.common.crypto.pki

import com.ibm.health.common.crypto.cert.X509Certificate

/**
 * Returns a [Set] of all root certificates.
 */
public val Iterable<X509Certificate>.rootCerts: Set<X509Certificate>
    get() = filter { it.isRoot }.toSet()

/*
 * Open security exception, thrown by findByBitLength when a bit length matches no single spec.
 */
package com.ibm.health.common.crypto.key

import java.security.GeneralSecurityException

open class InvalidKeyLengthException(message: String) : GeneralSecurityException(message)

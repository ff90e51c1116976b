package com.ibm.health.common.crypto.key

import java.security.GeneralSecurityException

/** The key spec can't be used for the requested operation. */
open class UnsupportedKeySpec(message: String, cause: Throwable? = null) : GeneralSecurityException(message, cause)

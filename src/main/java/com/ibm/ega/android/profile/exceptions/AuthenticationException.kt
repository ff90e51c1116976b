package com.ibm.ega.android.profile.exceptions

import java.io.IOException

/**
 * Thrown if auth information for upload is not available
 */
class AuthenticationException(message: String) : IOException(message)

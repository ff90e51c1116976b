/*
 * Signals a response whose state value did not match, as a security failure.
 */
package com.ibm.health.common.oidc

import java.security.GeneralSecurityException

class OAuthStateVerificationException(
    message: String = "Response didn't have a matching state value"
) : GeneralSecurityException(message)

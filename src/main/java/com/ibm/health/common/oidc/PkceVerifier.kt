/*
 * Holds a PKCE verifier that defaults to 32 bytes from secureRandom, URL-safe base64 encoded.
 */
package com.ibm.health.common.oidc

import com.ibm.health.common.crypto.random.secureRandom
import com.ibm.health.common.utils.base64.encodeBase64
import com.ibm.health.common.utils.base64.urlsafe

import java.io.Serializable

data class PkceVerifier(val verifier: String = secureRandom.nextBytes(32).encodeBase64(urlsafe)) : Serializable

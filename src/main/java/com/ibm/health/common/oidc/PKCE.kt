/*
 * Derives a PKCE challenge from a verifier by SHA-256 hashing the verifier's UTF-8 bytes, URL-safe
 * base64 encoding the hash and tagging it with method S256.
 */
package com.ibm.health.common.oidc

import com.ibm.health.common.crypto.hash.sha256
import com.ibm.health.common.utils.base64.encodeBase64
import com.ibm.health.common.utils.base64.urlsafe

const val PKCE_METHOD_SHA_256 = "S256"

suspend fun PkceVerifier.toChallengeSha256(): PkceChallenge =
    verifier
        .encodeToByteArray()
        .sha256()
        .encodeBase64(urlsafe)
        .let { challenge -> PkceChallenge(challenge, PKCE_METHOD_SHA_256) }

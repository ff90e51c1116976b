package com.ibm.health.common.utils.base64

import java.util.Base64

/**
 * How bytes are written as Base64: the alphabet and whether `=` padding is added.
 */
class Base64Format(val urlSafe: Boolean, val padding: Boolean)

/** Standard alphabet with padding, all on one line. */
val SingleLine = Base64Format(urlSafe = false, padding = true)

/** URL- and filename-safe alphabet without padding (as used by JWT and PKCE). */
val urlsafe = Base64Format(urlSafe = true, padding = false)

fun ByteArray.encodeBase64(format: Base64Format = SingleLine): String {
    val encoder = if (format.urlSafe) Base64.getUrlEncoder() else Base64.getEncoder()
    return (if (format.padding) encoder else encoder.withoutPadding()).encodeToString(this)
}

/**
 * Decodes both alphabets, with or without padding; line breaks and other whitespace are ignored.
 */
fun String.decodeBase64(): ByteArray {
    val text = filterNot { it.isWhitespace() }.trimEnd('=')
    val decoder = if (text.any { it == '-' || it == '_' }) Base64.getUrlDecoder() else Base64.getDecoder()
    return decoder.decode(text)
}

/*
 * Sorts a Throwable into missing-item, no-connection or unstable-connection cases; each returns
 * the throwable itself or null, so callers can chain with ?.let.
 */
package com.ibm.health.ui.util

import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.NoSuchElementException

fun Throwable.asItemNotFound() =
    this as? NoSuchElementException

fun Throwable.takeIfNoInternetConnection(): Throwable? =
    this.takeIf {
        this is ConnectException || this is UnknownHostException
    }

fun Throwable.takeIfUnstableConnection(): Throwable? =
    this.takeIf {
        // The type and the case-insensitive message must both match; a null message fails the
        // check.
        this is SocketException && message.equals("Connection reset", true) ||
            this is ProtocolException && message.equals("unexpected end of stream", true)
    }

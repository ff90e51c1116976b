package com.ibm.health.ui.util

import android.content.Intent
import android.net.Uri

/** Opens the dialer with [number]. */
fun createDialIntent(number: String): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number.trim()}"))

/** Opens an e-mail app writing to [email]. */
fun createEmailIntent(email: String): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${email.trim()}"))

/** Opens a messaging app writing to [number]. */
fun createSmsIntent(number: String): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${number.trim()}"))

/** Opens [url] in a browser; an address without a scheme is opened as https. */
fun createWebsiteIntent(url: String): Intent {
    val address = url.trim()
    val uri = if (Uri.parse(address).scheme == null) Uri.parse("https://$address") else Uri.parse(address)
    return Intent(Intent.ACTION_VIEW, uri)
}

package com.ibm.health.common.crypto.key

import com.elvitro.reactivestate.isFatal
import java.security.GeneralSecurityException

/**
 * Runs the [block] and wraps any non-fatal exception that isn't a [GeneralSecurityException]
 * into a [UnsupportedKeySpec].
 */
public inline fun <T> KeySpec.withUnsupportedKeySpec(block: () -> T): T = try {
  block()
} catch (e: GeneralSecurityException) {
  // Rethrown first so that security errors are not rewrapped by the Throwable branch below.
  throw e
} catch (e: Throwable) {
  val message = "$this: $e"
  if (e.isFatal()) {
    throw e
  }
  throw UnsupportedKeySpec(message, e)
}

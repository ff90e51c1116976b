package com.ibm.health.common.crypto.key

/**
 * Provider that lets you generate [KeyPair] on-demand.
 */
interface KeyPairProvider {
  /**
   * Suspending, so implementations may generate or fetch key pairs asynchronously.
   */
  suspend fun getKeyPair(): KeyPair
}

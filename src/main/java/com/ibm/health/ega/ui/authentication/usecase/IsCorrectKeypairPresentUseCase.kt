/*
 * Checks whether the keypair stored on this device matches the public key in the user's recovery
 * profile. The device key information is fetched on the injected dispatcher and the profile is
 * fetched afterwards. The device public key is then converted to PKCS#1 form and compared as a
 * string.
 */
package com.ibm.health.ega.ui.authentication.usecase

import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.profile.EgaAuthenticationInteractor
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitSingle

class IsCorrectKeypairPresentUseCase(
  private val authenticationInteractor: EgaAuthenticationInteractor,
  private val userProfileInteractor: EgaUserProfileInteractor,
  private val encryptionKeyFactory: EncryptionKeyFactory,
  private val dispatcher: CoroutineDispatcher = dispatchers.io
) {
  suspend fun execute(): Boolean {
    // Non-fatal failures are treated like missing data; fatal errors are rethrown.
    val localDeviceKeypair = withContext(dispatcher) {
      try {
        authenticationInteractor.getKeyInformation().awaitSingle()
      } catch (e: Throwable) {
        if (e.isFatal()) throw e
        null
      }
    } ?: return false

    // This call runs in the caller's context, not on the dispatcher. A missing or non-fatally
    // failed profile makes the result false.
    val profile = try {
      userProfileInteractor.getProfileForKeyPairRecovery()
    } catch (e: Throwable) {
      if (e.isFatal()) throw e
      null
    } ?: return false

    val localDeviceKeypairPublicPkcs1: String =
      encryptionKeyFactory.getPublicKeyInPKCS1(localDeviceKeypair.publicKey)
    // If the profile has no key pair or no public key, the right side is null and never equals the
    // computed string, so the result is false.
    return localDeviceKeypairPublicPkcs1 == profile.keyPair?.publicKey?.key
  }
}

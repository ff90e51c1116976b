package com.ibm.health.ega.ui.authentication.usecase

import com.ibm.ega.android.profile.EgaAuthenticationInteractor
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.health.ega.ui.authentication.usecase.mapper.LocalUserMapper
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.login.EgaKeyGenerator
import com.ibm.health.ega.ui.login.EgaLoginNavigator

import kotlinx.coroutines.rx2.awaitSingleOrNull

/**
 * A use Case for giving regeneration instructions to user, if he is in invalid state of keypairs.
 * There are 2 possible cases:
 * 1. User Profile doesn't have public key, but device has local recovery key; action - regeneration on local device.
 * 2. User Profile doesn't have public key, local recovery key is not exists on device; action is recreation.
 */
class CheckKeyPairRegenerationRequiredUseCase(
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val egaKeyGenerator: EgaKeyGenerator,
    private val authenticationInteractor: EgaAuthenticationInteractor,
    private val authenticationConfig: AuthenticationConfig,
    private val loginNavigator: EgaLoginNavigator,
    private val localUserMapper: LocalUserMapper
) {

    /**
     * Does nothing when no profile is returned or the profile already holds a public key; only a
     * missing public key triggers an action.
     */
    suspend fun check() {
        val userProfile = userProfileInteractor.getProfileForKeyPairRecovery()

        // The two checks differ only in whether a local recovery key exists, so at most one branch
        // runs. Each check asks for the key information separately.
        when {
            isKeysRegenerationRequired(userProfile) -> {
                egaKeyGenerator.startKeyRegeneration()
            }
            isKeyResetRequired(userProfile) -> {
                // Key generation is started before the save screen opens, and the screen receives
                // the local user as a string.
                egaKeyGenerator.startKeyGeneration(authenticationConfig)
                val localUserJson = localUserMapper.toString(authenticationConfig.egaOAuthClientConfig.localUser)
                loginNavigator.openKeySave(localUserJson)
            }
        }
    }

    // User Profile doesn't have public key, local recovery key is not exists on device; action is recreation.
    private suspend fun isKeyResetRequired(userProfile: UserProfile?): Boolean {
        return userProfile != null
                && userProfile.keyPair?.publicKey?.key == null
                && !hasLocalRecoveryKey()
    }

    // User Profile doesn't have public key, but device has recovery key; action - regeneration on local device.
    private suspend fun isKeysRegenerationRequired(userProfile: UserProfile?): Boolean {
        return userProfile != null
                && userProfile.keyPair?.publicKey?.key == null
                && hasLocalRecoveryKey()
    }

    private suspend fun hasLocalRecoveryKey(): Boolean {
        // An empty result counts as having no local recovery key.
        return authenticationInteractor.getKeyInformation().awaitSingleOrNull() != null
    }

}

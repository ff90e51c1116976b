package com.ibm.health.ega.ui.authentication.requiredactions.key.save

/**
 * Configure the behavior in which
 * [RegistrationKeySavePresenter] is used.
 */
enum class RegistrationKeySaveType {
    /**
     * Mandatory for user to see the key, regardless of migrated or new key
     */
    SAVE_KEY_NEW,

    /**
     * Mandatory for user to see the key, regardless of migrated or new key
     */
    SAVE_KEY_RECOVERED,

    /**
     * Optional passphrase reset if the user discarded it before/during migration
     */
    SAVE_KEY_MIGRATED
}

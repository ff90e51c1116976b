package com.ibm.health.ui.consent

import com.ibm.health.ui.hints.DeactivatableHintOptions

/**
 * Provides the hint options for showing a hint for secure storage consent settings.
 */
interface SecureStorageHintProvider {

    /**
     * A hint option that will describe the store secure storage consent option.
     */
    val secureStorageHint: DeactivatableHintOptions?
}

package com.ibm.health.ega.ui.login

import com.ibm.health.contract.LoginPreparationFlow

/**
 * Interface to implement eGA login preparation.
 */
interface EgaLoginPreparationFlow : LoginPreparationFlow {
    /**
     * Narrows the return type so callers get EgaLoginPreparationInfo without casting.
     */
    override suspend fun prepare(): EgaLoginPreparationInfo
}

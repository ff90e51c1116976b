package com.ibm.health.ega.ui.authentication.usecase

import android.os.Build

/**
 * A use case for checking whether the device model is excluded.
 */
class ExcludedDevicesUseCase {

    /**
     * Both checks ignore case, and the product only has to start with the prefix.
     */
    fun isExcluded() = Build.MANUFACTURER.equals("Samsung", true) &&
            Build.PRODUCT.startsWith("serranolte", true)

}

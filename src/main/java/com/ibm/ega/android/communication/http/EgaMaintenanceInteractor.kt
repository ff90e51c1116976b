package com.ibm.ega.android.communication.http

import io.reactivex.Single

/**
 * Class that provides methods to access eGA Maintenance.
 */
interface EgaMaintenanceInteractor {

    /**
     * Emits whether eGA is currently in maintenance mode.
     */
    fun isInMaintenanceMode(): Single<Boolean>
}

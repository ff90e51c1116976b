/*
 * Forwards the maintenance-mode query unchanged to the network data source, returning its Single
 * as is without extra mapping.
 */
package com.ibm.ega.android.communication.http

import io.reactivex.Single

/**
 * Class implementing the [EgaMaintenanceInteractor] class.
 */
class MaintenanceInteractor(
    private val maintenanceNetworkDataSource: MaintenanceNetworkDataSource
) : EgaMaintenanceInteractor {

    override fun isInMaintenanceMode(): Single<Boolean> = maintenanceNetworkDataSource.isInMaintenanceMode()
}

/*
 * Exposes the Listable operations for AppointmentType by forwarding each call to a
 * ListableDelegate that combines a String-keyed cache with the AppointmentType network source.
 */
package com.ibm.ega.appointment.data.repositories.type

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.appointment.models.item.AppointmentType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for loading/storing the available [AppointmentType] data.
 */
@Singleton
class AppointmentTypeRepository private constructor(
    listableDelegate: Listable<AppointmentType, EgaError>
) : Listable<AppointmentType, EgaError> by listableDelegate {

    /**
     * The injector uses this constructor. The private one only takes the finished delegate, so
     * every instance is built from a cache and this network source.
     */
    @Inject
    constructor(
        cache: Cache<String, AppointmentType>,
        network: AppointmentTypeNetworkDataSource
    ) : this(ListableDelegate(cache, network))
}

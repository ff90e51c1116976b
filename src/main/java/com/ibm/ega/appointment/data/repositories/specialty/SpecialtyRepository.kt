/*
 * Exposes the Listable operations for Specialty by forwarding every call to a ListableDelegate
 * built from a String-keyed cache and the Specialty network source.
 */
package com.ibm.ega.appointment.data.repositories.specialty

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.appointment.models.item.Specialty
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for loading/storing the available [Specialty] data.
 */
@Singleton
class SpecialtyRepository private constructor(listableDelegate: Listable<Specialty, EgaError>) :
    Listable<Specialty, EgaError> by listableDelegate {

    /**
     * The injector calls this constructor, which builds the delegate so that callers never supply
     * one themselves.
     */
    @Inject
    constructor(
        cache: Cache<String, Specialty>,
        network: SpecialtyNetworkDataSource
    ) : this(ListableDelegate(cache, network))
}

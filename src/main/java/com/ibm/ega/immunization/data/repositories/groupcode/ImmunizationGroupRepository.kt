/*
 * Serves group codes as a Listable by handing every Listable call to a ListableDelegate built over
 * the injected cache and network source.
 */
package com.ibm.ega.immunization.data.repositories.groupcode

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationGroupRepository private constructor(listableDelegate: Listable<ImmunizationGroup, EgaError>) :
    Listable<ImmunizationGroup, EgaError> by listableDelegate {

    /**
     * The injected constructor casts the network source to the DataSource type the delegate
     * expects and wraps both sources in a delegate. The private primary constructor takes only the
     * finished delegate.
     */
    @Inject
    constructor(
        cache: Cache<in String, ImmunizationGroup>,
        network: ImmunizationGroupNetworkDataSource
    ) : this(
        listableDelegate = ListableDelegate(
            cache,
            network as DataSource<String, ImmunizationGroup, EgaError>
        )
    )
}

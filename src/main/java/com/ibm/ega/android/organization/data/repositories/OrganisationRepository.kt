/*
 * Organization repository whose caching, network access and sync flagging come from
 * StandardRepository; it adds only how new local items are created.
 */
package com.ibm.ega.android.organization.data.repositories

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.communication.models.items.Organization
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrganisationRepository @Inject constructor(
    network: OrganizationNetworkDataSource,
    cache: Cache<String, Organization>,
    organizationModelTransformer: OrganizationModelTransformer
) : StandardRepository<String, Organization, EgaError>(
    cache,
    network,
    organizationModelTransformer) {

    private var identifierCount = 0

    /**
     * The counter increments when create() is called, not on subscription. Successive calls yield
     * local-0, then local-1, and numbering restarts at 0 in each new instance.
     */
    override fun create(): Single<Organization> = Single.just(identifierCount++).map {
        Organization.create("local-$it")
    }
}

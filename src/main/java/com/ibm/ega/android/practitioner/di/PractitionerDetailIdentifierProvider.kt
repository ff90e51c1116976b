/*
 * Supplies the cache key for a PractitionerDetail, taken directly from its localIdentifier;
 * PractitionerModule binds it as the Function1 used by the detail cache.
 */
package com.ibm.ega.android.practitioner.di

import com.ibm.ega.android.practitioner.models.item.PractitionerDetail
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PractitionerDetailIdentifierProvider @Inject constructor() : Function1<PractitionerDetail, String> {
    override fun invoke(p1: PractitionerDetail): String = p1.localIdentifier
}

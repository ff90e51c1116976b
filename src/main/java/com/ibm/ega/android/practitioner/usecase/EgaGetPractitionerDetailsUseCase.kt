/*
 * Declares a lookup that produces a single PractitionerDetail for a practitioner id through a
 * Single.
 */
package com.ibm.ega.android.practitioner.usecase

import com.ibm.ega.android.practitioner.models.item.PractitionerDetail

import io.reactivex.Single

interface EgaGetPractitionerDetailsUseCase {

    /**
     * Only bsnr and lanr may be null; url, scheme, host and key must be non-null strings.
     */
    fun get(practitionerId: String,
            bsnr: String?,
            lanr: String?,
            url: String,
            scheme: String,
            host: String,
            key: String): Single<PractitionerDetail>
}

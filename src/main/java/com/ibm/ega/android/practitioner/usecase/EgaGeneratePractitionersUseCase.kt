/*
 * Declares a use case whose Single emits one PractitionerInfo list or an error.
 */
package com.ibm.ega.android.practitioner.usecase

import com.ibm.ega.android.practitioner.models.item.PractitionerInfo

import io.reactivex.Single

interface EgaGeneratePractitionersUseCase {
    fun generate(): Single<List<PractitionerInfo>>
}

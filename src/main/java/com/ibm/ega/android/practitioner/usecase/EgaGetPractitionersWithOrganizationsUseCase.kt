/*
 * Declares a use case whose Single emits one list pairing practitioners with organizations.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Practitioner

import io.reactivex.Single

import kotlin.Pair

interface EgaGetPractitionersWithOrganizationsUseCase {
    /**
     * Each side of a pair holds an EgaError or a value independently, and the organization side
     * may also be null.
     */
    fun execute(): Single<List<Pair<Either<EgaError, Practitioner>, Either<EgaError, Organization>?>>>
}

/*
 * Singleton repository whose whole Listable API is delegated through Kotlin class delegation to
 * one ListableDelegate, built from the string-keyed cache and the analytics network source; it
 * adds no members of its own.
 */
package com.ibm.ega.android.claim.data.repositories.analytics

import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AmbulantDiagnosesRepository @Inject constructor(
        cache: Cache<String, AmbulantDiagnosesPerQuarter>,
        network: AmbulantDiagnosesNetworkDataSource
) : Listable<AmbulantDiagnosesPerQuarter, EgaError> by ListableDelegate(cache, network)

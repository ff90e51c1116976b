/*
 * Exposes vaccine codes as a Listable by delegating every member to a ListableDelegate over the
 * injected string-keyed cache and VaccineCodeNetworkDataSource; @Singleton keeps one instance per
 * injector scope.
 */
package com.ibm.ega.immunization.data.repositories.vaccinecodes

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VaccineCodeRepository @Inject constructor(cache: Cache<in String,VaccineCodePlain>, network: VaccineCodeNetworkDataSource): Listable<VaccineCodePlain, EgaError> by ListableDelegate(cache,network)

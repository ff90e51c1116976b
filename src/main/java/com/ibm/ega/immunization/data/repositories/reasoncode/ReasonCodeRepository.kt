/*
 * Exposes reason codes as a Listable by delegating every member to a ListableDelegate built from
 * the injected string-keyed cache and the network source; @Singleton keeps one instance per
 * injector scope.
 */
package com.ibm.ega.immunization.data.repositories.reasoncode

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReasonCodeRepository @Inject constructor(cache: Cache<in String,ReasonCodePlain>, network: ReasonCodeNetworkDataSource): Listable<ReasonCodePlain, EgaError> by ListableDelegate(cache,network)

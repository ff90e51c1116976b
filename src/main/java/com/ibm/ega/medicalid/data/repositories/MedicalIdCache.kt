/*
 * Holds at most one MedicalId in memory; null means none is cached.
 */
package com.ibm.ega.medicalid.data.repositories

import com.ibm.ega.medicalid.models.item.MedicalId

data class MedicalIdCache(internal var medicalId: MedicalId? = null)

/*
 * Data holder for a single food name, which must be non-null.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class FoodInteractorDTO(val foodName: String) : KeepFields

/*
 * Holds a non-null birthday and gender together as one value.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.common.model.Gender
import java.time.LocalDate

data class ActivityDefinitionFilter(val birthday: LocalDate, val gender: Gender)

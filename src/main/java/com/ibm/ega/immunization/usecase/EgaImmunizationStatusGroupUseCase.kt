/*
 * Declares a contract for asynchronously listing grouped immunization status, chosen either by an
 * activity definition filter or by a birth date and gender pair.
 */
package com.ibm.ega.immunization.usecase

import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizationStatus

import io.reactivex.Single

import java.time.LocalDate

interface EgaImmunizationStatusGroupUseCase {
    fun list(filter: ActivityDefinitionFilter): Single<GroupedImmunizationStatus>
    fun list(birthDate: LocalDate, gender: Gender): Single<GroupedImmunizationStatus>
}

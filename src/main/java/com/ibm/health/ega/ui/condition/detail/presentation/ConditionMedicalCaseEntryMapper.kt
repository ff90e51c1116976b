/*
 * Turns a condition resource into a medical-case link typed as a disability object. The title
 * falls back to a localized string when the condition has no code text. The subtitle is the
 * practitioner's first name text, or else the organization's name. Both are found through the
 * asserter reference of the first contained encounter diagnosis.
 */
package com.ibm.health.ega.ui.condition.detail.presentation

import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.condition.ConditionEncounterDiagnosis
import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink

class ConditionMedicalCaseEntryMapper(
    private val resourceProvider: ResourceProvider,
) {

    companion object {
        /**
         * Number of leading characters dropped from an asserter reference before it is compared
         * with contained ids, so a reference "#p1" would match id "p1".
         */
        private const val DROP_LAST = 1
    }

    /**
     * A condition without meta yields null, so it produces no link at all.
     */
    fun toPresentation(condition: ConditionResource): MedicalCaseEntryLink? {
        return condition.meta?.let { meta ->
            MedicalCaseEntryLink(
                objectId = condition.identifier,
                objectType = ObjectType.DISABILITY,
                meta = meta,
                title = condition.code?.text ?: resourceProvider.getString(R.string.ega_sickleave_title),
                subtitle = buildSubtitle(condition)
            )
        }
    }

    private fun buildSubtitle(sickLeave: ConditionResource): String? {
        val practitioner = getPractitioner(sickLeave)
        val organization = getOrganization(sickLeave)
        // A practitioner that is found wins even if its first name text is null, giving a null
        // subtitle without trying the organization.
        return if (practitioner != null) {
            practitioner.name?.firstOrNull()?.text
        } else {
            organization?.name
        }
    }

    private fun getPractitioner(condition: ConditionResource): ContainedPractitioner? {
        // Only the first contained encounter diagnosis is consulted; if there is none, the
        // reference is null.
        val diagnosis = condition.contained.firstOrNull { it is ConditionEncounterDiagnosis } as? ConditionEncounterDiagnosis
        val reference = diagnosis?.condition?.asserter?.reference
        val list = condition.contained.filterIsInstance<ContainedPractitioner>()
        // With no reference or no matching id, this falls back to the first contained
        // practitioner, and returns null only when none is contained.
        return list.firstOrNull { it.id == reference?.drop(
            DROP_LAST
        ) } ?: list.firstOrNull()
    }

    private fun getOrganization(condition: ConditionResource): ContainedOrganization? {
        val diagnosis = condition.contained.firstOrNull { it is ConditionEncounterDiagnosis } as? ConditionEncounterDiagnosis
        val reference = diagnosis?.condition?.asserter?.reference
        val list = condition.contained.filterIsInstance<ContainedOrganization>()
        return list.firstOrNull { it.id == reference?.drop(
            DROP_LAST
        ) } ?: list.firstOrNull()
    }
}

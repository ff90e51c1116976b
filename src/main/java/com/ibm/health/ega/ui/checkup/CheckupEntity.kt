/*
 * Holds a checkup's fields as an immutable StoreEntity, with defaults on every property so a blank
 * entity can be built without arguments. When no activity definition is given, a fixed placeholder
 * definition from the companion object is used. That placeholder is assembled from a shared
 * placeholder concept and a placeholder timing.
 */
package com.ibm.health.ega.ui.checkup

import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.ActivityStatus
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime

/**
 * Representation of a checkup
 */
data class CheckupEntity(

    val identfier: String? = null,

    val localIdentifier: String = "",

    val title: String = "",

    val activityDefinition: ActivityDefinition = EMPTY_DEFINITION,

    val date: LocalDate? = null,

    val time: LocalTime? = null,

    val sponsor: String = "",

    val rhythm: String = "",

    val description: String = "",

    val practitioner: String? = null,

    val note: String? = null,

    val areMandatoryValuesSet: Boolean? = null,

    val checkupState: CheckupState? = CheckupState.CREATE,

    val isEdited: Boolean = false
) : StoreEntity {

    companion object {

        /**
         * Shared placeholder concept, used both as the timing's code and inside the definition's
         * code, so both parts hold the same instance.
         */
        private val CODEABLE_CONCEPT: CodeableConceptItem = CodeableConceptItem(
            listOf(Coding(system = "system", code = "code", version = "version", display = "display")),
            text = "text"
        )

        /**
         * Placeholder repeat rule; its values are passed by position, so each one's meaning
         * follows Repeat's parameter order, with 9:00 and Monday as the only list entries.
         */
        private val TIMING: Timing = Timing(
            Repeat(
                3,
                1.0,
                PeriodUnit.DAY,
                1,
                listOf(LocalTime.of(9, 0)),
                listOf(DayOfWeek.MONDAY)
            ),
            CODEABLE_CONCEPT
        )

        /**
         * Default for activityDefinition; two entities that both keep this default hold the same
         * instance here, which matters because data class equality compares every constructor
         * property.
         */
        val EMPTY_DEFINITION = ActivityDefinition(
            ActivityStatus.ACTIVE,
            "activity-definition-url",
            "activity-definition-title",
            "activity-definition-description",
            emptyList(),
            ActivityDefinitionCode(CODEABLE_CONCEPT),
            TIMING,
            emptyList(),
            emptyList()
        )

    }

}

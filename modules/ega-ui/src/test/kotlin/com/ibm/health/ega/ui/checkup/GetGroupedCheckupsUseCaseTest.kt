package com.ibm.health.ega.ui.checkup

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.procedure.models.item.CheckupExaminationGroup
import com.ibm.ega.android.procedure.models.item.GroupedCheckupExaminations
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupGroupPresentationMapper
import com.ibm.health.ega.ui.checkup.group.usecase.GetGroupedCheckupsUseCase
import com.ibm.health.ega.ui.fake
import io.reactivex.Single
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class GetGroupedCheckupsUseCaseTest {

    private fun procedure(id: String, date: String) = Procedure(
        localIdentifier = id, identifier = id, status = null, subject = null, context = null, definition = emptyList(),
        serverFlag = ServerFlag.Empty, date = ZonedDateTime.parse(date)
    )

    private fun group(title: String, code: String?, vararg examinations: Procedure): CheckupExaminationGroup {
        val concept = fake<CodeableConcept>("getCoding" to { _ -> listOf(Coding(system = null, code = code, display = title)) })
        val definition = ActivityDefinition(null, null, title, null, emptyList(), ActivityDefinitionCode(concept), null, emptyList(), null)
        return fake("getActivityDefinition" to { _ -> definition }, "getExaminations" to { _ -> examinations.toList() })
    }

    @Test
    fun withoutConsentTheGroupMatchingTitleAndCodeIsShownNewestFirst() {
        val older = procedure("older", "2021-05-01T10:00:00Z")
        val newer = procedure("newer", "2023-05-01T10:00:00Z")
        val grouped = fake<GroupedCheckupExaminations>(
            "getRecommendedExaminations" to { _ -> listOf(group("Zahnvorsorge", "other", procedure("x", "2022-01-01T10:00:00Z"))) },
            "getFurtherExaminations" to { _ -> listOf(group("Zahnvorsorge", "z1", older, newer)) },
        )
        val shown = mutableListOf<Any?>()
        val useCase = GetGroupedCheckupsUseCase(
            groupName = "Zahnvorsorge",
            groupCode = "z1",
            checkupExaminationStatusGroupUseCase = fake(),
            userProfileInteractor = fake("refresh" to { _ -> Single.just(emptyList<Any>()) }),
            presentationMapper = CheckupGroupPresentationMapper("Zahnvorsorge"),
            consentInteractor = fake("getConsent" to { _ -> Single.just(ConsentStatus.REVOKED) }),
            getAppointmentsFromProceduresUseCase = fake("get" to { args -> shown += args[0]; Single.just(emptyList<Any>()) }),
            getEncountersFromProceduresUseCase = fake("getEncounterFromProcedure" to { _ -> Single.just(emptyList<Any>()) }),
            checkupExaminationGroupUseCase = fake("list" to { _ -> Single.just(grouped) }),
        )

        assertEquals(emptyList<Any>(), useCase.execute().blockingGet())
        assertEquals(listOf(listOf(newer, older)), shown)
        assertEquals(false, useCase.consentGranted)
    }
}

/*
 * Tests how GetGroupedCheckupsUseCase picks one checkup group and how CheckupGroupPresenter shows
 * it. Without consent, the use case finds the group among the recommended and further examination
 * groups by title and code, then passes its examinations to the appointments use case. With
 * consent and the CheckupStatus feature on, it reads status groups, and every load makes the
 * presenter ask its view to update the stage with the group's due date. Collaborators are
 * interface proxies from fake that answer only the JVM-named methods each test lists.
 */
package com.ibm.health.ega.ui.checkup

import arrow.core.right
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.Insurance
import com.ibm.ega.android.communication.models.items.ToggleConfig
import com.ibm.ega.android.procedure.models.item.CheckupExaminationGroup
import com.ibm.ega.android.procedure.models.item.CheckupExaminationStatusGroup
import com.ibm.ega.android.procedure.models.item.GroupedCheckupStatusExaminations
import com.ibm.ega.android.procedure.models.item.GroupedCheckupExaminations
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.android.profile.model.item.userprofile.DataMigrationState
import com.ibm.ega.android.profile.model.item.userprofile.ExtendedCoreData
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.health.ega.ui.checkup.detail.usecase.DeleteCheckupUseCase
import com.ibm.health.ega.ui.checkup.group.CheckupGroupPresenter
import com.ibm.health.ega.ui.checkup.group.CheckupGroupView
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupGroupPresentationMapper
import com.ibm.health.ega.ui.checkup.group.usecase.GetGroupedCheckupsUseCase
import com.ibm.health.ega.ui.checkup.group.usecase.SaveAsCheckupEntityUseCase
import com.ibm.health.ega.ui.checkup.usecase.DeleteImportedCheckupUseCase
import com.ibm.health.ega.ui.checkup.usecase.DeleteManualCheckupUseCase
import com.ibm.health.ega.ui.common.persistence.RamMasterStore
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.immediateSchedulers
import com.ibm.health.ui.util.toMonthYearDateString
import io.reactivex.Single
import java.time.LocalDate
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetGroupedCheckupsUseCaseTest {

    /**
     * The id fills both identifiers, and the ISO-8601 instant becomes the procedure's date.
     */
    private fun procedure(id: String, date: String) = Procedure(
        localIdentifier = id, identifier = id, status = null, subject = null, context = null, definition = emptyList(),
        serverFlag = ServerFlag.Empty, date = ZonedDateTime.parse(date)
    )

    /**
     * Builds a group whose activity definition carries the title both as its title and as the
     * display of its single coding, with code as that coding's code.
     */
    private fun group(title: String, code: String?, vararg examinations: Procedure): CheckupExaminationGroup {
        val concept = fake<CodeableConcept>("getCoding" to { _ -> listOf(Coding(system = null, code = code, display = title)) })
        val definition = ActivityDefinition(null, null, title, null, emptyList(), ActivityDefinitionCode(concept), null, emptyList(), null)
        return fake("getActivityDefinition" to { _ -> definition }, "getExaminations" to { _ -> examinations.toList() })
    }

    @Test
    fun withoutConsentTheGroupMatchingTitleAndCodeIsShownNewestFirst() {
        val older = procedure("older", "2021-05-01T10:00:00Z")
        val newer = procedure("newer", "2023-05-01T10:00:00Z")
        // Both groups are titled Zahnvorsorge, but only the further one has the code z1, and its
        // examinations are listed oldest first.
        val grouped = fake<GroupedCheckupExaminations>(
            "getRecommendedExaminations" to { _ -> listOf(group("Zahnvorsorge", "other", procedure("x", "2022-01-01T10:00:00Z"))) },
            "getFurtherExaminations" to { _ -> listOf(group("Zahnvorsorge", "z1", older, newer)) },
        )
        val shown = mutableListOf<Any?>()
        // getAppointmentsFromProceduresUseCase records the procedures it is given in shown. The
        // other collaborators answer with empty results or with the consent and groups set above.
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

        // With the appointment and encounter proxies returning empty lists, the use case returns
        // an empty list.
        assertEquals(emptyList<Any>(), useCase.execute().blockingGet())
        // The procedures came in one call, from the z1 group only and sorted newest first.
        // Procedure x from the group coded other is left out.
        assertEquals(listOf(listOf(newer, older)), shown)
        // consentGranted reflects the REVOKED answer of getConsent.
        assertEquals(false, useCase.consentGranted)
    }

    @Test
    fun aReloadShowsTheGroupsCurrentDueDate() {
        // Activates the CheckupStatus feature in the global server config before the use case
        // loads.
        EgaFeatureConfigProvider.useServerConfig(
            ToggleConfig(Insurance.TK, activeFeatures = listOf(EgaFeature.CheckupStatus), pkv = false, dataPoolSubscription = false)
        )
        // The status group's definition has only the title Zahnvorsorge and no code, in line with
        // groupCode = null below.
        val definition = ActivityDefinition(null, null, "Zahnvorsorge", null, emptyList(), null, null, emptyList(), null)
        // Every status list call takes the next date off the front, so the first load sees March
        // 2024 and the second sees September 2025.
        val dueDates = ArrayDeque(listOf(LocalDate.of(2024, 3, 1), LocalDate.of(2025, 9, 1)))
        // Builds a profile with a birth date and gender in its extended core data, which refresh
        // hands over wrapped as a Right.
        val profile = UserProfile(
            coreData = null, extendedCoreData = ExtendedCoreData(LocalDate.of(1980, 1, 1), Gender.FEMALE, null, null, null),
            keyPair = null, intermediateKeyPair = null, cellPhoneNumber = null, registrationDate = ZonedDateTime.now(),
            lastLogin = ZonedDateTime.now(), insurance = null, partnerId = null, terminationReceived = null, endOfContract = null,
            loginPerQuarter = null, dataMigrationState = DataMigrationState.UNKNOWN
        )
        val useCase = GetGroupedCheckupsUseCase(
            groupName = "Zahnvorsorge",
            groupCode = null,
            checkupExaminationStatusGroupUseCase = fake("list" to { _ ->
                val group = CheckupExaminationStatusGroup(definition, emptyList(), ActivityDefinitionStatus.DUE, dueDates.removeFirst())
                Single.just(GroupedCheckupStatusExaminations(listOf(group), emptyList(), emptyList()))
            }),
            userProfileInteractor = fake("refresh" to { _ -> Single.just(listOf(profile.right())) }),
            presentationMapper = CheckupGroupPresentationMapper("Zahnvorsorge"),
            consentInteractor = fake("getConsent" to { _ -> Single.just(ConsentStatus.GRANTED) }),
            getAppointmentsFromProceduresUseCase = fake("get" to { _ -> Single.just(emptyList<Any>()) }),
            getEncountersFromProceduresUseCase = fake("getEncounterFromProcedure" to { _ -> Single.just(emptyList<Any>()) }),
            checkupExaminationGroupUseCase = fake(),
        )
        // The second argument of each updateStageView call is the due-date text shown.
        val shownDueDates = mutableListOf<Any?>()
        val view = fake<CheckupGroupView>("updateStageView" to { args -> shownDueDates += args[1]; Unit })
        // The delete use cases get proxies that answer null for every call, and this test deletes
        // nothing.
        val presenter = CheckupGroupPresenter(
            useCase,
            SaveAsCheckupEntityUseCase(RamMasterStore().getEntityStore()),
            DeleteCheckupUseCase(DeleteImportedCheckupUseCase(fake(), fake(), fake()), DeleteManualCheckupUseCase(fake(), fake(), fake())),
            immediateSchedulers
        )

        // Binding runs the first load, with the first due date.
        presenter.bind(view)
        // The reload that follows a deletion
        presenter.getCheckupList()

        // Both loads reached the view in order, each with the date taken at that load.
        assertEquals(
            listOf(LocalDate.of(2024, 3, 1).toMonthYearDateString(), LocalDate.of(2025, 9, 1).toMonthYearDateString()),
            shownDueDates
        )
    }
}

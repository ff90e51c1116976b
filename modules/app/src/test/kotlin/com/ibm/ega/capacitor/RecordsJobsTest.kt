/*
 * Drives record use cases through the objects the program builds in egaDeps, for a user who signs
 * in freshly before every test. The @Before step calls startEga through the plugin host. It then
 * walks the identity provider's login redirects by hand, answering each required step, exchanges
 * the final code for a token and signs in with an RSA key pair generated here. Most tests call
 * interactors and use cases directly and block on their Rx results. Two tests instead open a
 * screen, tap through it, and then poll an interactor until the upload shows. Tests that create
 * records mostly delete them again and check that the list is empty.
 */
package com.ibm.ega.capacitor

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.core.view.descendants
import com.getcapacitor.JSObject
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.profile.data.repositories.authentication.KeycloakNetworkDatasource
import com.ibm.ega.immunization.models.vaccine.CombinedVaccineCoding
import com.ibm.health.common.http.httpConfig
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.common.model.egaStartPagination
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.procedure.models.item.Category
import com.ibm.health.ega.ui.anamnesis.detail.AnamnesisDetailActivityNav
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.immunization.detail.ImmunizationDetailActivityNav
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntity
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medicalcase.MedicalCaseEntity
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.LocalTime
import java.util.Base64
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs of appointments, immunizations, data requests and medical cases, entered at the use cases as the program
 * builds them (egaDeps after startEga), for a user signed in at the backend stand-in as the login pages do.
 */
@RunWith(RobolectricTestRunner::class)
class RecordsJobsTest {
    private lateinit var host: EgaHost

    @Before
    fun startAndSignIn() {
        host = EgaHost()
        // The configuration goes through host.call, the same entry point used to call the plugin's
        // startEga.
        host.call("startEga", JSObject().put("oAuthClientId", "ega-client").put("keycloakIdentityProviderHint", "tk")
            .put("authCode", "insurant-1").put("environment", "DEV").put("consentURL", "https://consent.example/ega").put("isPKV", false))
        // egaDeps is read right after, so startEga's work gets half a second of quiet first.
        host.settle(quietMillis = 500)
        val environment = egaDeps.egaConfigProvider.config.environment.environment
        // The same pair is deposited in the DEPOSIT_KEYS step and then used to sign in, so both
        // steps must use this one pair.
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // Redirects are not followed, so that each Location header can be read and answered;
        // following them automatically would skip the required steps.
        val client = httpConfig.okHttpClient.newBuilder().followRedirects(false).build()
        // URL-safe Base64 because the encoded keys go into a query string.
        val encoder = Base64.getUrlEncoder()
        var next = environment.identityProviderUrl() + "protocol/openid-connect/auth?client_id=ega-client&redirect_uri=ega://login" +
            "&response_type=code&scope=openid&nonce=1&kc_idp_hint=tk"
        // Each round answers one redirect, until the provider sends the app's login URI with a
        // code.
        while (!next.startsWith("ega://login?code=")) {
            // Every response in the flow must carry a Location header; checkNotNull throws
            // otherwise.
            val location = client.newCall(Request.Builder().url(next).build()).execute().use { checkNotNull(it.header("Location")) }
            // The action_uri parameter, decoded, or empty when the Location has none.
            val actionUri = URLDecoder.decode(location.substringAfter("action_uri=", ""), Charsets.UTF_8)
            // Branches are checked in order. For example, "…/endpoint?state=x" becomes
            // "…/endpoint?state=x&code=records-123" with the current nanoTime, so each run sends a
            // new code. The contract step is accepted, the key step gets both keys, and any other
            // Location is followed as is.
            next = when {
                "/endpoint?state=" in location -> "$location&code=records-${System.nanoTime()}"
                "required_action=CONTRACT_AGREEMENT" in location -> "$actionUri&accepted=true"
                "required_action=DEPOSIT_KEYS" in location -> "$actionUri&publickey=${encoder.encodeToString(keyPair.public.encoded)}" +
                    "&privatekey=${encoder.encodeToString(keyPair.private.encoded)}"
                else -> location
            }
        }
        val token = KeycloakNetworkDatasource(environment.identityProviderUrl(), "ega-client", client, ErrorMessageConverter())
            .exchangeCodeForToken(next.substringAfter("code=").substringBefore("&")).blockingGet()
        egaDeps.communication.sessionInteractor().signIn(token, EgaKeyPair(keyPair.private, keyPair.public))
    }

    /** The vaccine select sheet lists the stand-in's vaccine codes, each read with its combined-vaccine coding. */
    @Test
    fun vaccineCodesAreListedWithTheirCombinedCoding() {
        // Each entry is a result; getOrNull()!! fails the test on any error entry.
        val codes = egaDeps.immunization.vaccineCodeInteractor().list().blockingGet()

        assertTrue(codes.size >= 2)
        // Every code must carry a combined coding in the CombinedVaccineCoding system.
        codes.forEach { assertEquals(CombinedVaccineCoding.SYSTEM, it.getOrNull()!!.combined!!.coding.system) }
    }

    /** An appointment made as the summary makes it is uploaded, listed and deleted. */
    @Test
    fun anAppointmentIsCreatedListedAndDeleted() {
        val appointments = egaDeps.appointment
        // saveOrUpdate below takes no arguments, so the appointment it uploads comes from what is
        // saved into this store here. Index 1 needs at least two specialties.
        appointments.store().save(
            AppointmentEntity.EMPTY.copy(
                speciality = listOf(appointments.specialtyInteractor().list().blockingGet()[1].getOrNull()!!),
                appointmentType = appointments.typeInteractor().list().blockingGet().first().getOrNull()!!,
                date = LocalDate.now().plusDays(3), time = LocalTime.of(9, 30), comment = "Nüchtern",
                participant = listOf(AppointmentEntity.EMPTY_PARTICIPANT)
            )
        ).blockingGet()

        val id = appointments.saveOrUpdateAppointmentUseCase().saveOrUpdate().blockingGet().appointmentId
        // Clearing the cache means the next read cannot be served from local state alone.
        appointments.interactor().clearCache().blockingAwait()
        assertEquals("Nüchtern", appointments.interactor().get(id).blockingGet()!!.comment)

        appointments.deleteAppointmentUseCase().delete(id).blockingGet()
        appointments.interactor().clearCache().blockingAwait()
        // The list must be empty after deletion, so the freshly signed-in user is expected to have
        // no other appointments.
        assertEquals(emptyList<Any>(), appointments.interactor().list().blockingGet())
    }

    /** Medical cases are created, listed and deleted. */
    @Test
    fun medicalCasesAreCreatedListedAndDeleted() {
        val cases = egaDeps.medicalCase.useCase()
        // The saved case is kept for its identifier, needed for the delete below.
        val knee = cases.saveOrUpdate(MedicalCaseEntity(name = "Knie", note = "Meniskus")).blockingGet()
        cases.saveOrUpdate(MedicalCaseEntity(name = "Rücken", note = null)).blockingGet()
        // Compared as sets because the list order is not fixed.
        assertEquals(setOf("Knie", "Rücken"), cases.list().blockingGet().map { it.name }.toSet())

        cases.delete(knee.identifier).blockingGet()
        assertEquals(listOf("Rücken"), cases.list().blockingGet().map { it.name })
    }

    /** The checkup consent is granted and revoked; the recommended checkups are listed with their status. */
    @Test
    fun checkupConsentIsGrantedAndRevokedAndCheckupsListed() {
        val procedure = egaDeps.procedure
        procedure.consentInteractor().grantConsent().blockingAwait()
        // Consent state is checked only through its string form.
        assertTrue(procedure.consentInteractor().getConsent().blockingGet().toString().contains("GRANTED"))
        // A length above 2 rules out an empty list's "[]".
        assertTrue(procedure.checkupExaminationGroupUseCase().list().blockingGet().toString().length > 2)
        // The status list depends on birth date and gender, so both are given.
        assertTrue(procedure.checkupExaminationGroupStatusUseCase().list(LocalDate.of(1980, 5, 4), Gender.FEMALE).blockingGet().toString().length > 2)

        // Revoking must switch the consent's string form to REVOKED.
        procedure.consentInteractor().revokeConsent().blockingAwait()
        assertTrue(procedure.consentInteractor().getConsent().blockingGet().toString().contains("REVOKED"))
    }

    /** The immunization consent is granted; groups and status groups are listed. */
    @Test
    fun immunizationConsentIsGrantedAndStatusGroupsListed() {
        val immunization = egaDeps.immunization
        immunization.consentInteractor().grantConsent().blockingAwait()
        assertTrue(immunization.consentInteractor().getConsent().blockingGet().toString().contains("GRANTED"))
        // A length above 2 again means the string is not just "[]".
        assertTrue(immunization.groupUseCase().list().blockingGet().toString().length > 2)
        assertTrue(immunization.statusGroupUseCase().list(LocalDate.of(1980, 5, 4), Gender.FEMALE).blockingGet().toString().length > 2)
    }

    /** The care providers are listed and one is asked for data; its documents come in among the user's, with their files. */
    @Test
    fun careProvidersAreListedAndAsked() {
        val careProviders = egaDeps.dataTransfer.careProviderUseCase()
        // The list must hold at least two providers, and one is picked by name.
        val providers = careProviders.listCareProvider().blockingGet().getOrNull()!!
        assertTrue(providers.size >= 2)
        // The answer's titles are compared in order.
        val answer = careProviders.post(providers.first { it.name == "Klinikum Nord" }, "A123456789").blockingGet().getOrNull()!!
        assertEquals(listOf("Entlassbrief", "Laborbefund"), answer.map { it.getOrNull()!!.title })

        val documents = egaDeps.document.interactor()
        // single fails if the title is missing or repeated.
        val letter = documents.list().blockingGet().map { it.getOrNull()!! }.single { it.title == "Entlassbrief" }
        val file = documents.documentWithFileContent(letter.identifier).blockingGet().getOrNull()!!.file!!
        // ISO-8859-1 maps each byte to one char, so binary content reads without decoding errors
        // and the header can be compared.
        assertTrue(file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    /** The medical id is saved and read back, with its documents. */
    @Test
    fun theMedicalIdIsSavedAndRead() {
        val medicalId = egaDeps.medicalId.interactor()
        // Only allergies change; the rest of the loaded medical id is saved back as it was.
        medicalId.save(medicalId.load().blockingGet().copy(allergies = "Pollen")).blockingGet()
        assertEquals("Pollen", medicalId.load().blockingGet().allergies)
        // The combined use case must also see the saved value.
        assertTrue(egaDeps.medicalId.medicalIdWithDocumentsUseCase().execute().blockingGet().toString().contains("Pollen"))
    }

    /** On the anamnesis screen the first section's form is opened, a text question answered and saved; then a choice in "Allergien"; both answers are uploaded; an add-item sheet left with nothing typed closes. */
    @Test
    fun anAnamnesisFormIsAnsweredOnItsScreen() {
        host.settle() // the login's landing page is up first
        val app = RuntimeEnvironment.getApplication()
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(AnamnesisDetailActivityNav().build(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // The detail screen gets 1.5 s of quiet to load before the first tap.
        host.settle(quietMillis = 1_500)
        host.tap("Allgemeine Angaben")
        host.tap("ega_anamnesis_question_group_empty_add_button")
        // Every window's view tree is searched, not only the activity's, so fields in a sheet
        // shown in its own window are found too.
        WindowManagerGlobal.getInstance().windowViews.filterIsInstance<ViewGroup>().flatMap { it.descendants.toList() }.filterIsInstance<EditText>()
            .first { it.contentDescription == "Größe (cm)" }.setText("172")
        host.tap("ega_hui_bottom_sheet_action_button")
        // Opens "Allergien", adds an entry, picks "Pollen" and saves, in this order.
        listOf("Allergien", "ega_anamnesis_question_group_empty_add_button", "Pollen", "ega_hui_bottom_sheet_action_button").forEach { host.tap(it) }

        // The last answer's upload may still be on its way when the sheet has closed.
        fun answers() = egaDeps.anamnesis.interactor().getAnamnesis("NONE").blockingGet().answers
        // orEmpty treats a missing answer list as no answers while polling.
        host.waitWhile { answers().orEmpty().none { it.linkId == "4.2.1" } }
        val answers = answers()
        // Each linkId must have exactly one answer holding exactly one value.
        assertEquals("172", answers!!.single { it.linkId == "1.1.1" }.answerValues!!.single().valueString)
        assertEquals("Pollen", answers.single { it.linkId == "4.2.1" }.answerValues!!.single().valueCoding!!.single().display)

        // Leaving the add-item sheet of "Operationen" with nothing typed closes it.
        listOf("Operationen", "ega_anamnesis_question_group_empty_add_button").forEach { host.tap(it) }
        host.settle()
        // "Continue" on screen shows that the sheet is open.
        assertTrue(host.screenText(), "Continue" in host.screenText())
        (host.activities.last() as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        // After the back press the sheet must be gone.
        assertTrue(host.screenText(), "Continue" !in host.screenText())
    }

    /** A checkup recorded as the entry sheet records it (a "Vorsorge" appointment with its procedure) is listed in its group and deleted. */
    @Test
    fun aCheckupIsRecordedListedInItsGroupAndDeleted() {
        val procedure = egaDeps.procedure
        val catalogue = procedure.checkupExaminationGroupUseCase().list().blockingGet()
        // The definition may sit in either list, so both are searched.
        val definition = (catalogue.recommendedExaminations + catalogue.furtherExaminations).map { it.activityDefinition }.first { it.title == "Hautkrebs-Screening" }
        val type = egaDeps.appointment.typeInteractor().list().blockingGet().map { it.getOrNull()!! }.first { it.text == "Vorsorge" }
        // Two days in the past, so the checkup counts as already done.
        val start = ZonedDateTime.now().minusDays(2)
        val procedures = procedure.interactor()
        val appointments = egaDeps.appointment.interactor()
        // The procedure and the appointment are each created and saved first, then copied with
        // their fields and uploaded together.
        procedure.getAddProcedureToAppointmentUseCase().upload(
            procedures.save(procedures.create().blockingGet()).blockingGet().copy(definition = listOf(definition), date = start,
                category = Category(CodeableConceptItem(listOf(Coding("http://hl7.org/fhir/v2/0276", "CHECKUP", "1.0", "A routine check-up")), "Vorsorge"))),
            appointments.save(appointments.create().blockingGet()).blockingGet().copy(appointmentType = type, start = start, comment = "Muttermal", participant = listOf(AppointmentEntity.EMPTY_PARTICIPANT),
                specialty = listOf(egaDeps.appointment.specialtyInteractor().list().blockingGet().first().getOrNull()!!))
        ).blockingGet()

        // The group is found by the definition's title and its first coding's code, which is null
        // when there is none.
        val group = procedure.getGroupedCheckupsUseCase(definition.title!!, definition.code?.coding?.firstOrNull()?.code)
        // Exactly one checkup must be in the group.
        val checkup = group.execute().blockingGet().single()
        assertEquals(start.toLocalDate(), checkup.date)

        procedure.deleteCheckupUseCase().execute(checkup.identifier, checkup.checkupType).blockingGet()
        // Reusing the same group shows the deletion.
        assertEquals(emptyList<Any>(), group.execute().blockingGet())
    }

    /** An immunization saved as the entry sheet saves it falls in its vaccine's group and is listed in the timeline; on its detail screen its batch is edited (the form's date in the field's own format, whatever the locale); it is deleted. */
    @Test
    fun anImmunizationIsSavedGroupedOpenedAndDeleted() {
        val immunization = egaDeps.immunization
        val tetanus = immunization.vaccineCodeInteractor().list().blockingGet().map { it.getOrNull()!! }.first { it.displayText == "Tetanus" }
        // The entry data is saved into the store first, and saveOrUpdate, which takes no
        // arguments, uploads it.
        immunization.immunizationDataStore().save(
            ImmunizationDataEntity(vaccineCode = tetanus.toImmunizationVaccineCode(), dateTime = LocalDateTime.now().minusDays(1), lotNumber = "AB123")
        ).blockingGet()
        val saved = immunization.saveOrUpdateImmunizationUseCase().saveOrUpdate().blockingGet()

        // The group can be in either list, so both are joined.
        val groups = immunization.groupUseCase().list().blockingGet().let { it.recommended + it.further }
        assertEquals(1, groups.single { it.group.groupName == "Tetanus" }.immunizations.size)
        // Only the first emission, the first page of up to 25 items, is checked.
        val timeline = egaDeps.timeline.paginatingTimelineInteractor().connectList(TimelineFilter.ALL, egaStartPagination(25)).blockingFirst().getOrNull()!!.items
        assertTrue(timeline.toString(), timeline.any { it.getOrNull()?.title == "Tetanus" })
        host.settle() // the login's landing page is up first
        val app = RuntimeEnvironment.getApplication()
        // The identifier property is used with the name it has.
        app.startActivity(ImmunizationDetailActivityNav(saved.identfier!!).build(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.settle(quietMillis = 1_500)
        listOf("More button a11y", "Entry edit label").forEach { host.tap(it) }
        // The field is found by its resource entry name, across all windows.
        editText("ega_immunization_charge_field_edit").setText("AB124")
        host.tap("ega_hui_bottom_sheet_action_button")
        // The edited batch must show on screen right after the sheet is saved.
        assertTrue(host.screenText(), "AB124" in host.screenText())
        // The screen shows the edit at once; its upload may still be on its way.
        fun detail() = immunization.interactor().clearCache().andThen(immunization.getImmunizationDetailPresentationUseCase().execute(saved.identfier!!)).blockingFirst()
        // Each poll clears the cache and reads the detail again, so the backend's value is seen.
        host.waitWhile { detail().immunization.lotNumber != "AB124" }
        val detail = detail()
        assertEquals("AB124", detail.immunization.lotNumber)

        immunization.deleteImmunizationUseCase().execute(detail.immunization).blockingGet()
        immunization.interactor().clearCache().blockingAwait()
        // Every immunization must be gone after the delete.
        assertEquals(emptyList<Any>(), immunization.interactor().list().blockingGet())
    }

    /** A practitioner is hidden and unhidden as the list and the hidden-practitioners screen do it (upload with active off, then on). */
    @Test
    fun aPractitionerIsHiddenAndUnhidden() {
        val practitioners = egaDeps.practitioner.interactor()
        // The uploaded practitioner comes back with the identifier used below.
        val weber = practitioners.upload(Practitioner.create("local-weber", name = HumanName(text = "Dr. Jonas Weber"))).blockingGet()
        // refresh must return exactly one practitioner, the one uploaded here.
        fun active() = practitioners.refresh().blockingGet().single().getOrNull()!!.active

        // get yields at most one value; toSingle fails if the practitioner is missing. The copy
        // with active off is then uploaded.
        practitioners.get(weber.identifier).toSingle().flatMap { practitioners.upload(it.copy(active = false)) }.blockingGet()
        assertEquals(false, active())
        practitioners.get(weber.identifier).toSingle().flatMap { practitioners.upload(it.copy(active = true)) }.blockingGet()
        assertEquals(true, active())
    }
    /**
     * Views without an id are skipped because getResourceEntryName cannot resolve View.NO_ID;
     * first throws when no window holds a matching field.
     */
    private fun editText(idName: String): EditText = WindowManagerGlobal.getInstance().windowViews.filterIsInstance<ViewGroup>()
        .flatMap { it.descendants.toList() }.filterIsInstance<EditText>().first { it.id != View.NO_ID && it.resources.getResourceEntryName(it.id) == idName }
}

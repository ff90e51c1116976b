package com.ibm.ega.appointment.data.repositories.appointment

import com.ibm.ega.android.claim.ClaimProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.DataTransferProvider
import com.ibm.ega.android.communication.Environment
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.practitioner.PractitionerProvider
import com.ibm.ega.android.profile.data.repositories.authentication.KeycloakNetworkDatasource
import com.ibm.ega.app.backend.BackendServer
import com.ibm.ega.appointment.AppointmentProvider
import com.ibm.ega.appointment.converter.AppointmentConverter
import com.ibm.ega.appointment.di.AppointmentModule
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentStatus
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.ega.medicalid.MedicalIdProvider
import com.ibm.health.common.http.httpConfig
import java.math.BigDecimal
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.time.ZonedDateTime
import java.util.Base64
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The appointment data source as AppointmentModule joins it (the communication client built from httpConfig, its
 * encryption, https://appointment-backend.<base>/api/appointments) against the backend stand-in, which the setting
 * `ega.backend` points the client at.
 */
@RunWith(RobolectricTestRunner::class)
class AppointmentBackendTest {
    companion object {
        /**
         * Runs when the class is first loaded, before any instance field, so the setting exists
         * when the communication client is created. The port BackendServer.start returns goes into
         * the URL. An ega.backend already set from outside is used as it is.
         */
        init {
            if (System.getProperty("ega.backend") == null) {
                System.setProperty("ega.backend", "http://127.0.0.1:${BackendServer.start(0)}")
            }
        }
    }

    private val environment = Environment.Test
    private val communicationConfiguration = CommunicationProvider.Configuration(environment = environment)
    private val communicationProvider = CommunicationProvider.Factory.get(communicationConfiguration)
    private val configuration = AppointmentProvider.Configuration(communicationConfiguration)
    private val module = AppointmentModule.ProviderModule()
    /**
     * The URL and converter come from the module and the AppointmentProvider factory, so the test
     * covers how they are wired as well as the data source.
     */
    private val dataSource = module.provideAppointmentNetworkDataSource(
        communicationProvider,
        module.provideAppointmentUrl(configuration),
        AppointmentProvider.Factory.get(configuration).provideAppointmentConverter() as AppointmentConverter
    )
    /**
     * One key pair per test instance. It is deposited at sign-in and then handed to the session,
     * so data encrypted for the user can be read with it.
     */
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /** Signs in at the identity provider as [user] (a new one: contract and key deposit), as the login pages do. */
    private fun signIn(user: String) {
        // Redirects are not followed, so each Location header can be inspected and answered step
        // by step.
        val client = httpConfig.okHttpClient.newBuilder().followRedirects(false).build()
        val encoder = Base64.getUrlEncoder()
        var next = environment.identityProviderUrl() + "protocol/openid-connect/auth?client_id=ega&redirect_uri=ega://login" +
            "&response_type=code&scope=openid&nonce=1&kc_idp_hint=insurer"
        // Each round fetches the current URL and reads its Location. A broker endpoint gets the
        // user name appended as its code, and the contract step is accepted. The key deposit step
        // gets both keys as URL-safe Base64, and any other redirect is followed as is.
        while (!next.startsWith("ega://login?code=")) {
            // A response without a Location header fails checkNotNull and ends the test.
            val location = client.newCall(Request.Builder().url(next).build()).execute().use { checkNotNull(it.header("Location")) }
            // action_uri arrives URL-encoded inside the redirect. When it is absent the result is
            // empty, and only the branches that use it would notice.
            val actionUri = URLDecoder.decode(location.substringAfter("action_uri=", ""), Charsets.UTF_8)
            next = when {
                "/endpoint?state=" in location -> "$location&code=$user"
                "required_action=CONTRACT_AGREEMENT" in location -> "$actionUri&accepted=true"
                "required_action=DEPOSIT_KEYS" in location -> "$actionUri&publickey=${encoder.encodeToString(keyPair.public.encoded)}" +
                    "&privatekey=${encoder.encodeToString(keyPair.private.encoded)}"
                else -> location
            }
        }
        // The code is the text after code= up to the next parameter. Exchanging it with the
        // identity provider yields the session token.
        val token = KeycloakNetworkDatasource(environment.identityProviderUrl(), "ega", client, ErrorMessageConverter())
            .exchangeCodeForToken(next.substringAfter("code=").substringBefore("&")).blockingGet()
        // Stores the token and the deposited key pair in the session that the data sources send
        // with.
        communicationProvider.provideSessionInteractor().signIn(token, EgaKeyPair(keyPair.private, keyPair.public))
    }

    /**
     * The specialty coding, zoned start time and non-ASCII comment must all come back unchanged
     * from the server.
     */
    private val appointment = Appointment.create("local-1", AppointmentStatus.Booked).copy(
        specialty = listOf(Specialty(listOf(Coding("urn:specialty", "DERM", display = "Dermatologie")), "Hautarzt")),
        start = ZonedDateTime.parse("2024-03-05T09:30:00+01:00[Europe/Berlin]"),
        comment = "Nüchtern erscheinen"
    )

    @Test
    fun createReadUpdateListAndDeleteComeBackWithWhatWasSent() {
        signIn("round-trip-user")

        val created = dataSource.create(appointment).blockingGet()
        // Synced means the server accepted the item. Otherwise the flag's text becomes the
        // assertion message.
        assertTrue(created.serverFlag.toString(), created.serverFlag is ServerFlag.Synced)
        // Reading by the server identifier must give an item equal to what create returned.
        assertEquals(created, dataSource.get(created.identifier).blockingGet())
        assertEquals(appointment.comment, created.comment)
        assertEquals(appointment.specialty, created.specialty)
        // Compared as instants, so only the moment has to match, not the zone the time came back
        // in.
        assertEquals(appointment.start!!.toInstant(), created.start!!.toInstant())
        // The first stored revision is 1, and the update below raises it to 2.
        assertEquals("1", created.serverFlag.revisionId())

        val updated = dataSource.update(created.copy(comment = "Überweisung mitbringen")).blockingGet()
        assertEquals("Überweisung mitbringen", updated.comment)
        assertEquals("2", updated.serverFlag.revisionId())
        // The list holds exactly the one updated item. getOrNull turns each result into its item,
        // or null for a failure.
        assertEquals(listOf(updated), dataSource.list().blockingGet().map { it.getOrNull() })

        // the repository marks an item pending delete before its data source removes it
        val removed = dataSource.remove(updated.copy(serverFlag = updated.serverFlag.toPendingDelete())).blockingGet()
        // Only the flag's class is compared.
        assertEquals(ServerFlag.Deleted::class, removed.serverFlag::class)
        // After the delete the list is empty, not a list holding a failed entry.
        assertEquals(emptyList<Any>(), dataSource.list().blockingGet())
    }

    @Test
    fun anUpdateWithAStaleRevisionIsRefused() {
        signIn("stale-revision-user")
        val created = dataSource.create(appointment).blockingGet()
        // Raises the server revision to 2 while the created copy still carries revision 1.
        dataSource.update(created.copy(comment = "erste Änderung")).blockingGet()

        // Sends the old revision again. The refusal arrives in the returned item's flag, not as an
        // error from the Single.
        val refused = dataSource.update(created.copy(comment = "zweite Änderung")).blockingGet()

        val error = ((refused.serverFlag as ServerFlag.ServerError).reason as NetworkError.RequestFailedException).error
        assertEquals(412, error.code)
        // The first update stays in place.
        assertEquals("erste Änderung", dataSource.get(created.identifier).blockingGet()!!.comment)
    }

    @Test
    fun aSingleResourceIsReadAsOneObjectAndSavingItAgainReplacesIt() {
        signIn("medical-id-user")
        // Built from the same communication configuration, so it uses the session signed in above.
        val medicalIds = MedicalIdProvider.Factory.get(MedicalIdProvider.Configuration(communicationConfiguration))
            .provideMedicalIdInteractor()
        // Before any save, load gives an item without a name rather than nothing.
        assertNull(medicalIds.load().blockingGet().name)

        // Each save starts from a fresh load, so it carries the latest revision. The second save
        // changes allergies only and must keep the name and blood type.
        medicalIds.save(medicalIds.load().blockingGet().copy(name = "Erika Muster", bloodType = "A+")).blockingGet()
        medicalIds.save(medicalIds.load().blockingGet().copy(allergies = "Pollen")).blockingGet()
        // Clearing the cache makes the next load come from the backend, so the check sees what the
        // server stored.
        medicalIds.clearCache().blockingAwait()

        val loaded = medicalIds.load().blockingGet()
        assertEquals(listOf("Erika Muster", "A+", "Pollen"), listOf(loaded.name, loaded.bloodType, loaded.allergies))
    }

    @Test
    fun aRequestedDataPoolComesInEncryptedForTheUserAndItsSearchFindsTheOneClaim() {
        signIn("data-pool-user")
        val dataTransfer = DataTransferProvider.Factory.get(
            DataTransferProvider.Configuration(communicationConfiguration, RuntimeEnvironment.getApplication(), "ega", "insurer")
        ).provideDataTransferInteractor()
        val claims = ClaimProvider.Factory.get(ClaimProvider.Configuration(communicationConfiguration)).provideAmbulantClaimInteractor()
        val visit = "6c1f4a2e-1d2b-4c3e-9f4a-0a1b2c3d4e01" // the insurer's ambulant visit in backend/insurer/AMBULANT_CLAIM.json
        // The claim is absent before its data pool is requested.
        assertNull(claims.getByAmbulantId(visit).blockingGet())

        // Requesting the ambulant claim pool brings that insurer data into this user's account,
        // and the claim lookup below then reads it.
        dataTransfer.createForDataPools(listOf(DataPool.AmbulantClaim)).blockingGet()

        val claim = claims.getByAmbulantId(visit).blockingGet()!!
        // Compared as BigDecimal, where scale counts: 48.2 would not equal 48.20.
        assertEquals(BigDecimal("48.20"), claim.total!!.value)
        assertEquals("J06.9", claim.diagnosis.single().coding.single().code)
    }

    /** The practitioner list is built from the insurer's visits and prescriptions, one entry per LANR and BSNR or ZANR. */
    @Test
    fun thePractitionerListIsBuiltFromTheImportedVisits() {
        signIn("practitioner-user")
        // Imports the three pools the practitioner list is drawn from: ambulant visits, dental
        // claims and dispensed medication.
        DataTransferProvider.Factory.get(
            DataTransferProvider.Configuration(communicationConfiguration, RuntimeEnvironment.getApplication(), "ega", "insurer")
        ).provideDataTransferInteractor()
            .createForDataPools(listOf(DataPool.AmbulantClaim, DataPool.DentalClaim, DataPool.MedicationDispense)).blockingGet()
        val practitioners = PractitionerProvider.Factory.get(PractitionerProvider.Configuration(communicationConfiguration))

        // Builds the practitioner entries from the imported items.
        practitioners.provideGeneratePractitionersUseCase().generate().blockingGet()

        // the list as the practitioners tab reads it after generating, and again from the backend when it opens next
        val interactor = practitioners.providePractitionerInteractor()
        // First the list as generation left it, then a refresh from the backend, and both must
        // give the same three entries.
        for (listed in listOf(interactor.list().blockingGet(), interactor.refresh().blockingGet())) {
            // Each entry is its name text plus its one identifier. single() fails if a
            // practitioner has more or fewer identifiers, and sorting removes any dependence on
            // order.
            assertEquals(
                listOf("Dr. Anna Schmidt 123456701", "Dr. Jonas Weber 234567810", "Dr. Lea Becker 304512"),
                listed.map { it.getOrNull()!!.let { practitioner -> "${practitioner.name?.text} ${practitioner.identifiers.single().value}" } }.sorted()
            )
        }
        // generating again (the user taps generate once more) keeps every practitioner
        practitioners.provideGeneratePractitionersUseCase().generate().blockingGet()
        // Generating a second time must neither duplicate nor drop entries, so there are still
        // three.
        assertEquals(3, interactor.refresh().blockingGet().size)
    }
}

/*
 * Wires the timeline feature's object graph from a single Configuration. At its centre is a
 * paginating timeline interactor, backed by a repository and a network data source, with update,
 * delete and condition-filtered use cases built on that same interactor. Each shared piece is held
 * in a lazy property, so nothing is built or connected until an accessor first needs it, and that
 * instance is then reused for the life of this provider. The update and delete use cases also get
 * maps keyed by domain model class that pair each type with an interactor from its own feature
 * provider and with a converter into a timeline item. On the network side, a map keyed by DTO
 * class gives TimelineMapper one converter per timeline DTO subtype.
 */
package com.ibm.ega.android.timeline

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.JsonAble
import com.ibm.ega.android.communication.models.mapper.Base64ValueAdapter
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.converter.TimelineAppointmentConverter
import com.ibm.ega.android.timeline.converter.TimelineAppointmentDTOConverter
import com.ibm.ega.android.timeline.converter.TimelineDentalDTOConverter
import com.ibm.ega.android.timeline.converter.TimelineDocumentConverter
import com.ibm.ega.android.timeline.converter.TimelineDocumentDTOConverter
import com.ibm.ega.android.timeline.converter.TimelineEncounterDTOConverter
import com.ibm.ega.android.timeline.converter.TimelineHospitalEncounterDTOConverter
import com.ibm.ega.android.timeline.converter.TimelineImmunizationConverter
import com.ibm.ega.android.timeline.converter.TimelineImmunizationDTOConverter
import com.ibm.ega.android.timeline.converter.TimelineMedicationConverter
import com.ibm.ega.android.timeline.converter.TimelineMedicationDTOConverter
import com.ibm.ega.android.timeline.data.repositories.PaginatingTimelineNetworkDataSource
import com.ibm.ega.android.timeline.data.repositories.PaginatingTimelineRepository
import com.ibm.ega.android.timeline.data.repositories.TimelineMapper
import com.ibm.ega.android.timeline.interactor.PaginatingTimelineInteractor
import com.ibm.ega.android.timeline.models.dto.TimelineAppointmentDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDentalEncounterDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDocumentDTO
import com.ibm.ega.android.timeline.models.dto.TimelineEncounterDTO
import com.ibm.ega.android.timeline.models.dto.TimelineHospitalEncounterDTO
import com.ibm.ega.android.timeline.models.dto.TimelineImmunizationDTO
import com.ibm.ega.android.timeline.models.dto.TimelineMedicationDispenseDTO
import com.ibm.ega.android.timeline.models.item.AppointmentTimelineItem
import com.ibm.ega.android.timeline.models.item.DocumentTimelineItem
import com.ibm.ega.android.timeline.models.item.ImmunizationTimelineItem
import com.ibm.ega.android.timeline.models.item.MedicationTimelineItem
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.android.timeline.usecase.ConditionFilteredTimelineUsecase
import com.ibm.ega.android.timeline.usecase.DeleteTimelineItemUseCase
import com.ibm.ega.android.timeline.usecase.UpdateTimelineUseCase
import com.ibm.ega.appointment.AppointmentProvider
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.document.DocumentProvider
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.ImmunizationProvider
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.notification.NotificationProvider
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import com.ibm.health.common.gson.defaultGsonBuilder

import kotlin.reflect.KClass

/**
 * Dependency provider for access on Timeline service.
 */
class TimelineProvider private constructor(private val configuration: Configuration) : DependencyProvider {

    /**
     * Built on first access, and only then are the repository, the network data source and the
     * session connection beneath it created. Kotlin's default lazy is synchronized, so concurrent
     * first calls build one instance; if construction throws, the next access tries again. The
     * update, delete and condition-filtered use cases all capture this same instance.
     */
    private val timelineInteractor by lazy {
        PaginatingTimelineInteractor(providePaginatingTimelineRepository())
    }

    /**
     * Each feature interactor comes from its own provider's factory, configured with this
     * provider's communication configuration. Holding it lazily means the update and delete use
     * cases share one instance through provideEgaInteractorMap.
     */
    private val immunizationInteractor by lazy {
        provideImmunizationInteractor()
    }

    private val appointmentInteractor by lazy {
        provideAppointmentInteractor()
    }

    private val documentInteractor by lazy {
        provideDocumentInteractor()
    }

    private val medicationInteractor by lazy {
        provideMedicationInteractor()
    }

    /**
     * Kept lazy so the public accessor returns the same use case on every call. Building it also
     * forces timelineInteractor and all four feature interactors to be built.
     */
    private val updateTimelineUseCase by lazy {
        provideUpdateTimelineUseCase()
    }

    /**
     * Building this also fetches both notification use cases, so NotificationProvider is first
     * used when this property is first read.
     */
    private val deleteTimelineItemUseCase by lazy {
        provideTimelineDeleteItemUseCase()
    }

    private val conditionFilteredTimelineUsecase by lazy {
        provideConditionFilteredTimelineUsecase()
    }

    /**
     * The four timeline converters are shared between the public converter accessors and
     * provideTimelineConverterMap, so outside callers and the use cases work with the same
     * converter objects.
     */
    private val timelineAppointmentConverter by lazy {
        TimelineAppointmentConverter()
    }

    private val timelineDocumentConverter by lazy {
        TimelineDocumentConverter()
    }

    private val timelineMedicationConverter by lazy {
        TimelineMedicationConverter()
    }

    private val timelineImmunizationConverter by lazy {
        TimelineImmunizationConverter()
    }

    /**
     * Exposes the lazily built interactor under its generic interface. The first call triggers all
     * the network wiring, including connecting the session.
     */
    fun providePaginatingTimelineInteractor():
            PaginatingInteractor<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>> {
        return timelineInteractor
    }

    fun provideTimelineUpdateUseCase(): EgaUpdateTimelineUseCase {
        return updateTimelineUseCase
    }

    fun provideDeleteTimelineItemUseCase(): EgaDeleteTimelineItemUseCase {
        return deleteTimelineItemUseCase
    }

    fun provideConditionFilteredUsecase(): EgaConditionFilteredTimelineUsecase {
        return conditionFilteredTimelineUsecase
    }

    /**
     * Returns the shared converter from Appointment to AppointmentTimelineItem. The same object is
     * registered under Appointment::class for the update and delete use cases.
     */
    fun provideTimelineAppointmentConverter(): ModelConverter<Appointment, AppointmentTimelineItem> =
            timelineAppointmentConverter

    fun provideTimelineDocumentConverter(): ModelConverter<Document, DocumentTimelineItem> =
            timelineDocumentConverter

    fun provideTimelineMedicationConverter(): ModelConverter<MedicationItem, MedicationTimelineItem> =
            timelineMedicationConverter

    fun provideTimelineImmunizationConverter(): ModelConverter<Immunization, ImmunizationTimelineItem> =
            timelineImmunizationConverter

    // --- private part ---

    private fun providePaginatingTimelineRepository(): PaginatingTimelineRepository {
        // The chain runs interactor, then repository, then network data source. This method runs
        // only from the timelineInteractor initializer.
        return PaginatingTimelineRepository(providePaginatingTimelineNetworkDataSource())
    }

    private fun providePaginatingTimelineNetworkDataSource(): PaginatingTimelineNetworkDataSource {
        // One provider lookup supplies the HTTP client, the session, the encryption facade, the
        // error converter and the mapper's certificate service.
        val communicationProvider = provideCommunicationProvider()
        // connect() runs while these arguments are evaluated, so the session is connected when the
        // data source is built, not when a page is requested. The filter factory always yields an
        // empty list.
        return PaginatingTimelineNetworkDataSource(
            httpClient = communicationProvider.provideOkHttpClient(),
            baseUrl = provideTimelineUrl(),
            session = communicationProvider.provideSessionInteractor().connect(),
            mapper = provideTimelineMapper(),
            filterFactory = { emptyList() },
            encryptionFacade = communicationProvider.provideEncryptionFascade(),
            gson = provideTimelineGson(),
            errorMessageConverter = communicationProvider.provideErrorMessageConverter()
        )
    }

    /**
     * The mapper gets the plain mapper Gson rather than the one with the JsonAble deserializer. It
     * also gets the DTO converter map and the communication provider's certificate service.
     */
    private fun provideTimelineMapper(): TimelineMapper {
        return TimelineMapper(
            gson = provideTimelineMapperGson(),
            converters = provideTimelineDTOConverterMap(),
            certificateService = provideCommunicationProvider().provideCertificateService()
        )
    }

    /**
     * Pairs each timeline DTO subtype with the converter that builds its TimelineItem, and a DTO
     * class not listed has no entry here. Every converter gets the meta converter, and the
     * appointment converter also gets a new ReferenceConverter. The appointment and document
     * converters need the concrete CodeableConceptConverter, so the provider's result is cast; the
     * cast throws ClassCastException if another implementation is returned.
     */
    private fun provideTimelineDTOConverterMap():
            Map<KClass<out TimelineDTO>, ModelConverter<out TimelineDTO, out TimelineItem>> {
        val communicationProvider = provideCommunicationProvider()
        return mapOf(
            TimelineAppointmentDTO::class to TimelineAppointmentDTOConverter(
                codeableConceptConverter = communicationProvider.provideCodeableConceptConverter() as CodeableConceptConverter,
                metaConverter = communicationProvider.provideMetaConverter(),
                referenceConverter = ReferenceConverter()
            ),
            TimelineDentalEncounterDTO::class to TimelineDentalDTOConverter(
                metaConverter = communicationProvider.provideMetaConverter()
            ),
            TimelineDocumentDTO::class to TimelineDocumentDTOConverter(
                codeableConceptConverter = communicationProvider.provideCodeableConceptConverter() as CodeableConceptConverter,
                metaConverter = communicationProvider.provideMetaConverter()
            ),
            TimelineEncounterDTO::class to TimelineEncounterDTOConverter(
                metaConverter = communicationProvider.provideMetaConverter()
            ),
            TimelineHospitalEncounterDTO::class to TimelineHospitalEncounterDTOConverter(
                metaConverter = communicationProvider.provideMetaConverter()
            ),
            TimelineImmunizationDTO::class to TimelineImmunizationDTOConverter(
                metaConverter = communicationProvider.provideMetaConverter()
            ),
            TimelineMedicationDispenseDTO::class to TimelineMedicationDTOConverter(
                metaConverter = communicationProvider.provideMetaConverter()
            )
        )
    }

    /**
     * Used by the network data source. It starts from a new default builder, which already carries
     * the Base64Value adapter, and adds the JsonAble deserializer so JsonAble-typed values can be
     * read.
     */
    private fun provideTimelineGson(): Gson =
        provideDefaultGsonBuilder()
            .registerTypeAdapter(JsonAble::class.java, JsonAble.deserializer)
            .create()

    /**
     * Reading timelineInteractor and then the interactor map forces those lazy properties to be
     * built, in that order, if they are not already.
     */
    private fun provideUpdateTimelineUseCase(): UpdateTimelineUseCase {
        return UpdateTimelineUseCase(
            timelineInteractor = timelineInteractor,
            interactors = provideEgaInteractorMap(),
            converters = provideTimelineConverterMap()
        )
    }

    /**
     * Calls provideEgaInteractorMap and provideTimelineConverterMap again. Because the map values
     * are lazy properties, these new maps hold the same instances the update use case received.
     */
    private fun provideTimelineDeleteItemUseCase(): DeleteTimelineItemUseCase = DeleteTimelineItemUseCase(
        timelineInteractor = timelineInteractor,
        interactors = provideEgaInteractorMap(),
        converter = provideTimelineConverterMap(),
        immunizationNotificationUseCase = provideImmunizationNotificationUseCase(),
        checkupNotificationUseCase = provideCheckupNotificationUseCase()
    )

    /**
     * Not cached here: each call builds a NotificationProvider.Configuration from this provider's
     * fields and asks the factory. It runs once per provider because only the lazy delete use case
     * calls it.
     */
    private fun provideCheckupNotificationUseCase(): EgaCheckupNotificationUseCase =
        NotificationProvider.Factory.get(
            NotificationProvider.Configuration(
                communicationConfiguration = configuration.communicationConfiguration,
                context = configuration.context,
                oAuthClientId = configuration.oAuthClientId,
                identityProviderTag = configuration.identityProviderTag
            )
        ).provideCheckupNotificationUseCase()

    /**
     * Maps the configuration fields the same way as the checkup variant. Each of the two methods
     * builds its own Configuration object before the factory lookup.
     */
    private fun provideImmunizationNotificationUseCase(): EgaImmunizationNotificationUseCase =
        NotificationProvider.Factory.get(
            NotificationProvider.Configuration(
                communicationConfiguration = configuration.communicationConfiguration,
                context = configuration.context,
                oAuthClientId = configuration.oAuthClientId,
                identityProviderTag = configuration.identityProviderTag
            )
        ).provideImmunizationNotificationUseCase()

    /**
     * Needs only the shared paginating interactor, so building it creates no feature interactors
     * or converters.
     */
    private fun provideConditionFilteredTimelineUsecase(): ConditionFilteredTimelineUsecase {
        return ConditionFilteredTimelineUsecase(
            paginatedTimelineInteractor = timelineInteractor
        )
    }

    /**
     * Keys are domain model classes and the value type is erased to *, so pairing each key with
     * the matching interactor rests on these four entries. Reading this map forces all four lazy
     * feature interactors to be built.
     */
    private fun provideEgaInteractorMap(): Map<KClass<*>, Interactor<String, *, EgaError>> {
        return mapOf(
            Appointment::class to appointmentInteractor,
            Document::class to documentInteractor,
            Immunization::class to immunizationInteractor,
            MedicationItem::class to medicationInteractor
        )
    }

    /**
     * Uses the same four keys as provideEgaInteractorMap, so each model class has both an
     * interactor and a converter into a TimelineItem.
     */
    private fun provideTimelineConverterMap(): Map<KClass<*>, ModelConverter<*, out TimelineItem>> {
        return mapOf(
                Appointment::class to timelineAppointmentConverter,
                Document::class to timelineDocumentConverter,
                Immunization::class to timelineImmunizationConverter,
                MedicationItem::class to timelineMedicationConverter
        )
    }

    /**
     * The appointment, immunization and medication providers are configured with only the
     * communication configuration. The document provider also needs the context, the OAuth client
     * id and the identity provider tag.
     */
    private fun provideAppointmentInteractor(): EgaAppointmentInteractor = AppointmentProvider.Factory.get(AppointmentProvider.Configuration(configuration.communicationConfiguration)).provideAppointmentInteractor()

    private fun provideImmunizationInteractor(): EgaImmunizationInteractor = ImmunizationProvider.Factory.get(ImmunizationProvider.Configuration(configuration.communicationConfiguration)).provideImmunizationInteractor()

    private fun provideMedicationInteractor(): Interactor<String, MedicationItem, EgaError> = MedicationProvider.Factory.get(MedicationProvider.Configuration(configuration.communicationConfiguration)).provideMedicationInteractor()

    private fun provideDocumentInteractor(): EgaDocumentInteractor = DocumentProvider.Factory.get(DocumentProvider.Configuration(
            communicationConfiguration = configuration.communicationConfiguration,
            context = configuration.context,
            oAuthClientId = configuration.oAuthClientId,
            identityProviderTag = configuration.identityProviderTag
        )).provideDocumentInteractor()

    /**
     * Plain Gson for TimelineMapper: it has the Base64Value adapter but no JsonAble deserializer.
     */
    private fun provideTimelineMapperGson(): Gson = provideDefaultGsonBuilder().create()

    /**
     * Returns a new builder on every call, so the deserializer that provideTimelineGson adds does
     * not leak into the mapper Gson.
     */
    private fun provideDefaultGsonBuilder(): GsonBuilder =
        GsonBuilder().apply {
            // Applies the shared library defaults first, before the Base64Value adapter is added.
            defaultGsonBuilder(this, false)
            registerTypeAdapter(Base64Value::class.java, Base64ValueAdapter())
        }

    private fun provideTimelineUrl(): String {
        // The host is the environment's base URL with the "timeline-backend." label in front, and
        // the path is "/api/" with a trailing slash, so switching environment changes only the
        // host suffix.
        return "https://timeline-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
    }

    private fun provideCommunicationProvider(): CommunicationProvider {
        // Looked up through the factory on every call with the same communication configuration.
        // Whether the factory reuses an instance is up to CommunicationProvider.
        return CommunicationProvider.Factory.get(configuration.communicationConfiguration)
    }

    /**
     * Specifies needed configurations.
     */
    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration,
        val context: Context,
        val oAuthClientId: String,
        val identityProviderTag: String
    )

    /**
     * The constructor is private, so create here is the only call that builds a TimelineProvider.
     * It returns a new provider holding the given configuration, with none of its lazy graph built
     * yet.
     */
    object Factory : DependencyProvider.Factory<Configuration, TimelineProvider>() {
        override fun create(configuration: Configuration): TimelineProvider = TimelineProvider(configuration)
    }
}

/*
 * Wraps timeline items and non-item list rows (headers, teasers, empty, error and stage states) in
 * one sealed hierarchy so a list can render them uniformly. The companion factories pick the
 * subclass from an item's type and authorship, and each derived property or method then branches
 * on the subclass to produce titles, texts, sort dates, icons, divider resources, author status
 * and data pools. Date-based decisions read sortDate and compare it with the mutable
 * localTimeProvider, so replacing that supplier changes every position-in-time result. identify()
 * keys rows by item identifier, falling back to class-based keys for headers.
 */
package com.ibm.health.ega.ui.timeline.model

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.condition.ConditionEncounterDiagnosis
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.timeline.models.item.AppointmentTimelineItem
import com.ibm.ega.android.timeline.models.item.DocumentTimelineItem
import com.ibm.ega.android.timeline.models.item.HospitalEncounterTimelineItem
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.android.timeline.models.item.TimelineType
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.util.isOwnEntry
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.time
import com.ibm.health.ui.util.toTimeMillis
import com.ibm.health.ui.util.toZoneDateTime
import com.ibm.health.ui.util.toZonedDateTime
import java.time.LocalDate
import java.time.ZonedDateTime
import com.ibm.health.ui.R as HuiR
import com.ibm.ibmhealth_ui_common.R as HuiCommonR

/**
 * isClickable is fixed per subclass through the constructor; rows built around an item or a
 * sick-leave condition pass true, the stage view also passes true, and all other rows pass false.
 */
@Suppress("MagicNumber")
sealed class TimelinePresentation(val isClickable: Boolean = false) : Identifiable {
    /**
     * Result of getPositionInTime; UNKNOWN is returned whenever a row has no sortDate.
     */
    enum class TimeLinePositionInTime {
        PAST, PRESENT, FUTURE, UNKNOWN
    }

    /**
     * Derived by authorStatus from the wrapped item's author; IMPORTED groups every non-user
     * author listed there, and UNKNOWN covers rows without an item.
     */
    enum class AuthorStatus {
        USER,
        IMPORTED,
        UNKNOWN
    }

    /**
     * Declared in the sealed parent's body rather than in a constructor, so it is not part of any
     * data subclass's equals, hashCode or copy.
     */
    var highlighted: Boolean = false

    /**
     * Supplies "today" for getPositionInTime and thus for both divider choices. Like highlighted,
     * it is outside data-class equality.
     */
    var localTimeProvider: () -> LocalDate = { LocalDate.now() }

    /**
     * The only row whose id is the constant "NONE"; stageViewProgress and stageViewLastModified
     * read its fields.
     */
    data class StageViewPresentation(val progress: Float, val lastModified: ZonedDateTime?) :
        TimelinePresentation(true)

    /**
     * stageViewPresentation is a var, so a stage view can be attached to an existing header
     * without rebuilding it.
     */
    data class HuiHeaderPresentation(
        val filter: TimelineFilter,
        var stageViewPresentation: StageViewPresentation? = null
    ) : TimelinePresentation(false)

    /**
     * A singleton with no item, so identify() falls through to super.identify().
     */
    object PaginationStatusPresentation : TimelinePresentation(false)
    /**
     * Built by defaultStartTeaser; onAction receives the clicked view.
     */
    data class StartTeaserPresentation(
        @StringRes val textRes: Int,
        @StringRes val btnTextRes: Int,
        @DrawableRes val btnIconRes: Int = 0,
        val onAction: (View) -> Unit
    ) : TimelinePresentation(false)

    /**
     * filter overrides titleRes/textRes for MEDICATION, DOCUMENT and APPOINTMENT in getTitle,
     * getText and iconType; any other filter, or null, uses the given resources.
     */
    data class EmptyPresentation(
        @StringRes val titleRes: Int,
        @StringRes val textRes: Int,
        var filter: TimelineFilter?,
    ) : TimelinePresentation(false)

    /**
     * from() always creates this with isActiveMedication = false.
     */
    data class MedicationPresentation(val item: TimelineItem, val isActiveMedication: Boolean) :
        TimelinePresentation(true)

    /**
     * Chosen for medication items that are not own entries; dataPoolClaim maps it to
     * MedicationDispense.
     */
    data class ImportedMedicationPresentation(val item: TimelineItem) :
        TimelinePresentation(true)

    /**
     * Own immunization entries; dataPoolClaim throws for this row.
     */
    data class ImmunizationPresentation(val item: TimelineItem) : TimelinePresentation(true)

    /**
     * Imported immunizations; dataPoolClaim maps them to AmbulantClaim, not to an immunization
     * pool.
     */
    data class ImportedImmunizationPresentation(val item: TimelineItem) : TimelinePresentation(true)

    /**
     * Used for appointment items whose indication is empty; a non-empty indication yields
     * PreventionPresentation instead.
     */
    data class AppointmentPresentation(val item: TimelineItem) : TimelinePresentation(true)

    /**
     * Gets the checkup icon and, like appointments, shows the formatted time as titleInfo.
     */
    data class PreventionPresentation(val item: TimelineItem) : TimelinePresentation(true)

    /**
     * getText always returns "" for documents; titleInfo shows the upper-cased file extension
     * instead.
     */
    data class DocumentPresentation(val item: TimelineItem) : TimelinePresentation(true)

    /**
     * getTitle substitutes the doctor label when the item title is blank.
     */
    data class EncounterPresentation(
        val item: TimelineItem
    ) : TimelinePresentation(true)

    /**
     * Holds the concrete hospital item so admissionDate and dischargeDate are reachable; those
     * strings are parsed with toZonedDateTime for sorting, day of month and titleInfo.
     */
    data class HospitalEncounterPresentation(
        val item: HospitalEncounterTimelineItem
    ) : TimelinePresentation(true)

    /**
     * Shares the appointment icon and maps to the DentalClaim pool.
     */
    data class DentalEncounterPresentation(
        val item: TimelineItem
    ) : TimelinePresentation(true)

    /**
     * Mixed into ConditionStartDate and ConditionEndDate; sortDate uses timelineDate and id uses
     * the sick leave's identifier, so both rows of one sick leave share an id.
     */
    interface ConditionPresentation {
        val date: ZonedDateTime?
        val titleRes: Int
        val description: String?
        val item: ConditionSickLeave
        /**
         * Neither ConditionStartDate nor ConditionEndDate overrides this, so open-ended dates are
         * always resolved against the current date.
         */
        val localDateProvider: () -> LocalDate
            get() = { LocalDate.now() }

        // open-ended dates (year 9999) are placed at today, but never before the onset start
        val timelineDate: ZonedDateTime?
            get() = if (date != null && date!!.year >= 9999) {
                // When the onset start lies after today, the start is returned instead, so an
                // open-ended row never sorts ahead of its own beginning.
                val localDate = localDateProvider().toZoneDateTime()
                if (localDate < item.onsetPeriod?.start) {
                    item.onsetPeriod?.start
                } else {
                    localDate
                }
            } else {
                date
            }
    }

    /**
     * description is the display of the first coding of the first evidence resource, and it is
     * null unless that resource is a ConditionEncounterDiagnosis.
     */
    data class ConditionStartDate(
        override val item: ConditionSickLeave,
        override val titleRes: Int = R.string.ega_sickleave_start_label,
        override val description: String? = (item.evidenceResources.firstOrNull() as? ConditionEncounterDiagnosis)?.code?.coding?.firstOrNull()?.display,
        override val date: ZonedDateTime? = item.onsetPeriod?.start
    ) : TimelinePresentation(true), ConditionPresentation

    /**
     * When the end is missing, both title and date change: the title uses the undefined-range
     * label and the date becomes ZonedDateTime.now(), evaluated once at construction and not
     * re-read later.
     */
    data class ConditionEndDate(
        override val item: ConditionSickLeave,
        override val titleRes: Int = if (item.onsetPeriod?.end != null) R.string.ega_sickleave_end_label else R.string.ega_sickleave_end_label_daterange_undefined,
        override val description: String? = (item.evidenceResources.firstOrNull() as? ConditionEncounterDiagnosis)?.code?.coding?.firstOrNull()?.display,
        override val date: ZonedDateTime = item.onsetPeriod?.end ?: ZonedDateTime.now()
    ) : TimelinePresentation(true), ConditionPresentation

    /**
     * Turns a sick-leave condition into a synthetic appointment item, authored as the user, so the
     * shared item-based getters work; it is not clickable and dayOfMonth shows "?".
     */
    data class AppointmentSuggestion(
        val condition: ConditionSickLeave
    ) : TimelinePresentation(false) {
        /**
         * Falls back from the practitioner's first qualification display to the organization name,
         * then to an empty string.
         */
        private val display: String = condition.practitioner
            ?.qualification
            ?.firstOrNull()
            ?.code
            ?.coding
            ?.firstOrNull()
            ?.display ?: condition.organization?.name ?: ""
        /**
         * Declared before item on purpose: properties initialize in declaration order, so moving
         * item above these would feed it nulls.
         */
        private val time: ZonedDateTime? = condition.onsetPeriod?.start
        /**
         * The first practitioner name text becomes the item's description, or "" when absent.
         */
        private val text: String = condition.practitioner?.name?.firstOrNull()?.text ?: ""
        val item: AppointmentTimelineItem = AppointmentTimelineItem(
            title = display,
            date = time,
            description = text,
            author = Author.User
        )
    }

    /**
     * identify() keys it by class name plus monthYear because it has no item.
     */
    data class MonthYearHeader(val monthYear: String) : TimelinePresentation(false)

    /**
     * A titleRes of -1 makes getTitle show the unknown label.
     */
    data class PositionInTimeHeader(@StringRes val titleRes: Int) : TimelinePresentation(false)

    /**
     * refreshAction defaults to doing nothing.
     */
    data class ErrorPresentation(val refreshAction: () -> Unit = {}) :
        TimelinePresentation(false)

    /**
     * Carries both an action and a dismiss callback, each receiving the clicked view.
     */
    data class KtrPermissionTeaser(val onAction: (View) -> Unit, val onDismiss: (View) -> Unit) :
        TimelinePresentation(false)

    companion object {
        // Branches on item.type; any type not listed throws IllegalArgumentException. The
        // Appointment and HospitalEncounter branches cast the item, so a mismatched concrete class
        // fails with ClassCastException.
        fun from(item: TimelineItem): TimelinePresentation =
            when (item.type) {
                is TimelineType.Medication -> getMedicationPresentation(item)
                is TimelineType.Immunization -> getImmunizationPresentation(item)
                is TimelineType.Appointment -> {
                    if ((item as AppointmentTimelineItem).indication.isEmpty()) {
                        AppointmentPresentation(item)
                    } else {
                        PreventionPresentation(item)
                    }
                }
                is TimelineType.Document -> DocumentPresentation(item)
                is TimelineType.Encounter -> EncounterPresentation(item)
                is TimelineType.HospitalEncounter -> HospitalEncounterPresentation(
                    item as HospitalEncounterTimelineItem
                )
                is TimelineType.DentalEncounter -> DentalEncounterPresentation(
                    item
                )
                else -> throw IllegalArgumentException("Unknown item type:")
            }

        // isOwnEntry splits user-made medications from imported ones, which differ in
        // dataPoolClaim.
        private fun getMedicationPresentation(item: TimelineItem): TimelinePresentation =
            if (item.isOwnEntry()) {
                MedicationPresentation(item, false)
            } else {
                ImportedMedicationPresentation(item)
            }

        // Same own/imported split as medications.
        private fun getImmunizationPresentation(item: TimelineItem): TimelinePresentation =
            if (item.isOwnEntry()) {
                ImmunizationPresentation(item)
            } else {
                ImportedImmunizationPresentation(item)
            }

        // Overloads resolve by argument type: a String becomes a month-year header, an Int a
        // position-in-time header.
        fun from(item: String): TimelinePresentation = MonthYearHeader(item)
        fun from(@StringRes titleRes: Int): TimelinePresentation = PositionInTimeHeader(titleRes)

        // Because titleRes has a default and comes first, callers that omit it must pass textRes
        // by name.
        fun empty(
            @StringRes titleRes: Int = R.string.ega_empty_entry_title,
            @StringRes textRes: Int,
            filter: TimelineFilter? = null,
        ): TimelinePresentation =
            EmptyPresentation(titleRes, textRes, filter)

        // The feature flag decides the variant. With data requests active, the text is whichever
        // of two strings the insurance checker returns, and the action does nothing. Otherwise the
        // action opens the given bottom sheet, but only when the clicked view's context is a
        // FragmentActivity.
        fun defaultStartTeaser(noDataImportBottomSheet: HuiBaseBottomSheetFragment): StartTeaserPresentation =
            if (EgaFeatureConfigProvider.checkIfDataRequestActivated()) {
                StartTeaserPresentation(
                    egaDeps.insuranceChecker().getInsuranceAlternative(
                        R.string.ega_onboarding_empty_state_PKV,
                        R.string.ega_onboarding_empty_state_GKV
                    ),
                    R.string.ega_onboarding_empty_state_button_request_data,
                    HuiR.drawable.ega_hui_ic_request_data,
                    { }
                )
            } else {
                StartTeaserPresentation(
                    R.string.ega_onboarding_empty_state_select_data,
                    R.string.ega_onboarding_empty_state_button_select_data,
                    onAction = { view ->
                        (view.context as? FragmentActivity)?.let {
                            noDataImportBottomSheet.show(it.supportFragmentManager, null)
                        }
                    }
                )
            }

        // Thin factory so callers get the sealed type rather than ErrorPresentation.
        fun error(refreshAction: () -> Unit = {}): TimelinePresentation {
            return ErrorPresentation(refreshAction)
        }
    }

    /**
     * Only rows that wrap a TimelineItem answer non-null here; condition rows hold a
     * ConditionSickLeave and are not listed, so they return null, as do headers and teasers.
     */
    val timelineItem: TimelineItem?
        get() =
            when (this) {
                is MedicationPresentation -> this.item
                is ImportedMedicationPresentation -> this.item
                is ImmunizationPresentation -> this.item
                is ImportedImmunizationPresentation -> this.item
                is AppointmentPresentation -> this.item
                is PreventionPresentation -> this.item
                is DocumentPresentation -> this.item
                is HospitalEncounterPresentation -> this.item
                is DentalEncounterPresentation -> this.item
                is EncounterPresentation -> this.item
                is AppointmentSuggestion -> this.item
                else -> null
            }

    /**
     * Condition rows are checked first because their timelineItem is null; the stage view gets
     * "NONE", and all other rows return their item identifier or null.
     */
    val id: String?
        get() = when (this) {
            is ConditionPresentation -> item.identifier
            is StageViewPresentation -> "NONE"
            else -> timelineItem?.identifier
        }

    /**
     * Only AppointmentSuggestion exposes its condition; every other row returns null.
     */
    val sickLeave: ConditionSickLeave?
        get() = when (this) {
            is AppointmentSuggestion -> condition
            else -> null
        }

    /**
     * 0 for any row that is not a stage view.
     */
    val stageViewProgress: Float
        get() = if (this is StageViewPresentation) {
            progress
        } else {
            0f
        }

    /**
     * Returns "" for non-stage rows but null for a stage view without lastModified, so callers
     * must handle both.
     */
    val stageViewLastModified: String?
        get() = if (this is StageViewPresentation) {
            lastModified?.date?.formatted()
        } else {
            ""
        }

    /**
     * The when is exhaustive over the sealed class, so every new subclass must be added here.
     * Hospital and encounter rows fall back to string resources when their titles are blank.
     */
    fun getTitle(context: Context): String {
        return when (this) {
            is MedicationPresentation -> item.title
            is ImportedMedicationPresentation -> item.title
            is ImmunizationPresentation -> item.title
            is ImportedImmunizationPresentation -> item.title
            is AppointmentPresentation -> item.title
            is PreventionPresentation -> item.title
            is DocumentPresentation -> item.title
            is HospitalEncounterPresentation -> item.title.takeIfNotBlank() ?: context.getString(
                R.string.ega_datarequest_hospital_claim
            )
            is DentalEncounterPresentation -> item.title
            is EncounterPresentation -> item.title.ifBlank { context.getString(R.string.ega_appointment_doctor_label) }
            is ConditionStartDate -> context.getString(titleRes)
            is AppointmentSuggestion -> item.title
            is ConditionEndDate -> context.getString(titleRes)
            is MonthYearHeader -> monthYear
            is PositionInTimeHeader -> context.getString(
                if (titleRes != -1) {
                    // -1 stands in for no title and is replaced by the unknown label.
                    titleRes
                } else {
                    R.string.ega_unknown
                }
            )
            is EmptyPresentation -> {
                // A matching filter replaces titleRes with a filter-specific title.
                when (filter) {
                    TimelineFilter.MEDICATION -> context.getString(R.string.ega_medication_empty_entry_title)
                    // Both document strings are passed to orHealthConnectResource, and whichever
                    // resource it returns is shown.
                    TimelineFilter.DOCUMENT -> context.getString(orHealthConnectResource(R.string.ega_document_empty_entry_title, R.string.ega_document_empty_entry_title_2021))
                    TimelineFilter.APPOINTMENT -> context.getString(R.string.ega_appointment_empty_entry_title)
                    else -> context.getString(titleRes)
                }
            }
            is StartTeaserPresentation,
            is StageViewPresentation,
            is ErrorPresentation,
            is PaginationStatusPresentation,
            is KtrPermissionTeaser,
            is HuiHeaderPresentation -> ""
        }
    }

    /**
     * Exhaustive like getTitle; rows without text return "" rather than null, and only item and
     * condition descriptions can yield null.
     */
    fun getText(context: Context): String? {
        return when (this) {
            is MedicationPresentation -> item.description
            is ImportedMedicationPresentation -> item.description
            is ImmunizationPresentation -> item.description
            is ImportedImmunizationPresentation -> item.description
            is AppointmentPresentation -> item.description
            is PreventionPresentation -> item.description
            is HospitalEncounterPresentation -> item.description
            is DentalEncounterPresentation -> item.description
            is EncounterPresentation -> item.description
            is ConditionStartDate -> description
            is AppointmentSuggestion -> item.description
            is ConditionEndDate -> description
            is EmptyPresentation -> {
                // Mirrors the filter choice in getTitle, using message strings instead of titles.
                when (filter) {
                    TimelineFilter.MEDICATION -> context.getString(R.string.ega_medication_empty_entry_message)
                    TimelineFilter.DOCUMENT -> context.getString(orHealthConnectResource(R.string.ega_document_empty_entry_message, R.string.ega_document_empty_entry_message_2021))
                    TimelineFilter.APPOINTMENT -> context.getString(R.string.ega_appointment_empty_entry_message)
                    else -> context.getString(textRes)
                }
            }
            is StartTeaserPresentation,
            is StageViewPresentation,
            is ErrorPresentation,
            is MonthYearHeader,
            is PositionInTimeHeader,
            is PaginationStatusPresentation,
            is KtrPermissionTeaser,
            is HuiHeaderPresentation,
            is DocumentPresentation -> ""
        }
    }

    /**
     * Drives getPositionInTime and therefore both dividers. Hospital rows sort by parsed
     * admissionDate, condition rows by timelineDate, and all non-item rows return null, which maps
     * to UNKNOWN.
     */
    val sortDate: ZonedDateTime?
        get() = when (this) {
            is ConditionPresentation -> timelineDate

            is AppointmentSuggestion -> this.item.date
            is MedicationPresentation -> this.item.date
            is ImmunizationPresentation -> this.item.date
            is AppointmentPresentation -> this.item.date
            is PreventionPresentation -> this.item.date
            is DocumentPresentation -> this.item.date
            is HospitalEncounterPresentation -> this.item.admissionDate.toZonedDateTime()
            is DentalEncounterPresentation -> this.item.date
            is EncounterPresentation -> this.item.date
            is ImportedMedicationPresentation -> this.item.date
            is ImportedImmunizationPresentation -> this.item.date
            else -> null
        }

    /**
     * Returns the zero-padded day of the relevant date, or "" without one. Condition rows use
     * sortDate, so an open-ended end date shows today's day, or the onset day when onset lies
     * after today.
     */
    internal fun dayOfMonth(): String {
        return when (this) {
            is MedicationPresentation -> this.item.date?.dayOfMonth.format()
            is ImportedMedicationPresentation -> this.item.date?.dayOfMonth.format()
            is ImmunizationPresentation -> this.item.date?.dayOfMonth.format()
            is ImportedImmunizationPresentation -> this.item.date?.dayOfMonth.format()
            is AppointmentPresentation -> this.item.date?.dayOfMonth.format()
            is PreventionPresentation -> this.item.date?.dayOfMonth.format()
            is DocumentPresentation -> this.item.date?.dayOfMonth.format()
            is HospitalEncounterPresentation -> this.item.admissionDate.toZonedDateTime().dayOfMonth.format()
            is DentalEncounterPresentation -> this.item.date?.dayOfMonth.format()
            is EncounterPresentation -> this.item.date?.dayOfMonth.format()
            is ConditionStartDate, is ConditionEndDate -> this.sortDate?.dayOfMonth.format()
            is AppointmentSuggestion -> "?"
            is StageViewPresentation,
            is MonthYearHeader,
            is PositionInTimeHeader,
            is HuiHeaderPresentation,
            is EmptyPresentation,
            is ErrorPresentation,
            is PaginationStatusPresentation,
            is KtrPermissionTeaser,
            is StartTeaserPresentation -> ""
        }
    }

    /**
     * For example, 7 becomes "07" and 23 stays "23"; a null day gives "". String.format uses the
     * default locale.
     */
    private fun Int?.format() = this?.let { String.format("%02d", it) } ?: ""

    /**
     * Only USER and IMPORTED get subtitles; UNKNOWN yields "".
     */
    fun authorSubtitle(context: Context): String =
        when (authorStatus()) {
            AuthorStatus.USER -> context.getString(R.string.ega_entry_source_manually_subtitle)
            AuthorStatus.IMPORTED -> context.getString(R.string.ega_entry_source_imported_subtitle)
            else -> ""
        }

    /**
     * A missing item or author returns UNKNOWN early; AppointmentSuggestion always reports USER
     * because its synthetic item is authored that way.
     */
    fun authorStatus(): AuthorStatus {
        val user = timelineItem?.author ?: return AuthorStatus.UNKNOWN
        return when (user) {
            is Author.User -> AuthorStatus.USER
            is Author.Insurance, is Author.Hospital, is Author.EGA, is Author.Unknown -> AuthorStatus.IMPORTED
            else -> AuthorStatus.UNKNOWN
        }
    }

    /**
     * Extra header text: the upper-cased file extension for documents, the formatted time for
     * appointments and preventions, and a stay range for hospital rows.
     */
    val titleInfo: String?
        get() = when (this) {
            is DocumentPresentation -> {
                (item as? DocumentTimelineItem)?.fileType?.extension?.uppercase()
            }
            is AppointmentPresentation -> {
                item.date?.time?.formatted()
            }
            is PreventionPresentation -> {
                item.date?.time?.formatted()
            }
            is HospitalEncounterPresentation -> {
                // takeIfNotBlank skips parsing blank date strings, which then count as missing.
                val startDate = item.admissionDate.takeIfNotBlank()?.toZonedDateTime()?.date?.formatted()
                val endDate = item.dischargeDate.takeIfNotBlank()?.toZonedDateTime()?.date?.formatted()

                // Both dates are required; with only one present, no partial range is shown. When
                // both exist the result reads start, separator string, end, each separated by a
                // space.
                if (startDate == null || endDate == null) {
                    null
                } else {
                    "$startDate ${getString(R.string.ega_hospital_periodofstay_separator)} $endDate"
                }
            }
            else -> null
        }

    /**
     * Never null despite the type: only a user author gets the upload arrow, while any other
     * author, or no item at all, gets the download arrow.
     */
    val iconArrow: Int?
        get() = when (timelineItem?.author) {
            is Author.User -> HuiR.drawable.ega_common_ic_upload_arrow
            else -> HuiR.drawable.ega_common_ic_download_arrow
        }

    /**
     * Item and condition rows get category icons; an EmptyPresentation gets one only for the three
     * handled filters, and every other row returns null.
     */
    val iconType: Int?
        get() = when (this) {
            is MedicationPresentation -> HuiR.drawable.ega_common_ic_medication
            is ImportedMedicationPresentation -> HuiR.drawable.ega_common_ic_medication
            is ImmunizationPresentation -> HuiR.drawable.ega_common_ic_immunization
            is ImportedImmunizationPresentation -> HuiR.drawable.ega_common_ic_immunization
            is AppointmentPresentation -> HuiR.drawable.ega_common_ic_appointment
            is PreventionPresentation -> HuiR.drawable.ega_common_ic_checkup
            is DocumentPresentation -> HuiR.drawable.ega_common_ic_document
            is HospitalEncounterPresentation -> HuiR.drawable.ega_common_ic_hospital
            is DentalEncounterPresentation -> HuiR.drawable.ega_common_ic_appointment
            is EncounterPresentation -> HuiR.drawable.ega_common_ic_appointment
            is ConditionPresentation -> HuiR.drawable.ega_common_ic_appointment
            is AppointmentSuggestion -> HuiR.drawable.ega_common_ic_appointment
            is EmptyPresentation -> {
                when (filter) {
                    TimelineFilter.MEDICATION -> R.drawable.ega_ic_medication_empty_state
                    TimelineFilter.DOCUMENT -> R.drawable.ega_documents_empty
                    TimelineFilter.APPOINTMENT -> R.drawable.ega_ic_empty_state_doctor_visit
                    else -> null
                }
            }
            else -> null
        }

    /**
     * Reads only the wrapped item's date, not sortDate, so condition rows and other non-item rows
     * have null here.
     */
    private val date: ZonedDateTime?
        get() = this.timelineItem?.date

    /**
     * A null date becomes 0 millis, which DateUtils.isToday rejects, so rows without an item
     * always get the dimmer onBackground70 colour.
     */
    fun getDateColor(context: Context) =
        if (DateUtils.isToday(date?.toTimeMillis() ?: 0)) {
            ContextCompat.getColor(context, HuiCommonR.color.ega_hui_onBackground10)
        } else {
            ContextCompat.getColor(context, HuiCommonR.color.ega_hui_onBackground70)
        }

    /**
     * Returns the today background only when the item date falls on the current day, with the same
     * null-to-0 fallback as getDateColor.
     */
    val dateBackground: Int?
        get() {
            return if (DateUtils.isToday(date?.toTimeMillis() ?: 0)) {
                R.drawable.ega_timeline_today_bg
            } else {
                null
            }
        }

    // returns the drawable or color resource for the divider above the item
    // returns 0 if the position in time is unknown
    fun getTopVerticalDivider(isFirstItemInCurrentDay: Boolean) =
        if (isFirstItemInCurrentDay) {
            // The first item of the current day always gets the dotted line, whatever its position
            // in time.
            HuiR.drawable.ega_timeline_dotted_line
        } else {
            // PAST and PRESENT share the solid colour; FUTURE uses the dotted drawable, and
            // UNKNOWN returns 0.
            when (getPositionInTime()) {
                TimeLinePositionInTime.PAST -> HuiCommonR.color.ega_hui_onBackground40
                TimeLinePositionInTime.PRESENT -> HuiCommonR.color.ega_hui_onBackground40
                TimeLinePositionInTime.FUTURE -> HuiR.drawable.ega_timeline_dotted_line
                else -> 0
            }
        }

    /**
     * Unlike the top divider, UNKNOWN falls back to the solid colour instead of 0.
     */
    val bottomVerticalDivider: Int
        get() = when (getPositionInTime()) {
            TimeLinePositionInTime.PAST -> HuiCommonR.color.ega_hui_onBackground40
            TimeLinePositionInTime.PRESENT -> HuiCommonR.color.ega_hui_onBackground40
            TimeLinePositionInTime.FUTURE -> HuiR.drawable.ega_timeline_dotted_line
            else -> HuiCommonR.color.ega_hui_onBackground40
        }

    /**
     * Compares only calendar dates, with time of day ignored. An item dated today gives PRESENT,
     * or FUTURE when usePresent is false; a date one day later gives FUTURE and one day earlier
     * gives PAST.
     */
    fun getPositionInTime(usePresent: Boolean = true): TimeLinePositionInTime {
        val date = sortDate

        return if (date != null) {
            // The conversion keeps the date in the ZonedDateTime's own zone, which is then
            // compared with the local date from localTimeProvider.
            val itemDate = date.toLocalDate()
            val today = localTimeProvider()

            when {
                itemDate.isEqual(today) -> {
                    if (usePresent) {
                        TimeLinePositionInTime.PRESENT
                    } else {
                        TimeLinePositionInTime.FUTURE
                    }
                }
                itemDate.isAfter(today) -> TimeLinePositionInTime.FUTURE
                itemDate.isBefore(today) -> TimeLinePositionInTime.PAST
                else -> TimeLinePositionInTime.UNKNOWN
            }
        } else {
            TimeLinePositionInTime.UNKNOWN
        }
    }

    /**
     * Only claim-backed rows have a pool: encounters map to their claim pools, imported
     * medications to MedicationDispense and imported immunizations to AmbulantClaim. Every other
     * subclass throws IllegalStateException naming its class, so callers must limit this to those
     * five.
     */
    fun dataPoolClaim(): DataPool = when (this) {
        is EncounterPresentation -> DataPool.AmbulantClaim
        is HospitalEncounterPresentation -> DataPool.HospitalClaim
        is DentalEncounterPresentation -> DataPool.DentalClaim
        is ImportedMedicationPresentation -> DataPool.MedicationDispense
        is ImportedImmunizationPresentation -> DataPool.AmbulantClaim
        is ConditionStartDate,
        is ConditionEndDate,
        is AppointmentSuggestion,
        is MedicationPresentation,
        is ImmunizationPresentation,
        is AppointmentPresentation,
        is PreventionPresentation,
        is DocumentPresentation,
        is MonthYearHeader,
        is PositionInTimeHeader,
        is EmptyPresentation,
        is StartTeaserPresentation,
        is ErrorPresentation,
        is StageViewPresentation,
        is PaginationStatusPresentation,
        is KtrPermissionTeaser,
        is HuiHeaderPresentation -> throw IllegalStateException("${this::class.java.canonicalName} has no DataPool.")
    }

    /**
     * An item identifier wins whenever present. Otherwise headers build a key from class name plus
     * monthYear or titleRes, so two headers with equal values produce the same key; all other rows
     * defer to Identifiable's default.
     */
    override fun identify(): String {
        return when (val entry = timelineItem?.identifier) {
            null -> when (this) {
                is MonthYearHeader -> this::class.java.name + this.monthYear
                is PositionInTimeHeader -> this::class.java.name + this.titleRes
                else -> super.identify()
            }
            else -> return entry
        }
    }
}

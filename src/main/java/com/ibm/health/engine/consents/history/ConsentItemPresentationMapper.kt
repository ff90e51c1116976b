/*
 * Turns consent entries into one flat list for display, ordered newest first. Medication-plan
 * consents are dropped only in the ePA case. The entries are then grouped by month and year, and
 * each group becomes a month header followed by that month's consent rows. Each row holds the
 * title, a formatted version and date, a status text resource and a badge type taken from the
 * validity, and the entry itself with its content.
 */
package com.ibm.health.engine.consents.history

import com.ibm.health.contract.components.ConsentEntry
import com.ibm.health.contract.components.ConsentEntrySource
import com.ibm.health.common.consentmanagement.ConsentValidity
import com.ibm.health.contract.components.ContractConsentType
import com.ibm.health.contract.components.ModuleConsentEntry
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.R
import com.ibm.health.ui.HuiBadge
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.toDayMonthYearDate
import com.ibm.health.ui.util.toMonthYearDateString
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

internal class ConsentItemPresentationMapper {
    fun map(
        consentEntriesList: List<ConsentEntry>
    ): List<ConsentItemPresentation> {
        val finalConsents = mutableListOf<ConsentItemPresentation>()

        val groupedConsentEntries = filterIfNeeded(consentEntriesList)
            .sortedByDescending { it.date }
            .groupBy {
                // An entry without a date falls back to the epoch in UTC, so all such entries
                // share one group. The key joins the month enum name and the year. groupBy keeps
                // first-seen order, so groups follow the descending sort, and the null-date group
                // comes last.
                val consentDate = it.date
                    ?: LocalDateTime.ofEpochSecond(0, 0, ZoneOffset.UTC)

                consentDate.month.toString() + consentDate.year
            }

        for (group in groupedConsentEntries) {
            val consentsForMonth = group.value
                .sortedByDescending { it.date }
                .map { consentEntry -> buildConsentPresentation(consentEntry) }

            // In the null-date group the first entry has no date, so its header label is blank.
            val monthName = group.value.firstOrNull()?.date?.toMonthYearDateString().orEmpty()
            // The header goes before that month's rows, so the list alternates headers and their
            // consents.
            val allPresentations = listOf(buildMonthPresentation(monthName)) + consentsForMonth
            finalConsents.addAll(allPresentations)
        }

        return finalConsents
    }

    private fun buildConsentPresentation(
        consentEntry: ConsentEntry
    ): ConsentItemPresentation.ConsentPresentation {
        // Arguments are positional and must follow the ConsentPresentation constructor order.
        // Version and date stay null when the entry lacks them.
        return ConsentItemPresentation.ConsentPresentation(
            consentEntry.title,
            consentEntry.version?.let(::getVersion),
            consentEntry.date?.formatted(),
            getStatusTextId(consentEntry.validity),
            getStatusType(consentEntry.validity),
            consentEntry,
            consentEntry.content
        )
    }

    /**
     * The version is delivered as a zoned date-time string.
     * If it can be parsed, it is shown as a day-month-year date, otherwise as it is.
     */
    private fun getVersion(version: String): String {
        // Any parse failure becomes null in getOrNull, so the elvis returns the raw version
        // string.
        return runCatching { ZonedDateTime.parse(version).toLocalDate().toDayMonthYearDate() }
            .getOrNull()
            ?: version
    }

    private fun filterIfNeeded(consentEntries: List<ConsentEntry>): List<ConsentEntry> {
        val epaModulesArePresent = contractDeps.healthEngine.ePAeGAModulesArePresent
        // Only a ModuleConsentEntry with EPA source counts here; other entry types never trigger
        // the filter.
        val epaPresent =
            consentEntries.any { it is ModuleConsentEntry && it.moduleSource == ConsentEntrySource.EPA }

        // XXX: We need to filter the medication plan consent
        //      if we have any consent from the ePA module
        //      and both modules are present
        if (epaModulesArePresent && epaPresent) {
            return consentEntries.filter { it.contractConsentType != ContractConsentType.MEDICATION_PLAN }
        }

        // Otherwise the entries are kept as they are
        return consentEntries
    }

    private fun buildMonthPresentation(
        monthYear: String
    ): ConsentItemPresentation.MonthPresentation {
        return ConsentItemPresentation.MonthPresentation(
            monthYear
        )
    }

    /**
     * ONETIME maps to PROTOCOL_SUCCESS_OUTLINE_TYPE (4) and every other validity maps to
     * PROTOCOL_SUCCESS_TYPE (2).
     */
    private fun getStatusType(consentValidity: ConsentValidity): Int = when (consentValidity) {
        ConsentValidity.ONETIME -> HuiBadge.PROTOCOL_SUCCESS_OUTLINE_TYPE
        else -> HuiBadge.PROTOCOL_SUCCESS_TYPE
    }

    /**
     * Same split as getStatusType: ONETIME gets the single label and every other validity gets the
     * permanent label, so text and badge agree.
     */
    private fun getStatusTextId(consentValidity: ConsentValidity): Int = when (consentValidity) {
        ConsentValidity.ONETIME -> R.string.engine_settings_consent_state_single_label_title
        else -> R.string.engine_settings_consent_state_permanent_label_title
    }
}

/*
 * Models a medication plan composition made of sections, contained FHIR resources, extensions and
 * identity fields. The accessor methods do not store anything themselves. They read typed values
 * out of the extension list by matching each extension's url. They also resolve the author and
 * subject references against the contained resources by id. Barcodes are kept as Base64 strings in
 * extensions and are decoded to text on each call.
 */
package com.ibm.ega.android.medication.models.medication.item

import android.util.Base64
import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.Identifier
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Patient
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import java.time.ZonedDateTime

data class Composition(
    val section: List<Section> = emptyList(),
    val contained: List<FhirResource> = emptyList(),
    val uid: Identifier? = null,
    val status: String = STATUS_DEFAULT,
    val type: CompositionType = CompositionType.MEDICATION_PLAN,
    val language: String? = null,
    val extension: List<Extension> = emptyList(),
    val subject: Reference? = null,
    val date: ZonedDateTime,
    val authorReference: List<Reference>? = null,
    val custodian: Reference? = null,
    val title: String = TITLE_DEFAULT,
    override val localIdentifier: String,
    override val identifier: String,
    val revision: String? = null,
    override val meta: Meta? = null,
    override val serverFlag: ServerFlag
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider {

    /**
     * Returns the first matching extension's valuePositiveInt, so later duplicates are ignored. It
     * is null if no extension matches or the match has no value. The three getters below follow
     * the same lookup.
     */
    fun getVersionBMP(): Int? =
        extension.firstOrNull { it.url == Extension.Urls.COMPOSITION_MEDICATION_PLAN_VERSION.value }?.valuePositiveInt

    fun getPatchNumberBMP(): Int? =
        extension.firstOrNull { it.url == Extension.Urls.COMPOSITION_MEDICATION_PLAN_PATCH_NUMBER.value }?.valuePositiveInt

    fun getPeriod(): Period? =
        extension.firstOrNull { it.url == Extension.Urls.COMPOSITION_MEDICATION_PLAN_PERIOD.value }?.valuePeriod

    fun getPageCountBMP(): Int? =
        extension.firstOrNull { it.url == Extension.Urls.COMPOSITION_MEDICATION_PLAN_TOTAL_PAGES.value }?.valuePositiveInt

    /**
     * A contained resource is kept when its id is non-null and equals any author reference id. The
     * result is then narrowed to ContainedPractitioner. A null authorReference falls back to
     * false, so the list is empty.
     */
    fun getAuthor(): List<ContainedPractitioner> =
        contained.filter { fhirResource ->
            (authorReference?.any { reference -> reference.id == fhirResource.id && fhirResource.id != null }
                ?: false)
        }.filterIsInstance<ContainedPractitioner>()

    /**
     * A null subject gives a null id, and the non-null check stops id-less resources from matching
     * it, so the result is empty.
     */
    fun getPatient(): List<Patient> = contained.filter { fhirResource ->
        subject?.id == fhirResource.id && fhirResource.id != null
    }.filterIsInstance<Patient>()

    fun getBarcodes(): List<String> = extension.filter {
        it.url == Extension.Urls.COMPOSITION_MEDICATION_PLAN_BARCODE.value
    }.map {
        // Barcode extensions without a valueString are dropped by the following filterNotNull.
        it.valueString
    }.filterNotNull().map {
        // Android Base64.decode throws IllegalArgumentException on malformed input, so one bad
        // barcode fails the whole call.
        String(Base64.decode(it, Base64.DEFAULT))
    }

    companion object {

        /**
         * These constants are the constructor defaults for status and title.
         */
        const val STATUS_DEFAULT = "final"
        const val TITLE_DEFAULT = "Patientenbezogener Medikationsplan"
    }
}

/*
 * Turns scanned medication-plan XML pages into an uploaded Composition. parseAndUpload merges the
 * pages into one plan, and the converter splits that plan into a composition plus pairs of
 * medication and statement. Each medication with a PZN is enriched from ABDA data. Each medication
 * is then uploaded, each statement gets a reference built from the server-returned medication, the
 * statements are added to the composition's contained list, and the composition is uploaded last.
 * An error flag on either upload fails the Single, while a failed ABDA lookup is only logged.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.medication.converter.MedicationAbdaConverter
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.MedicationCode
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.medicationplanxml.converter.MedicationPlanCompositionConverter
import com.ibm.ega.medicationplanxml.legacy.models.Medicationplan
import com.ibm.ega.medicationplanxml.models.item.MedicationPlanCompositionConverterResult
import com.ibm.ega.medicationplanxml.parser.MedicationPlanXMLParser
import com.ibm.ega.medicationplanxml.usecase.exceptions.MedicationPlanXMLUseCaseException
import com.ibm.health.common.logging.Lumber

import io.reactivex.Observable
import io.reactivex.Single

import java.nio.charset.Charset

import javax.inject.Inject

/**
 * The injected baseUrl and medicationForMedicationPlanModulePath are joined with each uploaded
 * medication's identifier to form the statement references.
 */
internal class MedicationPlanXMLUseCase @Inject constructor(
    private val converter: MedicationPlanCompositionConverter,
    private val medicationInteractor: Interactor<in String, MedicationForMedicationPlan, EgaError>,
    private val compositionInteractor: Interactor<in String, Composition, EgaError>,
    internal val baseUrl: String,
    internal val medicationForMedicationPlanModulePath: String,
    internal val abdaMedicationInteractor: EgaAbdaMedicationInteractor,
    internal val medicationAbdaConverter: MedicationAbdaConverter
) : EgaMedicationPlanXMLUseCase {

    /**
     * All pages go through one parser in list order, so pages may arrive in any order as long as
     * together they complete the plan; exceptions thrown inside map reach the subscriber as Single
     * errors.
     */
    override fun parseAndUpload(xmlPages: List<String>, charset: Charset): Single<Composition> =
        Single.just(xmlPages)
            .map {
                // A new parser per call keeps page state from one call out of the next.
                MedicationPlanXMLParser()
                    .apply {
                        xmlPages.forEach {
                            parsePage(it, charset)
                        }
                    }
                    .run {
                        when {
                            isComplete() -> mergePages()
                            // When page numbers can be named as missing, they are reported with
                            // the total; any other incomplete state gives NotCompleteException.
                            missingPages().isNotEmpty() -> throw MedicationPlanXMLUseCaseException.MissingPagesException(
                                missingPages(),
                                totalPages()
                            )
                            else -> throw MedicationPlanXMLUseCaseException.NotCompleteException
                        }
                    }
            }.flatMap {
                // The raw page strings travel with the merged plan because the converter takes
                // both as a pair.
                parseToCompositionAndUpload(
                    it,
                    xmlPages
                )
            }

    private fun parseToCompositionAndUpload(
        medicationPlan: Medicationplan,
        xmlBarcodes: List<String>
    ): Single<Composition> {
        return Single.just(medicationPlan)
            .map {
                converter.to(
                    Pair(
                        it,
                        xmlBarcodes
                    )
                )
            }
            .enrichMedicationsUsingAbda()
            .uploadMedicationsAndSetReferences()
            .flatMap(compositionInteractor::upload)
            .flatMap {
                // A response carrying an error flag becomes a failure with the server's reason, or
                // UploadCompositionException when no reason is given.
                if (it.serverFlag.isError()) {
                    Single.error<Composition>(
                        it.serverFlag.error()?.reason
                            ?: MedicationPlanXMLUploadException.UploadCompositionException
                    )
                } else {
                    Single.just(it)
                }
            }
    }

    /**
     * References join the parts with exactly one slash each, because trailing slashes are removed
     * first: baseUrl "a/", path "b/" and identifier 42 give "a/b/42". The display text is the
     * trade name, or null when it is empty.
     */
    private fun Single<MedicationPlanCompositionConverterResult>.uploadMedicationsAndSetReferences() =
        this.flatMap { medicationPlanAndMedications ->
            Observable.just(medicationPlanAndMedications)
                .uploadMedications()
                .map { referenceAndMedications ->
                    referenceAndMedications.map { (medication, statement) ->
                        statement.copy(
                            medicationReference = Reference(
                                baseUrl.removeSuffix("/") + "/" +
                                        medicationForMedicationPlanModulePath.removeSuffix("/") + "/" +
                                        medication.identifier,
                                medication.tradeName?.nullIfEmpty()
                            )
                        )
                    }
                }
                .map { medicationDotReference ->
                    val composition = medicationPlanAndMedications.composition
                    // The composition's existing contained items are copied and stay ahead of the
                    // new statements; the original composition is not changed but copied.
                    val contained = composition.contained.toMutableList()
                    contained.addAll(medicationDotReference)
                    composition.copy(contained = contained)
                }
        }

    /**
     * Each medication is uploaded separately through flatMap, so the collected list follows
     * completion order, not necessarily input order. One failed upload fails the whole list.
     */
    private fun Observable<MedicationPlanCompositionConverterResult>.uploadMedications(): Single<List<Pair<MedicationForMedicationPlan, MedicationStatement>>> =
        this.flatMapIterable { it.medication }
            .flatMap { medicationStatementAndMedication ->
                medicationInteractor.upload(medicationStatementAndMedication.medicationForMedicationPlan)
                    .flatMap {
                        // The medication returned by the server is paired, not the one that was
                        // sent, so the reference uses the server's identifier.
                        if (it.serverFlag.isError()) {
                            Single.error<Pair<MedicationForMedicationPlan, MedicationStatement>>(
                                it.serverFlag.error()?.reason
                                    ?: MedicationPlanXMLUploadException.UploadMedicationException
                            )
                        } else {
                            Single.just(Pair(it, medicationStatementAndMedication.medicationStatement))
                        }
                    }
                    .toObservable()
            }.toList()

    /**
     * Medications without a usable PZN pass through unchanged. The others are merged with their
     * ABDA data, so the result keeps one entry per input medication.
     */
    private fun Single<MedicationPlanCompositionConverterResult>.enrichMedicationsUsingAbda() =
        this.flatMap { compositionAndMedications ->
            Observable.just(compositionAndMedications)
                .flatMapIterable { it.medication }
                .flatMap { medicationStatementAndMedication ->
                    val originalMedication = medicationStatementAndMedication.medicationForMedicationPlan
                    // An empty PZN counts as absent, so no lookup is made for it.
                    val pzn = originalMedication.pzn?.nullIfEmpty()
                    if (pzn == null) {
                        Observable.just(medicationStatementAndMedication)
                    } else {
                        // An ABDA result is used only if its PZN matches once leading zeros are
                        // ignored, so "00123" matches "123". Without a match the original pair is
                        // kept, and a lookup error is logged and also falls back to the original
                        // pair.
                        abdaMedicationInteractor.get(pzn)
                            .filter { removePZNPrefix(it.pzn) == removePZNPrefix(pzn) }
                            .map {
                                // The converted ABDA medication takes the plan's identifier, so
                                // the upload and the later reference keep the plan's identity.
                                medicationAbdaConverter.to(it).copy(identifier = originalMedication.identifier)
                            }
                            .map {
                                medicationStatementAndMedication.copy(
                                    medicationForMedicationPlan =
                                    merge(
                                        medicationStatementAndMedication.medicationForMedicationPlan,
                                        it
                                    )
                                )
                            }
                            .toSingle(medicationStatementAndMedication)
                            .onErrorResumeNext { error ->
                                Lumber.e(error)
                                Single.just(medicationStatementAndMedication)
                            }.toObservable()
                    }
                }
                .toList()
                .map { compositionAndMedications.copy(medication = it) }
        }

    /** Values present in [intoThis] take precedence over those of [base]. */
    private fun merge(
        base: MedicationForMedicationPlan,
        intoThis: MedicationForMedicationPlan
    ): MedicationForMedicationPlan {
        // Code and form are merged part by part when both sides have them, and a side that lacks
        // one takes the other's. Example: base code text "A" with codings, ABDA code with empty
        // coding and text "B", gives the base codings with text "B". Fields not named here keep
        // the base values through copy.
        return base.copy(
            contained = intoThis.contained.nullIfEmpty() ?: base.contained,
            code = base.code?.let { baseCode ->
                intoThis.code?.let { MedicationCode(merge(baseCode, it)) } ?: baseCode
            } ?: intoThis.code,
            form = base.form?.let { baseForm ->
                intoThis.form?.let {
                    // Both arguments come from the same merge inputs, so coding and text describe
                    // one merged concept.
                    MedicationForm(
                        merge(baseForm, it).coding,
                        merge(baseForm, it).text
                    )
                } ?: baseForm
            } ?: intoThis.form,
            manufacturerReference = intoThis.manufacturerReference ?: base.manufacturerReference,
            ingredient = intoThis.ingredient.nullIfEmpty() ?: base.ingredient,
            isOverTheCounter = intoThis.isOverTheCounter ?: base.isOverTheCounter,
            extension = intoThis.extension.nullIfEmpty() ?: base.extension,
            status = intoThis.status ?: base.status,
            `package` = intoThis.`package` ?: base.`package`
        )
    }

    /**
     * An empty coding list or empty text on the preferred side falls back to the base value rather
     * than clearing it.
     */
    private fun merge(base: CodeableConcept, intoThis: CodeableConcept): CodeableConcept =
        CodeableConceptItem(
            coding = intoThis.coding.nullIfEmpty() ?: base.coding,
            text = intoThis.text.nullIfEmpty() ?: base.text
        )


    /** Strips leading zeros so that PZNs compare equal regardless of padding. */
    internal fun removePZNPrefix(pzn: String): String {
        // Strips one zero per pass until the string no longer starts with zero: "00123" becomes
        // "0123", then "123".
        var result = pzn

        while(result.startsWith("0")) {
            result = result.removePrefix("0")
        }

        return result
    }

    /**
     * These fallbacks are used only when a failed server response gives no reason of its own;
     * being objects, each is a single shared instance.
     */
    sealed class MedicationPlanXMLUploadException(message: String) : IllegalStateException(message) {
        object UploadCompositionException :
            MedicationPlanXMLUploadException("Could not upload Composition in MedicationPlanXMLUseCase")

        object UploadMedicationException :
            MedicationPlanXMLUploadException("Could not upload medications in MedicationPlanXMLUseCase")
    }

}

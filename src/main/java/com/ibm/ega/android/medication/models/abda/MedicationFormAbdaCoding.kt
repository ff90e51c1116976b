/*
 * Converts between these dosage form constants and codings: toCoding emits the constant name as
 * code under MedicationForm.SYSTEM_MEDICATION_FORM_ABDA, and fromDisplayOrNull finds a constant by
 * its label.
 */
package com.ibm.ega.android.medication.models.abda

import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.medication.models.form.MedicationForm

/**
 * Dosage forms of the German drug database, named by their code, with their display name.
 */
enum class MedicationFormAbdaCoding(val display: String) {
    AMP("Ampullen"),
    AUGS("Augensalbe"),
    AUGT("Augentropfen"),
    BTA("Brausetabletten"),
    CRE("Creme"),
    DOS("Dosieraerosol"),
    EMU("Emulsion"),
    FTA("Filmtabletten"),
    GEL("Gel"),
    GRA("Granulat"),
    HKP("Hartkapseln"),
    IFK("Infusionskonzentrat"),
    IHP("Inhalationspulver"),
    ILO("Infusionslösung"),
    INH("Inhalat"),
    IJL("Injektionslösung"),
    KAP("Kapseln"),
    KTA("Kautabletten"),
    LOE("Lösung"),
    LUT("Lutschtabletten"),
    NAS("Nasenspray"),
    NAT("Nasentropfen"),
    OHT("Ohrentropfen"),
    PFL("Pflaster"),
    PLV("Pulver"),
    RET("Retardtabletten"),
    RKA("Retardkapseln"),
    SAF("Saft"),
    SAL("Salbe"),
    SCH("Schaum"),
    SIR("Sirup"),
    SPR("Spray"),
    SUP("Suppositorien"),
    SUS("Suspension"),
    TAB("Tabletten"),
    TEI("Tee"),
    TRO("Tropfen"),
    TSS("Trockensaft"),
    WKA("Weichkapseln"),
    ZAM("Zäpfchen");

    /**
     * Renaming a constant changes the code it emits, since code comes from name.
     */
    fun toCoding(): Coding = Coding(
        system = MedicationForm.SYSTEM_MEDICATION_FORM_ABDA,
        code = name,
        display = display
    )

    companion object {
        // Matching ignores case, so "tabletten" gives TAB; a label without a match, or with
        // surrounding spaces, gives null. Since all forty labels differ, at most one constant can
        // match.
        fun fromDisplayOrNull(display: String): MedicationFormAbdaCoding? =
            values().firstOrNull { it.display.equals(display, ignoreCase = true) }
    }
}

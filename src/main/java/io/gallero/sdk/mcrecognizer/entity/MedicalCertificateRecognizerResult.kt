/*
 * Holds the outcome of a medical certificate recognition and lets it travel as a Parcelable. The
 * primary constructor carries the recognized data, while croppedImage sits outside it and is set
 * through the secondary constructor or directly. writeToParcel and CREATOR.createFromParcel walk
 * the same fixed field order, so any change to one needs the same change to the other.
 */
package io.gallero.sdk.mcrecognizer.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.mcscanner.model.DateRecord
import io.gallero.mcscanner.model.McFormType
import io.gallero.mcscanner.model.McPatientInfoField
import io.gallero.mcscanner.model.MedicalCertificateInfoBox

data class MedicalCertificateRecognizerResult(
    val recognitionSuccessful: Boolean,
    val patientInfoBox: MedicalCertificateInfoBox? = null,
    val checkboxes: List<MedicalCertificateInfoBox> = emptyList(),
    val dates: List<DateRecord> = emptyList(),
    val patientInfoFields: List<McPatientInfoField> = emptyList(),
    val mcFormType: McFormType = McFormType.Unknown
) : Parcelable {

    /**
     * Declared in the class body rather than the primary constructor, so the data-class equals,
     * hashCode, toString, copy and componentN functions ignore it.
     */
    var croppedImage: Bitmap? = null

    /**
     * Accepts every primary property plus croppedImage, forwards the first six to the primary
     * constructor and then assigns the image.
     */
    constructor(
        recognitionSuccessful: Boolean,
        patientInfoBox: MedicalCertificateInfoBox? = null,
        checkboxes: List<MedicalCertificateInfoBox> = emptyList(),
        dates: List<DateRecord> = emptyList(),
        patientInfoFields: List<McPatientInfoField> = emptyList(),
        mcFormType: McFormType = McFormType.Unknown,
        croppedImage: Bitmap? = null
    ) : this(
        recognitionSuccessful,
        patientInfoBox,
        checkboxes,
        dates,
        patientInfoFields,
        mcFormType
    ) {
        this.croppedImage = croppedImage
    }

    override fun describeContents(): Int = 0

    /**
     * The boolean goes out as 1 or 0, and each list is prefixed by its size, so two checkboxes
     * write 2 followed by two parcelables. The form type is stored by enum name, which survives
     * reordering McFormType constants but not renaming them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(if (recognitionSuccessful) 1 else 0)
        writeParcelable(patientInfoBox, flags)
        writeInt(checkboxes.size)
        checkboxes.forEach { writeParcelable(it, flags) }
        writeInt(dates.size)
        dates.forEach { writeParcelable(it, flags) }
        writeInt(patientInfoFields.size)
        patientInfoFields.forEach { writeParcelable(it, flags) }
        writeString(mcFormType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MedicalCertificateRecognizerResult> {
            // Each list is rebuilt from its size prefix with List(n), and the cast drops the
            // nullability of readParcelable; this class's class loader is passed so the nested
            // Parcelable types can be resolved.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                MedicalCertificateRecognizerResult(
                    readInt() != 0,
                    readParcelable<MedicalCertificateInfoBox>(
                        MedicalCertificateRecognizerResult::class.java.classLoader
                    ),
                    List(readInt()) {
                        readParcelable<MedicalCertificateInfoBox>(
                            MedicalCertificateRecognizerResult::class.java.classLoader
                        )
                    } as List<MedicalCertificateInfoBox>,
                    List(readInt()) {
                        readParcelable<DateRecord>(
                            MedicalCertificateRecognizerResult::class.java.classLoader
                        )
                    } as List<DateRecord>,
                    List(readInt()) {
                        readParcelable<McPatientInfoField>(
                            MedicalCertificateRecognizerResult::class.java.classLoader
                        )
                    } as List<McPatientInfoField>,
                    McFormType.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MedicalCertificateRecognizerResult>(size)
        }
    }
}

package io.gallero.mcscanner.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Stand-in for the scanner SDK's medical certificate parts. They carry no data here, so a parcel
 * holds nothing of them.
 */
abstract class McParcelable : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}

internal inline fun <reified T> parcelCreator(crossinline create: () -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = create()

    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}

/**
 * Stand-in for a date found on a medical certificate.
 */
class DateRecord : McParcelable() {
    companion object {
        @JvmField
        val CREATOR = parcelCreator(::DateRecord)
    }
}

/**
 * Stand-in for a patient data field of a medical certificate.
 */
class McPatientInfoField : McParcelable() {
    companion object {
        @JvmField
        val CREATOR = parcelCreator(::McPatientInfoField)
    }
}

/**
 * Stand-in for a box (checkbox or patient data area) of a medical certificate.
 */
class MedicalCertificateInfoBox : McParcelable() {
    companion object {
        @JvmField
        val CREATOR = parcelCreator(::MedicalCertificateInfoBox)
    }
}

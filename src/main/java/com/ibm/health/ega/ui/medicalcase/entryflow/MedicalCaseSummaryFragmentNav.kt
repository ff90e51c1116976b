/*
 * Navigation target for MedicalCaseSummaryFragment that carries an optional entry id through a
 * Parcel. writeToParcel writes only entryId as one string, and Creator rebuilds the nav by reading
 * that single string back, so both sides must stay matched. A null id comes back as null. CREATOR
 * is a JvmField so Android finds it as a static field.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

/**
 * FragmentNav for [MedicalCaseSummaryFragment].
 * Optionally holds the id of an already existing medical case entry.
 */
class MedicalCaseSummaryFragmentNav(
    val entryId: String? = null
) : FragmentNav(MedicalCaseSummaryFragment::class) {

    class Creator : Parcelable.Creator<MedicalCaseSummaryFragmentNav> {
        override fun createFromParcel(parcel: Parcel) =
            MedicalCaseSummaryFragmentNav(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<MedicalCaseSummaryFragmentNav?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(entryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCaseSummaryFragmentNav> = Creator()
    }
}

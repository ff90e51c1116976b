/*
 * Carries the quarter and the year to EncounterAmbulantDiagnosesDetailActivity and writes them to
 * a Parcel as two ints.
 */
package com.ibm.health.ega.ui.encounter.ambulant.diagnoses

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.IntentNav

data class EncounterAmbulantDiagnosesDetailActivityNav(
    val quarter: Int,
    val year: Int
) : IntentNav(EncounterAmbulantDiagnosesDetailActivity::class) {

    /**
     * The writes must stay in the same order as the reads in createFromParcel, or quarter and year
     * come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(quarter)
        out.writeInt(year)
    }

    companion object CREATOR : Parcelable.Creator<EncounterAmbulantDiagnosesDetailActivityNav> {
        override fun createFromParcel(parcel: Parcel): EncounterAmbulantDiagnosesDetailActivityNav =
            EncounterAmbulantDiagnosesDetailActivityNav(
                quarter = parcel.readInt(),
                year = parcel.readInt()
            )

        override fun newArray(size: Int): Array<EncounterAmbulantDiagnosesDetailActivityNav?> = arrayOfNulls(size)
    }
}

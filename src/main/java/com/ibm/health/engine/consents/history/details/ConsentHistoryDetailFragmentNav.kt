/*
 * Navigation target for the consent detail screen. It carries one consent entry through a Parcel
 * as a Java-serialized object, so writeToParcel and createFromParcel must stay symmetric.
 */
package com.ibm.health.engine.consents.history.details

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.contract.components.ConsentEntry

class ConsentHistoryDetailFragmentNav(val consentEntry: ConsentEntry) : FragmentNav(ConsentHistoryDetailFragment::class) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(consentEntry)
    }

    companion object CREATOR : Parcelable.Creator<ConsentHistoryDetailFragmentNav> {
        /**
         * Reads back the single serializable value written by writeToParcel and casts it, so
         * ConsentEntry must be Serializable.
         */
        override fun createFromParcel(parcel: Parcel) = ConsentHistoryDetailFragmentNav(parcel.readSerializable() as ConsentEntry)

        override fun newArray(size: Int) = arrayOfNulls<ConsentHistoryDetailFragmentNav>(size)
    }
}

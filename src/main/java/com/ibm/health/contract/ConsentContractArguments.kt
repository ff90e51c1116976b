/*
 * Parcelable carrier for a consent type and an action URI, written and read as two strings in the
 * same order.
 */
package com.ibm.health.contract

import android.os.Parcel
import android.os.Parcelable

data class ConsentContractArguments(
    val consentType: String,
    val actionUri: String
) : Parcelable {
    /**
     * Both strings must be present, and a null read throws; this matches writeToParcel, which
     * writes both in this order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consentType)
        parcel.writeString(actionUri)
    }

    /**
     * Because the companion object is named CREATOR, it serves as the creator that Android looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<ConsentContractArguments> {
        override fun createFromParcel(parcel: Parcel) = ConsentContractArguments(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ConsentContractArguments?>(size)
    }
}

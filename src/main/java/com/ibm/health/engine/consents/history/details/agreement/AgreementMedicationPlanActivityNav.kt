/*
 * Intent navigation target that opens AgreementMedicationPlanActivity with one consent entry. It
 * is parcelled by writing the entry as a Serializable and casting it back on read, so the entry
 * must be serializable.
 */
package com.ibm.health.engine.consents.history.details.agreement

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.contract.components.ConsentEntry

internal class AgreementMedicationPlanActivityNav(
    val consentEntry: ConsentEntry
) : IntentNav(AgreementMedicationPlanActivity::class), Parcelable {

    constructor(parcel: Parcel) : this(parcel.readSerializable() as ConsentEntry)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(consentEntry)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<AgreementMedicationPlanActivityNav> {
        override fun createFromParcel(parcel: Parcel) =
            AgreementMedicationPlanActivityNav(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AgreementMedicationPlanActivityNav>(size)
    }
}

/*
 * Carries a ContractAgreement into RegistrationContractActivity as navigation arguments. It is
 * parceled by writing the agreement as a Serializable, and CREATOR reads it back the same way. The
 * write and read order must stay in step.
 */
package com.ibm.health.ega.ui.authentication.registration.contract

import android.os.Parcel
import android.os.Parcelable
import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.health.common.navigation.android.IntentNav
import java.io.Serializable

class RegistrationContractActivityNav(val requiredAction: RequiredAction.ContractAgreement) :
    IntentNav(RegistrationContractActivity::class) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The agreement is the only value written, and the cast requires it to be Serializable at
        // runtime.
        out.writeSerializable(requiredAction as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationContractActivityNav> =
            object : Parcelable.Creator<RegistrationContractActivityNav> {
                override fun createFromParcel(parcel: Parcel): RegistrationContractActivityNav {
                    // Reads back the single serializable written by writeToParcel and casts it to
                    // ContractAgreement.
                    return RegistrationContractActivityNav(parcel.readSerializable() as RequiredAction.ContractAgreement)
                }

                override fun newArray(size: Int): Array<RegistrationContractActivityNav?> = arrayOfNulls(size)
            }
    }
}

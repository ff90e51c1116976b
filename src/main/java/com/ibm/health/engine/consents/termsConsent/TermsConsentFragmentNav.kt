/*
 * Parcelable navigation target that opens TermsConsentFragment and expects, as its result, a map
 * from consent type to version string. It holds no fields, so it writes one int to the parcel, and
 * Creator consumes that int and returns a new instance.
 */
package com.ibm.health.engine.consents.termsConsent

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.ui.navigation.FragmentNavWithResult

class TermsConsentFragmentNav :
    FragmentNavWithResult<Map<ConsentType, String>>(TermsConsentFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<TermsConsentFragmentNav> {
        override fun createFromParcel(parcel: Parcel): TermsConsentFragmentNav {
            parcel.readInt()
            return TermsConsentFragmentNav()
        }

        override fun newArray(size: Int): Array<TermsConsentFragmentNav?> = arrayOfNulls(size)
    }
}

/*
 * Parcelable navigation target that opens RepresentativeTermsConsentFragment and expects a Unit
 * result. It holds no state, so writeToParcel writes a single int, and Creator reads that int back
 * and builds a fresh instance.
 */
package com.ibm.health.engine.consents.termsConsent

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ui.navigation.FragmentNavWithResult

class RepresentativeTermsConsentFragmentNav :
    FragmentNavWithResult<Unit>(RepresentativeTermsConsentFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<RepresentativeTermsConsentFragmentNav> {
        override fun createFromParcel(parcel: Parcel): RepresentativeTermsConsentFragmentNav {
            // The int is read only to consume what writeToParcel wrote; its value is ignored.
            parcel.readInt()
            return RepresentativeTermsConsentFragmentNav()
        }

        override fun newArray(size: Int): Array<RepresentativeTermsConsentFragmentNav?> =
            arrayOfNulls(size)
    }
}

/*
 * Holds the navigation args for CommonConsentFragment, a single consent type value string. It
 * travels as a Parcelable, and writeToParcel and Creator write and read exactly that one string.
 */
package com.ibm.health.engine.consents.commonConsent

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

/**
 * CommonConsentBottomSheet fills this with args.consentType.value, and CommonConsentFragment maps
 * it back to a ConsentTypeContent.
 */
class CommonConsentFragmentNav(val consentTypeValue: String) : FragmentNav(CommonConsentFragment::class) {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(consentTypeValue)
	}

	class Creator : Parcelable.Creator<CommonConsentFragmentNav> {
		override fun createFromParcel(parcel: Parcel): CommonConsentFragmentNav =
			CommonConsentFragmentNav(parcel.readString() as String)

		override fun newArray(size: Int): Array<CommonConsentFragmentNav?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CommonConsentFragmentNav> = Creator()
	}
}

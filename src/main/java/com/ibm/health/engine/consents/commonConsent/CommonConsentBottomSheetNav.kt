/*
 * Holds the navigation args for CommonConsentBottomSheet: the consent type and whether the sheet
 * may be closed. It travels as a Parcelable. The consent type is written as a Serializable and
 * then the flag as an int, and Creator reads them back in the same order.
 */
package com.ibm.health.engine.consents.commonConsent

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.ui.navigation.FragmentNavWithResult

class CommonConsentBottomSheetNav(
	val consentType: ConsentType,
	val isCloseable: Boolean = true
) : FragmentNavWithResult<Unit>(CommonConsentBottomSheet::class) {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeSerializable(consentType)
		// The flag is written as 1 or 0, and createFromParcel treats any non-zero int as true.
		out.writeInt(if (isCloseable) 1 else 0)
	}

	class Creator : Parcelable.Creator<CommonConsentBottomSheetNav> {
		override fun createFromParcel(parcel: Parcel): CommonConsentBottomSheetNav =
			CommonConsentBottomSheetNav(parcel.readSerializable() as ConsentType, parcel.readInt() != 0)

		override fun newArray(size: Int): Array<CommonConsentBottomSheetNav?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CommonConsentBottomSheetNav> = Creator()
	}
}

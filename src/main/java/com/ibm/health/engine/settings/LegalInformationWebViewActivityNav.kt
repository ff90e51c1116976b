/*
 * Carries the title string resource id and the URL that open LegalInformationWebViewActivity. They
 * are written to a Parcel as an int, then a string.
 */
package com.ibm.health.engine.settings

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.IntentNav

internal class LegalInformationWebViewActivityNav(val title: Int, val url: String) : IntentNav(LegalInformationWebViewActivity::class) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegalInformationWebViewActivityNav> = object : Parcelable.Creator<LegalInformationWebViewActivityNav> {
            // Reads the fields back in the same order as writeToParcel; a null URL in the parcel
            // makes the !! throw.
            override fun createFromParcel(source: Parcel): LegalInformationWebViewActivityNav = LegalInformationWebViewActivityNav(source.readInt(), source.readString()!!)
            override fun newArray(size: Int): Array<LegalInformationWebViewActivityNav?> = arrayOfNulls(size)
        }
    }
}

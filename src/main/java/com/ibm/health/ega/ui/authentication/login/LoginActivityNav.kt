/*
 * Navigation target that launches LoginActivity; it carries no data, so its parcel form is one
 * placeholder int.
 */
package com.ibm.health.ega.ui.authentication.login

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.IntentNav

class LoginActivityNav : IntentNav(LoginActivity::class) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads and discards this int; writes and reads must stay in the same
        // order.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LoginActivityNav> {
        override fun createFromParcel(parcel: Parcel): LoginActivityNav {
            parcel.readInt()
            return LoginActivityNav()
        }

        override fun newArray(size: Int): Array<LoginActivityNav?> {
            return arrayOfNulls(size)
        }
    }
}

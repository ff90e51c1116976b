/*
 * Wraps the AuthenticationConfig that LoginActivity returns, parcelled as a Java-serialized
 * object.
 */
package com.ibm.health.ega.ui.authentication.login

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ega.ui.config.AuthenticationConfig

class LoginActivityResult(val authenticationConfig: AuthenticationConfig) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // AuthenticationConfig must be Serializable here; createFromParcel casts the deserialized
        // object back, so a different type fails with ClassCastException.
        parcel.writeSerializable(authenticationConfig)
    }

    companion object CREATOR : Parcelable.Creator<LoginActivityResult> {
        override fun createFromParcel(parcel: Parcel): LoginActivityResult {
            return LoginActivityResult(parcel.readSerializable() as AuthenticationConfig)
        }

        override fun newArray(size: Int): Array<LoginActivityResult?> {
            return arrayOfNulls(size)
        }
    }
}

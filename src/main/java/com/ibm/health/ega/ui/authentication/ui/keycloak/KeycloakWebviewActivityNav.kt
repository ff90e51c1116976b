/*
 * Carries an OidcFlowConfig to KeycloakWebviewActivity in a Parcel. writeToParcel stores the
 * config as one Serializable, and the Creator reads back that same single value, so the two must
 * stay in step.
 */
package com.ibm.health.ega.ui.authentication.ui.keycloak

import android.os.Parcel
import android.os.Parcelable
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowConfig
import com.ibm.health.common.navigation.android.IntentNav
import java.io.Serializable

class KeycloakWebviewActivityNav(
    val oidcFlowConfig: OidcFlowConfig
) : IntentNav(KeycloakWebviewActivity::class) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeycloakWebviewActivityNav> = Creator()
    }

    class Creator : Parcelable.Creator<KeycloakWebviewActivityNav> {
        /**
         * The cast only succeeds on a parcel whose Serializable was written by writeToParcel.
         */
        override fun createFromParcel(source: Parcel) =
            KeycloakWebviewActivityNav(source.readSerializable() as OidcFlowConfig)

        override fun newArray(size: Int) =
            kotlin.arrayOfNulls<KeycloakWebviewActivityNav>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeSerializable(oidcFlowConfig as Serializable)
}

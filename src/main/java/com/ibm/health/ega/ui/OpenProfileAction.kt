/*
 * Stateless function object that starts the profile screen from whatever FragmentActivity it is
 * invoked with.
 */
package com.ibm.health.ega.ui

import androidx.fragment.app.FragmentActivity

import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.ega.ui.settings.profile.ProfileActivityNav

internal object OpenProfileAction :
    ((FragmentActivity) -> Unit) {
    override fun invoke(activity: FragmentActivity) {
        activity.startActivity(ProfileActivityNav())
    }
}

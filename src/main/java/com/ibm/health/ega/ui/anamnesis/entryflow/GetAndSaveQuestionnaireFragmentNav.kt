/*
 * Parcelable navigation target for the fragment that carries no arguments; its parcel form is a
 * single int marker that CREATOR reads back and discards before building a new instance.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

internal class GetAndSaveQuestionnaireFragmentNav : FragmentNav(GetAndSaveQuestionnaireFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nav carries no fields, only a presence marker is written.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<GetAndSaveQuestionnaireFragmentNav> {

            // Reading the int keeps the parcel position in step with writeToParcel, so data
            // written after this nav is read from the right offset.
            override fun createFromParcel(parcel: Parcel): GetAndSaveQuestionnaireFragmentNav {
                // Skip the presence marker
                parcel.readInt()

                return GetAndSaveQuestionnaireFragmentNav()
            }

            override fun newArray(size: Int): Array<GetAndSaveQuestionnaireFragmentNav?> {
                return arrayOfNulls(size)
            }
        }
    }
}

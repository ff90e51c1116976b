/*
 * Carries the navigation arguments for the overview list screen through a Parcel: writeToParcel
 * stores the four ids and then the two flags, and CREATOR rebuilds an instance by reading them
 * back in that same order.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragmentNav

/**
 * Provides the allowed input to navigate to the overview list of an anamnesis.
 */
class AnamnesisOverviewListFragmentNav(
    override val sectionId: String? = null,
    override val formId: String? = null,
    override val questionId: String? = null,
    val answersLinkId: String? = null,
    val isCombined: Boolean = false,
    val canAddCustomItem: Boolean = false
) : AnamnesisQuestionFragmentNav(AnamnesisOverviewListFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionId)
        parcel.writeString(formId)
        parcel.writeString(questionId)
        parcel.writeString(answersLinkId)
        // Booleans are written as ints, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (isCombined) 1 else 0)
        parcel.writeInt(if (canAddCustomItem) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AnamnesisOverviewListFragmentNav> {
        /**
         * Arguments are positional, so reads must match writeToParcel exactly: four strings, then
         * isCombined, then canAddCustomItem.
         */
        override fun createFromParcel(parcel: Parcel) = AnamnesisOverviewListFragmentNav(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<AnamnesisOverviewListFragmentNav>(size)
    }
}

/*
 * Navigation arguments for the add-item question fragment, overriding the section, form and
 * question ids declared by the shared question navigation base. All three are optional. They are
 * parcelled as three strings in a fixed order, so a restored instance holds the same ids.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.additem

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragmentNav

class AnamnesisAddItemFragmentNav(
    override val sectionId: String? = null,
    override val formId: String? = null,
    override val questionId: String? = null,
) : AnamnesisQuestionFragmentNav(AnamnesisAddItemFragment::class) {

    override fun describeContents() = 0

    /**
     * The write order here must match the positional reads in createFromParcel; swapping two
     * writes would silently swap the ids on restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sectionId)
        out.writeString(formId)
        out.writeString(questionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnamnesisAddItemFragmentNav> =
            object : Parcelable.Creator<AnamnesisAddItemFragmentNav> {
                // Reads positionally into the constructor's order (sectionId, formId, questionId),
                // mirroring writeToParcel; null ids come back as null.
                override fun createFromParcel(parcel: Parcel): AnamnesisAddItemFragmentNav =
                    AnamnesisAddItemFragmentNav(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<AnamnesisAddItemFragmentNav>(size)
            }
    }
}

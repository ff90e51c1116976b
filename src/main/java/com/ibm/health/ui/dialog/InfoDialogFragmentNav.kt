/*
 * Carries the dialog model and the button-action id as fragment arguments, parcelling both through
 * Java serialization; build attaches them to a new InfoDialogFragment.
 */
package com.ibm.health.ui.dialog

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.withArgs
import java.util.UUID

class InfoDialogFragmentNav(
    val egaDialog: EgaDialog,
    val buttonActionsId: UUID
) : FragmentDestination {
    override fun build(): InfoDialogFragment {
        return InfoDialogFragment().withArgs(this).also {
            // Copies the model's cancelability onto the fragment, which controls whether its
            // dialog can be cancelled.
            it.isCancelable = egaDialog.isCancelable
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeSerializable(egaDialog)
            writeSerializable(buttonActionsId)
        }
    }

    class Creator : Parcelable.Creator<InfoDialogFragmentNav> {
        /**
         * Fields must be read in the order writeToParcel wrote them: the model first, then the
         * UUID.
         */
        override fun createFromParcel(parcel: Parcel): InfoDialogFragmentNav {
            return InfoDialogFragmentNav(
                parcel.readSerializable() as EgaDialog,
                parcel.readSerializable() as UUID
            )
        }

        override fun newArray(size: Int): Array<InfoDialogFragmentNav?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable machinery looks
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InfoDialogFragmentNav> = Creator()
    }
}

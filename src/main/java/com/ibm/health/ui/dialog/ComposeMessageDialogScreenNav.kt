/*
 * Navigation entry that builds the message dialog screen as an overlay and carries its
 * MessageDialog through a Parcel.
 */
package com.ibm.health.ui.dialog

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.OverlayScreen
import com.ibm.health.ui.navigation.ComposeNavWithResult

class ComposeMessageDialogScreenNav(val dialog: MessageDialog): ComposeNavWithResult<MessageDialogResult>(), OverlayScreen {
    override fun build() = ComposeMessageDialogScreen(dialog)
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the dialog is written, so createFromParcel must read back exactly one MessageDialog
        // in the same format.
        dialog.writeToParcel(out, flags)
    }
    companion object CREATOR : Parcelable.Creator<ComposeMessageDialogScreenNav> {
        /**
         * The parcelize-generated creator of MessageDialog rebuilds the dialog, which is then
         * wrapped in a new nav entry.
         */
        override fun createFromParcel(parcel: Parcel): ComposeMessageDialogScreenNav =
            ComposeMessageDialogScreenNav(parcelableCreator<MessageDialog>().createFromParcel(parcel))
        override fun newArray(size: Int): Array<ComposeMessageDialogScreenNav?> = arrayOfNulls(size)
    }
}

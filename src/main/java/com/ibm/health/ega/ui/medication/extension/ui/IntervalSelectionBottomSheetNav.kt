package com.ibm.health.ega.ui.medication.extension.ui

import android.os.Parcel
import android.os.Parcelable
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.health.common.navigation.android.FragmentNav

/**
 * Navigation arguments for the bottom sheet that lets the user select one of the predefined medication intervals.
 */
internal class IntervalSelectionBottomSheetNav(
    val selectedItem: Repeat?
) : FragmentNav(IntervalSelectionBottomSheet::class) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // A null selection is written and read back as null by createFromParcel.
        out.writeSerializable(selectedItem)
    }

    class Creator : Parcelable.Creator<IntervalSelectionBottomSheetNav> {
        override fun createFromParcel(parcel: Parcel): IntervalSelectionBottomSheetNav =
            IntervalSelectionBottomSheetNav(parcel.readSerializable() as Repeat?)

        override fun newArray(size: Int): Array<IntervalSelectionBottomSheetNav?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IntervalSelectionBottomSheetNav> = Creator()
    }
}

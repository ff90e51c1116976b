/*
 * Holds the texts, two action colors and icon resource of a confirmation dialog and makes them
 * Parcelable by hand. writeToParcel writes the fields in declaration order and createFromParcel
 * reads them back in that same order, so a field added, removed or reordered must change in both
 * places together.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.ibm.health.ui.compose.utils.ColorParceler

/**
 * Texts, action colors and icon of a confirmation dialog.
 */
data class ConfirmationDialogOptions(
    val title: String? = null,
    val message: String = "",
    val positiveButtonText: String = "",
    val negativeButtonText: String? = null,
    val positiveActionColor: Color,
    val negativeActionColor: Color,
    @DrawableRes val iconRes: Int = Resources.ID_NULL,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConfirmationDialogOptions> {
        override fun createFromParcel(parcel: Parcel): ConfirmationDialogOptions {
            // A null message or positive-button text reads back as an empty string through
            // orEmpty, while each color read uses !!, so a null from ColorParceler.create throws a
            // NullPointerException.
            return ConfirmationDialogOptions(
                parcel.readString(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                ColorParceler.create(parcel)!!,
                ColorParceler.create(parcel)!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ConfirmationDialogOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(message)
            writeString(positiveButtonText)
            writeString(negativeButtonText)
            // Both colors go through ColorParceler's write, the counterpart of its create used
            // when reading.
            with(ColorParceler) {
                positiveActionColor.write(parcel, flags)
                negativeActionColor.write(parcel, flags)
            }
            writeInt(iconRes)
        }
    }
}

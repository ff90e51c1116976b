package com.ibm.health.ui.hints

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Options data class used to configure the UI of the [HuiDeactivatableHintBottomSheet].
 *
 * @param titleRes The resource value of the title
 * @param iconRes The resource value of the icon
 * @param messageRes The resource value of the message
 * @param checkBoxHintRes The resource value of the checkbox hint
 * @param checkBoxLabelRes Contains the label for a11y for the checkbox
 * @param callToActionRes Contains the string resource for the primary cta
 * @param hintId The id should be non empty and persisted over multiple executions.
 *    The id can be provided by the calling module or it can be just the name of the current java or kotlin class.
 * @param showBackButton If the back button should be displayed in the top navigation bar or not.
 */
data class DeactivatableHintOptions(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val checkBoxHintRes: Int,
    @StringRes val checkBoxLabelRes: Int,
    @StringRes val callToActionRes: Int,
    val hintId: String,
    val showBackButton: Boolean,
) : Parcelable {

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is the wire format: createFromParcel reads the same fields in this exact
     * order. Adding or reordering a field means changing both places together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(titleRes)
        writeInt(iconRes)
        writeInt(messageRes)
        writeInt(checkBoxHintRes)
        writeInt(checkBoxLabelRes)
        writeInt(callToActionRes)
        writeString(hintId)
        // Parcel has no plain boolean writer used here, so true is stored as 1 and false as 0.
        // Reading treats any nonzero int as true.
        writeInt(if (showBackButton) 1 else 0)
    }

    /** Reads the fields back in the order [writeToParcel] writes them. */
    companion object CREATOR : Parcelable.Creator<DeactivatableHintOptions> {
        /**
         * hintId is non-null, so the string written for it is never null. A parcel with a null
         * string there would make the !! read throw.
         */
        override fun createFromParcel(parcel: Parcel) = DeactivatableHintOptions(
            titleRes = parcel.readInt(),
            iconRes = parcel.readInt(),
            messageRes = parcel.readInt(),
            checkBoxHintRes = parcel.readInt(),
            checkBoxLabelRes = parcel.readInt(),
            callToActionRes = parcel.readInt(),
            hintId = parcel.readString()!!,
            showBackButton = parcel.readInt() != 0,
        )

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int) = arrayOfNulls<DeactivatableHintOptions?>(size)
    }
}

/** Hint options for previews. */
internal fun MockOptions() = DeactivatableHintOptions(
    titleRes = com.ibm.ibmhealth_ui_common.R.string.hui_ok_common,
    iconRes = com.ibm.health.ui.R.drawable.ega_common_delete,
    messageRes = com.ibm.ibmhealth_ui_common.R.string.hui_ok_common,
    checkBoxHintRes = com.ibm.ibmhealth_ui_common.R.string.hui_ok_common,
    checkBoxLabelRes = com.ibm.ibmhealth_ui_common.R.string.hui_ok_common,
    callToActionRes = com.ibm.ibmhealth_ui_common.R.string.hui_ok_common,
    hintId = "preview",
    showBackButton = true,
)

/*
 * Wraps another Destination so that its screen is drawn over a background color, given either as a
 * color resource id or as a Compose Color, and carries that choice through a Parcel.
 * ComposeWrappedDestination.build hands the inner screen to wrapContent. The CREATOR reads the
 * fields back in exactly the order writeToParcel writes them.
 */
package com.ibm.health.common.navigation.android.compose

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.ui.compose.utils.ColorParceler

data class BackgroundColorDestinationWrapper(
    @ColorRes val colorRes: Int?,
    val color: Color?,
    override val destination: Destination
): ComposeWrappedDestination() {
    override fun wrapContent(screen: HuiScreen): HuiScreen =
        object: HuiScreen {
            @Composable
            override fun Content() {
                // A direct color takes precedence over the resource id, and if both are null the
                // box falls back to transparent.
                val backgroundColor = color ?: colorRes?.let { colorResource(it) }
                Box(
                    modifier = Modifier.background(backgroundColor ?: Color.Transparent),
                    contentAlignment = Alignment.TopStart
                ) {
                    screen.Content()
                }
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundColorDestinationWrapper> =
            object : Parcelable.Creator<BackgroundColorDestinationWrapper> {
                override fun createFromParcel(parcel: Parcel) = BackgroundColorDestinationWrapper(
                    colorRes = if(parcel.readInt() == 0) null else parcel.readInt(),
                    color = ColorParceler.create(parcel),
                    destination = parcel.readParcelable(BackgroundColorDestinationWrapper::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<BackgroundColorDestinationWrapper?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The argument is evaluated before the outer write, so a non-null id writes the flag and
        // then the id (for id 5 that is 1, 5), while null writes only 0.
        out.writeInt(if (colorRes == null) 0 else {
            out.writeInt(1)
            colorRes
        })
        with(ColorParceler) { color.write(out, flags) }
        out.writeParcelable(destination, flags)
    }
}

/*
 * Root destination with no content that still round-trips through a Parcel by writing a single int
 * and discarding it on read.
 */
package com.ibm.health.common.navigation.android.compose

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import com.ibm.health.common.navigation.android.ComposeDestination

/**
 * A Destination which renders nothing.
 */
class EmptyRootDestination() : ComposeDestination {
    override fun build(): HuiScreen =
        object : HuiScreen {
            @Composable
            override fun Content() {}
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyRootDestination> =
            object : Parcelable.Creator<EmptyRootDestination> {
                override fun createFromParcel(parcel: Parcel): EmptyRootDestination {
                    // Consumes the int that writeToParcel wrote, so the parcel position matches
                    // what was written, and ignores its value.
                    parcel.readInt()
                    return EmptyRootDestination()
                }

                override fun newArray(size: Int): Array<EmptyRootDestination?> = arrayOfNulls(size)
            }
    }

    /**
     * Reports that no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}

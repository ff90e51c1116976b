/*
 * Writes a nullable Compose Color to a Parcel as a presence byte, followed by the packed color
 * value only when it is non-null.
 */
package com.ibm.health.ui.compose.utils

import android.os.Parcel
import androidx.compose.ui.graphics.Color
import kotlinx.parcelize.Parceler

object ColorParceler : Parceler<Color?> {
    /**
     * Mirrors the write order: any nonzero byte means a long follows.
     */
    override fun create(parcel: Parcel): Color? = if (parcel.readByte() == 0.toByte()) null else Color(parcel.readLong().toULong())

    override fun Color?.write(parcel: Parcel, flags: Int) {
        parcel.writeByte(
            if (this == null) {
                0
            } else {
                1
            },
        )
        this?.let {
            parcel.writeLong(it.value.toLong())
        }
    }
}

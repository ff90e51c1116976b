/*
 * Carries the navigation arguments for SectionPromotionBottomSheet: the feature tab id, the
 * promotion items and an optional title string resource. It writes itself into a Parcel by hand,
 * and CREATOR reads the values back in the same order: id, item count, each item, then a title
 * presence flag and the title value.
 */
package com.ibm.health.engine.features.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.contract.features.SectionPromotionItemEntry

internal class SectionPromotionBottomSheetNav(
    val featureTabId: String,
    val items: List<SectionPromotionItemEntry>,
    @StringRes val title: Int? = null
) : FragmentNav(SectionPromotionBottomSheet::class) {

    override fun describeContents(): Int = 0

    /**
     * Example: two items and no title give the sequence string, 2, item, item, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(featureTabId)
        out.writeInt(items.size)
        items.forEach { out.writeParcelable(it, flags) }
        // Presence flag followed by the value
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(title)
        }
    }

    companion object CREATOR : Parcelable.Creator<SectionPromotionBottomSheetNav> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SectionPromotionBottomSheetNav {
            // writeToParcel always writes a non-null featureTabId, so this read expects a string
            // to be present.
            val featureTabId = parcel.readString()!!
            val itemsSize = parcel.readInt()
            // readParcelable returns a nullable value, so the list is built nullable and cast
            // without a check on return.
            val items = ArrayList<SectionPromotionItemEntry?>(itemsSize)
            repeat(itemsSize) {
                items.add(parcel.readParcelable<SectionPromotionItemEntry>(SectionPromotionBottomSheetNav::class.java.classLoader))
            }
            // The second readInt runs only when the flag is nonzero, which matches the branch in
            // writeToParcel.
            val title = if (parcel.readInt() == 0) null else parcel.readInt()
            return SectionPromotionBottomSheetNav(featureTabId, items as List<SectionPromotionItemEntry>, title)
        }

        override fun newArray(size: Int): Array<SectionPromotionBottomSheetNav?> = arrayOfNulls(size)
    }
}

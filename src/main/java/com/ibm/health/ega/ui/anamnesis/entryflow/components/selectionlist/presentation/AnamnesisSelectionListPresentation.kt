/*
 * Holds the entries of an anamnesis selection list as a sealed tree that Android can save and
 * restore through Parcel. A SelectablePresentation is a leaf, and a NestedPresentation carries
 * child entries of either kind. Each subtype writes its fields in a fixed order in writeToParcel,
 * and its CREATOR reads them back in that same order. Nested children are written and read
 * recursively as parcelables.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation

import android.os.Parcel
import android.os.Parcelable

sealed class AnamnesisSelectionListPresentation : Parcelable {

    abstract val id: String
    abstract val title: String
    /**
     * isSelected and isAddItem are var, so they can be changed in place after construction and
     * keep the same id and title.
     */
    abstract var isSelected: Boolean
    abstract var isAddItem: Boolean
    abstract val contentDescription: String?

    data class SelectablePresentation(
        override val id: String,
        override val title: String,
        override var isSelected: Boolean = false,
        override var isAddItem: Boolean = false,
        override val contentDescription: String? = null
    ) : AnamnesisSelectionListPresentation() {

        // The write order here must match the read order in createFromParcel exactly, because
        // Parcel stores values positionally with no field names.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            // Booleans travel as ints, with 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeInt(if (isAddItem) 1 else 0)
            // contentDescription may be null, and writeString and readString carry a null through
            // unchanged.
            parcel.writeString(contentDescription)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SelectablePresentation> {
            override fun createFromParcel(parcel: Parcel): SelectablePresentation {
                return SelectablePresentation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SelectablePresentation?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NestedPresentation(
        override val id: String,
        override val title: String,
        override var isSelected: Boolean = false,
        override var isAddItem: Boolean = false,
        override val contentDescription: String? = null,
        val items: List<AnamnesisSelectionListPresentation>
    ) : AnamnesisSelectionListPresentation() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeInt(if (isAddItem) 1 else 0)
            parcel.writeString(contentDescription)
            // The count comes first so the reader knows how many parcelables follow. For example,
            // two children write the five fields, then 2, then two parcelables.
            parcel.writeInt(items.size)
            // writeParcelable records each child's class, so leaves and nested entries can be
            // mixed and nesting of any depth recurses.
            items.forEach { parcel.writeParcelable(it, flags) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<NestedPresentation> {
            override fun createFromParcel(parcel: Parcel): NestedPresentation {
                val id = parcel.readString()!!
                val title = parcel.readString()!!
                val isSelected = parcel.readInt() != 0
                val isAddItem = parcel.readInt() != 0
                val contentDescription = parcel.readString()
                // Items are written as a count followed by each parcelable
                val size = parcel.readInt()
                val items = ArrayList<AnamnesisSelectionListPresentation?>(size)
                var i = 0
                while (i != size) {
                    // The class loader lets readParcelable resolve the child classes, and
                    // readParcelable returns a nullable value, hence the nullable list type.
                    items.add(parcel.readParcelable(NestedPresentation::class.java.classLoader))
                    i++
                }
                // The cast does not check the elements at runtime.
                @Suppress("UNCHECKED_CAST")
                return NestedPresentation(
                    id,
                    title,
                    isSelected,
                    isAddItem,
                    contentDescription,
                    items as List<AnamnesisSelectionListPresentation>
                )
            }

            override fun newArray(size: Int): Array<NestedPresentation?> {
                return arrayOfNulls(size)
            }
        }
    }
}

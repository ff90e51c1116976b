/*
 * Shows a heading and a list of text options in which at most one option can be selected at a
 * time. Items set on the picker go straight to a private adapter, which holds the selected
 * position and its text. A tap in a row toggles that selection and tells the picker, acting as the
 * adapter's listener, which passes the change on to an outside listener if one is set. Setting
 * selectedPosition in code rebinds all rows and scrolls to the row, but does not call the
 * listener. The selected position survives save and restore through SavedState.
 */
package com.ibm.health.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ui.databinding.EgaCommonComponentFsOptionBinding
import com.ibm.health.ui.databinding.EgaCommonComponentFsOptionPickerItemBinding
import com.ibm.health.ui.listeners.HuiFsOptionPickerSelectionListener
import com.ibm.health.ui.util.accessibilityConvertToBtn
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setStateDescription

class HuiFsOptionPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HuiFsOptionPickerSelectionListener {

    // region types

    interface EgaFsOption {
        val text: String
    }

    /**
     * Keeps the selection state, so the picker's public selection properties only read and write
     * these fields.
     */
    private class EgaFsOptionAdapter : RecyclerView.Adapter<EgaFsOptionAdapter.ViewHolder>() {
        var items: List<EgaFsOption> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var selectionListener: HuiFsOptionPickerSelectionListener? = null
        var selectedPosition: Int? = null
        var selectedString: String? = null

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val option = items[position]
            // A null position never matches, so no row is shown selected until something is
            // chosen.
            val optionSelected = selectedPosition != null && selectedPosition == position
            holder.binding.apply {
                optionText.text = option.text
                root.isSelected = optionSelected

                // Builds a one-based position hint, so the third of five items passes 3 and 5 to
                // the string resource.
                val positionText = root.context.getString(
                    com.ibm.ibmhealth_ui_common.R.string.hui_option_context_a11y, position + 1, items.size
                )
                root.contentDescription = "${option.text}, ${positionText}"
                root.accessibilityConvertToBtn()
                root.setStateDescription()

                // The handler captures the position it was bound at. With 2 selected, tapping 2
                // clears the selection to null, while tapping 4 selects 4 and refreshes row 2.
                root.setOnClickListener {
                    val previouslySelectedPosition = selectedPosition
                    // Tapping the already selected option deselects it
                    selectedPosition = when (selectedPosition) {
                        position -> null
                        else -> position
                    }

                    // Keeps the text in step with the position, becoming null when the tap cleared
                    // the selection.
                    selectedString = selectedPosition?.let { items[it].text }

                    // The tapped row is updated in place rather than rebound, so only the
                    // previously selected row needs notifyItemChanged.
                    root.isSelected = (selectedPosition != null && selectedPosition == position)
                    root.setStateDescription()
                    previouslySelectedPosition?.let { prevPosition ->
                        if (prevPosition != position) {
                            notifyItemChanged(prevPosition)
                        }
                    }
                    // The listener here is the picker itself, set in its init block.
                    selectionListener?.onSelectionChanged(selectedPosition)
                }
            }

        }


        class ViewHolder(container: ViewGroup) :
            BindingViewHolder<EgaCommonComponentFsOptionPickerItemBinding>(
                EgaCommonComponentFsOptionPickerItemBinding.inflate(
                    LayoutInflater.from(container.context), container, false
                )
            )
    }


    /**
     * Wraps the parent view state together with the nullable selected position.
     */
    private class SavedState(
        val state: Parcelable?, val selectedPosition: Int?
    ) : BaseSavedState(state) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(state, flags)
            // Writes a flag before the value so null can be told apart. Null writes just 0, while
            // position 3 writes 1 then 3.
            selectedPosition?.run {
                out.writeInt(1)
                out.writeInt(selectedPosition!!)
            } ?: out.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    // Reads in the same order as writeToParcel: first the parent state, then the
                    // flag, and the position only when the flag is not 0.
                    return SavedState(
                        parcel.readParcelable(SavedState::class.java.classLoader),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }


    // endregion

    // region private properties

    private val binding = EgaCommonComponentFsOptionBinding.inflate(
        LayoutInflater.from(context), this
    )

    private val adapter = EgaFsOptionAdapter()

    private var selectionListener: HuiFsOptionPickerSelectionListener? = null

    // endregion

    // region public properties

    var items: List<EgaFsOption>
        get() = adapter.items
        set(value) {
            adapter.items = value
        }

    var selectedPosition: Int?
        get() = adapter.selectedPosition
        set(value) {
            // Equal values are ignored, which avoids a full rebind and a scroll when nothing
            // changed.
            if (adapter.selectedPosition != value) {
                adapter.selectedPosition = value
                adapter.notifyDataSetChanged()
                if (value == null) selectedString = null
                // The text is only updated for an index inside items. The list still scrolls to
                // the position either way.
                value?.let { pos ->
                    if (pos >= 0 && pos < items.count()) {
                        selectedString = items[pos].text
                    }
                    binding.egaFsOptionList.scrollToPosition(pos)
                }
            }
        }
    var selectedString: String?
        get() = adapter.selectedString
        /**
         * Private, so the text changes only through taps or the selectedPosition setter.
         */
        private set(value: String?) {
            adapter.selectedString = value
        }

    /**
     * An empty heading hides the heading view entirely, so it takes no space.
     */
    var heading: String = ""
        set(value) {
            field = value
            binding.egaFsOptionHeading.text = value
            binding.egaFsOptionHeading.visibility =
                if (value.isNotEmpty()) View.VISIBLE else View.GONE
        }

    // endregion

    // region lifecycle

    init {
        binding.egaFsOptionHeading.setAccessibilityHeading()

        // Registering the picker here lets taps reach whatever outside listener is set later, or
        // none.
        adapter.selectionListener = this
        binding.egaFsOptionList.adapter = adapter

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HuiFsOptionPicker,
            0, 0
        )
        // A missing ega_title attribute leaves the heading empty and therefore hidden.
        heading = typedArray.getString(R.styleable.HuiFsOptionPicker_ega_title) ?: ""
        typedArray.recycle()

        // Android also saves view state only when the view has an id.
        isSaveEnabled = true
    }


    // endregion


    // region public methods

    fun setSelectionListener(listener: HuiFsOptionPickerSelectionListener) {
        this.selectionListener = listener
    }

    /**
     * Wraps the lambda in a listener object, replacing any listener set before.
     */
    fun setSelectionListener(block: (Int?) -> Unit) {
        this.selectionListener = object: HuiFsOptionPickerSelectionListener {
            override fun onSelectionChanged(position: Int?) = block(position)
        }
    }

    fun removeSelectionListener() {
        this.selectionListener = null
    }

    // endregion

    // region callbacks

    override fun onSelectionChanged(position: Int?) {
        // Does nothing while no outside listener is set.
        selectionListener?.onSelectionChanged(position)
    }

    // endregion


    // region base overrides

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, selectedPosition)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Goes through the public setter so rows rebind and the list scrolls. The text is only
            // filled in if items are already set at this point.
            selectedPosition = state.selectedPosition
        } else {
            // Any other state type is handed to the parent unchanged.
            super.onRestoreInstanceState(state)
        }
    }

    // endregion
}

/*
 * Shows a list of text options in a RecyclerView where any number can be toggled on, with a
 * heading above it that is hidden when empty. The view inflates its layout into itself, gives a
 * private adapter to the list and registers itself as that adapter's selection listener. Each tap
 * passes from the row's click handler to the adapter's position list, then to this view, then to
 * the listener a caller sets. Selection lives only in the adapter, as positions plus a matching
 * list of option texts rebuilt from them, and the outer properties read and write those.
 */
package com.ibm.health.ui

import android.content.Context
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
import com.ibm.ibmhealth_ui_common.R as CommonR

/**
 * Multi-selection option list for the Facesheet with an optional heading.
 */
class HuiFsMultiOptionsPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    HuiFsOptionPickerSelectionListener {

    private val binding: EgaCommonComponentFsOptionBinding =
        EgaCommonComponentFsOptionBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = EgaFsOptionAdapter()

    private var selectionListener: HuiFsOptionPickerSelectionListener? = null

    /**
     * Only text is read, both as the row label and as the entry recorded in the selected texts.
     */
    interface EgaFsOptions {
        val text: String
    }

    var items: List<EgaFsOptions>
        get() = adapter.items
        set(value) {
            adapter.items = value
        }

    var heading: String = ""
        set(value) {
            field = value
            binding.egaFsOptionHeading.text = field
            binding.egaFsOptionHeading.visibility =
                if (field.isEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * Texts for the selected rows, stored in the adapter; writing null stores an empty list.
     */
    private var selectedStrings: MutableList<String>?
        get() = adapter.selectedStrings
        set(value) {
            adapter.selectedStrings = value ?: mutableListOf()
        }

    /**
     * The getter never returns null because the adapter's list is non-null. Writing null stores an
     * empty list, and every row is rebound. Each position must be a valid index into items, or
     * items[position] throws while the texts are rebuilt.
     */
    var selectedPositions: MutableList<Int>?
        get() = adapter.selectedPositions
        set(value) {
            adapter.selectedPositions = value ?: mutableListOf()
            adapter.notifyDataSetChanged()

            // Rebuild the selected texts from the new positions
            val positions = selectedPositions
            if (positions != null) {
                selectedStrings = mutableListOf()
                positions.forEach { position ->
                    selectedStrings?.add(items[position].text)
                }
            }
        }

    init {
        adapter.setSelectionListener(this)
        binding.egaFsOptionList.adapter = adapter

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HuiFsOptionPicker,
            0, 0
        ).apply {
            // A missing ega_title gives "", which the heading setter turns into a hidden heading;
            // recycle releases the TypedArray once it has been read.
            heading = getString(R.styleable.HuiFsOptionPicker_ega_title) ?: ""
            recycle()
        }
    }

    fun setSelectionListener(listener: HuiFsOptionPickerSelectionListener) {
        selectionListener = listener
    }

    /**
     * Forwards the adapter's tapped position unchanged; nothing happens until setSelectionListener
     * has been called.
     */
    override fun onSelectionChanged(position: Int?) {
        selectionListener?.onSelectionChanged(position)
    }

    private class EgaFsOptionAdapter :
        RecyclerView.Adapter<EgaFsOptionAdapter.ViewHolder>() {

        class ViewHolder(
            container: ViewGroup
        ) : BindingViewHolder<EgaCommonComponentFsOptionPickerItemBinding>(
            EgaCommonComponentFsOptionPickerItemBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
        )

        var items: List<EgaFsOptions> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        var selectedPositions: MutableList<Int> = mutableListOf()
        var selectedStrings: MutableList<String> = mutableListOf()

        private var selectionListener: HuiFsOptionPickerSelectionListener? = null

        fun setSelectionListener(listener: HuiFsOptionPickerSelectionListener) {
            selectionListener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent)

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val isSelected = selectedPositions.contains(position)

            holder.binding.apply {
                optionText.text = item.text

                root.isSelected = isSelected
                root.setOnClickListener {
                    // A tapped index is removed if present and appended otherwise, so the list
                    // keeps the order of selection. For example, with items A, B and C, tapping C
                    // and then A gives positions [2, 0] and texts [C, A].
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position)
                    } else {
                        selectedPositions.add(position)
                    }

                    selectedStrings = mutableListOf()
                    selectedPositions.forEach {
                        selectedStrings.add(items[it].text)
                    }

                    // The listener is told before the rebind; notifyDataSetChanged then reruns
                    // onBindViewHolder on every row, so selected state, click handlers and
                    // accessibility text all match the new list.
                    selectionListener?.onSelectionChanged(position)
                    notifyDataSetChanged()
                }

                // The spoken state label and the action hint are both chosen from the row's
                // selection state.
                val (label, buttonText) = if (isSelected) {
                    Pair(
                        root.context.getString(CommonR.string.hui_selected_a11y),
                        root.context.getString(CommonR.string.hui_radio_button_active_hint_a11y_android)
                    )
                } else {
                    Pair(
                        root.context.getString(CommonR.string.hui_not_selected_a11y),
                        root.context.getString(CommonR.string.hui_radio_button_inactive_hint_a11y_android)
                    )

                }
                root.accessibilityConvertToBtn(
                    null,
                    root.context.getString(CommonR.string.hui_button_element_a11y),
                    buttonText,
                    label,
                    true
                )
            }

        }

    }

}

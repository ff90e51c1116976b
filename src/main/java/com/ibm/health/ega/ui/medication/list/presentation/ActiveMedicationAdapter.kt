/*
 * Shows a person's active medications as one flat list that mixes daytime section headers, a
 * self-added section row and single medication rows. setItems turns the input into row items
 * through ActiveMedicationAdapterMapper, records whether reminders are active and whether every
 * item is MISC, and then redraws the whole list. setReminderTimings replaces the timing table that
 * supplies the times shown in headers. getItemViewType maps each row kind to a layout id,
 * onCreateViewHolder uses that same id to pick a ContentHolder subclass, and onBindViewHolder
 * passes the row plus the adapter-wide flags and timings to the holder. Every click goes to the
 * single listener given at construction.
 */
package com.ibm.health.ega.ui.medication.list.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.getIconResId
import com.ibm.health.ega.ui.common.util.getTitleResId
import com.ibm.health.ega.ui.databinding.EgaMedicationListItemBinding
import com.ibm.health.ega.ui.databinding.EgaMedicationSectionHeaderBinding
import com.ibm.health.ega.ui.databinding.EgaMedicationSelfAddedSectionBinding
import com.ibm.health.ega.ui.medication.extension.model.getDisplayString
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ui.swipelayout.SwipeLayout
import com.ibm.health.ui.util.children
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.health.ui.util.setSafeOnClickListener
import java.time.LocalTime

class ActiveMedicationAdapter(
    private val onClickListener: ActiveMedicationAdapterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks that the holders invoke. A header click carries the section's daytime, the
     * reminder flag and the time that header showed when it was last bound.
     */
    interface ActiveMedicationAdapterClickListener {
        fun onActiveMedicationClicked(item: ActiveMedicationItem)
        fun onAddReminderClicked(item: ActiveMedicationItem)
        fun onRemoveClicked(item: ActiveMedicationItem)
        fun onHeaderClicked(
            medicationDaytime: MedicationDaytime,
            isReminderActive: Boolean,
            time: LocalTime
        )
    }

    /**
     * Rows in display order, so an adapter position is an index into this list. setItems rebuilds
     * it as a whole.
     */
    private val items: MutableList<ActiveMedicationRowItem> = mutableListOf()

    /**
     * Starts as a default MedicationTimings until setReminderTimings is called. Only section
     * headers read it, through getTime.
     */
    private var medicationTimings: MedicationTimings = MedicationTimings()
    /**
     * Is true until the first setItems call. It reaches only the header click callback.
     */
    private var isReminderActive: Boolean = true
    /**
     * Is true when every input item is MISC. It is also true for an empty list, because all
     * returns true when there is nothing to check. While it is set, headers show the fallback
     * title.
     */
    private var isMiscItemsOnly: Boolean = false

    /**
     * viewType is the layout id returned by getItemViewType, so both when blocks must list the
     * same three layouts. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.ega_medication_list_item ->
                ContentHolder.Medication(parent, onClickListener)
            R.layout.ega_medication_section_header ->
                ContentHolder.Section(parent, onClickListener)
            R.layout.ega_medication_self_added_section ->
                ContentHolder.SelfAddedSection(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * A layout id doubles as the view type because each row kind has its own layout. A position
     * past the end throws instead of falling back to a default type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items.getOrNull(position)) {
            is ActiveMedicationRowItem.Section -> R.layout.ega_medication_section_header
            is ActiveMedicationRowItem.SelfAddedSection -> R.layout.ega_medication_self_added_section
            is ActiveMedicationRowItem.Medication -> R.layout.ega_medication_list_item
            null -> throw IndexOutOfBoundsException("No item for $position found.")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holders that are not ContentHolder, and positions without a row, are skipped silently. The
     * current flags and timings go in on every bind, so any rebind picks up the latest state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentHolder<*>) {
            val rowItem = items.getOrNull(position)
            if (rowItem != null) {
                holder.bind(rowItem, isReminderActive, isMiscItemsOnly, medicationTimings)
            }
        }
    }

    /**
     * Both flags are set before notifyDataSetChanged so the rebinds it triggers see them. For
     * example, MORNING plus MISC items gives isMiscItemsOnly false, and an empty list gives true.
     */
    fun setItems(
        itemList: List<ActiveMedicationItem>,
        isReminderActive: Boolean
    ) {
        this.isReminderActive = isReminderActive
        this.isMiscItemsOnly = itemList.all { it.medicationDaytime == MedicationDaytime.MISC }

        items.clear()
        items.addAll(
            ActiveMedicationAdapterMapper.toRowItems(itemList)
        )
        // Every row is rebound; nothing is diffed.
        notifyDataSetChanged()
    }

    /**
     * Headers pick up the new times on the redraw. Medication rows ignore timings.
     */
    fun setReminderTimings(medicationTimings: MedicationTimings) {
        this.medicationTimings = medicationTimings
        notifyDataSetChanged()
    }

    /**
     * inflater is a generated binding's inflate reference handed to BindingViewHolder. bind takes
     * the general row type, and each subclass acts only on its own row kind.
     */
    abstract class ContentHolder<T : ViewBinding>(
        parent: ViewGroup,
        inflater: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) -> T
    ) : BindingViewHolder<T>(parent, inflater) {

        abstract fun bind(
            rowItem: ActiveMedicationRowItem,
            reminderActive: Boolean,
            isMiscItemsOnly: Boolean,
            medicationTimings: MedicationTimings
        )

        /**
         * Binds one medication row, including its optional swipe actions and an accessibility
         * description.
         */
        open class Medication(
            parent: ViewGroup,
            val onClickListener: ActiveMedicationAdapterClickListener
        ) : ContentHolder<EgaMedicationListItemBinding>(
            parent,
            EgaMedicationListItemBinding::inflate
        ) {

            override fun bind(
                rowItem: ActiveMedicationRowItem,
                reminderActive: Boolean,
                isMiscItemsOnly: Boolean,
                medicationTimings: MedicationTimings
            ) {
                // A row of another kind yields null, and the holder is left unbound.
                val item = (rowItem as? ActiveMedicationRowItem.Medication)?.item
                if (item != null) {
                    // onClick handler, falls back to the whole row if there is no swipe surface
                    val swipeContainer: SwipeLayout? = itemView as? SwipeLayout
                    val frontConstraintLayout: View? = swipeContainer?.surfaceView

                    if (frontConstraintLayout != null) {
                        frontConstraintLayout.setOnClickListener { onClickListener.onActiveMedicationClicked(item) }
                    } else {
                        itemView.setOnClickListener { onClickListener.onActiveMedicationClicked(item) }
                    }

                    // Each text field sets its text and is hidden when the source is null or
                    // empty, so recycled rows never keep an old value or leave a blank gap.
                    binding.apply {
                        tvMedicationItemTinyTitle.text = item.tinyHeader
                        tvMedicationItemTinyTitle.visibility =
                            if (!item.tinyHeader.isNullOrEmpty()) View.VISIBLE else View.GONE

                        tvMedicationItemTitle.text = item.title
                        tvMedicationItemTitle.visibility =
                            if (!item.title.isNullOrEmpty()) View.VISIBLE else View.GONE

                        tvMedicationItemTitleAlt.text = item.altTitle
                        tvMedicationItemTitleAlt.visibility =
                            if (!item.altTitle.isNullOrEmpty()) View.VISIBLE else View.GONE

                        // createLabel returns null for empty input, which clears the text as well
                        // as hiding the view. For substance "X", the text becomes the substance
                        // label, then ": X".
                        tvMedicationItemSubstance.text = createLabel(
                            R.string.ega_medication_substance_label,
                            item.substance
                        )
                        tvMedicationItemSubstance.visibility =
                            if (!item.substance.isNullOrEmpty()) View.VISIBLE else View.GONE

                        tvMedicationItemForm.text = createLabel(
                            R.string.ega_active_medication_drug_form,
                            item.dosageForm
                        )
                        tvMedicationItemForm.visibility =
                            if (!item.dosageForm.isNullOrEmpty()) View.VISIBLE else View.GONE

                        tvMedicationItemDosage.text = createLabel(
                            R.string.ega_active_medication_dosage,
                            item.displayDosage
                        )
                        tvMedicationItemDosage.visibility =
                            if (!item.displayDosage.isNullOrEmpty()) View.VISIBLE else View.GONE

                        tvMedicationItemHint.text = createLabel(
                            R.string.ega_active_medication_view_notes,
                            item.displayHint
                        )
                        tvMedicationItemHint.visibility =
                            if (!item.displayHint.isNullOrEmpty()) View.VISIBLE else View.GONE

                        // Only the flag is set here; the hint text comes from the layout.
                        tvMedicationItemPznHint.visibility =
                            if (item.showPznHint) View.VISIBLE else View.GONE

                        // The add-reminder action appears only for MISC items that are not
                        // self-added. Its click also closes the swipe row, which requires itemView
                        // to be a SwipeLayout.
                        if (item.medicationDaytime == MedicationDaytime.MISC && !item.isSelfAdded) {
                            imageViewAddReminder.apply {
                                setSafeOnClickListener {
                                    onClickListener.onAddReminderClicked(item)
                                    (itemView as SwipeLayout).close(true, false)
                                }
                                visibility = View.VISIBLE
                            }
                        } else {
                            imageViewAddReminder.visibility = View.GONE
                        }

                        // && binds tighter than ||, so this reads isSelfAdded || (isMedPlanMisc ==
                        // true && daytime != MISC). A self-added MISC item shows remove, a
                        // med-plan MISC item under MORNING shows remove, and a med-plan MISC item
                        // under MISC does not. A null isMedPlanMisc counts as false.
                        if (item.isSelfAdded || item.isMedPlanMisc == true &&
                            item.medicationDaytime != MedicationDaytime.MISC
                        ) {
                            imageViewRemoveReminder.apply {
                                setSafeOnClickListener {
                                    onClickListener.onRemoveClicked(item)
                                    (itemView as SwipeLayout).close(true, false)
                                }
                                visibility = View.VISIBLE
                            }

                            // A null dosage, timing or repeat gives empty text, which hides the
                            // interval view.
                            val interval = item.dosage?.timing?.repeat
                            val intervalText = if (interval != null) {
                                var displayIntervalText = interval.getDisplayString()
                                // The "taking interval" prefix is added only when a period is set,
                                // giving text such as the prefix, then ": ", then the display
                                // string.
                                if (interval.period != null) {
                                    val prefix = itemView.context?.getString(
                                        R.string.ega_active_medication_taking_interval
                                    )
                                    displayIntervalText = "$prefix: $displayIntervalText"
                                }
                                displayIntervalText
                            } else ""

                            tvMedicationItemInterval.apply {
                                text = intervalText
                                // isNullOrBlank also hides text that is only whitespace.
                                visibility = if (!intervalText.isNullOrBlank()) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            }
                        } else {
                            // Both are hidden explicitly so a recycled view does not keep the
                            // remove action or interval from a previous row.
                            imageViewRemoveReminder.visibility = View.GONE
                            tvMedicationItemInterval.visibility = View.GONE
                        }

                        // Accessibility
                        val stringBuilder = StringBuilder()
                        // Joins the text of visible TextView children in child order, each
                        // followed by a space. Hidden fields therefore stay out of what is
                        // announced.
                        layoutContentContainer.children.forEach {
                            if (it is TextView && it.visibility == View.VISIBLE) {
                                val text = it.text.ifEmpty { null }
                                stringBuilder.append(text).append(" ")
                            }
                        }
                        val combinedText = stringBuilder.toString()

                        // Announces the whole content container as a button element with the
                        // combined text.
                        layoutContentContainer.setRoleDescriptionAndActionHint(
                            roleDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y),
                            contentDescription = combinedText
                        )
                    }
                }
            }

            // Returns null for null or empty text. Otherwise it returns the resolved label, then
            // ": ", then the text.
            private fun createLabel(labelId: Int, text: String?): String? {
                return if (text.isNullOrEmpty()) {
                    null
                } else {
                    "${itemView.context.getString(labelId)}: $text"
                }
            }
        }

        /**
         * Header for one daytime section, showing its reminder time and icon. A click reports the
         * section to the listener.
         */
        class Section(
            parent: ViewGroup,
            private val onClickListener: ActiveMedicationAdapterClickListener
        ) :
            ContentHolder<EgaMedicationSectionHeaderBinding>(
                parent,
                EgaMedicationSectionHeaderBinding::inflate
            ) {

            override fun bind(
                rowItem: ActiveMedicationRowItem,
                reminderActive: Boolean,
                isMiscItemsOnly: Boolean,
                medicationTimings: MedicationTimings
            ) {
                if (rowItem is ActiveMedicationRowItem.Section) {
                    val isMisc = rowItem.medicationDaytime == MedicationDaytime.MISC
                    // Is looked up even for MISC, where it is not shown but is still passed to the
                    // click callback.
                    val reminderTime = medicationTimings.getTime(rowItem.medicationDaytime)
                    with(binding) {
                        // MISC sections hide both the time and the icon, because they have no
                        // fixed time.
                        tvActiveMedicationTime.text = if (isMisc) "" else reminderTime.toString()
                        tvActiveMedicationTime.visibility = if (isMisc) View.GONE else View.VISIBLE
                        ivActiveMedicationIcon.visibility = if (isMisc) View.GONE else View.VISIBLE

                        // The listener captures reminderActive and reminderTime from this bind.
                        // The next redraw rebinds the header and refreshes these values.
                        root.setOnClickListener {
                            onClickListener.onHeaderClicked(
                                rowItem.medicationDaytime,
                                reminderActive,
                                reminderTime
                            )
                        }

                        // When every item is MISC, one fallback title replaces the daytime title.
                        val headerRes =
                            if (isMiscItemsOnly) {
                                R.string.ega_active_medication_fallback_section_title
                            } else {
                                rowItem.medicationDaytime.getTitleResId()
                            }
                        tvActiveMedicationHeader.setText(headerRes)

                        // The icon is set only for non-MISC sections. For MISC it is hidden, so a
                        // recycled image never shows.
                        if (!isMisc) {
                            ivActiveMedicationIcon.setImageResource(rowItem.medicationDaytime.getIconResId())
                        }
                    }
                }
            }
        }

        /**
         * Row whose content comes entirely from its layout. bind has nothing to set.
         */
        class SelfAddedSection(
            parent: ViewGroup
        ) :
            ContentHolder<EgaMedicationSelfAddedSectionBinding>(
                parent,
                EgaMedicationSelfAddedSectionBinding::inflate
            ) {

            override fun bind(
                rowItem: ActiveMedicationRowItem,
                reminderActive: Boolean,
                isMiscItemsOnly: Boolean,
                medicationTimings: MedicationTimings
            ) {
            }
        }
    }
}

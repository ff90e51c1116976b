/*
 * Turns a list of CheckupPresentation items into RecyclerView rows of four kinds: group headers,
 * checkups, an empty state and an error row. displayCheckups replaces the whole list.
 * getItemViewType maps each item's subtype to a layout resource id, and onCreateViewHolder maps
 * that id back to a holder class, so the layout id serves as the view type. onBindViewHolder hands
 * the item to its holder, which casts it to the subtype it expects. Clicks on a checkup row go to
 * onCheckupClickListener, and clicks on the error text go to refreshAction.
 */
package com.ibm.health.ega.ui.checkup.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaCheckupCheckupsCheckupBinding
import com.ibm.health.ega.ui.databinding.EgaCheckupCheckupsGroupHeaderBinding
import com.ibm.health.ega.ui.databinding.EgaTimelineEmptyViewBinding
import com.ibm.health.ui.databinding.EgaTimelineErrorBinding
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.toDayMonthYearDate
import java.time.LocalDateTime

/**
 * Adapter for the checkups list
 */
class CheckupsAdapter(
    private val onCheckupClickListener: (CheckupPresentation.Checkup) -> Unit,
    private val refreshAction: () -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The current rows, in display order; starts empty, so the list shows nothing until
    // displayCheckups is called.
    private var items = listOf<CheckupPresentation>()

    // Swaps in the new list and calls notifyDataSetChanged, so every visible row is rebound
    // without working out which rows changed.
    fun displayCheckups(items: List<CheckupPresentation>) {
        this.items = items
        notifyDataSetChanged()
    }

    // viewType is the layout id from getItemViewType; both when blocks must stay in step, or a new
    // item kind throws IllegalArgumentException here.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckupsViewHolder<out ViewBinding> {
        return when (viewType) {
            R.layout.ega_checkup_checkups_group_header -> GroupHeaderViewHolder(parent)
            R.layout.ega_checkup_checkups_checkup -> CheckupViewHolder(parent, onCheckupClickListener)
            R.layout.ega_timeline_empty_view -> EmptyViewHolder(parent)
            // The error layout comes from another module's R class, so it is fully qualified; it
            // still has to differ from the other three ids to route correctly.
            com.ibm.health.ui.R.layout.ega_timeline_error -> ErrorViewHolder(parent, refreshAction)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list throws instead of falling back to some default type.
        val item = items.getOrNull(position) ?: throw IndexOutOfBoundsException("No item for $position found.")
        // Used as an expression with no else branch, so the compiler requires every subtype to be
        // listed here.
        return when (item) {
            is CheckupPresentation.GroupHeader -> R.layout.ega_checkup_checkups_group_header
            is CheckupPresentation.Checkup -> R.layout.ega_checkup_checkups_checkup
            is CheckupPresentation.EmptyView -> R.layout.ega_timeline_empty_view
            is CheckupPresentation.ErrorPresentation -> com.ibm.health.ui.R.layout.ega_timeline_error
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull turns a missing position into a silent no-op, unlike getItemViewType, which
        // throws.
        items.getOrNull(position)?.let { item ->
            when (holder) {
                is CheckupViewHolder -> holder.bind(item, position)
                is GroupHeaderViewHolder -> holder.bind(item, position)
                is EmptyViewHolder -> holder.bind(item, position)
                is ErrorViewHolder -> holder.bind(item, position)
                else -> throw IllegalArgumentException("Unknown holder")
            }
        }
    }

    companion object {
        /**
         * Common base that inflates the given binding into parent via BindingViewHolder; its
         * default bind does nothing, so subclasses override it.
         */
        abstract class CheckupsViewHolder<T : ViewBinding>(
            parent: ViewGroup,
            inflater: (LayoutInflater, ViewGroup, Boolean) -> T
        ) :
            BindingViewHolder<T>(parent, inflater) {
            open fun bind(presentation: CheckupPresentation, position: Int) = Unit
        }

        /**
         * View holder for displaying the checkups group headers
         */
        class GroupHeaderViewHolder(val parent: ViewGroup) :
            CheckupsViewHolder<EgaCheckupCheckupsGroupHeaderBinding>(parent, EgaCheckupCheckupsGroupHeaderBinding::inflate) {
            /**
             * The cast relies on the adapter pairing the header layout with GroupHeader items; any
             * other item throws ClassCastException.
             */
            override fun bind(presentation: CheckupPresentation, position: Int) {
                val header = presentation as CheckupPresentation.GroupHeader
                // Requires the header layout's root view to be a TextView.
                val textView = itemView as TextView
                binding.apply {
                    textView.text = root.context.getString(header.nameStringRes)
                    // The first row gets ega_grid_three top padding and every later header gets
                    // ega_grid_five, e.g. a header at position 0 versus one at position 4. Padding
                    // is reset on each bind because recycled holders move between positions.
                    val paddingTop = textView.context.resources.getDimension(
                        if (position == 0) {
                            com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three
                        } else {
                            com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_five
                        }
                    ).toInt()
                    textView.setPadding(textView.paddingLeft, paddingTop, textView.paddingRight, textView.paddingBottom)
                }
            }
        }

        /**
         * View holder for displaying the checkups checkups
         */
        class CheckupViewHolder(
            parent: ViewGroup,
            private val onClickListener: (CheckupPresentation.Checkup) -> Unit
        ) : CheckupsViewHolder<EgaCheckupCheckupsCheckupBinding>(parent, EgaCheckupCheckupsCheckupBinding::inflate) {
            /**
             * Set in bind before the row can be clicked; the click listener from init reads
             * whichever item was bound most recently.
             */
            private lateinit var item: CheckupPresentation.Checkup

            init {
                // Registered once per holder, not per bind, so recycling never stacks listeners.
                binding.root.setOnClickListener {
                    onClickListener(item)
                }
            }

            override fun bind(presentation: CheckupPresentation, position: Int) {
                this.item = presentation as CheckupPresentation.Checkup
                itemView.context.apply {
                    binding.egaCheckupItemTitle.text = this@CheckupViewHolder.item.name
                    // Picks the subtitle from the procedure date and the current time.
                    binding.egaCheckupItemSubtitle.text = getSubtitle(this, this@CheckupViewHolder.item)
                    binding.egaCheckupItemStatus.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(this, this@CheckupViewHolder.item.statusType),
                        null,
                        null,
                        null
                    )
                    // statusText is null when statusType is null, and is passed to
                    // setOrHideIfEmpty unchanged.
                    val statusText = this@CheckupViewHolder.item.statusType?.let {
                        getString(it.statusText)
                    }
                    binding.egaCheckupItemStatus.setOrHideIfEmpty(statusText)
                }
            }

            /**
             * A procedureDate later than now gives the future label, otherwise the past label,
             * each followed by a space and the formatted date. A date equal to now is not after
             * now, so it gets the past label. A null date gives the no-appointment string.
             */
            private fun getSubtitle(context: Context, item: CheckupPresentation.Checkup): String {
                return item.procedureDate?.let {
                    if (it.isAfter(LocalDateTime.now())) {
                        context.resources.getString(R.string.ega_procedure_service_appointment_future_subtitle) +
                            " ${it.toDayMonthYearDate()}"
                    } else {
                        context.resources.getString(R.string.ega_procedure_service_appointment_subtitle) +
                            " ${it.toDayMonthYearDate()}"
                    }
                }
                    ?: context.resources.getString(R.string.ega_procedure_no_appointment)
            }

            /**
             * Only OK and WARNING map to icons; any other status type, or a null status, returns
             * null and leaves no start drawable on the status view.
             */
            private fun getDrawable(context: Context, item: CheckupPresentation.CheckUpStatusPresentation?): Drawable? {
                return when (item?.statusType) {
                    CheckupPresentation.CheckUpStatusType.OK ->
                        ContextCompat.getDrawable(context, com.ibm.health.ui.R.drawable.ega_ic_status_success_check_small)
                    CheckupPresentation.CheckUpStatusType.WARNING ->
                        ContextCompat.getDrawable(context, R.drawable.ega_ic_status_warning_exclamation_mark_small)
                    else -> null
                }
            }
        }

        /**
         * View holder for Error presentation
         */
        class ErrorViewHolder(
            parent: ViewGroup,
            private val refreshAction: () -> Unit
        ) : CheckupsViewHolder<EgaTimelineErrorBinding>(parent, EgaTimelineErrorBinding::inflate) {
            /**
             * The click listener is set on every bind and replaces the previous one. Only the
             * error text view triggers refreshAction, not the whole row.
             */
            override fun bind(presentation: CheckupPresentation, position: Int) {
                super.bind(presentation, position)
                itemView.findViewById<View>(com.ibm.health.ui.R.id.ega_timeline_error_text).setOnClickListener {
                    refreshAction()
                }
            }
        }

        /**
         * View holder for displaying the checkups empty checkups view
         */
        class EmptyViewHolder(
            parent: ViewGroup
        ) : CheckupsViewHolder<EgaTimelineEmptyViewBinding>(parent, EgaTimelineEmptyViewBinding::inflate) {
            /**
             * The title, message and icon are fixed resources; the presentation passed in is not
             * read.
             */
            override fun bind(presentation: CheckupPresentation, position: Int) {
                super.bind(presentation, position)
                binding.egaTimelineEmptyContainer.setTitleOrHide(itemView.context.getString(R.string.ega_procedure_empty_entry_title))
                binding.egaTimelineEmptyContainer.setSubtitleOrHide(itemView.context.getString(R.string.ega_procedure_empty_entry_message))
                binding.egaTimelineEmptyContainer.setIcon(R.drawable.ega_ic_checkup_empty_state)
            }
        }
    }
}

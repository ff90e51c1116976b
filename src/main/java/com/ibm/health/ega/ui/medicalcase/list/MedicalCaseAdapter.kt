/*
 * Shows medical cases in a RecyclerView as three kinds of row: a case row, an error row, and an
 * empty-state row when the list has no entries. The layout resource id is also used as the view
 * type, so onCreateViewHolder can inflate it directly. displayMedicalCases swaps in a whole new
 * list, displayMedicalCase replaces one equal entry and sends a payload that closes its swipe
 * menu, and removeMedicalCase drops an entry from a copy of the list. Each case row sets its
 * click, edit, delete and swipe-open callbacks once at creation, and they read the item that bind
 * last stored.
 */
package com.ibm.health.ega.ui.medicalcase.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.HuiListElementDetail
import com.ibm.health.ui.swipelayout.SwipeLayout
import com.ibm.health.ui.util.accessibilityConvertToBtn
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.inflate

/**
 * RecyclerView Adapter for the medical case list
 */
class MedicalCaseAdapter(
    private val onItemClickListener: (MedicalCasePresentation.MedicalCase) -> Unit,
    private val onMenuItemOpenedListener: (MedicalCasePresentation.MedicalCase) -> Unit,
    private val onEditClickListener: (MedicalCasePresentation.MedicalCase) -> Unit,
    private val onDeleteClickListener: (MedicalCasePresentation.MedicalCase) -> Unit,
    private val refreshAction: (() -> Unit) = { }
) : RecyclerView.Adapter<MedicalCaseAdapter.MedicalCasesViewHolder>() {

    // Starts empty, and getItemCount then reports a single row so that the empty-state layout is
    // shown.
    private var items: List<MedicalCasePresentation> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicalCasesViewHolder {
        // viewType is the layout id chosen by getItemViewType, so inflating it picks the matching
        // row layout.
        val view = parent.inflate(viewType)

        when (viewType) {
            R.layout.ega_medical_case_list_item -> return ViewHolder(
                view,
                onItemClickListener,
                onMenuItemOpenedListener,
                onEditClickListener,
                onDeleteClickListener
            )
            // refreshAction defaults to a lambda that does nothing, so the error row's tap has no
            // effect unless a caller supplies one.
            com.ibm.health.ui.R.layout.ega_timeline_error -> return ErrorViewHolder(view, refreshAction)
            else -> return object : MedicalCasesViewHolder(view) {
                // Empty View // Nothing to hold
            }
        }

    }

    // Zero items gives a count of 1 for the empty-state row; three items gives 3.
    override fun getItemCount() = if (items.isNotEmpty()) items.size else 1

    override fun onBindViewHolder(holder: MedicalCasesViewHolder, position: Int) {
        // An empty payload list means a full bind with no partial update.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: MedicalCasesViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // With an empty list, position 0 has no item, so the empty-state row is shown without
        // calling bind.
        items.getOrNull(position)?.let {
            holder.bind(it, payloads)
        }
    }

    // The item is null only in the placeholder case where the list is empty, which selects the
    // empty-state layout.
    override fun getItemViewType(position: Int) = when (val item: MedicalCasePresentation? = items.getOrNull(position)) {
        is MedicalCasePresentation.MedicalCase -> R.layout.ega_medical_case_list_item
        is MedicalCasePresentation.ErrorPresentation -> com.ibm.health.ui.R.layout.ega_timeline_error
        null -> R.layout.ega_medical_case_empty
    }

    /**
     * @param items A list of Medical Cases to display
     */
    fun displayMedicalCases(items: List<MedicalCasePresentation>) {
        this.items = items
        // Rebinds every row, because the new list may differ in both length and order.
        notifyDataSetChanged()
    }

    /**
     * @param item Medical case to update in the list
     * @param closeSwipeMenu Payload closing the swipe menu of the updated item
     */
    fun displayMedicalCase(
        item: MedicalCasePresentation,
        closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu
    ) {
        // Finds the entry by equality, so an item that equals no current entry leaves the list
        // unchanged.
        val index = this.items.indexOf(item)
        if (index < 0) {
            return
        }

        (this.items as MutableList)[index] = item
        // The CloseSwipeMenu payload is sent through to bind, which closes that row's swipe menu.
        notifyItemChanged(index, closeSwipeMenu)
    }

    /**
     * @param case Medical case to remove from the list
     */
    fun removeMedicalCase(case: MedicalCasePresentation) {
        // Works on a copy, so the list object that was passed in is not changed; remove drops only
        // the first equal entry.
        val medicalCases = items.toMutableList()
        medicalCases.remove(case)
        items = medicalCases
        notifyDataSetChanged()
    }

    /**
     * RecyclerView ViewHolder to display the individual MedicalCase list
     * item
     */
    abstract class MedicalCasesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * @param presentation Presentation object holding the Medical Case
         *
         * @param payloads Type of payload for specific encoded action e.g.
         * Closing Swipe Card
         */
        open fun bind(presentation: MedicalCasePresentation, payloads: List<Any>) {
            // Nothing to bind - Empty View
        }
    }

    // Sets the click listener on the error text again on every bind.
    class ErrorViewHolder(itemView: View, private val refreshAction: (() -> Unit)) :
        MedicalCasesViewHolder(itemView) {
        override fun bind(presentation: MedicalCasePresentation, payloads: List<Any>) {
            super.bind(presentation, payloads)
            itemView.findViewById<View>(com.ibm.health.ui.R.id.ega_timeline_error_text)
                .setOnClickListener {
                    refreshAction()
                }
        }
    }

    class ViewHolder(
        itemView: View,
        onItemClickListener: (MedicalCasePresentation.MedicalCase) -> Unit,
        onMenuItemOpenedListener: (MedicalCasePresentation.MedicalCase) -> Unit,
        onEditClickListener: (MedicalCasePresentation.MedicalCase) -> Unit,
        onDeleteClickListener: (MedicalCasePresentation.MedicalCase) -> Unit
    ) : MedicalCasesViewHolder(itemView) {

        /**
         * Assigned in bind and read by every listener, so a tap before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        lateinit var item: MedicalCasePresentation.MedicalCase

        /**
         * The root view of the case row layout must be a SwipeLayout, or this cast throws.
         */
        private val swipeItem = itemView as SwipeLayout
        private val listElementDetail =
            itemView.findViewById<HuiListElementDetail>(R.id.ega_medical_case_list_element_detail)
        private val editBtn: ImageView = itemView.findViewById(R.id.ega_medical_case_edit)
        private val deleteBtn: ImageView = itemView.findViewById(R.id.ega_medical_case_delete)

        /**
         * Listeners are set once per holder, not on every bind; they read item when a tap happens,
         * so a recycled holder reports the case it shows now.
         */
        init {
            initSwipeView(onItemClickListener, onMenuItemOpenedListener, onEditClickListener, onDeleteClickListener)
        }

        override fun bind(presentation: MedicalCasePresentation, payloads: List<Any>) {
            // getItemViewType sends only MedicalCase entries to this holder, which makes the cast
            // hold.
            item = presentation as MedicalCasePresentation.MedicalCase

            listElementDetail.title = item.title
            listElementDetail.subtitle = item.subtitle
            listElementDetail.subtitle2 = item.count
            // Overrides the text colour of the count line, subtitle2, with the on-background 70
            // colour.
            listElementDetail.setTextColor(
                com.ibm.health.ui.R.id.ega_component_detailed_list_subtitle2,
                ContextCompat.getColor(
                    listElementDetail.context,
                    com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70
                )
            )

            // Only a partial update from displayMedicalCase carries this payload, so a full bind
            // leaves the swipe state as it is.
            if (payloads.contains(TimelinePayloadType.CloseSwipeMenu)) {
                swipeItem.close(true, false)
            }
        }

        private fun initSwipeView(
            onItemClickListener: (MedicalCasePresentation.MedicalCase) -> Unit,
            onMenuItemOpenedListener: (MedicalCasePresentation.MedicalCase) -> Unit,
            onEditClickListener: (MedicalCasePresentation.MedicalCase) -> Unit,
            onDeleteClickListener: (MedicalCasePresentation.MedicalCase) -> Unit
        ) {

            // Taps on the whole row and on the swipe surface both report the case through
            // onItemClickListener.
            itemView.setOnClickListener { onItemClickListener(item) }
            // Edit closes the swipe menu after its callback runs; delete leaves the menu open.
            editBtn.setOnClickListener {
                onEditClickListener(item)
                swipeItem.close()
            }
            deleteBtn.setOnClickListener { onDeleteClickListener(item) }

            swipeItem.run {
                // Makes accessibility services announce the swipe surface as a button.
                surfaceView?.accessibilityConvertToBtn(
                    description = getString(
                        com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y
                    )
                )
                surfaceView?.setOnClickListener {
                    onItemClickListener(item)
                }
                addSwipeListener(object : SwipeLayout.SwipeListener {
                    override fun onClose(layout: SwipeLayout) {
                        //when the SurfaceView totally cover the BottomView.
                    }

                    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                        //you are swiping.
                    }

                    override fun onStartOpen(layout: SwipeLayout) {}

                    // Fires only once the bottom view is fully shown, and reports the current item
                    // to onMenuItemOpenedListener.
                    override fun onOpen(layout: SwipeLayout) {
                        //when the BottomView totally show.
                        onMenuItemOpenedListener(item)
                    }

                    override fun onStartClose(layout: SwipeLayout) {}

                    override fun onHandRelease(
                        layout: SwipeLayout,
                        xvel: Float,
                        yvel: Float
                    ) {
                        //when user's hand released.
                    }
                })
            }
        }
    }
}

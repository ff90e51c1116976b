/*
 * Binds a timeline entry into a swipeable card whose hidden menu holds edit, delete and reminder
 * buttons. `updateView` does one of two things: it only closes the menu when the CloseSwipeMenu
 * payload is present, or it rebinds the card and chooses which buttons show from the item type and
 * author. Each listener setter wires its button to call the listener with the holder's current
 * item at click time. Assigning null removes the handler, and edit and reminder also close the
 * menu after firing.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaTimelineItemBinding
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnItemCalendarClickListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnItemDeleteClickListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnItemEditClickListener
import com.ibm.health.ui.util.setSafeOnClickListener

open class TimelineSwipeableItemHolder(parent: ViewGroup) :
    BaseTimelineViewHolder<EgaTimelineItemBinding>(parent, EgaTimelineItemBinding::inflate), HasOnItemDeleteClickListener,
    HasOnItemEditClickListener, HasOnItemCalendarClickListener {

    override fun applyOnItemClickListener(listener: ((TimelinePresentation) -> Unit)) {
        // Clicks are taken on the swipe layout's surface view, not on the root.
        // `onItemClickListener` and `item` are read when the click happens, so nothing fires while
        // `item` is null.
        binding.root.surfaceView?.setOnClickListener {
            item?.let {
                onItemClickListener?.invoke(it)
            }
        }
    }

    override var onDeleteClickListener: ((TimelinePresentation) -> Unit)? = null
        set(value) {
            field = value
            field?.let { listener ->
                binding.imageViewDelete.setSafeOnClickListener {
                    // The item is read on click rather than captured here, so a recycled holder
                    // reports the item it shows at that moment.
                    item?.let { listener.invoke(it) }
                }
            } ?: run {
                binding.imageViewDelete.setOnClickListener(null)
            }
        }

    override var onEditClickListener: ((TimelinePresentation) -> Unit)? = null
        set(value) {
            field = value
            field?.let { listener ->
                binding.imageViewEdit.setSafeOnClickListener {
                    item?.let { listener.invoke(it) }
                    binding.root.closeSwipeMenu()
                }
            } ?: run {
                binding.imageViewEdit.setOnClickListener(null)
            }
        }

    override var onCalendarClickListener: ((TimelinePresentation) -> Unit)? = null
        set(value) {
            field = value
            field?.let { listener ->
                binding.imageViewReminder.setSafeOnClickListener {
                    item?.let { listener.invoke(it) }
                    binding.root.closeSwipeMenu()
                }
            } ?: run {
                binding.imageViewReminder.setOnClickListener(null)
            }
        }

    override fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) {
        // This is a payload-only update: the card content stays as bound and only the menu is
        // closed.
        if (payloads.contains(TimelinePayloadType.CloseSwipeMenu)) {
            binding.root.closeSwipeMenu()
        } else {
            // The active tag is reset on every full rebind and only medication items can turn it
            // back on, so a recycled holder never keeps a tag from its previous item.
            binding.egaTimelineItemCard.egaItemActiveTag.visibility = View.GONE

            binding.root.setItem(item, isFirstInCurrentDay)
            when (item) {
                is TimelinePresentation.MedicationPresentation -> {
                    // Medication enables all three buttons first, and `updateMedicationView` may
                    // then hide reminder again.
                    setEnabledActions(SwipeAction.values())
                    updateMedicationView(item)
                }
                else -> {
                    // Non-medication items never get reminder. Only user-authored items also get
                    // edit, and all others get delete alone.
                    if (item.authorStatus() == TimelinePresentation.AuthorStatus.USER) {
                        setEnabledActions(arrayOf(SwipeAction.EDIT, SwipeAction.DELETE))
                    } else {
                        setEnabledActions(arrayOf(SwipeAction.DELETE))
                    }
                }
            }
        }
    }

    private fun updateMedicationView(item: TimelinePresentation.MedicationPresentation) {
        // Reminder shows only for a non-active medication when both feature flags are on. For
        // example, an inactive item with both flags on shows it, while an active item or any
        // missing flag hides it.
        val canHandleNonActiveMedication = !item.isActiveMedication &&
            EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationActiveMedication) &&
            EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationAddActiveMedication)
        binding.imageViewReminder.isVisible = canHandleNonActiveMedication
        with(binding.egaTimelineItemCard) {
            egaItemActiveTag.isVisible = item.isActiveMedication
            egaItemActiveTag.setText(R.string.ega_medication_timeline_cell_tag)
        }
    }

    /**
     * Every call sets all three buttons, each visible only if its action is listed. For example,
     * `[EDIT, DELETE]` hides reminder.
     */
    private fun setEnabledActions(actions: Array<SwipeAction>) {
        binding.imageViewEdit.visibility = if (actions.contains(SwipeAction.EDIT)) View.VISIBLE else View.GONE
        binding.imageViewDelete.visibility = if (actions.contains(SwipeAction.DELETE)) View.VISIBLE else View.GONE
        binding.imageViewReminder.visibility = if (actions.contains(SwipeAction.REMINDER)) View.VISIBLE else View.GONE
    }

    private enum class SwipeAction {

        EDIT, DELETE, REMINDER
    }
}

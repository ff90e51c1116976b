/*
 * Shows a list of immunization presentation items in a RecyclerView, with one row layout for each
 * sealed subtype. displayImmunizations swaps in the whole list, getItemViewType maps each item to
 * a view type number, onCreateViewHolder builds the matching holder, and onBindViewHolder casts
 * the item at that position to the subtype that holder expects. The constructor's click callback
 * is passed to the immunization, recommended and other rows. The refresh action is used only by
 * the error row. The view type constants must stay distinct and match across these three methods.
 */
package com.ibm.health.ega.ui.immunization.list

import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaImmunizationTabEmptyViewBinding
import com.ibm.health.ega.ui.databinding.EgaImmunizationTabItemGroupHeaderBinding
import com.ibm.health.ega.ui.databinding.EgaImmunizationTabItemWithSubtitleBinding
import com.ibm.health.ui.databinding.EgaTimelineErrorBinding
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint

/**
 * The click callback gets the tapped item itself; refreshAction defaults to doing nothing, so
 * tapping the error row has no effect unless a caller supplies one.
 */
internal class ImmunizationsAdapter(
	private val onImmunizationClickListener: (ImmunizationPresentation) -> Unit,
	private val refreshAction: () -> Unit = {}
) : RecyclerView.Adapter<ViewHolder>() {

	private var items: List<ImmunizationPresentation> = emptyList()
	// There is no diffing: every call redraws every row, so callers pass the complete list each
	// time.
	fun displayImmunizations(items: List<ImmunizationPresentation>) {
		this.items = items
		notifyDataSetChanged()
	}

	override fun getItemViewType(position: Int): Int {
		// getOrNull turns an out-of-range position into the null branch, which throws with the
		// position in the message.
		return when (items.getOrNull(position)) {
			is ImmunizationPresentation.GroupHeader -> TYPE_GROUP
			is ImmunizationPresentation.Immunization -> TYPE_IMMUNIZATION
			is ImmunizationPresentation.EmptyView -> TYPE_EMPTY
			is ImmunizationPresentation.Error -> TYPE_ERROR
			is ImmunizationPresentation.Recommended -> TYPE_RECOMMENDED_IMMUNIZATION
			is ImmunizationPresentation.Other -> TYPE_OTHER_IMMUNIZATION
			null -> throw IndexOutOfBoundsException("No item for $position found.")
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		// Any number that getItemViewType cannot return ends in IllegalArgumentException.
		return when (viewType) {
			TYPE_IMMUNIZATION -> ImmunizationViewHolder(parent, onImmunizationClickListener)
			TYPE_RECOMMENDED_IMMUNIZATION -> RecommendedViewHolder(parent, onImmunizationClickListener)
			TYPE_OTHER_IMMUNIZATION -> OtherViewHolder(parent,onImmunizationClickListener)
			TYPE_EMPTY -> EmptyViewHolder(parent)
			TYPE_ERROR -> ErrorViewHolder(parent, refreshAction)
			TYPE_GROUP -> GroupHeaderViewHolder(parent)
			else -> throw IllegalArgumentException("Unknown viewType $viewType")
		}
	}

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		// The casts hold only because each holder was created for the type of the item at the same
		// position. EmptyViewHolder has no branch because it has nothing to bind.
		when (holder) {
			is ImmunizationViewHolder ->
				holder.bind(items[position] as ImmunizationPresentation.Immunization)
			is RecommendedViewHolder ->
				holder.bind(items[position] as ImmunizationPresentation.Recommended)
			is OtherViewHolder ->
				holder.bind(items[position] as ImmunizationPresentation.Other)
			is GroupHeaderViewHolder ->
				holder.bind(items[position] as ImmunizationPresentation.GroupHeader)
			is ErrorViewHolder -> holder.bind()
		}
	}

	internal companion object {
		/**
		 * Only the distinctness of these values matters; they carry no other meaning.
		 */
		private const val TYPE_OTHER_IMMUNIZATION = 44
		private const val TYPE_IMMUNIZATION = 22
		private const val TYPE_RECOMMENDED_IMMUNIZATION = 33
		private const val TYPE_EMPTY = 55
		private const val TYPE_ERROR = 66
		private const val TYPE_GROUP = 77

		/**
		 * getDrawable compares Recommended.code with this value to exempt that code from the
		 * zero-count warning icon.
		 */
		private const val CODE_MENINGOCOCCAL ="167"
	}

	class ImmunizationViewHolder(
		parent: ViewGroup,
		private val onClickListener: (ImmunizationPresentation) -> Unit
	) : BindingViewHolder<EgaImmunizationTabItemWithSubtitleBinding>(
		parent, EgaImmunizationTabItemWithSubtitleBinding::inflate
	) {

		fun bind(item: ImmunizationPresentation.Immunization) = binding.run {
			egaImmunizationStatusTitle.setText(item.name)
			// A count of exactly 1 picks the single label; 0 or 3 picks the multiple label, so a
			// count of 3 gives "3 " followed by that label.
			val pluralRes = if (item.numberOfImmunizations == 1)
				R.string.ega_immunization_entry_countlabel_single
			else
				R.string.ega_immunization_entry_countlabel_multiple
			val subtitle =
				"${item.numberOfImmunizations} ${root.context.getString(pluralRes)}"
			egaImmunizationStatusSubtitle.setText(subtitle)

			root.setOnClickListener { onClickListener.invoke(item) }
		}

	}

	class OtherViewHolder(
		parent: ViewGroup,
		private val onClickListener: (ImmunizationPresentation) -> Unit
	) : BindingViewHolder<EgaImmunizationTabItemWithSubtitleBinding>(
		parent, EgaImmunizationTabItemWithSubtitleBinding::inflate
	) {

		/**
		 * Uses the same layout and subtitle logic as ImmunizationViewHolder; only the bound item
		 * type differs.
		 */
		fun bind(item: ImmunizationPresentation.Other) = binding.run {
			egaImmunizationStatusTitle.setText(item.name)
			val pluralRes = if (item.numberOfImmunizations == 1)
				R.string.ega_immunization_entry_countlabel_single
			else
				R.string.ega_immunization_entry_countlabel_multiple
			val subtitle =
				"${item.numberOfImmunizations} ${root.context.getString(pluralRes)}"
			egaImmunizationStatusSubtitle.setText(subtitle)

			root.setOnClickListener { onClickListener.invoke(item) }
		}

	}

	class RecommendedViewHolder(
		parent: ViewGroup,
		private val onClickListener: (ImmunizationPresentation) -> Unit
	) : BindingViewHolder<EgaImmunizationTabItemWithSubtitleBinding>(
		parent, EgaImmunizationTabItemWithSubtitleBinding::inflate
	) {

		fun bind(item: ImmunizationPresentation.Recommended) = binding.run {
			egaImmunizationStatusTitle.setText(item.name)
			egaImmunizationStatusSubtitle.run {
				// A result of 0 sets no start icon, which also clears an icon left on a recycled
				// row.
				setCompoundDrawablesWithIntrinsicBounds(getDrawable(item), 0, 0, 0)
				setText(item.status.statusText)
			}
			root.run {
				setOnClickListener { onClickListener.invoke(item) }
				// The content description reads the title and subtitle text set just above, so it
				// must come after those setText calls.
				setRoleDescriptionAndActionHint(
					getString(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y),
					contentDescription = "${binding.egaImmunizationStatusTitle.text} ${binding.egaImmunizationStatusSubtitle.text}"
				)
			}
		}

		@DrawableRes
		private fun getDrawable(recommended: ImmunizationPresentation.Recommended): Int {
			// The first matching branch wins. Example: a count of 0, a code other than the exempt
			// one and status OK give the warning icon, not the check. With the exempt code, the
			// status type decides, and any status that is neither OK nor WARNING gives no icon.
			return when {
				recommended.numberOfImmunizations == 0 && recommended.code != CODE_MENINGOCOCCAL ->
					R.drawable.ega_ic_status_warning_exclamation_mark_small
				recommended.status.statusType == ImmunizationPresentation.StatusType.OK ->
					com.ibm.health.ui.R.drawable.ega_ic_status_success_check_small
				recommended.status.statusType == ImmunizationPresentation.StatusType.WARNING ->
					R.drawable.ega_ic_status_warning_exclamation_mark_small
				else -> 0
			}
		}

	}

	class EmptyViewHolder(
		parent: ViewGroup
	) : BindingViewHolder<EgaImmunizationTabEmptyViewBinding>(
		parent, EgaImmunizationTabEmptyViewBinding::inflate
	)

	class ErrorViewHolder(
		parent: ViewGroup,
		private val refreshAction: () -> Unit
	) : BindingViewHolder<EgaTimelineErrorBinding>(
		parent, EgaTimelineErrorBinding::inflate
	) {

		fun bind() {
			// Only the error text is clickable, and each tap calls refreshAction.
			binding.egaTimelineErrorText.setOnClickListener {
				refreshAction()
			}
		}
	}

	class GroupHeaderViewHolder(
		parent: ViewGroup
	) : BindingViewHolder<EgaImmunizationTabItemGroupHeaderBinding>(
		parent, EgaImmunizationTabItemGroupHeaderBinding::inflate
	) {
		fun bind(presentation: ImmunizationPresentation.GroupHeader) {
			// The header layout's root view takes the string resource directly as its text.
			binding.root.setText(presentation.nameStringRes)
		}

	}
}

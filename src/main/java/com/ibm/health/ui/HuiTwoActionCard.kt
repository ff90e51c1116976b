package com.ibm.health.ui

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaTwoActionCardBinding
import com.ibm.health.ui.util.configureArrowButtonFocusReceivers
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import java.util.Locale

/**
 * Card with two side-by-side actions, each an icon, a title and an optional badge count. Click
 * actions are kept in fields so enabling and disabling can attach them again.
 */
class HuiTwoActionCard @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	/**
	 * The action for the right button.
	 */
	private var rightButtonAction: ((View) -> Unit) = {}

	/**
	 * The action for the left button.
	 */
	private var leftButtonAction: ((View) -> Unit) = {}

	/**
	 * Passing this card as the parent attaches the inflated layout directly to it.
	 */
	private val binding = EgaTwoActionCardBinding.inflate(LayoutInflater.from(context), this)

	/** Access to change title text left */
	internal val titleLeft get() = binding.egaLeftTitleView

	/** Access to change title text right */
	internal val titleRight get() = binding.egaRightTitleView

	/** Access to change icon right */
	internal val iconRight get() = binding.egaRightIconImageView

	/** Access to change icon left */
	internal val iconLeft get() = binding.egaLeftIconImageView

	init {
		// attrs is null when the card is built in code, so no title or icon is preset then.
		attrs?.readAttributes(R.styleable.EgaTwoActionCard, context) {
			getString(R.styleable.EgaTwoActionCard_ega_two_action_card_left_title)
				?.let(::setLeftTitle)

			getString(R.styleable.EgaTwoActionCard_ega_two_action_card_right_title)
				?.let(::setRightTitle)

			getDrawable(R.styleable.EgaTwoActionCard_ega_two_action_card_left_icon)
				?.let(::setLeftIcon)

			getDrawable(R.styleable.EgaTwoActionCard_ega_two_action_card_right_icon)
				?.let(::setRightIcon)
		}

		// The same role and action hint are applied to both sides, so screen readers announce them
		// alike.
		binding.egaLeftIconView.setRoleDescriptionAndActionHint(
			componentLabel = com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y,
			actionDescription = com.ibm.ibmhealth_ui_common.R.string.hui_select_action_a11y
		)
		binding.egaRightIconView.setRoleDescriptionAndActionHint(
			componentLabel = com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y,
			actionDescription = com.ibm.ibmhealth_ui_common.R.string.hui_select_action_a11y
		)
	}

	/**
	 * Sets the title for the left button. Any non-visual label (e.g., any non-displayed icons)
	 * to describe the element that has the focus. This is used to provide speech output in the
	 * screen reader to tell the user which element has the focus.
	 */
	fun setLeftTitle(title: String) {
		binding.egaLeftIconView.contentDescription = title

		titleLeft.text = title

		// Recomputes the description so a badge count already shown stays part of it.
		updateLeftContentDescription()
	}

	/**
	 * Sets the title for the right button. Any non-visual label (e.g., any non-displayed icons)
	 * to describe the element that has the focus. This is used to provide speech output in the
	 * screen reader to tell the user which element has the focus.
	 */
	fun setRightTitle(title: String) {
		binding.egaRightIconView.contentDescription = title

		titleRight.text = title

		updateRightContentDescription()
	}

	/**
	 * Sets the icon for the left button.
	 */
	fun setLeftIcon(drawable: Drawable?) {
		iconLeft.run {
			setImageDrawable(drawable)

			// SRC_ATOP tints only the drawn pixels, so the icon keeps its shape and transparency.
			getDrawable()?.colorFilter = getColorFilter(com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent70)
		}
	}

	/**
	 * Sets the icon for the right button.
	 */
	fun setRightIcon(drawable: Drawable?) {
		iconRight.run {
			setImageDrawable(drawable)

			getDrawable()?.colorFilter = getColorFilter(com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent70)
		}
	}

	private fun getColorFilter(@ColorRes colorRes: Int): ColorFilter =
		PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP)

	/**
	 * Sets the action for the left button.
	 *
	 * @param action The action invoked when the left button is clicked.
	 */
	fun setLeftButtonAction(action: (View) -> Unit) {
		// Kept so enableLeftButton can attach the action again after disabling it.
		leftButtonAction = action
		binding.egaLeftIconView.setOnClickListener { action(it) }
	}

	/**
	 * Sets the action for the right button.
	 *
	 * @param action The action invoked when the right button is clicked.
	 */
	fun setRightButtonAction(action: (View) -> Unit) {
		rightButtonAction = action
		binding.egaRightIconView.setOnClickListener { action(it) }
	}

	/**
	 * Indicates whether the left button is enabled or disabled.
	 */
	fun enableLeftButton(isEnabled: Boolean) {
		binding.egaLeftIconImageView.alpha =
			if (isEnabled) VIEW_ALPHA_100 else VIEW_ALPHA_50

		binding.egaLeftTitleView.alpha =
			if (isEnabled) VIEW_ALPHA_100 else VIEW_ALPHA_50

		// Disabling sets the listener to null, so clicks do nothing while the views appear at half
		// alpha.
		binding.egaLeftIconView.setOnClickListener(
			if (isEnabled) leftButtonAction.let { action -> View.OnClickListener { action(it) } } else null
		)

		binding.egaLeftTitleView.setOnClickListener(
			if (isEnabled) leftButtonAction.let { action -> View.OnClickListener { action(it) } } else null
		)
	}

	/**
	 * Indicates whether the right button is enabled or disabled.
	 */
	fun enableRightButton(isEnabled: Boolean) {
		binding.egaRightIconImageView.alpha =
			if (isEnabled) VIEW_ALPHA_100 else VIEW_ALPHA_50

		binding.egaRightTitleView.alpha =
			if (isEnabled) VIEW_ALPHA_100 else VIEW_ALPHA_50

		binding.egaRightIconView.setOnClickListener(
			if (isEnabled) rightButtonAction.let { action -> View.OnClickListener { action(it) } } else null
		)

		binding.egaRightTitleView.setOnClickListener(
			if (isEnabled) rightButtonAction.let { action -> View.OnClickListener { action(it) } } else null
		)
	}

	/**
	 * This label will be exposed to accessibility to inform the user of the badge count associated
	 * with the content being described.
	 */
	fun setLeftButtonBadgeCountOrHide(count: Int) {
		// Zero and negative counts become null, so no badge text is shown for them.
		binding.egaLeftIconBadgeCount.setOrHideIfEmpty(count.takeIf { it > 0 }?.toString())

		updateLeftContentDescription()
	}

	/**
	 * This label will be exposed to accessibility to inform the user of the badge count associated
	 * with the content being described.
	 */
	fun setRightButtonBadgeCountOrHide(count: Int) {
		binding.egaRightIconBadgeCount.setOrHideIfEmpty(count.takeIf { it > 0 }?.toString())

		updateRightContentDescription()
	}

	/**
	 * Toggles the right button's visibility.
	 */
	fun setRightButtonVisibility(isVisible: Boolean) {
		binding.egaRightIconView.visibility = if (isVisible) {
			View.VISIBLE
		} else {
			View.GONE
		}

		binding.egaRightIconBadgeCount.apply {
			// The badge stays gone when it has no text, even if the right button becomes visible.
			visibility = if (isVisible && text.isNotEmpty()) View.VISIBLE else View.GONE
		}

		// 0.5 splits the card into equal halves; 1.0 lets the left side take the full width when
		// the right side is gone.
		binding.egaTwoActionCardGuide.setGuidelinePercent(
			if (isVisible) 0.5f else 1.0f
		)
	}

	/**
	 * Configures the focus order by setting appropriate focus receivers for left and right buttons.
	 * Ensures proper navigation focus flow between these two action buttons.
	 *
	 * @param next Callback to invoke when navigating from right button to the next element
	 * @param before Callback to invoke when navigating from left button to the previous element
	 */
	fun configureFocusOrder(next: () -> Unit, before: () -> Unit) {
		// Each button sends its side arrow keys either to the other button or to the given
		// callbacks.
		binding.egaLeftIconView.configureArrowButtonFocusReceivers(
			left = { binding.egaRightIconView.requestFocus() },
			right = { before() }
		)

		binding.egaRightIconView.configureArrowButtonFocusReceivers(
			left = { next() },
			right = { binding.egaLeftIconView.requestFocus() }
		)
	}

	private fun updateLeftContentDescription() {
		binding.egaLeftIconView.updateContentDescription(
			titleView = titleLeft,
			badgeCountView = binding.egaLeftIconBadgeCount
		)
	}

	private fun updateRightContentDescription() {
		binding.egaRightIconView.updateContentDescription(
			titleView = titleRight,
			badgeCountView = binding.egaRightIconBadgeCount
		)
	}

	private fun View.updateContentDescription(titleView: TextView, badgeCountView: TextView) {
		// Empty badge text means no count is shown, so the title alone is the description.
		if (badgeCountView.text.isNotEmpty()) {
			// For example, title "Inbox" and badge "3" give "Inbox: " followed by the count string
			// formatted with 3.
			val description = "%s: %s".format(
				Locale.getDefault(),
				titleView.text,
				getString(
					com.ibm.ibmhealth_ui_common.R.string.hui_amount_permission_access_a11y,
					badgeCountView.text.toString().toInt()
				)
			)

			contentDescription = description
		} else {
			contentDescription = titleView.text
		}
	}

	companion object {
		const val VIEW_ALPHA_100 = 1.0f

		const val VIEW_ALPHA_50 = 0.5f
	}
}

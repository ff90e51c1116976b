/*
 * Styles a text view as a warning banner entirely in its initializer: body text appearance,
 * warning background, an exclamation icon on the right, and one grid spacing reused for all
 * padding.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

/**
 * A view used to alert the user of a warning.
 */
class HuiWarning @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttrs: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttrs) {
	init {
		// Runs after the superclass has read the XML attributes, so this appearance overrides text
		// styling set there.
		TextViewCompat.setTextAppearance(this, R.style.EgaHuiText_Body1)

		setBackgroundResource(R.drawable.ega_warning_bg)

		val compoundVectorDrawable = ResourcesCompat.getDrawable(
			resources,
			R.drawable.ega_ic_status_warning_exclamation_mark_medium,
			null
		)

		// The third slot places the icon at the right, sized by its own intrinsic bounds.
		setCompoundDrawablesWithIntrinsicBounds(
			null,
			null,
			compoundVectorDrawable,
			null
		)

		val padding = resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_two)

		// The same spacing separates the text from the icon and pads every edge.
		compoundDrawablePadding = padding

		setPadding(
			padding,
			padding,
			padding,
			padding
		)
	}
}

/*
 * Shows one notification row: a title, a subtitle, a date, an icon and an unread dot, inflated
 * straight into this ConstraintLayout. Each public property stores its value and at once pushes it
 * into the matching bound view, so callers can set the properties in any order after construction.
 * The XML attributes are read only after the binding exists, because every setter dereferences it.
 * The constructor also applies the row padding and the focusable background.
 */
package com.ibm.health.engine.notificationcenter.hui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineHuiNewNotificationItemBinding
import com.ibm.health.ui.util.readAttributes

class HuiNotificationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init before any setter can run; every property setter below reads it.
     */
    private val binding: EngineHuiNewNotificationItemBinding

    var title: String? = null
        set(value) {
            field = value
            binding.egaNotificationTitle.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.egaNotificationSubtitle.text = value
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.egaNotificationIcon.setImageDrawable(value)
        }

    var date: String? = null
        set(value) {
            field = value
            binding.egaNotificationDate.text = value
        }

    /** Set this to true if the notification should be shown as 'read', false otherwise. */
    var isRead: Boolean = true
        set(value) {
            field = value
            // The dot is shown only for unread rows. The initializer value true does not run this
            // setter, so the dot keeps its layout visibility until isRead is first assigned.
            binding.egaNotificationUnreadDot.visibility = if (!value) View.VISIBLE else View.GONE
        }

    init {
        // The parent-taking inflate attaches the inflated views directly to this layout.
        binding = EngineHuiNewNotificationItemBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        // isRead has no XML attribute, so it is only ever set from code.
        if (attrs != null) {
            attrs.readAttributes(R.styleable.EngineNotificationComponent, context) {
                title = getString(R.styleable.EngineNotificationComponent_engine_title)
                subtitle = getString(R.styleable.EngineNotificationComponent_engine_subtitle)
                date = getString(R.styleable.EngineNotificationComponent_engine_date)
                icon = getDrawable(R.styleable.EngineNotificationComponent_engine_icon)
            }
        }

        // The start padding is zero, the end padding is horizontal, and the top and bottom both
        // use the vertical list-item dimension.
        setPadding(
            0,
            resources.getDimensionPixelOffset(com.ibm.ibmhealth_ui_common.R.dimen.ega_selectable_list_item_vertical_padding),
            resources.getDimensionPixelOffset(com.ibm.ibmhealth_ui_common.R.dimen.ega_selectable_list_item_horizontal_padding),
            resources.getDimensionPixelOffset(com.ibm.ibmhealth_ui_common.R.dimen.ega_selectable_list_item_vertical_padding)
        )
        background = ContextCompat.getDrawable(
            context,
            com.ibm.health.ui.R.drawable.ega_hui_focusable_bg_secondary_rect
        )
    }
}

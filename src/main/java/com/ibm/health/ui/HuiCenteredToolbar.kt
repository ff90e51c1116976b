package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.ScreenUtil
import com.ibm.health.ui.util.ViewActivationState

/**
 * Common header template based on a toolbar. It provides a centered title view, a centered icon view, a close button
 * and a popup menu (appears when there is content specified).
 */
class HuiCenteredToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    lateinit var title: TextView

    lateinit var icon: ImageView

    lateinit var menu: EgaPopupMenu

    lateinit var close: ImageView

    private var screenWidth: Int = 0

    init {
        init()
    }

    private fun init() {
        // Read once at construction, so the title, icon, menu and close button are placed against
        // the screen width, not this toolbar's own width.
        screenWidth = ScreenUtil.getScreenSize(context).x
        title = TextView(context)
        icon = ImageView(context)
        menu = EgaPopupMenu(context)
            .apply {
                background = ContextCompat.getDrawable(
                    context,
                    R.drawable.ega_common_header_more_on_brand_base_selector
                )
                contentDescription = context.getString(com.ibm.ibmhealth_ui_common.R.string.hui_more_button_a11y)
                visibility = View.GONE
            }
        close = ImageView(context).apply {
            background = ContextCompat.getDrawable(
                context,
                com.ibm.ibmhealth_ui_common.R.drawable.ega_hui_ic_close_white_selector
            )
            contentDescription = context.getString(com.ibm.ibmhealth_ui_common.R.string.hui_close_button_a11y)
            visibility = View.GONE
        }

        TextViewCompat.setTextAppearance(title, R.style.EgaToolbarTitleDark)
        addView(title)
        addView(icon)
        addView(menu)
        addView(close)
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)

        // Centers on the screen midpoint with integer division. For example, a screen width of
        // 1080 and a title width of 300 give x = 540 - 150 = 390.
        title.x = ((screenWidth / 2) - (title.width / 2)).toFloat()
        icon.x = ((screenWidth / 2) - (icon.width / 2)).toFloat()
        // Adding (target - x) to translationX moves the menu to x = screenWidth - width - inset,
        // whatever translation earlier layout passes left. For example, 1080 - 96 - 16 gives 968.
        // Repeated layouts keep it there.
        menu.also { popupMenu ->
            popupMenu.translationX = popupMenu.translationX +
                (-popupMenu.x +
                    screenWidth - popupMenu.width
                ) - context.resources.getDimension(
                    com.ibm.ibmhealth_ui_common.R.dimen.ega_default_content_inset_horizontal
                )
        }
        // The close button gets the same right-aligned slot as the menu, so the two overlap.
        // setCloseButtonAndAction therefore shows only one of them.
        close.also { closeView ->
            closeView.translationX = closeView.translationX +
                (-closeView.x +
                    screenWidth - closeView.width
                ) - context.resources.getDimension(
                    com.ibm.ibmhealth_ui_common.R.dimen.ega_default_content_inset_horizontal
                )
        }
    }

    /**
     * Setup a popout menu which will be visible attached to a dots icon. While clicking on an element of the menu,
     * the callback set by [HuiCenteredToolbar.setPopupItemAction] will be called.
     */
    fun setPopupItems(items: List<EgaPopupMenu.Item>) {
        menu.setItems(items)
        // An empty list hides the dots button, so there is no menu without entries.
        menu.visibility = if (items.isEmpty() || close.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Setup the callback that gets triggered, when one of the menu entry of the popup menu is selected.
     * @param onItemClickListener Callback to get triggered, when an item from the popup menu is selected.
     */
    fun setPopupItemAction(onItemClickListener: (EgaPopupMenu.Item) -> Unit) {
        menu.setOnItemClickListener(onItemClickListener)
    }

    /**
     * Setup the callback for the close-button that gets triggered, when it is not null and the button is pressed.
     * If closeAction is null, the close-button will not be visible.
     * @param closeAction Used as callback for the close-button.
     */
    fun setCloseButtonAndAction(closeAction: (() -> Unit)?) {
        // The menu is only visible when there is no close action and there are items, because both
        // views share the same spot.
        menu.visibility = if (closeAction == null && menu.getItems().isNotEmpty()) View.VISIBLE else View.GONE
        close.visibility = if (closeAction == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The listener is installed even for a null action. Clicking then does nothing.
        close.setOnClickListener { closeAction?.invoke() }
    }

    fun setTitleText(title: CharSequence?) {
        this.title.text = title
    }

    override fun setTitleTextColor(color: Int) {
        title.setTextColor(color)
    }

    fun setIcon(drawable: Drawable?) {
        // The tint and alpha are applied to the passed drawable itself. A null drawable skips them
        // and clears the icon.
        drawable?.also {
            val iconColorAdjusted = ContextCompat.getColor(context, ICON_COLOR)
            it.setTint(iconColorAdjusted)
            it.alpha = resources.getInteger(R.integer.ega_hui_header_icon_alpha)
        }
        icon.setImageDrawable(drawable)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Stores whether the popup menu is open so that it can be reopened after restoration.
        return ViewActivationState(
            super.onSaveInstanceState(),
            menu.isMenuShowing()
        )
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is ViewActivationState) {
            if (state.isActivated) {
                // Posted so the reopening click runs after restoration returns, not inside it.
                post { menu.callOnClick() }
            }
            // Toolbar only gets its own wrapped state, never the ViewActivationState wrapper.
            super.onRestoreInstanceState(state.parentState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    companion object {
        private val ICON_COLOR = com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBrandBase
    }
}

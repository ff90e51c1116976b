/*
 * Builds a screen header from an inflated binding with a title, description, header image, info
 * button, popup menu and bottom spacer. Attributes are applied once in init through the public
 * setters. The title is then marked as an accessibility heading and asked for accessibility focus.
 * Most setters switch a child between visible and gone depending on whether content is given. Menu
 * items and their click handler are forwarded to the embedded popup menu, and the caller must
 * dismiss its popup.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ibm.health.ui.databinding.EgaHuiActionHeaderBinding
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.requestAccessibilityFocus
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setActionLabel
import com.ibm.health.ui.util.setOrHideIfEmpty
import kotlinx.coroutines.CoroutineScope

/**
 * A header for Action Screens
 *
 */
class HuiActionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is declared before init because properties initialize in order. The view getters below
     * have no backing fields, so init can use them even though they are declared later.
     */
    private val binding = EgaHuiActionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.readAttributes(R.styleable.HuiActionHeaderView, context) {
            setTitle(getString(R.styleable.HuiActionHeaderView_ega_title))
            setDescription(getString(R.styleable.HuiActionHeaderView_ega_subtitle))
        }
        title.setAccessibilityHeading()
        title.requestAccessibilityFocus()
    }

    internal val headerImage: ImageView get() = binding.huiActionHeaderTitleImage
    internal val title: TextView get() = binding.huiActionHeaderTitle
    internal val description: TextView get() = binding.huiActionHeaderDescription
    internal val menu: EgaPopupMenu get() = binding.huiActionHeaderMenu
    internal val bottomSpacing: Space get() = binding.huiActionHeaderBottomSpacing
    private val headerInfo: ImageView get() = binding.huiActionHeaderInfo

    fun setTitle(titleText: String?) {
        title.setOrHideIfEmpty(titleText, title)
    }

    fun getTitle() = title.text.toString()

    fun setTitleContentDescription(titleContentDescription: String?) {
        // A null argument leaves the current content description in place rather than clearing it.
        if (titleContentDescription != null) {
            title.contentDescription = titleContentDescription
        }
    }

    fun setMenuContentDescription(menuContentDescription: String?) {
        if (menuContentDescription != null) {
            menu.contentDescription = menuContentDescription
        }
    }

    fun setMenuActionLabel(actionLabel: String?) {
        if (actionLabel != null) {
            menu.setActionLabel(actionLabel)
        }
    }

    fun setDescription(descriptionText: String?) {
        description.setOrHideIfEmpty(descriptionText, description)
    }

    fun setDescriptionIcon(icon: Drawable?) {
        description.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    @JvmOverloads
    fun setHeaderImage(drawable: Drawable? = null) {
        // Calling with no argument uses null, which hides the image.
        if (drawable == null) {
            headerImage.visibility = View.GONE
        } else {
            headerImage.visibility = View.VISIBLE
            headerImage.setImageDrawable(drawable)
        }
    }

    @JvmOverloads
    /**
     *  Sets whether or not the inner texts (title and subtitle), when focused, are treated by the TalkBack screen reader
     *  if true, the title will be focused first and the subtitle will follow if TalkBack swipe gestures are used
     *
     *  if false, the inner texts will be bypassed and will not be automatically recognized by TalkBack
     */
    fun setHeaderScreenreaderFocusable(focusable: Boolean = true) {
        // The same flag is applied to both title and description so TalkBack treats them alike.
        ViewCompat.setScreenReaderFocusable(title, focusable)
        ViewCompat.setScreenReaderFocusable(description, focusable)
    }

    /**
     * Sets a lambda that will be executed when the info button gets clicked. (hides view if null)
     */
    fun setInfoButtonAction(onClickListener: ((View) -> Unit)?) {
        headerInfo.visibility = if (onClickListener != null) View.VISIBLE else View.GONE
        // The Kotlin lambda is wrapped in an OnClickListener, and null both hides the button and
        // removes any earlier listener, so no stale action remains.
        headerInfo.setOnClickListener(onClickListener?.let { OnClickListener { v: View -> it(v) } })
    }

    fun setBottomSpaceHeight(height: Int) {
        // The layout pass is skipped when the height already matches. The params are changed in
        // place, so requestLayout is needed to apply them.
        if (bottomSpacing.layoutParams.height != height) {
            bottomSpacing.apply {
                layoutParams.height = height
                requestLayout()
            }
        }
    }

    fun setBottomSpaceVisibility(visibility: Boolean) {
        bottomSpacing.apply { this.visibility = if (visibility) View.VISIBLE else View.GONE }
    }

    fun setPopupItems(items: List<EgaPopupMenu.Item>) {
        menu.setItems(items)
        // An empty list hides the menu, so it only shows when there is something to pick.
        menu.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setMenuVisibility(visible: Boolean) {
        menu.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * EgaPopupMenu dismiss method, call onDestroy of your Fragment
     */
    fun dismissMenuPopup() {
        menu.dismissPopup()
    }

    fun setPopupItemAction(onItemClickListener: (EgaPopupMenu.Item) -> Unit) {
        menu.setOnItemClickListener(onItemClickListener)
    }

    /**
     * The left and right arguments are ignored. The first child gets the fixed side padding from
     * resources along with the given top and bottom, while this layout keeps its own padding
     * because super is not called. If there is no child yet, the safe call does nothing.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val horizontalPadding = context.resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_hui_header_padding_sides)
        getChildAt(0)?.setPadding(horizontalPadding, top, horizontalPadding, bottom)
    }

    @JvmOverloads
    fun requestTitleAccessibilityFocus(forceWithScope: CoroutineScope? = null) {
        // The scope defaults to null and is passed unchanged to the title's
        // requestAccessibilityFocus.
        title.requestAccessibilityFocus(forceWithScope)
    }
}

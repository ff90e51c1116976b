/*
 * Shows a square button that opens a focusable popup listing menu items, offset from the button
 * and aligned to its end. The items live in one ListPopupWindowAdapter that the popup's ListView
 * shares. setItems replaces the items and hides the button when the list is empty. Each time the
 * popup opens, getPopup reconfigures it and measures every row to set its width, so item changes
 * made between openings show on the next open. A row click goes through the adapter's callback,
 * which dismisses the popup and calls the listener from setOnItemClickListener, for enabled items
 * only.
 */
package com.ibm.health.ui.popupmenu

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.ibm.health.ui.R as UiR
import com.ibm.ibmhealth_ui_common.R

class EgaPopupMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * A single PopupWindow, built with the button's attributes, is reused for every opening;
     * getPopup only reconfigures it.
     */
    private val popup = PopupWindow(context, attrs, defStyleAttr)
    /**
     * Escape dismisses the popup and consumes the key, and every other key goes through normal
     * ListView handling. itemsCanFocus lets focusable views inside rows take focus, not just the
     * rows themselves.
     */
    private val listView: ListView = object : ListView(context) {
        override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
            if (event?.keyCode == KeyEvent.KEYCODE_ESCAPE) {
                popup.dismiss()
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }.apply { itemsCanFocus = true }

    private val listPopupWindowAdapter =
        ListPopupWindowAdapter(context, UiR.layout.ega_common_popup_item)

    init {
        setupButton()
    }

    fun setItems(value: List<Item>) {
        listPopupWindowAdapter.items = value
        // An empty list makes the button GONE, so there is no way to open an empty popup.
        isVisible = value.isNotEmpty()
    }

    fun getItems(): List<Item> {
        return listPopupWindowAdapter.items
    }

    private fun setupButton() {
        if (!isInEditMode) {
            val buttonSize =
                context.resources.getDimension(R.dimen.ega_grid_three).toInt()
            // These params replace any set earlier, giving a square of ega_grid_three per side;
            // the weight of 1 only has an effect inside a LinearLayout.
            layoutParams = LinearLayout.LayoutParams(
                buttonSize,
                buttonSize,
                1.0f
            )
            setOnClickListener {
                getPopup().showAsDropDown(
                    this,
                    context.resources.getDimension(R.dimen.ega_grid_one_half).toInt(),
                    0,
                    Gravity.END
                )
            }
        }
    }

    /**
     * This is reapplied on every click, so the width and adapter always match the current items.
     */
    private fun getPopup(): PopupWindow {
        return popup.apply {
            isFocusable = true
            // The width is the widest row's natural width; with no items it is 0.
            width = measureContentWidth(listPopupWindowAdapter)
            height = WRAP_CONTENT
            elevation = context.resources.getDimension(R.dimen.ega_grid_one)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    UiR.drawable.ega_common_popupmenu_bg
                )
            )
            listView.divider = null
            listView.adapter = listPopupWindowAdapter
            contentView = listView
            setOverlapAnchor(true)
        }
    }

    // Measures every item to find the widest one, so the popup can be sized to its content.
    private fun measureContentWidth(adapter: ListPopupWindowAdapter): Int {
        // UNSPECIFIED specs let each row report its natural size with no parent limit.
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        val count = adapter.count
        var viewType = 0
        var maxItemWidth = 0
        var itemView: View? = null
        var parent: ViewGroup? = null

        for (position in 0 until count) {
            val positionType = adapter.getItemViewType(position)
            // A view is only reused for rows of the same view type; a type change forces getView
            // to create a fresh one.
            if (positionType != viewType) {
                itemView = null
                viewType = positionType
            }

            // getView needs a non-null parent, so a throwaway FrameLayout is created, but only
            // once a row exists.
            if (parent == null) {
                parent = FrameLayout(context)
            }

            itemView = adapter.getView(position, itemView, parent)
            itemView.measure(widthMeasureSpec, heightMeasureSpec)

            val itemWidth = itemView.measuredWidth

            if (itemWidth > maxItemWidth) {
                maxItemWidth = itemWidth
            }
        }
        // For example, rows measuring 120, 180 and 150 px return 180.
        return maxItemWidth
    }

    fun setOnItemClickListener(onClickListener: ((item: Item) -> Unit)?) {
        // The wrapper drops clicks on disabled items. With a null listener, an enabled click still
        // dismisses the popup.
        listPopupWindowAdapter.setOnItemClickListener = {
            if (it.isEnabled) {
                popup.dismiss()
                onClickListener?.invoke(it)
            }
        }
    }

    fun setColor(@ColorInt colorInt: Int) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(colorInt))
    }

    fun isMenuShowing() = popup.isShowing

    fun dismissPopup() {
        popup.dismiss()
    }

    /**
     * The fields hold resource IDs, not resolved values; the adapter resolves them for each row it
     * binds.
     */
    data class Item(
        @StringRes
        val textRes: Int,
        @DrawableRes
        val iconRes: Int,
        val isEnabled: Boolean = true,
        @DimenRes
        val containerInsetLeft: Int = R.dimen.ega_grid_one_half,
        @DimenRes
        val iconMarginRight: Int = R.dimen.ega_grid_three
    )
}

/*
 * Builds a detail-screen header as a ConstraintLayout whose properties push each assigned value
 * straight into child views from its binding. Values come either from XML attributes, read once in
 * init, or from a public configure overload. Each overload fills the texts, arrow icon and popup
 * menu through the private configure, then wires the back button. Text properties hide their view
 * when set to an empty string. The subtitle2 and subtitle2Icon setters both drive the same icon
 * view's visibility, so the order of assignment decides whether the arrow shows.
 */
package com.ibm.health.ui.detailview.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ui.databinding.EgaCommonDetailviewHeaderBinding
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.toVisibility
import com.ibm.ibmhealth_ui_common.R

class EgaDetailViewHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Created in a property initializer, which runs before init, so setupAttributes can already
     * reach the child views.
     */
    private val binding =
        EgaCommonDetailviewHeaderBinding.inflate(LayoutInflater.from(context), this)

    internal val dvhIcon: ImageView get() = binding.egaDvhIcon
    internal val dvhTitle: TextView get() = binding.egaDvhTitle
    internal val dvhSubtitle1: TextView get() = binding.egaDvhSubtitle1
    internal val dvhSubtitle2: TextView get() = binding.egaDvhSubtitle2
    internal val dvhSubtitle2Icon: ImageView get() = binding.egaDvhSubtitle2Icon
    internal val dvhBack: ImageView get() = binding.egaDvhBack
    private val dvhPopup: EgaPopupMenu get() = binding.egaDvhPopup

    var icon: Drawable? = null
        set(icon) {
            field = icon
            dvhIcon.setImageDrawable(icon)
        }

    /**
     * The initializer does not run the setter, so the background is painted only once something
     * assigns this property, as setupAttributes does when attrs is present; the assigned value is
     * used as a color int.
     */
    var headerBackgroundColor: Int = DEFAULT_HEADER_BACKGROUND_COLOR
        set(colorRes) {
            field = colorRes
            setBackgroundColor(colorRes)
        }

    var iconsAndTextColor: Int = DEFAULT_ICON_AND_TEXT_COLOR
        set(colorRes) {
            field = colorRes
            setForegroundColor(colorRes)
        }

    var title: String = ""
        set(value) {
            field = value
            setTextOrGone(dvhTitle, value)
        }

    var subtitle1: String = ""
        set(value) {
            field = value
            setTextOrGone(dvhSubtitle1, value)
        }

    /**
     * Besides the text, this shows or hides the subtitle2 icon view by whether the text is empty,
     * overriding the visibility subtitle2Icon last set; the drawable is not changed.
     */
    var subtitle2: String = ""
        set(value) {
            field = value
            setTextOrGone(dvhSubtitle2, value)
            setImageOrGone(dvhSubtitle2Icon, value)
        }

    /**
     * A null value hides the icon view but leaves the drawable it last showed in place.
     */
    var subtitle2Icon: Drawable? = null
        set(value) {
            field = value
            setImageOrGone(dvhSubtitle2Icon, value)
        }

    var backIcon: Drawable? = null
        set(icon) {
            field = icon
            dvhBack.setImageDrawable(icon)
        }

    init {
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // Only the XML attributes and theme are consulted, with no default style attribute or
            // resource, and the TypedArray is recycled once every value is read.
            with(context.theme.obtainStyledAttributes(attrs, com.ibm.health.ui.R.styleable.EgaDetailViewHeader, 0, 0)) {
                getDrawable(com.ibm.health.ui.R.styleable.EgaDetailViewHeader_ega_dvh_icon)?.let { icon = it }
                // The defaults are resource ids, so they are resolved to color ints here before
                // assignment.
                headerBackgroundColor = getColor(
                    com.ibm.health.ui.R.styleable.EgaDetailViewHeader_ega_dvh_background_color,
                    context.getColor(DEFAULT_HEADER_BACKGROUND_COLOR)
                )
                iconsAndTextColor = getColor(
                    com.ibm.health.ui.R.styleable.EgaDetailViewHeader_ega_dvh_icons_and_text_color,
                    context.getColor(DEFAULT_ICON_AND_TEXT_COLOR)
                )
                getString(com.ibm.health.ui.R.styleable.EgaDetailViewHeader_ega_dvh_title_text)?.let { title = it }
                getString(com.ibm.health.ui.R.styleable.EgaDetailViewHeader_ega_dvh_subtitle_1_text)?.let { subtitle1 = it }
                getString(com.ibm.health.ui.R.styleable.EgaDetailViewHeader_ega_dvh_subtitle_2_text)?.let { subtitle2 = it }
                // Assigned even when the attribute is absent: null then hides the icon again after
                // subtitle2 above may have shown it, so subtitle 2 text without an icon attribute
                // shows no icon.
                subtitle2Icon = getDrawable(com.ibm.health.ui.R.styleable.EgaDetailViewHeader_ega_dvh_subtitle_2_icon)
                getDrawable(com.ibm.health.ui.R.styleable.EgaDetailViewHeader_ega_dvh_back_icon)?.let { backIcon = it }

                recycle()
            }
        }
    }

    /**
     * One color goes to all three texts, is tinted onto the three image views and is passed to the
     * popup menu.
     */
    private fun setForegroundColor(colorRes: Int) {
        dvhTitle.setTextColor(colorRes)
        dvhSubtitle1.setTextColor(colorRes)
        dvhSubtitle2.setTextColor(colorRes)
        dvhBack.setColorFilter(colorRes)
        dvhIcon.setColorFilter(colorRes)
        dvhPopup.setColor(colorRes)
        dvhSubtitle2Icon.setColorFilter(colorRes)
    }

    /**
     * On empty input the old text stays in the view; it is only hidden.
     */
    private fun setTextOrGone(tv: TextView, text: String) {
        if (text.isEmpty()) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = text
        }
    }

    private fun setImageOrGone(iv: ImageView, drawable: Drawable?) {
        if (drawable != null) {
            iv.setImageDrawable(drawable)
            iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.GONE
        }
    }

    /**
     * Only toggles visibility from the text; the drawable stays as it is.
     */
    private fun setImageOrGone(iv: ImageView, text: String) {
        if (text.isNotEmpty()) {
            iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.GONE
        }
    }

    fun setBackButtonAction(onClick: (View) -> Unit) {
        dvhBack.setOnClickListener(onClick)
    }

    fun setMenuItems(itemsList: List<EgaPopupMenu.Item>) {
        dvhPopup.setItems(itemsList)
    }

    fun setMenuItemActions(onClick: ((EgaPopupMenu.Item) -> Unit)?) {
        dvhPopup.setOnItemClickListener(onClick)
    }

    fun showMenu(show: Boolean) {
        dvhPopup.visibility = show.toVisibility()
    }

    /**
     * null hides the icon view without clearing subtitle2Icon, so a later non-empty subtitle2
     * makes the old drawable visible again.
     */
    fun setIsUpArrow(isUpArrow: Boolean?) {
        when (isUpArrow) {
            true -> subtitle2Icon =
                ContextCompat.getDrawable(context, com.ibm.health.ui.R.drawable.ega_common_ic_upload_arrow)
            false -> subtitle2Icon =
                ContextCompat.getDrawable(context, com.ibm.health.ui.R.drawable.ega_common_ic_download_arrow)
            null -> dvhSubtitle2Icon.visibility = View.GONE
        }
    }

    fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item>,
        menuItemActions: (EgaPopupMenu.Item) -> Unit,
        activity: AppCompatActivity,
        listener: BackButtonListener?
    ) {
        configure(
            configuration = configuration,
            menuItems = menuItems,
            menuItemActions = menuItemActions
        )
        // A non-null listener replaces the default back navigation; it is captured now, so
        // changing it needs another configure call.
        setBackButtonAction {
            if (listener != null) {
                listener.onBackButtonClicked()
            } else {
                activity.triggerBackPress()
            }
        }
    }

    fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item>,
        menuItemActions: (EgaPopupMenu.Item) -> Unit,
        fragment: Fragment,
        listener: BackButtonListener?
    ) {
        configure(
            configuration = configuration,
            menuItems = menuItems,
            menuItemActions = menuItemActions
        )
        setBackButtonAction {
            if (listener != null) {
                listener.onBackButtonClicked()
            } else {
                fragment.triggerBackPress()
            }
        }
    }

    private fun configure(
        configuration: DetailHeaderConfiguration,
        menuItems: List<EgaPopupMenu.Item>,
        menuItemActions: (EgaPopupMenu.Item) -> Unit
    ) {
        // A null title or subtitle becomes an empty string, which hides that text view.
        title = configuration.title ?: ""
        subtitle1 = configuration.subtitle1 ?: ""
        // 0 stands for no string resource, and subtitle2 then keeps its previous value.
        if (configuration.subtitle2 != 0)
            subtitle2 = context.getString(configuration.subtitle2)
        // A null arrowUp leaves the subtitle2Icon drawable untouched.
        configuration.arrowUp?.let {
            subtitle2Icon = if (it) {
                ContextCompat.getDrawable(context, com.ibm.health.ui.R.drawable.ega_common_ic_upload_arrow)
            } else {
                ContextCompat.getDrawable(context, com.ibm.health.ui.R.drawable.ega_common_ic_download_arrow)
            }
        }
        // Runs after the subtitle2 setter, so arrowUp alone decides the icon's visibility: with
        // subtitle2 set and arrowUp null, the text shows but the icon is hidden.
        dvhSubtitle2Icon.visibility =
            configuration.arrowUp?.let { View.VISIBLE } ?: View.GONE

        // setup menu items
        setMenuItems(menuItems)
        setMenuItemActions(menuItemActions)
    }

    /**
     * Lets a caller of configure handle back clicks instead of the activity or fragment back
     * press.
     */
    interface BackButtonListener {
        fun onBackButtonClicked()
    }

    companion object {
        /**
         * These are color resource ids, not color values.
         */
        val DEFAULT_HEADER_BACKGROUND_COLOR =
            R.color.ega_hui_warning
        val DEFAULT_ICON_AND_TEXT_COLOR = R.color.ega_hui_onBrandBase
    }
}

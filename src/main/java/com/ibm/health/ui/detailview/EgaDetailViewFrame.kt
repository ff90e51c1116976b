/*
 * Builds a detail screen frame: it inflates a header and a content container into itself, then
 * applies the header and content settings given as XML attributes. All addView overloads share one
 * routing rule through isChild, so the frame's own inflated views, or views with a layout id, join
 * the frame itself, while every other child, such as views declared inside it in XML, goes into
 * the content container. After construction, callers set up the header with setupHeaderActions and
 * setupHeaderInfo and toggle the loading fragment with showLoading.
 */
package com.ibm.health.ui.detailview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ibm.health.ui.R
import com.ibm.health.ui.databinding.EgaDetailViewFrameBinding
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.readAttributes

class EgaDetailViewFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating attaches views through the overridden addView while binding (and layoutIds) is
     * still unassigned; isChild sends those views to super.addView.
     */
    private val binding = EgaDetailViewFrameBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    // Views with these ids are added to the frame itself; all others go into the content container.
    private val layoutIds = listOf(R.id.ega_detail_view_layout)

    /**
     * All header settings, from attributes or the setup methods, go through this bound header
     * view.
     */
    val header get() = binding.egaDvHeader

    /**
     * The initial value is a color resource id and never reaches the view, because a property
     * initializer bypasses the setter; only later assignments, such as the resolved color from
     * attributes, recolor the content container.
     */
    var contentBackgroundColor: Int = defaultContentBackgroundColor
        set(value) {
            field = value
            binding.egaDetailViewContent.setBackgroundColor(field)
        }
    /**
     * Assigning null sets the content container's bottom padding to 0; its left, top and right
     * padding are kept.
     */
    var paddingBottom: Int? = null
        set(value) {
            field = value
            binding.egaDetailViewContent.setPadding(
                binding.egaDetailViewContent.paddingLeft,
                binding.egaDetailViewContent.paddingTop,
                binding.egaDetailViewContent.paddingRight,
                value ?: 0
            )
        }

    /**
     * Both values are color resource ids, not colors; they are resolved with context.getColor
     * where a color int is needed.
     */
    companion object {
        @ColorRes
        internal val defaultContentBackgroundColor: Int = com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBrandBase
        @ColorRes
        internal val defaultIconAndTextColor: Int = com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground
    }

    /**
     * Declared after binding and layoutIds, so it runs once both are assigned and the attribute
     * setters can reach the inflated views.
     */
    init {
        setupAttributes(attrs)
    }

    /**
     * The given menu items replace the header's items; with the defaults the menu is emptied and a
     * null click listener is passed on as is.
     */
    fun setupHeaderActions(backButtonAction: () -> Unit, menuItems: List<EgaPopupMenu.Item> = listOf(), menuClickListener: ((EgaPopupMenu.Item) -> Unit)? = null) {
        header.setBackButtonAction { backButtonAction.invoke() }
        header.setMenuItems(menuItems)
        header.setMenuItemActions(menuClickListener)
    }

    /**
     * A null subtitle leaves the header's current text untouched, while isArrowUp is passed on
     * even when null.
     */
    fun setupHeaderInfo(title: String, subtitle1: String? = null, subtitle2: String? = null, isArrowUp: Boolean? = null) {
        header.title = title
        subtitle1?.let { header.subtitle1 = it }
        subtitle2?.let { header.subtitle2 = it }
        header.setIsUpArrow(isArrowUp)
    }

    /**
     * Does nothing if no fragment has the loading id; showing commits without a transition, hiding
     * fades out, and both commits run asynchronously.
     */
    fun showLoading(fragmentManager: FragmentManager, show: Boolean) {
        fragmentManager.findFragmentById(R.id.ega_loading_fragment)?.let { frag ->
            if(show)
                fragmentManager.beginTransaction().show(frag).commit()
            else
                fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).hide(frag).commit()
        }
    }

    /**
     * With a null attribute set, as for frames built in code, nothing is read and the defaults
     * stay.
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.readAttributes(
            R.styleable.EgaDetailViewFrame,
            context
        ) {
            getDrawable(R.styleable.EgaDetailViewFrame_ega_dv_icon)?.let { header.icon = it }
            // The getColor fallback never applies here, since hasValue has already confirmed the
            // attribute.
            if(hasValue(R.styleable.EgaDetailViewFrame_ega_dv_background_color)) {
                header.headerBackgroundColor = getColor(R.styleable.EgaDetailViewFrame_ega_dv_background_color, context.getColor(EgaDetailViewHeader.DEFAULT_HEADER_BACKGROUND_COLOR))
            }
            if(hasValue(R.styleable.EgaDetailViewFrame_ega_dv_content_background_color)) {
                contentBackgroundColor = getColor(R.styleable.EgaDetailViewFrame_ega_dv_content_background_color, context.getColor(defaultContentBackgroundColor))
            }
            if(hasValue(R.styleable.EgaDetailViewFrame_ega_dv_icons_and_text_color)) {
                header.iconsAndTextColor = getColor(R.styleable.EgaDetailViewFrame_ega_dv_icons_and_text_color, defaultIconAndTextColor)
            }
            if(hasValue(R.styleable.EgaDetailViewFrame_ega_dv_icon)) {
                getDrawable(R.styleable.EgaDetailViewFrame_ega_dv_icon)?.let { header.icon = it }
            }

            // Text
            getString(R.styleable.EgaDetailViewFrame_ega_dv_title_text)?.let { header.title = it }
            getString(R.styleable.EgaDetailViewFrame_ega_dv_subtitle_1_text)?.let { header.subtitle1 = it }
            getString(R.styleable.EgaDetailViewFrame_ega_dv_subtitle_2_text)?.let { header.subtitle2 = it }

            // Back Button
            val backShown= getDrawable(R.styleable.EgaDetailViewFrame_ega_dv_back_shown)

            // Without the attribute, the bottom padding defaults to the ega_grid_eight dimension,
            // truncated to whole pixels by toInt.
            paddingBottom =
                getInt(R.styleable.EgaDetailViewFrame_ega_dv_paddingBottom, this.resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_eight).toInt())
        }
    }

    /**
     * True for every view while the layout is inflated (binding still null). After that, a null id,
     * as for a null child, is never a layout id, so such views go to the content container.
     */
    private fun isChild(integer: Int?): Boolean {
        return binding == null || layoutIds.contains(integer)
    }

    /**
     * Each overload passes the child with the same arguments to either LinearLayout or the content
     * container, so the receiving layout interprets the index and layout params.
     */
    override fun addView(child: View?) {
        if (isChild(child?.id)) {
            super.addView(child)
        } else {
            binding.egaDetailViewContent.addView(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (isChild(child?.id)) {
            super.addView(child, index)
        } else {
            binding.egaDetailViewContent.addView(child, index)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (isChild(child?.id)) {
            super.addView(child, params)
        } else {
            binding.egaDetailViewContent.addView(child, params)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (isChild(child?.id)) {
            super.addView(child, width, height)
        } else {
            binding.egaDetailViewContent.addView(child, width, height)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (isChild(child?.id)) {
            super.addView(child, index, params)
        } else {
            binding.egaDetailViewContent.addView(child, index, params)
        }
    }
}

package com.ibm.health.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ui.databinding.EgaHuiActionHeaderViewFrameBinding
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.getChildren
import com.ibm.health.ui.util.getWithAllChildren
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setActionLabel
import com.ibm.ibmhealth_ui_common.R as HuiR

import kotlinx.coroutines.CoroutineScope

/**
 * ScrollView, which shows an [HuiActionHeaderView]. It has the capability to add banner [View]s at top and bottom.
 * The [HuiActionHeaderView] and banner [View]s are independent layouts, which means that banners can hide or show
 * without affecting the layout of the [HuiActionHeaderView].
 * [content] view is just a linear layout which can hold views by `addView`.
 *
 * ***Attention: inflate this layout only once per fragment (not in a recycler view etc..)***
 */
class HuiActionHeaderViewFrame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as parent calls addView while initialized is still false, so the
     * layout's own children go through super.addView and are not redirected into content.
     */
    internal val binding = EgaHuiActionHeaderViewFrameBinding.inflate(LayoutInflater.from(context), this)

    val toolbar: HuiCenteredToolbar get() = binding.egaHuiActionHeaderViewFrameToolbar

    private val refreshLayout: SwipeRefreshLayout get() = binding.egaHuiPullRefreshLayout

    /**
     * Banner container at the top of the screen. Add your top banner views here.
     */
    val bannerContainer: ViewGroup get() = binding.egaHuiActionHeaderViewFrameLayout

    /**
     * Scroll view of this "action header" view.
     */
    val nestedScrollView: HuiRecyclerAwareNestedScrollView
        get() = binding.egaHuiActionHeaderViewFrameNestedScroll

    /**
     * The popup menu of the header. Use this menu to add [EgaPopupMenu.Item]s and show the menu by calling [menu.show].
     */
    val menu: EgaPopupMenu get() = header.menu

    /**
     * Only one of the two stubs is ever inflated, and only once, on first access to header or
     * content. contentOutsideNestedScrollView must already hold its attribute value by then, so
     * setupAttributes reads it before anything touches header.
     */
    private val inflatedStub: View by lazy {
        if (contentOutsideNestedScrollView) {
            // When content sits outside the scroll view, the scroll view is hidden so it takes no
            // space.
            binding.egaHuiActionHeaderViewFrameNestedScroll.visibility = GONE
            binding.viewstubContentOutsideScrollview.inflate()
        } else binding.viewstubContentInsideScrollview.inflate()
    }
    private var contentOutsideNestedScrollView = false

    private var initialized = false

    /**
     * "Action header" view. Can be hidden using [setHeaderVisibility] method.
     */
    val header: HuiActionHeaderView by lazy { inflatedStub.findViewById(R.id.ega_hui_action_header_view_frame_header) }

    /**
     * A [LinearLayout] which contains all the contents of this view. Provide your views here by `content.addView(...)`
     */
    internal val content: LinearLayout by lazy { inflatedStub.findViewById(R.id.ega_hui_action_header_view_frame_content) }

    private var bottomView: View? = null

    private var backButtonContentDescription = ""
    private var backButtonActionLabel = ""

    /**
     * setupAttributes must run before initialized becomes true. After that, every addView is sent
     * to content.
     */
    init {
        setupAttributes(attrs)
        // The scroll view takes focus before its descendants, so a focusable child does not get
        // focus first.
        nestedScrollView.descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        initialized = true
    }

    /**
     * Sets the toolbar of this view. The toolbar will already have a centered title.
     * @param activity Pass [activity] to handle back button click and navigate back.
     * @param showHomeAsUp Set whether back button should be shown in the toolbar.
     * @param closeButtonAction A listener which will be called when the close button is clicked.
     */
    fun setupToolbar(
        activity: Activity,
        showHomeAsUp: Boolean = true,
        closeButtonAction: (() -> Unit)? = null
    ) = setupToolbar(if (showHomeAsUp) { { activity.triggerBackPress() } } else null, closeButtonAction)

    /**
     * Use this method to set toolbar properties from the fragment.
     * The toolbar will already have a centered title.
     * @param fragment Pass [fragment] to handle back button click and navigate back.
     * @param showHomeAsUp Set whether back button should be shown in the toolbar.
     * @param closeButtonAction A listener which will be called when the close button is clicked.
     */
    fun setupToolbar(
        fragment: Fragment,
        showHomeAsUp: Boolean = true,
        closeButtonAction: (() -> Unit)? = null
    ) = setupToolbar(if (showHomeAsUp) { { fragment.triggerBackPress() } } else null, closeButtonAction)

    /**
     * Use this method to set toolbar properties. The toolbar will already have a centered title.
     * @param homeAsUpAction Back button click action. Can be nullable which means that back button will be hidden.
     * @param closeButtonAction A listener which will be called when the close button is clicked.
     */
    private fun setupToolbar(
        homeAsUpAction: (() -> Unit)? = null,
        closeButtonAction: (() -> Unit)? = null
    ) {
        //Setup toolbar
        homeAsUpAction?.let {
            toolbar.navigationIcon = AppCompatResources.getDrawable(
                context,
                R.drawable.ega_common_back_arrow_on_brand_base_selector
            )
            toolbar.setNavigationOnClickListener { homeAsUpAction() }
        } ?: run {
            toolbar.navigationIcon = null
        }
        toolbar.setTitleTextColor(ContextCompat.getColor(context, HuiR.color.ega_hui_onBrandBase))
        toolbar.setCloseButtonAndAction(closeButtonAction)
        // set the default content description for the back button
        setBackButtonAccessibility(context.getString(HuiR.string.hui_back_button_a11y), "")
    }

    /**
     * Sets the header properties at once.
     * @param title Title text.
     * @param description Description text.
     * @param popupItems List of popup menu items which will be listed in the popup menu in order.
     * @param popupItemClickListener A listener which will be called when any of the popup menu items are clicked.
     * @param infoButtonAction A listener which will be called when info button is clicked. It can be null.
     * @param closeButtonAction A listener which will be called when the close button is clicked.
     * @param scope A coroutine scope to ensure title is focused from accessibility perspective.
     */
    fun setupHeader(
        title: String = header.title.text.toString(),
        description: String = header.description.text.toString(),
        popupItems: List<EgaPopupMenu.Item> = emptyList(),
        popupItemClickListener: (item: EgaPopupMenu.Item) -> Unit = {},
        infoButtonAction: ((View) -> Unit)? = null,
        closeButtonAction: (() -> Unit)? = null,
        scope: CoroutineScope? = null,
    ) {
        // Omitted title and description default to the current header text, so they stay
        // unchanged. An omitted popupItems passes an empty list. Popup items and the close button
        // go to the toolbar here.
        header.apply {
            setTitle(title)
            requestTitleAccessibilityFocus(scope)
            setDescription(description)
            toolbar.setPopupItems(popupItems)
            toolbar.setPopupItemAction(popupItemClickListener)
            toolbar.setCloseButtonAndAction(closeButtonAction)
            setInfoButtonAction(infoButtonAction)
        }
    }

    /**
     * Header-only variant: the toolbar is hidden, the header gets equal padding on all sides, and
     * popup items are set on the header instead of the toolbar.
     */
    fun setupHeaderOnly(
        title: String = header.title.text.toString(),
        description: String = header.description.text.toString(),
        popupItems: List<EgaPopupMenu.Item> = emptyList(),
        popupItemClickListener: (item: EgaPopupMenu.Item) -> Unit = {},
        infoButtonAction: ((View) -> Unit)? = null,
        scope: CoroutineScope? = null,
    ) {
        toolbar.visibility = GONE
        header.apply {
            setTitle(title)
            requestTitleAccessibilityFocus(scope)
            setDescription(description)
            setInfoButtonAction(infoButtonAction)

            resources.getDimensionPixelSize(HuiR.dimen.ega_grid_three).let { padding ->
                setPadding(padding, padding, padding, padding)
            }

            setPopupItems(popupItems)
            setPopupItemAction(popupItemClickListener)
        }
    }

    /**
     * Sets title of the header.
     * @param title Title text.
     */
    fun setHeaderTitle(title: String) = header.setTitle(title)

    /**
     * Gets title of the header.
     */
    fun getHeaderTitle(): String = header.getTitle()

    /**
     *  Sets subtitle/description of the header.
     *  @param subtitle Subtitle text.
     */
    fun setHeaderSubtitle(subtitle: String) = header.setDescription(subtitle)

    /**
     * Set visibility of the popup menu in the header.
     * @param visible true/false.
     */
    fun setMenuVisibility(visible: Boolean) = header.setMenuVisibility(visible)

    /**
     * Set visibility of the header.
     * @param visible true/false.
     */
    fun setHeaderVisibility(visible: Boolean) {
        header.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Set icon of the toolbar.
     * @param image [DrawableRes]
     */
    fun setHeaderIcon(@DrawableRes image: Int) = toolbar.setIcon(ContextCompat.getDrawable(context, image))

    /**
     * Hides popup menu if it is visible.
     */
    fun dismissMenuPopup() = header.dismissMenuPopup()

    /**
     * Bind an [NestedScrollView.OnScrollChangeListener] to listen to scroll events of this "hui action header view".
     */
    fun setOnScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener?) {
        nestedScrollView.setOnScrollChangeListener(listener)
    }

    /**
     * Set a11y content description and action labels.
     * @param titleDescription override a11y description of the title.
     * @param menuDescription override a11y description of the popup menu.
     * @param menuActionLabel override a11y action label of the popup menu.
     */
    fun setContentDescription(
        titleDescription: String? = null,
        menuDescription: String? = null,
        menuActionLabel: String? = null,
    ) = header.run {
        setTitleContentDescription(titleDescription)
        setMenuContentDescription(menuDescription)
        setMenuActionLabel(menuActionLabel)
    }

    fun setDescriptionIcon(icon: Drawable?) = header.setDescriptionIcon(icon)

    fun setRefresh(onRefresh: () -> Unit) = refreshLayout.run {
        setOnRefreshListener {
            onRefresh.invoke()
            // The spinner is cleared as soon as onRefresh returns, so asynchronous work started
            // there does not keep it showing.
            isRefreshing = false
        }
    }

    fun setLoading(isLoading: Boolean) = binding.egaLoadingAnimationView.run { isVisible = isLoading }

    /**
     * Set content's bottom view which will be placed outside the [content] linear layout.
     */
    fun setBottomView(view: View) {
        // Removing first lets the same view be set again without being added to content twice. It
        // is then inserted at BOTTOM_VIEW_POSITION, directly after content's first child.
        content.removeView(view)
        content.addView(view, BOTTOM_VIEW_POSITION)
        bottomView = view
        // Posted so the view has been measured. Before layout its height is 0, which would give a
        // zero offset.
        view.post { layoutBottomView() }
    }

    fun isBottomViewSet() = bottomView != null

    fun setBottomViewVisibility(visibility: Boolean) {
        // With no bottom view set, only the header's bottom space is toggled.
        bottomView?.visibility = if (visibility) VISIBLE else GONE
        header.setBottomSpaceVisibility(visibility)
    }

    /**
     * Layout the bottom view depending on the height of [bottomView].
     */
    private fun layoutBottomView() {
        // the space height matches half of the bottom view's height
        bottomView?.let {
            // Integer division by 2. A 101 px bottom view gives a 50 px header space and a -50 px
            // top margin, so the view overlaps the header by half its height.
            val spaceHeight = it.height / BOTTOM_VIEW_HEIGHT_OVERLAY_RATIO.toInt()
            header.setBottomSpaceHeight(spaceHeight)
            setBottomViewOffset(it, spaceHeight)
        }
    }

    /**
     * The offset is recomputed on every layout pass because the bottom view's height can change
     * after it is first posted.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutBottomView()
    }

    /**
     * Updates the back button content description of the AVR frame layout toolbar and adds the accessibility action to
     * change the back button while talkback is active. Pass the actionLabel as "" to remove the accessibility label.
     * @param contentDescription The content description of the back button
     * @param actionLabel The action label of the back button with talkback enabled.
     * @return The Back Button View that was modified. This is possible because the View created for the icon is different
     * to the actual toolbar and currently not accessible. Return type is nullable for easier usage with calls like this:
     * foo.backButton?.parent?.requestAccessibilityFocus() ?: fallback
     */
    fun setBackButtonAccessibility(contentDescription: String, actionLabel: String): View? {
        backButtonContentDescription = contentDescription
        backButtonActionLabel = actionLabel
        return updateBackButtonAccessibility()
    }

    /**
     * Updates the back button content description of the AVR frame layout toolbar and adds the accessibility action to
     * change the back button while talkback is active.
     * @return The Back Button View that was modified. This is possible because the View created for the icon is different
     * to the actual toolbar and currently not accessible. Return type is nullable for easier usage with calls like this:
     * foo.backButton?.parent?.requestAccessibilityFocus() ?: fallback
     */
    // TODO this will find the back button, what if the close button is considered?
    private fun updateBackButtonAccessibility(): View? {
        // Without a navigation icon there is no back button to find, so the stored description and
        // label are only applied on a later call.
        if (toolbar.navigationIcon == null) return null
        toolbar.navigationContentDescription = backButtonContentDescription
        // As the accessibility node provider created with the icon is not the same as the frame layout toolbar, the frame
        // has to be searched for the one that is focus-able for accessibility and finds the right label. Another
        // approach to add the action might be possible once the accessibility node provider (or similar API) is added
        // to frame layout toolbars.
        val backButton = toolbar.getChildren().find {
            it.contentDescription == backButtonContentDescription
        }
        backButton?.setActionLabel(backButtonActionLabel)
        return backButton
    }

    private fun setBottomViewOffset(view: View, viewOffsetHeight: Int) {
        (view.layoutParams as LayoutParams).let {
            // layoutParams is reassigned only when the margin actually changes. Assigning it
            // requests another layout, and onLayout would otherwise loop.
            if (it.topMargin != -viewOffsetHeight) {
                it.setMargins(it.leftMargin, -viewOffsetHeight, it.rightMargin, it.bottomMargin)
                view.layoutParams = it
            }
        }
    }

    /**
     * Performs the action on subtitle text click.
     *
     * @param action The action to be performed on subtitle text click.
     */
    fun setHeaderSubtitleClickListenerAction(action: () -> Unit) {
        header.description.setOnClickListener { action() }
    }

    private fun setupAttributes(attrs: AttributeSet?) = attrs?.let {
        it.readAttributes(R.styleable.HuiActionHeaderViewFrame, context) {
            contentOutsideNestedScrollView = getBoolean(
                R.styleable.HuiActionHeaderViewFrame_ega_hui_action_header_frame_content_outside_scrollview,
                false
            )
            getString(R.styleable.HuiActionHeaderViewFrame_ega_hui_action_header_frame_toolbar_title)?.let(
                toolbar::setTitleText
            )
            getDrawable(R.styleable.HuiActionHeaderViewFrame_ega_hui_action_header_frame_toolbar_icon)?.let(
                toolbar::setIcon
            )
            getString(R.styleable.HuiActionHeaderViewFrame_ega_hui_action_header_frame_title)?.let(header::setTitle)
            getString(R.styleable.HuiActionHeaderViewFrame_ega_hui_action_header_frame_description)?.let(header::setDescription)
            getDrawable(R.styleable.HuiActionHeaderViewFrame_ega_hui_action_header_frame_image_header)?.let(header::setHeaderImage)
            // Pull-to-refresh stays disabled unless the attribute enables it.
            refreshLayout.setEnabled(getBoolean(R.styleable.HuiActionHeaderViewFrame_ega_hui_action_header_frame_refresh, false))
        }
    }

    /**
     * The frame's own children get their index in this frame. Any other view gets its index in
     * content, and a view that is not a direct child of either gives -1.
     */
    override fun indexOfChild(child: View?): Int =
        if (child?.parent === this) super.indexOfChild(child) else content.indexOfChild(child)

    override fun removeView(view: View?) {
        if (initialized && view?.parent === content) content.removeView(view) else super.removeView(view)
    }

    fun indexOfActionHeaderView() = indexOfChild(header)

    // Handle adding views to the content view. addView will be called on the inflated views
    override fun addView(child: View?) {
        // All addView overloads follow the same rule: before init they add to the frame itself,
        // afterwards to content with expandable tracking. Views added through content directly,
        // such as the bottom view, are not tracked.
        if (!initialized) super.addView(child) else {
            content.addView(child)
            handleIfExpandable(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (!initialized) super.addView(child, index) else {
            content.addView(child, index)
            handleIfExpandable(child)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (!initialized) super.addView(child, params) else {
            content.addView(child, params)
            handleIfExpandable(child)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (!initialized) super.addView(child, width, height) else {
            content.addView(child, width, height)
            handleIfExpandable(child)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (!initialized) super.addView(child, index, params) else {
            content.addView(child, index, params)
            handleIfExpandable(child)
        }
    }

    /**
     * After init, content's first child is always kept and only the views after it are removed.
     */
    override fun removeAllViews() {
        if (!initialized) super.removeAllViews() else {
            while (content.childCount > 1) {
                content.removeViewAt(1)
            }
        }
    }

    private var expandedLayout: HuiExpandableLayout? = null

    /**
     * Check if view contains expandable layouts, for each track when title click occurs.
     * If expanding a new one, collapse the old one. Use same simplistic logic for collapsing an expanded layout.
     */
    private fun handleIfExpandable(child: View?) {
        // Gives accordion behaviour across every HuiExpandableLayout in the added subtree,
        // including nested ones: expanding one collapses the previously expanded one.
        child?.getWithAllChildren()?.filterIsInstance<HuiExpandableLayout>()?.forEach { layout ->
            layout.addTitleClickCallback {
                // isExpanded is read inside the click callback. If it is true, this layout becomes
                // the tracked one. Collapsing any tracked layout clears the reference.
                if (layout.isExpanded) {
                    expandedLayout?.isExpanded = false
                    expandedLayout = layout
                } else {
                    expandedLayout = null
                }
            }
        }
    }

    /**
     * Make sure that the title of header is focused from accessibility perspective.
     * Double check existing screens for focus problems before using this method
     * @param forceWithScope Coroutine scope. If set null, compete with original focus methods.
     */
    fun requestTitleAccessibilityFocus(forceWithScope: CoroutineScope? = null) =
        header.requestTitleAccessibilityFocus(forceWithScope)

    companion object {
        // Converted with toInt() before dividing, so the space height is always an integer half of
        // the bottom view's height.
        private const val BOTTOM_VIEW_HEIGHT_OVERLAY_RATIO = 2F
        // Index 1 keeps content's first child above the bottom view. removeAllViews preserves
        // index 0 for the same reason.
        private const val BOTTOM_VIEW_POSITION = 1
    }
}

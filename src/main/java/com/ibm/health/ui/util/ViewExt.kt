package com.ibm.health.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children as viewChildren
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.ibm.health.common.android.utils.androidDeps

/** The string of this resource id, from the app's resources. */
fun @receiver:StringRes Int.getString(vararg formatArgs: Any?): String =
    androidDeps.application.getString(this, *formatArgs)

/** The string of [id], from the app's resources. */
@JvmName("getStringOf")
fun getString(@StringRes id: Int, vararg formatArgs: Any?): String =
    androidDeps.application.getString(id, *formatArgs)

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(androidDeps.application, id)

fun getInteger(@IntegerRes id: Int): Int = androidDeps.application.resources.getInteger(id)

/** This text, formatted with [values] when there are any, read as HTML. */
fun String.getSpanned(vararg values: Any?): Spanned =
    HtmlCompat.fromHtml(if (values.isEmpty()) this else format(*values), HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.toSpanned(): Spanned = getSpanned()

/** The string of this resource id, formatted with [values] when there are any, read as HTML. */
fun @receiver:StringRes Int.getSpanned(vararg values: Any?): Spanned =
    androidDeps.application.getString(this).getSpanned(*values)

/** The string of [id], formatted with [values] when there are any, read as HTML. */
@JvmName("getSpannedOf")
fun getSpanned(@StringRes id: Int, vararg values: Any?): Spanned = id.getSpanned(*values)

/** Removes the `<twine>` markup tags the texts of the backend carry. */
fun CharSequence.removeTwineTags(): String = toString().replace(twineTagRegex, "")

/** Turns the `<twine>` link markup of the backend into HTML links; [replacement] fills the `%@` placeholders. */
fun String.convertTwineTagsToHtml(replacement: String? = null): String =
    replace(twineLinkRegex) { "<a href=\"${it.groupValues[1]}\">${it.groupValues[2]}</a>" }
        .let { if (replacement != null) it.replace("%@", replacement) else it }
        .removeTwineTags()

private val twineLinkRegex = Regex("<twine:link\\s+href=\"([^\"]*)\"\\s*>(.*?)</twine:link>")
private val twineTagRegex = Regex("</?twine[^>]*>")

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** These dp in pixels. */
fun Int.toPx(resources: Resources = Resources.getSystem()): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics).toInt()

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

fun <B : ViewBinding> ViewGroup.inflate(factory: (LayoutInflater, ViewGroup, Boolean) -> B): B =
    factory(LayoutInflater.from(context), this, false)

@JvmName("inflateIn")
fun <B : ViewBinding> inflate(parent: ViewGroup, factory: (LayoutInflater, ViewGroup, Boolean) -> B): B =
    parent.inflate(factory)

fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

fun Context.openAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** The direct children of [viewGroup]. */
@JvmName("getChildrenOf")
fun getChildren(viewGroup: ViewGroup): List<View> = viewGroup.viewChildren.toList()

fun ViewGroup.getChildren(): List<View> = viewChildren.toList()

@get:JvmName("childrenList")
val ViewGroup.children: List<View>
    get() = getChildren()

/** This view and all views below it, or null when it is no view group. */
fun View.getWithAllChildren(): List<View>? =
    (this as? ViewGroup)?.let { group -> listOf<View>(group) + group.viewChildren.flatMap { it.getWithAllChildren() ?: listOf(it) } }

@get:JvmName("withAllChildrenList")
val View.withAllChildren: List<View>
    get() = getWithAllChildren() ?: listOf(this)

/** The parents of [view], nearest first. */
@JvmName("parentHierarchyOf")
fun parentHierarchy(view: View): Sequence<ViewGroup> =
    generateSequence(view.parent as? ViewGroup) { it.parent as? ViewGroup }

fun View.parentHierarchy(): Sequence<ViewGroup> = parentHierarchy(this)

/** Calls [block] for each view added to this group. */
fun ViewGroup.onChildViewAdded(block: (parent: View, child: View) -> Unit) {
    setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) = block(parent, child)
        override fun onChildViewRemoved(parent: View, child: View) = Unit
    })
}

private fun View.screenRect(): Rect {
    val location = IntArray(2).also { getLocationOnScreen(it) }
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

fun View.isOverlapping(other: View): Boolean = Rect.intersects(screenRect(), other.screenRect())

fun View.isCompletelyDisplayed(): Boolean {
    val visible = Rect()
    return getGlobalVisibleRect(visible) && visible.width() == width && visible.height() == height
}

/** A view can take focus when it is shown and focusable. */
fun isValidForFocus(view: View?): Boolean =
    view != null && view.isShown && view.isFocusable && view.isEnabled

/** How far the bottom of this view lies below the top of [view]. */
fun View.differenceBetweenBottomAndTopOf(view: View): Int = screenRect().bottom - view.screenRect().top

fun View.setMargins(@DimenRes margin: Int) = setMargins(margin, margin, margin, margin)

/** Sets the given margins from dimension resources, keeping the others. */
fun View.setMargins(
    @DimenRes start: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes end: Int? = null,
    @DimenRes bottom: Int? = null,
) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        start?.let { marginStart = resources.getDimensionPixelSize(it) }
        top?.let { topMargin = resources.getDimensionPixelSize(it) }
        end?.let { marginEnd = resources.getDimensionPixelSize(it) }
        bottom?.let { bottomMargin = resources.getDimensionPixelSize(it) }
    }
}

fun View.updateMargins(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        start?.let { marginStart = it }
        top?.let { topMargin = it }
        end?.let { marginEnd = it }
        bottom?.let { bottomMargin = it }
    }
}

/** Sets the given paddings from dimension resources, keeping the others. */
fun View.setPaddings(
    @DimenRes start: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes end: Int? = null,
    @DimenRes bottom: Int? = null,
) {
    fun px(id: Int?, current: Int) = id?.let { resources.getDimensionPixelSize(it) } ?: current
    setPaddingRelative(px(start, paddingStart), px(top, paddingTop), px(end, paddingEnd), px(bottom, paddingBottom))
}

/** Pads this view with [padding] on the sides that have none. */
fun View.applyDefaultPaddingIfNeeded(@DimenRes padding: Int) {
    val size = resources.getDimensionPixelSize(padding)
    setPaddingRelative(
        paddingStart.takeIf { it > 0 } ?: size,
        paddingTop.takeIf { it > 0 } ?: size,
        paddingEnd.takeIf { it > 0 } ?: size,
        paddingBottom.takeIf { it > 0 } ?: size,
    )
}

/** Pads this view with at least [padding] on every side. */
fun View.enforceMinPadding(@DimenRes padding: Int) {
    val size = resources.getDimensionPixelSize(padding)
    setPaddingRelative(
        maxOf(paddingStart, size),
        maxOf(paddingTop, size),
        maxOf(paddingEnd, size),
        maxOf(paddingBottom, size),
    )
}

/** Enables this view, or disables and fades it. */
fun View.enableViewOrFade(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.3f
}

/** Keeps the field clickable but stops the keyboard and typing. */
fun EditText.disableTyping() {
    isFocusable = false
    isCursorVisible = false
    keyListener = null
    showSoftInputOnFocus = false
}

fun View.generateBitmap(): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

fun Window.setTransparentStatusBar(isStatusBarLight: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    @Suppress("DEPRECATION")
    statusBarColor = android.graphics.Color.TRANSPARENT
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = isStatusBarLight
}

@JvmName("setTransparentStatusBarOf")
fun setTransparentStatusBar(window: Window, isStatusBarLight: Boolean) = window.setTransparentStatusBar(isStatusBarLight)

fun Window.setRGBA8PixelFormat() {
    setFormat(android.graphics.PixelFormat.RGBA_8888)
}

/**
 * Replaces the fragment in [containerId] with the one [factory] makes, unless one with [tag] is there.
 * With [allowStateLoss] the replace is committed even after the state was saved.
 */
@JvmName("doReplaceFragmentIn")
fun doReplaceFragment(
    fragmentManager: FragmentManager,
    @IdRes containerId: Int,
    tag: String,
    addToBackStack: Boolean = false,
    allowStateLoss: Boolean = false,
    factory: () -> Fragment,
) {
    if (fragmentManager.findFragmentByTag(tag) != null) return
    fragmentManager.commit(allowStateLoss) {
        replace(containerId, factory(), tag)
        if (addToBackStack) addToBackStack(tag)
    }
}

fun FragmentManager.doReplaceFragment(
    @IdRes containerId: Int,
    tag: String,
    addToBackStack: Boolean = false,
    allowStateLoss: Boolean = false,
    factory: () -> Fragment,
) = doReplaceFragment(this, containerId, tag, addToBackStack, allowStateLoss, factory)

/** Size of the screen in pixels. */
object ScreenUtil {
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}

/** Saved state of a view together with whether it was activated. */
@kotlinx.parcelize.Parcelize
class ViewActivationState(val parentState: Parcelable?, val isActivated: Boolean) : Parcelable

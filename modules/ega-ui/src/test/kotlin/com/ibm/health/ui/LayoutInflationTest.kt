package com.ibm.health.ui

import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ibm.health.ui.swipelayout.SwipeLayout
import androidx.appcompat.app.AppCompatActivity
import com.ibm.health.ega.ui.practitioner.list.PractitionerPresentation
import com.ibm.health.ega.ui.practitioner.list.PractitionersAdapter
import com.ibm.health.ega.ui.useTestApplication
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Inflates the layout of every view binding on this module's class path through the binding's own
 * inflate(), which ends in its bind(): each layout must hold the views the binding looks up, with
 * the ids and types it expects, nested as its code relies on (see [structureFault]).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        useTestApplication()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.EgaHuiAppThemeNoActionBar) }
            .setup()
            .get()
        val bindings = bindingClasses()
        assertTrue("no binding classes found", bindings.isNotEmpty())

        val container = FrameLayout(activity).also(activity::setContentView).also { testContainer = it }
        val failures = bindings.mapNotNull { binding ->
            try {
                container.removeAllViews()
                val root = inflate(binding, activity.layoutInflater, container)
                if (root.parent == null) container.addView(root)
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.children() ?: emptyList() } }
                    .takeWhile { it.isNotEmpty() }.flatten()
                    .firstNotNullOfOrNull { structureFault(it, binding) }?.let { "${binding.simpleName}: $it" }
            } catch (e: InvocationTargetException) {
                "${binding.simpleName}: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun aRecycledPractitionerRowReportsItsOpenedMenuForTheItemItShowsOnly() {
        val parent = FrameLayout(ContextThemeWrapper(useTestApplication(), R.style.EgaHuiAppThemeNoActionBar))
        val opened = mutableListOf<String>()
        val adapter = PractitionersAdapter({}, { opened += it.name }, {})
        adapter.displayPractitioners(listOf("Weber", "Roth").map { PractitionerPresentation(name = it, speciality = null) }, null)

        val holder = adapter.createViewHolder(parent, 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        holder.binding.root.open()

        assertEquals(listOf("Roth"), opened)
    }

    /** The frame <merge> layouts are inflated into here (not their custom view). */
    private var testContainer: View? = null

    private fun ViewGroup.children() = (0 until childCount).map(::getChildAt)

    /**
     * A sheet needs BottomSheetBehavior; a frame's lists and bottom view (an action card) go inside it; a swipe row
     * drags its last child (the surface, full width) by the width of its first (the actions); a paginating refresh
     * layout watches only its direct children for the list; the cards move their guideline through ConstraintLayout's
     * params, and an action card takes its clicks on its container, which must hold its content; a list whose code sets
     * no layout manager gets it from the layout; a frame's children that neither fill it nor have a gravity lie on each
     * other (a sheet's header, content and bar, a label's title and icon); a scroll view or optionals container that the
     * binding's code shows, hides or scrolls, and a container that it shows or hides and never fills, holds the content
     * (the fields a loading view swaps or a save press reveals).
     */
    private fun structureFault(view: View, binding: Class<*>): String? = when {
        view.id == R.id.ega_hui_bottom_sheet && view.parent is CoordinatorLayout ->
            runCatching { BottomSheetBehavior.from(view) }.exceptionOrNull()?.let { "sheet: $it" }
        view is HuiActionHeaderViewFrame -> (view.parent as? ViewGroup)?.children()
            ?.firstOrNull { it is RecyclerView || it is HuiActionCard }?.let { "${it.javaClass.simpleName} beside the frame" }
        view is SwipeLayout -> view.surfaceView.takeIf { view.childCount < 2 || it!!.width != view.width || view.getChildAt(0).width == 0 }
            ?.let { "swipe row without a full-width surface last and actions first" }
        view is SwipeRefreshLayoutWithPagination -> "list not a direct child".takeIf { view.children().none { it is RecyclerView } }
        view is Guideline && view.id in movedGuidelines -> "guideline outside a ConstraintLayout".takeIf { view.parent !is ConstraintLayout }
        view is RecyclerView && view.layoutManager == null && view.id != View.NO_ID &&
            idName(view).let { id -> setsLayoutManager.none { id.toCamel() in it || "R.id.$id" in it } } -> "list without a layout manager"
        view is HuiActionCard -> "action card's click container is empty".takeIf { view.isShown && view.container.height == 0 }
        view is ViewGroup && view.childCount == 0 && idName(view).isNotEmpty() && idName(view).toCamel().let { id ->
            val code = sources.filter { binding.simpleName in it && id in it }
            if (view is ScrollView || view is NestedScrollView || "optional" in id.lowercase()) code.isNotEmpty()
            else Regex("container|wrapper", RegexOption.IGNORE_CASE) in id && code.none { "$id.addView" in it || "R.id.${idName(view)}" in it } &&
                code.any { Regex("\\b$id(\\.isVisible|\\.isGone|\\.visibility =|\\.apply \\{ isVisible)|toggleFragment\\([^)]*\\b$id\\)") in it }
        } -> "empty ${idName(view)}, its content beside it"
        view is FrameLayout && view !== testContainer && view !is SwipeLayout && view !is NestedScrollView && view !is ScrollView -> stacked(view)
        else -> null
    }

    /** Two children of a frame that neither fill it nor have a gravity lie on each other at its top-left corner. */
    private fun stacked(frame: FrameLayout): String? {
        val placed = frame.children().filter {
            it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 && (it.width < frame.width || it.height < frame.height) &&
                (it.layoutParams as FrameLayout.LayoutParams).gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
        }
        val rect = { v: View -> Rect(v.left, v.top, v.right, v.bottom) }
        return placed.withIndex().firstOrNull { (i, a) -> placed.drop(i + 1).any { Rect.intersects(rect(a), rect(it)) } }
            ?.let { "views stacked in a frame (${idName(frame).ifEmpty { frame.javaClass.simpleName }})" }
    }

    private fun idName(view: View) = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun String.toCamel() = split('_').let { it.first() + it.drop(1).joinToString("") { w -> w.replaceFirstChar(Char::uppercase) } }

    /** The sources that set a layout manager on some list. */
    private val setsLayoutManager by lazy { sources.filter { "LayoutManager" in it } }

    /** The sources of src/main/java but the bindings. */
    private val sources by lazy {
        File("../../src/main/java").walk().filter { it.isFile && "databinding" !in it.path }.map { it.readText() }.toList()
    }

    private val movedGuidelines = setOf(R.id.ega_two_action_card_guide, R.id.ega_action_card_guideline)

    private fun inflate(binding: Class<*>, inflater: LayoutInflater, parent: ViewGroup): View {
        val attaching = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
        return if (attaching != null) (attaching.invoke(null, inflater, parent, false) as ViewBinding).root
        // <merge> layouts only inflate into a parent
        else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent).let { parent }
    }

    /** The *Binding classes of src/main/java that this module's class path holds. */
    private fun bindingClasses(): List<Class<*>> {
        val sources = File("../../src/main/java")
        return sources.walk()
            .filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.java") }
            .mapNotNull { file ->
                val name = file.relativeTo(sources).path.removeSuffix(".java").replace(File.separatorChar, '.')
                try {
                    Class.forName(name)
                } catch (e: ClassNotFoundException) {
                    null
                }
            }
            .sortedBy { it.name }
            .toList()
    }
}

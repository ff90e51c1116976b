/*
 * Renders HUI Compose components and view-based widgets in one themed Robolectric activity, then
 * checks what they expose. From the Compose semantics tree it reads accessibility state and text,
 * and it checks divider placement in lazy lists. For the view widgets it checks visibility and
 * child placement. Compose tests set a HuiComposeView as content and drain the main looper before
 * reading merged nodes through composeNodes(). JUnit makes a new instance for each test, so every
 * test gets its own activity.
 */
package com.ibm.health.ui.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ibm.health.ui.HuiCountDownButton
import com.ibm.health.ui.HuiExpandableLayout
import com.ibm.health.ui.HuiTabLayout
import com.ibm.health.ui.R
import com.ibm.health.ui.compose.component.button.HuiLinkButton
import com.ibm.health.ui.compose.component.list.withDividers
import com.ibm.health.ui.compose.component.switch_.HuiSwitch
import com.ibm.health.ui.compose.component.text.HuiBulletList
import com.ibm.health.ui.detailview.EgaDetailViewFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RenderedStatesTest {
    /**
     * The theme is set on the activity before setup() runs onCreate, so views created later use
     * the HUI theme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.EgaHuiAppThemeNoActionBar) }
        .setup()
        .get()

    /**
     * Runs pending main-looper tasks, so composition and any recomposition after a state change
     * are done before semantics are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The merged semantics nodes of the Compose view set as the activity's content. */
    private fun composeNodes() = ((activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        .getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    @Test
    fun switchTellsAccessibilityWhetherItIsOn() {
        // The state lives outside the composable so the test can flip it and watch the switch
        // recompose.
        val checked = mutableStateOf(false)
        activity.setContentView(activity.HuiComposeView {
            HuiSwitch(title = "Reminders", checked = checked.value, onCheckedChange = { checked.value = it })
        })
        idle()
        // Collects every StateDescription, so comparing with a one-element list also proves there
        // is exactly one.
        fun stateDescriptions() = composeNodes()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.StateDescription) }

        // The off state is described by the library's not-selected accessibility string.
        assertEquals(listOf(activity.getString(com.ibm.ibmhealth_ui_common.R.string.hui_not_selected_a11y)), stateDescriptions())

        checked.value = true
        idle()
        assertEquals(listOf(activity.getString(com.ibm.ibmhealth_ui_common.R.string.hui_selected_a11y)), stateDescriptions())
    }

    @Test
    fun linkButtonAndBulletListShowTheirOwnText() {
        activity.setContentView(activity.HuiComposeView {
            HuiLinkButton.Url(text = "Apache License 2.0", link = "https://www.apache.org/licenses/LICENSE-2.0")
            // The second bullet contains HTML; only its visible words, without the tag, should
            // reach semantics.
            HuiBulletList(bullets = arrayOf("Pollen", "Read the <a href=\"https://example.org\">leaflet</a>"))
        })
        idle()
        val texts = composeNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

        // containsAll rather than equality, because other nodes may carry text as well.
        assertTrue(texts.toString(), texts.containsAll(listOf("Apache License 2.0", "Pollen", "Read the leaflet")))
    }

    @Test
    fun lazyDividersGoBetweenEveryEntry() {
        // Renders the given content through withDividers in a LazyColumn and returns the texts,
        // sorted by the top of each node's bounds, which gives screen order.
        fun shown(content: LazyListScope.() -> Unit): List<String> {
            activity.setContentView(activity.HuiComposeView {
                LazyColumn { withDividers(addTopDivider = false, divider = { Text("|") }, content = content) }
            })
            idle()
            return composeNodes()
                .sortedBy { it.boundsInRoot.top }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        }

        // Two keyed items blocks; dividers are filtered out here, so only the entries and their
        // order are checked.
        assertEquals(listOf("a", "b", "c", "d"), shown {
            items(listOf("a", "b"), key = { it }) { Text(it) }
            items(listOf("c", "d"), key = { it }) { Text(it) }
        }.filter { it != "|" })
        // Unkeyed items plus a single item: a divider between each pair of neighbours, none on top
        // because addTopDivider is false, and none after the last, so 3 entries and 2 dividers.
        assertEquals(listOf("a", "|", "b", "|", "c"), shown {
            items(listOf("a", "b")) { Text(it) }
            item { Text("c") }
        })
    }

    @Test
    fun expandableLayoutShowsItsContentOnlyWhileExpanded() {
        val layout = HuiExpandableLayout(activity).apply { title = "Allergies" }
        val content = TextView(activity).apply { text = "Pollen" }
        layout.addView(content)
        var clicks = 0
        layout.addTitleClickCallback { clicks++ }
        activity.setContentView(layout)
        // ega_title is the header that toggles expansion when clicked.
        val title = layout.findViewById<TextView>(R.id.ega_title)

        // The layout starts collapsed, with its added content not shown.
        assertFalse(layout.isExpanded)
        assertFalse(content.isShown)

        title.performClick()
        assertTrue(layout.isExpanded)
        assertTrue(content.isShown)

        title.performClick()
        assertFalse(layout.isExpanded)
        // Each click also reaches the title callback, so two clicks give 2.
        assertEquals(2, clicks)
        // Once collapsed, the content is no longer a direct child of the layout, and its own
        // visibility flag is still visible.
        assertTrue(content.parent !== layout && content.isVisible)
    }

    @Test
    fun viewsBuiltInCodeTakeTheirDefaultLayout() {
        val button = HuiCountDownButton(activity)
        // Built with only a context, the button must still be clickable and have a background.
        assertTrue(button.isClickable && button.background != null)

        val frame = EgaDetailViewFrame(activity)
        val row = TextView(activity)
        frame.addView(row)
        // A child added to the frame ends up inside its ega_detail_view_content container rather
        // than in the frame itself.
        assertTrue(row.parent === frame.findViewById<View>(R.id.ega_detail_view_content))
    }

    @Test
    fun tabLayoutHidesTheRightArrowOnItsOnlyPage() {
        val tabs = HuiTabLayout(activity)
        val pager = ViewPager2(activity).apply {
            // A minimal one-page adapter; its holders need no binding.
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 1
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(activity)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
        }
        tabs.setViewPager(pager)

        // With a single page there is nothing to the right, so setViewPager leaves the right arrow
        // hidden.
        assertFalse(tabs.findViewById<View>(R.id.tab_indicator_right_arrow).isVisible)
    }
}

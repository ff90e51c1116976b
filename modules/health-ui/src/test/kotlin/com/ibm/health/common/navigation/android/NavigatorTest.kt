/*
 * Drives Navigator and ComposeNavigator inside Robolectric-built activities. The tests cover
 * fragment destinations, Compose destinations, a bottom sheet drawn by HuiNavigationStack, and
 * screen flows that suspend until a result arrives. The host activities, fragments and Parcelize
 * nav classes exist only to serve as destinations. Navigation work runs on the main looper, so
 * each test drains it with idle() before asserting. Back presses go through the activity's
 * dispatcher or navigator.onBackPressed(), which returns Continue when back is left to the
 * activity and Abort when the navigator consumed it.
 */
package com.ibm.health.common.navigation.android

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import android.view.ViewGroup
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Continue
import com.ibm.health.common.navigation.android.compose.ComposeNav
import com.ibm.health.common.navigation.android.compose.ComposeNavigator
import com.ibm.health.common.navigation.android.compose.HuiNavigationStack
import com.ibm.health.common.navigation.android.compose.HuiScreen
import com.ibm.health.ui.compose.HuiComposeView
import com.ibm.health.ui.R
import com.ibm.health.ui.navigation.FragmentNavWithResult
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.ui.navigation.startScreenForResult
import com.ibm.health.ui.navigation.startScreenForResultOrNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class FragmentHostActivity : AppCompatActivity(), NavigatorOwner {
    /**
     * Fragment destinations are placed in the window's content container.
     */
    override val navigator by Navigator(this) { android.R.id.content }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to everything created from
        // then on.
        setTheme(R.style.EgaHuiAppThemeNoActionBar)
        super.onCreate(savedInstanceState)
    }
}

class ComposeHostActivity : AppCompatActivity() {
    val navigator by ComposeNavigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.EgaHuiAppThemeNoActionBar)
        super.onCreate(savedInstanceState)
    }
}

class FirstFragment : Fragment()

class SecondFragment : Fragment()

/** Answers its screen flow as soon as it is shown. */
class AnsweringFragment : Fragment(), ScreenResultType<String> {
    /**
     * The answer is set only once the fragment reaches resumed, that is, after its push has
     * actually been carried out.
     */
    override fun onResume() {
        super.onResume()
        setScreenResult("answer")
    }
}

/** Waits to be left without answering. */
class SilentFragment : Fragment(), ScreenResultType<String>

@Parcelize
class FirstNav : FragmentNav(FirstFragment::class)

@Parcelize
class SecondNav : FragmentNav(SecondFragment::class)

/**
 * The type argument ties this nav to the String result that its fragment declares.
 */
@Parcelize
class AnsweringNav : FragmentNavWithResult<String>(AnsweringFragment::class)

@Parcelize
class SilentNav : FragmentNavWithResult<String>(SilentFragment::class)

@Parcelize
data class TextScreenNav(val text: String) : ComposeNav() {
    /**
     * The content is empty because the Compose stack test checks only items, not rendering.
     */
    override fun build() = object : HuiScreen {
        @Composable
        override fun Content() = Unit
    }
}

@Parcelize
data class SheetNav(val text: String) : ComposeNav(), ComposeBottomSheetNav {
    /**
     * Implementing ComposeBottomSheetNav makes this destination a sheet; its Text is what the
     * sheet test looks for in semantics.
     */
    override fun build() = object : HuiScreen {
        @Composable
        override fun Content() = Text(text)
    }
}

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {
    /**
     * Advances the main looper by 50 ms five times, 250 ms in all, so posted and slightly delayed
     * navigation work has run.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }

    @Test
    fun fragmentDestinationsStackUpAndBackPopsThemUntilTheFirst() {
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        val navigator = activity.navigator

        navigator.push(FirstNav())
        navigator.push(SecondNav())
        idle()
        // itemsFlow holds only the later push; the first screen is kept out of it, as the back
        // checks below show.
        assertTrue(navigator.fragments.value.last() is SecondFragment)
        assertEquals(listOf(SecondNav::class), navigator.itemsFlow.value.map { it::class })

        // Back pops SecondNav and leaves FirstFragment as the only fragment.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(navigator.fragments.value.single() is FirstFragment)
        // The first screen is not on the back stack: back is left to the activity.
        assertEquals(Continue, navigator.onBackPressed())

        // After clear the next screen is the first again.
        navigator.clear()
        // After clear, this push becomes the root, so back is again left to the activity.
        navigator.push(SecondNav())
        idle()
        assertEquals(Continue, navigator.onBackPressed())
    }

    @Test
    fun composeDestinationsArePushedAndPoppedOnTheComposeStack() {
        val activity = Robolectric.buildActivity(ComposeHostActivity::class.java).setup().get()
        val navigator = activity.navigator

        navigator.push(TextScreenNav("a"))
        navigator.push(TextScreenNav("b"))
        idle()
        // Unlike the fragment stack, items includes the first destination; data-class equality
        // makes the lists comparable.
        assertEquals(listOf(TextScreenNav("a"), TextScreenNav("b")), navigator.items)

        // With two items, back pops one and reports Abort, which consumes the press.
        assertEquals(Abort, navigator.onBackPressed())
        assertEquals(listOf(TextScreenNav("a")), navigator.items)
    }

    @Test
    fun aBottomSheetPushedOnAScreenShowsItsContent() {
        val activity = Robolectric.buildActivity(ComposeHostActivity::class.java).setup().get()
        // HuiNavigationStack draws the navigator's stack inside the content view, which is what
        // the semantics query below reads.
        activity.setContentView(activity.HuiComposeView { HuiNavigationStack(activity.navigator) })
        activity.navigator.push(TextScreenNav("a"))
        idle()
        activity.navigator.push(SheetNav("Sheet"))
        idle()

        // Walks from the content container to the HuiComposeView and then to its first child, the
        // Compose root, whose merged semantics tree is searched for text.
        val texts = ((activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.toString(), "Sheet" in texts)
    }

    @Test
    fun aScreenFlowReturnsTheResultItsScreenSets() {
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        var result: String? = null

        // startScreenForResult suspends until the screen sets a result; launching in
        // lifecycleScope keeps it on the main looper that idle() drains.
        activity.lifecycleScope.launch { result = activity.navigator.startScreenForResult(AnsweringNav()) }
        idle()

        assertEquals("answer", result)
    }

    @Test
    fun leavingAScreenWithBackEndsItsFlowWithoutResult() {
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        activity.navigator.push(FirstNav())
        idle()
        var finished = false
        var result: String? = "not set"

        // The OrNull variant resumes with null when the screen is left without a result; finished
        // proves that the coroutine resumed at all.
        activity.lifecycleScope.launch {
            result = activity.navigator.startScreenForResultOrNull(SilentNav())
            finished = true
        }
        idle()
        assertTrue(activity.navigator.fragments.value.last() is SilentFragment)

        // Back pops SilentFragment, and this has to end the waiting flow.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertTrue(finished)
        assertNull(result)
    }
}

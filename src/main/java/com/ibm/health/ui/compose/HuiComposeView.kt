/*
 * Builds ComposeViews for fragments and activities whose content sees the host's fragment manager
 * through LocalFragmentManager. Both public builders share one private factory, which wraps
 * content in that provider, then calls setHuiContent for input mode, test-tag semantics and
 * theming.
 */
package com.ibm.health.ui.compose

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.theme.huiColorsFromXml
import com.ibm.health.ui.compose.theme.huiPaddingsFromXml
import com.ibm.health.ui.compose.utils.LocalFragmentManager
import com.ibm.health.ui.compose.utils.ProvideInputMode

fun Fragment.HuiComposeView(content: @Composable () -> Unit): ComposeView {
	return HuiComposeView(requireContext(), content, childFragmentManager).apply {
		// Disposal follows the fragment's view lifecycle, so the composition ends when the view is
		// destroyed rather than the fragment.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
	}
}

fun AppCompatActivity.HuiComposeView(content: @Composable () -> Unit): ComposeView {
	// Uses the activity's support fragment manager and keeps ComposeView's default composition
	// strategy.
	return HuiComposeView(this, content, supportFragmentManager)
}

private fun HuiComposeView(
	context: Context,
	content: @Composable () -> Unit,
	fragmentManager: FragmentManager
): ComposeView {
	return ComposeView(context).apply {
		setHuiContent {
			CompositionLocalProvider(
					LocalFragmentManager provides fragmentManager,
					content = content
			)
		}
	}
}

@OptIn(ExperimentalComposeUiApi::class)
fun ComposeView.setHuiContent(content: @Composable () -> Unit) {
	setContent {
		ProvideInputMode {
			Box(
					modifier = Modifier.semantics {
						// Exposes test tags as resource ids so view-based UI test tools can find
						// nodes.
						testTagsAsResourceId = true
					},
					contentAlignment = Alignment.TopStart
			) {
				// Colors and paddings come from XML resources rather than from callers.
				HuiTheme(colors = huiColorsFromXml(), paddings = huiPaddingsFromXml(), content = content)
			}
		}
	}
}

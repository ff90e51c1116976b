/*
 * Shows one landing tab page: a title, spanned body text and an optional image or video, all read
 * from the navigation arguments. The current orientation is held in a Compose MutableState.
 * onViewCreated, onStart and onConfigurationChanged all write it through updateOrientationMode.
 * The composable media content reads it, so each write recomposes the media slot.
 */
package com.ibm.health.ui.landing

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.compose.setHuiContent
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.databinding.EgaLandingFragmentBinding
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.requestAccessibilityFocus
import com.ibm.health.ui.util.setAccessibilityHeading

internal class LandingTabFragment : CommonBaseFragment() {

    private val binding by viewBinding(EgaLandingFragmentBinding::inflate)

    /**
     * Starts as portrait and is overwritten with the real orientation once the view is created.
     */
    private val orientationState: MutableState<Int> = mutableStateOf(Configuration.ORIENTATION_PORTRAIT)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val nav = getArgs<LandingTabFragmentNav>()
        binding.egaLandingTitle.text = nav.title
        binding.egaLandingText.text = nav.text.getSpanned()
        setupMediaContent(nav.mediaContent)
        // The extra bottom padding is added only on a first creation, not when state is restored;
        // for example, padding 16 plus nav.paddingBottom 24 gives 40.
        if (savedInstanceState == null) {
            with(binding.egaLandingContent) {
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + nav.paddingBottom)
            }
        }

        binding.egaLandingTitle.setAccessibilityHeading()
        // Seeds the state from the current resources, so the first composition already knows the
        // orientation; onStart may then replace it with the parent's value.
        updateOrientationMode(resources.configuration.orientation)
    }

    private fun setupMediaContent(
        mediaContent: MediaContent
    ) = with(binding.egaMediaContent) {
        // Dispose the composition together with the fragment's view lifecycle
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setHuiContent {
            MediaContent(mediaContent)
        }
    }

    @Composable
    private fun MediaContent(content: MediaContent) {
        // Reading orientationState.value here subscribes this composition, so a later orientation
        // write makes the media appear or disappear.
        if (orientationState.value == Configuration.ORIENTATION_LANDSCAPE) {
            // do not display media content in landscape orientation mode
            return
        }

        Column(
            modifier = Modifier.padding(top = HuiTheme.dimens.eightfold),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Any other MediaContent subtype leaves the column empty, but its top padding still
            // applies.
            when (content) {
                is MediaContent.Image -> LandingImage(content.id)
                is MediaContent.Video -> LandingVideo(content.id)
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Move the accessibility focus to the title whenever the page is resumed
        binding.egaLandingTitle.requestAccessibilityFocus()
    }

    override fun onStart() {
        super.onStart()

        // Take over the orientation known by the parent landing fragment
        val landingFragment = parentFragment as? BaseLandingFragment
        // If the parent is not a BaseLandingFragment, the safe cast yields null and the state
        // keeps its current value.
        landingFragment?.run {
            updateOrientationMode(currentOrientation)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pushes the new orientation into the state so the media slot updates without rebuilding
        // the view.
        updateOrientationMode(newConfig.orientation)
    }

    private fun updateOrientationMode(orientation: Int) {
        orientationState.value = orientation
    }
}

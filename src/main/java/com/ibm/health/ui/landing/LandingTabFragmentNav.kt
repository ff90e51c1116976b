/*
 * Describes one landing pager page: its title, text, bottom padding and the media shown above the
 * text. The media is either a drawable image or a raw video, both parcelable so the nav can be
 * passed as a fragment argument. Two composables render them. The image fills the width at its own
 * aspect ratio. The video is a VideoView wrapped in AndroidView that starts once prepared, loops
 * and plays muted.
 */
package com.ibm.health.ui.landing

import android.net.Uri
import android.os.Parcelable
import android.widget.VideoView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.ibm.health.common.navigation.android.FragmentNav
import kotlinx.parcelize.Parcelize

/** One page of the landing pager. */
@Parcelize
data class LandingTabFragmentNav(
    val title: String,
    val text: String,
    val paddingBottom: Int,
    val mediaContent: MediaContent,
) : FragmentNav(LandingTabFragment::class)

/** What a landing page shows above its text: an image or a video from the app's resources. */
sealed class MediaContent : Parcelable {
    @Parcelize
    data class Image(@DrawableRes val id: Int) : MediaContent()

    @Parcelize
    data class Video(@RawRes val id: Int) : MediaContent()
}

/**
 * Fills the width with the height set by the image's aspect ratio; a null description makes it
 * decorative for screen readers.
 */
@Composable
internal fun LandingImage(@DrawableRes id: Int) {
    Image(
        painter = painterResource(id),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/** Plays the raw video [id] without sound, in a loop. */
@Composable
internal fun LandingVideo(@RawRes id: Int) {
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            VideoView(context).apply {
                // A raw resource is reached through an android.resource uri made of the package
                // name and the numeric id.
                setVideoURI(Uri.parse("android.resource://${context.packageName}/$id"))
                // Looping, volume and start wait for preparation, since the media player is only
                // usable from then on.
                setOnPreparedListener { player ->
                    player.isLooping = true
                    // Zero on both the left and right channels mutes the video.
                    player.setVolume(0f, 0f)
                    start()
                }
            }
        },
    )
}

package com.ibm.health.ui.compose.component.video

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * Video Player for HUI.
 *
 * Plays the video at [uri] with ExoPlayer and shows the player controls.
 *
 * @param modifier Modifier for the player.
 * @param uri Uri for the video source.
 * @param autoPlay Flag to indicate if video should play automatically.
 * @param interactionSource VideoInteractionSource to observe [VideoInteraction]s for
 * this video. You can use this to change the video's play or pause state from outside
 * by emitting [VideoInteraction]s into a [MutableVideoInteractionSource].
 */
@Composable
fun HuiVideoPlayer(
    modifier: Modifier = Modifier,
    uri: Uri,
    autoPlay: Boolean = false,
    interactionSource: VideoInteractionSource = remember {
        DefaultMutableVideoInteractionSource()
    },
) {
    val context = LocalContext.current

    // Built once per composition with no keys, so a later uri or autoPlay value does not rebuild
    // or reconfigure this player.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            val dataSourceFactory: DataSource.Factory =
                DefaultDataSource.Factory(
                    context,
                    DefaultDataSource.Factory(context)
                )
            val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))

            setMediaSource(source)
            prepare()
            playWhenReady = autoPlay
        }
    }

    // Keyed on Unit, so collection runs for the whole composition on the source given at first
    // composition.
    LaunchedEffect(key1 = Unit) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is VideoInteraction.Play -> {
                    // prepare() lets play() recover a player left in the idle state; in any other
                    // state it has no effect.
                    exoPlayer.prepare()
                    exoPlayer.play()
                }
                is VideoInteraction.Stop -> {
                    // Only pauses, keeping the position; Reset is what returns to the start.
                    exoPlayer.pause()
                }
                is VideoInteraction.Reset -> {
                    // Seeks without changing the play or pause state.
                    exoPlayer.seekTo(0L)
                }
            }
        }
    }

    // Read through state so the Unit-keyed effect below sees the current owner without restarting.
    val currentLifecycleOwner by rememberUpdatedState(newValue = LocalLifecycleOwner.current)

    // AndroidView with Player View for the HUI
    AndroidView(
        modifier = modifier.testTag("videoplayer"),
        factory = {
            PlayerView(context).apply {
                useController = true
                // Fills the view, cropping the video to keep its aspect ratio.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                player = exoPlayer
                controllerShowTimeoutMs = 2000
                controllerAutoShow = true
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
        }
    )

    // Observe lifecycle and release the player when
    // the composable is removed from the composition
    DisposableEffect(Unit) {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            // Only pauses; nothing resumes on onResume, so playback stays paused until a Play
            // interaction or the controls.
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // Pause the player to not consume resource if the current activity don't have the focus
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                }
            }
        }
        currentLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // The observer is removed before release so onPause cannot call into a released player.
        onDispose {
            currentLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            exoPlayer.release()
        }
    }
}

fun DefaultMutableVideoInteractionSource(): MutableVideoInteractionSource =
    MutableVideoInteractionSourceImpl()

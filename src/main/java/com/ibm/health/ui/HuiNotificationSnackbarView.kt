/*
 * Fills the content view of a snackbar: it inflates an icon, a message and a coloured root from a
 * view binding and sets each of them from resources. As the snackbar's ContentViewCallback, it
 * fades the whole view in and out whenever the snackbar animates.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.ContentViewCallback
import com.ibm.health.ui.databinding.EgaHuiNotificationSnackbarViewBinding

/** The content of a [HuiNotificationSnackbar]: an icon and a message on a coloured ground. */
class NotificationSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {
    private val binding = EgaHuiNotificationSnackbarViewBinding.inflate(LayoutInflater.from(context), this)

    fun setText(text: String) {
        binding.egaSnackbarText.text = text
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.egaSnackbarIcon.setImageResource(icon)
    }

    /**
     * Takes a colour resource id, not a colour value; the id is resolved against this view's
     * context.
     */
    fun setBackground(@ColorRes color: Int) {
        binding.egaSnackbarRootView.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Resets to transparent first, so the fade always starts from zero whatever alpha the view
        // had before.
        alpha = 0f
        animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }
}

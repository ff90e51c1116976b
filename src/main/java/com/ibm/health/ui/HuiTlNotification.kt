/*
 * A compound view showing one line of text and an image button. Its initial text comes from the
 * ega_text XML attribute, and the button's click goes to a callback supplied by the caller. text
 * reads and writes the TextView directly and keeps no state of its own.
 */
package com.ibm.health.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ibm.health.ui.databinding.EgaCommonComponentTlNotificationBinding

class HuiTlNotification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        EgaCommonComponentTlNotificationBinding.inflate(LayoutInflater.from(context), this)
    private val button: ImageButton = binding.egaComponentTlNotificationButton

    private val textView: TextView = binding.egaComponentTlNotificationText

    var text: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }

    init {
        val array: TypedArray
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HuiTlNotification,
            0,
            0
        ).also { array = it }

        // A missing attribute gives an empty string rather than null.
        text = array.getString(R.styleable.HuiTlNotification_ega_text).orEmpty()

        // The value is already copied into the TextView, so the array can be released.
        array.recycle()
    }

    /**
     * Method is used to initialize listener to button view
     */
    @Suppress("unused")
    fun setOnDismissClickedListener(listener: (() -> Unit)?) {
        // A non-null listener is wrapped in a click handler; null removes the handler, so taps do
        // nothing.
        listener?.let {
            button.setOnClickListener {
                listener()
            }
        } ?: button.setOnClickListener(null)
    }
}

/*
 * Draws its title in its own TextView and, after each layout, shifts that view horizontally so it
 * is centered on the screen rather than within the toolbar's free space.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import com.ibm.health.ui.util.ScreenUtil

public class HuiCenteredTitleToolbar
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Toolbar(context, attrs, defStyleAttr) {
        private var screenWidth = 0
        private lateinit var title: TextView
        private val titleLocation = IntArray(2)

        init {
            init()
        }

        private fun init() {
            screenWidth = ScreenUtil.getScreenSize(context).x
            title = TextView(context)
            TextViewCompat.setTextAppearance(title, R.style.EgaToolbarTitleDark)
            addView(title)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
            // The screen position already includes the current translation, so the shift drops to
            // zero once the title is centered. For example, screen 1080 with the title at x 200
            // and width 300 adds 540 - 200 - 150 = 190.
            title.getLocationOnScreen(titleLocation)
            // Shift the title so that it is centered on the screen
            title.translationX += screenWidth / 2 - titleLocation[0] - title.width / 2
        }

        override fun setTitle(resId: Int) {
            title.setText(resId)
            // Only this overload requests a layout, which triggers the recentering.
            requestLayout()
        }

        override fun setTitle(title: CharSequence?) {
            this.title.text = title
        }
    }

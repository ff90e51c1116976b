/*
 * Builds the views that present a security key, made of a bitmap image plus its hex fingerprint
 * split into groups of four characters. Both builders inflate their layout from
 * ignoreDarkModeContext() and fill in the same title and text. getBitmapView also adds today's
 * date and sizes the view to the full display in pixels. It then measures and lays the view out at
 * once, so the detached view already has bounds when it is returned. getPDFView leaves sizing and
 * layout to the caller.
 */
package com.ibm.health.ega.ui.common.util

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaSecurityKeyBitmapBinding
import com.ibm.health.ega.ui.databinding.EgaSecurityKeyPdfBinding
import com.ibm.health.ui.util.ignoreDarkModeContext
import com.ibm.health.ui.util.toYearMonthDayDate

import java.time.LocalDate

object SecurityKeyUtil {

    /**
     * Inserts a space after every fourth character, so "ABCDEFGH" becomes "ABCD EFGH " with a
     * trailing space. padWithChar throws IllegalArgumentException if the hex is blank or has four
     * characters or fewer.
     */
    fun getCodeInChunks(fingerprintHexString: String): String {
        return fingerprintHexString.padWithChar(' ', FINGERPRINT_SPACING_COUNT)
    }

    fun getBitmapView(
        bitmap: Bitmap,
        hex: String,
        context: Context,
        windowManager: WindowManager
    ): View {
        val bitmapBinding = EgaSecurityKeyBitmapBinding.inflate(LayoutInflater.from(context.ignoreDarkModeContext()))
        bitmapBinding.egaBitmapDate.text = LocalDate.now().toYearMonthDayDate().toString()
        bitmapBinding.egaBitmapTitle.text =
            provideRegistrationKeyGenerationTitle(bitmapBinding.root)
        bitmapBinding.egaBitmapText.text = provideRegistrationKeyGenerationText(bitmapBinding.root)
        bitmapBinding.egaBitmapImage.setImageBitmap(bitmap)
        bitmapBinding.egaBitmapHex.text = getCodeInChunks(hex)
        // getMetrics fills the new DisplayMetrics with the default display's size in pixels.
        val displayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        bitmapBinding.root.layoutParams = LinearLayout.LayoutParams(width, height)

        // A view that is not attached to a window is never measured by the system, so without
        // EXACTLY specs here it would keep zero size and draw nothing.
        bitmapBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(
                bitmapBinding.root.layoutParams.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                bitmapBinding.root.layoutParams.height,
                View.MeasureSpec.EXACTLY
            )
        )

        // Layout at the origin gives the view bounds equal to its measured size.
        bitmapBinding.root.layout(
            0,
            0,
            bitmapBinding.root.measuredWidth,
            bitmapBinding.root.measuredHeight
        )
        return bitmapBinding.root
    }

    fun getPDFView(bitmap: Bitmap, hex: String, context: Context): View {
        val keyPdfBinding = EgaSecurityKeyPdfBinding.inflate(LayoutInflater.from(context.ignoreDarkModeContext()))
        keyPdfBinding.egaSecurityPdfTitle.text =
            provideRegistrationKeyGenerationTitle(keyPdfBinding.root)
        keyPdfBinding.egaSecurityPdfText.text =
            provideRegistrationKeyGenerationText(keyPdfBinding.root)
        keyPdfBinding.egaPdfImage.setImageBitmap(bitmap)
        keyPdfBinding.egaPdfHex.text = getCodeInChunks(hex)
        return keyPdfBinding.root
    }

    /**
     * Uses the view's resources, so the string is resolved through the context the layout was
     * inflated with; orHealthConnectResource picks between the plain and the _2021 resource id.
     */
    private fun provideRegistrationKeyGenerationTitle(view: View): String {
        return view.resources.getString(
            orHealthConnectResource(
                R.string.ega_registration_key_pdfgeneration_title,
                R.string.ega_registration_key_pdfgeneration_title_2021
            )
        )
    }

    private fun provideRegistrationKeyGenerationText(view: View): String {
        return view.resources.getString(
            orHealthConnectResource(
                R.string.ega_registration_key_pdfgeneration_text,
                R.string.ega_registration_key_pdfgeneration_text_2021
            )
        )
    }

    private const val FINGERPRINT_SPACING_COUNT = 4
}

/*
 * Shows a medication plan's title and datamatrix image, handing the image over through fragment
 * arguments as a Base64 string of PNG bytes. newInstance encodes the bitmap with convertToString
 * and puts it in the argument bundle with the title. onViewCreated decodes it through getBarcode
 * and toBitMap and writes both values into the bound views. Encoding and decoding use the same
 * Base64 flags, so the string survives the round trip.
 */
package com.ibm.health.ega.ui.medication.plan.share.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.databinding.EgaMedicationPlanShareFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import java.io.ByteArrayOutputStream

/**
 * Show digital medication plan including datamatrix.
 */
class MedicationPlanShareFragment : CommonBaseFragment() {

    private val binding: EgaMedicationPlanShareFragmentBinding by viewBinding(EgaMedicationPlanShareFragmentBinding::inflate)

    /**
     * Returns null when the barcode argument is absent or cannot be decoded, and onViewCreated
     * then leaves the image view unchanged.
     */
    private fun getBarcode(): Bitmap? {
        return arguments?.getString(EXTRA_BARCODE)?.let {
            toBitMap(it)
        }
    }

    /**
     * A missing title shows as empty text, never as null.
     */
    private fun getTitle() = arguments?.getString(EXTRA_TITLE) ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBarcode()?.let { generateBarcode(it) }
        binding.medplanTitle.text = getTitle()
    }

    private fun generateBarcode(barcodeBitMap: Bitmap) {
        binding.medplanDatamatrixImage.setImageBitmap(barcodeBitMap)
    }

    private fun convertToString(bitMap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value for this format.
        bitMap.compress(Bitmap.CompressFormat.PNG, COMPRESSION_QUALITY, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    private fun toBitMap(input: String): Bitmap? {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null for bytes that are not an image. Both cases end in
            // null.
            val encodeByte = Base64.decode(input, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
        } catch (e: IllegalArgumentException) {
            e.message
            return null
        }
    }

    companion object {
        const val COMPRESSION_QUALITY: Int = 100
        const val EXTRA_BARCODE = "EXTRA_BARCODE"
        const val EXTRA_TITLE = "EXTRA_TITLE"

        fun newInstance(barcode: Bitmap, title: String): MedicationPlanShareFragment {
            val fragment = MedicationPlanShareFragment()
            val bundle = Bundle()
            // The bitmap is stored as a string so it fits the bundle's string slot. toBitMap
            // reverses this when the view is created.
            bundle.putString(EXTRA_BARCODE, fragment.convertToString(barcode))
            bundle.putString(EXTRA_TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }
}

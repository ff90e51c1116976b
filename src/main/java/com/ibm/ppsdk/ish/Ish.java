/*
 * A static Java front end to a native document-imaging library. Each public method reads the
 * nativeObj handle out of its Mat, MatOfByte, MatOfPoint or parameter-object arguments, passes
 * those handles with any primitive or String arguments to a private native method, and returns the
 * result unchanged. Where the native side returns a long handle, the method wraps it in a result
 * object such as PDFInfo or DetectDocumentResult. Outputs go into Mats or byte buffers that the
 * caller supplies. Shorter overloads call their own native entry points, so omitted trailing
 * arguments get their defaults in native code and not here. The wrappers read .nativeObj from
 * every object argument, so passing null for any of them throws NullPointerException before the
 * native call.
 */
package com.ibm.ppsdk.ish;

import android.content.res.AssetManager;

import com.ibm.ppsdk.core.Mat;
import com.ibm.ppsdk.core.MatOfByte;
import com.ibm.ppsdk.core.MatOfPoint;
import com.ibm.ppsdk.utils.Converters;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class declares no fields, so it holds no state between calls. Any
 * state that outlives a call, such as whatever unloadModel releases, lives on the native side.
 */
public class Ish {

    /**
     * Interpolation codes run from 0 to 5, with INTER_MAX at 7 and 6 left unassigned. Treat them
     * as codes to compare for equality, not as a contiguous range to loop over. All of them fit in
     * the low three bits, which leaves room for the WARP_ flags below.
     */
    public static final int
            INTER_NEAREST = 0,
            INTER_LINEAR = 1,
            INTER_CUBIC = 2,
            INTER_AREA = 3,
            INTER_LANCZOS4 = 4,
            INTER_LINEAR_EXACT = 5,
            INTER_MAX = 7;

    /**
     * Rotation orientations.
     */

    public static final int
            ROT_NONE = 0,
            ROT_RIGHT = 1,
            ROT_LEFT = 2,
            ROT_DOWN = 3;

    /**
     * Both values are single bits above the range of the interpolation codes, so either can be
     * ORed with an INTER_ value without collision. For example, INTER_CUBIC | WARP_INVERSE_MAP = 2
     * + 16 = 18, and 18 & 7 gives back 2 for the interpolation part.
     */
    public static final int
            WARP_FILL_OUTLIERS = 8,
            WARP_INVERSE_MAP = 16;

    /**
     * Barcode formats.
     */

    public static final int
            BarcodeFormat_BARCODE_CODE_128 = 16,
            BarcodeFormat_BARCODE_CODE_39 = 4,
            BarcodeFormat_BARCODE_DATA_MATRIX = 128,
            BarcodeFormat_BARCODE_PDF_417 = 4096,
            BarcodeFormat_BARCODE_QR_CODE = 8192;

    /**
     * Return codes for PDF operations.
     */

    public static final int
            PDFReturnCode_PDF_IO_ERROR = 1,
            PDFReturnCode_PDF_RC_CORRUPTED_OR_UNSUPPORTED = 3,
            PDFReturnCode_PDF_RC_OK = 0,
            PDFReturnCode_PDF_RC_OTHER_ERROR = 4,
            PDFReturnCode_PDF_RC_WRONG_PASSWD = 2;


    /**
     * Takes only one Mat and returns void, so any result can only be written back into mat itself.
     * The input pixels are therefore replaced; copy the Mat first if the original is still needed.
     * All four overloads share this in-place behavior.
     */
    public static void sauvolaFast(Mat mat, int window_radius, float derivativeFactor, float floor)
    {
        // Passes the handle with all three tuning values. sauvolaFast_0 is the only entry point
        // that receives floor explicitly.
        sauvolaFast_0(mat.nativeObj, window_radius, derivativeFactor, floor);

        return;
    }

    /**
     * Drops floor, which is then chosen by sauvolaFast_1 on the native side; the Java code
     * supplies no default.
     */
    public static void sauvolaFast(Mat mat, int window_radius, float derivativeFactor)
    {
        sauvolaFast_1(mat.nativeObj, window_radius, derivativeFactor);

        return;
    }

    /**
     * Drops derivativeFactor and floor. Both values come from native defaults in sauvolaFast_2.
     */
    public static void sauvolaFast(Mat mat, int window_radius)
    {
        sauvolaFast_2(mat.nativeObj, window_radius);

        return;
    }

    /**
     * Sends only the image handle, so window_radius, derivativeFactor and floor all take native
     * defaults.
     */
    public static void sauvolaFast(Mat mat)
    {
        sauvolaFast_3(mat.nativeObj);

        return;
    }


    /**
     * Reads params.nativeObj, so a null parameters object throws here. Use the two-argument
     * overload when defaults are wanted instead of passing null.
     */
    public static void bataineh2015Thresh(Mat src, Mat dst, Bataineh2015ThreshParameters params)
    {
        bataineh2015Thresh_0(src.nativeObj, dst.nativeObj, params.nativeObj);

        return;
    }

    /**
     * Calls a separate native entry that receives no parameters handle at all, so the parameter
     * defaults are applied natively.
     */
    public static void bataineh2015Thresh(Mat src, Mat dst)
    {
        bataineh2015Thresh_1(src.nativeObj, dst.nativeObj);

        return;
    }


    /**
     * Passes four handles in a fixed order: src, dst, background, params. background is a required
     * Mat in both overloads, so it cannot be skipped to reach a shorter form.
     */
    public static void enhanceColorDocument(Mat src, 
                                            Mat dst, 
                                            Mat background, 
                                            EnhanceDocumentParameters params)
    {
        enhanceColorDocument_0(src.nativeObj, dst.nativeObj, background.nativeObj, params.nativeObj);

        return;
    }

    /**
     * Same call without a parameters handle; enhanceColorDocument_1 supplies whatever settings
     * params would have carried.
     */
    public static void enhanceColorDocument(Mat src, 
                                            Mat dst, 
                                            Mat background)
    {
        enhanceColorDocument_1(src.nativeObj, dst.nativeObj, background.nativeObj);

        return;
    }


    /**
     * Takes the same EnhanceDocumentParameters type as enhanceColorDocument, so one parameters
     * object can be built once and passed to both calls.
     */
    public static void extractColorText(Mat src, Mat mask, EnhanceDocumentParameters params)
    {
        extractColorText_0(src.nativeObj, mask.nativeObj, params.nativeObj);

        return;
    }

    /**
     * Leaves out params; the native extractColorText_1 decides the settings.
     */
    public static void extractColorText(Mat src, Mat mask)
    {
        extractColorText_1(src.nativeObj, mask.nativeObj);

        return;
    }


    /**
     * Returns the native success flag as is. The wrapper adds no path or image checks of its own,
     * so a failed write shows up only through this boolean or through whatever the native code
     * raises.
     */
    public static boolean writeBinaryTIFF(String filename, Mat img)
    {
        boolean retVal = writeBinaryTIFF_0(filename, img.nativeObj);

        return retVal;
    }


    /**
     * The image comes first and the output buffer second. This order is shared by the TIFF, JP2,
     * JPG and PNG in-memory writers but is reversed in the PDF in-memory writers, where the buffer
     * comes first. Swapping the two arguments still compiles, because MatOfByte is passed where a
     * Mat is accepted.
     */
    public static boolean writeBinaryTIFFintoMemory(Mat img, MatOfByte tiff)
    {
        boolean retVal = writeBinaryTIFFintoMemory_0(img.nativeObj, tiff.nativeObj);

        return retVal;
    }


    /**
     * colorToChromaCompressionRatio is forwarded unchanged as a float; this overload does no range
     * check on it.
     */
    public static boolean writeJP2(String filename, Mat image, float colorToChromaCompressionRatio)
    {
        boolean retVal = writeJP2_0(filename, image.nativeObj, colorToChromaCompressionRatio);

        return retVal;
    }

    /**
     * Leaves out the ratio, so writeJP2_1 applies its own.
     */
    public static boolean writeJP2(String filename, Mat image)
    {
        boolean retVal = writeJP2_1(filename, image.nativeObj);

        return retVal;
    }


    /**
     * Encodes into the caller's buffer through its handle, so the encoded bytes appear in buffer
     * after the call instead of being returned.
     */
    public static boolean writeJP2intoMemory(Mat image, MatOfByte buffer, float colorToChromaCompressionRatio)
    {
        boolean retVal = writeJP2intoMemory_0(image.nativeObj, buffer.nativeObj, colorToChromaCompressionRatio);

        return retVal;
    }

    /**
     * Same as the three-argument form, but the compression ratio is left to native code.
     */
    public static boolean writeJP2intoMemory(Mat image, MatOfByte buffer)
    {
        boolean retVal = writeJP2intoMemory_1(image.nativeObj, buffer.nativeObj);

        return retVal;
    }


    /**
     * The reverse direction of the JP2 writers: buffer is read and image receives the decoded
     * pixels. Together with writeJP2intoMemory it gives a round trip in memory without touching a
     * file.
     */
    public static boolean readJP2fromMemory(MatOfByte buffer, Mat image)
    {
        boolean retVal = readJP2fromMemory_0(buffer.nativeObj, image.nativeObj);

        return retVal;
    }


    /**
     * Arguments drop off from the right across the five overloads: fast, then sample_length, then
     * halting_step, then initial_step. Each shorter overload calls its own native entry, deskew_1
     * through deskew_4, so every omitted value is chosen on the native side.
     */
    public static boolean deskew(Mat image, Mat dst, float initial_step, float halting_step, float sample_length, boolean fast)
    {
        boolean retVal = deskew_0(image.nativeObj, dst.nativeObj, initial_step, halting_step, sample_length, fast);

        return retVal;
    }

    /**
     * Omits only fast; all three float steps are still passed through.
     */
    public static boolean deskew(Mat image, Mat dst, float initial_step, float halting_step, float sample_length)
    {
        boolean retVal = deskew_1(image.nativeObj, dst.nativeObj, initial_step, halting_step, sample_length);

        return retVal;
    }

    /**
     * Omits sample_length and fast.
     */
    public static boolean deskew(Mat image, Mat dst, float initial_step, float halting_step)
    {
        boolean retVal = deskew_2(image.nativeObj, dst.nativeObj, initial_step, halting_step);

        return retVal;
    }

    /**
     * Passes only initial_step; halting_step, sample_length and fast come from native defaults.
     */
    public static boolean deskew(Mat image, Mat dst, float initial_step)
    {
        boolean retVal = deskew_3(image.nativeObj, dst.nativeObj, initial_step);

        return retVal;
    }

    /**
     * No tuning values are sent; deskew_4 receives just the two image handles.
     */
    public static boolean deskew(Mat image, Mat dst)
    {
        boolean retVal = deskew_4(image.nativeObj, dst.nativeObj);

        return retVal;
    }


    /**
     * Reads image and writes the result into dst. The boolean result is returned unchanged.
     */
    public static boolean correctOrientation(Mat image, Mat dst, boolean fast)
    {
        boolean retVal = correctOrientation_0(image.nativeObj, dst.nativeObj, fast);

        return retVal;
    }

    /**
     * Omits fast, so its value is decided natively in correctOrientation_1.
     */
    public static boolean correctOrientation(Mat image, Mat dst)
    {
        boolean retVal = correctOrientation_1(image.nativeObj, dst.nativeObj);

        return retVal;
    }


    /**
     * One fixed form with no tuning arguments. The boolean from dewarp_0 is returned unchanged.
     */
    public static boolean dewarp(Mat image, Mat dst)
    {
        boolean retVal = dewarp_0(image.nativeObj, dst.nativeObj);

        return retVal;
    }


    /**
     * Each call crosses into native code again; nothing is cached in Java, so store the String if
     * it is read often.
     */
    public static String getVersion()
    {
        String retVal = getVersion_0();

        return retVal;
    }


    /**
     * Same pattern as getVersion: a fresh native call on every use, with no caching.
     */
    public static String getBuildInfo()
    {
        String retVal = getBuildInfo_0();

        return retVal;
    }


    /**
     * Returns the native String as is, again without caching.
     */
    public static String get3rdpartyLibsVersion()
    {
        String retVal = get3rdpartyLibsVersion_0();

        return retVal;
    }


    /**
     * Six overloads peel arguments off the right: white_label_first, labels_num, max_iterations,
     * cluster_num, then pix_profile_freq_threshold. Each shorter form calls the next native
     * suffix, down to quantitizeColors_5, which takes only the two handles.
     */
    public static void quantitizeColors(Mat image, Mat labels, int pix_profile_freq_threshold, int cluster_num, int max_iterations, int labels_num, boolean white_label_first)
    {
        quantitizeColors_0(image.nativeObj, labels.nativeObj, pix_profile_freq_threshold, cluster_num, max_iterations, labels_num, white_label_first);

        return;
    }

    /**
     * Omits white_label_first.
     */
    public static void quantitizeColors(Mat image, Mat labels, int pix_profile_freq_threshold, int cluster_num, int max_iterations, int labels_num)
    {
        quantitizeColors_1(image.nativeObj, labels.nativeObj, pix_profile_freq_threshold, cluster_num, max_iterations, labels_num);

        return;
    }

    /**
     * Omits labels_num and white_label_first.
     */
    public static void quantitizeColors(Mat image, Mat labels, int pix_profile_freq_threshold, int cluster_num, int max_iterations)
    {
        quantitizeColors_2(image.nativeObj, labels.nativeObj, pix_profile_freq_threshold, cluster_num, max_iterations);

        return;
    }

    /**
     * Keeps only pix_profile_freq_threshold and cluster_num among the tuning values.
     */
    public static void quantitizeColors(Mat image, Mat labels, int pix_profile_freq_threshold, int cluster_num)
    {
        quantitizeColors_3(image.nativeObj, labels.nativeObj, pix_profile_freq_threshold, cluster_num);

        return;
    }

    /**
     * Sends pix_profile_freq_threshold alone.
     */
    public static void quantitizeColors(Mat image, Mat labels, int pix_profile_freq_threshold)
    {
        quantitizeColors_4(image.nativeObj, labels.nativeObj, pix_profile_freq_threshold);

        return;
    }

    /**
     * No tuning values; quantitizeColors_5 chooses all of them.
     */
    public static void quantitizeColors(Mat image, Mat labels)
    {
        quantitizeColors_5(image.nativeObj, labels.nativeObj);

        return;
    }


    /**
     * Takes a mask on top of the plain quantitizeColors inputs, and takes its settings from a
     * QuantitizeColorsWithMaskParameters object rather than from separate ints.
     */
    public static void quantitizeColorsWithMask(Mat image, Mat labels, Mat mask, QuantitizeColorsWithMaskParameters params)
    {
        quantitizeColorsWithMask_0(image.nativeObj, labels.nativeObj, mask.nativeObj, params.nativeObj);

        return;
    }

    /**
     * The three-handle form without parameters.
     */
    public static void quantitizeColorsWithMask(Mat image, Mat labels, Mat mask)
    {
        // Resolves to the private native quantitizeColorsWithMask_1(long, long, long), not to the
        // public quantitizeColorsWithMask_1 declared below. Java picks between them by argument
        // types: three longs here against four or five Mats there.
        quantitizeColorsWithMask_1(image.nativeObj, labels.nativeObj, mask.nativeObj);

        return;
    }


    /**
     * Takes two masks and uses its own native entries, quantitizeColorsWithMask_1_0 and
     * quantitizeColorsWithMask_1_1. Its public name matches a native method, but the two never
     * collide because their parameter lists differ.
     */
    public static void quantitizeColorsWithMask_1(Mat image, Mat labels, Mat mask, Mat mask2, QuantitizeColorsWithMaskParameters params)
    {
        quantitizeColorsWithMask_1_0(image.nativeObj, labels.nativeObj, mask.nativeObj, mask2.nativeObj, params.nativeObj);

        return;
    }

    /**
     * Two-mask form without a parameters object.
     */
    public static void quantitizeColorsWithMask_1(Mat image, Mat labels, Mat mask, Mat mask2)
    {
        quantitizeColorsWithMask_1_1(image.nativeObj, labels.nativeObj, mask.nativeObj, mask2.nativeObj);

        return;
    }


    /**
     * Passes five Mat handles in a fixed order, followed by params. All five have the same static
     * type, so an argument swap compiles silently; keep the order exactly as declared.
     */
    public static void quantitizeColorsForSegmentedDocument(Mat white_document_filtered, Mat background_mask, Mat processed_background_mask, Mat processed_letters_mask, Mat labels, QuantitizeColorsForSegDocParameters params)
    {
        quantitizeColorsForSegmentedDocument_0(white_document_filtered.nativeObj, background_mask.nativeObj, processed_background_mask.nativeObj, processed_letters_mask.nativeObj, labels.nativeObj, params.nativeObj);

        return;
    }

    /**
     * Same five handles without a parameters object.
     */
    public static void quantitizeColorsForSegmentedDocument(Mat white_document_filtered, Mat background_mask, Mat processed_background_mask, Mat processed_letters_mask, Mat labels)
    {
        quantitizeColorsForSegmentedDocument_1(white_document_filtered.nativeObj, background_mask.nativeObj, processed_background_mask.nativeObj, processed_letters_mask.nativeObj, labels.nativeObj);

        return;
    }


    /**
     * jbigl0Size is forwarded as an int. The same parameter name appears on the binary PNG
     * writers, which take it in the same position after the image.
     */
    public static boolean writeBinaryPDF(String filename, Mat img, int jbigl0Size)
    {
        boolean retVal = writeBinaryPDF_0(filename, img.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * Omits jbigl0Size, so writeBinaryPDF_1 decides it.
     */
    public static boolean writeBinaryPDF(String filename, Mat img)
    {
        boolean retVal = writeBinaryPDF_1(filename, img.nativeObj);

        return retVal;
    }


    /**
     * The output buffer comes before the image here, unlike the TIFF, JP2, JPG and PNG in-memory
     * writers.
     */
    public static boolean writeBinaryPDFintoMemory(MatOfByte pdf, Mat img, int jbigl0Size)
    {
        boolean retVal = writeBinaryPDFintoMemory_0(pdf.nativeObj, img.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * Two-handle form; jbigl0Size falls back to the native side.
     */
    public static boolean writeBinaryPDFintoMemory(MatOfByte pdf, Mat img)
    {
        boolean retVal = writeBinaryPDFintoMemory_1(pdf.nativeObj, img.nativeObj);

        return retVal;
    }


    /**
     * Here noJpeg2000 is an int, while the MRC PDF writers take a boolean of the same name, so a
     * value cannot be passed straight between the two families.
     */
    public static boolean writeImagePDF(String filename, Mat image, float jp2l0ColorComponentBitRate, int noJpeg2000)
    {
        boolean retVal = writeImagePDF_0(filename, image.nativeObj, jp2l0ColorComponentBitRate, noJpeg2000);

        return retVal;
    }

    /**
     * Omits noJpeg2000 but still forwards jp2l0ColorComponentBitRate.
     */
    public static boolean writeImagePDF(String filename, Mat image, float jp2l0ColorComponentBitRate)
    {
        boolean retVal = writeImagePDF_1(filename, image.nativeObj, jp2l0ColorComponentBitRate);

        return retVal;
    }

    /**
     * Neither the bit rate nor noJpeg2000 is sent.
     */
    public static boolean writeImagePDF(String filename, Mat image)
    {
        boolean retVal = writeImagePDF_2(filename, image.nativeObj);

        return retVal;
    }


    /**
     * Buffer first, then image, following the other PDF in-memory writers. The int noJpeg2000 is
     * passed through untouched.
     */
    public static boolean writeImagePDFintoMemory(MatOfByte buffer, Mat image, float jp2l0ColorComponentBitRate, int noJpeg2000)
    {
        boolean retVal = writeImagePDFintoMemory_0(buffer.nativeObj, image.nativeObj, jp2l0ColorComponentBitRate, noJpeg2000);

        return retVal;
    }

    /**
     * Leaves out noJpeg2000.
     */
    public static boolean writeImagePDFintoMemory(MatOfByte buffer, Mat image, float jp2l0ColorComponentBitRate)
    {
        boolean retVal = writeImagePDFintoMemory_1(buffer.nativeObj, image.nativeObj, jp2l0ColorComponentBitRate);

        return retVal;
    }

    /**
     * Leaves out both tuning values.
     */
    public static boolean writeImagePDFintoMemory(MatOfByte buffer, Mat image)
    {
        boolean retVal = writeImagePDFintoMemory_2(buffer.nativeObj, image.nativeObj);

        return retVal;
    }


    /**
     * Eight overloads drop parameters from the right: jbigl0Size_, jbig2Generic, noJpeg2000,
     * jp2l1ColorComponentBitRate, jp2l0ColorComponentBitRate, foregroundJbig2jbigl0Size, then
     * jbigl0Size, down to writeMRCPDF_7 with only the file name and three Mats. jbigl0Size and
     * jbigl0Size_ are separate int parameters at different positions. Swapping them compiles
     * without complaint, so keep the order.
     */
    public static boolean writeMRCPDF(String filename, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000, boolean jbig2Generic, int jbigl0Size_)
    {
        // All eleven arguments reach writeMRCPDF_0 in declaration order; nothing is reordered or
        // defaulted in Java.
        boolean retVal = writeMRCPDF_0(filename, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate, jp2l1ColorComponentBitRate, noJpeg2000, jbig2Generic, jbigl0Size_);

        return retVal;
    }

    /**
     * Omits jbigl0Size_ only.
     */
    public static boolean writeMRCPDF(String filename, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000, boolean jbig2Generic)
    {
        boolean retVal = writeMRCPDF_1(filename, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate, jp2l1ColorComponentBitRate, noJpeg2000, jbig2Generic);

        return retVal;
    }

    /**
     * Omits jbig2Generic and jbigl0Size_.
     */
    public static boolean writeMRCPDF(String filename, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000)
    {
        boolean retVal = writeMRCPDF_2(filename, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate, jp2l1ColorComponentBitRate, noJpeg2000);

        return retVal;
    }

    /**
     * Omits noJpeg2000 and everything after it.
     */
    public static boolean writeMRCPDF(String filename, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate)
    {
        boolean retVal = writeMRCPDF_3(filename, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate, jp2l1ColorComponentBitRate);

        return retVal;
    }

    /**
     * Forwards only the first JPEG 2000 bit rate; jp2l1ColorComponentBitRate and the later flags
     * take native defaults.
     */
    public static boolean writeMRCPDF(String filename, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate)
    {
        boolean retVal = writeMRCPDF_4(filename, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate);

        return retVal;
    }

    /**
     * Both bit rates are left to native code.
     */
    public static boolean writeMRCPDF(String filename, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size)
    {
        boolean retVal = writeMRCPDF_5(filename, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size);

        return retVal;
    }

    /**
     * Keeps jbigl0Size as the only size setting; foregroundJbig2jbigl0Size is left to the native
     * default.
     */
    public static boolean writeMRCPDF(String filename, Mat img, Mat foreground, Mat background, int jbigl0Size)
    {
        boolean retVal = writeMRCPDF_6(filename, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * Minimal form: the file name plus img, foreground and background handles.
     */
    public static boolean writeMRCPDF(String filename, Mat img, Mat foreground, Mat background)
    {
        boolean retVal = writeMRCPDF_7(filename, img.nativeObj, foreground.nativeObj, background.nativeObj);

        return retVal;
    }


    /**
     * Same eight-step ladder as writeMRCPDF, with the MatOfByte output placed first where the file
     * name would be.
     */
    public static boolean writeMRCPDFintoMemory(MatOfByte pdf, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000, boolean jbig2Generic, int jbigl0Size_)
    {
        boolean retVal = writeMRCPDFintoMemory_0(pdf.nativeObj, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate, jp2l1ColorComponentBitRate, noJpeg2000, jbig2Generic, jbigl0Size_);

        return retVal;
    }

    /**
     * Omits jbigl0Size_.
     */
    public static boolean writeMRCPDFintoMemory(MatOfByte pdf, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000, boolean jbig2Generic)
    {
        boolean retVal = writeMRCPDFintoMemory_1(pdf.nativeObj, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate, jp2l1ColorComponentBitRate, noJpeg2000, jbig2Generic);

        return retVal;
    }

    /**
     * Omits jbig2Generic and jbigl0Size_.
     */
    public static boolean writeMRCPDFintoMemory(MatOfByte pdf, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000)
    {
        boolean retVal = writeMRCPDFintoMemory_2(pdf.nativeObj, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate, jp2l1ColorComponentBitRate, noJpeg2000);

        return retVal;
    }

    /**
     * Omits noJpeg2000 and the flags after it.
     */
    public static boolean writeMRCPDFintoMemory(MatOfByte pdf, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate)
    {
        boolean retVal = writeMRCPDFintoMemory_3(pdf.nativeObj, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate, jp2l1ColorComponentBitRate);

        return retVal;
    }

    /**
     * Forwards only the first bit rate.
     */
    public static boolean writeMRCPDFintoMemory(MatOfByte pdf, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate)
    {
        boolean retVal = writeMRCPDFintoMemory_4(pdf.nativeObj, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, jp2l0ColorComponentBitRate);

        return retVal;
    }

    /**
     * Leaves both bit rates to the native defaults.
     */
    public static boolean writeMRCPDFintoMemory(MatOfByte pdf, Mat img, Mat foreground, Mat background, int jbigl0Size, int foregroundJbig2jbigl0Size)
    {
        boolean retVal = writeMRCPDFintoMemory_5(pdf.nativeObj, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size);

        return retVal;
    }

    /**
     * Keeps jbigl0Size only.
     */
    public static boolean writeMRCPDFintoMemory(MatOfByte pdf, Mat img, Mat foreground, Mat background, int jbigl0Size)
    {
        boolean retVal = writeMRCPDFintoMemory_6(pdf.nativeObj, img.nativeObj, foreground.nativeObj, background.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * Minimal form writing into pdf from the three image handles.
     */
    public static boolean writeMRCPDFintoMemory(MatOfByte pdf, Mat img, Mat foreground, Mat background)
    {
        boolean retVal = writeMRCPDFintoMemory_7(pdf.nativeObj, img.nativeObj, foreground.nativeObj, background.nativeObj);

        return retVal;
    }


    /**
     * Takes no background Mat. foregroundJbig2jbigl0Size is a float here but an int in
     * writeMRCPDF, and an int argument widens to float silently, so calls copied between the two
     * still compile. Six overloads drop jbigl0Size_, jbig2Generic, noJpeg2000,
     * foregroundJbig2jbigl0Size and jbigl0Size in turn.
     */
    public static boolean writeMRCPDF_noBG(String filename, Mat img, Mat foreground, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000, boolean jbig2Generic, int jbigl0Size_)
    {
        boolean retVal = writeMRCPDF_noBG_0(filename, img.nativeObj, foreground.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, noJpeg2000, jbig2Generic, jbigl0Size_);

        return retVal;
    }

    /**
     * Omits jbigl0Size_.
     */
    public static boolean writeMRCPDF_noBG(String filename, Mat img, Mat foreground, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000, boolean jbig2Generic)
    {
        boolean retVal = writeMRCPDF_noBG_1(filename, img.nativeObj, foreground.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, noJpeg2000, jbig2Generic);

        return retVal;
    }

    /**
     * Omits jbig2Generic and jbigl0Size_.
     */
    public static boolean writeMRCPDF_noBG(String filename, Mat img, Mat foreground, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000)
    {
        boolean retVal = writeMRCPDF_noBG_2(filename, img.nativeObj, foreground.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, noJpeg2000);

        return retVal;
    }

    /**
     * Omits noJpeg2000 onward.
     */
    public static boolean writeMRCPDF_noBG(String filename, Mat img, Mat foreground, int jbigl0Size, float foregroundJbig2jbigl0Size)
    {
        boolean retVal = writeMRCPDF_noBG_3(filename, img.nativeObj, foreground.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size);

        return retVal;
    }

    /**
     * Keeps jbigl0Size only.
     */
    public static boolean writeMRCPDF_noBG(String filename, Mat img, Mat foreground, int jbigl0Size)
    {
        boolean retVal = writeMRCPDF_noBG_4(filename, img.nativeObj, foreground.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * Minimal form: the file name, img and foreground.
     */
    public static boolean writeMRCPDF_noBG(String filename, Mat img, Mat foreground)
    {
        boolean retVal = writeMRCPDF_noBG_5(filename, img.nativeObj, foreground.nativeObj);

        return retVal;
    }


    /**
     * In-memory twin of writeMRCPDF_noBG, with the pdf buffer taking the place of the file name
     * and the same float foregroundJbig2jbigl0Size.
     */
    public static boolean writeMRCPDF_noBGintoMemory(MatOfByte pdf, Mat img, Mat foreground, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000, boolean jbig2Generic, int jbigl0Size_)
    {
        boolean retVal = writeMRCPDF_noBGintoMemory_0(pdf.nativeObj, img.nativeObj, foreground.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, noJpeg2000, jbig2Generic, jbigl0Size_);

        return retVal;
    }

    /**
     * Omits jbigl0Size_.
     */
    public static boolean writeMRCPDF_noBGintoMemory(MatOfByte pdf, Mat img, Mat foreground, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000, boolean jbig2Generic)
    {
        boolean retVal = writeMRCPDF_noBGintoMemory_1(pdf.nativeObj, img.nativeObj, foreground.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, noJpeg2000, jbig2Generic);

        return retVal;
    }

    /**
     * Omits jbig2Generic and jbigl0Size_.
     */
    public static boolean writeMRCPDF_noBGintoMemory(MatOfByte pdf, Mat img, Mat foreground, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000)
    {
        boolean retVal = writeMRCPDF_noBGintoMemory_2(pdf.nativeObj, img.nativeObj, foreground.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size, noJpeg2000);

        return retVal;
    }

    /**
     * Omits noJpeg2000 onward.
     */
    public static boolean writeMRCPDF_noBGintoMemory(MatOfByte pdf, Mat img, Mat foreground, int jbigl0Size, float foregroundJbig2jbigl0Size)
    {
        boolean retVal = writeMRCPDF_noBGintoMemory_3(pdf.nativeObj, img.nativeObj, foreground.nativeObj, jbigl0Size, foregroundJbig2jbigl0Size);

        return retVal;
    }

    /**
     * Keeps jbigl0Size only.
     */
    public static boolean writeMRCPDF_noBGintoMemory(MatOfByte pdf, Mat img, Mat foreground, int jbigl0Size)
    {
        boolean retVal = writeMRCPDF_noBGintoMemory_4(pdf.nativeObj, img.nativeObj, foreground.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * Minimal form writing into pdf.
     */
    public static boolean writeMRCPDF_noBGintoMemory(MatOfByte pdf, Mat img, Mat foreground)
    {
        boolean retVal = writeMRCPDF_noBGintoMemory_5(pdf.nativeObj, img.nativeObj, foreground.nativeObj);

        return retVal;
    }


    /**
     * Packs the list of per-page byte buffers into one Mat so that the native side receives a
     * single handle.
     */
    public static boolean concatenateSinglePagePDFs(String filename, List<MatOfByte> singlePageFiles)
    {
        // The ArrayList is sized from the page count, so three pages give capacity 3, and a null
        // list gives capacity 0 instead of throwing at this point. The packed Mat is what gets
        // passed on.
        Mat singlePageFiles_mat = Converters.vector_vector_uchar_to_Mat(singlePageFiles, new ArrayList<Mat>(singlePageFiles != null ? singlePageFiles.size() : 0));
        // Only the packed Mat's handle crosses to native code; the Java list itself is not passed.
        boolean retVal = concatenateSinglePagePDFs_0(filename, singlePageFiles_mat.nativeObj);

        return retVal;
    }


    /**
     * Packs the pages in the same way as concatenateSinglePagePDFs but writes the combined
     * document into result instead of a file.
     */
    public static boolean concatenateSinglePagePDFsIntoMemory(MatOfByte result, List<MatOfByte> singlePageFiles)
    {
        Mat singlePageFiles_mat = Converters.vector_vector_uchar_to_Mat(singlePageFiles, new ArrayList<Mat>(singlePageFiles != null ? singlePageFiles.size() : 0));
        boolean retVal = concatenateSinglePagePDFsIntoMemory_0(result.nativeObj, singlePageFiles_mat.nativeObj);

        return retVal;
    }


    /**
     * Passes the List<String> object itself to native code with no conversion, unlike the
     * byte-buffer variants, which pack their input into a Mat first.
     */
    public static boolean concatenateSinglePagePDFsFromFiles(String filename, List<String> singlePageFiles)
    {
        boolean retVal = concatenateSinglePagePDFsFromFiles_0(filename, singlePageFiles);

        return retVal;
    }


    /**
     * Same direct List<String> pass-through, writing into the result buffer.
     */
    public static boolean concatenateSinglePagePDFsFromFilesIntoMemory(MatOfByte result, List<String> singlePageFiles)
    {
        boolean retVal = concatenateSinglePagePDFsFromFilesIntoMemory_0(result.nativeObj, singlePageFiles);

        return retVal;
    }


    /**
     * orientation is forwarded as a plain int; the Java side does no range check on it.
     */
    public static boolean rotatePDFInMemory(MatOfByte pdf, MatOfByte rotated, int orientation)
    {
        boolean retVal = rotatePDFInMemory_0(pdf.nativeObj, rotated.nativeObj, orientation);

        return retVal;
    }

    /**
     * Omits orientation, so rotatePDFInMemory_1 chooses it.
     */
    public static boolean rotatePDFInMemory(MatOfByte pdf, MatOfByte rotated)
    {
        boolean retVal = rotatePDFInMemory_1(pdf.nativeObj, rotated.nativeObj);

        return retVal;
    }


    /**
     * The native call returns a long handle rather than an object, and PDFInfo is built around
     * that handle. password is forwarded as given.
     */
    public static PDFInfo getPDFInfo(String filename, String password)
    {
        PDFInfo retVal = new PDFInfo(getPDFInfo_0(filename, password));

        return retVal;
    }

    /**
     * Same as the previous overload, but no password is passed at all; getPDFInfo_1 has no
     * password parameter.
     */
    public static PDFInfo getPDFInfo(String filename)
    {
        PDFInfo retVal = new PDFInfo(getPDFInfo_1(filename));

        return retVal;
    }


    /**
     * Reads the document from a MatOfByte handle instead of a path.
     */
    public static PDFInfo getPDFInfoFromMemory(MatOfByte pdf, String password)
    {
        PDFInfo retVal = new PDFInfo(getPDFInfoFromMemory_0(pdf.nativeObj, password));

        return retVal;
    }

    /**
     * In-memory form without a password.
     */
    public static PDFInfo getPDFInfoFromMemory(MatOfByte pdf)
    {
        PDFInfo retVal = new PDFInfo(getPDFInfoFromMemory_1(pdf.nativeObj));

        return retVal;
    }


    /**
     * Fills the caller's pages list through a temporary Mat. The native call writes the pages into
     * pages_mat and returns a handle that becomes PDFSplitResult. The converter then fills pages
     * from pages_mat, and only after that is the temporary released. Moving release() ahead of the
     * conversion would read a released Mat.
     */
    public static PDFSplitResult splitPDFIntoPages(String filename, List<MatOfByte> pages, String password)
    {
        // Created empty here; the native call fills it, which is why no size or type is given.
        Mat pages_mat = new Mat();
        PDFSplitResult retVal = new PDFSplitResult(splitPDFIntoPages_0(filename, pages_mat.nativeObj, password));
        // Must run after the native call and before release(), because it reads what the native
        // code placed in pages_mat.
        Converters.Mat_to_vector_vector_uchar(pages_mat, pages);
        pages_mat.release();
        return retVal;
    }

    /**
     * Same sequence as the password overload: fill a temporary Mat natively, convert it into
     * pages, then release it.
     */
    public static PDFSplitResult splitPDFIntoPages(String filename, List<MatOfByte> pages)
    {
        Mat pages_mat = new Mat();
        PDFSplitResult retVal = new PDFSplitResult(splitPDFIntoPages_1(filename, pages_mat.nativeObj));
        Converters.Mat_to_vector_vector_uchar(pages_mat, pages);
        pages_mat.release();
        return retVal;
    }


    /**
     * Same temporary-Mat sequence, with the source document read from a MatOfByte rather than a
     * file.
     */
    public static PDFSplitResult splitPDFIntoPagesFromMemory(MatOfByte pdf, List<MatOfByte> pages, String password)
    {
        Mat pages_mat = new Mat();
        PDFSplitResult retVal = new PDFSplitResult(splitPDFIntoPagesFromMemory_0(pdf.nativeObj, pages_mat.nativeObj, password));
        Converters.Mat_to_vector_vector_uchar(pages_mat, pages);
        pages_mat.release();
        return retVal;
    }

    /**
     * In-memory split without a password, using the same order of fill, convert and release.
     */
    public static PDFSplitResult splitPDFIntoPagesFromMemory(MatOfByte pdf, List<MatOfByte> pages)
    {
        Mat pages_mat = new Mat();
        PDFSplitResult retVal = new PDFSplitResult(splitPDFIntoPagesFromMemory_1(pdf.nativeObj, pages_mat.nativeObj));
        Converters.Mat_to_vector_vector_uchar(pages_mat, pages);
        pages_mat.release();
        return retVal;
    }


    /**
     * threshold is forwarded unchanged as a float. The result is the native verdict, returned
     * without any further test in Java.
     */
    public static boolean isBlurred(Mat image, float threshold)
    {
        boolean retVal = isBlurred_0(image.nativeObj, threshold);

        return retVal;
    }

    /**
     * Omits threshold, so isBlurred_1 applies its own.
     */
    public static boolean isBlurred(Mat image)
    {
        boolean retVal = isBlurred_1(image.nativeObj);

        return retVal;
    }


    /**
     * nm1Path, nm2Path and clfPath are handed to native code exactly as given; the Java side
     * neither checks nor opens them. The overloads drop max_area, min_area and threshold_delta in
     * turn.
     */
    public static boolean hasText_ERFilter(Mat image, String nm1Path, String nm2Path, String clfPath, int threshold_delta, int min_area, int max_area)
    {
        boolean retVal = hasText_ERFilter_0(image.nativeObj, nm1Path, nm2Path, clfPath, threshold_delta, min_area, max_area);

        return retVal;
    }

    /**
     * Omits max_area.
     */
    public static boolean hasText_ERFilter(Mat image, String nm1Path, String nm2Path, String clfPath, int threshold_delta, int min_area)
    {
        boolean retVal = hasText_ERFilter_1(image.nativeObj, nm1Path, nm2Path, clfPath, threshold_delta, min_area);

        return retVal;
    }

    /**
     * Omits min_area and max_area.
     */
    public static boolean hasText_ERFilter(Mat image, String nm1Path, String nm2Path, String clfPath, int threshold_delta)
    {
        boolean retVal = hasText_ERFilter_2(image.nativeObj, nm1Path, nm2Path, clfPath, threshold_delta);

        return retVal;
    }

    /**
     * Only the image and the three paths are sent.
     */
    public static boolean hasText_ERFilter(Mat image, String nm1Path, String nm2Path, String clfPath)
    {
        boolean retVal = hasText_ERFilter_3(image.nativeObj, nm1Path, nm2Path, clfPath);

        return retVal;
    }


    /**
     * Takes no arguments, so whatever it redirects is process-wide native state, not something
     * tied to a single call. The int result is returned unchanged.
     */
    public static int redirectStdouterrToAndroidLog()
    {
        int retVal = redirectStdouterrToAndroidLog_0();

        return retVal;
    }


    /**
     * quality is forwarded as an int with no clamping here.
     */
    public static boolean writeJPG(String filename, Mat img, int quality)
    {
        boolean retVal = writeJPG_0(filename, img.nativeObj, quality);

        return retVal;
    }

    /**
     * Omits quality, leaving it to writeJPG_1.
     */
    public static boolean writeJPG(String filename, Mat img)
    {
        boolean retVal = writeJPG_1(filename, img.nativeObj);

        return retVal;
    }


    /**
     * Image first and buffer second, as in the other non-PDF in-memory writers.
     */
    public static boolean writeJPGintoMemory(Mat img, MatOfByte buf, int quality)
    {
        boolean retVal = writeJPGintoMemory_0(img.nativeObj, buf.nativeObj, quality);

        return retVal;
    }

    /**
     * In-memory form without quality.
     */
    public static boolean writeJPGintoMemory(Mat img, MatOfByte buf)
    {
        boolean retVal = writeJPGintoMemory_1(img.nativeObj, buf.nativeObj);

        return retVal;
    }


    /**
     * Only one Mat and a void return, so the rotation is applied to img in place. orientation is a
     * plain int with no range check here.
     */
    public static void rotateMat(Mat img, int orientation)
    {
        rotateMat_0(img.nativeObj, orientation);

        return;
    }


    /**
     * modelDir is passed as a String path. The boolean from loadModel_0 is the only report of
     * success.
     */
    public static boolean loadModel(String modelDir)
    {
        boolean retVal = loadModel_0(modelDir);

        return retVal;
    }


    /**
     * Takes no arguments and returns nothing, so it acts on model state kept inside the native
     * library, not on anything the caller holds.
     */
    public static void unloadModel()
    {
        unloadModel_0();

        return;
    }


    /**
     * The native call returns a handle that DetectDocumentResult wraps. The params handle is read
     * first, so a null params throws before detection starts.
     */
    public static DetectDocumentResult detectDocument(Mat image, DetectDocumentParameters params)
    {
        DetectDocumentResult retVal = new DetectDocumentResult(detectDocument_0(image.nativeObj, params.nativeObj));

        return retVal;
    }

    /**
     * Sends the image alone, so detectDocument_1 chooses the detection parameters.
     */
    public static DetectDocumentResult detectDocument(Mat image)
    {
        DetectDocumentResult retVal = new DetectDocumentResult(detectDocument_1(image.nativeObj));

        return retVal;
    }


    /**
     * Takes the image size as two ints rather than a Mat, so a quad can be checked without any
     * pixel data. The result object is built from the returned native handle.
     */
    public static CheckDocumentQualityResult checkDocumentQuality(int width, int height, MatOfPoint quad, CheckDocumentQualityParameters params)
    {
        CheckDocumentQualityResult retVal = new CheckDocumentQualityResult(checkDocumentQuality_0(width, height, quad.nativeObj, params.nativeObj));

        return retVal;
    }

    /**
     * Leaves out the parameters object.
     */
    public static CheckDocumentQualityResult checkDocumentQuality(int width, int height, MatOfPoint quad)
    {
        CheckDocumentQualityResult retVal = new CheckDocumentQualityResult(checkDocumentQuality_1(width, height, quad.nativeObj));

        return retVal;
    }


    /**
     * Reads only the quad's points and returns the native answer unchanged.
     */
    public static boolean isClockwise(MatOfPoint quad)
    {
        boolean retVal = isClockwise_0(quad.nativeObj);

        return retVal;
    }


    /**
     * A void method with a single argument, so any reordering is written back into the same
     * MatOfPoint.
     */
    public static void sortPointsInQuad(MatOfPoint quad)
    {
        sortPointsInQuad_0(quad.nativeObj);

        return;
    }


    /**
     * Four overloads drop keystoneMinAngle, then keystoned, then minFraction. width and height are
     * always required. The double is returned unchanged.
     */
    public static double aspectRatioForQuad(MatOfPoint quad, int width, int height, double minFraction, boolean keystoned, double keystoneMinAngle)
    {
        double retVal = aspectRatioForQuad_0(quad.nativeObj, width, height, minFraction, keystoned, keystoneMinAngle);

        return retVal;
    }

    /**
     * Omits keystoneMinAngle.
     */
    public static double aspectRatioForQuad(MatOfPoint quad, int width, int height, double minFraction, boolean keystoned)
    {
        double retVal = aspectRatioForQuad_1(quad.nativeObj, width, height, minFraction, keystoned);

        return retVal;
    }

    /**
     * Omits keystoned and keystoneMinAngle.
     */
    public static double aspectRatioForQuad(MatOfPoint quad, int width, int height, double minFraction)
    {
        double retVal = aspectRatioForQuad_2(quad.nativeObj, width, height, minFraction);

        return retVal;
    }

    /**
     * Only the quad and the size are sent.
     */
    public static double aspectRatioForQuad(MatOfPoint quad, int width, int height)
    {
        double retVal = aspectRatioForQuad_3(quad.nativeObj, width, height);

        return retVal;
    }


    /**
     * Computed entirely in native code from the quad handle; Java adds nothing to the result.
     */
    public static double quadArea(MatOfPoint quad)
    {
        double retVal = quadArea_0(quad.nativeObj);

        return retVal;
    }


    /**
     * Returns the native double unchanged.
     */
    public static double quadAngleQuality(MatOfPoint quad)
    {
        double retVal = quadAngleQuality_0(quad.nativeObj);

        return retVal;
    }


    /**
     * interpolationFlags is a plain int. Per the constants above, the INTER_ codes and WARP_ bits
     * can share one int without overlap. The overloads drop removeMinClip, then
     * interpolationFlags.
     */
    public static void keystoneImage(Mat img, Mat dst, MatOfPoint quad, double angle, int interpolationFlags, boolean removeMinClip)
    {
        keystoneImage_0(img.nativeObj, dst.nativeObj, quad.nativeObj, angle, interpolationFlags, removeMinClip);

        return;
    }

    /**
     * Omits removeMinClip.
     */
    public static void keystoneImage(Mat img, Mat dst, MatOfPoint quad, double angle, int interpolationFlags)
    {
        keystoneImage_1(img.nativeObj, dst.nativeObj, quad.nativeObj, angle, interpolationFlags);

        return;
    }

    /**
     * Omits interpolationFlags and removeMinClip, leaving both to keystoneImage_2.
     */
    public static void keystoneImage(Mat img, Mat dst, MatOfPoint quad, double angle)
    {
        keystoneImage_2(img.nativeObj, dst.nativeObj, quad.nativeObj, angle);

        return;
    }


    /**
     * Fixed conversion with no code argument; the conversion is chosen by which native method is
     * called.
     */
    public static void cvtColor_BGR2GRAY(Mat image, Mat dst)
    {
        cvtColor_BGR2GRAY_0(image.nativeObj, dst.nativeObj);

        return;
    }


    /**
     * The two-Mat form of the NV21 conversion, bound to cvtColor_YUV2BGR_NV21_0. The three-Mat
     * form below shares the public name but calls a different native entry.
     */
    public static void cvtColor_YUV2BGR_NV21(Mat image, Mat dst)
    {
        cvtColor_YUV2BGR_NV21_0(image.nativeObj, dst.nativeObj);

        return;
    }


    /**
     * Takes a second output handle, dst2, which is passed alongside dst.
     */
    public static void cvtColor_YUV2BGR_NV12(Mat image, Mat dst, Mat dst2)
    {
        cvtColor_YUV2BGR_NV12_0(image.nativeObj, dst.nativeObj, dst2.nativeObj);

        return;
    }


    /**
     * A three-Mat overload of the NV21 conversion that Java tells apart by argument count and
     * binds to cvtColor_YUV2BGR_NV21_1.
     */
    public static void cvtColor_YUV2BGR_NV21(Mat image, Mat dst, Mat dst2)
    {
        cvtColor_YUV2BGR_NV21_1(image.nativeObj, dst.nativeObj, dst2.nativeObj);

        return;
    }


    /**
     * A single-output form, like the two-Mat NV21 conversion.
     */
    public static void cvtColor_YUV2BGR_I420(Mat image, Mat dst)
    {
        cvtColor_YUV2BGR_I420_0(image.nativeObj, dst.nativeObj);

        return;
    }


    /**
     * Uses the same jbigl0Size name and position as writeBinaryPDF, so one value can be passed to
     * both.
     */
    public static boolean writeBinaryPNG(String filename, Mat img, int jbigl0Size)
    {
        boolean retVal = writeBinaryPNG_0(filename, img.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * Omits jbigl0Size.
     */
    public static boolean writeBinaryPNG(String filename, Mat img)
    {
        boolean retVal = writeBinaryPNG_1(filename, img.nativeObj);

        return retVal;
    }


    /**
     * Image, then buffer, then size.
     */
    public static boolean writeBinaryPNGintoMemory(Mat img, MatOfByte buffer, int jbigl0Size)
    {
        boolean retVal = writeBinaryPNGintoMemory_0(img.nativeObj, buffer.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * In-memory form without jbigl0Size.
     */
    public static boolean writeBinaryPNGintoMemory(Mat img, MatOfByte buffer)
    {
        boolean retVal = writeBinaryPNGintoMemory_1(img.nativeObj, buffer.nativeObj);

        return retVal;
    }


    /**
     * labels is a plain Mat, the same type as the labels argument of the quantitizeColors family.
     */
    public static boolean writeIndexedPNG(String filename, Mat img, Mat labels, int jbigl0Size)
    {
        boolean retVal = writeIndexedPNG_0(filename, img.nativeObj, labels.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * Omits jbigl0Size.
     */
    public static boolean writeIndexedPNG(String filename, Mat img, Mat labels)
    {
        boolean retVal = writeIndexedPNG_1(filename, img.nativeObj, labels.nativeObj);

        return retVal;
    }


    /**
     * The buffer sits between img and labels, unlike the file form, where labels follows img
     * directly. Both are Mat types, so a misplaced argument still compiles.
     */
    public static boolean writeIndexedPNGintoMemory(Mat img, MatOfByte buffer, Mat labels, int jbigl0Size)
    {
        boolean retVal = writeIndexedPNGintoMemory_0(img.nativeObj, buffer.nativeObj, labels.nativeObj, jbigl0Size);

        return retVal;
    }

    /**
     * In-memory form without jbigl0Size.
     */
    public static boolean writeIndexedPNGintoMemory(Mat img, MatOfByte buffer, Mat labels)
    {
        boolean retVal = writeIndexedPNGintoMemory_1(img.nativeObj, buffer.nativeObj, labels.nativeObj);

        return retVal;
    }


    /**
     * Java chooses among the three overloads by argument count: two ints mean an explicit width
     * and height, one int means dstRatio1000x, and none leaves the size to resizeImg_2.
     */
    public static void resizeImg(Mat image, Mat dst, int width, int height)
    {
        resizeImg_0(image.nativeObj, dst.nativeObj, width, height);

        return;
    }


    /**
     * The single int is forwarded as dstRatio1000x without any scaling in Java.
     */
    public static void resizeImg(Mat image, Mat dst, int dstRatio1000x)
    {
        resizeImg_1(image.nativeObj, dst.nativeObj, dstRatio1000x);

        return;
    }


    /**
     * No size is given; the target size is decided natively.
     */
    public static void resizeImg(Mat image, Mat dst)
    {
        resizeImg_2(image.nativeObj, dst.nativeObj);

        return;
    }


    /**
     * Same quality-int shape as writeJPG; the value is not checked here.
     */
    public static boolean writePNG(String filename, Mat img, int quality)
    {
        boolean retVal = writePNG_0(filename, img.nativeObj, quality);

        return retVal;
    }

    /**
     * Omits quality.
     */
    public static boolean writePNG(String filename, Mat img)
    {
        boolean retVal = writePNG_1(filename, img.nativeObj);

        return retVal;
    }


    /**
     * Image first, then buffer, then quality.
     */
    public static boolean writePNGintoMemory(Mat img, MatOfByte buffer, int quality)
    {
        boolean retVal = writePNGintoMemory_0(img.nativeObj, buffer.nativeObj, quality);

        return retVal;
    }

    /**
     * In-memory form without quality.
     */
    public static boolean writePNGintoMemory(Mat img, MatOfByte buffer)
    {
        boolean retVal = writePNGintoMemory_1(img.nativeObj, buffer.nativeObj);

        return retVal;
    }


    /**
     * Decodes from png and writes into rotated, two separate buffers. The overloads drop quality,
     * then orientation.
     */
    public static boolean rotatePNGInMemory(MatOfByte png, MatOfByte rotated, int orientation, int quality)
    {
        boolean retVal = rotatePNGInMemory_0(png.nativeObj, rotated.nativeObj, orientation, quality);

        return retVal;
    }

    /**
     * Omits quality.
     */
    public static boolean rotatePNGInMemory(MatOfByte png, MatOfByte rotated, int orientation)
    {
        boolean retVal = rotatePNGInMemory_1(png.nativeObj, rotated.nativeObj, orientation);

        return retVal;
    }

    /**
     * Omits quality and orientation, so rotatePNGInMemory_2 chooses both.
     */
    public static boolean rotatePNGInMemory(MatOfByte png, MatOfByte rotated)
    {
        boolean retVal = rotatePNGInMemory_2(png.nativeObj, rotated.nativeObj);

        return retVal;
    }


    /**
     * The List<Barcode> is built on the native side and returned as is, without being copied or
     * wrapped in Java.
     */
    public static List<Barcode> readBarcodes(Mat image, ReadBarcodesParameters readerParameters)
    {
        List<Barcode> retVal = readBarcodes_0(image.nativeObj, readerParameters.nativeObj);

        return retVal;
    }

    /**
     * Sends the image alone, so the reader settings come from readBarcodes_1.
     */
    public static List<Barcode> readBarcodes(Mat image)
    {
        List<Barcode> retVal = readBarcodes_1(image.nativeObj);

        return retVal;
    }


    /**
     * type is a plain int. The BarcodeFormat_ constants in this class are each a distinct power of
     * two (4, 16, 128, 4096, 8192). The overloads differ only by ecLevel.
     */
    public static boolean writeBarcode(Mat img, String content, int type, int width, int height, int margin, int ecLevel)
    {
        boolean retVal = writeBarcode_0(img.nativeObj, content, type, width, height, margin, ecLevel);

        return retVal;
    }

    /**
     * Omits ecLevel.
     */
    public static boolean writeBarcode(Mat img, String content, int type, int width, int height, int margin)
    {
        boolean retVal = writeBarcode_1(img.nativeObj, content, type, width, height, margin);

        return retVal;
    }


    /**
     * Hands the AssetManager object itself to native code rather than a handle, since
     * n_loadModelFromAssets declares an AssetManager parameter.
     */
    public static boolean loadModelFromAssets(AssetManager assetManager, String assetDir)
    {
        boolean retVal = n_loadModelFromAssets(assetManager, assetDir);

        return retVal;
    }



    /**
     * The native declarations below take long handles where the public wrappers take objects. JNI
     * binds each one by its package, class and method name, so renaming any of them, the class or
     * the package means changing the native symbols to match.
     */
    private static native void sauvolaFast_0(long mat_nativeObj, int window_radius, float derivativeFactor, float floor);

    private static native void sauvolaFast_1(long mat_nativeObj, int window_radius, float derivativeFactor);

    private static native void sauvolaFast_2(long mat_nativeObj, int window_radius);

    private static native void sauvolaFast_3(long mat_nativeObj);

    private static native void bataineh2015Thresh_0(long src_nativeObj, long dst_nativeObj, long params_nativeObj);

    private static native void bataineh2015Thresh_1(long src_nativeObj, long dst_nativeObj);

    private static native void enhanceColorDocument_0(long src_nativeObj, 
                                                      long dst_nativeObj, 
                                                      long background_nativeObj, 
                                                      long params_nativeObj);

    private static native void enhanceColorDocument_1(long src_nativeObj, 
                                                      long dst_nativeObj, 
                                                      long background_nativeObj);

    private static native void extractColorText_0(long src_nativeObj, long mask_nativeObj, long params_nativeObj);

    private static native void extractColorText_1(long src_nativeObj, long mask_nativeObj);

    private static native boolean writeBinaryTIFF_0(String filename, long img_nativeObj);

    private static native boolean writeBinaryTIFFintoMemory_0(long img_nativeObj, long tiff_mat_nativeObj);

    private static native boolean writeJP2_0(String filename, long image_nativeObj, float colorToChromaCompressionRatio);

    private static native boolean writeJP2_1(String filename, long image_nativeObj);

    private static native boolean writeJP2intoMemory_0(long image_nativeObj, long buffer_mat_nativeObj, float colorToChromaCompressionRatio);

    private static native boolean writeJP2intoMemory_1(long image_nativeObj, long buffer_mat_nativeObj);

    private static native boolean readJP2fromMemory_0(long buffer_mat_nativeObj, long image_nativeObj);

    private static native boolean deskew_0(long image_nativeObj, long dst_nativeObj, float initial_step, float halting_step, float sample_length, boolean fast);

    private static native boolean deskew_1(long image_nativeObj, long dst_nativeObj, float initial_step, float halting_step, float sample_length);

    private static native boolean deskew_2(long image_nativeObj, long dst_nativeObj, float initial_step, float halting_step);

    private static native boolean deskew_3(long image_nativeObj, long dst_nativeObj, float initial_step);

    private static native boolean deskew_4(long image_nativeObj, long dst_nativeObj);

    private static native boolean correctOrientation_0(long image_nativeObj, long dst_nativeObj, boolean fast);

    private static native boolean correctOrientation_1(long image_nativeObj, long dst_nativeObj);

    private static native boolean dewarp_0(long image_nativeObj, long dst_nativeObj);

    private static native String getVersion_0();

    private static native String getBuildInfo_0();

    private static native String get3rdpartyLibsVersion_0();

    private static native void quantitizeColors_0(long image_nativeObj, long labels_nativeObj, int pix_profile_freq_threshold, int cluster_num, int max_iterations, int labels_num, boolean white_label_first);

    private static native void quantitizeColors_1(long image_nativeObj, long labels_nativeObj, int pix_profile_freq_threshold, int cluster_num, int max_iterations, int labels_num);

    private static native void quantitizeColors_2(long image_nativeObj, long labels_nativeObj, int pix_profile_freq_threshold, int cluster_num, int max_iterations);

    private static native void quantitizeColors_3(long image_nativeObj, long labels_nativeObj, int pix_profile_freq_threshold, int cluster_num);

    private static native void quantitizeColors_4(long image_nativeObj, long labels_nativeObj, int pix_profile_freq_threshold);

    private static native void quantitizeColors_5(long image_nativeObj, long labels_nativeObj);

    private static native void quantitizeColorsWithMask_0(long image_nativeObj, long labels_nativeObj, long mask_nativeObj, long params_nativeObj);

    /**
     * This native method shares its name with the public quantitizeColorsWithMask_1, but its three
     * long parameters keep the two separate; it is called only by quantitizeColorsWithMask(Mat,
     * Mat, Mat).
     */
    private static native void quantitizeColorsWithMask_1(long image_nativeObj, long labels_nativeObj, long mask_nativeObj);

    private static native void quantitizeColorsWithMask_1_0(long image_nativeObj, long labels_nativeObj, long mask_nativeObj, long mask2_nativeObj, long params_nativeObj);

    private static native void quantitizeColorsWithMask_1_1(long image_nativeObj, long labels_nativeObj, long mask_nativeObj, long mask2_nativeObj);

    private static native void quantitizeColorsForSegmentedDocument_0(long white_document_filtered_nativeObj, long background_mask_nativeObj, long processed_background_mask_nativeObj, long processed_letters_mask_nativeObj, long labels_nativeObj, long params_nativeObj);

    private static native void quantitizeColorsForSegmentedDocument_1(long white_document_filtered_nativeObj, long background_mask_nativeObj, long processed_background_mask_nativeObj, long processed_letters_mask_nativeObj, long labels_nativeObj);

    private static native boolean writeBinaryPDF_0(String filename, long img_nativeObj, int jbigl0Size);

    private static native boolean writeBinaryPDF_1(String filename, long img_nativeObj);

    private static native boolean writeBinaryPDFintoMemory_0(long filename_mat_nativeObj, long img_nativeObj, int jbigl0Size);

    private static native boolean writeBinaryPDFintoMemory_1(long filename_mat_nativeObj, long img_nativeObj);

    private static native boolean writeImagePDF_0(String filename, long image_nativeObj, float jp2l0ColorComponentBitRate, int noJpeg2000);

    private static native boolean writeImagePDF_1(String filename, long image_nativeObj, float jp2l0ColorComponentBitRate);

    private static native boolean writeImagePDF_2(String filename, long image_nativeObj);

    private static native boolean writeImagePDFintoMemory_0(long buffer_mat_nativeObj, long image_nativeObj, float jp2l0ColorComponentBitRate, int noJpeg2000);

    private static native boolean writeImagePDFintoMemory_1(long buffer_mat_nativeObj, long image_nativeObj, float jp2l0ColorComponentBitRate);

    private static native boolean writeImagePDFintoMemory_2(long buffer_mat_nativeObj, long image_nativeObj);

    private static native boolean writeMRCPDF_0(String filename, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000, boolean jbig2Generic, int jbigl0Size_);

    private static native boolean writeMRCPDF_1(String filename, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000, boolean jbig2Generic);

    private static native boolean writeMRCPDF_2(String filename, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000);

    private static native boolean writeMRCPDF_3(String filename, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate);

    private static native boolean writeMRCPDF_4(String filename, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate);

    private static native boolean writeMRCPDF_5(String filename, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size);

    private static native boolean writeMRCPDF_6(String filename, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size);

    private static native boolean writeMRCPDF_7(String filename, long img_nativeObj, long foreground_nativeObj, long background_nativeObj);

    private static native boolean writeMRCPDFintoMemory_0(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000, boolean jbig2Generic, int jbigl0Size_);

    private static native boolean writeMRCPDFintoMemory_1(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000, boolean jbig2Generic);

    private static native boolean writeMRCPDFintoMemory_2(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate, boolean noJpeg2000);

    private static native boolean writeMRCPDFintoMemory_3(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate, float jp2l1ColorComponentBitRate);

    private static native boolean writeMRCPDFintoMemory_4(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size, float jp2l0ColorComponentBitRate);

    private static native boolean writeMRCPDFintoMemory_5(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size, int foregroundJbig2jbigl0Size);

    private static native boolean writeMRCPDFintoMemory_6(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, long background_nativeObj, int jbigl0Size);

    private static native boolean writeMRCPDFintoMemory_7(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, long background_nativeObj);

    private static native boolean writeMRCPDF_noBG_0(String filename, long img_nativeObj, long foreground_nativeObj, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000, boolean jbig2Generic, int jbigl0Size_);

    private static native boolean writeMRCPDF_noBG_1(String filename, long img_nativeObj, long foreground_nativeObj, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000, boolean jbig2Generic);

    private static native boolean writeMRCPDF_noBG_2(String filename, long img_nativeObj, long foreground_nativeObj, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000);

    private static native boolean writeMRCPDF_noBG_3(String filename, long img_nativeObj, long foreground_nativeObj, int jbigl0Size, float foregroundJbig2jbigl0Size);

    private static native boolean writeMRCPDF_noBG_4(String filename, long img_nativeObj, long foreground_nativeObj, int jbigl0Size);

    private static native boolean writeMRCPDF_noBG_5(String filename, long img_nativeObj, long foreground_nativeObj);

    private static native boolean writeMRCPDF_noBGintoMemory_0(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000, boolean jbig2Generic, int jbigl0Size_);

    private static native boolean writeMRCPDF_noBGintoMemory_1(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000, boolean jbig2Generic);

    private static native boolean writeMRCPDF_noBGintoMemory_2(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, int jbigl0Size, float foregroundJbig2jbigl0Size, boolean noJpeg2000);

    private static native boolean writeMRCPDF_noBGintoMemory_3(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, int jbigl0Size, float foregroundJbig2jbigl0Size);

    private static native boolean writeMRCPDF_noBGintoMemory_4(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj, int jbigl0Size);

    private static native boolean writeMRCPDF_noBGintoMemory_5(long pdf_mat_nativeObj, long img_nativeObj, long foreground_nativeObj);

    /**
     * Receives the packed Mat built by the converter in concatenateSinglePagePDFs, not the
     * original list.
     */
    private static native boolean concatenateSinglePagePDFs_0(String filename, long singlePageFiles_mat_nativeObj);

    private static native boolean concatenateSinglePagePDFsIntoMemory_0(long result_mat_nativeObj, long singlePageFiles_mat_nativeObj);

    /**
     * Receives a Java List reference directly, so the native side has to walk it through JNI
     * instead of reading a Mat.
     */
    private static native boolean concatenateSinglePagePDFsFromFiles_0(String filename, List<String> singlePageFiles);

    private static native boolean concatenateSinglePagePDFsFromFilesIntoMemory_0(long result_mat_nativeObj, List<String> singlePageFiles);

    private static native boolean rotatePDFInMemory_0(long pdf_mat_nativeObj, long rotated_mat_nativeObj, int orientation);

    private static native boolean rotatePDFInMemory_1(long pdf_mat_nativeObj, long rotated_mat_nativeObj);

    /**
     * Returns a raw native handle that only becomes usable once the PDFInfo constructor wraps it.
     */
    private static native long getPDFInfo_0(String filename, String password);

    private static native long getPDFInfo_1(String filename);

    private static native long getPDFInfoFromMemory_0(long pdf_mat_nativeObj, String password);

    private static native long getPDFInfoFromMemory_1(long pdf_mat_nativeObj);

    /**
     * Writes pages into the given Mat handle and returns a separate handle that becomes
     * PDFSplitResult.
     */
    private static native long splitPDFIntoPages_0(String filename, long pages_mat_nativeObj, String password);

    private static native long splitPDFIntoPages_1(String filename, long pages_mat_nativeObj);

    private static native long splitPDFIntoPagesFromMemory_0(long pdf_mat_nativeObj, long pages_mat_nativeObj, String password);

    private static native long splitPDFIntoPagesFromMemory_1(long pdf_mat_nativeObj, long pages_mat_nativeObj);

    private static native boolean isBlurred_0(long image_nativeObj, float threshold);

    private static native boolean isBlurred_1(long image_nativeObj);

    private static native boolean hasText_ERFilter_0(long image_nativeObj, String nm1Path, String nm2Path, String clfPath, int threshold_delta, int min_area, int max_area);

    private static native boolean hasText_ERFilter_1(long image_nativeObj, String nm1Path, String nm2Path, String clfPath, int threshold_delta, int min_area);

    private static native boolean hasText_ERFilter_2(long image_nativeObj, String nm1Path, String nm2Path, String clfPath, int threshold_delta);

    private static native boolean hasText_ERFilter_3(long image_nativeObj, String nm1Path, String nm2Path, String clfPath);

    private static native int redirectStdouterrToAndroidLog_0();

    private static native boolean writeJPG_0(String filename, long img_nativeObj, int quality);

    private static native boolean writeJPG_1(String filename, long img_nativeObj);

    private static native boolean writeJPGintoMemory_0(long img_nativeObj, long buf_mat_nativeObj, int quality);

    private static native boolean writeJPGintoMemory_1(long img_nativeObj, long buf_mat_nativeObj);

    private static native void rotateMat_0(long img_nativeObj, int orientation);

    private static native boolean loadModel_0(String modelDir);

    private static native void unloadModel_0();

    /**
     * Returns a handle that the public detectDocument wraps in DetectDocumentResult.
     */
    private static native long detectDocument_0(long image_nativeObj, long params_nativeObj);

    private static native long detectDocument_1(long image_nativeObj);

    private static native long checkDocumentQuality_0(int width, int height, long quad_mat_nativeObj, long params_nativeObj);

    private static native long checkDocumentQuality_1(int width, int height, long quad_mat_nativeObj);

    private static native boolean isClockwise_0(long quad_mat_nativeObj);

    private static native void sortPointsInQuad_0(long quad_mat_nativeObj);

    private static native double aspectRatioForQuad_0(long quad_mat_nativeObj, int width, int height, double minFraction, boolean keystoned, double keystoneMinAngle);

    private static native double aspectRatioForQuad_1(long quad_mat_nativeObj, int width, int height, double minFraction, boolean keystoned);

    private static native double aspectRatioForQuad_2(long quad_mat_nativeObj, int width, int height, double minFraction);

    private static native double aspectRatioForQuad_3(long quad_mat_nativeObj, int width, int height);

    private static native double quadArea_0(long quad_mat_nativeObj);

    private static native double quadAngleQuality_0(long quad_mat_nativeObj);

    private static native void keystoneImage_0(long img_nativeObj, long dst_nativeObj, long quad_mat_nativeObj, double angle, int interpolationFlags, boolean removeMinClip);

    private static native void keystoneImage_1(long img_nativeObj, long dst_nativeObj, long quad_mat_nativeObj, double angle, int interpolationFlags);

    private static native void keystoneImage_2(long img_nativeObj, long dst_nativeObj, long quad_mat_nativeObj, double angle);

    private static native void cvtColor_BGR2GRAY_0(long image_nativeObj, long dst_nativeObj);

    private static native void cvtColor_YUV2BGR_NV21_0(long image_nativeObj, long dst_nativeObj);

    private static native void cvtColor_YUV2BGR_NV12_0(long image_nativeObj, long dst_nativeObj, long dst2_nativeObj);

    private static native void cvtColor_YUV2BGR_NV21_1(long image_nativeObj, long dst_nativeObj, long dst2_nativeObj);

    private static native void cvtColor_YUV2BGR_I420_0(long image_nativeObj, long dst_nativeObj);

    private static native boolean writeBinaryPNG_0(String filename, long img_nativeObj, int jbigl0Size);

    private static native boolean writeBinaryPNG_1(String filename, long img_nativeObj);

    private static native boolean writeBinaryPNGintoMemory_0(long img_nativeObj, long buffer_mat_nativeObj, int jbigl0Size);

    private static native boolean writeBinaryPNGintoMemory_1(long img_nativeObj, long buffer_mat_nativeObj);

    private static native boolean writeIndexedPNG_0(String filename, long img_nativeObj, long labels_nativeObj, int jbigl0Size);

    private static native boolean writeIndexedPNG_1(String filename, long img_nativeObj, long labels_nativeObj);

    private static native boolean writeIndexedPNGintoMemory_0(long img_nativeObj, long buffer_mat_nativeObj, long labels_nativeObj, int jbigl0Size);

    private static native boolean writeIndexedPNGintoMemory_1(long img_nativeObj, long buffer_mat_nativeObj, long labels_nativeObj);

    private static native void resizeImg_0(long image_nativeObj, long dst_nativeObj, int width, int height);

    private static native void resizeImg_1(long image_nativeObj, long dst_nativeObj, int dstRatio1000x);

    private static native void resizeImg_2(long image_nativeObj, long dst_nativeObj);

    private static native boolean writePNG_0(String filename, long img_nativeObj, int quality);

    private static native boolean writePNG_1(String filename, long img_nativeObj);

    private static native boolean writePNGintoMemory_0(long img_nativeObj, long buffer_mat_nativeObj, int quality);

    private static native boolean writePNGintoMemory_1(long img_nativeObj, long buffer_mat_nativeObj);

    private static native boolean rotatePNGInMemory_0(long png_mat_nativeObj, long rotated_mat_nativeObj, int orientation, int quality);

    private static native boolean rotatePNGInMemory_1(long png_mat_nativeObj, long rotated_mat_nativeObj, int orientation);

    private static native boolean rotatePNGInMemory_2(long png_mat_nativeObj, long rotated_mat_nativeObj);

    /**
     * Builds and returns a Java List directly from native code, so no handle wrapping happens on
     * the Java side.
     */
    private static native List<Barcode> readBarcodes_0(long image_nativeObj, long readerParameters_nativeObj);

    private static native List<Barcode> readBarcodes_1(long image_nativeObj);

    private static native boolean writeBarcode_0(long img_nativeObj, String content, int type, int width, int height, int margin, int ecLevel);

    private static native boolean writeBarcode_1(long img_nativeObj, String content, int type, int width, int height, int margin);

    /**
     * Takes the AssetManager as an object parameter and does not follow the numbered-suffix naming
     * of the other native methods.
     */
    private static native boolean n_loadModelFromAssets(AssetManager mgr, String assetDir);

}

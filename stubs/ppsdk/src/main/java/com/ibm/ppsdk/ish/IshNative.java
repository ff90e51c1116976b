// Stand-in for the work of the native imaging library libppsdk (see the class comment below).
package com.ibm.ppsdk.ish;

import android.content.res.AssetManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.ibm.ppsdk.core.CvType;
import com.ibm.ppsdk.core.Mat;
import com.ibm.ppsdk.core.MatOfByte;
import com.ibm.ppsdk.core.MatOfInt;
import com.ibm.ppsdk.core.MatOfPoint;
import com.ibm.ppsdk.core.NativeObjects;
import com.ibm.ppsdk.core.Point;
import com.ibm.ppsdk.core.Rect;
import com.ibm.ppsdk.utils.Converters;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the work of the native imaging library: the entries of libppsdk (src/main/c) call
 * these with Ish's handles. Document detection answers the whole image, keystoning crops to the
 * quad, barcodes go to zxing and PDFs to OpenPDF. Ish's image Mats are RGBA (CV_8UC4) from
 * Utils.bitmapToMat or gray (CV_8UC1).
 */
final class IshNative {

    private static final int[] BARCODE_FLAGS = {
            Ish.BarcodeFormat_BARCODE_CODE_39, Ish.BarcodeFormat_BARCODE_CODE_128, Ish.BarcodeFormat_BARCODE_DATA_MATRIX,
            Ish.BarcodeFormat_BARCODE_PDF_417, Ish.BarcodeFormat_BARCODE_QR_CODE};
    private static final BarcodeFormat[] BARCODE_FORMATS = {
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE};

    private IshNative() {
    }

    /**
     * The stand-in detection needs no model, so there is nothing to load.
     */
    static boolean loadModelFromAssets(AssetManager assetManager, String assetDir) {
        return true;
    }

    static void unloadModel() {
    }

    /**
     * Corners of the whole image, clockwise from top-left.
     */
    static long detectDocument(long image, long params) {
        Mat mat = mat(image);
        return NativeObjects.hold(new MatOfPoint(
                new Point(0, 0), new Point(mat.cols(), 0), new Point(mat.cols(), mat.rows()), new Point(0, mat.rows())));
    }

    /**
     * Width over height of the quad (corners clockwise from top-left), each the mean of two
     * opposite sides.
     */
    static double aspectRatioForQuad(long quad, int width, int height, double minFraction) {
        Point[] q = ((MatOfPoint) NativeObjects.get(quad)).toArray();
        return (distance(q[0], q[1]) + distance(q[3], q[2])) / (distance(q[1], q[2]) + distance(q[0], q[3]));
    }

    /**
     * Maps the quad onto a rectangle as wide as the quad's mean width and aspectRatio wide per
     * unit of height, taking each pixel from its bilinear place in the quad.
     */
    static void keystoneImage(long img, long dst, long quad, double aspectRatio, int interpolationFlags, boolean removeMinClip) {
        Mat src = mat(img);
        Point[] q = ((MatOfPoint) NativeObjects.get(quad)).toArray();
        int width = Math.max(1, (int) Math.round((distance(q[0], q[1]) + distance(q[3], q[2])) / 2));
        int height = Math.max(1, (int) Math.round(width / aspectRatio));
        int size = CvType.ELEM_SIZE(src.type());
        byte[] in = new byte[(int) src.total() * size];
        src.get(0, 0, in);
        byte[] out = new byte[width * height * size];
        for (int y = 0; y < height; y++) {
            double v = (y + 0.5) / height;
            for (int x = 0; x < width; x++) {
                double u = (x + 0.5) / width;
                double sx = (1 - v) * ((1 - u) * q[0].x + u * q[1].x) + v * ((1 - u) * q[3].x + u * q[2].x);
                double sy = (1 - v) * ((1 - u) * q[0].y + u * q[1].y) + v * ((1 - u) * q[3].y + u * q[2].y);
                int cx = Math.min(src.cols() - 1, Math.max(0, (int) sx));
                int cy = Math.min(src.rows() - 1, Math.max(0, (int) sy));
                System.arraycopy(in, (cy * src.cols() + cx) * size, out, (y * width + x) * size, size);
            }
        }
        Mat result = mat(dst);
        result.create(height, width, src.type());
        result.put(0, 0, out);
    }

    /**
     * Reads at most one barcode of the wanted formats inside subRect of a gray image.
     */
    static List<Barcode> readBarcodes(long image, long params) {
        Mat mat = mat(image);
        ReadBarcodesParameters parameters = (ReadBarcodesParameters) NativeObjects.get(params);
        byte[] gray = new byte[(int) mat.total()];
        mat.get(0, 0, gray);
        Rect area = parameters.subRect != null ? parameters.subRect : new Rect(0, 0, mat.cols(), mat.rows());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(parameters.possibleFormats));
        if (parameters.tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        List<Barcode> barcodes = new ArrayList<>();
        try {
            barcodes.add(new Barcode(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(gray, mat.cols(), mat.rows(), area.x, area.y, area.width, area.height, false))),
                    hints).getText()));
        } catch (NotFoundException e) {
            // nothing readable in the area
        }
        return barcodes;
    }

    /**
     * Draws the barcode into img as a gray image, black on white.
     */
    static boolean writeBarcode(long img, String content, int type, int width, int height, int margin) {
        List<BarcodeFormat> format = formats(new MatOfInt(type));
        if (format.size() != 1) {
            return false;
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format.get(0), width, height,
                    Map.of(EncodeHintType.MARGIN, margin));
            byte[] gray = new byte[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    gray[y * matrix.getWidth() + x] = (byte) (matrix.get(x, y) ? 0 : 255);
                }
            }
            Mat mat = mat(img);
            mat.create(matrix.getHeight(), matrix.getWidth(), CvType.CV_8UC1);
            mat.put(0, 0, gray);
            return true;
        } catch (WriterException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * One page as large in points as the image in pixels, holding the image.
     */
    static boolean writeImagePDFintoMemory(long buffer, long image) {
        Mat mat = mat(image);
        int channels = mat.channels();
        byte[] pixels = new byte[(int) mat.total() * channels];
        mat.get(0, 0, pixels);
        byte[] rgb = new byte[(int) mat.total() * 3];
        for (int i = 0; i < mat.total(); i++) {
            for (int c = 0; c < 3; c++) {
                rgb[3 * i + c] = pixels[i * channels + (channels == 1 ? 0 : c)];
            }
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try {
            Document document = new Document(new Rectangle(mat.cols(), mat.rows()), 0, 0, 0, 0);
            PdfWriter.getInstance(document, pdf);
            document.open();
            Image page = Image.getInstance(mat.cols(), mat.rows(), 3, 8, rgb);
            page.setAbsolutePosition(0, 0);
            document.add(page);
            document.close();
        } catch (DocumentException | ExceptionConverter e) {
            return false;
        }
        ((MatOfByte) NativeObjects.get(buffer)).fromArray(pdf.toByteArray());
        return true;
    }

    /**
     * Writes the pages of all given PDFs, in order, into one file.
     */
    static boolean concatenateSinglePagePDFs(String filename, long pages) {
        try (FileOutputStream file = new FileOutputStream(filename)) {
            Document document = new Document();
            PdfCopy copy = new PdfCopy(document, file);
            document.open();
            for (long handle : Converters.handles(mat(pages))) {
                PdfReader reader = new PdfReader(((MatOfByte) NativeObjects.get(handle)).toArray());
                for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                    copy.addPage(copy.getImportedPage(reader, page));
                }
            }
            document.close();
            return true;
        } catch (IOException | DocumentException | ExceptionConverter e) {
            return false;
        }
    }

    private static Mat mat(long handle) {
        return (Mat) NativeObjects.get(handle);
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static List<BarcodeFormat> formats(MatOfInt flags) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int flag : flags.toArray()) {
            for (int i = 0; i < BARCODE_FLAGS.length; i++) {
                if ((flag & BARCODE_FLAGS[i]) != 0) {
                    formats.add(BARCODE_FORMATS[i]);
                }
            }
        }
        return formats;
    }
}

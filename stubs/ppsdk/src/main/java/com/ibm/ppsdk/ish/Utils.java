package com.ibm.ppsdk.ish;

import android.graphics.Bitmap;

import com.ibm.ppsdk.core.CvType;
import com.ibm.ppsdk.core.Mat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the native imaging library's Android utilities: loads the stand-in native library
 * (libppsdk.so, built from this module's src/main/c and packed beside this class) and converts
 * between Bitmap and an RGBA Mat.
 */
public class Utils {

    private static boolean loaded;

    /**
     * Loads from a fresh copy, since a native library binds to one class loader only.
     */
    public static synchronized void loadNativeLibrary() {
        if (loaded) {
            return;
        }
        try (InputStream library = Utils.class.getResourceAsStream("libppsdk.so")) {
            File file = File.createTempFile("libppsdk", ".so");
            file.deleteOnExit();
            Files.copy(library, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(file.getAbsolutePath());
        } catch (IOException e) {
            throw new UnsatisfiedLinkError("libppsdk: " + e);
        }
        loaded = true;
    }

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            rgba[4 * i] = (byte) (pixels[i] >> 16);
            rgba[4 * i + 1] = (byte) (pixels[i] >> 8);
            rgba[4 * i + 2] = (byte) pixels[i];
            rgba[4 * i + 3] = (byte) (pixels[i] >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /**
     * Takes a gray (CV_8UC1) or RGBA (CV_8UC4) Mat of the bitmap's size.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int channels = mat.channels();
        byte[] bytes = new byte[(int) mat.total() * channels];
        mat.get(0, 0, bytes);
        int[] pixels = new int[(int) mat.total()];
        for (int i = 0; i < pixels.length; i++) {
            int r = bytes[i * channels] & 0xff;
            int g = channels == 1 ? r : bytes[i * channels + 1] & 0xff;
            int b = channels == 1 ? r : bytes[i * channels + 2] & 0xff;
            int a = channels == 1 ? 0xff : bytes[i * channels + 3] & 0xff;
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bitmap.setPixels(pixels, 0, mat.cols(), 0, 0, mat.cols(), mat.rows());
    }
}

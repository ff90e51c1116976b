/*
 * Stand-in for the native imaging library that com.ibm.ppsdk.ish.Ish binds to (libppsdk). It has
 * only the entries com.ibm.health.common.photo.sdk calls; each hands its arguments to the static
 * method of the same name in the Java class com.ibm.ppsdk.ish.IshNative, which does the work.
 */
#include <jni.h>

/* Finds IshNative.name(sig) through the class loader of Ish; leaves the class in *cls. */
static jmethodID helper(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    *cls = (*env)->FindClass(env, "com/ibm/ppsdk/ish/IshNative");
    return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

JNIEXPORT jboolean JNICALL Java_com_ibm_ppsdk_ish_Ish_n_1loadModelFromAssets(JNIEnv *env, jclass c, jobject mgr, jstring dir)
{
    jmethodID m = helper(env, &c, "loadModelFromAssets", "(Landroid/content/res/AssetManager;Ljava/lang/String;)Z");
    return m ? (*env)->CallStaticBooleanMethod(env, c, m, mgr, dir) : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ibm_ppsdk_ish_Ish_unloadModel_10(JNIEnv *env, jclass c)
{
    jmethodID m = helper(env, &c, "unloadModel", "()V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m);
}

JNIEXPORT jlong JNICALL Java_com_ibm_ppsdk_ish_Ish_detectDocument_10(JNIEnv *env, jclass c, jlong image, jlong params)
{
    jmethodID m = helper(env, &c, "detectDocument", "(JJ)J");
    return m ? (*env)->CallStaticLongMethod(env, c, m, image, params) : 0;
}

JNIEXPORT jdouble JNICALL Java_com_ibm_ppsdk_ish_Ish_aspectRatioForQuad_12(JNIEnv *env, jclass c, jlong quad, jint width, jint height, jdouble minFraction)
{
    jmethodID m = helper(env, &c, "aspectRatioForQuad", "(JIID)D");
    return m ? (*env)->CallStaticDoubleMethod(env, c, m, quad, width, height, minFraction) : 0;
}

JNIEXPORT void JNICALL Java_com_ibm_ppsdk_ish_Ish_keystoneImage_10(JNIEnv *env, jclass c, jlong img, jlong dst, jlong quad, jdouble angle, jint interpolationFlags, jboolean removeMinClip)
{
    jmethodID m = helper(env, &c, "keystoneImage", "(JJJDIZ)V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, img, dst, quad, angle, interpolationFlags, removeMinClip);
}

JNIEXPORT jobject JNICALL Java_com_ibm_ppsdk_ish_Ish_readBarcodes_10(JNIEnv *env, jclass c, jlong image, jlong params)
{
    jmethodID m = helper(env, &c, "readBarcodes", "(JJ)Ljava/util/List;");
    return m ? (*env)->CallStaticObjectMethod(env, c, m, image, params) : NULL;
}

JNIEXPORT jboolean JNICALL Java_com_ibm_ppsdk_ish_Ish_writeBarcode_11(JNIEnv *env, jclass c, jlong img, jstring content, jint type, jint width, jint height, jint margin)
{
    jmethodID m = helper(env, &c, "writeBarcode", "(JLjava/lang/String;IIII)Z");
    return m ? (*env)->CallStaticBooleanMethod(env, c, m, img, content, type, width, height, margin) : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ibm_ppsdk_ish_Ish_writeImagePDFintoMemory_12(JNIEnv *env, jclass c, jlong buffer, jlong image)
{
    jmethodID m = helper(env, &c, "writeImagePDFintoMemory", "(JJ)Z");
    return m ? (*env)->CallStaticBooleanMethod(env, c, m, buffer, image) : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ibm_ppsdk_ish_Ish_concatenateSinglePagePDFs_10(JNIEnv *env, jclass c, jstring filename, jlong pages)
{
    jmethodID m = helper(env, &c, "concatenateSinglePagePDFs", "(Ljava/lang/String;J)Z");
    return m ? (*env)->CallStaticBooleanMethod(env, c, m, filename, pages) : JNI_FALSE;
}

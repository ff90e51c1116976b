/*
 * Presents an existing Resources object under a different type by subclassing Resources and
 * passing every overridden lookup straight to the wrapped instance. The superclass is built from
 * the wrapped instance's assets, display metrics and configuration, but the overridden lookups
 * read from the wrapped instance. The class is open, so a subclass can override a single lookup to
 * change its result and inherit forwarding for the rest.
 */
package com.ibm.health.ui.compose.utils

import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.content.res.loader.ResourcesLoader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue

import java.io.IOException
import java.io.InputStream

import org.xmlpull.v1.XmlPullParserException

/**
 * Holds the target of every forwarded call, so results follow its state rather than the
 * superclass's own copy.
 */
open class WrappedResource(private val base: Resources) : Resources(base.assets, base.displayMetrics, base.configuration) {

    override fun getText(id: Int): CharSequence = base.getText(id)

    /**
     * Returns def when the id resolves to no text, instead of throwing as the single-argument form
     * does.
     */
    override fun getText(id: Int, def: CharSequence?): CharSequence = base.getText(id, def)

    override fun getFont(id: Int): Typeface = base.getFont(id)

    /**
     * The plural form is chosen from quantity by the current locale's rules, so in English 1
     * selects the "one" entry and 3 selects "other".
     */
    override fun getQuantityText(id: Int, quantity: Int): CharSequence = base.getQuantityText(id, quantity)

    override fun getString(id: Int): String = base.getString(id)

    override fun getString(id: Int, vararg formatArgs: Any?): String = base.getString(id, *formatArgs)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String =
        base.getQuantityString(id, quantity, *formatArgs)

    override fun getQuantityString(id: Int, quantity: Int): String = base.getQuantityString(id, quantity)

    override fun getTextArray(id: Int): Array<CharSequence> = base.getTextArray(id)

    override fun getStringArray(id: Int): Array<String> = base.getStringArray(id)

    override fun getIntArray(id: Int): IntArray = base.getIntArray(id)

    override fun obtainTypedArray(id: Int): TypedArray = base.obtainTypedArray(id)

    override fun getDimension(id: Int): Float = base.getDimension(id)

    /**
     * Truncates the scaled dimension, so 1.5 px gives 1; getDimensionPixelSize below rounds it to
     * 2 and makes any nonzero value at least 1 px.
     */
    override fun getDimensionPixelOffset(id: Int): Int = base.getDimensionPixelOffset(id)

    override fun getDimensionPixelSize(id: Int): Int = base.getDimensionPixelSize(id)

    override fun getDrawable(id: Int): Drawable = base.getDrawable(id)

    override fun getDrawable(id: Int, theme: Theme?): Drawable = base.getDrawable(id, theme)

    /**
     * Nullable, unlike getDrawable, so callers must handle a density with no drawable.
     */
    override fun getDrawableForDensity(id: Int, density: Int): Drawable? = base.getDrawableForDensity(id, density)

    override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? =
        base.getDrawableForDensity(id, density, theme)

    override fun getColor(id: Int): Int = base.getColor(id)

    override fun getColor(id: Int, theme: Theme?): Int = base.getColor(id, theme)

    override fun getColorStateList(id: Int): ColorStateList = base.getColorStateList(id)

    override fun getColorStateList(id: Int, theme: Theme?): ColorStateList = base.getColorStateList(id, theme)

    override fun getBoolean(id: Int): Boolean = base.getBoolean(id)

    override fun getInteger(id: Int): Int = base.getInteger(id)

    override fun getFloat(id: Int): Float = base.getFloat(id)

    override fun getLayout(id: Int): XmlResourceParser = base.getLayout(id)

    override fun getAnimation(id: Int): XmlResourceParser = base.getAnimation(id)

    override fun getXml(id: Int): XmlResourceParser = base.getXml(id)

    /**
     * The caller owns the returned stream and must close it.
     */
    override fun openRawResource(id: Int): InputStream = base.openRawResource(id)

    override fun openRawResource(id: Int, value: TypedValue?): InputStream = base.openRawResource(id, value)

    override fun openRawResourceFd(id: Int): AssetFileDescriptor = base.openRawResourceFd(id)

    /**
     * Writes the result into outValue rather than returning it; resolveRefs controls whether
     * references are followed to their final value.
     */
    override fun getValue(id: Int, outValue: TypedValue?, resolveRefs: Boolean) =
        base.getValue(id, outValue, resolveRefs)

    override fun getValue(name: String?, outValue: TypedValue?, resolveRefs: Boolean) =
        base.getValue(name, outValue, resolveRefs)

    override fun getValueForDensity(id: Int, density: Int, outValue: TypedValue?, resolveRefs: Boolean) =
        base.getValueForDensity(id, density, outValue, resolveRefs)

    override fun obtainAttributes(set: AttributeSet?, attrs: IntArray?): TypedArray =
        base.obtainAttributes(set, attrs)

    /**
     * Updates the wrapped instance, so every later forwarded lookup uses the new configuration and
     * metrics.
     */
    override fun updateConfiguration(config: Configuration?, metrics: DisplayMetrics?) =
        base.updateConfiguration(config, metrics)

    /**
     * Read from the wrapped instance so it reflects later updates to it, not the values captured
     * when the superclass was constructed.
     */
    override fun getDisplayMetrics(): DisplayMetrics = base.displayMetrics

    override fun getConfiguration(): Configuration = base.configuration

    /**
     * Returns 0 when no resource matches, so callers must check for 0 before using the id.
     */
    override fun getIdentifier(name: String?, defType: String?, defPackage: String?): Int =
        base.getIdentifier(name, defType, defPackage)

    override fun getResourceName(resid: Int): String = base.getResourceName(resid)

    override fun getResourcePackageName(resid: Int): String = base.getResourcePackageName(resid)

    override fun getResourceTypeName(resid: Int): String = base.getResourceTypeName(resid)

    override fun getResourceEntryName(resid: Int): String = base.getResourceEntryName(resid)

    /**
     * Reads nested extra tags from parser into outBundle and can fail on malformed XML or I/O
     * errors.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    override fun parseBundleExtras(parser: XmlResourceParser?, outBundle: Bundle?) =
        base.parseBundleExtras(parser, outBundle)

    @Throws(XmlPullParserException::class)
    override fun parseBundleExtra(tagName: String?, attrs: AttributeSet?, outBundle: Bundle?) =
        base.parseBundleExtra(tagName, attrs, outBundle)

    /**
     * Loaders are added to the wrapped instance, which the forwarded lookups then search.
     */
    override fun addLoaders(vararg loaders: ResourcesLoader?) = base.addLoaders(*loaders)

    override fun removeLoaders(vararg loaders: ResourcesLoader?) = base.removeLoaders(*loaders)
}

package com.ibm.health.ui.compose.component.text

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import com.ibm.health.ui.compose.theme.HuiColors
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.util.getSpanned

/**
 * This tag is shared between the URL annotations written during conversion and isUrl, so both must
 * use the same value.
 */
private const val TAG_URL = "URL"

/**
 * Converts a char sequence to [AnnotatedString] with [colors] for URL-styling of Spans that are
 * annotated with `&lt;a href=””&gt;` or `&lt;url=""&gt;
 *
 * @param colors see [HuiColors]
 * @param values If values is not null, there can be at most one format specifier in the format
 * text which must be the html-```&lt;xliff:g&gt;``` tag.
 *
 * @return parsed and formatted [AnnotatedString]
 */
@Composable
fun CharSequence.toAnnotatedString(
    colors: HuiColors? = HuiTheme.colors,
    vararg values: Any,
): AnnotatedString {
    return asAnnotatedString(colors, *values)
}

/**
 * Converts a char sequence to [AnnotatedString] with [colors] for URL-styling of Spans that are
 * annotated with `&lt;a href=””&gt;` or `&lt;url=""&gt;
 * Without [colors] the text is returned unparsed.
 *
 * @param colors see [HuiColors]
 * @param values If values is not null, there can be at most one format specifier in the
 * format text which must be the html-```&lt;xliff:g&gt;``` tag.
 *
 * @return parsed and formatted [AnnotatedString]
 */
@Suppress("ObjectPropertyName")
@VisibleForTesting
fun CharSequence.asAnnotatedString(
    colors: HuiColors?,
    vararg values: Any,
): AnnotatedString = when {
    // An AnnotatedString is returned unchanged, and values and colors are ignored.
    this is AnnotatedString -> this
    // The text is flattened to a String before getSpanned, so any spans already on this
    // CharSequence are discarded.
    colors != null -> this.toString().getSpanned(*values).toAnnotatedString(colors = colors)
    else -> AnnotatedString(this.toString())
}

/**
 * first() throws NoSuchElementException on an empty iterable. The first element keeps its styles
 * and annotations as the builder's base.
 */
fun Iterable<AnnotatedString>.joinToAnnotatedString(
    separator: String,
): AnnotatedString =
    AnnotatedString.Builder(first()).run {
        // The separator goes only between elements. For example, "a", "b" and "c" joined with ", "
        // give "a, b, c".
        drop(1).forEach {
            append(separator)
            append(it)
        }
        toAnnotatedString()
    }

/**
 * Wrapper over [stringResource], which converts it to [AnnotatedString].
 */
@Composable
fun annotatedStringResource(@StringRes id: Int, vararg values: Any?): AnnotatedString =
    @SuppressLint("ComposableNaming")
    stringResource(id)
        .getSpanned(*values)
        .toAnnotatedString(
            colors = HuiTheme.colors,
            urlStyle = HuiTheme.typography.body1
                .copy(
                    fontSize = TextUnit.Unspecified,
                    lineHeight = TextUnit.Unspecified,
                ).toSpanStyle(),
        )

/**
 * Converts spanned text (received from HTML) to [AnnotatedString].
 *
 * @receiver The [Spanned] to convert.
 * @param attentionStyle The [SpanStyle] to use for emphasised text (&lt;b&gt;),
 * by default SemiBold text.
 * @param italicStyle The [SpanStyle] to use for italic text (&lt;i&gt;), by default normal
 * text with italic style.
 * @param attentionItalicStyle The [SpanStyle] to use for emphasised italic text (&lt;b&gt;,
 * &lt;i&gt;), by default SemiBold text with italic style.
 * @param underlineStyle The [SpanStyle] to use for underlined text (&lt;u&gt;),
 * by default normal underlined text.
 * @param urlStyle The [SpanStyle] to use for URLs (&lt;a href=""&gt;, &lt;url=""&gt;),
 * by default SemiBold Brand70 text.
 * @return The converted [AnnotatedString].
 */
@Composable
fun Spanned.toAnnotatedString(
    attentionStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.SemiBold,
    ),
    italicStyle: SpanStyle = SpanStyle(
        fontStyle = FontStyle.Italic,
    ),
    attentionItalicStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Italic,
    ),
    underlineStyle: SpanStyle = SpanStyle(
        textDecoration = TextDecoration.Underline,
    ),
    urlStyle: SpanStyle = SpanStyle(
        color = HuiTheme.colors.brand.brandAccent70,
        fontWeight = FontWeight.SemiBold,
    ),
): AnnotatedString =
    toAnnotatedString(
        attentionStyle,
        italicStyle,
        attentionItalicStyle,
        underlineStyle,
        HuiTheme.colors,
        urlStyle,
    )

/**
 * Converts spanned text (received from HTML) to [AnnotatedString].
 *
 * @receiver The [Spanned] to convert.
 * @param attentionStyle The [SpanStyle] to use for emphasised text (&lt;b&gt;),
 * by default SemiBold text.
 * @param italicStyle The [SpanStyle] to use for italic text (&lt;i&gt;), by default normal
 * text with italic style.
 * @param attentionItalicStyle The [SpanStyle] to use for emphasised italic text (&lt;b&gt;,
 * &lt;i&gt;), by default SemiBold text with italic style.
 * @param underlineStyle The [SpanStyle] to use for underlined text (&lt;u&gt;),
 * by default normal underlined text.
 * @param colors see [HuiColors]
 * @param urlStyle The [SpanStyle] to use for URLs (&lt;a href=""&gt;, &lt;url=""&gt;),
 * by default SemiBold underlined Brand70 text.
 * @return The converted [AnnotatedString].
 */
fun Spanned.toAnnotatedString(
    attentionStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.SemiBold),
    italicStyle: SpanStyle = SpanStyle(fontStyle = FontStyle.Italic),
    attentionItalicStyle: SpanStyle = SpanStyle(
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Italic,
    ),
    underlineStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
    colors: HuiColors,
    urlStyle: SpanStyle = SpanStyle(
        color = colors.brand.brandAccent70,
        fontWeight = FontWeight.SemiBold,
        textDecoration = TextDecoration.Underline,
    ),
): AnnotatedString =
    AnnotatedString.Builder().apply {
        // The plain text is appended first so that span offsets from the Spanned map one to one
        // onto builder indices.
        append(this@toAnnotatedString.toString())
        // Every span is fetched and each one is mapped on its own, and span types not listed below
        // are dropped. Nested tags such as b inside i arrive as two StyleSpans whose styles merge,
        // so BOLD_ITALIC applies only when one span carries both.
        getSpans(0, length, Any::class.java).forEach {
            val spanStart = getSpanStart(it)
            val spanEnd = getSpanEnd(it)
            when (it) {
                is StyleSpan -> when (it.style) {
                    // StyleSpans with any other style value, such as NORMAL, add no style.
                    Typeface.BOLD -> addStyle(attentionStyle, spanStart, spanEnd)
                    Typeface.ITALIC -> addStyle(italicStyle, spanStart, spanEnd)
                    Typeface.BOLD_ITALIC -> addStyle(
                        attentionItalicStyle,
                        spanStart,
                        spanEnd,
                    )
                }

                is UnderlineSpan -> addStyle(underlineStyle, spanStart, spanEnd)
                is ForegroundColorSpan -> {
                    // The span's ARGB int is used directly as the Compose color, so alpha is kept.
                    addStyle(
                        SpanStyle(
                            color = Color(it.foregroundColor),
                        ),
                        spanStart,
                        spanEnd,
                    )
                }

                is URLSpan -> {
                    // The URL gets both a UrlAnnotation and a string annotation tagged TAG_URL.
                    // isUrl and hasLinks read only the tagged string annotation.
                    addStyle(urlStyle, spanStart, spanEnd)
                    it.url.let { url ->
                        addUrlAnnotation(UrlAnnotation(url), spanStart, spanEnd)
                        addStringAnnotation(TAG_URL, url, spanStart, spanEnd)
                    }
                }
            }
        }
    }.toAnnotatedString()

/**
 * Returns true if the [AnnotatedString]'s range is an URL.
 */
fun AnnotatedString.Range<String>.isUrl(): Boolean = tag == TAG_URL

/**
 * Returns true if there are any URLs in the [AnnotatedString].
 */
fun AnnotatedString.hasLinks(): Boolean =
    getStringAnnotations(0, length).any(AnnotatedString.Range<String>::isUrl)

/**
 * Wraps the whole text into a single span with the given [locale].
 */
private fun String.asAnnotatedStringWithLocale(locale: Locale): AnnotatedString {
    // One locale span covers the whole text, from index 0 to length.
    val builder = AnnotatedString.Builder()
    builder.pushStyle(SpanStyle(localeList = LocaleList(locale)))
    builder.append(this)
    builder.pop()
    return builder.toAnnotatedString()
}

/**
 * Converts a long text to [AnnotatedString] with the given [locale], split at [splitAt] into
 * separate spans of at most about [maxTextLength] characters each.
 */
fun String.asAnnotatedStringWithLocaleLongText(
    locale: Locale,
    splitAt: String = "\n\n",
    maxTextLength: Int = 1000,
): AnnotatedString {
    // Text of at most maxTextLength characters gets a single locale span and is never split.
    if (length > maxTextLength) {
        val builder = AnnotatedString.Builder()
        var start = 0
        while (true) {
            builder.pushStyle(SpanStyle(localeList = LocaleList(locale)))
            // lastIndexOf searches backward from start + maxTextLength and returns -1 when no
            // separator is found, which makes end equal splitAt.length - 1. Because the separator
            // may begin at that index, a chunk can exceed maxTextLength by up to splitAt.length.
            // For example, with maxTextLength 1000 and "\n\n" at index 800, end is 802.
            val end = lastIndexOf(splitAt, start + maxTextLength) + splitAt.length
            // Stop when no separator is found or the last one found ends the previous chunk
            if (end == splitAt.length - 1 || end == start) {
                // The style pushed just before the break stays open. It covers the tail appended
                // below and is closed by the final pop, so every chunk keeps the locale.
                break
            }
            // The chunk includes its trailing separator, so joining all chunks reproduces the
            // original text exactly.
            builder.append(substring(start until end))
            builder.pop()
            start = end
        }
        // The remainder from the last split point forms the final chunk, even when it is longer
        // than maxTextLength.
        builder.append(substring(start until length))
        builder.pop()
        return builder.toAnnotatedString()
    }
    return asAnnotatedStringWithLocale(locale)
}

@Composable
@Preview
fun AnnotatedStringsSquarePreview() {
    HuiPreviewTheme {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
        ) {
            val emphasized =
                "<b>Bold</b> <i>italic</i> <b><i>emphasized italic</i></b> <u>underline</u> no style"
            // The third entry calls toString on an AnnotatedString, which keeps only the plain
            // text. Reparsing it therefore shows the result with no styles left.
            listOf(
                "Simple String".asAnnotatedString(HuiTheme.colors),
                emphasized.asAnnotatedString(
                    HuiTheme.colors,
                ),
                emphasized.asAnnotatedString(
                    HuiTheme.colors,
                ).also { it -> println("severities~ ${it.spanStyles.size}") }.toString()
                    .asAnnotatedString(HuiTheme.colors),
            ).let { components -> components.joinToAnnotatedString("\n") }.also(::println)
                .let {
                    Text(
                        text = it,
                    )
                }
        }
    }
}

@Composable
@Suppress("ktlint:standard:max-line-length")
@Preview
fun AnnotatedStringHtmlPreview() {
    HuiPreviewTheme {
        Text(
            text = "Olala link<a href='https://developer.android.com/reference/android/text/Html#fromHtml(java.lang.String%2C%20int)'>Link anchor</a>www.example.google.com, hallo<url=\"http://sample.example\">www.sample.example</url> ".asAnnotatedString(
                HuiTheme.colors,
            ),
        )
    }
}

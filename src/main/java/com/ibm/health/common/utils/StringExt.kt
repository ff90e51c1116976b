package com.ibm.health.common.utils

/** This string, or null if it is null or blank. */
fun String?.takeIfNotBlank(): String? = this?.takeIf { it.isNotBlank() }

/** [value], or null if it is null or blank. */
@JvmName("takeIfNotBlankOf")
fun takeIfNotBlank(value: String?): String? = value.takeIfNotBlank()

/** This list, or null if it is null or empty. */
fun <T> List<T>?.takeIfNotEmpty(): List<T>? = this?.takeIf { it.isNotEmpty() }

/** The given strings without the null and blank ones. */
fun listOfNotBlank(vararg elements: String?): List<String> = elements.filterNotBlank()

/** Like [listOfNotBlank], but null instead of an empty list. */
fun listOfNotBlankElseNull(vararg elements: String?): List<String>? = listOfNotBlank(*elements).takeIfNotEmpty()

/** The elements without the null and blank ones. */
fun Iterable<String?>.filterNotBlank(): List<String> = mapNotNull { it.takeIfNotBlank() }

/** The elements without the null and blank ones. */
fun Array<out String?>.filterNotBlank(): List<String> = asIterable().filterNotBlank()

/** This string in double quotes, with quotes and backslashes escaped. */
val String.quoted: String get() = "\"" + replace("\\", "\\\\").replace("\"", "\\\"") + "\""

private val htmlTitleRegex = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
private val htmlBodyRegex = Regex("<body[^>]*>(.*)</body>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

/** The trimmed text of the page's `<title>`, or null if it has none or it is blank. */
fun getHtmlTitleFromHeader(html: String): String? =
    htmlTitleRegex.find(html)?.groupValues?.get(1)?.trim().takeIfNotBlank()

/** The inner HTML of the page's `<body>`, or the whole text if it has no body element. */
fun getHtmlContentFromBody(html: String): String =
    htmlBodyRegex.find(html)?.groupValues?.get(1)?.trim() ?: html

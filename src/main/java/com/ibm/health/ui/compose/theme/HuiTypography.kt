/*
 * Defines the app's type scale as text styles that share one font family, and derives a Material
 * Typography from them when constructed. Styles h1 to h7 are semibold, while body, support and
 * indicator use the family's regular weight.
 */
package com.ibm.health.ui.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.ibm.ibmhealth_ui_common.R

/**
 * Each default may refer to earlier parameters, so passing only another defaultFontFamily gives
 * every default style that family, while a style passed in explicitly keeps its own.
 */
data class HuiTypography internal constructor(
  internal val colors: HuiColors,
  val defaultFontFamily: FontFamily = FontFamily(
    Font(R.font.ega_ibmplexsans_text),
    Font(R.font.ega_ibmplexsans_semibold, weight = FontWeight.SemiBold),
  ),
  val h1: TextStyle = TextStyle(
    fontSize = 34.sp, lineHeight = 44.sp, fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily,
  ),
  val h2: TextStyle = TextStyle(
    fontSize = 28.sp, lineHeight = 36.sp, fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily,
  ),
  val h3: TextStyle = TextStyle(
    fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily,
  ),
  val h4: TextStyle = TextStyle(
    fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily,
  ),
  val h5: TextStyle = TextStyle(
    fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily,
  ),
  val h6: TextStyle = TextStyle(
    fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily,
  ),
  val h7: TextStyle = TextStyle(
    fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.SemiBold, fontFamily = defaultFontFamily,
  ),
  val body1: TextStyle = TextStyle(
    fontSize = 16.sp, lineHeight = 24.sp, fontFamily = defaultFontFamily,
  ),
  val body2: TextStyle = TextStyle(
    fontSize = 14.sp, lineHeight = 20.sp, fontFamily = defaultFontFamily,
  ),
  val support: TextStyle = TextStyle(
    fontSize = 12.sp, lineHeight = 16.sp, fontFamily = defaultFontFamily,
  ),
  val indicator: TextStyle = TextStyle(
    fontSize = 12.sp, lineHeight = 16.sp, fontFamily = defaultFontFamily,
  ),
  // Maps the given typography's styles onto the Material typography slots
  val materialTransform: (HuiTypography) -> Typography = {
    Typography(
      defaultFontFamily = it.defaultFontFamily,
      h1 = it.h1,
      h2 = it.h2,
      h3 = it.h3,
      h4 = it.h4,
      h5 = it.h5,
      h6 = it.h6,
      body1 = it.body1,
      body2 = it.body2,
      button = it.h7,
      caption = it.support,
      overline = it.support,
    )
  }
) {
  // Computed once during construction, after every constructor property is set, so it reflects the
  // values passed in. For example, button maps to h7 (14sp/21sp semibold), caption and overline
  // both map to support (12sp/16sp), and indicator has no Material slot. A data-class copy with a
  // changed style recomputes this, since copy calls the constructor.
  val material: Typography = materialTransform(this)
}

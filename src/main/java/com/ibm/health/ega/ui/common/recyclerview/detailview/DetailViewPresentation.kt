/*
 * Describes each row of a detail list as one subtype of an open base class. Each nested data class
 * or object carries only the values that row shows, so rendering code can branch on the subtype.
 * Titles come either as Int or as String fields.
 */
package com.ibm.health.ega.ui.common.recyclerview.detailview

import android.graphics.Color
import com.ibm.health.ui.HuiAttachment

/**
 * The class is open, not sealed, so a `when` over these subtypes needs an else branch.
 */
open class DetailViewPresentation {

    /**
     * `time` defaults to an empty string when it is omitted.
     */
    data class TextViewHeadlineDetailPresentation(
        val title: Int,
        val value: String,
        val time: String = ""
    ) : DetailViewPresentation()

    data class TextViewDetailPresentation(
        val title: Int,
        val value: String,
        val time: String = ""
    ) : DetailViewPresentation()

    data class TextResViewDetailPresentation(
        val title: Int,
        val value: Int,
        val time: String = ""
    ) : DetailViewPresentation()

    data class TextViewDetailResourcePresentation(
        val title: Int,
        val value: Int,
        val time: String = ""
    ) : DetailViewPresentation()

    data class TextViewTimeSpanDetailPresentation(
        val title: Int,
        val start: String,
        val end: String,
        val separator: Int
    ) : DetailViewPresentation()

    data class TextViewSummaryDetailPresentation(
        val title: Int,
        val value: String
    ) : DetailViewPresentation()

    /**
     * Every field is nullable, but `title` has no default, so callers must pass it, even as null.
     */
    data class TextViewWithSubtitlesPresentation(
        val title: String?,
        val subtitle1: String? = null,
        val subtitle2: String? = null,
        val subtitle3: String? = null,
    ) : DetailViewPresentation()

    /**
     * `gapColor` is an ARGB Int and defaults to opaque white.
     */
    data class EmptySpaceViewPresentation(val gap: Int, val gapColor: Int = Color.WHITE) : DetailViewPresentation()

    /**
     * These objects carry no data and each has a single instance, so equality is by identity.
     */
    object InlineDividerViewPresentation : DetailViewPresentation()

    object SeparatorViewPresentation : DetailViewPresentation()

    data class TextViewSimplePresentation(val value: String) : DetailViewPresentation()

    data class SingleCostHeaderPresentation(val title: String) : DetailViewPresentation()

    object DividerViewPresentation : DetailViewPresentation()

    object HuiInlineDividerViewPresentation : DetailViewPresentation()

    object HuiSeparatorViewPresentation : DetailViewPresentation()

    data class TableViewDetailPresentation(
        val title: String,
        val value: String,
        val bold: Boolean = false
    ) : DetailViewPresentation()

    data class TableSummaryViewDetailPresentation(
        val title: String,
        val subtitle: String,
        val value: String,
        val backgroundColor: Int? = null,
    ) : DetailViewPresentation()

    /**
     * Data-class equality also compares `action`, and lambdas compare by reference. Two items with
     * equal text but distinct lambda instances are therefore unequal.
     */
    data class NavigationItem(
        val title: Int,
        val value: String,
        val showArrow: Boolean = true,
        val action: () -> Unit
    ) : DetailViewPresentation()

    /**
     * `onClickListener` is part of equality in the same way, and it receives a `HuiAttachment`
     * when invoked.
     */
    data class DocumentPreviewPresentation(
        val leftTitle: String,
        val rightTitle: String,
        val fileName: String,
        val iconType: HuiAttachment.IconType,
        val onClickListener: (huiAttachment: HuiAttachment) -> Unit
    ) : DetailViewPresentation()
}

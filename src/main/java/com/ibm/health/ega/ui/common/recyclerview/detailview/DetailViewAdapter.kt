/*
 * Shows a list of `DetailViewPresentation` items in a `RecyclerView`, with one holder class per
 * row kind. Each item type is mapped to a layout or drawable resource id, which serves as its view
 * type. `onCreateViewHolder` turns that id back into a holder around a newly built custom view.
 * `onBindViewHolder` then hands the item to that holder, which casts it and fills the view. The
 * item-to-id mapping and the id-to-holder mapping must stay in step: an item with no id gets 0,
 * and a view type with no holder branch throws. The only shared state is `items`, which `setData`
 * replaces wholesale; the position and count given to holders for accessibility count only content
 * rows, not spacers and separators.
 */
package com.ibm.health.ega.ui.common.recyclerview.detailview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.HuiEmptySpaceView
import com.ibm.health.ui.R
import com.ibm.health.ui.detailview.row.EgaDetailViewHeadlineRow
import com.ibm.health.ui.detailview.row.EgaDetailViewNavigationRow
import com.ibm.health.ui.detailview.row.EgaDetailViewSummaryRow
import com.ibm.health.ui.detailview.row.EgaDetailViewTableRow
import com.ibm.health.ui.detailview.row.EgaDetailViewTableRowSummary
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow
import com.ibm.health.ui.detailview.row.EgaDetailViewWithThreeSubtitles
import com.ibm.health.ui.separator.EgaDivider
import com.ibm.health.ui.separator.EgaHuiInlineDivider
import com.ibm.health.ui.separator.EgaHuiSeparator
import com.ibm.health.ui.separator.EgaInlineDivider
import com.ibm.health.ui.separator.EgaSeparator
import com.ibm.health.ui.util.setRoleDescriptionForItemInList

/**
 * The constructor list becomes the initial `items`; every row is built from scratch in code rather
 * than recycled from an existing layout.
 */
open class DetailViewAdapter(items: List<DetailViewPresentation>) : RecyclerView.Adapter<DetailViewAdapter.DetailViewHolder>() {
    /**
     * Passed as the last argument to every `bind` call from `onBindViewHolder`; it stays null
     * unless assigned inside this class.
     */
    private var onViewHolderListener: ((id: Int) -> Unit)? = null

    /**
     * Read by index in `getItemCount`, `getItemViewType` and `onBindViewHolder`, so all three see
     * the same list until `setData` swaps it.
     */
    internal var items: List<DetailViewPresentation>

    init {
        this.items = items
    }

    /**
     * In `bind`, `position` and `itemCount` are the row's index among content rows and the number
     * of content rows, not the adapter position. A spacer or separator is absent from that
     * filtered list, so it receives -1.
     */
    abstract class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(rowData: DetailViewPresentation, position: Int, itemCount: Int, viewHolderListener: ((id: Int) -> Unit)? = null)
    }

    /**
     * A separator's look is fixed when its view is built, so nothing depends on the item; both
     * `EgaSeparator` and `EgaHuiSeparator` share this holder.
     */
    class SeparatorViewHolder constructor(view: FrameLayout) : DetailViewHolder(view) {
        override fun bind(rowData: DetailViewPresentation, position: Int, itemCount: Int, viewHolderListener: ((id: Int) -> Unit)?) {
            // do nothing
        }
    }

    /**
     * The divider view carries no data, so binding leaves it untouched.
     */
    class DividerViewHolder constructor(view: EgaDivider) : DetailViewHolder(view) {
        override fun bind(rowData: DetailViewPresentation, position: Int, itemCount: Int, viewHolderListener: ((id: Int) -> Unit)?) {
            // do nothing
        }
    }

    /**
     * Shared by `EgaInlineDivider` and `EgaHuiInlineDivider`; like the other spacers it ignores
     * the item.
     */
    class InlineDividerViewHolder constructor(view: FrameLayout) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // do nothing
        }
    }

    /**
     * The holder for the common text row, created for the text-detail, simple-text, resource-text,
     * time-span and text-resource presentations.
     */
    class DetailRowViewHolder(private val view: EgaDetailViewTextRow) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // Holders are recycled between rows, so branches without a title or time set them to
            // an empty string so an earlier row's text does not stay visible.
            when (rowData) {
                is DetailViewPresentation.TextViewDetailPresentation -> {
                    view.setTitle(rowData.title)
                    view.setValue(rowData.value)
                    // Only the text-detail and resource-detail variants supply a time for the
                    // title info.
                    view.setTitleInfo(rowData.time)
                }
                is DetailViewPresentation.TableViewDetailPresentation -> {
                    view.setTitle(rowData.title)
                    view.setValue(rowData.value)
                }
                is DetailViewPresentation.TextViewSimplePresentation -> {
                    // A simple row shows only its value, so the title is blanked.
                    view.setTitle("")
                    view.setValue(rowData.value)
                    view.setTitleInfo("")
                }
                is DetailViewPresentation.TextViewDetailResourcePresentation -> {
                    view.setTitle(rowData.title)
                    view.setValue(rowData.value)
                    view.setTitleInfo(rowData.time)
                }
                is DetailViewPresentation.TextViewTimeSpanDetailPresentation -> {
                    view.setTitle(rowData.title)
                    // Joins start and end with the separator string resource resolved through the
                    // view's context, with single spaces around it; for example, with a separator
                    // resolving to "to", start "Mon" and end "Fri" give "Mon to Fri".
                    view.setValue("${rowData.start} ${view.context.getString(rowData.separator)} ${rowData.end}")
                    view.setTitleInfo("")
                }
                is DetailViewPresentation.TextResViewDetailPresentation -> {
                    view.setTitle(rowData.title)
                    // Here `value` is a string resource id, resolved to text before display.
                    view.setValue(view.context.getString(rowData.value))
                    view.setTitleInfo(rowData.time)
                }
                else -> {
                    // To avoid warnings. nothing will happen
                }
            }
        }
    }

    class DetailRowWithSubtitlesViewHolder(private val view: EgaDetailViewWithThreeSubtitles) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // Unchecked cast: it works only because `viewType` sends just this presentation to
            // this holder, and any other item would throw `ClassCastException`.
            val data = rowData as DetailViewPresentation.TextViewWithSubtitlesPresentation
            with(view) {
                setTitle(data.title)
                setSubtitle1(data.subtitle1)
                setSubtitle2(data.subtitle2)
                setSubtitle3(data.subtitle3)
                // Gives the row its place among content rows for accessibility, using the filtered
                // position and count from `onBindViewHolder`.
                setupAccessibility(position, itemCount)
            }
        }
    }

    class DetailTableRowViewHolder(private val view: EgaDetailViewTableRow) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // Table rows must be `TableViewDetailPresentation`, matching the table-row layout id
            // in `viewType`.
            val data = rowData as DetailViewPresentation.TableViewDetailPresentation
            with(view) {
                setTitle(data.title)
                setValue(data.value)
                // The bold flag comes from the data, so a recycled row switches weight per item.
                setBold(data.bold)
                setupAccessibility(position, itemCount)
            }
        }
    }

    class DetailTableRowSummaryViewHolder(private val view: EgaDetailViewTableRowSummary) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // Summary table rows use their own presentation type, which adds a subtitle and
            // background color.
            val data = rowData as DetailViewPresentation.TableSummaryViewDetailPresentation
            with(view) {
                setTitle(data.title)
                setSubtitle(data.subtitle)
                setValue(data.value)
                // `backgroundColor` is passed to `setBackgroundColor` as is, so it must already be
                // a color value, not a resource id.
                setBackgroundColor(data.backgroundColor)
                setupAccessibility(position, itemCount)
            }
        }
    }

    class DetailTableHeaderRowViewHolder(private val view: TextView) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // The header is a plain `TextView` with no custom setters, so the title goes to `text`
            // and the list role is set through the shared helper.
            val data = rowData as DetailViewPresentation.SingleCostHeaderPresentation
            with(view) {
                text = data.title
                setRoleDescriptionForItemInList(position, itemCount)
            }
        }
    }

    class DetailSummaryRowViewHolder(private val view: EgaDetailViewSummaryRow) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // The summary row takes only a title and value, plus the same accessibility setup as
            // the other rows.
            val data = rowData as DetailViewPresentation.TextViewSummaryDetailPresentation
            with(view) {
                setTitle(data.title)
                setValue(data.value)
                setupAccessibility(position, itemCount)
            }
        }
    }

    class DetailHeadlineRowViewHolder(private val view: EgaDetailViewHeadlineRow) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // Headlines carry only a title.
            val data = rowData as DetailViewPresentation.TextViewHeadlineDetailPresentation
            with(view) {
                setTitle(data.title)
                setupAccessibility(position, itemCount)
            }
        }
    }

    class DetailNavigationViewHolder(private val view: EgaDetailViewNavigationRow) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // The navigation row is the only row here that is clickable; the arrow and the action
            // both come from the item.
            val data = rowData as DetailViewPresentation.NavigationItem
            with(view) {
                setTitle(data.title)
                setValue(data.value)
                setArrow(data.showArrow)
                // The item's action is attached on every bind, so a recycled row never keeps the
                // previous item's action.
                setClickAction(data.action)
                setupAccessibility(position, itemCount)
            }
        }
    }

    class DocumentPreviewViewHolder(private val view: HuiAttachment) : DetailViewHolder(view) {
        override fun bind(rowData: DetailViewPresentation, position: Int, itemCount: Int, viewHolderListener: ((id: Int) -> Unit)?) {
            // Builds a single-attachment list, with the titles placed in the attachment type and
            // the file name, icon and click listener placed in the attachment.
            val previewItem = rowData as DetailViewPresentation.DocumentPreviewPresentation
            with(view) {
                setAttachmentType(HuiAttachment.AttachmentType(leftTitle = previewItem.leftTitle, rightTitle = previewItem.rightTitle))
                // `actionIcon` is null and the trailing lambda is empty, so only `onClickListener`
                // from the item reacts to taps.
                setAttachments(listOf(
                    HuiAttachment.Attachment(
                        icon = previewItem.iconType,
                        actionIcon = null,
                        fileName = previewItem.fileName,
                        onClickListener = previewItem.onClickListener
                    ) {}
                ))
            }
        }
    }

    internal class EmptySpaceViewHolder(private val view: HuiEmptySpaceView) : DetailViewHolder(view) {
        override fun bind(
            rowData: DetailViewPresentation,
            position: Int,
            itemCount: Int,
            viewHolderListener: ((id: Int) -> Unit)?
        ) {
            // No accessibility position is set because empty space is one of the excluded spacer
            // types.
            val data = rowData as DetailViewPresentation.EmptySpaceViewPresentation
            // The gap height is always the `ega_grid_three` dimension, whatever the item holds.
            view.setGap(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three)
            // `gapColor` is treated as a color resource id; 0 or a negative value falls back to
            // transparent, e.g. a `gapColor` of 0 yields `android.R.color.transparent`.
            view.setGapColor(if (data.gapColor > 0) data.gapColor else android.R.color.transparent)
        }
    }

    /**
     * Method adapter uses to create actual views based on given data.
     *
     * @param parent View group used as for layout inflation
     * @param viewType Int ID indicating how view should be displayed
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DetailViewHolder = when (viewType) {
        // View types are resource ids used only as distinct integers, and each branch mirrors one
        // result of `viewType`. A 0 from `viewType` for an unmapped item ends in the
        // `IllegalArgumentException` below.
        R.drawable.ega_common_separator -> SeparatorViewHolder(EgaSeparator(parent.context))
        R.drawable.ega_hui_common_separator -> SeparatorViewHolder((EgaHuiSeparator(parent.context)))
        R.layout.ega_common_view_empty_space -> EmptySpaceViewHolder(HuiEmptySpaceView(parent.context))
        // Inflated with a null root, so layout parameters declared on the XML root are not applied
        // from `parent`; the result must be a `TextView` or the cast throws.
        R.layout.ega_hui_common_detailview_header_row -> DetailTableHeaderRowViewHolder(TextView.inflate(parent.context, R.layout.ega_hui_common_detailview_header_row, null) as TextView)
        R.layout.ega_common_detailview_table_row -> DetailTableRowViewHolder(EgaDetailViewTableRow(parent.context))
        R.layout.ega_common_detailview_table_row_summary -> DetailTableRowSummaryViewHolder(EgaDetailViewTableRowSummary(parent.context))
        R.layout.ega_common_detailview_text_row -> DetailRowViewHolder(EgaDetailViewTextRow(parent.context))
        R.layout.ega_common_detailview_headline_row -> DetailHeadlineRowViewHolder(EgaDetailViewHeadlineRow(parent.context))
        R.layout.ega_common_detailview_summary_row -> DetailSummaryRowViewHolder(EgaDetailViewSummaryRow(parent.context))
        R.layout.ega_common_detailview_navigation_row -> DetailNavigationViewHolder(EgaDetailViewNavigationRow(parent.context))
        R.drawable.ega_common_line_divider -> DividerViewHolder(EgaDivider(parent.context))
        R.layout.ega_common_base_text_with_three_subtitles -> DetailRowWithSubtitlesViewHolder(EgaDetailViewWithThreeSubtitles(parent.context))
        R.drawable.ega_common_inline_divider -> InlineDividerViewHolder(EgaInlineDivider(parent.context))
        R.drawable.ega_hui_common_inline_divider -> InlineDividerViewHolder(EgaHuiInlineDivider(parent.context))
        R.layout.ega_common_attachment -> DocumentPreviewViewHolder(HuiAttachment(parent.context))
        else -> throw IllegalArgumentException("Unknown viewType: $viewType passed to DetailViewAdapter")
    }

    /**
     * Method adapter uses to bind given view with values based on given data
     *
     * @param holder DetailViewHolder holding the view that needs to be binded
     * @param position Int position of given data in the list
     */
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        // Each bind rescans the whole list, which costs O(n) per row, to find the row's rank among
        // content rows.
        val item = items[position]
        // Example: for `[Headline, Separator, TextA, Divider, TextB]` the filtered list is
        // `[Headline, TextA, TextB]`. Binding adapter position 4 passes index 2 and count 3, while
        // the Separator gets -1.
        val filteredItems = items.filter { isDataHolderItem(it) }
        // `indexOf` compares with `equals`, so if two content items are equal, both report the
        // first one's index.
        holder.bind(item, filteredItems.indexOf(item), filteredItems.size, onViewHolderListener)
    }

    /**
     * Use this method when lazy loading the data
     *
     * @param dataList List<DetailViewPresentation> list with data you want to display
     */
    fun setData(dataList: List<DetailViewPresentation>) {
        // Replaces the list and redraws every row; no item-level diff is done, so all holders
        // rebind and recompute their filtered positions.
        items = dataList
        notifyDataSetChanged()
    }

    /**
     * Lists the six spacer and separator types that do not count toward accessibility positions; a
     * new spacer presentation has to be added here as well, or it will be counted as content.
     */
    private fun isDataHolderItem(item: DetailViewPresentation) =
        item !is DetailViewPresentation.EmptySpaceViewPresentation &&
            item !is DetailViewPresentation.SeparatorViewPresentation &&
            item !is DetailViewPresentation.HuiSeparatorViewPresentation &&
            item !is DetailViewPresentation.DividerViewPresentation &&
            item !is DetailViewPresentation.InlineDividerViewPresentation &&
            item !is DetailViewPresentation.HuiInlineDividerViewPresentation

    /**
     * Tells the RecyclerView how many items there are in the list. It is
     * used by the RecyclerView.LayoutManager.
     *
     * @return amount of items in the list
     */
    override fun getItemCount(): Int = items.size

    /**
     * Checks the type of data passed to that point
     *
     * @param position Int tells where item in list is located
     *
     * @return type of data view should handle
     */
    override fun getItemViewType(position: Int): Int = viewType(items[position])

    /**
     * Identifies type of view that can be generated.
     * It will be sent to onCreateViewHolder to generate correct view.
     *
     * @param item DetailViewPresentation item that can be displayed
     */
    private fun viewType(item: DetailViewPresentation): Int =
        if (item is DetailViewPresentation.SingleCostHeaderPresentation) R.layout.ega_hui_common_detailview_header_row
        else if (item is DetailViewPresentation.SeparatorViewPresentation) R.drawable.ega_common_separator
        else if (item is DetailViewPresentation.HuiSeparatorViewPresentation) R.drawable.ega_hui_common_separator
        else if (item is DetailViewPresentation.DividerViewPresentation) R.drawable.ega_common_line_divider
        else if (item is DetailViewPresentation.InlineDividerViewPresentation) R.drawable.ega_common_inline_divider
        else if (item is DetailViewPresentation.HuiInlineDividerViewPresentation) R.drawable.ega_hui_common_inline_divider
        else if (item is DetailViewPresentation.EmptySpaceViewPresentation) R.layout.ega_common_view_empty_space
        else if (item is DetailViewPresentation.TextViewDetailPresentation) R.layout.ega_common_detailview_text_row
        else if (item is DetailViewPresentation.TextViewWithSubtitlesPresentation) R.layout.ega_common_base_text_with_three_subtitles
        else if (item is DetailViewPresentation.TextViewSimplePresentation) R.layout.ega_common_detailview_text_row
        else if (item is DetailViewPresentation.TextViewSummaryDetailPresentation) R.layout.ega_common_detailview_summary_row
        else if (item is DetailViewPresentation.TextViewHeadlineDetailPresentation) R.layout.ega_common_detailview_headline_row
        else if (item is DetailViewPresentation.TextViewDetailResourcePresentation) R.layout.ega_common_detailview_text_row
        else if (item is DetailViewPresentation.DocumentPreviewPresentation) R.layout.ega_common_attachment
        else if (item is DetailViewPresentation.TextViewTimeSpanDetailPresentation) R.layout.ega_common_detailview_text_row
        else if (item is DetailViewPresentation.TextResViewDetailPresentation) R.layout.ega_common_detailview_text_row
        else if (item is DetailViewPresentation.NavigationItem) R.layout.ega_common_detailview_navigation_row
        else if (item is DetailViewPresentation.TableViewDetailPresentation) R.layout.ega_common_detailview_table_row
        else if (item is DetailViewPresentation.TableSummaryViewDetailPresentation) R.layout.ega_common_detailview_table_row_summary
        else 0
}

/*
 * Feeds a RecyclerView a flat list of mixed rows: an optional info header, month labels, and the
 * notifications grouped under them. setItems builds that list, getItemViewType classifies each
 * element by its runtime type, and onCreateViewHolder and onBindViewHolder pick the matching
 * holder. Taps go to clickListener, but only for entries that have a navigation target.
 * readListener fires when an unread notification's view is attached to the window.
 */
package com.ibm.health.engine.notificationcenter.hui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.UiTextRepository
import com.ibm.health.contract.components.NotificationCenterEntry
import com.ibm.health.engine.databinding.EngineHuiNotificationsHeaderBinding
import com.ibm.health.engine.databinding.EngineHuiNotificationsMonthBinding
import com.ibm.health.ui.util.toDayMonthYearDate
import com.ibm.health.ui.util.toMonthYearDate
import com.ibm.health.ui.util.toZoneDateTime
import com.ibm.ibmhealth_ui_common.R
import kotlinx.android.extensions.LayoutContainer
import java.util.Date

class HuiNotificationsAdapter(
    private val context: Context,
    private val uiTextRepository: UiTextRepository,
    private val clickListener: (NotificationCenterEntry) -> Unit,
    private val readListener: (NotificationCenterEntry) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    // Holds the optional header item, the month items and the notifications
    private var items: List<Any> = emptyList()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a String or an entry maps to TYPE_HEADER. That covers HeaderItem,
        // and also null from an out-of-range position.
        return when (items.getOrNull(position)) {
            is String -> TYPE_MONTH
            is NotificationCenterEntry -> TYPE_NOTIFICATION
            else -> TYPE_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                EngineHuiNotificationsHeaderBinding.inflate(inflater, parent, false)
            )
            TYPE_MONTH -> MonthViewHolder(
                EngineHuiNotificationsMonthBinding.inflate(inflater, parent, false)
            )
            // The row is built in code rather than inflated, so it needs explicit layout params:
            // full width and its own height.
            TYPE_NOTIFICATION -> NotificationViewHolder(
                HuiNotificationComponent(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                },
                clickListener
            )
            else -> throw IllegalArgumentException("${javaClass.simpleName} does not support viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)

        if (holder is NotificationViewHolder) {
            (item as? NotificationCenterEntry)?.let(holder::bind)
        } else if (holder is MonthViewHolder) {
            // A missing or non-String item binds as an empty month label instead of failing.
            holder.bind(item as? String ?: "")
        } else if (holder is HeaderViewHolder) {
            (item as? HeaderItem)?.let(holder::bind)
        }
    }

    /**
     * This fires on every attach while the bound entry's isRead is false. The adapter never
     * changes the entry itself, so a row can be reported again after it scrolls back in unless new
     * items are set.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? NotificationViewHolder)?.item?.let {
            // Report unread notifications as read once their view is attached to the window
            if (!it.isRead) {
                readListener.invoke(it)
            }
        }
    }

    /**
     * Example: a true flag with a non-null message, plus entries e1 and e2 in one month and e3 in
     * another, gives [HeaderItem, label1, e1, e2, label2, e3]. groupBy keeps the first-seen month
     * order and the input order within each month, so no sorting happens here.
     */
    fun setItems(items: List<NotificationCenterEntry>, isLimitedTo30Days: Boolean) {
        val newItems = mutableListOf<Any>()

        // If notification list is limited to last 30 days, add information header
        isLimitedTo30Days.takeIf { it }
            ?.let { uiTextRepository.notificationTruncated30DaysMessage }
            ?.let { newItems.add(0, HeaderItem(it)) }

        // Groups by <month>, <NotificationItems>
        newItems.addAll(
            items.groupBy { Date(it.date).toZoneDateTime().toMonthYearDate() }
                .flatMap { listOf<Any>(it.key) + it.value }
        )

        this.items = newItems
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Stores a string resource id, which is resolved only when the header is bound.
     */
    private class HeaderItem(@StringRes val text: Int)

    private class HeaderViewHolder(
        binding: EngineHuiNotificationsHeaderBinding
    ) : BindingViewHolder<EngineHuiNotificationsHeaderBinding>(binding) {
        fun bind(item: HeaderItem) {
            with(binding.infoBlock) {
                setTextOrHide(context.getString(item.text))
            }
        }
    }

    private class MonthViewHolder(
        binding: EngineHuiNotificationsMonthBinding
    ) : BindingViewHolder<EngineHuiNotificationsMonthBinding>(binding) {
        fun bind(month: String) {
            binding.root.text = month
        }
    }

    private class NotificationViewHolder(
        override val containerView: HuiNotificationComponent,
        private val clickListener: (NotificationCenterEntry) -> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Kept so onViewAttachedToWindow can read the entry later; it is null until the first
         * bind.
         */
        var item: NotificationCenterEntry? = null

        /**
         * Holders are recycled, so every field and the click state must be set again on each bind.
         */
        fun bind(notification: NotificationCenterEntry) {
            item = notification
            containerView.title = notification.title
            containerView.subtitle = notification.subTitle
            containerView.date = Date(notification.date).toZoneDateTime().toDayMonthYearDate()
            containerView.icon = getDrawable(containerView.context, notification)
            containerView.isRead = notification.isRead
            // only notifications with navigation target should be clickable
            if (notification.hasNavigationTarget) {
                containerView.setOnClickListener { clickListener(notification) }
            } else {
                containerView.setOnClickListener(null)
                containerView.isClickable = false
            }
        }

        /**
         * Loads the entry's drawable resource and tints it with the brand accent color. An unknown
         * resource id is logged and yields null, which clears the icon.
         */
        private fun getDrawable(
            context: Context,
            notification: NotificationCenterEntry
        ): Drawable? {
            return try {
                val drawable = ContextCompat.getDrawable(
                    context,
                    notification.drawable
                )

                drawable?.apply {
                    val wrappedDrawable = DrawableCompat.wrap(this)
                    wrappedDrawable.setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.ega_hui_brandAccent70
                        )
                    )
                }
            } catch (e: Resources.NotFoundException) {
                Lumber.e(e)
                null
            }
        }
    }

    companion object {
        /**
         * TYPE_HEADER is also the fallback type for unrecognized or missing items.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_MONTH = 1
        private const val TYPE_NOTIFICATION = 2
    }
}

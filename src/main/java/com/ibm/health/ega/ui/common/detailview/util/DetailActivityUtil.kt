/*
 * Builds launch intents for detail activities and prepares their list and status bar. The two key
 * constants tie the intent's extras to whatever code reads them back.
 */
package com.ibm.health.ega.ui.common.detailview.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewAdapter
import com.ibm.health.ui.util.setTransparentStatusBar

class DetailActivityUtil {

    companion object {

        const val ENTRY_ID = "EntryId"
        const val OTHER = "other"

        /**
         * The entry id is always stored. The OTHER extra is written only when other is non-null,
         * so otherwise a receiver finds it absent.
         */
        fun intent(entryId: String, activityClass: Class<out AppCompatActivity>, context: Context, other: String? = null): Intent {
            return Intent(context, activityClass).apply {

                val bundle = Bundle()
                bundle.putString(ENTRY_ID, entryId)

                other?.let { bundle.putString(OTHER, it) }

                putExtras(bundle)
            }
        }

        /**
         * The list starts with an empty adapter. isStatusBarLight matters only when
         * isTransparentStatusBar is true, which is its default.
         */
        fun initialize(recyclerView: RecyclerView, isStatusBarLight: Boolean, activity: AppCompatActivity, isTransparentStatusBar: Boolean = true) {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = DetailViewAdapter(emptyList())

            if (isTransparentStatusBar) activity.window.setTransparentStatusBar(isStatusBarLight)
        }
    }
}

package com.ibm.health.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.NavigatorOwner
import com.ibm.health.ui.errorhandling.SharedErrorHandler

/**
 * Base of the app's activities: shows [binding] (when set) and hosts a [navigator] whose fragments
 * go into the activity's content frame.
 */
abstract class CommonBaseActivity : AppCompatActivity(), NavigatorOwner, BaseEvents {
    open val binding: ViewBinding? = null

    override val navigator: Navigator by Navigator(this) { android.R.id.content }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let { setContentView(it.root) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (this as? OnActivityResultHook)?.onActivityResultHook(requestCode, resultCode, data)
    }

    override fun onError(error: Throwable) {
        SharedErrorHandler.onError(supportFragmentManager, error)
    }
}

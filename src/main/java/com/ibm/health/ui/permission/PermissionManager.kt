package com.ibm.health.ui.permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The answer to a permission request. */
data class PermissionResponse(val permission: String, val isGranted: Boolean)

/** A screen that asks for permissions through its [permissionManager]. */
interface PermissionHandler {
    val permissionManager: PermissionManager

    fun onPermissionResponse(permissionResponse: PermissionResponse)
}

/**
 * Asks for permissions on behalf of [fragment] (which must be a fragment) and hands the answer to
 * its [PermissionHandler.onPermissionResponse]. Must be made while the fragment is created.
 */
class PermissionManager(private val fragment: PermissionHandler) {
    private val host = fragment as Fragment
    private var requestedPermission: String? = null

    private val launcher = host.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        requestedPermission?.let { fragment.onPermissionResponse(PermissionResponse(it, isGranted)) }
    }

    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(host.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /** Answers at once when [permission] is granted already, else asks the user. */
    fun requestPermission(permission: String) {
        if (isPermissionGranted(permission)) {
            fragment.onPermissionResponse(PermissionResponse(permission, true))
        } else {
            requestedPermission = permission
            launcher.launch(permission)
        }
    }
}

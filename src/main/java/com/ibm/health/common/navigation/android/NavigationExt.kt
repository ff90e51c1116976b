package com.ibm.health.common.navigation.android

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.elvitro.reactivestate.ErrorEvents
import com.ibm.health.common.android.utils.DefaultActivityLifecycleCallbacks
import com.ibm.health.common.annotations.Continue
import com.ibm.health.common.logging.Lumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

internal const val ARGS_KEY = "com.ibm.health.common.navigation.android.args"
internal const val ALLOW_BACK_KEY = "com.ibm.health.common.navigation.android.allowBack"

/** What the navigation needs from the app. */
interface NavigationDependencies {
    val application: Application
}

/** Set once at start; tracks the app's activities for [ActivityNavigator]. */
var navigationDeps: NavigationDependencies
    get() = checkNotNull(navigationDepsValue) { "navigationDeps not initialized" }
    set(value) {
        if (navigationDepsValue?.application !== value.application) {
            value.application.registerActivityLifecycleCallbacks(ActivityTracker)
        }
        navigationDepsValue = value
    }

private var navigationDepsValue: NavigationDependencies? = null

private object ActivityTracker : DefaultActivityLifecycleCallbacks() {
    val current = MutableStateFlow<Activity?>(null)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current.value = activity
    }

    override fun onActivityResumed(activity: Activity) {
        current.value = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current.value === activity) current.value = null
    }
}

/** Thrown when nothing in a fragment's hierarchy matches. */
class NoSuchElementInHierarchy(message: String) : NoSuchElementException(message)

/** Starts activities from wherever the app currently is. */
class ActivityNavigator {
    val currentActivityOrNull: Activity?
        get() = ActivityTracker.current.value

    /** The current activity, and each one that follows it. */
    val activity: Flow<Activity> = ActivityTracker.current.filterNotNull()

    /** The nav the current activity was started with. */
    val current: IntentNav
        get() = checkNotNull(currentActivityOrNull) { "No current activity" }.getArgs()

    fun startActivity(destination: IntentDestination) {
        val activity = currentActivityOrNull
        if (activity != null) {
            activity.startActivity(destination.build(activity))
        } else {
            val context = navigationDeps.application
            context.startActivity(destination.build(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun startActivityWithErrorHandling(intent: Intent): Boolean =
        (currentActivityOrNull ?: navigationDeps.application).startActivityWithErrorHandling(intent)

    fun navigateUpTo(nav: IntentNav): Boolean =
        currentActivityOrNull?.let { it.navigateUpTo(nav.build(it)) } ?: false
}

fun <F : Fragment> F.withArgs(args: Parcelable): F = apply {
    arguments = (arguments ?: Bundle()).apply { putParcelable(ARGS_KEY, args) }
}

fun Intent.withArgs(args: Parcelable): Intent = putExtra(ARGS_KEY, args)

@Suppress("DEPRECATION")
fun <T : Parcelable> Fragment.getOptionalArgs(): T? = arguments?.getParcelable<Parcelable>(ARGS_KEY) as T?

fun <T : Parcelable> Fragment.getArgs(): T = checkNotNull(getOptionalArgs<T>()) { "No args in $this" }

@Suppress("DEPRECATION")
fun <T : Parcelable> Activity.getOptionalArgs(): T? = intent?.getParcelableExtra<Parcelable>(ARGS_KEY) as T?

fun <T : Parcelable> Activity.getArgs(): T = checkNotNull(getOptionalArgs<T>()) { "No args in $this" }

@get:JvmName("fragmentArgs")
val Fragment.args: Parcelable
    get() = getArgs()

@Suppress("DEPRECATION")
val Intent?.args: Parcelable
    get() = checkNotNull(this?.getParcelableExtra<Parcelable>(ARGS_KEY)) { "No args in $this" }

/** Whether the screen may be left with back; set when it is pushed. */
fun Fragment.getAllowBack(): Boolean = arguments?.getBoolean(ALLOW_BACK_KEY, true) ?: true

/** This fragment, its parents and then its activity, innermost first. */
private fun Fragment.hierarchy(): Sequence<Any> =
    generateSequence(this) { it.parentFragment } + listOfNotNull(activity).asSequence()

/** The [skip]+1-th non-null result of [block] over the hierarchy, or null. */
fun <T> Fragment.findInHierarchyOrNull(skip: Int = 0, block: (Any) -> T?): T? =
    hierarchy().mapNotNull(block).drop(skip).firstOrNull()

inline fun <reified T> Fragment.findInHierarchyOrNull(skip: Int = 0): T? =
    findInHierarchyOrNull(skip) { it as? T }

fun <T> Fragment.findInHierarchy(skip: Int = 0, block: (Any) -> T?): T =
    findInHierarchyOrNull(skip, block) ?: throw NoSuchElementInHierarchy("No match in the hierarchy of $this")

inline fun <reified T> Fragment.findInHierarchy(skip: Int = 0): T = findInHierarchy(skip) { it as? T }

fun Fragment.findNavigator(skip: Int = 0): Navigator =
    findInHierarchy(skip) { (it as? NavigatorOwner)?.navigator }

inline fun <reified T> Navigator.findFragments(): List<T> = fragments.value.filterIsInstance<T>()

inline fun <reified T> Navigator.findFragment(): T? = findFragments<T>().lastOrNull()

/** The non-null results of [selector] for the navigator's fragments, bottom first. */
fun <T> Navigator.findFragments(selector: (Fragment) -> T?): List<T> = fragments.value.mapNotNull(selector)

/** The topmost non-null result of [selector] for the navigator's fragments. */
fun <T> Navigator.findFragment(selector: (Fragment) -> T?): T? = findFragments(selector).lastOrNull()

inline fun <reified T> Navigator.findFragmentsAndExecute(block: (T) -> Unit) = findFragments<T>().forEach(block)

/** Goes back as the system back button would. */
fun Fragment.triggerBackPress() {
    activity?.onBackPressedDispatcher?.onBackPressed()
}

@Suppress("DEPRECATION")
fun Activity.triggerBackPress() {
    (this as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: onBackPressed()
}

/** Goes back in the [skip]+1-th navigator above this fragment; closes the activity when nothing is left. */
fun Fragment.triggerBackNavigation(skip: Int = 0) {
    val navigator = findInHierarchyOrNull(skip) { (it as? NavigatorOwner)?.navigator }
    if (navigator == null || navigator.onBackPressed() == Continue) {
        activity?.finish()
    }
}

/** Hands [error] to the current activity's error handling. */
fun delegateErrorToActivity(error: Throwable) {
    val activity = ActivityNavigator().currentActivityOrNull
    if (activity is ErrorEvents) activity.onError(error) else Lumber.e(error)
}

fun Context.startActivity(destination: IntentDestination) = startActivity(destination.build(this))

fun Activity.startActivityForResult(navigation: IntentNav, requestCode: Int) =
    startActivityForResult(navigation.build(this), requestCode)

/** Starts [intent]; false (and a log) when no app can handle it. */
fun Context.startActivityWithErrorHandling(intent: Intent): Boolean =
    try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Lumber.e(e)
        false
    }

@JvmName("startActivityWithErrorHandlingIn")
fun startActivityWithErrorHandling(context: Context, intent: Intent): Boolean =
    context.startActivityWithErrorHandling(intent)

/** Starts an [IntentNav] and reads the args of its result. */
abstract class IntentNavContract<I : IntentNav, O : Parcelable> : ActivityResultContract<I, O?>() {
    override fun createIntent(context: Context, input: I): Intent = input.build(context)

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): O? =
        if (resultCode == Activity.RESULT_OK) intent?.args as O? else null
}

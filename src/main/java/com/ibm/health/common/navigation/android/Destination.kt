package com.ibm.health.common.navigation.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ibm.health.common.navigation.android.compose.FragmentComposeDestination
import com.ibm.health.common.navigation.android.compose.HuiScreen
import com.ibm.health.common.navigation.android.compose.unwrap
import com.ibm.health.common.navigation.android.fragment.ComposeBottomScreenFragmentNav
import com.ibm.health.common.navigation.android.fragment.ComposeScreenFragmentNav
import kotlin.reflect.KClass

/** A screen a [Navigator] can show: either a fragment or a Compose screen. */
sealed interface Destination : Parcelable

/** A destination shown as a fragment. */
interface FragmentDestination : Destination {
    fun build(): Fragment
}

/** A destination shown as a Compose screen. */
interface ComposeDestination : Destination {
    fun build(): HuiScreen
}

/** A destination started as an activity. */
interface IntentDestination : Parcelable {
    fun build(context: Context): Intent
}

/** Marks a compose destination that is shown in the bottom sheet layer. */
interface ComposeBottomSheetNav

/** Marks a compose destination that is shown in the overlay layer. */
interface OverlayScreen

/** A fragment that is shown as a sheet above the screen below it. */
interface SheetPaneNavigation {
    /** Called for a tap outside the sheet. */
    fun onClickOutside() {}

    /** Sets up [ft], which shows [toFragment] as this sheet, e.g. its animations. */
    fun animateNavigation(ft: FragmentTransaction, toFragment: Fragment) {}
}

/** Marks a fragment that is shown as an overlay above the screen below it. */
interface OverlayNavigation

/** A fragment destination: builds [fragmentClass] with this nav as its arguments. */
abstract class FragmentNav(fragmentClass: KClass<*>) : FragmentDestination {
    val cls: KClass<*> = fragmentClass

    override fun build(): Fragment =
        (cls.java.getDeclaredConstructor().newInstance() as Fragment).withArgs(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}
}

/** An activity destination: starts [cls] with this nav as its intent's arguments. */
abstract class IntentNav(val cls: KClass<out Activity>) : IntentDestination {
    override fun build(context: Context): Intent = Intent(context, cls.java).withArgs(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}

    private class Configured(val nav: IntentNav, val config: Intent.() -> Unit) : IntentNav(nav.cls) {
        override fun build(context: Context): Intent = nav.build(context).apply(config)

        override fun writeToParcel(out: Parcel, flags: Int) = nav.writeToParcel(out, flags)

        override fun toString(): String = "Configured($nav)"
    }

    companion object {
        /** Returns [nav] with [config] applied to each intent it builds. */
        fun withConfig(nav: IntentNav, config: Intent.() -> Unit): IntentNav = Configured(nav, config)
    }
}

fun Destination.toComposeDestination(): ComposeDestination = when (this) {
    is ComposeDestination -> this
    is FragmentDestination -> FragmentComposeDestination(this)
}

/** Compose destinations are hosted in a fragment: bottom sheets in a sheet fragment. */
fun Destination.toFragmentDestination(): FragmentDestination = when (this) {
    is FragmentDestination -> this
    is FragmentComposeDestination -> fragmentDestination
    is ComposeDestination ->
        if (unwrap() is ComposeBottomSheetNav) ComposeBottomScreenFragmentNav(this) else ComposeScreenFragmentNav(this)
}

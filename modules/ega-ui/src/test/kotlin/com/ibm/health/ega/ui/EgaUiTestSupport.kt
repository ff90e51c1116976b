package com.ibm.health.ega.ui

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.android.utils.AndroidDependencies
import com.ibm.health.common.android.utils.androidDeps
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy

/** A stand-in of the interface [T]: members named in [answers] (JVM names) answer through them, others return null. */
inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            in byName -> byName.getValue(method.name)(args ?: emptyArray())
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> T::class.java.simpleName
            else -> null
        }
    } as T
}

/** Runs all Rx work on the calling thread. */
val immediateSchedulers = object : SchedulerProvider {
    override val io = Schedulers.trampoline()
    override val main = Schedulers.trampoline()
    override val compute = Schedulers.trampoline()
    override val serial = Schedulers.trampoline()
}

/** Points androidDeps at this test's application, as the app's start does; Robolectric makes a new one for every test. */
fun useTestApplication(): Application = ApplicationProvider.getApplicationContext<Application>().also { app ->
    androidDeps = object : AndroidDependencies() {
        override val application = app
        override fun currentActivityOrNull(): FragmentActivity? = null
    }
}

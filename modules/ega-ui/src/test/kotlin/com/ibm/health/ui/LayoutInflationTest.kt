package com.ibm.health.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ibm.health.ega.ui.useTestApplication
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Inflates the layout of every view binding on this module's class path through the binding's own
 * inflate(), which ends in its bind(): each layout must hold the views the binding looks up, with
 * the ids and types it expects.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        useTestApplication()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.EgaHuiAppThemeNoActionBar) }
            .setup()
            .get()
        val bindings = bindingClasses()
        assertTrue("no binding classes found", bindings.isNotEmpty())

        val failures = bindings.mapNotNull { binding ->
            try {
                inflate(binding, activity.layoutInflater, FrameLayout(activity))
                null
            } catch (e: InvocationTargetException) {
                "${binding.simpleName}: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private fun inflate(binding: Class<*>, inflater: LayoutInflater, parent: ViewGroup) {
        val attaching = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
        if (attaching != null) attaching.invoke(null, inflater, parent, false)
        // <merge> layouts only inflate into a parent
        else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
    }

    /** The *Binding classes of src/main/java that this module's class path holds. */
    private fun bindingClasses(): List<Class<*>> {
        val sources = File("../../src/main/java")
        return sources.walk()
            .filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.java") }
            .mapNotNull { file ->
                val name = file.relativeTo(sources).path.removeSuffix(".java").replace(File.separatorChar, '.')
                try {
                    Class.forName(name)
                } catch (e: ClassNotFoundException) {
                    null
                }
            }
            .sortedBy { it.name }
            .toList()
    }
}

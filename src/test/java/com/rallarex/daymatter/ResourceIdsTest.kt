/*
 * Checks that every integer id in the app's `R` and in `com.rallarex.basecomponent.R` points to a
 * packed resource with the same name and type. Robolectric runs it with a plain `Application`, so
 * no app startup code runs.
 */
package com.rallarex.daymatter

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    /** Every id of both hand-kept R classes names, in the packed resources, the resource of that name. */
    @Test
    fun everyRFieldNamesItsResource() {
        val resources = RuntimeEnvironment.getApplication().resources
        for (r in listOf(R::class.java, com.rallarex.basecomponent.R::class.java)) {
            // `styleable` is skipped because it holds attribute arrays and index constants, not
            // resource ids.
            for (kind in r.classes.filter { it.simpleName != "styleable" }) {
                for (field in kind.fields.filter { it.type == Int::class.javaPrimitiveType }) {
                    val id = field.getInt(null)
                    // The message names the failing `kind.field`, for example `string.app_name`,
                    // so one bad field is easy to find.
                    assertEquals("${kind.simpleName}.${field.name}", field.name, resources.getResourceEntryName(id))
                    // The nested class name, such as `id` or `layout`, must equal the resource
                    // type the id resolves to.
                    assertEquals(kind.simpleName, resources.getResourceTypeName(id))
                }
            }
        }
    }
}

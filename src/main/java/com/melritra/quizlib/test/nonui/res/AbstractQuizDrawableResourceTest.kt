/*
 * Checks that every drawable whose field name ends in "_lg" has encoded dimensions of exactly 720
 * by 1280 pixels. Subclasses supply the candidate fields, and the test maps each field name to a
 * drawable id in the target package. Only bitmap drawables are measured, and their raw resource
 * stream is decoded for bounds alone.
 */
package com.melritra.quizlib.test.nonui.res

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.test.platform.app.InstrumentationRegistry
import java.lang.reflect.Field
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Test drawables internally.
 */
abstract class AbstractQuizDrawableResourceTest {

    @Test
    fun testDrawables() {
        val resources =
            InstrumentationRegistry.getInstrumentation().targetContext.resources
        // The suffix picks the large variants, so a field "cat_lg" is checked while "cat" is not.
        val largeDrawableFields = drawableFields.filter { it.name.endsWith("_lg") }
        largeDrawableFields.forEach { drawableField ->
            val resId =
                resources.getIdentifier(
                    drawableField.name,
                    "drawable",
                    InstrumentationRegistry.getInstrumentation().targetContext.packageName
                )
            val drawable = ResourcesCompat.getDrawable(resources, resId, null)
            // Drawables that are not bitmaps, such as vectors, are skipped and never fail the
            // test.
            if (drawable is BitmapDrawable) {
                val options =
                    BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                // Only the bounds are decoded, so no bitmap is returned.
                val bitmap = resources.openRawResource(resId).use { BitmapFactory.decodeStream(it, null, options) }
                // Orientation matters: a 1280-wide, 720-high image fails both assertions.
                assertEquals(
                    "Asserts that ${drawableField.name} has the correct height.",
                    DRAWABLE_HEIGHT,
                    options.outHeight
                )
                assertEquals("Asserts that ${drawableField.name} has the correct width.", DRAWABLE_WIDTH, options.outWidth)
                // The bounds-only decode yields null, so the safe call makes this a no-op.
                bitmap?.recycle()
            }
        }
    }

    /**
     * Gets all drawables in the package.
     */
    protected abstract val drawableFields: Array<Field>

    companion object {
        private const val DRAWABLE_WIDTH = 720
        private const val DRAWABLE_HEIGHT = 1280
    }
}

/*
 * Checks the asset images named by the subclass against entities parsed from its XML parsers.
 * Every image must be the image of some entity, and each must decode to the portrait size set in
 * the companion object. Subclasses supply both the parsers and the list of asset paths. Entities
 * are parsed once, lazily, and only when the reference test first reads them.
 */
package com.melritra.quizlib.test.nonui.assets

import android.content.res.XmlResourceParser
import android.graphics.BitmapFactory
import androidx.test.platform.app.InstrumentationRegistry
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.EntityParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

abstract class AbstractAssetImagesTest {

    companion object {
        private const val LARGE_IMAGE_EXPECTED_HEIGHT = 1280
        private const val LARGE_IMAGE_EXPECTED_WIDTH = 720
    }

    protected abstract val parsers: Array<XmlResourceParser>

    protected abstract val imageFiles: List<String>

    /**
     * Entities from all parsers are joined into one list, so an image counts as referenced if any
     * parser's entities use it.
     */
    private val entities: List<Entity> by lazy {
        parsers.flatMap { parseEntities(it) }
    }

    /**
     * Uses an exact string match against each entity's image, so entities without an image never
     * match.
     */
    private fun isLargeImageReferenced(imageFile: String, entities: List<Entity>): Boolean {
        entities.forEach { entity ->
            if (entity.image == imageFile) {
                return true
            }
        }

        return false
    }

    private fun parseEntities(xmlResourceParser: XmlResourceParser): List<Entity> {
        return EntityParser(EntityParser.Language.la).parse(xmlResourceParser)
    }

    @Test
    fun testAllAssetLargeImagesAreReferenced() {
        imageFiles.forEach { imageFile ->
                assertTrue(
                        "The large image file, $imageFile, is referenced.",
                        isLargeImageReferenced(imageFile, entities))
            }
    }

    @Test
    fun testLargeImagesDimensions() {
        imageFiles.forEach { imageFile ->
            val options = BitmapFactory.Options()
            // With this flag set, decodeStream reads only the image header and fills outWidth and
            // outHeight without allocating a bitmap.
            options.inJustDecodeBounds = true

            InstrumentationRegistry.getInstrumentation().targetContext.assets.open(imageFile).use {
                BitmapFactory.decodeStream(/* is = */ it, /* outPadding = */ null,
                    /* opts = */ options)
            }

            assertEquals("Asserts that $imageFile has the correct height.",
                LARGE_IMAGE_EXPECTED_HEIGHT, options.outHeight)
            assertEquals("Asserts that $imageFile has the correct width.",
                LARGE_IMAGE_EXPECTED_WIDTH, options.outWidth)
        }
    }

}

package com.melritra.quizlib.test.nonui.assets

import android.content.res.XmlResourceParser
import android.graphics.BitmapFactory
import androidx.test.platform.app.InstrumentationRegistry
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.EntityParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Tests assets
 *
 */
abstract class AbstractQuizAssetsTest {

    @Test
    fun testAllAssetLargeImagesAreReferenced() {
        // Entities from every parser are collected once, before the loop, so each image file is
        // matched against the whole combined list.
        val entities = getEntities()
        // Every listed file must be named by at least one entity; an empty imageFiles list passes
        // without any assertion.
        imageFiles.forEach { imageFile ->
            val isReferenced = isLargeImageReferenced(imageFile, entities)
            assertTrue("The large image file, $imageFile, is referenced.", isReferenced)
        }
    }

    @Test
    fun testLargeImagesDimensions() {
        imageFiles.forEach { imageFile ->
            val options = BitmapFactory.Options().apply {
                // This makes decodeStream read only the image header and fill outWidth and
                // outHeight, so the checks below read options, not a returned bitmap.
                inJustDecodeBounds = true
            }

            // Only inspects image dimensions, no memory is allocated.
            InstrumentationRegistry.getInstrumentation().targetContext.assets.open(imageFile).use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }

            assertEquals(
                "Asserts that $imageFile has the correct height.",
                LARGE_IMAGE_EXPECTED_HEIGHT,
                options.outHeight
            )

            assertEquals(
                "Asserts that $imageFile has the correct width.",
                LARGE_IMAGE_EXPECTED_WIDTH,
                options.outWidth
            )
        }
    }

    /**
     * Returns the non-UI entities.
     */
    private fun getEntities(): List<Entity> {
        val allEntities = mutableListOf<Entity>()

        parsers.forEach { xmlResourceParser ->
            allEntities.addAll(parseEntities(xmlResourceParser))
        }

        return allEntities
    }

    /**
     * Returns the large image file names.
     */
    protected abstract val imageFiles: List<String>

    /**
     * Returns a boolean indicating whether the given [imageFile] is referenced by at least one of the [entities].
     */
    private fun isLargeImageReferenced(imageFile: String, entities: List<Entity>): Boolean = entities
        .filter { it.image == imageFile }
        .any()

    /**
     * Parses the XML from the single resource [xmlResourceParser].
     *
     * @param xmlResourceParser The XML resource to parse.
     * @return The parsed Entities.
     */
    private fun parseEntities(xmlResourceParser: XmlResourceParser): List<Entity> {
        // Always parses with Language.la; only the image field of the result is used here.
        val parser = EntityParser(EntityParser.Language.la)
        return parser.parse(xmlResourceParser)
    }

    /**
     * Gets the XML parsers of the entities.
     */
    protected abstract val parsers: Array<XmlResourceParser>

    companion object {
        // Both sizes must match exactly, so a 1280 by 720 landscape image fails the height and the
        // width check.
        private const val LARGE_IMAGE_EXPECTED_WIDTH = 720
        private const val LARGE_IMAGE_EXPECTED_HEIGHT = 1280
    }
}

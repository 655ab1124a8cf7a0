/*
 * Points the shared resource and asset test suites at this app's four entity files, its large
 * images and its drawables. The top-level getters build fresh parsers and image lists on each
 * read, because an XmlResourceParser only moves forward and is used up once read. XmlResourceTest
 * adds this app's rules for answer text, image paths and group names.
 */
package com.melritra.birdsfree

import android.content.res.XmlResourceParser
import androidx.test.platform.app.InstrumentationRegistry
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.test.nonui.assets.AbstractQuizAssetsTest
import com.melritra.quizlib.test.nonui.res.AbstractQuizDrawableResourceTest
import com.melritra.quizlib.test.nonui.res.AbstractQuizXmlResourceTest
import java.lang.reflect.Field
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Read through the instrumentation on each access, so it follows the current test's application.
 */
private val context get() = InstrumentationRegistry.getInstrumentation().targetContext

/** A new parser of each entity file, on every read. */
val entityParsers: Array<XmlResourceParser>
    get() = arrayOf(R.xml.entities_0, R.xml.entities_1, R.xml.entities_2, R.xml.entities_3)
        .map { context.resources.getXml(it) }.toTypedArray()

/**
 * Asset names from the large folder, prefixed as large/<name> so they can be compared with the
 * image paths in the entity files.
 */
private val assetImages: List<String>
    get() = context.assets.list("large")!!.map { "large/$it" }

@RunWith(RobolectricTestRunner::class)
class XmlResourceTest : AbstractQuizXmlResourceTest() {

    override val parsers: Array<XmlResourceParser> get() = entityParsers

    /**
     * Every code in language_codes must name an EntityParser.Language constant, or valueOf throws
     * when the test class is built.
     */
    override val languages: Array<EntityParser.Language> =
        context.resources.getStringArray(com.melritra.quizlib.R.array.language_codes)
            .map { EntityParser.Language.valueOf(it) }.toTypedArray()

    /**
     * An upper-case letter, Å, Ä and Ö included, followed by one or more letters, spaces or
     * hyphens, so a single letter fails.
     */
    override fun isAnswerValid(answer: String): Boolean = answer.matches(Regex("[A-ZÅÄÖ][\\p{L} -]+"))

    /**
     * Only the path is checked, the same way for every language; a missing image fails.
     */
    override fun isImageValid(language: EntityParser.Language, entity: Entity): Boolean =
        entity.image?.matches(Regex("large/[a-z_]+\\.png")) == true

    /**
     * Null or empty groups fail; only lower-case ASCII letters and underscores pass.
     */
    override fun isEasyGroupValid(easyGroup: String?): Boolean = easyGroup?.matches(Regex("[a-z_]+")) == true

    override fun isHardGroupValid(hardGroup: String?): Boolean = hardGroup?.matches(Regex("[a-z_]+")) == true

    override fun getImageFiles(): List<String> = assetImages

    override fun getShouldCheckImageUsage(): Boolean = true
}

@RunWith(RobolectricTestRunner::class)
class AssetsTest : AbstractQuizAssetsTest() {

    override val imageFiles: List<String> get() = assetImages

    override val parsers: Array<XmlResourceParser> get() = entityParsers
}

@RunWith(RobolectricTestRunner::class)
class DrawableResourceTest : AbstractQuizDrawableResourceTest() {

    /**
     * Every drawable field of this app's R class, read by reflection.
     */
    override val drawableFields: Array<Field> = R.drawable::class.java.fields
}

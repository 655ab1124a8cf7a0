package com.melritra.quizlib.test.nonui.res

import android.content.res.XmlResourceParser
import android.util.Log
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.model.entity.TextLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/**
 * Test XML entities internally.
 */
abstract class AbstractQuizXmlResourceTest {

    @Test
    fun testEntitiesForAllSupportedLanguagesAndParsers() {
        // Each language is paired with each parser, so answers, images and texts are checked once
        // per pair: 2 languages and 3 resources give 6 parses.
        languages.forEach { language ->
            parsers.forEach { xmlResourceParser ->
                val entities = parseEntities(language, xmlResourceParser)
                testAnswers(entities)
                testImages(language, entities)
                testTexts(entities)
            }
        }
    }

    /**
     * Groups are checked only with Language.en parsing, and for one resource at a time.
     */
    @Test
    fun testEntitiesForAllParsers() {
        parsers.forEach { xmlResourceParser ->
            val entities = parseEntities(EntityParser.Language.en, xmlResourceParser)
            testEasyGroups(entities)
            testHardGroups(entities)
        }
    }

    @Test
    fun testEntitiesForAllParsersCombined() {
        // Image existence and single use are checked over all resources together, so two resources
        // naming the same image count as a duplicate.
        val entities = mutableListOf<Entity>()

        parsers.forEach { xmlResourceParser ->
            entities.addAll(parseEntities(EntityParser.Language.en, xmlResourceParser))
        }

        testImageExistsOnFile(entities)
        testImageUsedOnlyOnce(entities)
        logEntitiesInformation(entities)
    }

    /**
     * Logs the total number of texts of the entities.
     *
     * @param entities The parsed Entities.
     */
    private fun logEntitiesInformation(entities: List<Entity>) {
        // Counts every non-null, non-empty text over all levels; entities with 3 and 2 such texts
        // give 5.
        val numberOfTexts =
            entities
                .map { entity ->
                    TextLevel.values().toList().filter { textLevel ->
                        entity.getText(textLevel)
                            .isNullOrEmpty()
                            .not()
                    }.size
                }
                .sum()
        Log.i("EntitiesInformation", "The number of texts is $numberOfTexts.")
    }

    /**
     * Parses the XML from the single resource [xmlResourceParser].
     *
     * @param language The language.
     * @param xmlResourceParser The XML resource to parse.
     * @return The parsed Entities.
     */
    private fun parseEntities(
        language: EntityParser.Language,
        xmlResourceParser: XmlResourceParser
    ): List<Entity> {
        val parser = EntityParser(language)
        return parser.parse(xmlResourceParser)
    }

    /**
     * Takes in a list of [entities], and checks that entity answers satisfy business rules.
     */
    private fun testAnswers(entities: List<Entity>) {
        // The filter includes the entity itself, so the expected count is exactly 1. Answers only
        // need to be unique within one resource, since this runs per parser.
        entities.forEach { entity ->
            // Assert that no two entities have the same answer.
            val sameAnswerEntities = entities.filter { it.answer == entity.answer }
            assertEquals("There is only one entity with answer ${entity.answer}.", 1, sameAnswerEntities.size)
        }
        entities.forEach { entity ->
            val answer = entity.answer
            assertTrue(
                "Asserts that the answer: $answer (belonging to entity: $entity) is of the correct format.",
                isAnswerValid(answer)
            )
        }
    }

    /**
     * Takes an [answer] and determines if it is valid type of answer.
     */
    protected abstract fun isAnswerValid(answer: String): Boolean

    /**
     * Takes the [entities] and ensures required information for images is met.
     */
    private fun testImages(language: EntityParser.Language, entities: List<Entity>) {
        entities.forEach { entity ->
            assertTrue(
                "Asserts that entity $entity, parsed for language $language, has valid image ${entity.image}.",
                isImageValid(language, entity)
            )
        }
    }

    /**
     * Takes an [entity] and determines if the image is valid.
     *
     * @param language The language to parse the image for.
     */
    protected abstract fun isImageValid(language: EntityParser.Language, entity: Entity): Boolean

    /**
     * Takes the [entities] and ensures that easy groups satisfy business rules.
     */
    private fun testEasyGroups(entities: List<Entity>) {
        entities.forEach { entity ->
            assertTrue(
                "Asserts that the entity, $entity, has valid easy group.",
                isEasyGroupValid(entity.easyGroup)
            )
        }
        // Group members are counted by distinct answer, so answers A, B, B sharing a group give 2
        // and fail.
        entities.forEach { entity ->
            val uniqueEntities = mutableSetOf<String>()
            entities
                .filter { it.easyGroup == entity.easyGroup }
                .forEach { entityWithSameEasyGroup ->
                    uniqueEntities.add(entityWithSameEasyGroup.answer)
                }
            assertTrue(
                "Asserts that there are 3 entities with equal easy group: ${entity.easyGroup}",
                uniqueEntities.size >= MINIMUM_NUMBER_OF_GROUPS
            )
        }
    }

    /**
     * Takes the [entities] and ensures that hard groups satisfy business rules.
     */
    private fun testHardGroups(entities: List<Entity>) {
        entities.forEach { entity ->
            assertTrue(
                "Asserts that the entity, $entity, has valid hard group.",
                isHardGroupValid(entity.hardGroup)
            )
        }
        entities.forEach { entity ->
            val uniqueEntities = mutableSetOf<String>()
            entities
                .filter { it.hardGroup == entity.hardGroup }
                .forEach { entityWithSameHardGroup ->
                    uniqueEntities.add(entityWithSameHardGroup.answer)
                }
            assertTrue(
                "Asserts that there are 3 entities with equal hard group: ${entity.hardGroup}",
                uniqueEntities.size >= MINIMUM_NUMBER_OF_GROUPS
            )
        }
    }

    /**
     * Determines if the easy group has the right format.
     */
    protected abstract fun isEasyGroupValid(easyGroup: String?): Boolean

    /**
     * Determines if the hard group has the right format.
     */
    protected abstract fun isHardGroupValid(hardGroup: String?): Boolean

    /**
     * Takes the [entities] and ensures that each image exists on file.
     */
    private fun testImageExistsOnFile(entities: List<Entity>) {
        val allImageFiles = getImageFiles()
        entities.forEach { entity ->
            val image = entity.image ?: return@forEach
            val exists = allImageFiles.contains(image)
            assertTrue("The image $image exists on file", exists)
        }
    }

    /**
     * Returns the image file names.
     */
    protected abstract fun getImageFiles(): List<String>

    /**
     * Takes the [entities] and ensures that each image exists only once.
     */
    private fun testImageUsedOnlyOnce(entities: List<Entity>) {
        // Subclasses can turn the single-use check off entirely.
        if (getShouldCheckImageUsage().not()) {
            return
        }

        val usedImages = mutableListOf<String?>()

        // Null images are filtered out so that several entities without an image do not count as
        // duplicates.
        entities.filter { it.image != null }.forEach { entity ->
            if (usedImages.contains(entity.image)) {
                fail("Image: ${entity.image} is used more than once.")
            }
            usedImages.add(entity.image)
        }
    }

    /**
     * Takes the [entities] and ensures that each text is well formed.
     */
    private fun testTexts(entities: List<Entity>) {
        entities.forEach { entity ->
            testTexts(entity)
        }
    }

    /**
     * Takes an [entity] and ensures that its texts are well formed.
     */
    private fun testTexts(entity: Entity) {
        // Every ordered pair of levels is compared, so each pair of different levels is checked
        // twice; equal levels return early in testTwoTextsAreNotTheSame.
        TextLevel.values().forEach { textLevel ->
            TextLevel.values().forEach { anotherTextLevel ->
                testTwoTextsAreNotTheSame(entity, textLevel, anotherTextLevel)
            }

            entity.getText(textLevel)?.let { text ->
                testCharactersInTextAreValid(text)

                var messageString =
                    "Texts are not longer than $MAXIMUM_TEXT_LENGTH for answer: ${entity.answer}, and text: $text"
                assertTrue(messageString, text.length <= MAXIMUM_TEXT_LENGTH)

                // Only a plain space is rejected; a leading or trailing tab or newline passes this
                // check.
                messageString = "The first or last character is not blank space for text: $text"
                assertFalse(
                    messageString,
                    text.startsWith(" ") || text.endsWith(" ")
                )
            }
        }
    }

    /**
     * Determines whether images must be used only once.
     */
    protected abstract fun getShouldCheckImageUsage(): Boolean

    /**
     * Asserts that the texts of two different text levels of the [entity] are not the same.
     *
     * @param entity The entity whose texts will be compared.
     * @param textLevel The first text level.
     * @param anotherTextLevel The second text level.
     */
    private fun testTwoTextsAreNotTheSame(
        entity: Entity,
        textLevel: TextLevel,
        anotherTextLevel: TextLevel
    ) {
        if (textLevel == anotherTextLevel) {
            return
        }

        val text = entity.getText(textLevel)
        val anotherText = entity.getText(anotherTextLevel)

        if (text != null && anotherText != null) {
            // Case is ignored, so "Rome" and "rome" on two levels of the same entity fail.
            assertFalse(
                "Assert that two texts are not the same. For texts: $text and $anotherText.",
                text.equals(anotherText, ignoreCase = true)
            )
        }
    }

    /**
     * Takes a [text] and ensures all characters are valid.
     */
    private fun testCharactersInTextAreValid(text: String) {
        // The sample holds up to 15 characters on each side of the checked one, for the failure
        // message. In a 100-character text, index 20 gives substring(5, 35), index 3 starts at 0,
        // and index 90 ends at 100.
        text.toCharArray().forEachIndexed { index, char ->
            // Edge case for the first part.
            val startIndex =
                if (index <= TEXT_SAMPLE_LENGTH) 0
                else index - TEXT_SAMPLE_LENGTH

            // Edge case for the second part.
            val endIndex =
                if (index >= text.toCharArray().size - TEXT_SAMPLE_LENGTH) text.toCharArray().size
                else index + TEXT_SAMPLE_LENGTH

            val textSample = text.substring(startIndex, endIndex)

            // Only char codes below 32 fail; any char at 32 or above, including non-ASCII letters,
            // passes.
            assertTrue(
                "Assert that this char is printable: $char. It is included in the text: \"$textSample\".",
                char.code >= START_OF_PRINTABLE_CHARS
            )
        }
    }

    /**
     * Gets all the XML parsers that are included in the code base.
     */
    protected abstract val parsers: Array<XmlResourceParser>

    /**
     * Gets the different languages that are supported.
     */
    protected abstract val languages: Array<EntityParser.Language>

    companion object {
        // Minimum number of distinct answers that must share each easy group and each hard group.
        private const val MINIMUM_NUMBER_OF_GROUPS = 3

        private const val START_OF_PRINTABLE_CHARS = 32
        private const val TEXT_SAMPLE_LENGTH = 15
        // Compared with String.length, so the limit counts UTF-16 chars, not visible characters.
        private const val MAXIMUM_TEXT_LENGTH = 220
    }
}

/*
 * Validates the entity XML resources supplied by a subclass through three tests. One test checks
 * easy and hard groups per parser in English. Another joins all parsers' English entities to check
 * that images exist in the asset list and, optionally, that no image is shared. The third parses
 * every parser in every given language to check answers, image validity and texts. Subclasses
 * define what a valid answer, group or image is through the abstract predicates, and each check
 * fails through JUnit assertions, so the first broken entity stops the test.
 */
package com.melritra.quizlib.test.nonui.res

import android.content.res.XmlResourceParser
import android.util.Log
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.model.entity.TextLevel
import kotlin.enums.EnumEntries
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

abstract class AbstractXmlResourceTest {

    companion object {
        private const val MINIMUM_NUMBER_OF_GROUPS = 3
        private const val START_OF_PRINTABLE_CHARS = 32 // Or: ' '.code
        private const val TEXT_SAMPLE_LENGTH = 15
        private const val MAXIMUM_TEXT_LENGTH = 220
    }

    protected abstract val parsers: Array<XmlResourceParser>

    protected abstract val languages: EnumEntries<EntityParser.Language>

    protected abstract val imageFiles: List<String>

    /**
     * When false, testImageUsedOnlyOnce returns without checking anything.
     */
    protected abstract val isImageUniquenessChecked: Boolean

    protected abstract fun isValidAnswer(answer: String): Boolean

    protected abstract fun isValidEasyGroup(easyGroupName: String?): Boolean

    protected abstract fun isValidHardGroup(hardGroupName: String?): Boolean

    protected abstract fun isValidImage(language: EntityParser.Language, entity: Entity): Boolean

    /**
     * Compares every ordered pair of levels, so each distinct pair is checked twice. It then
     * checks each present text for printable characters, length and surrounding spaces, and skips
     * missing texts.
     */
    private fun testTexts(entity: Entity) {
        TextLevel.entries.forEach { textLevel ->

            TextLevel.entries.forEach { otherTextLevel ->
                testTwoTextsAreNotTheSame(entity, textLevel, otherTextLevel)
            }

            entity.getText(textLevel)?.let { text ->

                testCharactersInTextAreValid(text)

                assertTrue(
                    "Texts are not longer than $MAXIMUM_TEXT_LENGTH for answer: ${entity.answer}, and text: $text",
                    text.length <= MAXIMUM_TEXT_LENGTH)

                assertFalse("The first or last character is not blank space for text: $text",
                    text.startsWith(" ") || text.endsWith(" "))
            }
        }
    }

    private fun testTexts(entities: List<Entity>) {
        entities.forEach { testTexts(it) }
    }

    private fun logEntitiesInformation(entities: List<Entity>) {
        // Counts, over all entities, the text levels whose text is non-null and non-empty; for
        // example, two entities with three texts and one text log 4.
        val numberOfTexts = entities.sumOf { entity ->
            TextLevel.entries.count { textLevel ->
                entity.getText(textLevel)?.isNotEmpty() == true
            }
        }

        Log.i("EntitiesInformation", "The number of texts is $numberOfTexts.")
    }

    private fun parseEntities(
        language: EntityParser.Language,
        xmlResourceParser: XmlResourceParser
    ): List<Entity> {
        return EntityParser(language).parse(xmlResourceParser)
    }

    private fun testAnswers(entities: List<Entity>) {
        // Counts matches across the whole list for each entity, so within one parse each answer
        // must occur exactly once; duplicates across different parsers are not checked here.
        entities.forEach { parsedEntity ->
            assertEquals(
                "There is only one entity with answer ${parsedEntity.answer}.",
                1,
                entities.count { anyEntity ->
                    anyEntity.answer == parsedEntity.answer
                })
        }

        entities.forEach { entity ->
            assertTrue(
                "Asserts that the answer: ${entity.answer} (belonging to entity: $entity) is of " +
                    "the correct format.",
                isValidAnswer(entity.answer))
        }
    }

    private fun testCharactersInTextAreValid(text: String) {
        // For each character, builds a window of up to TEXT_SAMPLE_LENGTH characters on each side
        // for the failure message; with a 40-character text, index 10 gives 0..25, index 20 gives
        // 5..35 and index 30 gives 15..40.
        text.toCharArray().indices.forEach { index ->
            val firstCharIndex: Int =
                if (index <= TEXT_SAMPLE_LENGTH) {
                    0
                } else {
                    index - TEXT_SAMPLE_LENGTH
                }

            val lastCharIndex: Int =
                if (index >= text.toCharArray().size - TEXT_SAMPLE_LENGTH) {
                    text.toCharArray().size
                } else {
                    index + TEXT_SAMPLE_LENGTH
                }

            val textSample = text.substring(firstCharIndex, lastCharIndex)

            // Any char with a code below START_OF_PRINTABLE_CHARS, such as a tab or newline, fails
            // this check.
            assertTrue(
                "Assert that this char is printable: $index. It is included in the text: " +
                    "\"$textSample\".",
                text.toCharArray()[index].code >= START_OF_PRINTABLE_CHARS)
        }
    }

    private fun testEasyGroups(entities: List<Entity>) {
        entities.forEach { entity ->
            assertTrue(
                "Asserts that the entity, $entity, has valid easy group.",
                isValidEasyGroup(entity.easyGroup))
        }

        // Answers go into a set, so the group must hold at least MINIMUM_NUMBER_OF_GROUPS distinct
        // answers; entities whose group is null compare equal to each other and are counted
        // together.
        entities.forEach { entity ->
            val entityAnswers = HashSet<String?>()

            entities
                .filter { possibleEntity: Entity ->
                    possibleEntity.easyGroup == entity.easyGroup
                }
                .forEach { entityAnswers += it.answer }

            assertTrue(
                "Asserts that there are 3 entities with equal easy group: " +
                entity.easyGroup,
                entityAnswers.size >= MINIMUM_NUMBER_OF_GROUPS)
        }
    }

    private fun testHardGroups(entities: List<Entity>) {
        entities.forEach { entity ->
            assertTrue(
                "Asserts that the entity, $entity, has valid hard group.",
                isValidHardGroup(entity.hardGroup))
        }

        // Applies the same distinct-answer rule as for easy groups, here to hard groups.
        entities.forEach { entity ->
            val entityAnswers = HashSet<String?>()

            entities
                .filter { possibleEntity: Entity ->
                    possibleEntity.hardGroup == entity.hardGroup
                }
                .forEach { entityAnswers += it.answer }

            assertTrue(
                "Asserts that there are 3 entities with equal hard group: " +
                entity.hardGroup,
                entityAnswers.size >= MINIMUM_NUMBER_OF_GROUPS)
        }
    }

    /**
     * Entities without an image are skipped; every other image must exactly match an entry of
     * imageFiles.
     */
    private fun testImageExistsOnFile(entities: List<Entity>) {
        val allImageFiles: List<String> = imageFiles

        entities.forEach { entity ->
            val entityImage = entity.image
            if (entityImage != null) {
                assertTrue(
                    "The image $entityImage exists on file",
                    allImageFiles.contains(entityImage))
            }
        }
    }

    private fun testImageUsedOnlyOnce(entities: List<Entity>) {
        if (!isImageUniquenessChecked) {
            return
        }

        // Groups the non-null image names and keeps those counted more than once; only the first
        // duplicate found is reported.
        val images: List<String?> = entities.filter { it.image != null }.map { it.image }
        val duplicates: Map<String?, Int> =
            images
                .groupingBy { it }
                .eachCount()
                .filter { it.value > 1 }

        duplicates.keys.firstOrNull { it != null }?.let {
            fail("Image: $it is used more than once.")
        }
    }

    private fun testImages(language: EntityParser.Language, entities: List<Entity>) {
        entities.forEach { entity ->
            val entityImage = entity.image

            assertTrue(
                "Asserts that entity $entity, parsed for language $language, has valid " +
                    "image $entityImage.",
                isValidImage(language, entity))
        }
    }

    private fun testTwoTextsAreNotTheSame(
        entity: Entity,
        firstLevel: TextLevel,
        secondLevel: TextLevel
    ) {
        // Comparing a level with itself would always match, so that pair is skipped.
        if (firstLevel == secondLevel) {
            return
        }

        val firstText = entity.getText(firstLevel)
        val secondText = entity.getText(secondLevel)

        // Only two present texts are compared, ignoring case, so "Cat" and "cat" at different
        // levels fail.
        if (firstText != null && secondText != null) {
            assertFalse(
                "Assert that two texts are not the same. For texts: $firstText and " +
                    "$secondText.",
                firstText.equals(secondText, ignoreCase = true))
        }
    }

    @Test
    fun testEntitiesForAllParsers() {
        // Each parser is checked on its own, so group sizes are counted within one resource, not
        // across resources.
        parsers.forEach { parser ->
            parseEntities(EntityParser.Language.en, parser).also { entities ->
                testEasyGroups(entities)
                testHardGroups(entities)
            }
        }
    }

    @Test
    fun testEntitiesForAllParsersCombined() {
        val combinedParsedEntities: MutableList<Entity> = arrayListOf()

        // Entities are joined before checking, so the uniqueness check also catches an image
        // repeated across different resources.
        parsers.forEach { parser ->
            combinedParsedEntities.addAll(parseEntities(EntityParser.Language.en, parser))
        }
        testImageExistsOnFile(combinedParsedEntities)
        testImageUsedOnlyOnce(combinedParsedEntities)

        logEntitiesInformation(combinedParsedEntities)
    }

    @Test
    fun testEntitiesForAllSupportedLanguagesAndParsers() {
        // Each parser is parsed once per language, and each resulting entity list gets the answer,
        // image and text checks.
        languages.forEach { language ->
            parsers.forEach { parser ->
                parseEntities(language, parser).also { entities ->
                    testAnswers(entities)
                    testImages(language, entities)
                    testTexts(entities)
                }
            }
        }
    }

}

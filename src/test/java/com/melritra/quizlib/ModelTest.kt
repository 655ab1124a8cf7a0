/*
 * Checks how QuizFactory builds a Quiz from entities: how many questions it holds, that no entity
 * repeats, and where each difficulty takes its wrong answers from. It also covers when too few
 * entities are given. The helpers build entities with an image path, drain a quiz by calling
 * getNext until it returns null, and collect the alternatives other than the correct answer. The
 * last test checks that Entity equality and hashCode take the hint texts into account.
 */
package com.melritra.quizlib

import com.melritra.quizlib.activity.helper.Difficulty
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.TextLevel
import com.melritra.quizlib.model.quiz.Question
import com.melritra.quizlib.model.quiz.Quiz
import com.melritra.quizlib.model.quiz.QuizFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {

    /**
     * Entity takes the easy group, hard group, image path and answer in that order, so every
     * entity built here has an image.
     */
    private fun entity(answer: String, easyGroup: String, hardGroup: String) =
        Entity(easyGroup, hardGroup, "large/$answer.png", answer)

    /**
     * getNext returns null once the quiz is done, and the sequence stops there.
     */
    private fun questions(quiz: Quiz): List<Question> = generateSequence { quiz.getNext() }.toList()

    /**
     * List minus drops every copy of the correct answer, so only the wrong alternatives remain.
     */
    private fun wrongAnswers(question: Question) =
        listOf(question.alt1, question.alt2, question.alt3) - question.entity.answer

    @Test
    fun quizHasThirteenQuestionsWithNoEntityTwice() {
        // bird1 to bird13 spread over three easy and four hard groups; for example, bird6 lands in
        // easy0 and hard2.
        val entities = (1..13).map { entity("bird$it", "easy${it % 3}", "hard${it % 4}") }

        val questions = questions(QuizFactory(Difficulty.EASY).create(entities, 13))

        assertEquals(13, questions.size)
        // Thirteen distinct answers across thirteen questions means each entity is asked exactly
        // once.
        assertEquals(13, questions.map { it.entity.answer }.toSet().size)
        // Each question must carry two different wrong answers among its three alternatives.
        questions.forEach { assertEquals(2, wrongAnswers(it).toSet().size) }
    }

    @Test
    fun wrongAnswersComeFromTheGroupOfTheDifficultyOrElseFromAnother() {
        // The easy groups and the hard groups cut across each other; "lone" shares no hard group.
        val entities = listOf(
            entity("a", "x", "p"), entity("b", "x", "q"), entity("c", "x", "p"),
            entity("d", "y", "q"), entity("e", "y", "p"), entity("lone", "y", "r"))

        for (difficulty in Difficulty.entries) {
            questions(QuizFactory(difficulty).create(entities, entities.size)).forEach { question ->
                val correct = question.entity
                val group = { e: Entity -> if (difficulty == Difficulty.EASY) e.easyGroup else e.hardGroup }
                // Take EASY with "a" in group x: sameGroup is [b, c], so both wrong answers come
                // from x. With HARD, "b" in q gives [d], so one comes from q. "lone" in r gives
                // none, so both come from other groups.
                val sameGroup = entities.filter { it != correct && group(it) == group(correct) }.map { it.answer }
                val wrong = wrongAnswers(question)
                assertEquals(2, wrong.toSet().size)
                // As many wrong answers as the group holds come from it.
                assertEquals("$difficulty, ${correct.answer}: $wrong",
                    minOf(2, sameGroup.size), wrong.count { it in sameGroup })
            }
        }
    }

    @Test
    fun tooFewEntitiesForTheQuestions() {
        val twelve = (1..12).map { entity("bird$it", "e", "h") }
        assertThrows(IllegalArgumentException::class.java) {
            // Twelve entities cannot fill thirteen questions.
            QuizFactory(Difficulty.HARD).create(twelve, 13)
        }
        // Only entities with an image or a FOURTEEN text can become questions.
        val withoutImage = Entity("e", "h", null, "bird13")
        assertThrows(IllegalArgumentException::class.java) {
            // The added entity has neither an image nor a FOURTEEN text, so only twelve usable
            // entities remain and the call must still throw.
            QuizFactory(Difficulty.HARD).create(twelve + withoutImage, 13)
        }
    }

    @Test
    fun entitiesAreEqualOnlyWithTheSameTexts() {
        val first = entity("a", "x", "p")
        val second = entity("a", "x", "p")
        first.setText(TextLevel.FOURTEEN, "A hint")
        // Entities alike in groups, image and answer differ once only one of them has a FOURTEEN
        // hint.
        assertNotEquals(first, second)

        second.setText(TextLevel.FOURTEEN, "A hint")
        assertEquals(first, second)
        // Equal entities must also hash alike.
        assertEquals(first.hashCode(), second.hashCode())

        second.setText(TextLevel.TWENTY, "Another hint")
        // An extra TWENTY hint on one side breaks equality again.
        assertNotEquals(first, second)
    }
}

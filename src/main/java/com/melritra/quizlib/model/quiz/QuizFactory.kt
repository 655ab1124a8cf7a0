/*
 * Builds a quiz by drawing distinct, usable entities at random and pairing each with two wrong
 * answers from the same group for the chosen difficulty. create first checks that enough usable
 * entities exist. It then calls createQuestion once per question on its own copy of the list,
 * because getRandomWrongAnswer shuffles that list in place.
 */
package com.melritra.quizlib.model.quiz

import com.melritra.quizlib.activity.helper.Difficulty
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.TextLevel
import com.melritra.quizlib.tool.Tool
import java.util.Collections

internal class QuizFactory(private val difficulty: Difficulty) {

	private fun createQuestion(entities: List<Entity>, quiz: Quiz): Question {
        // Draws again by recursion until the entity is not yet in the quiz and has an image or a
        // FOURTEEN text.
        val entity = entities[Tool.random.nextInt(entities.size)]

        if (quiz.entityIncluded(entity)) {
            return createQuestion(entities, quiz)
        }

        if (!entityIsValidForQuestion(entity)) {
            return createQuestion(entities, quiz)
        }

        val wrongAnswer1 = getRandomWrongAnswer(entities, entity, null)
        val wrongAnswer2 = getRandomWrongAnswer(entities, entity, wrongAnswer1)

        return Question(entity, wrongAnswer1, wrongAnswer2)
    }

	private fun entityIsValidForQuestion(entity: Entity): Boolean {
		return entity.image != null || entity.getText(TextLevel.FOURTEEN) != null
	}

	/**
	 * Takes the first shuffled entity whose answer differs from both the correct one and
	 * illegalAnswer and that shares the easy or hard group; otherwise returns the last differing
	 * answer seen, or an empty string if there is none.
	 */
	private fun getRandomWrongAnswer(entities: List<Entity>, correctAnswer: Entity, illegalAnswer: String?): String {
		Collections.shuffle(entities)
        var fallback = ""

        for (entity in entities) {
            if (entity.answer != correctAnswer.answer && entity.answer != illegalAnswer) {
                fallback = entity.answer
                val isValid = if (Difficulty.EASY == difficulty)
                    correctAnswer.easyGroup == entity.easyGroup
                else
                    correctAnswer.hardGroup == entity.hardGroup

                if(isValid) {
                    return entity.answer
                }
            }
        }

		return fallback
	}

	fun create(entities: List<Entity>, numberOfQuestions: Int): Quiz {
        // Counts only the entities that can become questions, so createQuestion always finds one.
        if(numberOfQuestions > entities.count { entityIsValidForQuestion(it) }) {
            throw IllegalArgumentException("The number of questions cannot be larger than the number of entities with an image or a FOURTEEN text.")
        }

        val quiz = Quiz()
        val entitiesCopy = ArrayList(entities)

        for (i in 0 until numberOfQuestions) {
            val question = createQuestion(entitiesCopy, quiz)
            quiz.addQuestion(question)
        }

        return quiz
    }
}

/*
 * Pairs an entity with two wrong answers and puts its answer at a random one of three positions;
 * isCorrect compares a chosen string with the entity's answer.
 */
package com.melritra.quizlib.model.quiz

import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.tool.Tool

class Question {

	val alt1: String
	val alt2: String
	val alt3: String
	val entity: Entity

	internal constructor(entity: Entity, wrong1: String, wrong2: String) {
		this.entity = entity
		// nextInt(3) gives 0 to 2, so the answer lands in position 1, 2 or 3.
		when(1 + Tool.random.nextInt(3)) {
			1 -> {
				alt1 = entity.answer
				alt2 = wrong1
				alt3 = wrong2
			}
			2 -> {
				alt1 = wrong1
				alt2 = entity.answer
				alt3 = wrong2
			}
			3 -> {
				alt1 = wrong1
				alt2 = wrong2
				alt3 = entity.answer
			}
			else -> throw IndexOutOfBoundsException("Answer must be 1, 2 or 3.")
		}
	}

	fun isCorrect(answer: String?): Boolean {
		return answer == entity.answer
	}

}

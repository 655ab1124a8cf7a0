/*
 * Holds questions in insertion order and hands out each one once through getNext, which returns
 * null after the last; the score changes only through incPoints.
 */
package com.melritra.quizlib.model.quiz

import com.melritra.quizlib.model.entity.Entity

class Quiz {

	private val questions = ArrayList<Question>()
	var points: Int = 0
		private set
	private var index: Int = 0

	val numberOfQuestions: Int
		get() = questions.size

	fun addQuestion(question: Question) {
		questions.add(question)
	}

	fun entityIncluded(entity: Entity?): Boolean {
		return questions.any { it.entity == entity }
	}

	fun getNext(): Question? {
		return if (index >= questions.size) null else questions[index++]
	}

	fun incPoints(points: Int) {
		this.points += points
	}

}

/*
 * Text levels, each carrying the integer stored in value.
 */
package com.melritra.quizlib.model.entity

enum class TextLevel constructor(val value: Int) {
	FOURTEEN(14), EIGHTEEN(18), TWENTY(20), TWENTY_FOUR(24)
}

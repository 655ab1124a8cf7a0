/*
 * Holds one quiz item: a fixed answer, an optional easy group, hard group and image, and at most
 * one text per TextLevel kept in an EnumMap. Equality and hashing both cover all of these fields,
 * which is what lets Quiz recognise an entity it already holds.
 */
package com.melritra.quizlib.model.entity

import com.melritra.quizlib.tool.Tool
import java.util.EnumMap

class Entity {

	val answer: String
	private val texts: MutableMap<TextLevel, String> = EnumMap(TextLevel::class.java)
	var easyGroup: String? = null
	var hardGroup: String? = null
	var image: String? = null

	internal constructor(answer: String) {
		this.answer = answer
	}

	internal constructor(easyGroup: String?, hardGroup: String?, image: String?, answer: String) {
		this.easyGroup = easyGroup
		this.hardGroup = hardGroup
		this.image = image
		this.answer = answer
	}

	/**
	 * Two entities are equal only when answer, groups, image and the text at every level match; a
	 * level missing on both sides counts as equal because both give null.
	 */
	override fun equals(other: Any?): Boolean {
		if(other !is Entity) return false

		var textDiffers = false
		for(textLevel in TextLevel.values()) {
			// The loop stops at the first level whose text differs.
			textDiffers = other.getText(textLevel) != texts[textLevel]
			if(textDiffers) break
		}

		return other.easyGroup == easyGroup && other.hardGroup == hardGroup && other.answer == answer && other.image == image && !textDiffers
	}

	fun getText(textLevel: TextLevel): String? {
		return texts[textLevel]
	}

	override fun hashCode(): Int {
		return Tool.hashCode(easyGroup, hardGroup, image, answer, texts)
	}

	fun setText(textLevel: TextLevel, text: String) {
		texts[textLevel] = text
	}

	override fun toString(): String {
		return "answer: $answer, easygroup: $easyGroup, hardgroup: $hardGroup, image: $image"
	}

}

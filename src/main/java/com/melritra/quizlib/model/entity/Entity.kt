package com.melritra.quizlib.model.entity

import com.melritra.quizlib.tool.Tool
import java.util.EnumMap

class Entity {

	/**
	 * Answer is matched by its text, so two entities with the same answer count as the same
	 * choice.
	 */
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
	 * Equal only when the groups, image and answer match and every TextLevel maps to the same
	 * text, a missing text included.
	 */
	override fun equals(other: Any?): Boolean {
		if(other !is Entity) return false
		val that = other

		var equals = false
		for(textLevel in TextLevel.values()) {
			// Here the flag means that this level's text differs, so the loop stops at the first
			// mismatch.
			equals = that.getText(textLevel) != texts[textLevel]
			if(equals) break
		}

		return that.easyGroup == easyGroup && that.hardGroup == hardGroup && that.answer == answer && that.image == image && !equals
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

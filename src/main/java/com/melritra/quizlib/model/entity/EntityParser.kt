/*
 * Turns an XML pull stream into a list of entities for one chosen language. parse sends each start
 * tag, end tag and text event to a handler, and the handlers share the element stack and the
 * current entity, language and text level through fields. An Answer in the chosen language creates
 * the entity, the texts of later child elements fill it in, and the closing Entity tag adds it to
 * the result. An entity with no such Answer stays null and is left out.
 */
package com.melritra.quizlib.model.entity

import android.util.Log
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class EntityParser(private val language: Language) {

	companion object {
		private const val LANGUAGE_ATTRIBUTE = "Language"
		private const val LEVEL_ATTRIBUTE = "Level"
	}

	enum class Language {
		/**
		 * The values must match the Language attribute exactly, e.g. "enGB"; `is` is backquoted
		 * because it is a Kotlin keyword.
		 */
		ca, cs, da, de, en, enGB, es, et, fi, fr, hr, hu, `is`, it, la, lt, lv, no, nl, pl, pt, ru, sk, sl, sv, tr, uk
	}

	private val elementStack = ElementStack()
	private var entity: Entity? = null
	private var currentLanguage: Language? = null
	private var textLevel: TextLevel? = null

	/**
	 * Popping on every end tag keeps the stack in step with the start tags, so peek in handleText
	 * always sees the innermost open element.
	 */
	private fun handleEndTag(entities: MutableList<Entity>) {
		val element = elementStack.pop()
		if(element === ElementStack.Element.Entity && entity != null) {
			entities.add(entity!!)
		}
	}

	private fun handleStartTag(parser: XmlPullParser) {
		val elementName = parser.name!!
		val element = elementStack.push(elementName)
		when(element) {
			ElementStack.Element.Text -> {
				val textLevelAttributeValue = parser.getAttributeValue(null, LEVEL_ATTRIBUTE)!!
				textLevel = TextLevel.valueOf(textLevelAttributeValue)
			}
			// Each entity starts empty, so one without an Answer in the language cannot change the one before.
			ElementStack.Element.Entity -> entity = null
			ElementStack.Element.Answer -> {
				val languageAttributeValue = parser.getAttributeValue(null, LANGUAGE_ATTRIBUTE)!!
				currentLanguage = Language.valueOf(languageAttributeValue)
			}
			else ->
            {}

		}
	}

	@Throws(XmlPullParserException::class)
	private fun handleText(parser: XmlPullParser) {
		val text = parser.text
		val lastElement = elementStack.peek()
		when(lastElement) {
			ElementStack.Element.Answer -> {
				// Example: with Language.de, an Answer with Language="de" and text Hund creates
				// Entity("Hund"); an Answer in any other language is ignored.
				if(currentLanguage === language) {
					entity = Entity(text!!)
				}
				return
			}
			// Text directly under Entities or Entity, such as whitespace between tags, is skipped.
			ElementStack.Element.Entities, ElementStack.Element.Entity -> return
			else -> {}
		}

		if(entity == null) {
			val errorMessage = "There must be an Answer element before any other element that is a child of Entity. The last parsed element is $lastElement, with text $text"
			throw XmlPullParserException(errorMessage)
		}

		when(lastElement) {
			ElementStack.Element.Text -> {
				if(textLevel != null && entity != null) entity!!.setText(textLevel!!, text!!)
			}
			ElementStack.Element.EasyGroup -> if(entity != null) entity!!.easyGroup = text
			ElementStack.Element.HardGroup -> if(entity != null) entity!!.hardGroup = text
			ElementStack.Element.Image -> if(entity != null) entity!!.image = text
			else -> {
				val errorMessage = "Unknown element: $lastElement."
				throw XmlPullParserException(errorMessage)
			}

		}
	}

	fun parse(parser: XmlPullParser): List<Entity> {
		val entities = ArrayList<Entity>()
		try {
			var event = parser.next()
			while(event != XmlPullParser.END_DOCUMENT) {
				when(parser.eventType) {
					XmlPullParser.START_TAG -> handleStartTag(parser)
					XmlPullParser.END_TAG -> handleEndTag(entities)
					XmlPullParser.TEXT -> handleText(parser)
				}
				event = parser.next()
			}
		} catch(e: IllegalArgumentException) {
			// valueOf throws IllegalArgumentException for an unknown tag name, Level value or
			// Language value; it is thrown again here as an XmlPullParserException with the
			// parser's position.
			throw XmlPullParserException("Rethrow IllegalArgumentException as XmlPullParserException.", parser, e)
		} catch(e: IOException) {
			// A read failure is logged and thrown, so no partial list passes as the whole file.
			Log.e("EntityParser", "The xml file could not be read.", e)
			throw XmlPullParserException("The xml file could not be read.", parser, e)
		}

		return entities
	}

}

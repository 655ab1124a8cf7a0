/*
 * Tracks the nesting of parsed XML elements as enum values; push converts the tag name with
 * valueOf, so an unknown name throws IllegalArgumentException.
 */
package com.melritra.quizlib.model.entity

import java.util.Stack

internal class ElementStack {

	enum class Element {
		Answer, Entities, Entity, EasyGroup, HardGroup, Image, Text
	}

	private val stack = Stack<Element>()

	fun peek(): Element = stack.peek()

	fun pop(): Element = stack.pop()

	fun push(elementName: String): Element = stack.push(Element.valueOf(elementName))

}

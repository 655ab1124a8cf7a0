/*
 * Parses entity XML through EntityParser for a chosen language and pins down what it accepts. The
 * parse helper wraps each fragment in a root element and feeds it to a pull parser. Only the
 * chosen language's answer is read, and hints are keyed by TextLevel name. A misplaced answer, an
 * unknown element or a numbered level must make the parse throw XmlPullParserException.
 */
package com.melritra.quizlib

import android.util.Xml
import com.melritra.quizlib.model.entity.Entity
import com.melritra.quizlib.model.entity.EntityParser
import com.melritra.quizlib.model.entity.EntityParser.Language
import com.melritra.quizlib.model.entity.TextLevel
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParserException

@RunWith(RobolectricTestRunner::class)
class EntityParserTest {

    private fun parse(language: Language, entities: String): List<Entity> {
        val parser = Xml.newPullParser()
        // Every fragment gets one Entities root, so several Entity elements can be joined by plain
        // string concatenation.
        parser.setInput(StringReader("<Entities>$entities</Entities>"))
        return EntityParser(language).parse(parser)
    }

    /**
     * One entity with answers in two languages and two hints, given in TWENTY_FOUR then FOURTEEN
     * order.
     */
    private val owl = """
        <Entity>
            <Answer Language="en">Barn Owl</Answer>
            <Answer Language="sv">Tornuggla</Answer>
            <EasyGroup>owls</EasyGroup>
            <HardGroup>night</HardGroup>
            <Image>large/barn_owl.png</Image>
            <Text Level="TWENTY_FOUR">It hunts by ear.</Text>
            <Text Level="FOURTEEN">A pale owl.</Text>
        </Entity>"""

    @Test
    fun readsTheAnswerOfTheChosenLanguageAndTheHintsByLevelName() {
        // single() also asserts that exactly one entity came out of the parse.
        val swedish = parse(Language.sv, owl).single()
        assertEquals("Tornuggla", swedish.answer)
        assertEquals("owls", swedish.easyGroup)
        assertEquals("night", swedish.hardGroup)
        assertEquals("large/barn_owl.png", swedish.image)
        assertEquals("It hunts by ear.", swedish.getText(TextLevel.TWENTY_FOUR))
        assertEquals("A pale owl.", swedish.getText(TextLevel.FOURTEEN))
        // A level with no Text element reads back as null.
        assertNull(swedish.getText(TextLevel.TWENTY))

        // The same XML parsed with English chosen yields the English answer.
        assertEquals("Barn Owl", parse(Language.en, owl).single().answer)
    }

    @Test
    fun anAnswerMustComeFirst() {
        assertThrows(XmlPullParserException::class.java) {
            // An EasyGroup placed before any Answer must fail.
            parse(Language.sv, "<Entity><EasyGroup>owls</EasyGroup><Answer Language=\"sv\">Uggla</Answer></Entity>")
        }
        // Also in an entity after another: it is not merged into the one before.
        assertThrows(XmlPullParserException::class.java) {
            // With Swedish chosen, the second entity holds only an English answer before its
            // EasyGroup. The parse must fail rather than give that group to the owl.
            parse(Language.sv, "$owl<Entity><Answer Language=\"en\">Eagle Owl</Answer><EasyGroup>owls</EasyGroup></Entity>")
        }
    }

    @Test(expected = XmlPullParserException::class)
    fun anUnknownElementIsAnError() {
        // Colour is no element the parser knows, so the whole parse must fail.
        parse(Language.sv, "<Entity><Answer Language=\"sv\">Uggla</Answer><Colour>white</Colour></Entity>")
    }

    @Test(expected = XmlPullParserException::class)
    fun aLevelIsNamedNotNumbered() {
        // Level 14 is a number, not a TextLevel name such as FOURTEEN, and must be rejected.
        parse(Language.sv, "<Entity><Answer Language=\"sv\">Uggla</Answer><Text Level=\"14\">A hint</Text></Entity>")
    }
}

/*
 * Checks that both medal entry kinds keep the nickname and logo URL they are built with, and store
 * the parser type set on them.
 */
package com.yy.mobile.publicchat

import com.yymobile.core.medal.MedalBaseEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MedalEntryTest {
    @Test
    fun entriesHoldTheirMedalAndParserType() {
        val cute = OPCuteNewEntry("cute", "http://logo/cute.png")
        val general = OPGeneralEntry("general", "http://logo/general.png")
        assertEquals(listOf("cute", "http://logo/cute.png"), listOf(cute.nickName, cute.logoUrl))
        assertEquals(listOf("general", "http://logo/general.png"), listOf(general.nickName, general.logoUrl))
        // Calls go through the abstract base type, and both kinds must report usable and not tail.
        for (entry in listOf<MedalBaseEntry>(cute, general)) {
            entry.setParserType(7)
            assertEquals(7, entry.getParserType())
            assertTrue(entry.canUse() && !entry.isTail())
        }
    }
}

/*
 * Same shape as OPCuteNewEntry: a nullable nickname and logo URL, with the parser type kept in the
 * inherited field. The entry is always usable and never a tail. Its companion defines no disable
 * key.
 */
package com.yy.mobile.publicchat

import com.yymobile.core.medal.MedalBaseEntry

class OPGeneralEntry(nickName: String?, logoUrl: String?) : MedalBaseEntry() {
    companion object {
        const val OP_NICKNAME_KEY = "OpGeneralMedal"
        const val OP_LOGO_URL_KEY = "OpGeneralMedalUrl"
    }

    var nickName: String? = nickName
        private set

    val logoUrl: String? = logoUrl

    override fun getParserType(): Int = parserType

    override fun setParserType(type: Int) {
        parserType = type
    }

    override fun canUse() = true
    override fun isTail() = false
}

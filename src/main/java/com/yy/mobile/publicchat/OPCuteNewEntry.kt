/*
 * Holds a medal entry's nickname and logo URL, both nullable as passed in. The parser type lives
 * in the inherited parserType field. The entry always reports itself usable and never a tail.
 */
package com.yy.mobile.publicchat

import com.yymobile.core.medal.MedalBaseEntry

class OPCuteNewEntry(nickName: String?, logoUrl: String?) : MedalBaseEntry() {
    companion object {
        const val OP_NICKNAME_KEY = "op_cute_new_nick_name"
        const val OP_LOGO_URL_KEY = "op_cute_new_logo_url"
        const val OP_DISABLE_KEY = "disable_cute_new"
    }

    /**
     * Readable from outside, but only this class may reassign it.
     */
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

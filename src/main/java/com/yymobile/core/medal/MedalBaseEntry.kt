package com.yymobile.core.medal

/**
 * Base of the medal entries shown beside a chat message.
 */
abstract class MedalBaseEntry {
    @JvmField
    protected var parserType: Int = 0

    abstract fun getParserType(): Int

    abstract fun setParserType(type: Int)

    abstract fun canUse(): Boolean

    abstract fun isTail(): Boolean
}

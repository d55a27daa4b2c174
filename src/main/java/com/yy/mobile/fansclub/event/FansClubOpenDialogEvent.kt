package com.yy.mobile.fansclub.event

/**
 * Asks for the fans-club dialog to open, with [extras] for its page.
 */
class FansClubOpenDialogEvent(val isOpen: Boolean, val extras: MutableMap<String, Any>)

package com.yy.mobile.ui.basicchanneltemplate.component

import android.app.DialogFragment

/** Base of the popups shown over a channel page. */
open class BasePopupComponent : DialogFragment()

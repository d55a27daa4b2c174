package com.yy.mobile.fansclub.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * mAnchorLiveIsEnd holds no value until something sets it.
 */
class AudienceFanclubInfoViewModel : ViewModel() {
    /** Turns true when the anchor's live ends. */
    val mAnchorLiveIsEnd = MutableLiveData<Boolean>()
}

/*
 * Shows a bottom-anchored popup that loads a web page into a FansClubDialogWebView, configured by
 * the arguments that newInstance packs. onCreate reads those arguments and gets the view model.
 * onCreateDialog and onStart size the window to a fixed height. onViewCreated sets up the icons,
 * wires back handling and loads the URL. The back key and the back image both go through goback.
 * The dialog also closes itself when the view model reports that the live has ended, or when a
 * dark theme change fires after a configuration change.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.yy.mobile.R
import com.yy.mobile.RxBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.fansclub.vm.AudienceFanclubInfoViewModel
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.ResolutionUtils

class RankWebComponent : BasePopupComponent() {

     private var url: String = ""
     private var title:String = ""

     private var needExplanationIcon: Boolean = false
     private var explanation: String = ""
     private var needBackBtn: Boolean = true
     /**
      * Not read from the arguments. Whatever it holds when onViewCreated runs is shown as the
      * explanation title; it is empty by default.
      */
     var explanationTitle = ""
     private lateinit var mViewModel: AudienceFanclubInfoViewModel

    /**
     * Fixed window height in pixels, computed once at construction from a dp value, so it scales
     * with screen density.
     */
    private var height: Int = 0
    private var unionDarkTheme: UnionDarkTheme? = null

    companion object {
        const val TAG = "RankWebComponent"

        const val UrlKey = "UrlKey"
        const val TitleKey = "TitleKey"
        const val NeedExplanationIconKey = "NeedExplanationIconKey"
        const val ExplanationKey = "ExplanationKey"
        const val NeedBackButtonKey = "NeedBackButtonKey"

        /**
         * Everything goes into the arguments bundle so it survives fragment recreation; onCreate
         * reads it back under the same keys.
         */
        @JvmStatic
        fun newInstance(url:String, titleString:String,  needBackButton:Boolean, needExplanationIcon:Boolean, explanation:String): RankWebComponent {
            val fragment = RankWebComponent()
            val bundle = Bundle()
            bundle.putString(UrlKey,url)
            bundle.putString(TitleKey, titleString)
            bundle.putBoolean(NeedExplanationIconKey, needExplanationIcon)
            bundle.putBoolean(NeedBackButtonKey, needBackButton)
            bundle.putString(ExplanationKey, explanation)
            fragment.arguments = bundle
            return fragment
        }
    }

    init {
        height=ResolutionUtils.convertDpToPixel(496.33f,BasicConfig.getInstance().appContext).toInt()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, 0)
        unionDarkTheme = UnionDarkTheme(context!!)
        arguments?.let {
            // A missing key falls back to the default, and the back button stays on unless turned
            // off. A key holding another type makes the cast throw.
            url = it.get(UrlKey)?.run { this as String } ?: ""
            title = it.get(TitleKey)?.run { this as String } ?: ""
            needExplanationIcon = it.get(NeedExplanationIconKey)?.run { this as Boolean } ?: false
            needBackBtn = it.get(NeedBackButtonKey)?.run { this as Boolean } ?: true
            explanation = it.get(ExplanationKey)?.run { this as String } ?: ""
        }


        // Scoped to this fragment, so the view model lives only as long as this dialog.
        mViewModel = ViewModelProviders.of(this).get(AudienceFanclubInfoViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent background, bottom gravity, full width and fixed height together make
        // the window a bottom sheet.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        dialog.window!!.attributes.dimAmount =  0.4f
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The listener is registered only once a configuration change arrives, not at creation.
        // After that, its callback dismisses the dialog without checking saved state.
        unionDarkTheme?.setDarkThemeChangeListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Applies the size again once the dialog is shown, in case the window's layout was reset
        // when its content was attached.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.rs_fansclub_rank_component, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The explanation icon is either hidden or given its title and text. The back icon is only
        // requested when needBackBtn is set; otherwise the web view's default is kept.
        if(!needExplanationIcon){
            this.view!!.findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).hideExplanationIcon()
        }  else{
            this.view!!.findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).setExplanationIconShow(explanationTitle,explanation)
        }
        if(needBackBtn){
            this.view!!.findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).needImageBackIcon()

        }
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(
                dialogInterface: DialogInterface?,
                keyCode: Int,
                event: KeyEvent?
            ): Boolean {
                if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    goback()

                }
                // Returning false leaves the key to the dialog's own handling as well.
                return false
            }
        })
        // If mImageBack is null, no click listener is attached.
        this.view!!.findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).mImageBack?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                goback()
            }
        })
        this.view!!.findViewById<FansClubDialogWebView>(R.id.fansclub_web_container).loadWebUrl(url,title,childFragmentManager,false)
        // Observed with the fragment as lifecycle owner. Only a true value dismisses, and the
        // value is asserted non-null.
        mViewModel.mAnchorLiveIsEnd.observe(this, Observer {
            if (it!!) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Shared exit path for the back key and the back image. It dismisses first, then posts a
     * FansClubOpenDialogEvent with true and an empty map on the RxBus for any subscriber.
     */
    private fun goback(){
        this.dismissAllowingStateLoss()
        RxBus.getDefault().post(FansClubOpenDialogEvent(true, mutableMapOf()))
    }

}

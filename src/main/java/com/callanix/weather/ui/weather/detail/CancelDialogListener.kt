/*
 * Stateless singleton dialog callback that simply cancels the dialog passed to it.
 */
package com.callanix.weather.ui.weather.detail

import android.content.DialogInterface

/**
 * 描述: 天气详情页——对话框取消回调
 */
object CancelDialogListener : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        it.cancel()
    }

}

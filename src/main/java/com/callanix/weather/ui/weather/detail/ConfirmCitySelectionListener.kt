/*
 * Dialog confirm callback that saves the entry of items at index checkedItem as the image of the
 * fragment's current city, then refreshes the fragment background.
 */
package com.callanix.weather.ui.weather.detail

import android.content.DialogInterface
import com.callanix.weather.data.appDb
import com.callanix.weather.data.entities.CityEntity
import kotlin.jvm.internal.Ref

/**
 * 描述: 天气详情页——选择城市确认回调
 */
class ConfirmCitySelectionListener(
    val fragment: WeatherDetailFragment,
    val items: List<String>,
    val checkedItem: Ref.IntRef,
) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        // If no city matches mCityId, nothing is saved or refreshed.
        appDb.cityDao.findByCityId(fragment.mCityId)?.run {
            appDb.cityDao.insert(
                copy(
                    image = items[checkedItem.element],
                )
            )
            fragment.refreshBackground()
        }
    }

}

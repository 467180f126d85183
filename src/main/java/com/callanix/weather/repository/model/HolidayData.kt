/*
 * Carries a list of HolidayBean through a Parcel: writing puts the count first, then each bean in
 * list order, and reading takes the count and rebuilds that many beans through HolidayBean's
 * CREATOR.
 */
package com.callanix.weather.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.callanix.weather.data.entities.HolidayBean

data class HolidayData(val list: MutableList<HolidayBean>) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The count must come first so createFromParcel knows how many beans follow.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HolidayData> {
            override fun createFromParcel(parcel: Parcel): HolidayData {

                val data = parcel.run {
                    val total = readInt()
                    // Sized to total up front, so a count of zero yields an empty list.
                    val list = ArrayList<HolidayBean>(total)
                    for (i in 0 until total) {
                        list.add(HolidayBean.CREATOR.createFromParcel(this))
                    }
                    HolidayData(list)
                }

                return data
            }

            override fun newArray(size: Int): Array<HolidayData?> {
                return arrayOfNulls<HolidayData>(size)
            }
        }
    }

}

/*
 * One holiday table row, keyed by its date text, that can also be passed in a Parcel as two
 * strings.
 */
package com.callanix.weather.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "holiday")
data class HolidayBean(
    @PrimaryKey
    var date: String = "",
    var workday: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * date is written first, then workday; createFromParcel must read them in that same order or
     * the two values swap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(workday)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HolidayBean> = object : Parcelable.Creator<HolidayBean> {
            override fun createFromParcel(`in`: Parcel): HolidayBean {
                // The !! throws if a string read back is null, which writeToParcel cannot produce
                // because both fields are non-null.
                return HolidayBean(`in`.readString()!!, `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<HolidayBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

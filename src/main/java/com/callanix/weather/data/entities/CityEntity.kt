/*
 * Stores a city as a Room row in the "city" table and carries it between Android components as a
 * Parcelable. The id is generated by Room when the row is inserted, so it is null on a city that
 * has not been saved yet. Equality depends only on cityId and isLocal. writeToParcel and CREATOR
 * must read and write the fields in the same order.
 */
package com.callanix.weather.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "city", indices = [Index(value = ["id"])])
data class CityEntity(

    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var cityId: String = "",
    var city: String = "",
    var cityName: String = "",
    var province: String = "",
    var country: String = "",
    var isLocal: Boolean = false,
    var address: String = "",
    var road: String = "",
    var sortOrder: Int = 0,
    var image: String = "0.6",
    var lastImageUrl: String = ""
) : Parcelable {

    @Ignore
    constructor() : this(null, "", "", "", "", "", false, "", "", 0, "0.6", "")

    /**
     * Only cityId and isLocal decide equality, so id, names, address and sortOrder do not. Two
     * rows with cityId "A" and different ids are equal, while a local and a non-local row with
     * cityId "A" are not.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CityEntity) {
            return other.cityId == this.cityId && other.isLocal == isLocal
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Hash comes from the fields equals compares, so equal cities hash alike.
        return cityId.hashCode() * 31 + isLocal.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0/1 flag goes before the id so the reader knows whether a long follows. A null id
        // writes just 0, and an id of 7 writes 1 then 7.
        if(id == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        out.writeString(cityId)
        out.writeString(city)
        out.writeString(cityName)
        out.writeString(province)
        out.writeString(country)
        // The Boolean goes into the parcel as the int 1 or 0.
        out.writeInt(if (isLocal) 1 else 0)
        out.writeString(address)
        out.writeString(road)
        out.writeInt(sortOrder)
        out.writeString(image)
        out.writeString(lastImageUrl)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CityEntity> = object : Parcelable.Creator<CityEntity> {
            override fun createFromParcel(`in`: Parcel): CityEntity {
                // Kotlin evaluates these arguments left to right, so their order must match the
                // writes in writeToParcel. If one field is moved on only one side, every field
                // after it is read into the wrong slot.
                return CityEntity(
                    if(`in`.readInt() == 0) null else `in`.readLong(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CityEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

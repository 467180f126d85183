/*
 * Holds one immutable item, made of content text, a ContentType, a repeat count and sResId, that
 * can be passed as a Parcelable. The enum goes into the parcel by name, and the other fields go in
 * as a string and ints.
 */
package com.callanix.weather.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ContentBeam(val content:String = "", val type: ContentType = ContentType.APP, val repeat: Int = 1, val sResId: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four fields take part in equality, matching the fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentBeam) return false

        if (content != other.content) return false
        if (type != other.type) return false
        if (repeat != other.repeat) return false
        if (sResId != other.sResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + repeat
        result = 31 * result + sResId
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        // The enum is stored by its name and restored with valueOf, so renaming a ContentType
        // constant makes older parcels fail to read.
        out.writeString(type.name)
        out.writeInt(repeat)
        out.writeInt(sResId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentBeam> = object : Parcelable.Creator<ContentBeam> {
            // The reads follow the write order: content, type name, repeat, then sResId.
            override fun createFromParcel(`in`: Parcel): ContentBeam {
                return ContentBeam(
                    `in`.readString()!!,
                    ContentType.valueOf(`in`.readString()!!),
                    `in`.readInt(),
                    `in`.readInt()
                )
            }
            override fun newArray(size: Int): Array<ContentBeam?> {
                return arrayOfNulls(size)
            }
        }
    }
}

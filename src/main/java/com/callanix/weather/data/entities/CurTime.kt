/*
 * Stores a scheduled time entry in the Room table "cur_time" and carries it as a Parcelable. An
 * entry holds a time string, TTS text, repeat settings, an enabled flag and a remark. The id is
 * the primary key but is not generated, and it is null until it is set. Equality looks at the
 * schedule and speech fields only.
 */
package com.callanix.weather.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import app.util.AppLogger

@Entity(tableName = "cur_time", indices = [Index(value = ["id"])])
data class CurTime(
    @PrimaryKey
    var id: Long? = null,
    var time: String = "",
    var tts: String = "",
    var isTtsCustome: Boolean = false,
    var repeatType: Int = 1,
    var repeat: String = "",
    var isEnabled: Boolean = false,
    var ttsRepeat: Int = 1,
    var remark: String = ""
) : Parcelable {
    @Ignore
    constructor() : this(null, "", "", false, 1, "", false, 1, "")

    /**
     * Equality ignores id, isEnabled and remark. An entry that is switched off still equals an
     * otherwise identical entry that is switched on.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CurTime){
            // Each comparison against another CurTime logs both tts values at warn level under the
            // tag "RCM".
            AppLogger.warn("RCM","o=${other.tts}, new=${this.tts}")
            return other.time == time
                    &&  other.tts == tts
                    && other.isTtsCustome == isTtsCustome
                    && other.repeatType == repeatType
                    && other.repeat == repeat
                    && other.ttsRepeat == ttsRepeat
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Hash comes from the fields equals compares, so equal times hash alike whatever their id.
        return listOf(time, tts, isTtsCustome, repeatType, repeat, ttsRepeat).hashCode()
    }

    /**
     * The text shows only time and tts, so two entries that print the same may still differ in
     * their repeat fields.
     */
    override fun toString() : String {
        return "time=$time, tts=$tts"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0/1 flag goes before the id so the reader knows whether a long follows.
        if(id == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        out.writeString(time)
        out.writeString(tts)
        out.writeInt(if (isTtsCustome) 1 else 0)
        out.writeInt(repeatType)
        out.writeString(repeat)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(ttsRepeat)
        out.writeString(remark)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CurTime> = object : Parcelable.Creator<CurTime> {
            override fun createFromParcel(`in`: Parcel): CurTime {
                // The arguments read the parcel left to right in the exact order of writeToParcel,
                // so both must change together.
                return CurTime(
                    if(`in`.readInt() == 0) null else `in`.readLong(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readInt(),
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CurTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}

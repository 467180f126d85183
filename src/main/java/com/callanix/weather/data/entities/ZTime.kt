/*
 * Room entity for table z_time that stores an hour and minute with repeat, tts and exclusion
 * settings, and can be passed through a Parcel. equals compares schedule fields and ignores id,
 * while hashCode uses only id. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, which is also the constructor's parameter order.
 */
package com.callanix.weather.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * With autoGenerate, a null id lets Room assign the key on insert.
 */
@Entity(tableName = "z_time",indices = [Index(value = ["id"])])
data class ZTime(
  @PrimaryKey(autoGenerate = true)
  var id: Long?=null,
  /*小时*/
  var hour: Int = 0,
  /*分钟*/
  var min: Int = 0,
  /*重复类型*/
  var repeatType: Int = 0,
  /*重复频率*/
  var repeat: String = "",
  /*自定义的tts*/
  var tts: String = "",
  /*tts是否是自定义的*/
  var isTtsCustome: Boolean = false,
  var isEnabled: Boolean = false,
  /*语音播报次数*/
  var ttsRepeat: Int = 1,
  /*同一时间重复次数*/
  var timeRepeat: Int = 0,
  /*同一时间重复的间隔*/
  var timeRepeatDelay: Long = 0,
  /*排除时间，json字符串*/
  var excludeTimes: String = "",
  var remark: String = ""
):Parcelable{
  /**
   * Room skips this constructor; it builds an instance with every default and a null id.
   */
  @Ignore
  constructor() : this(null)

  /**
   * Leaves out id, repeatType, isEnabled and remark, so two rows that differ only in those fields
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other is ZTime) {
      /*对方为"[]"或""时，本方的"[]"和""都视为相同*/
      val excludeBool = if (other.excludeTimes == "[]" || other.excludeTimes == "") {
        // Example: other has "" and this has "[]", giving true; any other text on this side gives
        // false.
        if (excludeTimes == "[]" || excludeTimes == "") {
          true
        } else {
          false
        }
      } else {
        // Either side's "[]" or "" matches only "[]" or "" on the other, so the order of the
        // comparison does not matter.
        other.excludeTimes == this.excludeTimes
      }
      return ((other.hour == this.hour) and
          (other.min == this.min) and
          (other.repeat == this.repeat) and
          (other.tts == this.tts) and
          (other.isTtsCustome == this.isTtsCustome) and
          (other.ttsRepeat == this.ttsRepeat) and
          (other.timeRepeat == this.timeRepeat) and
          (other.timeRepeatDelay == this.timeRepeatDelay) and
          (excludeBool))
    }
    // For a non-ZTime argument this is identity equality, which is false here.
    return super.equals(other)
  }

  /**
   * A null id hashes to 0.
   */
  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A 0 or 1 flag precedes id so createFromParcel knows whether a Long follows.
    if(id==null){
      out.writeInt(0)
    }else{
      out.writeInt(1)
      out.writeLong(id!!)
    }
    out.writeInt(hour)
    out.writeInt(min)
    out.writeInt(repeatType)
    out.writeString(repeat)
    out.writeString(tts)
    // Booleans are written as 1 or 0 and read back with != 0.
    out.writeInt(if(isTtsCustome)1 else 0)
    out.writeInt(if(isEnabled)1 else 0)
    out.writeInt(ttsRepeat)
    out.writeInt(timeRepeat)
    out.writeLong(timeRepeatDelay)
    out.writeString(excludeTimes)
    out.writeString(remark)
  }

  companion object CREATOR : Parcelable.Creator<ZTime> {
    override fun createFromParcel(parcel: Parcel): ZTime {
      return ZTime(
          parcel.readInt().let {
              // Flag 0 means no id was written, so the next value read is hour.
              if (it == 0) {
                  null
              } else {
                  parcel.readLong()
              }
          },
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!
      )
    }
    override fun newArray(size: Int): Array<ZTime?> {
      return arrayOfNulls(size)
    }
  }
}

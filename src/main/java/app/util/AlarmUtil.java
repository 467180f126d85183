/*
 * Works out when saved chime records should next fire, schedules the nearest one through
 * AlarmManager as a broadcast to NotificationReceiver, and publishes a line of text about the
 * upcoming chime. updateCTimeAlarmClock and updateZTimeAlarmClock follow the same path, one for
 * CurTime records and one for ZTime records. Each cancels its earlier broadcasts, runs every
 * enabled record through nextAlarmMillis and sorts the results by time. It then schedules only the
 * earliest, stores that record in the static curTime or zTime field, and calls postNextAlarmTime.
 * postNextAlarmTime compares both fields, so the two kinds share this state across calls.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.callanix.weather.App;
import com.callanix.weather.data.AppDatabaseKt;
import com.callanix.weather.data.entities.CurTime;
import com.callanix.weather.data.entities.ZTime;
import com.callanix.weather.receiver.NotificationReceiver;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.helper.ContextHelper;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AlarmUtil {

   public static final AlarmUtil INSTANCE = new AlarmUtil();

   public static final String TAG = "AlarmUtil";

   /**
    * Exposed through getPendingTimes; insertion order is kept because it is a LinkedHashMap.
    */
   public static final java.util.Map<Long, String> pendingTimes = new java.util.LinkedHashMap<>();

   /**
    * Formats a day as an eight-digit year-month-day key, used to look up holiday rows and in log
    * lines.
    */
   public static final java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyyMMdd");

   /**
    * Record behind the currently scheduled CurTime alarm, or null when none qualified; set by
    * updateCTimeAlarmClock and read by postNextAlarmTime.
    */
   public static CurTime curTime;
   /**
    * Record behind the currently scheduled ZTime alarm, or null; set by updateZTimeAlarmClock and
    * read by postNextAlarmTime.
    */
   public static ZTime zTime;
   /**
    * Calendar constants for Monday to Friday, matched against DAY_OF_WEEK by repeat type 4.
    */
   public static final List<Integer> weekdays = CollectionsKt.listOf(new Integer[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY});


   /**
    * Maps Calendar's Sunday-first constants (SUNDAY is 1, SATURDAY is 7) to a Monday-first 1 to 7
    * scale, the numbering the repeat digits of type 5 use; for example, Calendar.SUNDAY gives 7
    * and Calendar.MONDAY (2) gives 1, and any unknown value falls back to 7.
    */
   public final int toChineseWeekday(int calendarDay) {
      switch (calendarDay) {
         case Calendar.MONDAY:
            return 1;   // 周一
         case Calendar.TUESDAY:
            return 2;   // 周二
         case Calendar.WEDNESDAY:
            return 3;   // 周三
         case Calendar.THURSDAY:
            return 4;   // 周四
         case Calendar.FRIDAY:
            return 5;   // 周五
         case Calendar.SATURDAY:
            return 6;   // 周六
         case Calendar.SUNDAY:
            return 7;   // 周日
         default:
            return 7;
      }
   }

   /**
    * Returns epoch millis for iHour:iMinute:00.000 local time. For types 0 to 5 it looks for the
    * first qualifying moment strictly after now; types 2, 3 and 5 give 0 when none of the days
    * they try qualifies. Any other type returns today's time unchanged, even if it has passed.
    */
   public final long nextAlarmMillis(int iHour, int iMinute, int iRepeatType, String iRepeat) {
      // Caps how many days the search loops may try: 10 for the holiday-table types, reset to 8
      // for the weekday types.
      int error_limit = 10;
      Calendar inow = Calendar.getInstance();
      // Now is read once, so every candidate day is compared against the same instant.
      long now = inow.getTimeInMillis();

      // The calendar keeps today's date and only has its time replaced, so each search starts from
      // today.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, iHour);
      calendar.set(Calendar.MINUTE, iMinute);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);

      long result = calendar.getTimeInMillis();

      switch (iRepeatType) {
         case 0:
         case 1:
            // Types 0 and 1 behave the same. The comparison is strict, so a target equal to now
            // moves to tomorrow. For example, asking for 07:00 at 08:30 gives tomorrow at 07:00.
            if (calendar.getTimeInMillis() > now) {
               result = calendar.getTimeInMillis();
            } else {
               calendar.add(Calendar.DAY_OF_MONTH, 1);
               result = calendar.getTimeInMillis();
            }
            break;
         case 2: {
            // Type 2 takes the first day after now with no holiday record. It tries at most 10
            // days starting today. If none qualifies, result is 0.
            while (error_limit > 0) {
               error_limit--;
               String sDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
               // A day counts as a work day when the holiday table has no row for its key,
               // whatever other days hold.
               boolean isWorkDay = (AppDatabaseKt.getAppDb().getHolidayDao().findByDate(sDate) == null);
               if (calendar.getTimeInMillis() > now && isWorkDay) {
                  result = calendar.getTimeInMillis();
                  return result;
               }

               calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            result = 0L;
         }
         break;
         // Type 3 is the inverse of type 2: only days that have a holiday row qualify, again
         // within 10 tries and otherwise giving 0.
         case 3: {
            while (error_limit > 0) {
               error_limit--;
               String sDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
               boolean isHoliday = (AppDatabaseKt.getAppDb().getHolidayDao().findByDate(sDate) != null);
               if (calendar.getTimeInMillis() > now && isHoliday) {
                  result = calendar.getTimeInMillis();
                  return result;
               }

               calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            result = 0L;
         }
         break;
         case 4: {
            // eight days cover a whole week
            error_limit = 8;
            while (error_limit > 0) {
               error_limit--;
               // Today is tested first but only accepted if the time is still ahead. On a
               // Saturday, Saturday and Sunday fail and Monday matches on the third try.
               boolean isWorkDay = weekdays.contains(calendar.get(Calendar.DAY_OF_WEEK));
               if (calendar.getTimeInMillis() > now && isWorkDay) {
                  result = calendar.getTimeInMillis();
                  return result;
               }

               calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
         }
         break;
         case 5: {
            // A local list that hides the static weekdays field, holding the days picked by
            // iRepeat.
            ArrayList<Integer> weekdays = new ArrayList<>();
            // Each character of iRepeat must be a single digit and is read as a Monday-first
            // weekday, so "135" means Monday, Wednesday and Friday. A non-digit throws
            // NumberFormatException, and an empty string leaves the list empty, so the search ends
            // with 0.
            for (int i = 0, len = iRepeat.length(); i < len; i++) {
               weekdays.add(Integer.parseInt(String.valueOf(iRepeat.charAt(i))));
            }

            // eight days cover a whole week
            error_limit = 8;
            while (error_limit > 0) {
               error_limit--;
               // Converts the Calendar day with toChineseWeekday so it matches the Monday-first
               // digits.
               boolean isWorkDay = weekdays.contains(toChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK)));
               if (calendar.getTimeInMillis() > now && isWorkDay) {
                  result = calendar.getTimeInMillis();
                  return result;
               }

               calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            result = 0L;
         }
         break;
         default:
            break;
      }

      return result;
   }

   /**
    * Request codes 0, 1 and 2 are the main alarm and the 15- and 60-minute reminders set by
    * updateCTimeAlarmClock and updateZTimeAlarmClock. Android matches PendingIntents by component,
    * action and request code, not by extras, so this rebuilt intent reaches alarms that carried id
    * extras. With FLAG_UPDATE_CURRENT, getBroadcast also hands back a PendingIntent when none
    * exists yet, so cancel always has a target.
    */
   public final void cancelAlarms(Context context, String action) {
      Intent intent = new Intent(context, NotificationReceiver.class);
      intent.setAction(action);
      for (int requestCode = 0; requestCode < 3; requestCode++) {
         PendingIntent pendingIntent = PendingIntent.getBroadcast(
                 context,
                 requestCode,
                 intent,
                 PendingIntent.FLAG_UPDATE_CURRENT
         );
         AlarmManager alarmManager = (AlarmManager) ContextHelper.getSystemService(Context.ALARM_SERVICE);
         alarmManager.cancel(pendingIntent);
      }
   }

   public final java.util.Map<Long, String> getPendingTimes() {
      return pendingTimes;
   }

   /**
    * Reads the static curTime and zTime fields, so it should run after the update methods have set
    * them.
    */
   public final void postNextAlarmTime() {
      AppLogger.instance.debug(TAG, "postNextAlarmTime", null);

      long nextCTime = 0L;
      String remarkC = "";
      if (curTime != null) {
         // The CurTime time string is split on ":", and its first two parts are parsed as hour and
         // minute, for example "7:05" gives 7 and 5. A malformed string throws here, because this
         // method catches nothing.
         int hours = Integer.parseInt((String) StringsKt.split(curTime.getTime(), new String[]{":"}, false, 0).get(0));
         int minute = Integer.parseInt((String) StringsKt.split(curTime.getTime(), new String[]{":"}, false, 0).get(1));
         long nextAlarmTime = nextAlarmMillis(hours, minute, curTime.getRepeatType(), curTime.getRepeat());
         if (!(curTime.getRemark() == null || curTime.getRemark().length() == 0)) {
            remarkC = "（" + curTime.getRemark() + "）";
         }
         // The final text is the relative day, the HH:mm time and a label for this kind, then the
         // remark in full-width parentheses when there is one.
         remarkC = "下次播报：" + DateUtils.INSTANCE.getRelativeDateStr(nextAlarmTime) + new java.text.SimpleDateFormat("HH:mm").format(new Date(nextAlarmTime)) + "整点报时" + remarkC;

         nextCTime = nextAlarmTime;
      }

      long nextZTime = 0L;
      String remarkZ = "";
      if (zTime != null) {
         long nextAlarmTime = nextAlarmMillis(zTime.getHour(), zTime.getMin(), zTime.getRepeatType(), zTime.getRepeat());
         if (!(zTime.getRemark() == null || zTime.getRemark().length() == 0)) {
            remarkZ = "（" + zTime.getRemark() + "）";
         }
         remarkZ = "下次播报：" + DateUtils.INSTANCE.getRelativeDateStr(nextAlarmTime) + new java.text.SimpleDateFormat("HH:mm").format(new Date(nextAlarmTime)) + "自定义报时" + remarkZ;

         nextZTime = nextAlarmTime;
      }

      AppLogger.instance.debug(TAG, "nextCTime=" + nextCTime + ",nextZTime=" + nextZTime, null);

      // Zero means there is no record, or nextAlarmTime found no qualifying day. A zero result
      // still builds a message above, but that message is never posted. When both are set, the
      // earlier one is posted and a tie goes to the CurTime text. For example, C=1000 and Z=900
      // posts remarkZ. An empty string is posted when neither applies.
      if (nextCTime == 0L && nextZTime == 0L) {
         LiveEventBus.get("nextAlarmTime").post("");
      } else if (nextCTime == 0L) {
         LiveEventBus.get("nextAlarmTime").post(remarkZ);
      } else if (nextZTime == 0L) {
         LiveEventBus.get("nextAlarmTime").post(remarkC);
      } else if (nextCTime <= nextZTime) {
         LiveEventBus.get("nextAlarmTime").post(remarkC);
      } else {
         LiveEventBus.get("nextAlarmTime").post(remarkZ);
      }
   }

   /**
    * Writes the request code into the extras so the receiver can tell the main alarm (0) from the
    * reminders (1 and 2). Setting an alarm with a matching PendingIntent replaces the earlier
    * alarm, and FLAG_UPDATE_CURRENT refreshes its extras.
    */
   public final void scheduleAlarm(Context context, Intent intent, long alarmTime, int requestCode) {
      AppLogger.instance.debug(TAG, "startCTimeAlarmClock requestCode=" + requestCode, null);
      intent.putExtra("requestCode", requestCode);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         // Android 6.0 及以上
         if (App.Companion.getCTimeMode() == 0) {
            AlarmManager alarmManager = (AlarmManager) ContextHelper.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmTime,
                    pendingIntent
            );
         } else {
            AlarmManager alarmManager = (AlarmManager) ContextHelper.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setAlarmClock(
                    new AlarmManager.AlarmClockInfo(
                            alarmTime,
                            pendingIntent
                    ),
                    pendingIntent
            );
         }

      } else {
         // Android 6.0 以下
         AlarmManager alarmManager = (AlarmManager) ContextHelper.getSystemService(Context.ALARM_SERVICE);
         alarmManager.setExact(
                 AlarmManager.RTC_WAKEUP,
                 alarmTime,
                 pendingIntent
         );
      }
   }

   public final void setCurTime(CurTime curTime) {
      AlarmUtil.curTime = curTime;
   }

   public final void setZTime(ZTime zTime) {
      AlarmUtil.zTime = zTime;
   }

   /**
    * Cancelling first means a record that was disabled or whose time changed leaves no old alarm
    * behind, including reminders that are skipped this time.
    */
   public final void updateCTimeAlarmClock(Context context) {
      AppLogger.instance.debug(TAG, "updateCTimeAlarmClock", null);

      cancelAlarms(context, "cTime");

      Map<CurTime, Long> alarmTimes = new LinkedHashMap<>();
      for (CurTime time : AppDatabaseKt.getAppDb().getCurTimeDao().getAllEnabled()) {
         try {
            int hours = Integer.parseInt((String) StringsKt.split(time.getTime(), new String[]{":"}, false, 0).get(0));
            int minute = Integer.parseInt((String) StringsKt.split(time.getTime(), new String[]{":"}, false, 0).get(1));
            long nextAlarmTime = nextAlarmMillis(hours, minute, time.getRepeatType(), time.getRepeat());
            // Drops results not in the future, which also removes the 0 that types 2, 3 and 5
            // return when no day qualifies.
            if (nextAlarmTime > System.currentTimeMillis()) {
               alarmTimes.put(time, nextAlarmTime);
            }
         } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
         }
      }

      Unit scheduled = null;
      // Turns the map into (record, millis) pairs, sorts them ascending with CurTimeOrder and
      // rebuilds an ordered map. The loop handles only the first entry and then breaks, so only
      // the single earliest record is scheduled. The sort is stable, so equal times keep the DAO's
      // order.
      for (Map.Entry<CurTime, Long> entry : MapsKt.toMap(CollectionsKt.sortedWith(MapsKt.toList(alarmTimes), new CurTimeOrder<>())).entrySet()) {
         Long nearestAlarmTime = entry.getValue();
         Long id = entry.getKey().getId();
         final int cTimeId = (int) id.longValue();
         AppLogger.instance.debug(TAG, "curTime time=" + nearestAlarmTime + ", id=" + cTimeId, null);
         final Intent intent = new Intent(context, NotificationReceiver.class);
         // The record id travels as an int extra so the receiver can look the record up.
         intent.putExtra("cTimeId", cTimeId);
         intent.setAction("cTime");

         scheduleAlarm(context, intent, nearestAlarmTime, 0);
         // Reminders are set only while still ahead. For a 09:00 alarm computed at 08:50, both the
         // 08:45 and 08:00 reminders are past, so only code 0 is scheduled.
         long now = Calendar.getInstance().getTimeInMillis();
         long min15Earlier = nearestAlarmTime - 15 * 60 * 1000L;
         if (min15Earlier > now) {
            scheduleAlarm(context, intent, min15Earlier, 1);
         }
         long min60Earlier = nearestAlarmTime - 60 * 60 * 1000L;
         if (min60Earlier > now) {
            scheduleAlarm(context, intent, min60Earlier, 2);
         }

         // Stores the chosen record so postNextAlarmTime can describe it.
         this.setCurTime(entry.getKey());

         AppLogger.instance.debug(TAG, "key=" + entry.getKey().getTime() + ",  " + dateFormat.format(new Date(entry.getValue())), null);
         scheduled = Unit.INSTANCE;
         break;
      }

      // With no qualifying record, the field is cleared so no stale CurTime is reported.
      if (scheduled == null) {
         this.setCurTime(null);
      }

      postNextAlarmTime();
   }

   /**
    * Same flow as updateCTimeAlarmClock, but for ZTime records. Hour and minute come straight from
    * the record, and the action and extra are "zTime" and "zTimeId".
    */
   public final void updateZTimeAlarmClock(Context context) {
      AppLogger.instance.debug(TAG, "updateZTimeAlarmClock", null);

      cancelAlarms(context, "zTime");

      Map<ZTime, Long> alarmTimes = new LinkedHashMap<>();
      for (ZTime time : AppDatabaseKt.getAppDb().getZTimeDao().getAllEnabled()) {
         try {
            long nextAlarmTime = nextAlarmMillis(time.getHour(), time.getMin(), time.getRepeatType(), time.getRepeat());
            if (nextAlarmTime > System.currentTimeMillis()) {
               alarmTimes.put(time, nextAlarmTime);
            }
         } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
         }
      }

      Unit scheduled = null;
      // Sorts by time with ZTimeOrder and schedules only the first entry, as in the CurTime path.
      for (Map.Entry<ZTime, Long> entry : MapsKt.toMap(CollectionsKt.sortedWith(MapsKt.toList(alarmTimes), new ZTimeOrder<>())).entrySet()) {
         Long nearestAlarmTime = entry.getValue();
         Long id = entry.getKey().getId();
         final int zTimeId = (int) id.longValue();
         AppLogger.instance.debug(TAG, "zTime time=" + nearestAlarmTime + ", id=" + zTimeId, null);
         final Intent intent = new Intent(context, NotificationReceiver.class);
         intent.putExtra("zTimeId", zTimeId);
         intent.setAction("zTime");

         scheduleAlarm(context, intent, nearestAlarmTime, 0);
         long now = Calendar.getInstance().getTimeInMillis();
         long min15Earlier = nearestAlarmTime - 15 * 60 * 1000L;
         if (min15Earlier > now) {
            scheduleAlarm(context, intent, min15Earlier, 1);
         }

         long min60Earlier = nearestAlarmTime - 60 * 60 * 1000L;
         if (min60Earlier > now) {
            scheduleAlarm(context, intent, min60Earlier, 2);
         }

         this.setZTime(entry.getKey());

         AppLogger.instance.debug(TAG, "key=" + entry.getKey().getHour() + ":" + entry.getKey().getMin() + ",  " + dateFormat.format(new Date(entry.getValue())), null);
         scheduled = Unit.INSTANCE;
         break;
      }

      // Clears zTime when nothing qualified, so postNextAlarmTime ignores this kind.
      if (scheduled == null) {
         this.setZTime(null);
      }

      postNextAlarmTime();
   }
}

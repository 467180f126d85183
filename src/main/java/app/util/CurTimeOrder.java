/*
 * Orders (CurTime, millis) pairs ascending by the Long alone, ignoring the record, so AlarmUtil's
 * sort puts the earliest next alarm first.
 */
package app.util;

import com.callanix.weather.data.entities.CurTime;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class CurTimeOrder<T> implements Comparator<Pair<? extends CurTime, ? extends Long>> {
   @Override
   public final int compare(Pair<? extends CurTime, ? extends Long> first, Pair<? extends CurTime, ? extends Long> second) {
      return ComparisonsKt.compareValues(((Number) first.component2()).longValue(), ((Number) second.component2()).longValue());
   }
}

/*
 * Orders (ZTime, millis) pairs ascending by the Long alone, ignoring the record, so AlarmUtil's
 * sort puts the earliest next alarm first.
 */
package app.util;

import com.callanix.weather.data.entities.ZTime;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ZTimeOrder<T> implements Comparator<Pair<? extends ZTime, ? extends Long>> {
   @Override
   public final int compare(Pair<? extends ZTime, ? extends Long> first, Pair<? extends ZTime, ? extends Long> second) {
      return ComparisonsKt.compareValues(((Number) first.component2()).longValue(), ((Number) second.component2()).longValue());
   }
}

package app.util;

import com.callanix.weather.data.entities.ZTime;

import j4.i_2;

import java.util.Comparator;

/**
 * Same rule as CurTimeOrder, applied to ZTime pairs.
 */
public final class ZTimeOrder<T> implements Comparator<i_2<? extends ZTime, ? extends Long>> {
   @Override
   public final int compare(i_2<? extends ZTime, ? extends Long> first, i_2<? extends ZTime, ? extends Long> second) {
      return m4.a_2.a(((Number) first.component2()).longValue(), ((Number) second.component2()).longValue());
   }
}

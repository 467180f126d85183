package app.util;

import com.callanix.weather.data.entities.CurTime;

import j4.i_2;

import java.util.Comparator;

/**
 * Compares pairs only by component2 read as a long; component1 never affects the order.
 */
public final class CurTimeOrder<T> implements Comparator<i_2<? extends CurTime, ? extends Long>> {
   @Override
   public final int compare(i_2<? extends CurTime, ? extends Long> first, i_2<? extends CurTime, ? extends Long> second) {
      return m4.a_2.a(((Number) first.component2()).longValue(), ((Number) second.component2()).longValue());
   }
}

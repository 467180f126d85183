package v4;

/**
 * Function that accepts seven parameters.
 *
 * @param <P1> type of first parameter
 * @param <P2> type of second parameter
 * @param <P3> type of third parameter
 * @param <P4> type of fourth parameter
 * @param <P5> type of fifth parameter
 * @param <P6> type of sixth parameter
 * @param <P7> type of seventh parameter
 * @param <R>  result type
 */
public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.Function<R> {

}

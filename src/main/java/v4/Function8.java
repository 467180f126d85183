package v4;

/**
 * Function that accepts eight parameters.
 *
 * @param <P1> type of first parameter
 * @param <P2> type of second parameter
 * @param <P3> type of third parameter
 * @param <P4> type of fourth parameter
 * @param <P5> type of fifth parameter
 * @param <P6> type of sixth parameter
 * @param <P7> type of seventh parameter
 * @param <P8> type of eighth parameter
 * @param <R>  result type
 */
public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {

}

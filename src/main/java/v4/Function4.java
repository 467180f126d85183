package v4;

/**
 * Function that accepts four parameters.
 *
 * @param <P1> type of first parameter
 * @param <P2> type of second parameter
 * @param <P3> type of third parameter
 * @param <P4> type of fourth parameter
 * @param <R>  result type
 */
public interface Function4<P1, P2, P3, P4, R> extends kotlin.Function<R> {

	/**
	 * Executes function.
	 *
	 * @param p1 first parameter
	 * @param p2 second parameter
	 * @param p3 third parameter
	 * @param p4 fourth parameter
	 * @return result
	 */
	public R invoke(final P1 p1, final P2 p2, final P3 p3, final P4 p4);

}

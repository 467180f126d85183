package v4;

/**
 * Function that accepts two parameters.
 *
 * @param <P1> type of first parameter
 * @param <P2> type of second parameter
 * @param <R>  result type
 */
public interface Function2<P1, P2, R> extends kotlin.Function<R> {

	/**
	 * Executes function.
	 *
	 * @param p1 first parameter
	 * @param p2 second parameter
	 * @return result
	 */
	public R invoke(final P1 p1, final P2 p2);

}

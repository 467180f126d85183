package v4;

/**
 * Function that accepts one parameter.
 *
 * @param <P1> type of first parameter
 * @param <R>  result type
 */
public interface Function1<P1, R> extends kotlin.Function<R> {

	/**
	 * Executes function.
	 *
	 * @param p1 first parameter
	 * @return result
	 */
	public R invoke(final P1 p1);

}

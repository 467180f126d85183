package v4;

/**
 * Produces result.
 *
 * @param <R> result type
 */
public interface a_2<R> extends j4.b_2<R> {

	/**
	 * @return result.
	 */
	public R invoke();

}

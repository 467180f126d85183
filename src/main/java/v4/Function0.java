package v4;

/**
 * Produces result.
 *
 * @param <R> result type
 */
public interface Function0<R> extends kotlin.Function<R> {

	/**
	 * @return result.
	 */
	public R invoke();

}

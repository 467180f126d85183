/*
 * The two HTTP methods; all() builds a new array on each call.
 */
package app.security;

public enum HttpMethod {
	GET, POST;

	public static HttpMethod[] all() {
		return new HttpMethod[]{GET, POST};
	}
}

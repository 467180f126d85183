/*
 * Builds an SSL socket factory from a context that checks peers with UnsafeTrust's shared trust
 * manager. UnsafeTrust wraps the single instance in a Kotlin lazy value, so the factory is built
 * on first request and then reused.
 */
package app.security;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SocketFactoryProvider extends Lambda<SSLSocketFactory> implements Function0<SSLSocketFactory> {
	public static final SocketFactoryProvider INSTANCE = new SocketFactoryProvider();

	@Override
	public final SSLSocketFactory invoke() {
		try {
			SSLContext sslContext = SSLContext.getInstance("SSL");
			// Null key managers mean no client certificate is offered.
			sslContext.init(null, new X509TrustManager[]{UnsafeTrust.INSTANCE.getTrustManager()}, new SecureRandom());
			return sslContext.getSocketFactory();
		} catch (Exception exception) {
			// Checked failures, such as an unknown protocol or init error, are rethrown unchecked
			// because invoke cannot declare them.
			throw new RuntimeException(exception);
		}
	}

	public SocketFactoryProvider() {
		// Arity 0 matches Function0, which takes no parameters.
		super(0);
	}

}

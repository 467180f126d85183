/*
 * Holds process-wide TLS settings built once in the static block: a trust manager from the
 * platform's default trust store, a lazily built socket factory using it, and a hostname verifier.
 * The factory reads trustManager through getTrustManager only when first requested, after the
 * static block has run.
 */
package app.security;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UnsafeTrust {
	public static final UnsafeTrust INSTANCE = new UnsafeTrust();
	public static final X509TrustManager trustManager;
	public static final Lazy<SSLSocketFactory> unsafeSSLSocketFactory;
	public static final HostnameVerifier hostnameVerifier;

	// Checks the host name with the platform's default verifier.
	public static final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

	/**
	 * Returns the first X509 manager the default-algorithm factory yields. A security error or no
	 * X509 manager throws IllegalStateException, which during static init makes this class fail to
	 * load.
	 */
	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null key store makes the factory load the platform default store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException exception) {
			throw new IllegalStateException(exception);
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	public final HostnameVerifier getHostnameVerifier() {
		return hostnameVerifier;
	}

	public final SSLSocketFactory getUnsafeSSLSocketFactory() {
		// The first call runs SocketFactoryProvider.invoke; later calls return the cached factory.
		return unsafeSSLSocketFactory.getValue();
	}

	public final X509TrustManager getTrustManager() {
		return trustManager;
	}

	static {
		// Validates certificate chains with the platform's default trust store.
		trustManager = defaultTrustManager();
		unsafeSSLSocketFactory = LazyKt.lazy(SocketFactoryProvider.INSTANCE);
		// Fetches the platform default verifier on each check, so a later change to that default
		// takes effect.
		hostnameVerifier = (hostname, session) -> verify(hostname, session);
	}
}

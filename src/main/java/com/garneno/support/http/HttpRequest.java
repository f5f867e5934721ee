/*
 * Builds, once, a TLS socket factory whose trust manager hands each server-chain check to the
 * platform's default X509 trust manager, and exposes that trust manager so a client can be given
 * both together. The platform manager is found when the class loads; the factory is built on first
 * request. Also carries a small UTF-8 Base64 encoder.
 */
package com.garneno.support.http;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP helpers: the TLS socket factory the client uses (it checks server certificates against the platform trust store) and Base64.
 */
public class HttpRequest {

    /**
     * Set during class initialization, so an exception from platformTrustManager surfaces as
     * ExceptionInInitializerError on first use of the class.
     */
    private static final X509TrustManager PLATFORM_MANAGER = platformTrustManager();

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the default system trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Security exception configuring trust manager", e);
        }
        throw new IllegalStateException("No X509 trust manager available");
    }

    private static final X509TrustManager TRUSTED_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Throws CertificateException when the platform manager rejects the chain, which fails
            // the handshake.
            PLATFORM_MANAGER.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    private static SSLSocketFactory trustedFactory;

    public static X509TrustManager getTrustedManager() {
        return TRUSTED_MANAGER;
    }

    /**
     * Synchronized so concurrent first calls build only one factory; later calls return the cached
     * one.
     */
    public static synchronized SSLSocketFactory getTrustedFactory() {
        if (trustedFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // No key managers are given, so no client certificate is offered.
                context.init(null, new TrustManager[]{TRUSTED_MANAGER}, new SecureRandom());
                trustedFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Security exception configuring SSL context", e);
            }
        }
        return trustedFactory;
    }

    public static class Base64 {

        public static String encode(String text) {
            // Standard alphabet with padding: "ab" gives "YWI=". A null text throws
            // NullPointerException.
            return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}

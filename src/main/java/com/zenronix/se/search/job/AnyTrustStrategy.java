/*
 * Supplies an HttpClient trust strategy that never trusts a certificate chain by itself.
 */
package com.zenronix.se.search.job;

import java.security.cert.X509Certificate;

import org.apache.http.conn.ssl.TrustStrategy;

public class AnyTrustStrategy implements TrustStrategy {
    @Override
    public boolean isTrusted(X509Certificate[] x509Certificates, String s) {
        // Returning false leaves the chain to the default trust manager's checks.
        return false;
    }
}

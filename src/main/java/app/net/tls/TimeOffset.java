/*
 * Captures the moment of construction and the default time zone's offset at that moment, and
 * renders them as whole epoch seconds and a signed hours-and-minutes offset string. Two nested
 * helpers serve HTTPS traffic. One is a hostname verifier that wraps another verifier and also
 * compares the peer chain against pinned leaf and issuer values. The other is a socket factory
 * that wraps a TLS context's factory and narrows each created socket's enabled protocols to the
 * best supported group. The verifier is attached to a connection either by the caller or by its
 * connection constructor, while the factory's shared instance is built once during class
 * initialization.
 */
package app.net.tls;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.uma.UmaSdk;

/**
 * Represents the offset of a timestamp relative to local time.
 */
public class TimeOffset {
    /**
     * Delegates hostname verification and, until a cutoff date, compares the peer chain against pinned values.
     * Mismatches are only counted and logged; the delegate's result is returned unchanged.
     */
    public static final class CertificatePinningVerifier implements HostnameVerifier {
        /**
         * Shared across all instances and never reset here; incremented once for every
         * verification whose pinning comparison threw, whatever the exception type.
         */
        public static int failureCount;

        /**
         * Pinning checks are only done until this moment (2019-04-01, local time).
         */
        public static final long expiryMillis = new GregorianCalendar(2019, 3, 1).getTimeInMillis();

        /**
         * Expected serial number of the leaf certificate.
         */
        public static final BigInteger serialNumber = new BigInteger("93364549467778479633419641727879047297");

        /**
         * Expected signature of the leaf certificate.
         */
        public static final byte[] leafSignature = {84, 37, -98, -32, -61, -17, 121, 3, -84, -126, 57, 63, 8, 77, -35, 38, 28, 42,
                106, -22, 99, -73, -76, -38, -88, -115, 75, 99, -45, 91, 1, -35, -75, -119, 110, 74, -83, 10, 90, 23,
                -65, 2, -82, -66, -8, 105, 108, -90, 46, -43, 83, 99, -87, -80, -71, -65, 88, 67, 107, 4, 93, 65, 21,
                41, 1, 106, 106, -126, 41, 52, 35, 23, -127, -3, -81, -38, 98, 57, 34, 116, 72, -28, -2, 125, -32, -47,
                8, 99, 122, 77, 119, -31, -102, 38, 21, 96, -115, 113, -126, 29, 52, -92, 98, -85, -62, 35, -77, 19,
                -89, -80, -25, -2, -19, -52, 76, 20, -17, -65, 35, 103, 50, -25, 122, -43, -107, -30, -34, 22, -47, -94,
                -31, 40, -111, -77, 87, 0, -44, 99, 116, -45, -18, 78, 82, 113, -31, 76, 50, -102, -128, 113, 74, -85,
                18, 67, 2, 106, -84, 95, 52, 31, 102, 93, -108, -87, -103, -112, -18, -102, -60, -18, -108, -126, 82,
                -118, -54, -20, 32, 102, 59, -112, 6, 74, -93, 13, -52, 29, -112, -117, -62, -24, 83, -74, 20, 28, -54,
                14, -119, 85, 35, 92, 12, -38, -45, 113, 72, 103, -86, 114, 0, -76, 127, 42, 13, 31, 67, 34, 43, 6, -41,
                101, 39, -28, -63, 24, -66, -12, -39, 47, -62, -55, 12, 27, -8, 96, -39, -67, 65, 4, 23, -90, 33, -39,
                20, 61, 69, 78, -62, 125, -15, 7, 47, -19, -26, -12, 84, -7};

        /**
         * Expected signature of the issuer's (second) certificate in the chain.
         */
        public static final byte[] intermediateSignature = {122, 83, -75, -34, -74, -17, 82, -93, 95, -118, -11, -119, -15, 66, -52, 94, 70,
                -120, -82, -91, 8, -121, 81, -34, 15, 15, 2, -21, 12, -126, 120, -29, 115, 125, 113, -67, 67, -23, -54,
                -118, 63, -32, 37, -110, -101, 51, 51, 116, 73, 94, 0, -39, 115, 20, 28, 11, 70, 118, 28, -118, 13, 77,
                -116, 108, 126, 75, -9, 96, -40, -127, 120, -96, 120, -48, 37, 98, -85, 16, -54, 34, -24, 28, 25, -35,
                82, -125, 100, 5, -27, -121, 102, -82, -25, 122, -92, 59, 62, -40, 112, 122, 118, -94, 103, 57, -44,
                -55, -6, -27, -73, 30, 65, -30, 9, 57, -120, 28, 24, 85, 10, -60, 65, -81, -78, -13, -13, 15, 66, 20,
                97, 116, -127, -29, -38, -121, 90, -102, 77, -117, -45, -55, -113, -119, 102, 19, 41, 17, -28, -1, -30,
                -33, -114, -106, 12, 90, -95, -86, 107, -101, -3, -4, 3, 59, 85, 13, -90, -94, 37, 72, 23, 31, 66, -88,
                -38, 108, 126, 105, 110, -96, -33, 103, -46, 109, -12, 14, 106, 18, 121, -11, 124, -56, -91, 50, 28,
                -60, 49, -78, -26, -69, -88, 107, 106, -94, -118, 96, 105, -64, 87, 125, -78, -14, 49, 12, -104, 101,
                50, -20, 8, 90, -50, -58, -104, -23, 33, -105, 63, 44, 121, 41, 3, -11, -10, -108, 43, 83, 49, -13,
                -109, 104, 87, -31, -41, 79, 58, -47, 97, -95, 96, -50, -71, -85, -104, -82, 53, 84, 99, -117};

        /**
         * Makes the actual accept or reject decision; the pinning comparison never changes its
         * answer.
         */
        public final HostnameVerifier delegate;

        public CertificatePinningVerifier(HostnameVerifier delegate) {
            super();
            this.delegate = delegate;
        }

        /**
         * Wraps the default verifier as it is at construction time, then installs itself on the
         * connection, so later changes to the default do not reach this instance.
         */
        public CertificatePinningVerifier(HttpsURLConnection connection) {
            this(HttpsURLConnection.getDefaultHostnameVerifier());

            connection.setHostnameVerifier(this);
        }

        @Override
        public final boolean verify(String hostname, SSLSession session) {
            boolean verify = delegate.verify(hostname, session);
            // Pinning runs only when the delegate accepted and the current time is not past
            // expiryMillis; otherwise the delegate's result is returned without any comparison.
            if (verify && System.currentTimeMillis() <= expiryMillis)
            try {
                // Any failure in this block counts like a pin mismatch and lands in the catch
                // block, including an unavailable peer chain, a chain shorter than two entries or
                // a non-X.509 entry.
                Certificate certificates[] = session.getPeerCertificates();
                X509Certificate leafCertificate = (X509Certificate) certificates[0];
                // The subject is checked first and raises the distinct exception type, so a logged
                // VulnerableCertificateException means the delegate accepted a certificate issued
                // for another subject.
                if (!"CN=*.service.example".equals(leafCertificate.getSubjectDN().getName()))
                    throw new VulnerableCertificateException("Not our certificate.", leafCertificate);
                if (!"CN=RapidSSL SHA256 CA - G2,O=GeoTrust Inc.,C=US".equals(leafCertificate.getIssuerDN().getName()))
                    throw new CertificateMismatchException("Not our issuer.", leafCertificate);
                if (!Arrays.equals(leafSignature, leafCertificate.getSignature()))
                    throw new CertificateMismatchException("The signature is not matching.", leafCertificate);
                if (!serialNumber.equals(leafCertificate.getSerialNumber()))
                    throw new CertificateMismatchException("The serial number is not matching.", leafCertificate);
                // Index 1 is taken as the leaf's issuer, relying on the chain order reported by
                // the session.
                X509Certificate intermediateCertificate = (X509Certificate) certificates[1];
                if (!Arrays.equals(intermediateSignature, intermediateCertificate.getSignature()))
                    throw new CertificateMismatchException("The issuer's signature is not matching.", intermediateCertificate);
            } catch (Throwable e) {
                // Counting happens before logging, so the counter reflects the failure even if the
                // logging call itself throws.
                ++failureCount;
                UmaSdk.UmaLogger.warn("UMASecurity", "", e);
            }
            // Returned unchanged whether or not the pins matched.
            return verify;
        }

        public static class PinningException extends RuntimeException {
            public PinningException(String message, X509Certificate failedCertificate) {
                // The certificate's string form is appended on a new line so the log shows which
                // certificate failed.
                super(message + "\n" + failedCertificate);
            }
        }

        public static final class VulnerableCertificateException extends PinningException {
            public VulnerableCertificateException(String message, X509Certificate failedCertificate) {
                super(message + " The device is vulnerable. This cannot happen if the TLS implementation provided by the platform is correct.", failedCertificate);
            }
        }

        public static final class CertificateMismatchException extends PinningException {
            public CertificateMismatchException(String message, X509Certificate failedCertificate) {
                super(message, failedCertificate);
            }
        }
    }

    /**
     * A TLS socket factory that restricts what TLS protocols are enabled to newer and (thus) safer protocols whenever possible.
     */
    public static final class Tls12SocketFactory extends SSLSocketFactory {
        /**
         * Shared instance, or {@code null} if it could not be created.
         */
        public static final Tls12SocketFactory DEFAULT;

        static {
            // Runs before PROTOCOL_GROUPS is assigned, because static initializers run in textual
            // order, so construction must not read that array. A construction failure leaves
            // DEFAULT null rather than failing class initialization.
            DEFAULT = createDefault();
        }

        /**
         * Protocol groups in order of preference; the first group with a supported protocol is used.
         */
        public static final String PROTOCOL_GROUPS[][] = {{"TLSv1.2", "TLSv1.1"}, {"TLSv1"}};

        public final SSLSocketFactory delegate;

        public Tls12SocketFactory() throws GeneralSecurityException {
            this(createContext().getSocketFactory());
        }

        private static SSLContext createContext() throws GeneralSecurityException {
            // Requesting this context throws on platforms without TLSv1.2, which createDefault
            // turns into a null result.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments make init use the installed default key managers, trust managers and
            // secure random source.
            sslContext.init(null, null, null);
            return sslContext;
        }

        public Tls12SocketFactory(SSLSocketFactory delegate) {
            super();
            this.delegate = delegate;
        }

        public static Tls12SocketFactory createDefault() {
            try {
                return new Tls12SocketFactory();
            } catch (Throwable e) {
                UmaSdk.UmaLogger.error("UMASecurity", "Cannot create NewTLSSocketFactory.", e);
                return null;
            }
        }

        public static Socket applyProtocols(Socket socket) {
            // Plain sockets pass through untouched.
            if (!(socket instanceof SSLSocket)) return socket;

            SSLSocket sslSocket = (SSLSocket) socket;
            // Copying into a set makes lookups independent of the platform's ordering; the order
            // of the result comes from PROTOCOL_GROUPS instead.
            List<String> selectedProtocols = selectProtocols(new HashSet<>(Arrays.asList(sslSocket.getSupportedProtocols())));
            // Null signals that no preferred protocol is supported, and in that case the socket's
            // protocols are left as they were.
            if (selectedProtocols.isEmpty()) return null;
            sslSocket.setEnabledProtocols(selectedProtocols.toArray(new String[selectedProtocols.size()]));
            return socket;
        }

        /**
         * Returns the first group's supported members in group order. For example, supported
         * {TLSv1, TLSv1.1, TLSv1.2} gives [TLSv1.2, TLSv1.1], supported {TLSv1, SSLv3} gives
         * [TLSv1], and supported {SSLv3} or an empty set gives an empty list.
         */
        public static List<String> selectProtocols(Set<String> protocols) {
            List<String> selectedProtocols = new ArrayList<>();
            for (String protocolGroup[] : PROTOCOL_GROUPS) {
                for (String protocol : protocolGroup) if (protocols.contains(protocol))
                    selectedProtocols.add(protocol);
                // Stops at the first group that contributed anything, so TLSv1 is never enabled
                // beside TLSv1.2 or TLSv1.1.
                if (!selectedProtocols.isEmpty()) return selectedProtocols;
            }
            return Collections.emptyList();
        }

        @Override
        public final String[] getDefaultCipherSuites() {
            // Cipher suites are not narrowed; both lists come straight from the wrapped factory.
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public final String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        public static Socket secureSocket(Socket socket) {
            Socket appliedSocket = applyProtocols(socket);
            // When no preferred protocol is supported, the socket is still returned with its
            // default protocols instead of failing the connection.
            return appliedSocket != null ? appliedSocket : socket;
        }

        @Override
        public final Socket createSocket() throws IOException {
            // Every creation overload delegates and then narrows protocols the same way, including
            // the layered overload that wraps an existing socket.
            return secureSocket(delegate.createSocket());
        }

        @Override
        public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            return secureSocket(delegate.createSocket(host, port));
        }

        @Override
        public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
            return secureSocket(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public final Socket createSocket(InetAddress host, int port) throws IOException {
            return secureSocket(delegate.createSocket(host, port));
        }

        @Override
        public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return secureSocket(delegate.createSocket(address, port, localAddress, localPort));
        }

        @Override
        public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return secureSocket(delegate.createSocket(s, host, port, autoClose));
        }
    }

    /**
     * Captured once at construction; every other value is derived from it.
     */
    public final long creationTime = System.currentTimeMillis();
    /**
     * Offset of the default zone at creationTime, so a daylight saving shift in effect at that
     * instant is included. The field is mutable and can be replaced afterwards.
     */
    public long zoneOffset = TimeZone.getDefault().getOffset(creationTime);

    public TimeOffset() {}

    public static String formatOffset(long zoneOffsetMillis) {
        // Zero counts as positive, so an offset of 0 prints with a plus sign.
        char symbol = (zoneOffsetMillis >= 0) ? '+' : '-';
        zoneOffsetMillis = Math.abs(zoneOffsetMillis);
        // Seconds and milliseconds are truncated away. For example, 19,800,000 ms gives 330
        // minutes, hours 5 and minutes 30, producing "+0530", while -12,600,000 gives "-0330" and
        // 0 gives "+0000".
        int totalMinutes = (int) (zoneOffsetMillis / 1_000L / 60L), hours = totalMinutes / 60, minutes = totalMinutes % 60;
        // Locale.US keeps the digits ASCII whatever the default locale is, and %02d pads
        // single-digit hours and minutes.
        return String.format(Locale.US, "%c%02d%02d", symbol, hours, minutes);
    }

    public int getEpochSeconds() {
        // Integer division drops the millisecond part before the value is narrowed to int.
        return (int) (creationTime / 1_000L);
    }

    public String getOffsetString() {
        // Formats the stored field, so a reassigned zoneOffset is reflected here rather than the
        // value captured at construction.
        return formatOffset(zoneOffset);
    }
}

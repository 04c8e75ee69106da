/*
 * Wraps a Retrofit-generated API of type ServerApiType for one host and port, and rebuilds it
 * whenever the host, port, scheme, Gson parser or HTTP client changes. The constructor calls
 * init(), which takes the shared default scheme, Gson and client, adding a retry interceptor
 * unless a subclass turns it off. It then calls setUrl, which builds the Retrofit and the API. The
 * shared client is built lazily, only once, from whatever interceptors RetrofitInterceptorFactory
 * holds at that moment. The static log level and log placement therefore have to be set before the
 * first server is created.
 */
package com.samsung.ecom.net.util.retro;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.ecom.net.util.okhttp.LoggingInterceptor;
import com.samsung.ecom.net.util.okhttp.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An instance of a server exposing a REST interface over Retrofit at a given URL
 */
public class RetrofitServer<ServerApiType> {
    /** Default OkHttpClient instance holder */
    public static final class DefaultClientHolder {
        static {
            // Uses HTTP_READ_TIMEOUT_SEC for both read and write timeouts: 30 seconds, unless
            // changed before this holder is first used. Each later step derives a new builder, so
            // interceptors added earlier are kept.
            OkHttpClient preliminary
                    = new OkHttpClient.Builder()
                    .readTimeout(HTTP_READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .writeTimeout(HTTP_READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .build() ;
            // Stores the logger in the outer static field as well, so log() and
            // setOkHttpLogLevel() reach the same instance. This is the only place the field is
            // assigned, so if the factory had no logger yet, it stays null for good.
            logger = RetrofitInterceptorFactory.getInstance().getHttpLoggingInterceptor();
            if (logger != null )
            {
                logger.setLevel(RetrofitServer.okHttpLogLevel);
                // As a network interceptor the logger sees each request on the wire, including
                // redirects; as an application interceptor it sees each call once.
                if ( okHttpLogUsingNetworkInterceptor )
                    preliminary = preliminary.newBuilder()
                            .addNetworkInterceptor(logger)
                            .build() ;
                else
                    preliminary = preliminary.newBuilder()
                            .addInterceptor(logger)
                            .build() ;
            }else
                System.out.println("okhttp troubleshooting logger not found! Initialization timing issue?");
            // Timing, default-header and debug interceptors are all added at the network level, in
            // that order, after the logger.
            Interceptor timingInterceptor = RetrofitInterceptorFactory.getInstance().getTimingInterceptor();
            if ( timingInterceptor != null )
                preliminary = preliminary.newBuilder()
                    .addNetworkInterceptor(timingInterceptor)
                    .build() ;
            Interceptor defaultHeaderInterceptor = RetrofitInterceptorFactory.getInstance().getDefaultHeaderInterceptor();
            if ( defaultHeaderInterceptor != null ) {
                System.out.print("found a default header interceptor");
                preliminary = preliminary.newBuilder()
                        .addNetworkInterceptor(defaultHeaderInterceptor)
                        .build();
            }else{
                System.out.print("no default header interceptor found");
            }
            Interceptor  debugInterceptor = RetrofitInterceptorFactory.getInstance().getDebugInterceptor();
            if (debugInterceptor != null )
            {
                preliminary = preliminary.newBuilder()
                    .addNetworkInterceptor(debugInterceptor)
                    .build() ;
            }
            // Assigned only once; later changes to the factory or to the static log settings never
            // rebuild this client.
            CLIENT = preliminary ;
        }

        public static final OkHttpClient CLIENT ;
    }

    public static final class RetryInterceptorHolder {
        /**
         * A single instance is created on first use of this holder and shared by every server
         * whose hasRetryInterceptor() returns true.
         */
        public static final Interceptor RETRY_INTERCEPTOR = new RetryInterceptor(Retry.MAX,Retry.INTERVAL_MS);
    }

    public static final class DefaultGsonHolder {
        /**
         * Gson with default settings, shared by all servers until setGson replaces it on one
         * server.
         */
        public static final Gson GSON
                = new GsonBuilder()
                .create();
    }

    public interface Retry {
        public static final int  MAX = 1;
        public static final long INTERVAL_MS  = 3000L;
    }

    /** Default URL scheme */
    public static final class DefaultSchemeHolder {
        /**
         * Plain http by default; setScheme, or setUrl with port 443, changes it for a single
         * server.
         */
        public static final String SCHEME = "http";
    }

    /** generic logger used to log output of connections exchanging messages with this server */
    private static LoggingInterceptor logger;

    /** read and write timeout, in seconds, of the default client */
    public static long HTTP_READ_TIMEOUT_SEC = 30L;

    /** How much log output to generate from the OkHttpClient layer */
    private static LoggingInterceptor.Level okHttpLogLevel = LoggingInterceptor.Level.NONE;
    /** Flag indicating that okhttp logging should occur at the network layer */
    private static boolean okHttpLogUsingNetworkInterceptor = false;

    /**
     * Output a message to the logger for this host, or at least standard out
     * @param tag -- optional tag to print at head of message
     * @param message -- body of message to print
     * @param error -- optional exception to log
     */
    public static void log(String tag, String message, Throwable error)
    {
        // Falls back to standard out when the shared client was built without a logger, or has not
        // been built yet.
        if ( logger != null ) {
            logger.log(tag,message,error);
        }else
            System.out.println("ERROR: Android logger not found to print message: [" + tag + "] " + message);
    }

    /**
     * Output a message to the logger for this host, without an exception
     * @param tag -- optional tag to print at head of message
     * @param aMessage -- message to log
     */
    public static void log(String tag, String aMessage) { log(tag,aMessage,null); }

    /**
     * preset behavior to occur at network layer rather than higher layer
     * @param isAtNetward -- handle ok http messages at the networkward layer
     */
    public static void setOkHttpLogAtNetworkLayer(boolean isAtNetward){
        // Read only while the shared client is being built, so setting it after the first server
        // exists has no effect.
        okHttpLogUsingNetworkInterceptor = isAtNetward ;
    }

    /**
     * Log Okhttp activity in addition to local messages
     * @param aLevel -- how much debug OkHttp activity to log, NONE by default
     */
    public static void setOkHttpLogLevel(LoggingInterceptor.Level aLevel){
        // The level is stored even when there is no logger, so a later client build picks it up;
        // if a logger already exists, the level is applied at once.
        okHttpLogLevel = aLevel ;
        if ( logger == null ) return ;
        logger.setLevel(okHttpLogLevel);
    }

    /**
     * -1 means no explicit port, because newRetrofit sets a port only when it is positive.
     */
    protected String mUrl   = null;
    protected int    mPort  = -1 ;
    protected ServerApiType mServerApi = null;

    protected Class<ServerApiType> mApiClass   = null;
    protected Retrofit mRetrofit  = null;
    protected String   mScheme    = null;
    protected Gson mGson      = null;
    protected OkHttpClient mClient    = null;

    /**
     * Create a new Retrofit instance using the current Gson parser
     * @param url -- remote host
     * @param port -- remote port, ignored unless positive
     * @return new Retrofit for this host
     */
    public synchronized Retrofit newRetrofit(String url, int port)
    {
        return newRetrofit(url, port, getGson());
    }

    /**
     * Create a new Retrofit instance based on the current client
     *
     * @param url -- remote host
     * @param iPort -- remote port, ignored unless positive
     * @param parser -- optional Gson parser for the converter
     * @return new Retrofit for this host
     */
    public synchronized Retrofit newRetrofit(String url, int iPort, Gson parser)
    {
        // The url argument is a bare host name, not a full URL. HttpUrl.Builder throws if the
        // scheme is not http or https, or if the host is invalid.
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme(getScheme())
                .host(url);

        // With port 0 or -1 the base URL uses the scheme's default port, so 80 for http and 443
        // for https.
        if (iPort > 0) {
            builder.port(iPort);
        }
        Retrofit.Builder myBuilder = new Retrofit.Builder()
                .baseUrl(builder.build());

        // With a null parser no converter factory is added, so only Retrofit's built-in body types
        // can be used.
        if (parser != null)
            myBuilder.addConverterFactory(GsonConverterFactory.create(parser));

        // With a null client, Retrofit creates its own default client.
        OkHttpClient client = getClient();
        if (client != null)
            myBuilder.client(client);

        Retrofit myRetrofit = myBuilder.build();
        return myRetrofit;
    }

    /** HTTP client used by Retrofit */
    public OkHttpClient getClient() {
        return mClient;
    }

    /** Object marshalling framework used in translating text in our data structures */
    public Gson getGson() {
        return mGson;
    }

    public int getPort()  { return  mPort; }

    public Retrofit getRetrofit() { return mRetrofit; }

    /** Web scheme to use for connections (e.g., http vs. https) */
    public String getScheme()
    { return mScheme; }

    /**
     * API created by Retrofit for the current URL
     * @return server API, or null when no URL is set
     */
    public ServerApiType getServerApi() {
        return mServerApi;
    }

    public String getUrl() {return mUrl;}

    /** Override point to turn off the retry interceptor */
    protected boolean hasRetryInterceptor(){ return true; }

    /**
     * Set the default scheme, parser and client
     */
    protected void init()
    {
        mScheme = DefaultSchemeHolder.SCHEME;
        mGson   = DefaultGsonHolder.GSON;
        // newBuilder keeps the shared client's settings and interceptors and adds the retry
        // interceptor to this copy only, so the shared client itself is never changed.
        if ( hasRetryInterceptor() )
            mClient = DefaultClientHolder.CLIENT
                    .newBuilder()
                    .addInterceptor(RetryInterceptorHolder.RETRY_INTERCEPTOR)
                    .build();
        else
            mClient = DefaultClientHolder.CLIENT;
    }

    public RetrofitServer(String url, int portNo, Class<ServerApiType> postApiClass) {
        // Checked before anything else, so a null API class never reaches Retrofit.create.
        if ( postApiClass == null ) throw new NullPointerException() ;
        // Must run before setUrl, because the build reads the scheme, Gson and client that init
        // sets. Because it runs inside this constructor, a subclass's hasRetryInterceptor is
        // called before that subclass's own fields are set.
        init();
        mApiClass = postApiClass;
        // mUrl starts as null and mPort as -1, so a non-null host or any other port triggers a
        // build. For example, (null, -1) leaves the API null.
        setUrl(url, portNo);
    }

    /**
     * rebuild the server API from the current URL
     * @return new server API, or null when no URL is set
     */
    protected synchronized ServerApiType resetUrl(){
        // A null host clears the API but keeps the previous Retrofit, so getRetrofit can still
        // return the old instance.
        if ( mUrl != null ) {
            mRetrofit  = newRetrofit(mUrl, mPort);
            mServerApi = mRetrofit.create(mApiClass);
        }else
            mServerApi = null ;
        return mServerApi ;
    }

    /** Set the HTTP client and rebuild the server API; returns the given client */
    public synchronized OkHttpClient setClient(OkHttpClient client) {
        // Rebuilds at once, but API objects fetched before this call keep the old client.
        mClient = client;
        resetUrl() ;
        return client;
    }
    /**
     * Reset gson parser or marshalling framework used by services
     * @param parser -- bundling and unbundling logic to apply to content
     * @return previously used marshaller
     */
    public synchronized Gson setGson(Gson parser) {
        Gson prior = mGson ;
        // Setting null rebuilds the API without any converter factory.
        mGson = parser ;
        resetUrl() ;
        return prior ;
    }

    /**
     * (re)configure scheme used by server URLs
     * @param scheme -- "http", "https", etc.
     * @return value of scheme which was replaced
     */
    public synchronized String setScheme(String scheme) {
        // The new scheme is stored before the rebuild, so an invalid scheme stays stored even when
        // HttpUrl.Builder throws during resetUrl.
        String prior = mScheme;
        mScheme = scheme;
        resetUrl();
        return prior;
    }

    /**
     * Point the server to a new host, rebuilding the API when it changed
     *
     * @param url -- remote host
     * @return current server API
     */
    public synchronized ServerApiType setUrl(String url) {
        // Treats null as a value in its own right: null to null does nothing, while null to a
        // host, or a host to null, rebuilds. Setting the same host again keeps the existing API.
        if ((mUrl != null && !mUrl.equals(url)) || (url != null && !url.equals(mUrl))) {
            mUrl = url;
            resetUrl();
        }
        return mServerApi;
    }

    /**
     * Point the server to a new host and port, rebuilding the API when the host or port changed;
     * port 443 switches the scheme to https
     * @param url -- remote host
     * @param prefix -- remote port
     * @return current server API
     */
    public synchronized ServerApiType setUrl(String url, int prefix) {
        // Also rebuilds when only the port changes; for example, the same host with port 8080
        // after -1.
        if ( (mUrl != null && !mUrl.equals(url)) || (url != null && !url.equals(mUrl)) || prefix != mPort ) {
            mUrl = url;
            mPort  = prefix ;
            // Port 443 forces https through setScheme, which already rebuilds with the new host
            // and port, and resetUrl then rebuilds once more. Any other port leaves the scheme
            // unchanged, so going from 443 to 80 stays on https.
            if ( prefix == 443 )
                setScheme("https");
            resetUrl() ;
        }
        return mServerApi;
    }
}

/*
 * Builds and runs a single HTTP GET or POST request as a prioritized network task, then turns the
 * response text into a typed result. A Builder gathers the request supplier, converter, method,
 * priority and headers. Its build method freezes these settings into a task, and
 * startWithResponseWrapper also hands that task to the NetworkTaskManager for reactive delivery.
 * When the task runs, compute calls executeRequest, which gets a request from the supplier, sends
 * it through requestWithRetries with growing timeouts, and passes the body string to the
 * converter. The send methods store the status code in the responseCode field, and Response pairs
 * a status code with the converted body.
 */
package com.renvivel.common.network;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import app.io.IoUtils;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import app.prefs.ExceptionWrapper;
import app.prefs.HttpRequest2;
import app.prefs.IdCounter;
import app.prefs.Logger2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;

/**
 * Http request task that performs a GET or POST request and converts the response.
 *
 * @param <Result> The type pass to converter
 */
public final class RequestTask<Result> extends NetworkTask
{
    /**
     * RequestMethod provide enumeration GET and POST
     */
    public enum HttpMethod
    {
        /**
         * The value string is passed as-is to HttpURLConnection.setRequestMethod, so it must be an
         * exact HTTP verb.
         */
        POST("POST"), GET("GET");

        final String value;

        HttpMethod(String value)
        {
            this.value = value;
        }
    }

    /**
     * Collects the setting params like ResponseConverter, HttpMethod, ResultSupplier etc.
     *
     * @param <Result> Result type pass to converter
     */
    public static final class Builder<Result>
    {
        /**
         * executeRequest asks this supplier for a request once per run, and toString asks it again
         * on every call.
         */
        public final ResultSupplier<HttpRequest2> urlUtils;
        public final ResponseConverter<Result> responseConverter;
        /**
         * Headers keep their insertion order, and duplicates are kept; each one is later sent with
         * addRequestProperty, so a repeated key sends both values.
         */
        public final ImmutableList.Builder<Pair<String, String>> headers;
        /**
         * Public and mutable. It defaults to GET and is copied into the task when the task is
         * built.
         */
        public HttpMethod requestMethod;
        public NetworkTaskManager.Priority priority;

        /**
         * Create the builder by passing one {@link ResultSupplier} and {@link ResponseConverter}
         * to generate request and convert response.
         *
         * @param urlUtils          used to generate http request
         * @param responseConverter used to convert response
         */
        public Builder(ResultSupplier<HttpRequest2> urlUtils, ResponseConverter<Result> responseConverter)
        {
            // The defaults are set before the null checks; a null supplier or converter throws
            // NullPointerException with the given message.
            requestMethod = HttpMethod.GET;
            priority = NetworkTaskManager.Priority.NORMAL;
            headers = ImmutableList.builder();
            this.urlUtils = Objects.requireNonNull(urlUtils, "urlUtils can't be null");
            this.responseConverter = Objects.requireNonNull(responseConverter, "responseConverter can't be null");
        }

        /**
         * Set priority
         *
         * @param priority The task priority
         * @return self
         */
        public Builder<Result> setPriority(NetworkTaskManager.Priority priority)
        {
            this.priority = Objects.requireNonNull(priority, "priority can't be null");
            return this;
        }

        /**
         * Add header to request
         *
         * @param key   header key
         * @param value header value
         * @return self
         */
        public Builder<Result> addHeader(String key, String value)
        {
            // A null key or value throws NullPointerException here, rather than failing later
            // while the connection is being set up.
            headers.add(new Pair<>(Objects.requireNonNull(key), Objects.requireNonNull(value)));
            return this;
        }

        /**
         * Build the request task with desired settings
         *
         * @return The instance of request task
         */
        public RequestTask<Result> build()
        {
            Logger2.info(TAG, "[build] start");
            // Each call makes a new task with its own requestId and an immutable copy of the
            // headers so far, so later changes to the builder don't affect tasks already built.
            final RequestTask<Result> result = new RequestTask<>(this);
            Logger2.info(TAG, "[build] end");
            return result;
        }

        /**
         * Send the task and keep the response wrapper
         * <p>
         * It would be used to access the response status code
         *
         * @param manager   The manager that schedule the task
         * @param scheduler The scheduler used to callback request result
         * @return The response with wrapper
         */
        public Observable<Response<Result>> startWithResponseWrapper(NetworkTaskManager manager, Scheduler scheduler)
        {
            Logger2.info(TAG, "[startWithResponseWrapper] start");
            final RequestTask<Result> request = new RequestTask<>(this);
            Logger2.info(TAG, "[startWithResponseWrapper] requestRx");
            // The manager's requestRx decides scheduling and delivery; this method only creates
            // the task and returns the manager's observable.
            final Observable<Response<Result>> observable = manager.requestRx(request, scheduler);
            Logger2.info(TAG, "[startWithResponseWrapper] end");

            return observable;
        }

        /**
         * Send the request without keep the response wrapper
         *
         * @param manager   The manager that schedule the task
         * @param scheduler The scheduler used to broadcast request result
         * @return response without wrapper
         */
        @Deprecated
        public Observable<Result> start(NetworkTaskManager manager, Scheduler scheduler)
        {
            Logger2.info(TAG, "[start] start");
            // Keeps only the body and drops the status code. If the converted body is null,
            // requireNonNull throws, and map turns that into an error signal for subscribers.
            final Observable<Result> result = startWithResponseWrapper(manager, scheduler).map(response -> Objects.requireNonNull(response.getBody()));
            Logger2.info(TAG, "[start] end");
            return result;
        }
    }

    /**
     * Connect and read timeouts in milliseconds for the attempts that can be retried.
     * requestWithRetries adds a final 21000 ms attempt after these, for three tries in all.
     */
    public static final List<Integer> RETRY_TIMEOUTS = ImmutableList.of(
            3000,
            6000
    );
    private static final String TAG = "RequestTask";

    public final ResultSupplier<HttpRequest2> requestProvider;
    public final ResponseConverter<Result> responseConverter;
    public final HttpMethod requestMethod;
    public final List<Pair<String, String>> headers;
    /**
     * Taken from IdCounter when the task is built, and used only to tag log lines so that requests
     * running side by side can be told apart.
     */
    public final int requestId;

    /**
     * postRequest or getRequest writes this once the status line arrives, and executeRequest logs
     * it; after retries it holds the code from the last attempt that got that far.
     */
    public int responseCode;

    public RequestTask(Builder<Result> builder)
    {
        // Passes the builder's priority to the NetworkTask base class, which getPriority later
        // reports.
        super(builder.priority);
        requestProvider = builder.urlUtils;
        responseConverter = builder.responseConverter;
        requestMethod = builder.requestMethod;
        headers = builder.headers.build();
        requestId = IdCounter.nextId();
    }

    @Override
    public Object compute()
    {
        // Returns the Response wrapper, which holds the status code and the converted body, typed
        // as a plain Object for the base class.
        return executeRequest();
    }

    public Pair<HttpURLConnection, String> requestWithRetries(HttpRequest2 request)
    {
        // Example: the first try uses 3000 ms. If it throws, the failure is logged and the next
        // try uses 6000 ms. If that also fails, the 21000 ms call below runs.
        for (Integer timeout : RETRY_TIMEOUTS)
        {
            try
            {
                return dispatchRequest(request, timeout);
            }
            catch (PausedException e)
            {
                // A pause ends the retries at once. This catch must stay before the Throwable
                // catch, which would otherwise treat a pause as an ordinary failure and retry.
                throw ExceptionWrapper.wrap(e);
            }
            catch (Throwable tr)
            {
                Logger2.warn(TAG, "[request#" + requestId + "] failed. url=" + request.getUrl() + ", retry timeout=" + timeout, tr);
            }
        }

        // This last attempt runs outside any try, so its exception, if any, is the one the caller
        // sees.
        return dispatchRequest(request, 21000);
    }

    public Pair<HttpURLConnection, String> dispatchRequest(HttpRequest2 httpRequest, int networkTimeOut2)
    {
        switch (requestMethod)
        {
            case POST:
                return postRequest(httpRequest, networkTimeOut2);
            case GET:
                return getRequest(httpRequest, networkTimeOut2);
        }

        // Reached only if an HttpMethod constant has no case above; a null requestMethod fails
        // earlier, at the switch.
        throw new AssertionError();
    }

    public Pair<HttpURLConnection, String> postRequest(HttpRequest2 httpRequest, int networkTimeOut2)
    {
        // Checks for a stop before any network work, so a stopped task never opens a connection.
        throwIfStopped();
        String response = "";
        HttpURLConnection conn = null;
        DataOutputStream wr = null;
        InputStream in = null;
        String urlString = "";
        try
        {
            if (httpRequest == null)
            {
                throw new RuntimeException("Input HttpRequest is null");
            }

            urlString = httpRequest.getPostUrl();

            if (null == urlString)
                throw new RuntimeException("Bad post url");

            // Multipart is used only when the content type equals "multipart/form-data" exactly
            // and isMultipart is true; every other combination sends a form-encoded body.
            if (httpRequest.getContentType().equals("multipart/form-data") && httpRequest.isMultipart())
            {
                URL url = new URL(httpRequest.getUrl());
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(networkTimeOut2);
                conn.setReadTimeout(networkTimeOut2);
                // A system property is process-wide, so setting it here changes HTTP settings for
                // the whole runtime, not only this connection.
                System.setProperty("http.maxConnections", "10");

                throwIfStopped();

                conn.setRequestMethod(requestMethod.value);

                conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                // The boundary is the current time in hex wrapped in dashes; for example, a millis
                // value of 255 gives "----ff----". The same string goes into the header and into
                // writeMultipart, so the body's delimiters match the declared boundary.
                String boundary = "----" + Long.toHexString(System.currentTimeMillis()) + "----";
                conn.setRequestProperty("Content-Type", "multipart/form-data" + "; " + "boundary=" + boundary);
                for (Pair<String, String> header : headers)
                {
                    // Custom headers are added after the defaults, and addRequestProperty appends,
                    // so a custom Content-Type or User-Agent adds a second value instead of
                    // replacing the first.
                    conn.addRequestProperty(header.first, header.second);
                }
                // Must be set before getOutputStream so that the connection allows a request body
                // to be written.
                conn.setDoOutput(true);

                try
                {
                    // Opening the output stream connects to the host, so an unresolvable host
                    // fails here; the error is logged and then rethrown to the outer catch.
                    wr = new DataOutputStream(conn.getOutputStream());
                }
                catch (UnknownHostException uhe)
                {
                    Logger2.error(TAG, "UnknownHostException :" + uhe.getMessage());
                    throw uhe;
                }
                // The stream is not closed in this branch; the finally block below closes it.
                httpRequest.writeMultipart(wr, boundary);
            }
            else
            {
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(networkTimeOut2);
                conn.setReadTimeout(networkTimeOut2);
                System.setProperty("http.maxConnections", "10");

                throwIfStopped();

                conn.setRequestMethod(requestMethod.value);

                conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                for (Pair<String, String> header : headers)
                {
                    conn.addRequestProperty(header.first, header.second);
                }
                conn.setDoOutput(true);
                String body = httpRequest.getBody();

                try
                {
                    wr = new DataOutputStream(conn.getOutputStream());
                }
                catch (UnknownHostException uhe)
                {
                    Logger2.error(TAG, "UnknownHostException :" + uhe.getMessage());
                    throw uhe;
                }
                // The body goes out as UTF-8 bytes, and closing the stream ends the request body
                // before the response is read.
                wr.write(body.getBytes("UTF-8"));
                wr.flush();
                wr.close();
            }

            // getResponseCode waits for the server's status line; the code is stored even if
            // reading the body fails afterwards.
            responseCode = conn.getResponseCode();
            Logger2.info(TAG, "response code #" + requestId + "::" + responseCode);
            in = conn.getInputStream();
            // Unlike GET, the body is read whatever the status, and HttpURLConnection's
            // getInputStream throws for error statuses such as 404, so such replies end in the
            // outer catch.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine drops line breaks, so lines are joined without separators; for example,
            // "a\nb" becomes "ab". Checking for a stop between lines lets a long read be cut
            // short.
            while ((line = reader.readLine()) != null)
            {
                throwIfStopped();
                builder.append(line);
            }
            reader.close();
            throwIfStopped();
            response = builder.toString();
        }
        catch (Throwable tr)
        {
            // Every failure leaves through here, including stops and the rethrown
            // UnknownHostException. Because the method declares no throws clause, wrap must return
            // an unchecked throwable.
            throw ExceptionWrapper.wrap(tr);
        }
        finally
        {
            // This cleanup runs on success as well, so the connection returned below has already
            // been disconnected.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(wr);

            if (null != conn)
                conn.disconnect();
        }

        return Pair.create(conn, response);
    }

    /**
     * Unlike POST, this requires a non-empty URL, and a status of 400 or higher gives an empty
     * body instead of an exception.
     */
    public Pair<HttpURLConnection, String> getRequest(HttpRequest2 request, int networkTimeOut)
    {
        if (request == null)
        {
            throw new RuntimeException("Input HttpRequest is null");
        }

        String urlString = request.getUrl();

        // TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(urlString))
        {
            throw new RuntimeException("Get empty url");
        }

        String response;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try
        {
            final URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();

            // openConnection does not contact the server yet, so a stop caught here costs no
            // network traffic.
            throwIfStopped();

            connection.setRequestMethod(requestMethod.value);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            for (Pair<String, String> header : headers)
            {
                connection.addRequestProperty(header.first, header.second);
            }
            // The timeouts are set before getResponseCode, the call that actually connects, so
            // they still apply.
            connection.setConnectTimeout(networkTimeOut);
            connection.setReadTimeout(networkTimeOut);

            responseCode = connection.getResponseCode();
            Logger2.info(TAG, "response code #" + requestId + "::" + responseCode);

            StringBuilder stringBuilder = new StringBuilder();
            // Example: for a 200 or 302 reply the body is read. For a 404 or 500 reply nothing is
            // read, the response stays "", and the converter receives the empty string.
            if (responseCode < 400)
            {
                inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line;
                while ((line = bufferedReader.readLine()) != null)
                {
                    throwIfStopped();
                    stringBuilder.append(line);
                }
                bufferedReader.close();
            }

            // Checks once more after reading, so a stop that arrives during the last line still
            // wins over returning a result.
            throwIfStopped();
            response = stringBuilder.toString();
        }
        catch (Throwable tr)
        {
            throw ExceptionWrapper.wrap(tr);
        }
        finally
        {
            IoUtils.closeQuietly(inputStream);
            if (connection != null)
            {
                connection.disconnect();
            }
        }

        return Pair.create(connection, response);

    }

    public Response<Result> executeRequest()
    {
        try
        {
            // 1. make request
            final HttpRequest2 httpRequest = requestProvider.get();
            // The URL is used here only for logging; the send methods read the URL from the
            // request themselves.
            final String urlString = httpRequest.getUrl();
            Logger2.info(TAG, "[runImpl#" + requestId + "] url=" + urlString);

            // 2. send request
            final Pair<HttpURLConnection, String> pair = requestWithRetries(httpRequest);
            final HttpURLConnection connection = pair.first;
            final String resposne = pair.second;
            // The whole response text is written to the log.
            Logger2.info(TAG, "[runImpl#" + requestId + "] responseCode=" + responseCode + ", response=" + resposne);

            // 3. convert response
            final Result body = responseConverter.convert(resposne);
            Logger2.info(TAG, "[runImpl#" + requestId + "] convert response end");
            // Response reads the status code from the connection again, rather than using the
            // responseCode field.
            return new Response<>(connection, body);
        }
        catch (Throwable tr)
        {
            // Failures from the supplier, the network attempts and the converter all leave through
            // this one catch.
            throw ExceptionWrapper.wrap(tr);
        }
    }

    @Override
    public final String toString()
    {
        // The url entry calls the supplier again, so each toString asks it for a new request.
        return MoreObjects.toStringHelper(TAG)
                .add("requestMethod", requestMethod)
                .add("url", requestProvider.get().getUrl())
                .add("priority", getPriority())
                .toString();
    }

    /**
     * Response wrapper
     *
     * @param <RESULT> result object
     */
    public static final class Response<RESULT>
    {
        /**
         * Fixed when the wrapper is built, so later reads never touch the connection.
         */
        public final int responseCode;
        public final RESULT body;

        public Response(HttpURLConnection connection, RESULT body) throws Throwable
        {
            // getResponseCode can throw, which is why this constructor declares Throwable; in
            // executeRequest such a failure is caught by the surrounding catch.
            responseCode = connection.getResponseCode();
            this.body = body;
        }

        /**
         * Get the response http status code
         *
         * @return status code
         */
        public int getResponseCode()
        {
            return responseCode;
        }

        /**
         * Get the response body
         *
         * @return body
         */
        public RESULT getBody()
        {
            return body;
        }
    }
}

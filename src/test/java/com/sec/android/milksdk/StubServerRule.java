/*
 * Starts a server source file as a child process, using the java launcher of the JVM running the
 * tests. It passes a free port and, when an accounts rule is given, that rule's /api/ URL, then
 * waits until the port accepts connections. As a JUnit rule it starts before each test and
 * destroys the process after it, so every test talks to a new process. host, port and url describe
 * the running server, and call sends one HTTP request and returns the body of a success or an
 * error alike.
 */
package com.sec.android.milksdk;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Runs a single-file stand-in server of stubs/server/ (StubServer.java unless named) as a child process on a free loopback port for one
 * test, and reads or changes its state directly, as another client of those backends would.
 */
public class StubServerRule extends ExternalResource {

    /**
     * Path of the source file, resolved against the directory the tests run in.
     */
    private final String file;
    /**
     * An already started rule whose /api/ URL is passed to this server, or null when there is
     * none.
     */
    private final StubServerRule accounts;
    private Process process;
    /**
     * Set by start, so port and url are meaningful only after start has run.
     */
    private int port;

    public StubServerRule() {
        this("stubs/server/StubServer.java");
    }

    /** A rule for another single-file stand-in server under stubs/server/. */
    public StubServerRule(String file) {
        this(file, null);
    }

    /** A rule for another stand-in server that checks its users' tokens with this (started) content-services backend. */
    public StubServerRule(String file, StubServerRule accounts) {
        this.file = file;
        this.accounts = accounts;
    }

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Starts the server (a test that needs it in one of its methods only calls start and stop itself). */
    public void start() throws IOException, InterruptedException {
        // Binding port 0 makes the system pick a free port, which is read and released at once so
        // the child process can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The java launcher runs a .java file directly, with the port as the program's first
        // argument.
        java.util.List<String> command = new java.util.ArrayList<>(java.util.List.of(System.getProperty("java.home") + File.separator
                + "bin" + File.separator + "java", file, String.valueOf(port)));
        if (accounts != null) command.add(accounts.url("/api/"));
        // Output is merged and discarded, so the child never blocks writing to a pipe nobody
        // reads.
        process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Polls the port every 100 ms until a connection succeeds. It gives up with the last
        // connection error after 30 seconds, or at once if the child has exited, for example when
        // the file fails to compile.
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > deadline || !process.isAlive()) throw notYet;
                Thread.sleep(100);
            }
        }
    }

    public void stop() {
        // Waiting up to 10 seconds after destroy keeps the process from outliving the test.
        process.destroy();
        try {
            process.waitFor(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return port;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    /** The start-client config the server hands out: every server setting names this server. */
    public JSONObject config() throws Exception {
        // Fetched without a token and parsed straight from the response body.
        return new JSONObject(call("GET", "/v1/mobile/get-client-configs", null, null));
    }

    /** One call to the server; jwt (may be null) tells the commerce routes who calls. */
    public String call(String method, String path, String body, String jwt) throws IOException {
        // jwt goes in the x-ecom-jwt header, and a body, when given, is sent as UTF-8 JSON.
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        if (jwt != null) {
            connection.setRequestProperty("x-ecom-jwt", jwt);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For status 400 and above the error stream is read, so error bodies come back as text
        // instead of getInputStream throwing an IOException.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

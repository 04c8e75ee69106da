/*
 * Stand-in for the engagement SDK's backend and the account sign-in server (neither can be had here). One JDK-only
 * file; it listens on 127.0.0.1 only and keeps in memory only the state the calls change; it is not the real service.
 * Run: java stubs/server/EngageServer.java [port]   (default port 18082)
 *
 * Routes (the clients are pointed here by the settings engage.stats.url, engage.crash.url, engage.cards.url,
 * engage.inapp.url, engage.api.url and signin.auth.url):
 *  in-app stats   POST /v2/sdkstats: keeps the batch ({"stats": ...}); GET /v2/sdkstats: the batches kept, oldest first
 *  crash reports  POST /v2/crash_reports ({"crash_reports": [...]}): keeps the reports, answers {"success":true};
 *                 GET /v2/crash_reports: the reports kept
 *  remote logs    (under engage.api.url = http://127.0.0.1:{port}) POST /v2/sdk/logs ({"query_params": {"app_id", ...},
 *                 "logs": [{"log_type", "sent_time", "lake_fields": {"msg", ...}}]}): keeps each log, answers
 *                 {"result":"success"}; 400 without an app id or with a log lacking its type or message;
 *                 GET /v2/sdk/logs: the logs kept, oldest first
 *  cards          POST /v2/cards/sync ({"card_ids": [...], "last_sync_time": ...}): the cards published since then
 *                 (all of them when the device holds none) and the ids of the cards withdrawn;
 *                 POST /stub/cards (a card, as the campaign dashboard would publish it), DELETE /stub/cards?id= (withdraws
 *                 it); the app never calls the /stub routes
 *  in-app         (under engage.inapp.url = http://127.0.0.1:{port}/v3/inapp) POST /meta: every live campaign
 *                 ({"campaigns", "sync_interval", "min_delay_btw_inapps"}); POST /campaign/{id}[/strict]: that campaign
 *                 ({"campaign"}) or 404; POST /campaigns ({"campaign_ids": [...]}): those of them that are live;
 *                 POST /events: keeps the batch; GET /events: the batches kept;
 *                 POST /stub/inapp (a campaign with its "campaign_id", as the campaign dashboard would publish it)
 *  sign-in        GET /v2/license/open/whoareyou: the licence check, always refused (403);
 *                 GET /accounts/ANDROIDSDK/getEntryPoint: the pages of this server and the key material (a fresh RSA key);
 *                 GET /v2/profile/user/3rdparty/service/link/status: linked (200, XML) for a caller with a bearer token
 *                 and a user id, else the XML error AUT_1094 (401)
 *  calls seen     GET /stub/requests: "METHOD path" of every call so far
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class EngageServer {

    private static int port;
    private static String publicKey;
    private static final List<String> requests = new ArrayList<>();
    private static final List<String> statBatches = new ArrayList<>();
    private static final List<String> crashReports = new ArrayList<>();
    private static final List<String> remoteLogs = new ArrayList<>();
    /** card id -> [card JSON, time published or withdrawn (ms), withdrawn?] */
    private static final Map<String, Object[]> cards = new LinkedHashMap<>();
    /** campaign id -> in-app campaign JSON */
    private static final Map<String, String> inApps = new LinkedHashMap<>();
    private static final List<String> eventBatches = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 18082;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", EngageServer::handle);
        server.start();
        System.out.println("EngageServer on 127.0.0.1:" + port);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        boolean gzipped = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        String body = new String((gzipped ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody())
                .readAllBytes(), StandardCharsets.UTF_8);
        if (!path.startsWith("/stub/")) requests.add(method + " " + path);
        try {
            if (path.equals("/v2/sdkstats")) {
                if (method.equals("POST")) {
                    statBatches.add(body);
                    send(exchange, 200, "{\"result\":\"success\"}");
                } else {
                    send(exchange, 200, "[" + String.join(",", statBatches) + "]");
                }
            } else if (path.equals("/v2/crash_reports")) {
                if (method.equals("POST")) {
                    Matcher m = Pattern.compile("\"crash_reports\"\\s*:\\s*\\[(.*)]\\s*}\\s*$", Pattern.DOTALL).matcher(body);
                    if (!m.find()) {
                        send(exchange, 400, "{\"success\":false}");
                        return;
                    }
                    if (!m.group(1).isBlank()) crashReports.add(m.group(1));
                    send(exchange, 200, "{\"success\":true}");
                } else {
                    send(exchange, 200, "[" + String.join(",", crashReports) + "]");
                }
            } else if (path.equals("/v2/sdk/logs")) {
                if (method.equals("POST")) {
                    int start = body.indexOf("\"logs\"");
                    List<String> batch = start < 0 ? new ArrayList<>() : objects(body, body.indexOf('[', start));
                    boolean valid = start >= 0 && !field(body, "app_id").isEmpty();
                    for (String log : batch) valid &= !field(log, "log_type").isEmpty() && !field(log, "msg").isEmpty();
                    if (!valid) {
                        send(exchange, 400, "{\"result\":\"invalid\"}");
                        return;
                    }
                    remoteLogs.addAll(batch);
                    send(exchange, 200, "{\"result\":\"success\"}");
                } else {
                    send(exchange, 200, "[" + String.join(",", remoteLogs) + "]");
                }
            } else if (path.equals("/v2/cards/sync") && method.equals("POST")) {
                syncCards(exchange, body);
            } else if (path.equals("/stub/cards")) {
                if (method.equals("POST")) {
                    String id = field(body, "card_id");
                    cards.put(id, new Object[]{body, System.currentTimeMillis(), false});
                    send(exchange, 200, "{\"card_id\":\"" + id + "\"}");
                } else {
                    String id = query == null ? "" : query.replaceFirst("^id=", "");
                    Object[] card = cards.get(id);
                    if (card == null) {
                        send(exchange, 404, "{}");
                        return;
                    }
                    card[1] = System.currentTimeMillis();
                    card[2] = true;
                    send(exchange, 200, "{}");
                }
            } else if (path.equals("/stub/inapp") && method.equals("POST")) {
                String id = field(body, "campaign_id");
                inApps.put(id, body);
                send(exchange, 200, "{\"campaign_id\":\"" + id + "\"}");
            } else if (path.equals("/v3/inapp/meta") && method.equals("POST")) {
                send(exchange, 200, "{\"campaigns\":[" + String.join(",", inApps.values())
                        + "],\"sync_interval\":900,\"min_delay_btw_inapps\":900}");
            } else if (path.matches("/v3/inapp/campaign/[^/]+(/strict)?") && method.equals("POST")) {
                String campaign = inApps.get(path.split("/")[4]);
                if (campaign == null) {
                    send(exchange, 404, "{\"error\":\"no such campaign\"}");
                } else {
                    send(exchange, 200, "{\"campaign\":" + campaign + "}");
                }
            } else if (path.equals("/v3/inapp/campaigns") && method.equals("POST")) {
                Matcher ids = Pattern.compile("\"campaign_ids\"\\s*:\\s*\\[([^]]*)]").matcher(body);
                String wanted = ids.find() ? ids.group(1) : "";
                StringBuilder out = new StringBuilder();
                for (Map.Entry<String, String> e : inApps.entrySet()) {
                    if (wanted.contains("\"" + e.getKey() + "\"")) out.append(out.length() > 0 ? "," : "").append(e.getValue());
                }
                send(exchange, 200, "{\"campaigns\":[" + out + "]}");
            } else if (path.equals("/v3/inapp/events")) {
                if (method.equals("POST")) {
                    eventBatches.add(body);
                    send(exchange, 200, "{\"result\":\"success\"}");
                } else {
                    send(exchange, 200, "[" + String.join(",", eventBatches) + "]");
                }
            } else if (path.equals("/v2/license/open/whoareyou")) {
                // The licence check of the sign-in SDK: refused, always.
                send(exchange, 403, "{\"error\":\"license\",\"code\":\"LIC_4030\",\"description\":\"refused\"}");
            } else if (path.equals("/accounts/ANDROIDSDK/getEntryPoint")) {
                String base = "http://127.0.0.1:" + port + "/accounts/pages/";
                send(exchange, 200, "{\"signInURI\":\"" + base + "signIn\",\"signUpURI\":\"" + base + "signUp\","
                        + "\"confirmPasswordURI\":\"" + base + "confirmPassword\",\"signOutURI\":\"" + base + "signOut\","
                        + "\"changePasswordURI\":\"" + base + "changePassword\",\"chkDoNum\":\"" + Long.toHexString(System.nanoTime())
                        + "\",\"pkiPublicKey\":\"" + publicKey + "\",\"pbeKySpcIters\":\"1000\"}");
            } else if (path.equals("/v2/profile/user/3rdparty/service/link/status")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                boolean hasUser = query != null && query.matches("(.*&)?userID=[^&]+.*");
                exchange.getResponseHeaders().set("Content-Type", "application/xml");
                if (auth == null || auth.equals("Bearer ") || !hasUser) {
                    send(exchange, 401, "<error><code>AUT_1094</code><description>invalid token</description></error>");
                } else {
                    send(exchange, 200, "<linkStatus><code>linked</code><description>linked</description></linkStatus>");
                }
            } else if (path.equals("/stub/requests")) {
                StringBuilder out = new StringBuilder("[");
                for (String r : requests) out.append(out.length() > 1 ? "," : "").append('"').append(r).append('"');
                send(exchange, 200, out.append(']').toString());
            } else {
                send(exchange, 404, "{\"error\":\"no route\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** The cards the device lacks or that changed since its last sync, and the ids it holds that were withdrawn. */
    private static void syncCards(HttpExchange exchange, String body) throws IOException {
        long since = Long.parseLong(field(body, "last_sync_time").isEmpty() ? "0" : field(body, "last_sync_time"));
        Matcher ids = Pattern.compile("\"card_ids\"\\s*:\\s*\\[([^]]*)]").matcher(body);
        String held = ids.find() ? ids.group(1) : "";
        StringBuilder fresh = new StringBuilder();
        StringBuilder withdrawn = new StringBuilder();
        for (Map.Entry<String, Object[]> e : cards.entrySet()) {
            boolean isHeld = held.contains("\"" + e.getKey() + "\"");
            if ((Boolean) e.getValue()[2]) {
                if (isHeld) withdrawn.append(withdrawn.length() > 0 ? "," : "").append('"').append(e.getKey()).append('"');
            } else if (!isHeld || (Long) e.getValue()[1] > since) {
                fresh.append(fresh.length() > 0 ? "," : "").append(e.getValue()[0]);
            }
        }
        send(exchange, 200, "{\"cards\":[" + fresh + "],\"deleted_cards\":[" + withdrawn + "],\"sync_time\":"
                + System.currentTimeMillis() + "}");
    }

    /** The value of a top-level string or number field of a flat JSON body ("" when absent). */
    /** The JSON objects of the array that opens at json[open], as text (braces inside strings skipped). */
    private static List<String> objects(String json, int open) {
        List<String> out = new ArrayList<>();
        int depth = 0, begin = -1;
        boolean inString = false;
        for (int i = open + 1; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                begin = i;
            } else if (c == '}' && --depth == 0) {
                out.add(json.substring(begin, i + 1));
            } else if (c == ']' && depth == 0) {
                break;
            }
        }
        return out;
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|(-?\\d+))").matcher(json);
        if (!m.find()) return "";
        return m.group(2) != null ? m.group(2) : m.group(3);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

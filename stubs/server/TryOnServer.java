/*
 * Stand-in for the try-on SDK's content backend (it can't be had here). One JDK-only file; it listens on 127.0.0.1
 * only, keeps its catalogue in memory and is not the real service. It grants no licence: the init answer carries
 * an empty feature list, so every licensed job stops at its licence check.
 * Run: java stubs/server/TryOnServer.java [port]   (default port 18080, the one the config asset names)
 *
 * Routes (GET or POST; parameters in the query or a form body):
 *  init       /service/sdk/init: status OK, every domain is this server, no licences (featureList empty)
 *  SKU list   /service/sdk/getSkuGUIDsByType?type=&messagedigest=: the SKU guids of a type with their lastModified
 *             and the digest of that list; 304 with no body when the digest sent is the current one
 *  SKUs       /service/sdk/getSkuByGuids?guids=a,b (or a JSON array): the SKUs with their items (each under the
 *             keys of the sync's SKU list and of the SDK's SKU metadata model; a watch's or ring's item also
 *             carries its item_name, the SKU's name, and its pattern)
 *  looks      /service/sdk/getLookList?type=&messagedigest=: the look guids of a type, same digest/304 rule
 *  look items /service/V3/getMakeupItemList?guids=a,b: the metadata of each look (its type from the look lists:
 *             NailLook, JewelryLook, else a makeup Look; download url of its zip, lastModified)
 *  mapping    /service/sdk/getProductMapping?type=: per SKU of the type its product id and item/shade ids
 *  tags       /service/channel/getGenericTag?type=sku|look&messagedigest=: per feature type the tag groups, their tags
 *             with shade ids, and the shade id -> SKU guid mapping; same digest/304 rule
 *  catalogue  /service/V2/getGenericStoreItemList?type=: the SKUs of a type as store items
 *  products   /service/V2/getProductMaskList?producttype=: the products (one per SKU) of a feature type
 *  templates  /service/V2/getTemplateByGuid?guids=a,b: the background templates of the guids (download url,
 *             MD5 checksum and size of their zip)
 *  id system  /service/V3/getIDSystemData?ids=a,b: the id-system records of the ids; "{sku guid}-pattern" is the
 *             pattern of that SKU (its type, thumbnail file); other ids have no record and are left out
 *  downloads  GET /download/{name}: the bytes of a content file; {guid}.zip is a background package
 *             (background_template.json naming thumb.png and one background sticker, and thumb.png), or for a
 *             guid starting with "look-" or of a nail or jewelry look a look package (makeup_template.xml naming
 *             thumb.png, and thumb.png)
 *  test hook  POST /stub/sku {type, guid, name}: adds or changes a SKU (new lastModified), as the content
 *             team would; the app never calls it
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TryOnServer {

    private static int port;
    private static long clock = 1700000000000L;
    /** type -> sku guid -> {guid, name, lastModified} */
    private static final Map<String, Map<String, String[]>> skus = new LinkedHashMap<>();
    /** type -> look guid -> lastModified */
    private static final Map<String, Map<String, Long>> looks = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        addSku("nail", "nail-sku-1", "Coral Nail");
        addSku("nail", "nail-sku-2", "Night Nail");
        addSku("watch", "watch-sku-1", "199.0");
        addSku("ring", "ring-sku-1", "Band Ring");
        looks.computeIfAbsent("nail", t -> new LinkedHashMap<>()).put("nail-look-1", clock);
        looks.computeIfAbsent("jewelry", t -> new LinkedHashMap<>()).put("jewelry-look-1", clock);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", TryOnServer::handle);
        server.start();
        System.out.println("TryOnServer on 127.0.0.1:" + port);
    }

    private static synchronized void addSku(String type, String guid, String name) {
        skus.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(guid, new String[] {guid, name, String.valueOf(++clock)});
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            if (!body.startsWith("{")) {
                params.putAll(params(body));
            }
            String self = "http://127.0.0.1:" + port;
            if (path.equals("/service/sdk/init")) {
                send(exchange, 200, "{\"status\":\"OK\",\"productionDomain\":\"" + self + "\",\"testbedDomain\":\"" + self
                        + "\",\"heServerDomain\":\"" + self + "\",\"aiProductionDomain\":\"" + self
                        + "\",\"aiTestbedDomain\":\"" + self + "\",\"featureList\":[]}");
            } else if (path.equals("/service/sdk/getSkuGUIDsByType")) {
                StringBuilder list = new StringBuilder();
                for (String[] sku : skus.getOrDefault(params.getOrDefault("type", ""), Map.of()).values()) {
                    list.append(list.length() > 0 ? "," : "").append("{\"skuGUID\":\"").append(sku[0])
                            .append("\",\"lastModified\":").append(sku[2]).append('}');
                }
                digestOr304(exchange, params, "skus", "[" + list + "]");
            } else if (path.equals("/service/sdk/getSkuByGuids")) {
                List<String> wanted = list(params.getOrDefault("guids", ""));
                StringBuilder result = new StringBuilder();
                for (Map.Entry<String, Map<String, String[]>> type : skus.entrySet()) {
                    for (String[] sku : type.getValue().values()) {
                        if (wanted.contains(sku[0])) {
                            result.append(result.length() > 0 ? "," : "").append("{\"skuGUID\":\"").append(sku[0])
                                    .append("\",\"productId\":\"product-").append(sku[0]).append("\",\"name\":\"")
                                    .append(sku[1]).append("\",\"longName\":\"").append(sku[1])
                                    .append("\",\"skuName\":\"").append(sku[1]).append("\",\"type\":\"").append(type.getKey())
                                    .append("\",\"vendor\":\"Stand-in\",\"featureType\":\"").append(type.getKey())
                                    .append("\",\"lastModified\":").append(sku[2]).append(",\"items\":[{\"skuItemGUID\":\"")
                                    .append(sku[0]).append("-item\",\"itemGUID\":\"").append(sku[0])
                                    .append("-item\",\"shadetId\":\"").append(sku[0]).append("-shade\"")
                                    .append(type.getKey().matches("watch|ring") ? itemInfo(sku) : "").append("}]}");
                        }
                    }
                }
                send(exchange, 200, "{\"status\":\"OK\",\"result\":[" + result + "]}");
            } else if (path.equals("/service/sdk/getLookList")) {
                StringBuilder list = new StringBuilder();
                for (Map.Entry<String, Long> look : looks.getOrDefault(params.getOrDefault("type", ""), Map.of()).entrySet()) {
                    list.append(list.length() > 0 ? "," : "").append("{\"guid\":\"").append(look.getKey())
                            .append("\",\"lastModified\":").append(look.getValue()).append('}');
                }
                digestOr304(exchange, params, "results", "[" + list + "]");
            } else if (path.equals("/service/V3/getMakeupItemList")) {
                StringBuilder result = new StringBuilder();
                for (String guid : list(params.getOrDefault("guids", ""))) {
                    String type = "Look";
                    long lastModified = clock;
                    for (Map.Entry<String, Map<String, Long>> looksOfType : looks.entrySet()) {
                        if (looksOfType.getValue().containsKey(guid)) {
                            type = looksOfType.getKey().equals("nail") ? "NailLook" : "JewelryLook";
                            lastModified = looksOfType.getValue().get(guid);
                        }
                    }
                    result.append(result.length() > 0 ? "," : "").append("{\"guid\":\"").append(guid).append("\",\"type\":\"")
                            .append(type).append("\",\"name\":\"").append(guid).append("\",\"downloadURL\":\"").append(self)
                            .append("/download/").append(guid).append(".zip\",\"downloadFileSize\":").append(zip(guid).length)
                            .append(",\"lastModified\":\"").append(lastModified).append("\"}");
                }
                send(exchange, 200, "{\"status\":\"OK\",\"results\":[" + result + "]}");
            } else if (path.equals("/service/sdk/getProductMapping")) {
                StringBuilder result = new StringBuilder();
                for (String[] sku : skus.getOrDefault(params.getOrDefault("type", ""), Map.of()).values()) {
                    result.append(result.length() > 0 ? "," : "").append("{\"skuGUID\":\"").append(sku[0])
                            .append("\",\"productId\":\"product-").append(sku[0]).append("\",\"items\":[{\"skuItemGUID\":\"")
                            .append(sku[0]).append("-item\",\"shadetId\":\"").append(sku[0]).append("-shade\"}]}");
                }
                send(exchange, 200, "{\"status\":\"OK\",\"result\":[" + result + "]}");
            } else if (path.equals("/service/channel/getGenericTag")) {
                digestOr304(exchange, params, "result", tags(params.get("type")));
            } else if (path.equals("/service/V2/getGenericStoreItemList")) {
                StringBuilder list = new StringBuilder();
                for (String[] sku : skus.getOrDefault(params.getOrDefault("type", ""), Map.of()).values()) {
                    list.append(list.length() > 0 ? "," : "").append("{\"guid\":\"").append(sku[0]).append("\",\"name\":\"")
                            .append(sku[1]).append("\",\"lastModified\":").append(sku[2]).append('}');
                }
                send(exchange, 200, "{\"status\":\"OK\",\"results\":[" + list + "]}");
            } else if (path.equals("/service/V2/getProductMaskList")) {
                StringBuilder list = new StringBuilder();
                for (String[] sku : skus.getOrDefault(params.getOrDefault("producttype", ""), Map.of()).values()) {
                    list.append(list.length() > 0 ? "," : "").append("{\"productGUID\":\"product-").append(sku[0])
                            .append("\",\"lastModified\":").append(sku[2]).append('}');
                }
                send(exchange, 200, "{\"status\":\"OK\",\"products\":[" + list + "]}");
            } else if (path.equals("/service/V2/getTemplateByGuid")) {
                StringBuilder result = new StringBuilder();
                for (String guid : list(params.getOrDefault("guids", ""))) {
                    byte[] zip = zip(guid);
                    result.append(result.length() > 0 ? "," : "").append("{\"guid\":\"").append(guid)
                            .append("\",\"name\":\"Background ").append(guid).append("\",\"usage_type\":\"free\",")
                            .append("\"downloadurl\":\"").append(self).append("/download/").append(guid).append(".zip\",")
                            .append("\"downloadchecksum\":\"").append(md5(zip)).append("\",\"downloadFileSize\":")
                            .append(zip.length).append(",\"lastModified\":").append(clock).append('}');
                }
                send(exchange, 200, "{\"status\":\"OK\",\"templates\":[" + result + "]}");
            } else if (path.equals("/service/V3/getIDSystemData")) {
                StringBuilder result = new StringBuilder();
                for (String id : list(params.getOrDefault("ids", ""))) {
                    for (Map.Entry<String, Map<String, String[]>> type : skus.entrySet()) {
                        String[] sku = type.getValue().get(id.replaceFirst("-pattern$", ""));
                        if (id.endsWith("-pattern") && sku != null) {
                            result.append(result.length() > 0 ? "," : "").append("{\"id\":\"").append(id)
                                    .append("\",\"lastModified\":").append(sku[2]).append(",\"payload\":{\"pattern\":{")
                                    .append("\"attr_guid\":\"").append(id).append("\",\"attr_sku_guid\":\"").append(sku[0])
                                    .append("\",\"attr_type\":\"").append(type.getKey())
                                    .append("\",\"attr_thumbnail\":\"").append(id).append("_thumb.png\"}}}");
                        }
                    }
                }
                send(exchange, 200, "{\"status\":\"OK\",\"result\":[" + result + "]}");
            } else if (path.startsWith("/download/")) {
                String name = path.substring("/download/".length());
                byte[] bytes = name.endsWith(".zip") ? zip(name.substring(0, name.length() - 4))
                        : ("content of " + name).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else if (path.equals("/stub/sku") && exchange.getRequestMethod().equals("POST")) {
                addSku(field(body, "type"), field(body, "guid"), field(body, "name"));
                send(exchange, 200, "{\"status\":\"OK\"}");
            } else {
                send(exchange, 404, "{\"status\":\"NOTFOUND\"}");
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"status\":\"ERROR\"}");
        }
    }

    /**
     * The tag answer of a sync type: the shade mapping (shade id -> SKU guid) and, per feature type, its tag groups
     * with their tags and shade ids. The "sku" sync holds one nail group; the "look" sync one look group.
     */
    /** A watch's or ring's item content: its item_name (a watch's is its price) and its pattern. */
    private static String itemInfo(String[] sku) {
        return ",\"info\":{\"itemContent\":{\"text\":[{\"attr_name\":\"item_name\",\"attr_value\":\"" + sku[1]
                + "\"}],\"pattern\":[{\"attr_guid\":\"" + sku[0] + "-item\",\"attr_sku_guid\":\"" + sku[0]
                + "\",\"attr_thumbnail\":\"" + sku[0] + ".png\",\"pattern_mask\":[{\"mask\":[{}]}]}]}}";
    }

    private static String tags(String syncType) {
        if ("look".equals(syncType)) {
            return "{\"shadeMapping\":{\"look-shade-1\":\"nail-look-1\"},\"types\":[{\"type\":\"look\",\"defaultShadeIds\":[],"
                    + "\"groups\":[{\"id\":2,\"name\":\"Styles\",\"freeTag\":false,\"tags\":[{\"id\":21,\"name\":\"Party\","
                    + "\"imageUrl\":\"\",\"shadeIds\":[\"look-shade-1\"]}]}]}]}";
        }
        return "{\"shadeMapping\":{\"shade-1\":\"nail-sku-1\",\"shade-2\":\"nail-sku-2\"},\"types\":[{\"type\":\"nail\","
                + "\"defaultShadeIds\":[\"shade-1\"],\"groups\":[{\"id\":1,\"name\":\"Colors\",\"freeTag\":false,\"tags\":["
                + "{\"id\":11,\"name\":\"Red\",\"imageUrl\":\"\",\"shadeIds\":[\"shade-1\",\"shade-2\"]}]}]}]}";
    }

    /** Answers 304 with no body when the digest sent matches the list's, else the list and its digest. */
    private static void digestOr304(HttpExchange exchange, Map<String, String> params, String key, String list)
            throws Exception {
        String digest = md5(list.getBytes(StandardCharsets.UTF_8));
        if (digest.equals(params.get("messagedigest"))) {
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return;
        }
        send(exchange, 200, "{\"status\":\"OK\",\"messagedigest\":\"" + digest + "\",\"" + key + "\":" + list + "}");
    }

    private static List<String> list(String value) {
        List<String> result = new ArrayList<>();
        for (String part : value.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!part.isEmpty()) {
                result.add(part);
            }
        }
        return result;
    }

    private static String field(String json, String name) {
        int at = json.indexOf("\"" + name + "\"");
        int start = json.indexOf('"', json.indexOf(':', at) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder digest = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            digest.append(String.format("%02x", b));
        }
        return digest.toString();
    }

    /**
     * The package of a guid: a look for "look-..." guids and the nail and jewelry looks, else a background; entries carry a fixed time, so the
     * bytes (and MD5) stay the same.
     */
    private static byte[] zip(String guid) throws IOException {
        boolean look = guid.startsWith("look-") || looks.values().stream().anyMatch(ofType -> ofType.containsKey(guid));
        String[][] entries = look ? new String[][] {
            {"makeup_template.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><makeup><preset guid=\"" + guid
                    + "\" look_type=\"Natural\" thumbnail=\"thumb.png\" supported_mode=\"Live\"><name><def>" + guid
                    + "</def></name></preset></makeup>"},
            {"thumb.png", "thumbnail of " + guid}} : new String[][] {
            {"background_template.json", "{\"version\":2,\"guid\":\"" + guid + "\",\"thumbnail\":\"thumb.png\","
                    + "\"background_sticker\":[{}],\"foreground_sticker\":[]}"},
            {"thumb.png", "thumbnail of " + guid}};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] entry : entries) {
                ZipEntry zipEntry = new ZipEntry(entry[0]);
                zipEntry.setTime(0);
                zip.putNextEntry(zipEntry);
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> result = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return result;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            result.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

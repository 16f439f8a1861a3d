package kw.paci.com.pacistatisticsreport;

/*
 * Stand-in for the app's settings / report / log service and the ArcGIS feature service, all on the
 * host reports-host.example. It runs in-process on 127.0.0.1 at a free port; route() makes the JVM's
 * plain-http calls reach it through http.proxyHost/http.proxyPort. Every answer is computed from the
 * request and the files under stubs/server/data.
 *
 * Report data sets (data/reports; data/timeseries for the motion chart) hold labels in English and
 * Arabic and "cells" row-major over "dimensions" in file order. Each file orders its dimensions so
 * that the fragment's strides for its view id (columnSteps/rowSteps) read it:
 *   ColumnChartBFathernat [FatherNationality, Gender]               1 / 3
 *   LineChartBirthMonth   [Month, Nationality, Gender]              1 / 9 (Nationality "Total" first)
 *   PieChartNat           [CensusYear, Governorate, Gender, NationalityGroup]  first 4 cells = slices
 *   PopulationPyramid     [AgeGroup, Gender, Nationality, Year]     48 / 48, Female 24 after Male
 *   MotionPopulationNat   [Nationality, Year]                       a block of rows per column
 *   viewcapitalmap, view1ArcGISRegionMap (10 rows), MapBuildingsHW, MapBuildingsKW [column dim, area dim]  rows / 1
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    private static final String HOST = "127.0.0.1";
    private static final Pattern TABLE = Pattern.compile("/(english|arabic)(reports|timeseries)/tableQuery");
    private static final Pattern FEATURES = Pattern.compile("/arcgis/rest/services/([^/]+)/FeatureServer/0/query");
    private static final Pattern LOG = Pattern.compile("/logs/(FeedAction|FeedError|FeedDeviceSettings|FeedCrash)");
    private static final Pattern FILE = Pattern.compile("/(categories|documents|pages)/.+");

    private final Path data = Paths.get("stubs/server/data");
    private final JSONObject config;
    private final List<Object[]> logs = new ArrayList<>();
    private final HttpServer server;

    private StandInServer() throws IOException {
        config = read(data.resolve("config.json"));
        server = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Sends the JVM's plain-http calls (to reports-host.example) to this server, and its https calls
     * too, which it refuses, so that none goes out to the network.
     */
    public void route() {
        System.setProperty("http.proxyHost", HOST);
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", HOST);
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
    }

    public void stop() {
        server.stop(0);
    }

    /** Settings by appName, as loaded from data/config.json; tests may change it. */
    public JSONObject config() {
        return config;
    }

    /** The calls received by a log endpoint: query parameters, or FeedCrash's posted body. */
    public List<JSONObject> logs(String endpoint) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (logs) {
            for (Object[] log : logs) {
                if (log[0].equals(endpoint)) {
                    found.add((JSONObject) log[1]);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // As a proxy target the request line holds the absolute URI; its path is the same either way.
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        boolean post = exchange.getRequestMethod().equals("POST");
        Matcher m;
        try {
            if (post && path.equals("/api/GetStatConfig")) {
                JSONObject request = new JSONObject(body(exchange));
                JSONObject answer = new JSONObject().put("IsSuccessful", config.has(request.getString("appName")));
                if (answer.getBoolean("IsSuccessful")) {
                    answer.put("Result", new JSONObject().put("configObject", config.getJSONObject(request.getString("appName"))));
                }
                send(exchange, 200, "application/json", answer.toString());
            } else if ((m = LOG.matcher(path)).matches() && post == m.group(1).equals("FeedCrash")) { // FeedCrash is the POST one
                JSONObject call = post ? new JSONObject(body(exchange)) : new JSONObject(params(query, false));
                synchronized (logs) {
                    logs.add(new Object[]{m.group(1), call});
                }
                send(exchange, 200, "application/json", "{\"IsSuccessful\":true}");
            } else if (!post && (m = TABLE.matcher(path)).matches()) {
                table(exchange, m.group(1).equals("arabic") ? "ar" : "en", m.group(2), params(query, true));
            } else if (!post && (m = FEATURES.matcher(path)).matches()
                    && Files.isRegularFile(data.resolve("features/" + m.group(1) + ".json"))) {
                features(exchange, read(data.resolve("features/" + m.group(1) + ".json")), params(query, true));
            } else if (!post && FILE.matcher(path).matches() && Files.isRegularFile(data.resolve(path.substring(1)))) {
                String type = path.endsWith(".pdf") ? "application/pdf"
                        : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
                send(exchange, 200, type, Files.readAllBytes(data.resolve(path.substring(1))));
            } else {
                send(exchange, 404, "text/plain", "Not found: " + path);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    /** tableQuery: the data set of viewId in one language, axes naming the rows and columns dimensions. */
    private void table(HttpExchange exchange, String lang, String service, Map<String, String> params) throws Exception {
        Path file = data.resolve(service + "/" + params.get("viewId") + ".json");
        if (!params.containsKey("viewId") || !Files.isRegularFile(file)) {
            send(exchange, 404, "application/json", "{\"error\":\"unknown viewId\"}");
            return;
        }
        JSONObject set = read(file);
        JSONArray dimensions = set.getJSONArray("dimensions");
        JSONArray out = new JSONArray();
        int row = -1;
        int column = -1;
        for (int i = 0; i < dimensions.length(); i++) {
            JSONObject dimension = dimensions.getJSONObject(i);
            if (dimension.getString("name").equals(params.get("rows"))) {
                row = i;
            }
            if (dimension.getString("name").equals(params.get("columns"))) {
                column = i;
            }
            JSONArray labels = dimension.getJSONObject("labels").getJSONArray(lang);
            JSONArray ids = dimension.optJSONArray("ids");
            JSONObject attributes = new JSONObject();
            for (int k = 0; k < labels.length(); k++) {
                attributes.put(labels.getString(k), new JSONObject().put("id", ids == null ? k + 1 : ids.getInt(k)));
            }
            out.put(new JSONObject().put("title", dimension.getJSONObject("title").getString(lang))
                    .put("labels", labels).put("valueAttributes", attributes));
        }
        if (row < 0 || (params.containsKey("columns") && column < 0)) {
            send(exchange, 400, "application/json", "{\"error\":\"unknown rows or columns dimension\"}");
            return;
        }
        // Numbers are written as decimals ending in ".0": the app's parsers cut the last two characters.
        StringBuilder cells = new StringBuilder();
        JSONArray values = set.getJSONArray("cells");
        for (int i = 0; i < values.length(); i++) {
            cells.append(i == 0 ? "" : ",").append(values.isNull(i) ? "null" : values.getLong(i) + ".0");
        }
        send(exchange, 200, "application/json", "{\"result\":{\"dimensions\":" + out + ",\"cellData\":[" + cells
                + "]},\"axes\":{\"row\":[" + row + ".0],\"column\":[" + (column < 0 ? "" : column + ".0") + "]}}");
    }

    /** Feature query: the layer's features matching where, with the asked outFields and, if asked, their rings. */
    private void features(HttpExchange exchange, JSONObject layer, Map<String, String> params) throws Exception {
        // Only terms of the form FIELD='value' joined by OR are understood here, unlike ArcGIS,
        // which takes general SQL where clauses; anything else, such as AND, LIKE, an unquoted
        // number, 1=1, or an empty or absent where, gives 400 here.
        List<String[]> terms = where(params.getOrDefault("where", ""));
        if (terms == null) {
            send(exchange, 400, "application/json", "{\"error\":{\"code\":400,\"message\":\"Invalid where clause\"}}");
            return;
        }
        List<String> fields = Arrays.asList(params.getOrDefault("outFields", "*").split(","));
        JSONArray found = new JSONArray();
        JSONArray all = layer.getJSONArray("features");
        for (int f = 0; f < all.length(); f++) {
            JSONObject attributes = all.getJSONObject(f).getJSONObject("attributes");
            boolean match = false;
            for (String[] term : terms) {
                // Values compare as text, so an attribute 5 matches '5'.
                match |= String.valueOf(attributes.opt(term[0])).equals(term[1]);
            }
            if (match) {
                JSONObject kept = new JSONObject();
                for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (fields.contains("*") || fields.contains(key)) {
                        kept.put(key, attributes.get(key));
                    }
                }
                JSONObject feature = new JSONObject().put("attributes", kept);
                // Geometry is sent only when returnGeometry is exactly "true", unlike ArcGIS,
                // where it defaults to true.
                if ("true".equals(params.get("returnGeometry"))) {
                    feature.put("geometry", all.getJSONObject(f).getJSONObject("geometry"));
                }
                found.put(feature);
            }
        }
        send(exchange, 200, "application/json", new JSONObject(layer.toString()).put("features", found).toString());
    }

    /** Terms {field, value} of FIELD='value' OR FIELD='value' ... ('' is a quote inside a value); null if malformed. */
    private static List<String[]> where(String where) {
        List<String[]> terms = new ArrayList<>();
        int at = 0;
        while (true) {
            int equals = where.indexOf("='", at);
            if (equals < 0) {
                return null;
            }
            StringBuilder value = new StringBuilder();
            int i = equals + 2;
            while (i < where.length() && (where.charAt(i) != '\'' || where.startsWith("''", i))) {
                value.append(where.charAt(i));
                i += where.startsWith("''", i) ? 2 : 1;
            }
            if (i == where.length()) {
                return null;
            }
            terms.add(new String[]{where.substring(at, equals).trim(), value.toString()});
            String rest = where.substring(i + 1).trim();
            if (rest.isEmpty()) {
                return terms;
            }
            if (!rest.startsWith("OR ")) {
                return null;
            }
            at = where.indexOf("OR ", i + 1) + 3;
        }
    }

    /** Query parameters; form decoding ('+' is a space) except for the log calls, which the app sends unencoded. */
    private static Map<String, String> params(String query, boolean form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? kv[1] : "";
                params.put(kv[0], URLDecoder.decode(form ? value : value.replace("+", "%2B"), "UTF-8"));
            }
        }
        return params;
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }

    private static JSONObject read(Path file) throws IOException {
        try {
            return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

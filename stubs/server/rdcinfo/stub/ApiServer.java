/*
 * Stand-in for the app's REST backend, which cannot be had here: a small working server on the JDK's
 * HttpServer. It reads its data from api-data.json beside it, answers each endpoint of
 * com.zenvavik.rdcinfo.Activities.Rest.ApiResponse that the app calls by filtering and looking up that
 * data, converts currencies from its rate table, and records every email it is asked to send.
 *
 * Run it alone with:  mvn -q test-compile exec:java -Dexec.mainClass=rdcinfo.stub.ApiServer
 *                       -Dexec.classpathScope=test -Drdcinfo.stub.port=8080
 */
package rdcinfo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** Success code of every endpoint but api/search. */
    static final int OK = 101;
    /** Success code of api/search. */
    static final int SEARCH_OK = 100;
    static final int FAILED = 102;

    private final JsonObject data;
    private final HttpServer server;
    private final List<Map<String, String>> emails = Collections.synchronizedList(new ArrayList<>());
    private final Path mailLog = Paths.get(System.getProperty("rdcinfo.stub.mails", "target/stub-emails.jsonl"));
    private final Gson gson = new Gson();

    private ApiServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-api");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts a server on the given port of 127.0.0.1; 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(Integer.getInteger("rdcinfo.stub.port", 8080));
        System.out.println("Stub API listening on " + server.url());
    }

    /** The base URL of the server, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The emails asked for so far, each with its endpoint and its query parameters. */
    public List<Map<String, String>> emails() {
        return emails;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonElement body;
        try {
            body = answer(path, query);
        } catch (RuntimeException e) {
            body = envelope(FAILED, String.valueOf(e.getMessage()), null);
        }
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "api/category/get_all":
                return envelope(OK, "Catégories", categories());
            case "api/sub_category/get_all": {
                JsonArray list = where(array("sub_categories"), "category_id", q.get("category_id"));
                if (list.size() == 0) {
                    // An object where the app expects the list: the app reads this as "no sub-category".
                    return envelope(FAILED, "Aucune sous-categorie pour cette categorie, desolee !", new JsonObject());
                }
                return envelope(OK, "Sous-catégories", list);
            }
            case "api/businesses": {
                JsonArray list = details(array("businesses"), "business_details");
                String sub = q.getOrDefault("sub_category_id", "");
                list = sub.isEmpty() ? where(list, "category_id", q.get("category_id")) : where(list, "sub_category_id", sub);
                return list.size() == 0 ? envelope(FAILED, "Aucune entreprise trouvée", new JsonArray())
                        : envelope(OK, "Entreprises", list);
            }
            case "api/businesses/single":
                return single("businesses", "business_details", "business_id", q.get("business_id"));
            case "api/president/single":
                return single("presidents", "details", "president_id", q.get("president_id"));
            case "api/persons/single":
                return single("persons", "details", "person_id", q.get("person_id"));
            case "api/ministers":
                return envelope(OK, "Ministères", details(array("ministers"), "details"));
            case "api/ministers/single":
                return single("ministers", "details", "minister_id", q.get("minister_id"));
            case "api/members":
                return envelope(OK, "Membres", array("members"));
            case "api/governors":
                return envelope(OK, "Gouverneurs", details(array("governors"), "details"));
            case "api/governors/single":
                return single("governors", "details", "governor_id", q.get("governor_id"));
            case "api/mairies":
                return envelope(OK, "Mairies", details(array("mairies"), "details"));
            case "api/mairies/single":
                return single("mairies", "details", "mairie_id", q.get("mairie_id"));
            case "api/embassies":
                return envelope(OK, "Ambassades",
                        where(details(array("embassies"), "details"), "embassy_type", q.get("embassy_type")));
            case "api/embassies/single":
                return single("embassies", "details", "embassy_id", q.get("embassy_id"));
            case "api/flash_info":
                return envelope(OK, "Flash info", data.get("flash_info"));
            case "api/ads":
                return envelope(OK, "Publicités", ads(q.get("activity_name")));
            case "api/search":
                return envelope(SEARCH_OK, "Résultats", searchIndex());
            case "api/emails/send_help_email":
            case "api/emails/send_business_email":
                return email(path, q);
            case "v7/convert":
                return convert(q.getOrDefault("q", ""));
            default:
                return null;
        }
    }

    private static JsonObject envelope(int response, String message, JsonElement payload) {
        JsonObject object = new JsonObject();
        object.addProperty("response", response);
        object.addProperty("message", message);
        if (payload != null) {
            object.add("data", payload);
        }
        return object;
    }

    private JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The categories, each with the number of its sub-categories. */
    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement element : array("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            String id = category.get("category_id").getAsString();
            category.addProperty("sub_category_count", where(array("sub_categories"), "category_id", id).size());
            list.add(category);
        }
        return list;
    }

    /** The entries whose key equals the value; a missing or empty value keeps them all. */
    private static JsonArray where(JsonArray list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return list;
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : list) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && value.equals(field.getAsString())) {
                result.add(element);
            }
        }
        return result;
    }

    /** The inner object under key of each entry: the list form of a collection. */
    private static JsonArray details(JsonArray list, String key) {
        JsonArray result = new JsonArray();
        for (JsonElement element : list) {
            result.add(element.getAsJsonObject().get(key));
        }
        return result;
    }

    /** The entry of a collection whose inner object carries the id, whole. */
    private JsonObject single(String collection, String key, String idKey, String id) {
        for (JsonElement element : array(collection)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.getAsJsonObject(key).get(idKey).getAsString().equals(id)) {
                return envelope(OK, "Détails", entry);
            }
        }
        return envelope(FAILED, "Aucune donnée pour " + idKey + " " + id, null);
    }

    /** The banners and interstitials of one screen, named by its activity_name. */
    private JsonObject ads(String activityName) {
        JsonObject result = new JsonObject();
        result.add("banner", new JsonArray());
        result.add("interstitial", new JsonArray());
        for (JsonElement element : array("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("activity_name").getAsString().equals(activityName)) {
                result.getAsJsonArray(ad.get("ad_position").getAsString()).add(ad);
            }
        }
        return result;
    }

    /** One flat entry per searchable record, every search field present ("" where it does not apply). */
    private JsonArray searchIndex() {
        Map<String, JsonArray> sources = new HashMap<>();
        sources.put("category", categories());
        sources.put("sub_category", array("sub_categories"));
        sources.put("business", details(array("businesses"), "business_details"));
        sources.put("president", details(array("presidents"), "details"));
        sources.put("governor", details(array("governors"), "details"));
        sources.put("mairie", details(array("mairies"), "details"));
        sources.put("minister", details(array("ministers"), "details"));
        sources.put("embassy", details(array("embassies"), "details"));
        JsonArray index = new JsonArray();
        for (String type : new String[]{"category", "sub_category", "business", "president", "governor",
                "mairie", "minister", "embassy"}) {
            for (JsonElement element : sources.get(type)) {
                JsonObject record = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                for (JsonElement field : array("search_fields")) {
                    String name = field.getAsString();
                    JsonElement value = record.get(name);
                    if (name.equals("sub_category_count")) {
                        entry.addProperty(name, value == null ? 0 : value.getAsInt());
                    } else {
                        entry.addProperty(name, value == null || value.isJsonNull() ? "" : value.getAsString());
                    }
                }
                entry.addProperty("type", type);
                index.add(entry);
            }
        }
        return index;
    }

    private JsonObject email(String endpoint, Map<String, String> q) throws IOException {
        if (q.getOrDefault("to_email", "").isEmpty()) {
            return envelope(FAILED, "Destinataire manquant", null);
        }
        if (q.getOrDefault("from_email", "").isEmpty()) {
            return envelope(FAILED, "Adresse de l'expéditeur manquante", null);
        }
        Map<String, String> message = new HashMap<>(q);
        message.put("endpoint", endpoint);
        // This stub sends no email. It keeps the query parameters, tagged with their endpoint, in
        // the emails() list and appends them as one JSON line to the mail log file. It then
        // reports that the email was sent.
        emails.add(message);
        Files.createDirectories(mailLog.toAbsolutePath().getParent());
        try (Writer writer = Files.newBufferedWriter(mailLog, StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            writer.write(gson.toJson(message) + "\n");
        }
        return envelope(OK, "Votre email a bien été envoyé", null);
    }

    /** The rates of the asked pairs ("A_B,C_D"), in the service's compact form {"A_B": rate}. */
    private JsonObject convert(String pairs) {
        JsonObject rates = data.getAsJsonObject("rates");
        JsonObject result = new JsonObject();
        // Only the q parameter is read here, and any other query parameter is ignored. A pair
        // absent from the rate table is dropped without an error, so an unknown pair gives {}.
        for (String pair : pairs.split(",")) {
            if (rates.has(pair)) {
                result.add(pair, rates.get(pair));
            }
        }
        return result;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}

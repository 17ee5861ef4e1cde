/*
 * Stand-in for ArtClub's REST backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver) that loads stubs/backend/seed.json into memory and computes every
 * answer from it: the landing feed, search, most liked, artists, countries, metadata, likes,
 * login, publishing an artwork and its picture, and the pictures themselves (stubs/backend/media).
 */
package artclub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtClubBackend {

    private static final Path HOME = Paths.get("stubs", "backend");
    private static final List<String> LOOKUP_LISTS = List.of("technique", "material", "artistic-style", "currency");

    private final HttpServer server;
    private final JSONObject seed;
    private final List<JSONObject> artworks = new ArrayList<>();
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private volatile CountDownLatch open = new CountDownLatch(0);

    private ArtClubBackend() throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(HOME.resolve("seed.json")), StandardCharsets.UTF_8));
        JSONArray seeded = seed.getJSONArray("artworks");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject artwork = seeded.getJSONObject(i);
            artworks.add(artwork);
            Set<String> users = new HashSet<>();
            JSONArray likedBy = artwork.getJSONArray("liked_by");
            for (int k = 0; k < likedBy.length(); k++) {
                users.add(likedBy.getString(k));
            }
            likes.put(artwork.getInt("id"), users);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                open.await();
                answer(exchange);
            } catch (Exception e) {
                send(exchange, 500, "{\"detail\": \"" + e + "\"}");
            }
        });
    }

    /** Starts a server with a fresh copy of the seed data on a free port. */
    public static ArtClubBackend start() throws IOException, JSONException {
        ArtClubBackend backend = new ArtClubBackend();
        backend.server.start();
        return backend;
    }

    /** The base address, ending in "/", as HTTPService.URL takes it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What the server now holds for one artwork, as the app reads it in the artist's list. */
    public synchronized JSONObject artwork(int id) throws JSONException {
        JSONObject artwork = find(artworks, "id", id);
        return artwork == null ? null : artworkJson(artwork, null, false);
    }

    /** Answers nothing until release(), as a network slower than the phone's first frame. */
    public void hold() {
        open = new CountDownLatch(1);
    }

    public void release() {
        open.countDown();
    }

    /** Sets one metadata value, as the club does when it publishes a new version. */
    public synchronized void putMetadata(String key, String value) throws JSONException {
        seed.getJSONObject("metadata").put(key, value);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException, JSONException {
        // The app asks for "//artwork/...": read the raw target, where a URI would take "artwork" for a host.
        String[] target = exchange.getRequestURI().toString().split("\\?", 2);
        String path = target[0].replaceAll("/+", "/").replaceAll("^/|/$", "");
        String[] parts = path.split("/");
        Map<String, String> query = query(target.length > 1 ? target[1] : null);
        String method = exchange.getRequestMethod();
        String user = query.getOrDefault("user_external_id", "");
        if (method.equals("GET") && parts[0].equals("media")) {
            byte[] image = uploads.containsKey(parts[1]) ? uploads.get(parts[1]) : Files.readAllBytes(HOME.resolve(path));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        } else if (method.equals("GET") && path.equals("artwork/landing")) {
            String search = fold(query.getOrDefault("search", ""));
            String country = query.getOrDefault("country", "");
            sendList(exchange, artworks(artwork -> published(artwork) && inCountry(artwork, country)
                    && (search.isEmpty() || matches(artwork, search)), newestFirst()), query, user, true);
        } else if (method.equals("GET") && path.equals("artwork/most-liked-activity")) {
            String country = query.getOrDefault("country", "");
            Comparator<JSONObject> mostLiked = Comparator.comparingInt(artwork -> -likes.get(artwork.optInt("id")).size());
            sendList(exchange, artworks(artwork -> published(artwork) && inCountry(artwork, country),
                    mostLiked.thenComparing(newestFirst())), query, user, true);
        } else if (method.equals("GET") && path.equals("artwork")) {
            int artist = Integer.parseInt(query.get("artist"));
            sendList(exchange, artworks(artwork -> artwork.optInt("artist") == artist, newestFirst()), query, user, false);
        } else if (method.equals("GET") && parts[0].equals("artwork") && parts.length == 2) {
            JSONObject artwork = find(artworks, "id", Integer.parseInt(parts[1]));
            send(exchange, artwork == null ? 404 : 200, artwork == null ? "{}" : artworkJson(artwork, user, false).toString());
        } else if (method.equals("POST") && path.equals("artwork")) {
            publish(exchange);
        } else if (method.equals("POST") && path.equals("resource")) {
            upload(exchange);
        } else if (method.equals("POST") && parts[0].equals("artwork-activity")) {
            JSONObject body = new JSONObject(body(exchange));
            int id = Integer.parseInt(body.getString("artwork"));
            Set<String> users = likes.get(id);
            String liker = URLDecoder.decode(body.getString("user_external_id"), "UTF-8");
            if (users == null) {
                send(exchange, 404, "{}");
                return;
            }
            if (path.equals("artwork-activity/unlike")) {
                users.remove(liker);
            } else {
                users.add(liker);
            }
            send(exchange, 200, new JSONObject().put("artwork", id).put("likes_counter", users.size()).toString());
        } else if (method.equals("GET") && path.equals("artist")) {
            String country = query.getOrDefault("filter_by_country", "");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject artist : objects("artists")) {
                if (country.isEmpty() || artist.getString("country").equalsIgnoreCase(country)) {
                    found.add(artist);
                }
            }
            JSONArray results = new JSONArray();
            for (JSONObject artist : page(found, query)) {
                results.put(artistJson(artist, true));
            }
            send(exchange, 200, new JSONObject().put("count", found.size()).put("results", results).toString());
        } else if (method.equals("GET") && parts[0].equals("artist") && parts.length == 2) {
            JSONObject artist = find(objects("artists"), "id", Integer.parseInt(parts[1]));
            send(exchange, artist == null ? 404 : 200, artist == null ? "{}" : artistJson(artist, true).toString());
        } else if (method.equals("GET") && path.equals("country")) {
            List<JSONObject> countries = objects("countries");
            countries.sort(Comparator.comparing(country -> country.optString("name")));
            JSONArray results = new JSONArray();
            for (JSONObject country : countries) {
                results.put(countryJson(country, true));
            }
            send(exchange, 200, new JSONObject().put("count", countries.size()).put("results", results).toString());
        } else if (method.equals("GET") && parts[0].equals("country") && parts.length == 2) {
            JSONObject country = find(objects("countries"), "code", parts[1].toUpperCase());
            send(exchange, country == null ? 404 : 200, country == null ? "{}" : countryJson(country, false).toString());
        } else if (method.equals("GET") && parts[0].equals("metadata") && parts.length == 2) {
            JSONObject metadata = seed.getJSONObject("metadata");
            send(exchange, metadata.has(parts[1]) ? 200 : 404,
                    new JSONObject().put("key", parts[1]).put("value", metadata.opt(parts[1])).toString());
        } else if (method.equals("GET") && LOOKUP_LISTS.contains(path)) {
            JSONArray list = seed.getJSONArray(path);
            send(exchange, 200, new JSONObject().put("count", list.length()).put("results", list).toString());
        } else if (method.equals("GET") && path.equals("room")) {
            JSONArray results = new JSONArray();
            for (JSONObject room : objects("rooms")) {
                results.put(new JSONObject(room.toString()).put("image", url() + room.getString("image")));
            }
            send(exchange, 200, new JSONObject().put("count", results.length()).put("results", results).toString());
        } else if (method.equals("POST") && path.equals("auth-token")) {
            JSONObject body = new JSONObject(body(exchange));
            JSONObject found = find(objects("users"), "username", body.optString("username"));
            if (found == null || !found.getString("password").equals(body.optString("password"))) {
                send(exchange, 400, "{\"non_field_errors\": [\"Unable to log in with provided credentials.\"]}");
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, found);
            send(exchange, 200, new JSONObject().put("token", token).toString());
        } else if (method.equals("GET") && path.equals("api/users/me")) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            JSONObject found = authorization == null ? null : tokens.get(authorization.replaceFirst("^token ", ""));
            if (found == null) {
                send(exchange, 401, "{\"detail\": \"Invalid token.\"}");
                return;
            }
            send(exchange, 200, new JSONObject().put("id", found.getInt("id")).put("username", found.getString("username"))
                    .put("external_id", found.getString("external_id")).put("artist", found.getInt("artist")).toString());
        } else {
            send(exchange, 404, "{\"detail\": \"Not found.\"}");
        }
    }

    private void publish(HttpExchange exchange) throws IOException, JSONException {
        JSONObject body = new JSONObject(body(exchange));
        if (body.optString("name").trim().isEmpty() || find(objects("artists"), "id", body.optInt("artist")) == null) {
            send(exchange, 400, "{\"name\": [\"This field is required.\"]}");
            return;
        }
        int id = artworks.stream().mapToInt(artwork -> artwork.optInt("id")).max().orElse(0) + 1;
        JSONObject artwork = new JSONObject().put("id", id).put("image", JSONObject.NULL).put("liked_by", new JSONArray());
        for (String key : new String[]{"name", "description", "price", "measurement_x", "measurement_y", "year", "tags",
                "in_stock", "active", "published", "artist", "technique", "material", "currency"}) {
            artwork.put(key, body.opt(key));
        }
        artwork.put("artistic_style", body.opt("artistic_style") instanceof Integer ? body.get("artistic_style") : JSONObject.NULL);
        artworks.add(artwork);
        likes.put(id, new HashSet<>());
        send(exchange, 201, artworkJson(artwork, null, false).toString());
    }

    private void upload(HttpExchange exchange) throws IOException, JSONException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] image = null;
        for (String part : body.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                image = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, content);
            }
        }
        JSONObject artwork = find(artworks, "id", Integer.parseInt(fields.getOrDefault("artwork", "0")));
        if (artwork == null || image == null) {
            send(exchange, 400, "{\"image\": [\"An image of an artwork is required.\"]}");
            return;
        }
        String file = "upload_" + artwork.getInt("id") + ".png";
        uploads.put(file, image);
        artwork.put("image", "media/" + file);
        send(exchange, 201, new JSONObject().put("id", artwork.getInt("id")).put("image", "media/" + file)
                .put("featured", Boolean.parseBoolean(fields.get("featured"))).put("artwork", artwork.getInt("id")).toString());
    }

    private List<JSONObject> artworks(Predicate<JSONObject> filter, Comparator<JSONObject> order) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject artwork : artworks) {
            if (filter.test(artwork)) {
                found.add(artwork);
            }
        }
        found.sort(order);
        return found;
    }

    private static Comparator<JSONObject> newestFirst() {
        return Comparator.comparingInt(artwork -> -artwork.optInt("id"));
    }

    private boolean published(JSONObject artwork) {
        return artwork.optBoolean("active") && artwork.optBoolean("published") && !artwork.isNull("image");
    }

    private boolean inCountry(JSONObject artwork, String country) {
        return country.isEmpty() || find(objects("artists"), "id", artwork.optInt("artist")).optString("country").equalsIgnoreCase(country);
    }

    /** The search over the artwork's name, its tags and its artist's names, without case or accents. */
    private boolean matches(JSONObject artwork, String search) {
        JSONObject artist = find(objects("artists"), "id", artwork.optInt("artist"));
        String text = artwork.optString("name") + " " + artwork.optString("tags") + " " + artist.optString("name") + " "
                + artist.optString("lastname") + " " + artist.optString("artistic_name");
        return fold(text).contains(search);
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private void sendList(HttpExchange exchange, List<JSONObject> found, Map<String, String> query, String user,
                          boolean withArtist) throws IOException, JSONException {
        JSONArray results = new JSONArray();
        for (JSONObject artwork : page(found, query)) {
            results.put(artworkJson(artwork, user, withArtist));
        }
        send(exchange, 200, new JSONObject().put("count", found.size()).put("results", results).toString());
    }

    private static List<JSONObject> page(List<JSONObject> found, Map<String, String> query) {
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), found.size());
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(found.size())));
        return found.subList(offset, Math.min(found.size(), offset + limit));
    }

    private JSONObject artworkJson(JSONObject artwork, String user, boolean withArtist) throws JSONException {
        int id = artwork.getInt("id");
        JSONObject json = new JSONObject();
        for (String key : new String[]{"id", "name", "description", "price", "measurement_x", "measurement_y", "year",
                "tags", "in_stock", "active", "published"}) {
            json.put(key, artwork.opt(key));
        }
        json.put("currency", metadata("currency", artwork.opt("currency")));
        json.put("technique", metadata("technique", artwork.opt("technique")));
        json.put("material", metadata("material", artwork.opt("material")));
        json.put("artistic_style", metadata("artistic-style", artwork.opt("artistic_style")));
        json.put("liked", user != null && likes.get(id).contains(user));
        json.put("likes_counter", likes.get(id).size());
        JSONArray resources = new JSONArray();
        if (!artwork.isNull("image")) {
            resources.put(new JSONObject().put("id", id).put("image", artwork.getString("image")).put("featured", true));
        }
        json.put("resources", resources);
        JSONObject artist = find(objects("artists"), "id", artwork.getInt("artist"));
        json.put("artist", withArtist ? artistJson(artist, false) : artist.getInt("id"));
        return json;
    }

    private Object metadata(String list, Object id) {
        JSONObject found = id instanceof Integer ? find(objects(list), "id", id) : null;
        return found == null ? JSONObject.NULL : found;
    }

    /** An artist; absolute picture addresses as artist/ lists them, relative ones inside a landing card. */
    private JSONObject artistJson(JSONObject artist, boolean absolute) throws JSONException {
        JSONObject json = new JSONObject(artist.toString());
        json.remove("instagram");
        json.put("social_networks", new JSONObject().put("instagram", artist.opt("instagram")));
        json.put("image", (absolute ? url() : "") + artist.getString("image"));
        json.put("country", countryJson(find(objects("countries"), "code", artist.getString("country")), absolute));
        return json;
    }

    private JSONObject countryJson(JSONObject country, boolean absolute) throws JSONException {
        return new JSONObject(country.toString()).put("image", (absolute ? url() : "") + country.getString("image"));
    }

    private List<JSONObject> objects(String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = seed.optJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private static JSONObject find(List<JSONObject> list, String key, Object value) {
        for (JSONObject object : list) {
            if (String.valueOf(object.opt(key)).equals(String.valueOf(value))) {
                return object;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

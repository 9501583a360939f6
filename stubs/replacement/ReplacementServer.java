/*
 * Stand-in: a small working replacement for the servers the app calls at fixed names
 * (server.example, login-server.example, reminders-api.example, api.example,
 * notes-server.example, backend.example, api.server.example and api.twitter.com), which can't
 * be had here. One server answers all of them, over http on 127.0.0.1:80 and https on
 * 127.0.0.1:443; stubs/hosts points the names at this machine and stubs/replacement/server.p12
 * holds the key for every name (and serves as the trust store). It starts from a JSON data file
 * and keeps in memory what requests add. Request and response keys are in the README.
 */
package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReplacementServer implements HttpHandler {

    /** Kept records: the data file's collection, the key of a record's id, whether per user. */
    private static final String[][] COLLECTIONS = {
            {"Vehicle", "vehicles", "vehicleId", "user"},
            {"VehicleReminder", "reminders", "remIdServer", "user"},
            {"VehicleNote", "notes", "noteId", "user"},
            {"VehicleDocument", "vehicleDocuments", "docId", "user"},
            {"FuelExpense", "fuelExpenses", "expenseId", "user"},
            {"ServiceExpense", "serviceExpenses", "expenseId", "user"},
            {"InsuranceExpense", "insuranceExpenses", "expenseId", "user"},
            {"OtherExpense", "otherExpenses", "expenseId", "user"},
            {"PunctureShop", "punctureShops", "shopId", "all"}};
    private static final Pattern RECORD_PATH = Pattern.compile("/(add|update|edit|delete)([A-Za-z]+)");
    /** Sent images: request key of the base64 bytes, response key of their URL. */
    private static final String[][] IMAGES = {{"docFile", "docUrl"}, {"shopImage", "shopImageURL"}};
    private static final double NEAR_METRES = 10000;

    private final JSONObject data;
    private final Set<String> twitterTokens = new HashSet<>();
    private long nextId = System.currentTimeMillis();
    private HttpServer http;
    private HttpsServer https;

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: ReplacementServer DATA_FILE.json");
            System.exit(2);
        }
        new ReplacementServer(new File(args[0])).start();
        System.out.println("Replacement server on 127.0.0.1:80 and :443, data from " + args[0]);
    }

    public ReplacementServer(File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(readAll(new FileInputStream(dataFile)), "UTF-8"));
    }

    /** The data the server holds now: the data file's, with what requests have changed. */
    public JSONObject data() {
        return data;
    }

    /** Binds both ports, waiting up to five minutes while another run on this machine holds them. */
    public void start() throws Exception {
        String keyStore = System.getProperty("javax.net.ssl.trustStore", "stubs/replacement/server.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "phss-replacement").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(keyStore), password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, new SecureRandom());
        long giveUp = System.currentTimeMillis() + 300000;
        while (true) {
            // Each is started as soon as it is bound: only a started server lets its port go on stop.
            http = HttpServer.create();
            https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            http.createContext("/", this);
            https.createContext("/", this);
            try {
                http.bind(new InetSocketAddress("127.0.0.1", 80), 0);
                http.start();
                https.bind(new InetSocketAddress("127.0.0.1", 443), 0);
                https.start();
                return;
            } catch (BindException e) {
                stop();
                if (System.currentTimeMillis() > giveUp) throw e;
                Thread.sleep(250);
            }
        }
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] in = readAll(exchange.getRequestBody());
            Object answer;
            synchronized (this) {
                if (path.startsWith("/images/")) {
                    answer = image(path.substring(8));
                    type = "image/png";
                } else if (path.equals("/oauth2/token")) {
                    answer = twitterToken(exchange, new String(in, "UTF-8"));
                } else if (path.equals("/1.1/statuses/user_timeline.json")) {
                    answer = timeline(exchange);
                } else {
                    answer = answer(path, new JSONObject(in.length == 0 ? "{}" : new String(in, "UTF-8")));
                }
            }
            if (answer == null) {
                status = 404;
                answer = reply(1, "Not found: " + path);
            } else if (answer instanceof Integer) {
                status = (Integer) answer;
                answer = new JSONObject().put("errors", new JSONArray().put(
                        new JSONObject().put("code", 89).put("message", "Invalid or expired token.")));
            }
            body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes("UTF-8");
        } catch (Exception e) {
            status = 400;
            body = ("{\"code\":\"1\",\"message\":\"Bad request: " + e.getMessage() + "\"}").getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        String email = request.optString("userEmail");
        if (path.equals("/login")) {
            return login(request);
        }
        if (path.equals("/getManufacturers")) {
            return reply(0, "Manufacturers").put("manufacturers", list("manufacturers"));
        }
        if (path.equals("/getSplash")) {
            JSONObject splash = data.optJSONObject("splash");
            if (splash == null) return reply(1, "No splash image");
            return reply(0, "Splash image").put("name", splash.getString("name"))
                    .put("url", "http://server.example/images/" + splash.getString("name"));
        }
        if (path.equals("/getTrafficNotification")) {
            return reply(0, "Traffic notifications").put("trafficNotifications",
                    near(list("trafficNotifications"), request, "lat", "long"));
        }
        if (path.equals("/getPunctureShops")) {
            JSONArray shops = near(list("punctureShops"), request, "shopLat", "shopLng");
            for (int i = 0; i < shops.length(); i++) {
                JSONObject shop = shops.getJSONObject(i);
                shop.put("likes", shop.optJSONArray("likedBy") == null ? 0 : shop.getJSONArray("likedBy").length());
                shop.remove("likedBy");
            }
            return reply(0, "Puncture shops").put("punctureShops", shops);
        }
        if (path.equals("/getStations")) {
            return reply(0, "Petrol pumps and garages").put("stations", near(list("stations"), request, "lat", "lng"));
        }
        if (findUser(email, request.optString("userHandle")) == null) {
            return reply(1, "Unknown user, sign in again");
        }
        if (path.equals("/getVehicles")) {
            JSONObject reply = reply(0, "Your vehicles");
            for (int c = 0; c < 8; c++) {
                reply.put(COLLECTIONS[c][1], matching(list(COLLECTIONS[c][1]), "userEmail", email));
            }
            return reply;
        }
        if (path.equals("/likePunctureshop") || path.equals("/commentOnPunctureshop")) {
            JSONObject shop = find(list("punctureShops"), "shopId", request.optString("shopId"), null);
            if (shop == null) return reply(1, "No such puncture shop");
            if (path.equals("/commentOnPunctureshop")) {
                String time = String.valueOf(System.currentTimeMillis());
                append(shop, "comments", new JSONObject().put("comment", request.optString("comment"))
                        .put("commentTime", time).put("userEmail", email));
                return reply(0, "Commented").put("comment", request.optString("comment")).put("commentTime", time);
            }
            JSONArray likedBy = append(shop, "likedBy", null);
            for (int i = 0; i < likedBy.length(); i++) {
                if (email.equals(likedBy.getString(i))) return reply(1, "Already liked");
            }
            likedBy.put(email);
            return reply(0, "You liked " + shop.optString("shopName")).put("likes", likedBy.length());
        }
        Matcher m = RECORD_PATH.matcher(path);
        if (!m.matches()) return null;
        for (String[] c : COLLECTIONS) {
            if (c[0].equals(m.group(2))) return record(m.group(1), c, request);
        }
        return null;
    }

    /** Adds, updates or deletes one kept record of the user. */
    private JSONObject record(String action, String[] c, JSONObject request) throws JSONException {
        JSONArray list = list(c[1]);
        String email = request.getString("userEmail");
        request.remove("userHandle");
        if (action.equals("add")) {
            JSONObject record = request;
            record.put(c[2], c[2].substring(0, 1) + (nextId++));
            keepImages(record);
            list.put(record);
            linkToVehicles(email);
            return reply(0, "Added").put(c[2], record.get(c[2])).put("record", record);
        }
        JSONObject record = find(list, c[2], request.optString(c[2]), c[3].equals("user") ? email : null);
        if (record == null) return reply(1, "Not found");
        if (action.equals("delete")) {
            list.remove(indexOf(list, record));
            if (c[1].equals("vehicles")) {
                for (int k = 1; k < 8; k++) {
                    JSONArray children = list(COLLECTIONS[k][1]);
                    for (int i = children.length() - 1; i >= 0; i--) {
                        JSONObject child = children.getJSONObject(i);
                        if (email.equals(child.optString("userEmail"))
                                && (record.getString("vehicleId").equals(child.optString("vehicleId"))
                                || record.optString("vehicleName").equals(child.optString("vehicleName")))) {
                            children.remove(i);
                        }
                    }
                }
            }
            return reply(0, "Deleted");
        }
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("userEmail")) record.put(key, request.get(key));
        }
        keepImages(record);
        return reply(0, "Updated").put("record", record);
    }

    /** Records added before their vehicle reached the server get its id once it has one. */
    private void linkToVehicles(String email) throws JSONException {
        JSONArray vehicles = matching(list("vehicles"), "userEmail", email);
        for (int k = 1; k < 8; k++) {
            JSONArray children = matching(list(COLLECTIONS[k][1]), "userEmail", email);
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.getJSONObject(i);
                JSONObject vehicle = find(vehicles, "vehicleName", child.optString("vehicleName"), null);
                if (child.optString("vehicleId").isEmpty() && vehicle != null) {
                    child.put("vehicleId", vehicle.getString("vehicleId"));
                }
            }
        }
    }

    private void keepImages(JSONObject record) throws JSONException {
        for (String[] image : IMAGES) {
            String bytes = record.optString(image[0]);
            record.remove(image[0]);
            if (!bytes.isEmpty()) {
                String name = "img" + (nextId++) + ".jpg";
                images().put(name, bytes);
                record.put(image[1], "http://server.example/images/" + name);
            }
        }
    }

    private JSONObject login(JSONObject request) throws JSONException {
        String email = request.optString("userEmail");
        if (email.isEmpty() || request.optString("idToken").isEmpty()) {
            return reply(1, "Sign in with your account first");
        }
        JSONObject user = find(list("users"), "userEmail", email, null);
        if (user == null) {
            user = new JSONObject().put("userEmail", email).put("userHandle", "h" + (nextId++));
            list("users").put(user);
        } else if (user.optBoolean("blocked")) {
            return reply(2, "This account is blocked");
        } else if (!user.optString("userID").isEmpty() && !user.optString("userID").equals(request.optString("userID"))) {
            return reply(3, "This email belongs to another account");
        }
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("idToken") && !key.equals("userHandle")) user.put(key, request.get(key));
        }
        return reply(0, "Welcome " + user.optString("userName")).put("userHandle", user.getString("userHandle"));
    }

    private JSONObject findUser(String email, String handle) throws JSONException {
        JSONObject user = find(list("users"), "userEmail", email, null);
        return user != null && user.optString("userHandle").equals(handle) && !user.optBoolean("blocked") ? user : null;
    }

    private Object twitterToken(HttpExchange exchange, String form) throws Exception {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String credentials = auth != null && auth.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(auth.substring(6).trim()), "UTF-8") : "";
        // Any key:secret pair gets a token here, with the client_credentials grant; Twitter issues
        // one only for an app's registered consumer key and secret.
        if (!credentials.matches("[^:]+:.+") || !"client_credentials".equals(query(form).get("grant_type"))) {
            return 403;
        }
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        // Each call makes a new random token, and every token made stays valid until the server
        // stops; Twitter gives an app the same bearer token on repeated requests until that token
        // is invalidated.
        String token = "AAAA" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        twitterTokens.add(token);
        return new JSONObject().put("token_type", "bearer").put("access_token", token);
    }

    private Object timeline(HttpExchange exchange) throws Exception {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !twitterTokens.contains(auth.replaceFirst("^Bearer ", ""))) {
            return 401;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JSONObject accounts = data.optJSONObject("tweets");
        // An unknown or missing screen_name gives an empty array here, where Twitter answers with
        // an error.
        JSONArray tweets = accounts == null ? null : accounts.optJSONArray(String.valueOf(query.get("screen_name")));
        List<JSONObject> newestFirst = new ArrayList<>();
        for (int i = 0; tweets != null && i < tweets.length(); i++) {
            newestFirst.add(tweets.getJSONObject(i));
        }
        Collections.sort(newestFirst, (x, y) -> Long.compare(postedAt(y), postedAt(x)));
        // The count is not capped here, while Twitter returns at most 200 tweets per request; a
        // count that is not a number throws and ends as a 400.
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
        // Only screen_name and count are read, so paging parameters such as since_id and max_id,
        // which Twitter honours, change nothing here.
        return new JSONArray(newestFirst.subList(0, Math.min(count, newestFirst.size())));
    }

    /** A tweet's created_at, as the Twitter API writes it, in ms. */
    private static long postedAt(JSONObject tweet) {
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).parse(tweet.optString("created_at")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private byte[] image(String name) throws JSONException {
        JSONObject splash = data.optJSONObject("splash");
        String base64 = splash != null && name.equals(splash.optString("name"))
                ? splash.optString("image") : images().optString(name);
        return base64.isEmpty() ? null : Base64.getMimeDecoder().decode(base64);
    }

    /** The records within NEAR_METRES of the request's lat and long, nearest first, with their distance. */
    private JSONArray near(JSONArray all, JSONObject request, String latKey, String lngKey) throws JSONException {
        double lat = request.optDouble("lat"), lng = request.optDouble("long");
        List<JSONObject> near = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = new JSONObject(all.getJSONObject(i).toString());
            double dLat = Math.toRadians(item.optDouble(latKey) - lat), dLng = Math.toRadians(item.optDouble(lngKey) - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(item.optDouble(latKey))) * Math.pow(Math.sin(dLng / 2), 2);
            long metres = Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
            if (metres <= NEAR_METRES) near.add(item.put("distance", String.valueOf(metres)));
        }
        Collections.sort(near, (x, y) -> Long.compare(x.optLong("distance"), y.optLong("distance")));
        return new JSONArray(near);
    }

    private JSONArray list(String name) throws JSONException {
        if (data.optJSONArray(name) == null) data.put(name, new JSONArray());
        return data.getJSONArray(name);
    }

    private JSONObject images() throws JSONException {
        if (data.optJSONObject("images") == null) data.put("images", new JSONObject());
        return data.getJSONObject("images");
    }

    private static JSONArray append(JSONObject owner, String key, Object item) throws JSONException {
        if (owner.optJSONArray(key) == null) owner.put(key, new JSONArray());
        return item == null ? owner.getJSONArray(key) : owner.getJSONArray(key).put(item);
    }

    private static JSONArray matching(JSONArray list, String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (value.equals(list.getJSONObject(i).optString(key))) found.put(list.getJSONObject(i));
        }
        return found;
    }

    private static JSONObject find(JSONArray list, String key, String value, String email) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (!value.isEmpty() && value.equals(item.optString(key))
                    && (email == null || email.equals(item.optString("userEmail")))) {
                return item;
            }
        }
        return null;
    }

    private static int indexOf(JSONArray list, Object item) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.get(i) == item) return i;
        }
        return -1;
    }

    private static JSONObject reply(int code, String message) throws JSONException {
        return new JSONObject().put("code", String.valueOf(code)).put("message", message);
    }

    private static Map<String, String> query(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}

/*
 * Stands in for the payment gateway: a plain HTTP server on 127.0.0.1 that answers every REST call
 * of the library, plus the merchant-side security calls, from the request and the data file
 * /gateway/merchants.json. It keeps only the state a later call must see (access tokens, key sets,
 * sessions, transactions, 3-D Secure challenges, saved cards). Failures are 4xx with a plain text
 * message. Tests read what it received from `received` / `last(route)`.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GatewayStub {

    /**
     * Every request received, in order, as {route, path, body}; the route names are in ROUTES. A
     * validate call adds a second entry, "validatePayload", whose body is the decrypted payload.
     */
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());

    // {method, path (a trailing "/" takes one or two more segments), route name}
    private static final String[][] ROUTES = {
            {"POST", "api.security/v1/security", "security"},
            {"GET", "api.security/v1/security/keys", "keys"},
            {"POST", "api.ecommerce/v2/ecommerce/token/session/", "session"},
            {"GET", "api.ecommerce/v2/configuration/merchant/", "configuration"},
            {"GET", "api.ecommerce/v2/queryBin/", "queryBin"},
            {"POST", "api.ecommerce/v2/currency/conversion/", "conversion"},
            {"POST", "api.ecommerce/v2/ecommerce/token/transaction", "transaction"},
            {"POST", "api.authorization/v3/authorization/mobile/", "authorization"},
            {"POST", "api.mpi/api/v1/check", "mpiCheck"},
            {"POST", "api.mpi/api/v1/validate", "mpiValidate"},
            {"POST", "api.validate/v1/validate/oct/", "validate"},
            {"GET", "api.ecommerce/v2/card/management/retrieve/", "retrieve"},
            {"DELETE", "api.ecommerce/v2/card/management/remove/", "remove"},
            {"POST", "api.pagoefectivo/v1/create", "cash"},
    };

    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();          // access token -> merchant id
    private final Map<String, String[]> keySets = new HashMap<>();       // key-set name -> {merchant id, key, iv}
    private final Map<String, String> sessions = new HashMap<>();        // session key -> merchant id
    private final Map<String, JsonObject> transactions = new HashMap<>(); // transaction token -> merchant and card
    private final Set<String> challenges = new HashSet<>();              // 3-D Secure transaction ids to validate
    private final Map<String, JsonArray> savedCards = new HashMap<>();   // user token -> saved cards
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    public GatewayStub() {
        InputStream in = GatewayStub.class.getResourceAsStream("/gateway/merchants.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("savedCards").entrySet()) {
            savedCards.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
    }

    public static void main(String[] args) {
        GatewayStub gateway = new GatewayStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(gateway.url());
    }

    public GatewayStub start() {
        return start(0);
    }

    public GatewayStub start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The base URL, with the trailing slash Retrofit needs. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The body of the latest request of that route as JSON, or null. */
    public JsonObject last(String route) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i)[0].equals(route)) {
                    String body = received.get(i)[2];
                    return body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
                }
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String body = read(ex.getRequestBody());
        int code = 200;
        String type = "application/json; charset=utf-8";
        String out;
        try {
            Object reply = route(ex, ex.getRequestMethod(), path, body);
            if (reply instanceof String) {
                code = 201;
                type = "text/plain; charset=utf-8";
                out = (String) reply;
            } else {
                out = reply.toString();
            }
        } catch (Fail f) {
            code = f.code;
            type = "text/plain; charset=utf-8";
            out = f.getMessage();
        } catch (RuntimeException e) {
            code = 400;
            type = "text/plain; charset=utf-8";
            out = "Bad request: " + e.getMessage();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(HttpExchange ex, String method, String path, String body) {
        String name = null;
        for (String[] r : ROUTES) {
            if (r[0].equals(method) && (r[1].endsWith("/") ? path.startsWith(r[1]) : path.equals(r[1]))) {
                name = r[2];
                break;
            }
        }
        if (name == null) {
            throw new Fail(404, "No such route: " + method + " /" + path);
        }
        received.add(new String[]{name, "/" + path, body});
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String sessionKey = ex.getRequestHeaders().getFirst("VisaNet-Session-Key");
        String[] seg = path.split("/");
        String last = seg[seg.length - 1];
        switch (name) {
            case "security": return security(auth);
            case "keys": return keys(auth);
            case "session": return session(auth, last);
            case "configuration": return configuration(sessionKey, last);
            case "queryBin": return queryBin(auth, last);
            case "conversion": return conversion(auth, last, json(body));
            case "transaction": return transaction(sessionKey, json(body));
            case "authorization": return authorization(auth, last, json(body));
            case "mpiCheck": return mpiCheck(json(body));
            case "mpiValidate": return mpiValidate(json(body));
            case "validate": return validate(auth, last, json(body), path);
            case "retrieve": return retrieve(auth, seg[seg.length - 2], last);
            case "remove": return remove(auth, last, json(body));
            default: return cash(auth, json(body));
        }
    }

    // ---- merchant side ----

    private String security(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) {
            throw new Fail(401, "Basic credentials required");
        }
        String credentials = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("merchants").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            if (credentials.equals(str(m, "user") + ":" + str(m, "password"))) {
                String token = hex(32);
                tokens.put(token, e.getKey());
                return token;
            }
        }
        throw new Fail(401, "Wrong user or password");
    }

    private JsonObject keys(String auth) {
        String merchantId = merchantOf(auth, null);
        String name = "keys-" + hex(8);
        String key = Base64.getEncoder().encodeToString(bytes(32));
        String iv = Base64.getEncoder().encodeToString(bytes(16));
        keySets.put(name, new String[]{merchantId, key, iv});
        JsonArray keys = new JsonArray();
        keys.add(o("baseKey", key, "iv", iv, "token", name));
        return o("accessToken", auth, "keys", keys);
    }

    // ---- payment screen ----

    private JsonObject session(String auth, String merchantId) {
        merchant(merchantId);
        merchantOf(auth, merchantId);
        String key = hex(32);
        sessions.put(key, merchantId);
        return o("sessionKey", key, "expirationTime", System.currentTimeMillis() + 15 * 60000L);
    }

    private JsonObject configuration(String sessionKey, String merchantId) {
        JsonObject config = merchant(merchantId).getAsJsonObject("config");
        // The validate screen asks without a session (it sends an empty key); a given key must be ours.
        if (sessionKey != null && !sessionKey.isEmpty() && !merchantId.equals(sessions.get(sessionKey))) {
            throw new Fail(401, "Invalid session key");
        }
        return config;
    }

    private JsonObject queryBin(String auth, String bin) {
        merchantOf(auth, null);
        JsonObject b = bin(bin);
        if (b == null) {
            throw new Fail(404, "BIN not found: " + bin);
        }
        JsonArray installments = b.getAsJsonArray("installments");
        return o("binNumber", bin, "hasInstallments", installments.size() > 0, "installments", installments);
    }

    private JsonObject conversion(String auth, String merchantId, JsonObject req) {
        merchantOf(auth, merchantId);
        JsonObject card = obj(req, "card");
        JsonObject order = obj(req, "order");
        String bin = str(card, "binNumber");
        JsonObject fx = data.getAsJsonObject("foreignBins").getAsJsonObject(bin.length() >= 6 ? bin.substring(0, 6) : bin);
        if (fx == null) {
            throw new Fail(404, "Card not eligible for currency conversion");
        }
        double rate = num(fx, "exchangeRate");
        double markup = num(fx, "markup");
        LocalDateTime now = LocalDateTime.now();
        JsonObject cc = o("eligibilityCode", "Y", "currencyCode", str(fx, "currencyCode"),
                "currencyCodeAlpha", str(fx, "currencyCodeAlpha"), "amount", Math.round(num(order, "amount") * rate * 100) / 100.0,
                "exponent", 2, "exchangeRate", rate, "wholeSaleRate", Math.round(rate / (1 + markup / 100) * 10000) / 10000.0,
                "markup", markup, "rateSource", "stand-in", "rateDate", now.format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                "rateTime", now.format(DateTimeFormatter.ofPattern("HHmmss")), "status", "Eligible", "signature", hex(16),
                "accepted", false);
        JsonObject terms = o("choiceText", "Pay in " + str(fx, "currencyCodeAlpha"),
                "preDisclaimer", "The conversion rate includes a margin.", "postDisclaimer", "Your choice is final.");
        return o("header", header(), "card", card, "order", order, "currencyConversion", cc, "terms", terms);
    }

    private JsonObject transaction(String sessionKey, JsonObject req) {
        String merchantId = sessions.get(sessionKey);
        if (merchantId == null) {
            throw new Fail(401, "Invalid session key");
        }
        if (!merchantId.equals(str(req, "merchantId"))) {
            throw new Fail(400, "The session belongs to another merchant");
        }
        JsonObject card = obj(req, "card");
        String userToken = str(obj(req, "alias"), "userToken");
        if (userToken.isEmpty()) {
            userToken = str(req, "userBlockId");
        }
        String bin;
        String masked;
        String brand;
        if (!str(card, "tokenId").isEmpty()) {
            JsonObject saved = null;
            for (JsonElement e : savedCards.getOrDefault(userToken, new JsonArray())) {
                if (str(e.getAsJsonObject(), "tokenId").equals(str(card, "tokenId"))) {
                    saved = e.getAsJsonObject();
                }
            }
            if (saved == null) {
                throw new Fail(400, "Unknown saved card for this user");
            }
            bin = str(saved, "bin");
            masked = str(saved, "cardNumber");
            brand = str(saved, "brand");
        } else {
            String number = str(card, "cardNumber");
            checkCard(number, (int) num(card, "expirationMonth"), (int) num(card, "expirationYear"));
            bin = number.substring(0, 6);
            masked = mask(number);
            brand = brand(number);
            if (!str(card, "alias").isEmpty() && !userToken.isEmpty()) {
                JsonObject b = bin(bin);
                savedCards.computeIfAbsent(userToken, k -> new JsonArray()).add(o("tokenId", "saved-" + hex(8),
                        "alias", str(card, "alias"), "requestCVV2", true, "brand", brand, "cardNumber", masked,
                        "bin", bin, "hasInstallments", b != null && b.getAsJsonArray("installments").size() > 0));
            }
        }
        JsonObject b = bin(bin);
        boolean mpi = b != null && b.has("threeDS");
        String token = hex(32);
        transactions.put(token, o("merchantId", merchantId, "card", masked, "brand", brand, "bin", bin));
        JsonObject config = merchant(merchantId).getAsJsonObject("config");
        String orderId = digits(12);
        String jwtId = UUID.randomUUID().toString();
        JsonObject dataMap = o("jwt", jwt(jwtId, merchantId, orderId), "jwtId", jwtId, "orderId", orderId,
                "cardType", cardType(brand), "expirationMonth", str(card, "expirationMonth"),
                "expirationYear", str(card, "expirationYear"), "mcc", str(config, "mcc"), "merchantName", str(config, "name"));
        return o("tokenId", token, "expiration", System.currentTimeMillis() + 15 * 60000L, "redirectToVbV", mpi,
                "mpi", mpi, "dataMap", dataMap);
    }

    private JsonObject authorization(String auth, String merchantId, JsonObject req) {
        merchantOf(auth, merchantId);
        JsonObject order = obj(req, "order");
        JsonObject tx = transactions.get(str(order, "tokenId"));
        if (tx == null) {
            throw new Fail(404, "Unknown transaction token");
        }
        if (!merchantId.equals(str(tx, "merchantId"))) {
            throw new Fail(400, "The transaction belongs to another merchant");
        }
        transactions.remove(str(order, "tokenId"));
        JsonObject dataMap = authMap("Authorized", "Aprobado y completado con exito", str(tx, "card"), str(tx, "brand"),
                num(order, "amount"), str(order, "currency"), str(order, "purchaseNumber"));
        JsonObject cc = obj(req, "currencyConversion");
        if (cc.size() > 0) {
            dataMap.addProperty("CONVERTED_AMOUNT", String.format(Locale.US, "%.2f", num(cc, "amount")));
            dataMap.addProperty("CONVERTED_CURRENCY", str(cc, "currencyCodeAlpha"));
            dataMap.addProperty("EXCHANGE_RATE", str(cc, "exchangeRate"));
        }
        return o("header", header(), "order", order, "dataMap", dataMap);
    }

    private JsonObject mpiCheck(JsonObject req) {
        JsonObject tx = transactions.get(str(req, "externalReferenceCode"));
        if (tx == null) {
            throw new Fail(404, "Unknown transaction token");
        }
        JsonObject b = bin(str(tx, "bin"));
        int reason = b != null && b.has("threeDS") ? b.get("threeDS").getAsInt() : 100;
        String decision = reason == 100 ? "ACCEPT" : "REJECT";
        JsonObject d = o("decision", decision, "reasonCode", "" + reason, "requestID", digits(22), "requestToken", hex(24),
                "merchantReferenceCode", str(req, "merchantReferenceCode"), "payerAuthEnrollReply_reasonCode", "" + reason,
                "payerAuthEnrollReply_veresEnrolled", "Y", "payerAuthEnrollReply_specificationVersion", "2.1.0",
                "payerAuthEnrollReply_challengeRequired", reason == 475 ? "Y" : "N");
        if (reason == 475) {
            String id = hex(20);
            challenges.add(id);
            d.add("payerAuthEnrollReply_acsURL", new JsonPrimitive(url() + "acs"));
            d.add("payerAuthEnrollReply_paReq", new JsonPrimitive(Base64.getEncoder().encodeToString(("pareq:" + id).getBytes(StandardCharsets.UTF_8))));
            d.add("payerAuthEnrollReply_authenticationTransactionID", new JsonPrimitive(id));
            d.add("payerAuthEnrollReply_directoryServerTransactionID", new JsonPrimitive(UUID.randomUUID().toString()));
        }
        return o("decision", decision, "reasonCode", reason, "data", d);
    }

    private JsonObject mpiValidate(JsonObject req) {
        if (!challenges.remove(str(req, "transactionId"))) {
            throw new Fail(404, "Unknown authentication transaction");
        }
        JsonObject d = o("decision", "ACCEPT", "reasonCode", "100", "requestID", digits(22), "requestToken", hex(24),
                "merchantReferenceCode", str(req, "merchantReferenceCode"), "payerAuthValidateReplyReasonCode", "100",
                "payerAuthValidateReplyEci", "05", "payerAuthValidateReplyCommerceIndicator", "vbv");
        return o("decision", "ACCEPT", "reasonCode", 100, "data", d);
    }

    // ---- card validation ----

    private JsonObject validate(String auth, String merchantId, JsonObject req, String path) {
        merchant(merchantId);
        String accessToken;
        try {
            accessToken = str(json(auth), "accessToken");
        } catch (RuntimeException e) {
            throw new Fail(401, "Authorization must be the key set issued to the merchant");
        }
        merchantOf(accessToken, merchantId);
        String[] keySet = keySets.get(str(req, "key"));
        if (keySet == null || !keySet[0].equals(merchantId)) {
            throw new Fail(401, "Unknown key set");
        }
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(keySet[1]), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(keySet[2])));
            plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(str(req, "payload"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(400, "The payload cannot be decrypted");
        }
        received.add(new String[]{"validatePayload", "/" + path, plain});
        JsonObject validation = json(plain);
        JsonObject card = obj(validation, "card");
        JsonObject order = obj(validation, "order");
        String number = str(card, "cardNumber");
        checkCard(number, (int) num(card, "expirationMonth"), (int) num(card, "expirationYear"));
        JsonObject outOrder = o("tokenId", hex(32), "purchaseNumber", str(order, "purchaseNumber"),
                "amount", num(order, "amount"), "currency", str(order, "currency"));
        JsonObject dataMap = authMap("Verified", "Tarjeta verificada", mask(number), brand(number),
                num(order, "amount"), str(order, "currency"), str(order, "purchaseNumber"));
        return o("header", header(), "order", outOrder, "dataMap", dataMap);
    }

    // ---- saved cards and cash ----

    private JsonObject retrieve(String auth, String merchantId, String userToken) {
        merchantOf(auth, merchantId);
        return o("responseCode", 0, "responseMessage", "OK", "cards", savedCards.getOrDefault(userToken, new JsonArray()));
    }

    private JsonElement remove(String auth, String merchantId, JsonObject req) {
        merchantOf(auth, merchantId);
        JsonArray cards = savedCards.getOrDefault(str(req, "block"), new JsonArray());
        for (int i = 0; i < cards.size(); i++) {
            if (str(cards.get(i).getAsJsonObject(), "tokenId").equals(str(req, "attribute"))) {
                cards.remove(i);
                return new JsonPrimitive("OK");
            }
        }
        throw new Fail(404, "Saved card not found");
    }

    private JsonObject cash(String auth, JsonObject req) {
        String merchantId = merchantOf(auth, str(req, "merchantId"));
        JsonObject config = merchant(merchantId).getAsJsonObject("config");
        if (!config.get("cashPayment").getAsBoolean()) {
            throw new Fail(400, "Cash payment is not enabled for this merchant");
        }
        if (str(req, "email").isEmpty()) {
            throw new Fail(400, "An e-mail is required");
        }
        String expiration = LocalDateTime.now().plusHours(config.get("cashPaymentExpirationHours").getAsInt())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return o("cip", digits(8), "amount", String.format(Locale.US, "%.2f", Double.parseDouble(str(req, "amount"))),
                "currency", str(config, "currency"), "expirationDate", expiration);
    }

    // ---- helpers ----

    private JsonObject merchant(String merchantId) {
        JsonObject m = data.getAsJsonObject("merchants").getAsJsonObject(merchantId);
        if (m == null) {
            throw new Fail(404, "Unknown merchant: " + merchantId);
        }
        return m;
    }

    /** The merchant the access token was issued to; it must be merchantId when that is given. */
    private String merchantOf(String token, String merchantId) {
        String owner = token == null ? null : tokens.get(token);
        if (owner == null) {
            throw new Fail(401, "Invalid access token");
        }
        if (merchantId != null && !owner.equals(merchantId)) {
            throw new Fail(401, "The access token was not issued to merchant " + merchantId);
        }
        return owner;
    }

    private JsonObject bin(String number) {
        return number.length() < 6 ? null : data.getAsJsonObject("bins").getAsJsonObject(number.substring(0, 6));
    }

    private static void checkCard(String number, int month, int year) {
        if (!number.matches("\\d{13,19}") || !luhn(number)) {
            throw new Fail(400, "Invalid card number");
        }
        if (month < 1 || month > 12 || YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now())) {
            throw new Fail(400, "Invalid or past expiry date");
        }
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static String mask(String number) {
        return number.substring(0, 6) + "******".substring(0, Math.max(0, number.length() - 10)) + number.substring(number.length() - 4);
    }

    private static String brand(String number) {
        if (number.startsWith("4")) return "visa";
        if (number.startsWith("34") || number.startsWith("37")) return "amex";
        if (number.startsWith("3")) return "dinersclub";
        if (number.startsWith("62")) return "unionpay";
        return "mastercard";
    }

    private static String cardType(String brand) {
        switch (brand) {
            case "visa": return "001";
            case "mastercard": return "002";
            case "amex": return "003";
            case "dinersclub": return "005";
            default: return "062";
        }
    }

    private JsonObject authMap(String status, String description, String card, String brand, double amount,
                               String currency, String purchaseNumber) {
        return o("ACTION_CODE", "000", "ACTION_DESCRIPTION", description, "AUTHORIZATION_CODE", digits(6),
                "STATUS", status, "CARD", card, "BRAND", brand, "AMOUNT", String.format(Locale.US, "%.2f", amount),
                "CURRENCY", currency, "PURCHASE_NUMBER", purchaseNumber, "TRANSACTION_ID", digits(15),
                "TRANSACTION_DATE", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss")));
    }

    private JsonObject header() {
        return o("ecoreTransactionUUID", UUID.randomUUID().toString(), "ecoreTransactionDate", System.currentTimeMillis(),
                "millis", 50 + random.nextInt(250));
    }

    // An unsigned-looking token for the 3-D Secure SDK; only its presence matters to the stand-ins.
    private String jwt(String jwtId, String merchantId, String orderId) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String head = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = enc.encodeToString(o("jti", jwtId, "iat", System.currentTimeMillis() / 1000, "OrgUnitId", merchantId,
                "ReferenceId", orderId).toString().getBytes(StandardCharsets.UTF_8));
        // The third part is 32 random bytes, not an HMAC-SHA256 over the header and body as the
        // HS256 header claims, so the token would fail any real JWT signature check.
        return head + "." + body + "." + enc.encodeToString(bytes(32));
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject json(String s) {
        return new JsonParser().parse(s).getAsJsonObject();
    }

    private static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes((n + 1) / 2)) {
            sb.append(String.format("%02x", b));
        }
        return sb.substring(0, n);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

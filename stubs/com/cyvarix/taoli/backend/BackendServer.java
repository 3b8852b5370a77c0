/*
 * Stands in for the app's backend, which can't be had here. A small HTTP server on the JDK's
 * com.sun.net.httpserver that serves every endpoint of the app's Retrofit interfaces
 * (com.cyvarix.taoli.feat.domain.remote.api) with its own logic over its own data: the seed file
 * (seed.json beside this file), accounts made at first login, verification codes written to this log,
 * bearer tokens that expire, per-user study state, paged video lists, push bindings and unpaid orders.
 * All state is in memory and is lost when the server stops. The pages, cover images and the apk that
 * the seed's URLs point at are served by this server too.
 *
 * Settings (JVM system properties): taoli.port (main only, default 18080), taoli.seed (default
 * stubs/com/cyvarix/taoli/backend/seed.json, relative to the working dir), taoli.tokenTtlSeconds
 * (access token lifetime, default 3600), taoli.refreshTtlSeconds (refresh token lifetime, default 30 days).
 */
package com.cyvarix.taoli.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendServer {

    public static final String DEFAULT_SEED = "stubs/com/cyvarix/taoli/backend/seed.json";
    public static final int DEFAULT_PORT = 18080;

    /** The envelope's success code, and the error codes this server answers with. */
    private static final String OK = "200";
    private static final String BAD_REQUEST = "0400";
    private static final String UNAUTHORIZED = "0401";
    private static final String NOT_FOUND = "0404";
    private static final String WRONG_CODE = "0501";
    private static final String SERVER_ERROR = "0500";
    /** Access token expired (with HTTP 401); refresh token unknown or no longer valid. */
    private static final String TOKEN_INVALID = "0230";
    /** Refresh token expired. */
    private static final String REFRESH_EXPIRED = "0232";

    private static final long CODE_TTL_MS = 5 * 60_000L;
    private static final Pattern PHONE = Pattern.compile("\\+\\d{6,18}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final DateTimeFormatter CLIENT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();

    // State; every request runs under the lock of this instance.
    private final Map<String, Account> accountsByUsername = new HashMap<>();
    private final Map<String, Account> accountsById = new HashMap<>();
    private final Map<String, CodeEntry> codesByUuid = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final Map<String, Session> sessionsByRefreshToken = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, Binding> jpushBindings = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> courseClicks = new HashMap<>();
    private int nextUserId = 100001;
    private int nextOrderSeq = 1;

    private BackendServer(JsonObject seed, HttpServer http, ExecutorService executor) {
        this.seed = seed;
        this.http = http;
        this.executor = executor;
        declareRoutes();
        for (JsonElement e : array(seed, "accounts")) {
            seedAccount(e.getAsJsonObject());
        }
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /**
     * Starts the server on 127.0.0.1 at the given port (0 picks a free one), with the seed file from
     * the system property taoli.seed.
     */
    public static BackendServer start(int port) {
        Path seedPath = Paths.get(System.getProperty("taoli.seed", DEFAULT_SEED));
        try {
            JsonObject seed = JsonParser.parseString(
                    new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer server = new BackendServer(seed, http, Executors.newFixedThreadPool(4));
            http.start();
            log("listening on " + server.baseUrl() + " (seed " + seedPath.toAbsolutePath() + ")");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the backend on port " + port, e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(Integer.getInteger("taoli.port", DEFAULT_PORT));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("TaoLi backend stand-in: " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app (system property taoli.baseUrl), ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    /**
     * The last verification code issued for a username (what the user would read in the SMS or
     * e-mail, and what this server logs), or null if none was issued.
     */
    public synchronized String lastCode(String username) {
        return lastCodes.get(username);
    }

    // ---------------------------------------------------------------------------------------------
    // Routes

    private void declareRoutes() {
        route("POST", "taoli/oauth/token", false, this::token);
        route("POST", "taoli/message/code", false, this::verificationCode);
        route("POST", "taoli/member/device", false, this::device);
        route("GET", "taoli/member/config", false, this::config);
        route("GET", "taoli/member/app/version", false, this::appVersion);
        route("GET", "taoli/member/user", true, this::user);
        route("GET", "taoli/member/locale", false, this::locale);
        route("GET", "taoli/member/study/goal", false, this::studyGoals);
        route("POST", "taoli/member/study/goal", true, this::postStudyGoals);
        route("POST", "taoli/member/study/duration", true, this::postStudyDuration);
        route("POST", "taoli/member/jpush/bind", true, this::bindJPush);
        // Unbinding comes after the app's logout, so it goes without a token.
        route("POST", "taoli/member/jpush/unbind", false, this::unbindJPush);
        route("GET", "taoli/behavior/home", true, this::homeStudyData);
        route("POST", "taoli/behavior/target", true, this::updateStudyTarget);
        route("POST", "taoli/behavior/target/time", true, this::studyTime);
        route("POST", "taoli/behavior/test", true, this::latestChineseTest);
        route("GET", "taoli/behavior/grade/score/(-?\\d+)", false, this::gradeScores);
        route("POST", "taoli/behavior/grade", true, this::updateUserGrade);
        route("GET", "taoli/behavior/today", true, this::todayStudyData);
        route("GET", "taoli/behavior/data", true, this::studyData);
        route("GET", "taoli/course/micro/([^/]+)", false, this::microCourse);
        route("GET", "taoli/course/studying", true, this::studyingCourses);
        route("GET", "taoli/video/category/(-?\\d+)", false, this::videoCategories);
        route("POST", "taoli/video/list", false, this::videoList);
        route("POST", "taoli/pay/order", true, this::createPayOrder);
    }

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (serveStatic(ex, path)) {
                return;
            }
            Route route = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (r.method.equals(method)) {
                        route = r;
                        matcher = m;
                        break;
                    }
                }
            }
            if (route == null) {
                throw pathKnown
                        ? new ApiError(405, BAD_REQUEST, "Method " + method + " not allowed on /" + path)
                        : new ApiError(404, NOT_FOUND, "No such endpoint: /" + path);
            }
            Call call = new Call(ex, matcher, readBody(ex));
            Object result;
            synchronized (this) {
                call.account = authenticate(ex, route.auth);
                result = route.handler.handle(call);
            }
            int total = 0;
            if (result instanceof Page) {
                total = ((Page) result).total;
                result = ((Page) result).items;
            } else if (result instanceof List) {
                total = ((List<?>) result).size();
            } else if (result instanceof JsonArray) {
                total = ((JsonArray) result).size();
            }
            sendEnvelope(ex, 200, OK, "success", result, total);
        } catch (ApiError e) {
            sendEnvelope(ex, e.status, e.code, e.getMessage(), null, 0);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendEnvelope(ex, 500, SERVER_ERROR, "Server error: " + e, null, 0);
        } finally {
            ex.close();
        }
    }

    private void sendEnvelope(HttpExchange ex, int status, String code, String msg, Object data, int total)
            throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("total", total);
        envelope.put("data", data);
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + code
                + (OK.equals(code) ? "" : " " + msg));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * The body as a JSON object: JSON as sent, a form as string fields, nothing as an empty object.
     */
    private static JsonObject readBody(HttpExchange ex) throws IOException, ApiError {
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (text.isEmpty()) {
            return body;
        }
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text).forEach(body::addProperty);
            return body;
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (!parsed.isJsonObject()) {
                throw new ApiError(400, BAD_REQUEST, "The body must be a JSON object");
            }
            return parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, BAD_REQUEST, "Malformed JSON body");
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /**
     * The account of the request's bearer token. A token that is unknown or expired is an HTTP 401
     * (so the app refreshes it), on every route; no token at all is one only where an account is
     * required.
     */
    private Account authenticate(HttpExchange ex, boolean required) throws ApiError {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = null;
        if (header != null && header.trim().regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = header.trim().substring(7).trim();
        }
        if (token == null || token.isEmpty()) {
            if (required) {
                throw new ApiError(401, UNAUTHORIZED, "Please log in first");
            }
            return null;
        }
        AccessToken access = accessTokens.get(token);
        if (access == null) {
            throw new ApiError(401, UNAUTHORIZED, "Unknown access token");
        }
        if (access.expiresAt <= System.currentTimeMillis()) {
            throw new ApiError(401, TOKEN_INVALID, "The access token has expired");
        }
        Account account = accountsById.get(access.session.userId);
        account.activeDays.add(LocalDate.now());
        return account;
    }

    // ---------------------------------------------------------------------------------------------
    // Sign-in

    private Object verificationCode(Call c) throws ApiError {
        String bizType = c.string("bizType", "SIGN_IN");
        if (!"SIGN_IN".equals(bizType)) {
            throw business(BAD_REQUEST, "Unsupported bizType: " + bizType);
        }
        String type = c.required("type").toUpperCase(Locale.ROOT);
        String username = c.required("username").trim();
        if ("SMS".equals(type)) {
            if (!PHONE.matcher(username).matches()) {
                throw business(BAD_REQUEST, "Please enter a valid phone number");
            }
        } else if ("SES".equals(type)) {
            if (!EMAIL.matcher(username).matches()) {
                throw business(BAD_REQUEST, "Please enter a valid e-mail address");
            }
        } else {
            throw business(BAD_REQUEST, "Unsupported type: " + type);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        String uuid = UUID.randomUUID().toString();
        codesByUuid.put(uuid, new CodeEntry(username, type, code, System.currentTimeMillis() + CODE_TTL_MS));
        lastCodes.put(username, code);
        log("verification code for " + username + " (" + type + "): " + code);
        // The code goes back too: the app fills it in by itself in its offline (test) environment.
        return obj("uuid", uuid, "code", code);
    }

    private Object token(Call c) throws ApiError {
        String grant = c.required("grant_type");
        switch (grant) {
            case "sms_code":
                return login(c, "SMS");
            case "ses_code":
                return login(c, "SES");
            case "refresh_token":
                return refresh(c.required("refresh_token"));
            default:
                throw business(BAD_REQUEST, "Unsupported grant_type: " + grant);
        }
    }

    private Object login(Call c, String type) throws ApiError {
        String username = c.required("username").trim();
        String uuid = c.required("uuid");
        String code = c.required("code").trim();
        CodeEntry entry = codesByUuid.get(uuid);
        if (entry == null || !entry.username.equals(username) || !entry.type.equals(type)) {
            throw business(WRONG_CODE, "Please get a verification code first");
        }
        if (entry.used || entry.expiresAt <= System.currentTimeMillis()) {
            throw business(WRONG_CODE, "The verification code has expired, please get a new one");
        }
        if (!entry.code.equals(code)) {
            throw business(WRONG_CODE, "The verification code is wrong");
        }
        entry.used = true;
        Account account = accountsByUsername.get(username);
        if (account == null) {
            account = newAccount(username);
            log("new account " + account.userId + " for " + username);
        }
        account.activeDays.add(LocalDate.now());
        return loginEntity(account, newSession(account));
    }

    private Object refresh(String refreshToken) throws ApiError {
        Session session = sessionsByRefreshToken.get(refreshToken);
        if (session == null) {
            throw business(TOKEN_INVALID, "The login is no longer valid, please log in again");
        }
        long now = System.currentTimeMillis();
        if (session.refreshExpiresAt <= now) {
            sessionsByRefreshToken.remove(refreshToken);
            throw business(REFRESH_EXPIRED, "The login has expired, please log in again");
        }
        // A new access token; the old one stays valid until it expires, so requests already on
        // their way with it still pass.
        issueAccessToken(session, now);
        Account account = accountsById.get(session.userId);
        log("refreshed the access token of user " + account.userId);
        return loginEntity(account, session);
    }

    private Session newSession(Account account) {
        long now = System.currentTimeMillis();
        Session session = new Session(account.userId);
        session.jti = UUID.randomUUID().toString();
        session.refreshToken = randomToken();
        session.refreshExpiresAt = now + Long.getLong("taoli.refreshTtlSeconds", 30L * 24 * 3600) * 1000L;
        sessionsByRefreshToken.put(session.refreshToken, session);
        issueAccessToken(session, now);
        return session;
    }

    /** A new access token with the lifetime of taoli.tokenTtlSeconds, read at each issue. */
    private void issueAccessToken(Session session, long now) {
        // Tokens expired for a day are forgotten (they then count as unknown rather than expired).
        accessTokens.values().removeIf(t -> t.expiresAt + 24 * 3600_000L <= now);
        session.accessToken = randomToken();
        session.accessExpiresAt = now + Long.getLong("taoli.tokenTtlSeconds", 3600L) * 1000L;
        accessTokens.put(session.accessToken, new AccessToken(session, session.accessExpiresAt));
    }

    private Map<String, Object> loginEntity(Account account, Session session) {
        return obj("mid", account.userId,
                "username", account.username,
                "token_type", "Bearer",
                "access_token", session.accessToken,
                "refresh_token", session.refreshToken,
                "expires_in", Math.max(0, Math.round((session.accessExpiresAt - System.currentTimeMillis()) / 1000.0)),
                "scope", "app",
                "authenticationIdentity", account.mobile != null ? "mobile" : "email",
                "jti", session.jti);
    }

    private Account newAccount(String username) {
        Account account = new Account(String.valueOf(nextUserId++), username);
        if (username.startsWith("+")) {
            account.mobile = username;
            account.name = "TaoLi" + username.substring(Math.max(1, username.length() - 4));
        } else {
            account.email = username;
            account.name = username.substring(0, username.indexOf('@'));
        }
        accountsByUsername.put(username, account);
        accountsById.put(account.userId, account);
        return account;
    }

    private void seedAccount(JsonObject s) {
        Account account = newAccount(s.get("username").getAsString());
        if (s.has("name")) {
            account.name = s.get("name").getAsString();
        }
        for (JsonElement goal : array(s, "goals")) {
            account.goals.add(goal.getAsString());
        }
        account.latestTest = string(s, "latestTest", null);
        account.targetGradeId = intOf(s, "targetGradeId", -1);
        account.dailyDuration = intOf(s, "dailyDuration", 0);
        int subId = intOf(s, "hskGradeSubId", -1);
        JsonObject[] band = findHskBand(subId);
        if (band != null) {
            account.hskGradeId = band[0].get("id").getAsInt();
            account.hskGradeSubId = subId;
            account.taoliGrade = band[1].get("taoliGrade").getAsInt();
        }
        for (JsonElement e : array(s, "studyLog")) {
            JsonObject day = e.getAsJsonObject();
            LocalDate date = LocalDate.now().minusDays(intOf(day, "daysAgo", 0));
            StudyDay studied = new StudyDay();
            account.studyLog.put(date, studied);
            studied.hear = intOf(day, "hear", 0);
            studied.read = intOf(day, "read", 0);
            studied.see = intOf(day, "see", 0);
            studied.practise = intOf(day, "practise", 0);
            studied.words = intOf(day, "words", 0);
            account.activeDays.add(date);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Member

    private Object device(Call c) throws ApiError {
        String uuid = c.string("uuid", c.header("a-uuid"));
        if (uuid == null || uuid.isEmpty()) {
            throw business(BAD_REQUEST, "uuid is required");
        }
        devices.put(uuid, c.body);
        return true;
    }

    private Object config(Call c) {
        JsonObject config = object(seed, "config");
        return obj("domain", c.base() + "/",
                "appDownload", c.absolute(string(config, "appDownload", "")),
                "officialWebsite", c.absolute(string(config, "officialWebsite", "")),
                "privacyPolicy", c.absolute(string(config, "privacyPolicy", "")),
                "userAgreement", c.absolute(string(config, "userAgreement", "")),
                "gradeChartUrl", c.absolute(string(config, "gradeChartUrl", "")),
                "hearStudyCount", String.valueOf(accountsById.size()),
                "videoShareUrl", c.absolute(string(config, "videoShareUrl", "")));
    }

    /**
     * The latest version; "2" (forced) when the caller's a-version is below the minimum, "1" when it
     * is below the latest or not given, "0" when it is up to date.
     */
    private Object appVersion(Call c) {
        JsonObject v = object(seed, "appVersion");
        String latest = string(v, "version", "");
        String client = c.header("a-version");
        String upgrade;
        if (client == null || client.isEmpty()) {
            upgrade = "1";
        } else if (compareVersions(client, string(v, "minVersion", "")) < 0) {
            upgrade = "2";
        } else {
            upgrade = compareVersions(client, latest) < 0 ? "1" : "0";
        }
        return obj("apkUrl", c.absolute("/download/" + string(v, "apk", "")),
                "appCode", string(v, "appCode", ""),
                "appName", string(v, "appName", ""),
                "upgrade", upgrade,
                "version", latest,
                "upgradePoint", string(v, "upgradePoint", ""),
                "upgradePointEn", string(v, "upgradePointEn", ""));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private Object user(Call c) {
        Account a = c.account;
        return obj("mid", a.userId,
                "username", a.username,
                "name", a.name,
                "mobile", a.mobile,
                "email", a.email,
                "avatarUrl", c.absolute("/media/avatar/" + a.userId + ".png"),
                "isNewUser", a.isNewUser());
    }

    /** The locale of the caller's address: the first seed locale whose ipPrefix it starts with. */
    private Object locale(Call c) {
        String ip = c.exchange.getRemoteAddress().getAddress().getHostAddress();
        for (JsonElement e : array(seed, "locales")) {
            JsonObject locale = e.getAsJsonObject();
            if (ip.startsWith(string(locale, "ipPrefix", ""))) {
                JsonObject copy = locale.deepCopy();
                copy.remove("ipPrefix");
                return copy;
            }
        }
        throw new IllegalStateException("the seed has no default locale (ipPrefix \"\")");
    }

    /** The study goals in the caller's language (a-language), English when there are none in it. */
    private Object studyGoals(Call c) {
        JsonObject goals = object(seed, "studyGoals");
        String language = String.valueOf(c.header("a-language")).toLowerCase(Locale.ROOT);
        String key = language.length() >= 2 ? language.substring(0, 2) : "";
        return (goals.has(key) ? goals.getAsJsonArray(key) : goals.getAsJsonArray("en")).deepCopy();
    }

    private Object postStudyGoals(Call c) throws ApiError {
        JsonElement purposes = c.body.get("purposes");
        if (purposes == null || !purposes.isJsonArray() || purposes.getAsJsonArray().size() == 0) {
            throw business(BAD_REQUEST, "Choose at least one study goal");
        }
        Set<String> known = new LinkedHashSet<>();
        for (JsonElement goal : object(seed, "studyGoals").getAsJsonArray("en")) {
            known.add(goal.getAsJsonObject().get("id").getAsString());
        }
        List<String> chosen = new ArrayList<>();
        for (JsonElement p : purposes.getAsJsonArray()) {
            String id = p.isJsonObject() ? string(p.getAsJsonObject(), "id", "") : p.getAsString();
            if (!known.contains(id)) {
                throw business(BAD_REQUEST, "Unknown study goal: " + id);
            }
            chosen.add(id);
        }
        c.account.goals.clear();
        c.account.goals.addAll(chosen);
        return true;
    }

    private Object postStudyDuration(Call c) throws ApiError {
        int minutes = c.requiredInt("studyDuration");
        if (minutes <= 0 || minutes > 24 * 60) {
            throw business(BAD_REQUEST, "studyDuration must be between 1 and 1440 minutes");
        }
        String clientTime = c.string("clientTime", null);
        if (clientTime != null) {
            try {
                LocalDateTime.parse(clientTime, CLIENT_TIME);
            } catch (DateTimeParseException e) {
                throw business(BAD_REQUEST, "clientTime must look like yyyy-MM-dd HH:mm:ss");
            }
        }
        c.account.dailyDuration = minutes;
        return true;
    }

    private Object bindJPush(Call c) throws ApiError {
        String jpushId = c.required("jpushId");
        String alias = c.required("jpushAlias");
        jpushBindings.put(jpushId, new Binding(alias, c.account.userId));
        log("jpush " + jpushId + " bound to " + alias + " (user " + c.account.userId + ")");
        return 1;
    }

    /** Removes the binding of jpushId when it carries the given alias; answers how many it removed. */
    private Object unbindJPush(Call c) throws ApiError {
        String jpushId = c.required("jpushId");
        String alias = c.required("jpushAlias");
        Binding binding = jpushBindings.get(jpushId);
        if (binding == null || !binding.alias.equals(alias)) {
            return 0;
        }
        jpushBindings.remove(jpushId);
        log("jpush " + jpushId + " unbound from " + alias);
        return 1;
    }

    // ---------------------------------------------------------------------------------------------
    // Behaviour: levels, targets and study data

    private Object homeStudyData(Call c) {
        Account a = c.account;
        JsonObject taoli = taoliTarget(a.taoliGrade);
        return obj("todayStudyDuration", a.day(LocalDate.now()).minutes(),
                "studyDuration", a.dailyDuration,
                "targetGradeId", a.targetGradeId,
                "taoliGradeId", taoli == null ? -1 : taoli.get("id").getAsInt(),
                "gradeDescribe", taoliDescribe(a.taoliGrade),
                "taoliGrade", a.taoliGrade,
                "targetGradeDescribe", targetDescribe(a));
    }

    /**
     * Sets the target level, and the current one when currGradeId names a level (-1 is none). Both
     * are ids of the levels that getGradeScore(6) lists.
     */
    private Object updateStudyTarget(Call c) throws ApiError {
        int targetId = c.requiredInt("targetGradeId");
        if (findTarget(targetId) == null) {
            throw business(BAD_REQUEST, "Unknown targetGradeId: " + targetId);
        }
        int currId = c.integer("currGradeId", -1);
        if (currId != -1) {
            JsonObject current = findTarget(currId);
            if (current == null) {
                throw business(BAD_REQUEST, "Unknown currGradeId: " + currId);
            }
            c.account.taoliGrade = current.get("grade").getAsInt();
        }
        c.account.targetGradeId = targetId;
        return true;
    }

    /**
     * The daily minutes that reach the target level within the seed's planDays, from the current
     * level (currGradeId, else the account's level), and the day it would be reached.
     */
    private Object studyTime(Call c) throws ApiError {
        JsonObject target = findTarget(c.requiredInt("targetGradeId"));
        if (target == null) {
            throw business(BAD_REQUEST, "Unknown targetGradeId");
        }
        JsonObject current = findTarget(c.integer("currGradeId", -1));
        int from = current != null ? current.get("grade").getAsInt() : c.account.taoliGrade;
        int levels = Math.max(1, target.get("grade").getAsInt() - from);
        JsonObject plan = object(seed, "planning");
        int planDays = intOf(plan, "planDays", 180);
        int minutes = (int) Math.ceil(levels * intOf(plan, "hoursPerLevel", 45) * 60.0 / planDays);
        minutes = (minutes + 4) / 5 * 5;
        minutes = Math.max(intOf(plan, "minDaily", 10), Math.min(intOf(plan, "maxDaily", 120), minutes));
        return obj("studyDuration", minutes,
                "studyTime", LocalDate.now().plusDays(planDays).toString());
    }

    private Object latestChineseTest(Call c) throws ApiError {
        String name = c.required("chineseTestName").trim();
        if (name.isEmpty()) {
            throw business(BAD_REQUEST, "chineseTestName is required");
        }
        c.account.latestTest = name;
        return true;
    }

    /** 6: the TaoLi levels one can aim at; 1: the HSK levels with their score bands. */
    private Object gradeScores(Call c) throws ApiError {
        JsonObject all = object(seed, "gradeScores");
        String type = c.group(1);
        if (!all.has(type)) {
            throw business(NOT_FOUND, "Unknown grade type: " + type);
        }
        return all.getAsJsonArray(type).deepCopy();
    }

    /** Sets the HSK level from a score band (gradeSubId), and the TaoLi level it stands for; -1 clears it. */
    private Object updateUserGrade(Call c) throws ApiError {
        Account a = c.account;
        int subId = c.requiredInt("gradeSubId");
        if (subId == -1) {
            a.hskGradeId = -1;
            a.hskGradeSubId = -1;
        } else {
            JsonObject[] band = findHskBand(subId);
            if (band == null) {
                throw business(BAD_REQUEST, "Unknown gradeSubId: " + subId);
            }
            a.hskGradeId = band[0].get("id").getAsInt();
            a.hskGradeSubId = subId;
            a.taoliGrade = band[1].get("taoliGrade").getAsInt();
        }
        return gradeEntity(a);
    }

    private Map<String, Object> gradeEntity(Account a) {
        JsonObject[] band = findHskBand(a.hskGradeSubId);
        JsonObject taoli = taoliTarget(a.taoliGrade);
        return obj("grade", band == null ? "" : string(band[0], "grade", ""),
                "gradeId", band == null ? "" : String.valueOf(a.hskGradeId),
                "gradeSub", band == null ? ""
                        : band[1].get("scoreStart").getAsInt() + "-" + band[1].get("scoreEnd").getAsInt(),
                "gradeSubId", band == null ? "" : String.valueOf(a.hskGradeSubId),
                "hearGrade", "",
                "hearGradeSub", "",
                "hearGradeSubId", "",
                "taoliGrade", a.taoliGrade,
                "taoliGradeId", taoli == null ? "" : taoli.get("id").getAsString(),
                "targetGradeId", a.targetGradeId < 0 ? "" : String.valueOf(a.targetGradeId));
    }

    private Object todayStudyData(Call c) {
        Account a = c.account;
        StudyDay today = a.day(LocalDate.now());
        return obj("loginDays", a.activeDays.size(),
                "hearDuration", today.hear,
                "readDuration", today.read,
                "seeDuration", today.see,
                "practiseDuration", today.practise,
                "studyTargetDuration", a.dailyDuration,
                "todayStudyDuration", today.minutes(),
                "durationInfoBOList", lastWeek(a, false));
    }

    private Object studyData(Call c) {
        Account a = c.account;
        int studyDays = 0;
        for (StudyDay day : a.studyLog.values()) {
            if (day.minutes() > 0) {
                studyDays++;
            }
        }
        return obj("studyDays", studyDays,
                "studyDuration", a.dailyDuration,
                "targetGradeDescribe", targetDescribe(a),
                "targetGradeId", a.targetGradeId,
                "durationDataList", lastWeek(a, false),
                "wordDataList", lastWeek(a, true));
    }

    /** The last seven days, oldest first: minutes studied, or words practised. */
    private static List<Object> lastWeek(Account a, boolean words) {
        List<Object> days = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate date = LocalDate.now().minusDays(i);
            StudyDay day = a.studyLog.get(date);
            int value = day == null ? 0 : words ? day.words : day.minutes();
            days.add(obj("studyDuration", value, "studyTime", date.toString()));
        }
        return days;
    }

    /** The level with this id among those of getGradeScore(6), or null. */
    private JsonObject findTarget(int id) {
        for (JsonElement e : object(seed, "gradeScores").getAsJsonArray("6")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The level of getGradeScore(6) for a TaoLi grade number, or null (grades above them). */
    private JsonObject taoliTarget(int grade) {
        for (JsonElement e : object(seed, "gradeScores").getAsJsonArray("6")) {
            if (e.getAsJsonObject().get("grade").getAsString().equals(String.valueOf(grade))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String taoliDescribe(int grade) {
        for (JsonElement e : array(seed, "taoliGrades")) {
            if (e.getAsJsonObject().get("grade").getAsInt() == grade) {
                return string(e.getAsJsonObject(), "describe", null);
            }
        }
        return null;
    }

    private String targetDescribe(Account a) {
        JsonObject target = findTarget(a.targetGradeId);
        return target == null ? null : taoliDescribe(target.get("grade").getAsInt());
    }

    /** {HSK level, score band} for a band id, or null. */
    private JsonObject[] findHskBand(int subId) {
        for (JsonElement level : object(seed, "gradeScores").getAsJsonArray("1")) {
            for (JsonElement band : array(level.getAsJsonObject(), "scoreBOList")) {
                if (band.getAsJsonObject().get("id").getAsInt() == subId) {
                    return new JsonObject[]{level.getAsJsonObject(), band.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Courses

    /**
     * A micro course; every fetch counts a click. A free course fetched by a signed-in user joins
     * that user's studying courses; a paid one would join once paid, and orders stay unpaid here.
     */
    private Object microCourse(Call c) throws ApiError {
        JsonObject course = findCourse(c.group(1));
        if (course == null) {
            throw business(NOT_FOUND, "Course not found: " + c.group(1));
        }
        String id = course.get("id").getAsString();
        courseClicks.merge(id, 1, Integer::sum);
        boolean bought = c.account != null && hasPaid(c.account, id);
        if (c.account != null && (intOf(course, "price", 0) == 0 || bought)) {
            c.account.studying.putIfAbsent(id, obj("name", string(course, "name", ""),
                    "courseId", id,
                    "courseSum", array(course, "classList").size(),
                    "languageCode", string(course, "languageCode", ""),
                    "learnSum", 0));
        }
        JsonArray classes = new JsonArray();
        for (JsonElement e : array(course, "classList")) {
            JsonObject lesson = e.getAsJsonObject().deepCopy();
            lesson.addProperty("courseId", course.get("id").getAsInt());
            classes.add(lesson);
        }
        return obj("buyThis", bought,
                "classList", classes,
                "clickAmount", intOf(course, "clickAmount", 0) + courseClicks.get(id),
                "commentAmount", array(course, "comments").size(),
                "describes", string(course, "describes", ""),
                "difficulty", array(course, "difficulty"),
                "frontCoverUrl", c.absolute("/media/course/" + id + ".png"),
                "id", course.get("id").getAsInt(),
                "introduce", string(course, "introduce", ""),
                "introduceImg", c.absolute("/media/course/" + id + "-intro.png"),
                "laud", 0,
                "laudAmount", intOf(course, "laudAmount", 0),
                "name", string(course, "name", ""),
                "openType", intOf(course, "openType", 0),
                "price", intOf(course, "price", 0),
                "productTag", string(course, "productTag", ""),
                "studentLevel", array(course, "studentLevel"),
                "typeId", intOf(course, "typeId", 0));
    }

    private Object studyingCourses(Call c) {
        List<Object> courses = new ArrayList<>(c.account.studying.values());
        Collections.reverse(courses);
        return courses;
    }

    private JsonObject findCourse(String id) {
        for (JsonElement e : array(seed, "microCourses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean hasPaid(Account account, String courseId) {
        for (Order order : orders.values()) {
            if (order.userId.equals(account.userId) && order.courseId.equals(courseId) && order.paid) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // Videos

    private Object videoCategories(Call c) {
        JsonObject all = object(seed, "videoCategories");
        String cat = c.group(1);
        return all.has(cat) ? all.getAsJsonArray(cat).deepCopy() : new JsonArray();
    }

    /**
     * One page of videos. typeIdList starts with the category, then the chosen filter menus: a video
     * must be in the category (except on the popular page, popular=1, which spans all of them) and,
     * when menus are chosen, carry at least one of them. The popular page is ordered by popularity.
     */
    private Object videoList(Call c) throws ApiError {
        int page = c.integer("page", 1);
        int size = c.integer("size", 6);
        if (page < 1 || size < 1 || size > 50) {
            throw business(BAD_REQUEST, "page must be 1 or more and size between 1 and 50");
        }
        boolean popular = c.integer("popular", 0) == 1;
        List<Integer> typeIds = new ArrayList<>();
        JsonElement list = c.body.get("typeIdList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                typeIds.add(asInt(e));
            }
        }
        Integer category = typeIds.isEmpty() ? null : typeIds.get(0);
        List<Integer> menus = typeIds.size() > 1 ? typeIds.subList(1, typeIds.size()) : List.of();

        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : array(seed, "videos")) {
            JsonObject video = e.getAsJsonObject();
            Set<Integer> types = new LinkedHashSet<>();
            for (JsonElement t : array(video, "typeIds")) {
                types.add(t.getAsInt());
            }
            if (!popular && category != null && !types.contains(category)) {
                continue;
            }
            if (!menus.isEmpty() && menus.stream().noneMatch(types::contains)) {
                continue;
            }
            matches.add(video);
        }
        if (popular) {
            matches.sort((a, b) -> Integer.compare(intOf(b, "popularity", 0), intOf(a, "popularity", 0)));
        }
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(matches.size(), page * size); i++) {
            items.add(videoEntity(c, matches.get(i)));
        }
        return new Page(items, matches.size());
    }

    private Map<String, Object> videoEntity(Call c, JsonObject v) {
        String id = v.get("id").getAsString();
        int popularity = intOf(v, "popularity", 0);
        double difficulty = v.has("difficulty") ? v.get("difficulty").getAsDouble() : 0;
        List<String> labels = new ArrayList<>();
        for (JsonElement t : array(v, "typeIds")) {
            String name = menuName(t.getAsInt());
            if (name != null && !labels.contains(name)) {
                labels.add(name);
            }
        }
        return obj("bctName", "",
                "chTitle", string(v, "chTitle", ""),
                "clickAmount", popularity >= 1000 ? String.format(Locale.ROOT, "%.1fk", popularity / 1000.0)
                        : String.valueOf(popularity),
                "clickAmountNum", popularity,
                "courseId", string(v, "courseId", ""),
                "describe", string(v, "describe", ""),
                "difficulty", difficulty,
                "difficultyValue", difficulty,
                "duration", string(v, "duration", ""),
                "enTitle", string(v, "enTitle", ""),
                "hskName", string(v, "hskName", ""),
                "hskkName", "",
                "id", id,
                "labelNameList", labels,
                "mouthYctName", "",
                "picture", c.absolute("/media/cover/" + id + ".png"),
                "purpose", intOf(v, "purpose", 0),
                "studyType", intOf(v, "studyType", 0),
                "title", string(v, "title", ""),
                "videoUrl", c.absolute("/media/video/" + id + ".mp4"),
                "yctName", "");
    }

    private String menuName(int id) {
        for (Map.Entry<String, JsonElement> cat : object(seed, "videoCategories").entrySet()) {
            for (JsonElement category : cat.getValue().getAsJsonArray()) {
                for (JsonElement menu : array(category.getAsJsonObject(), "filterMenus")) {
                    if (menu.getAsJsonObject().get("id").getAsInt() == id) {
                        return string(menu.getAsJsonObject(), "name", null);
                    }
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Pay

    /** Creates an unpaid order for a course at the course's own price; nothing here ever pays it. */
    private Object createPayOrder(Call c) throws ApiError {
        String courseId = c.required("courseId");
        JsonObject course = findCourse(courseId);
        if (course == null) {
            throw business(NOT_FOUND, "Course not found: " + courseId);
        }
        Order order = new Order();
        order.orderNo = "TL" + LocalDate.now().toString().replace("-", "")
                + String.format("%06d", nextOrderSeq++);
        // The client secret is random hex shaped like a payment client secret; no payment service
        // issued it, so a payment service would not accept it.
        order.clientSecret = "pi_" + randomToken().substring(0, 24) + "_secret_" + randomToken().substring(0, 16);
        order.userId = c.account.userId;
        order.courseId = course.get("id").getAsString();
        order.amount = intOf(course, "price", 0);
        order.payChannel = c.integer("payChannel", 0);
        order.payType = c.integer("payType", 0);
        order.productTag = c.string("productTag", "");
        orders.put(order.orderNo, order);
        log("order " + order.orderNo + " for course " + order.courseId + " by user " + order.userId
                + ", amount " + order.amount + ", unpaid");
        return obj("clientSecret", order.clientSecret, "orderNo", order.orderNo);
    }

    // ---------------------------------------------------------------------------------------------
    // Pages, images and the apk that the seed's URLs point at

    private boolean serveStatic(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("pages/")) {
            JsonObject pages = object(seed, "pages");
            // Pages are folders: the app adds "/" and, for languages other than Chinese, "en/".
            String name = path.substring("pages/".length()).replaceAll("(/en)?/?$", "");
            if (!pages.has(name)) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject page = pages.getAsJsonObject(name);
                String title = string(page, "title", "");
                String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + string(page, "body", "")
                        + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.startsWith("media/") && path.endsWith(".png")) {
            boolean avatar = path.startsWith("media/avatar/");
            // Every .png path under media/ gets a generated solid-colour image whatever the id
            // names, so covers and avatars show colour only.
            send(ex, 200, "image/png", png(avatar ? 96 : 320, avatar ? 96 : 180, colorOf(path)));
        } else if (path.startsWith("download/")) {
            JsonObject v = object(seed, "appVersion");
            String apk = string(v, "apk", "");
            if (!path.equals("download/" + apk)) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/vnd.android.package-archive", apk(string(v, "version", "")));
            }
        } else {
            return false;
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + ex.getResponseCode());
        ex.close();
        return true;
    }

    /** A mid-tone colour per path, so that covers tell apart. */
    private static int colorOf(String path) {
        int h = path.hashCode();
        return 0x404040 | (h & 0x7f7f7f);
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** A small zip in place of the real apk, which can't be had. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("README.txt");
            entry.setTime(0L); // the same bytes on every download
            zip.putNextEntry(entry);
            zip.write(("TaoLi " + version + ": a stand-in download from the backend replacement.\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private static void log(String message) {
        System.out.println("[taoli-backend " + LocalTime.now().withNano(0) + "] " + message);
    }

    private static ApiError business(String code, String message) {
        return new ApiError(200, code, message);
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static JsonObject object(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : fallback;
    }

    private static int intOf(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? asInt(e) : fallback;
    }

    /** 2, 2.0 and "2" alike (Gson on the app's side writes numbers of a Map<String, Object> as sent). */
    private static int asInt(JsonElement e) {
        return e.getAsJsonPrimitive().getAsBigDecimal().intValue();
    }

    private interface Handler {
        Object handle(Call call) throws ApiError;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, Pattern pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One request: its body, its query, its path groups and its account (null without a valid token). */
    private final class Call {
        final HttpExchange exchange;
        final Matcher matcher;
        final JsonObject body;
        final Map<String, String> query;
        Account account;

        Call(HttpExchange exchange, Matcher matcher, JsonObject body) {
            this.exchange = exchange;
            this.matcher = matcher;
            this.body = body;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
        }

        String group(int i) {
            return matcher.group(i);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A field of the body, else of the query. */
        String string(String name, String fallback) {
            JsonElement e = body.get(name);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
            return query.getOrDefault(name, fallback);
        }

        String required(String name) throws ApiError {
            String value = string(name, null);
            if (value == null || value.isEmpty()) {
                throw business(BAD_REQUEST, name + " is required");
            }
            return value;
        }

        int integer(String name, int fallback) throws ApiError {
            String value = string(name, null);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return new BigDecimal(value).intValue();
            } catch (NumberFormatException e) {
                throw business(BAD_REQUEST, name + " must be a number");
            }
        }

        int requiredInt(String name) throws ApiError {
            required(name);
            return integer(name, 0);
        }

        /** http://host:port as the caller reached this server. */
        String base() {
            String host = header("Host");
            return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
        }

        String absolute(String path) {
            return path.isEmpty() || path.startsWith("http") ? path : base() + path;
        }
    }

    private static final class ApiError extends Exception {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Page {
        final List<Object> items;
        final int total;

        Page(List<Object> items, int total) {
            this.items = items;
            this.total = total;
        }
    }

    private static final class Account {
        final String userId;
        final String username;
        String name;
        String mobile;
        String email;
        final List<String> goals = new ArrayList<>();
        String latestTest;
        int hskGradeId = -1;
        int hskGradeSubId = -1;
        /** The TaoLi level number (1-8), 0 when not known yet. */
        int taoliGrade;
        int targetGradeId = -1;
        /** The daily study minutes the user set. */
        int dailyDuration;
        final Set<LocalDate> activeDays = new LinkedHashSet<>();
        final Map<LocalDate, StudyDay> studyLog = new TreeMap<>();
        final Map<String, Map<String, Object>> studying = new LinkedHashMap<>();

        Account(String userId, String username) {
            this.userId = userId;
            this.username = username;
        }

        /** New until the study plan (a target level and a daily duration) is set. */
        boolean isNewUser() {
            return targetGradeId < 0 || dailyDuration <= 0;
        }

        /** What was studied on a day (an empty day for none; it is not stored). */
        StudyDay day(LocalDate date) {
            return studyLog.getOrDefault(date, new StudyDay());
        }
    }

    private static final class StudyDay {
        int hear;
        int read;
        int see;
        int practise;
        int words;

        int minutes() {
            return hear + read + see + practise;
        }
    }

    private static final class CodeEntry {
        final String username;
        final String type;
        final String code;
        final long expiresAt;
        boolean used;

        CodeEntry(String username, String type, String code, long expiresAt) {
            this.username = username;
            this.type = type;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Session {
        final String userId;
        String jti;
        String accessToken;
        long accessExpiresAt;
        String refreshToken;
        long refreshExpiresAt;

        Session(String userId) {
            this.userId = userId;
        }
    }

    private static final class AccessToken {
        final Session session;
        final long expiresAt;

        AccessToken(Session session, long expiresAt) {
            this.session = session;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Binding {
        final String alias;
        final String userId;

        Binding(String alias, String userId) {
            this.alias = alias;
            this.userId = userId;
        }
    }

    private static final class Order {
        String orderNo;
        String clientSecret;
        String userId;
        String courseId;
        int amount;
        int payChannel;
        int payType;
        String productTag;
        boolean paid;
    }
}

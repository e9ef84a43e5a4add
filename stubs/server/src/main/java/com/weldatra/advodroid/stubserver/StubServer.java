/*
 * Stand-in for the app's server (it can't be had): one process on this machine's loopback that
 * serves every call the app makes (the admin, authentication, feed and user-action APIs) and the
 * web pages the app loads, over Store's in-memory data.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *            -Dexec.mainClass=com.weldatra.advodroid.stubserver.StubServer
 * The tests start it in-process on the port that the app's server strings point at.
 */
package com.weldatra.advodroid.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final int PORT = 8720;
    private static StubServer sRunning;
    private final HttpServer server;
    private final String seedJson;
    private volatile Store store;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + port + "/");
    }

    public static StubServer start(int port) throws IOException {
        sRunning = new StubServer(port, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        return sRunning;
    }

    /**
     * The server that start() started in this process and that is not stopped, or null.
     */
    public static StubServer running() {
        return sRunning;
    }

    StubServer(int port, String seedJson) throws IOException {
        this.seedJson = seedJson;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        reset();
        server.start();
    }

    /**
     * Back to the seed data: the tests start each case from it.
     */
    public void reset() {
        store = new Store(seedJson, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        sRunning = null;
    }

    // ---- HTTP plumbing ----

    static class Call {
        String method, path, body;
        byte[] raw;
        Map<String, String> query = new HashMap<>();
        HttpExchange exchange;
        String sessionId;
    }

    static class Reply extends RuntimeException {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String contentType, byte[] body) {
            super(null, null, false, false);
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(int status, String body) {
        return new Reply(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int status, String title, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("title", title);
        error.addProperty("code", code);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return json(status, body);
    }

    static Reply redirect(String location) {
        Reply reply = new Reply(302, "text/plain", new byte[0]);
        reply.headers.put("Location", location);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getRawPath();
            call.query = parseForm(exchange.getRequestURI().getRawQuery());
            call.raw = readAll(exchange.getRequestBody());
            call.body = new String(call.raw, StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Matcher m = auth == null ? null : Pattern.compile("sessionId=\"([^\"]*)\"").matcher(auth);
            call.sessionId = m != null && m.find() ? m.group(1) : null;
            if (call.path.equals("/api/v1/link_previews")) {
                // Reading the page may come back to this server, so it runs outside the lock.
                synchronized (this) {
                    account(call);
                }
                reply = linkPreview(call.query.get("url"));
            } else {
                synchronized (this) {
                    reply = route(call);
                }
            }
            store.log(call.method + " " + exchange.getRequestURI() + " -> " + reply.status);
        } catch (Reply r) {
            reply = r;
            store.log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + r.status);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Server error", "500");
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    out.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    out.put(key, value);
                }
            }
        }
        return out;
    }

    // ---- routes ----

    private Reply route(Call c) throws IOException {
        String p = c.path;
        Matcher m;
        if ((m = match("/api/v1/(.*)", p)) != null) {
            return v1(c, m.group(1));
        }
        if ((m = match("/api/v2/feed(?:/([^/]+))?", p)) != null) {
            return feed(c, m.group(1));
        }
        if ((m = match("/web/([^/]+)/([^/]+)(/.*)?", p)) != null) {
            return Pages.web(this, c, m.group(1), m.group(2), m.group(3) == null ? "" : m.group(3));
        }
        if ((m = match("/content/([^/]+)", p)) != null) {
            return Pages.content(store, c, m.group(1));
        }
        if ((m = match("/pages/([^/]+)", p)) != null) {
            return Pages.page(store, m.group(1));
        }
        if ((m = match("/images/([^/]+)\\.png", p)) != null) {
            return new Reply(200, "image/png", Pages.png(m.group(1)));
        }
        if ((m = match("/videos/([^/]+\\.mp4)", p)) != null && Files.isRegularFile(Paths.get("stubs/server/videos", m.group(1)))) {
            return new Reply(200, "video/mp4", Files.readAllBytes(Paths.get("stubs/server/videos", m.group(1))));
        }
        if ((m = match("/uploads/([^/]+)", p)) != null && store.uploads.containsKey(m.group(1))) {
            return new Reply(200, "image/jpeg", store.uploads.get(m.group(1)));
        }
        if ((m = match("/t/([^/]+)", p)) != null && store.trackableLinks.containsKey(m.group(1))) {
            return redirect(store.trackableLinks.get(m.group(1)));
        }
        return error(404, "Not found", "404");
    }

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private Store.Account account(Call c) {
        Store.Account account = store.sessionAccount(c.sessionId);
        if (account == null) {
            throw error(401, "Your session is not valid", "401");
        }
        return account;
    }

    private JsonObject program(String id) {
        JsonObject program = id == null ? null : store.program(id);
        if (program == null) {
            throw error(404, "No such program", "404");
        }
        return program;
    }

    private JsonObject body(Call c) {
        try {
            return JsonParser.parseString(c.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw error(400, "The request body is not valid JSON", "400");
        }
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    private static JsonObject sessionData(String sessionId) {
        JsonObject data = new JsonObject();
        data.addProperty("session_id", sessionId);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static JsonObject flowCode(int code) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        return out;
    }

    private Reply v1(Call c, String path) {
        Matcher m;
        String method = c.method;
        Store s = store;
        // Calls that need no session.
        if (method.equals("GET") && path.equals("programs")) {
            List<JsonObject> programs = new ArrayList<>();
            for (JsonElement p : s.seed.getAsJsonArray("programs")) {
                JsonObject program = p.getAsJsonObject();
                if (program.get("app_identifier").getAsString().equals(c.query.get("app_identifier"))) {
                    programs.add(program);
                }
            }
            return json(200, s.programsResponse(programs, null));
        }
        if (method.equals("GET") && path.equals("authentications")) {
            JsonObject program = program(c.query.get("program"));
            if (!program.get("native_login").getAsBoolean()) {
                throw error(404, "This program signs in on the web", "404");
            }
            JsonObject out = new JsonObject();
            out.add("flow", s.seed.get("auth_flow").deepCopy());
            return json(200, out);
        }
        if (path.startsWith("authentications/")) {
            return authentication(c, path.substring("authentications/".length()));
        }
        if (method.equals("GET") && (m = match("brands/([^/]*)/policies", path)) != null) {
            JsonObject brand = s.brand(m.group(1));
            if (brand == null) {
                throw error(404, "No such brand", "404");
            }
            JsonObject policy = new JsonObject();
            policy.addProperty("terms", Store.s(brand, "terms"));
            policy.addProperty("privacy", Store.s(brand, "privacy"));
            JsonArray policies = new JsonArray();
            policies.add(policy);
            JsonObject out = new JsonObject();
            out.add("brand_policies", policies);
            return json(200, out);
        }
        // Everything else acts for the session's member.
        Store.Account account = account(c);
        if (method.equals("GET") && (m = match("programs/([^/]+)", path)) != null) {
            JsonObject program = program(m.group(1));
            List<JsonObject> one = new ArrayList<>();
            one.add(program);
            return json(200, s.programsResponse(one, account.memberships.get(m.group(1))));
        }
        if ((m = match("program_memberships/([^/]+)(?:/content_channels/([^/]+))?", path)) != null) {
            Store.Membership membership = s.membership(m.group(1));
            if (membership == null || s.owner(membership) != account) {
                throw error(404, "No such membership", "404");
            }
            if (m.group(2) != null && method.equals("PUT")) {
                if ("guest".equals(membership.status)) {
                    throw error(422, "Join the program to follow channels", "3");
                }
                boolean following = body(c).getAsJsonArray("content_channels_program_memberships").get(0)
                        .getAsJsonObject().get("following").getAsBoolean();
                if (following) {
                    membership.followed.add(m.group(2));
                } else {
                    membership.followed.remove(m.group(2));
                }
            } else if (m.group(2) == null && method.equals("PUT")) {
                JsonObject update = body(c).getAsJsonArray("program_memberships").get(0).getAsJsonObject();
                if (update.has("unviewed_highlights_counter")) {
                    membership.counter = update.get("unviewed_highlights_counter").getAsInt();
                }
                // A watched welcome video stays watched.
                if (update.has("welcome_video_watched") && update.get("welcome_video_watched").getAsBoolean()) {
                    membership.welcomeVideoWatched = true;
                }
            }
            return json(200, s.membershipResponse(membership));
        }
        if (method.equals("GET") && (m = match("sessions/([^/]+)", path)) != null && !m.group(1).equals("logout")) {
            if (!m.group(1).equals(c.sessionId)) {
                throw error(404, "No such session", "404");
            }
            return json(200, s.sessionResponse(c.sessionId, account));
        }
        if (method.equals("POST") && path.equals("sessions/logout")) {
            s.sessions.remove(c.sessionId);
            s.log("session " + c.sessionId + " closed");
            return json(200, ok());
        }
        if (method.equals("POST") && path.equals("push_notification_devices")) {
            JsonObject device = body(c).getAsJsonArray("push_notification_devices").get(0).getAsJsonObject();
            if (Store.s(device, "token") == null) {
                throw error(422, "A device needs a token", "2");
            }
            device.addProperty("advocate_id", account.id);
            s.devices.add(device);
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(device);
            out.add("push_notification_devices", list);
            return json(201, out);
        }
        if (method.equals("POST") && path.equals("authorizations/onboarding")) {
            return onboarding(c, account);
        }
        if ((m = match("feed_items/([^/]+)/(views|reactions|trackable_links)", path)) != null) {
            return feedItemAction(c, account, m.group(1), m.group(2));
        }
        if (method.equals("POST") && path.equals("question_responses")) {
            return questionResponse(c, account);
        }
        if (method.equals("POST") && path.equals("engagements")) {
            return engagement(c, account);
        }
        if (method.equals("POST") && path.equals("submitted_contents")) {
            return Submissions.submit(s, c, account);
        }
        throw error(404, "Not found", "404");
    }

    private Reply authentication(Call c, String path) {
        Store s = store;
        JsonObject program = program(c.query.get("program"));
        String programId = Store.s(program, "id");
        String email = c.query.get("email");
        // The app sends the password in the request body.
        String password = c.body.isEmpty() ? null : Store.s(body(c), "password");
        Matcher m;
        if (c.method.equals("POST") && path.equals("guest")) {
            Store.Account guest = s.createAccount("Guest", null, null, true, true);
            s.join(guest, programId, "guest");
            return json(200, sessionData(s.openSession(guest)));
        }
        if (c.method.equals("POST") && path.equals("register")) {
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw error(403, "Please enter a valid e-mail address", "1");
            }
            if (s.accountByEmail(email) != null) {
                throw error(403, "An account with this e-mail already exists", "1");
            }
            if (!Store.passwordAcceptable(password)) {
                throw error(403, "Your password needs at least 8 characters and one digit", "1");
            }
            Store.Account account = s.createAccount(email.substring(0, email.indexOf('@')), email, password, false, false);
            s.join(account, programId, "registering");
            s.issueConfirmation(account, program);
            return json(200, flowCode(6));
        }
        if (c.method.equals("POST") && path.equals("login")) {
            Store.Account account = s.accountByEmail(email);
            if (account == null || !account.password.equals(password)) {
                throw error(401, "Wrong e-mail or password", "1");
            }
            if (!account.confirmed) {
                return json(200, flowCode(6));
            }
            s.join(account, programId, "active");
            return json(200, sessionData(s.openSession(account)));
        }
        if (c.method.equals("POST") && path.equals("password_resets")) {
            Store.Account account = s.accountByEmail(email);
            if (account == null) {
                throw error(404, "No account uses this e-mail", "1");
            }
            s.issueReset(account, program);
            return json(200, flowCode(5));
        }
        if (c.method.equals("PUT") && (m = match("email_confirmations/([^/]+)", path)) != null) {
            Store.Account account = s.accounts.get(s.confirmationTokens.remove(m.group(1)));
            if (account == null) {
                throw error(404, "This confirmation link is no longer valid", "2");
            }
            account.confirmed = true;
            s.join(account, programId, "active").status = "active";
            return json(200, sessionData(s.openSession(account)));
        }
        if ((m = match("password_resets/([^/]+)", path)) != null) {
            String token = m.group(1);
            Store.Account account = s.accounts.get(s.resetTokens.get(token));
            if (account == null) {
                throw error(404, "This link to reset your password is no longer valid", "2");
            }
            if (c.method.equals("GET")) {
                JsonObject flow = s.seed.getAsJsonObject("reset_flow").deepCopy();
                JsonArray inputs = new JsonArray();
                JsonObject tokenInput = new JsonObject();
                tokenInput.addProperty("value", token);
                tokenInput.addProperty("hidden", true);
                inputs.add(tokenInput);
                JsonObject passwordInput = new JsonObject();
                passwordInput.addProperty("helpText", "New password");
                inputs.add(passwordInput);
                flow.add("inputs", inputs);
                flow.addProperty("endpoint", "authentications/password_resets/" + token);
                JsonArray flows = new JsonArray();
                flows.add(flow);
                JsonObject out = new JsonObject();
                out.add("flow", flows);
                return json(200, out);
            }
            if (c.method.equals("PUT")) {
                if (!Store.passwordAcceptable(password)) {
                    throw error(403, "Your password needs at least 8 characters and one digit", "1");
                }
                s.resetTokens.remove(token);
                account.password = password;
                account.confirmed = true;
                s.join(account, programId, "active").status = "active";
                return json(200, sessionData(s.openSession(account)));
            }
        }
        throw error(404, "Not found", "404");
    }

    private Reply onboarding(Call c, Store.Account account) {
        JsonObject request = body(c);
        Store.Membership membership = account.memberships.get(Store.s(request, "program_id"));
        if (membership == null) {
            throw error(404, "No membership in this program", "404");
        }
        Map<String, JsonObject> questions = new HashMap<>();
        for (JsonElement q : store.seed.getAsJsonArray("onboarding_questions")) {
            questions.put(Store.s(q.getAsJsonObject(), "id"), q.getAsJsonObject());
        }
        JsonArray details = new JsonArray();
        for (JsonElement r : request.getAsJsonArray("responses")) {
            JsonObject response = r.getAsJsonObject();
            JsonObject question = questions.get(Store.s(response, "question_id"));
            String answer = Store.s(response, "answer_text");
            String problem = null;
            if (question == null) {
                problem = "This question is not asked any more";
            } else if (answer == null || answer.trim().isEmpty()) {
                problem = "This answer is required";
            } else if (answer.length() > question.get("max_length").getAsInt()) {
                problem = "Please keep it under " + question.get("max_length").getAsInt() + " characters";
            }
            if (problem != null) {
                JsonObject detail = new JsonObject();
                detail.addProperty("question_id", Store.s(response, "question_id"));
                detail.addProperty("error", problem);
                details.add(detail);
            }
        }
        if (details.size() > 0) {
            Reply reply = error(422, "Please check your answers", "2");
            JsonObject body = JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject();
            body.getAsJsonArray("errors").get(0).getAsJsonObject().add("detail", details);
            return json(422, body);
        }
        membership.onboardingDone = true;
        return json(200, ok());
    }

    private Reply feed(Call c, String itemId) {
        Store.Account account = account(c);
        JsonObject program = program(c.query.get("program"));
        JsonArray list = new JsonArray();
        if (itemId != null) {
            JsonObject item = store.item(itemId);
            if (item == null) {
                throw error(404, "This item is not available", "404");
            }
            list.add(store.feedItemJson(item, account));
        } else {
            int pageSize = c.query.containsKey("page_size") ? Integer.parseInt(c.query.get("page_size")) : 20;
            for (JsonObject item : store.feed(account, program, c.query.get("content_channel"),
                    "true".equals(c.query.get("featured")), "1".equals(c.query.get("personalized")),
                    c.query.get("older_than_id"), pageSize)) {
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("feed", list);
        return json(200, out);
    }

    private Reply feedItemAction(Call c, Store.Account account, String itemId, String action) {
        JsonObject item = store.item(itemId);
        if (item == null) {
            throw error(404, "This item is not available", "404");
        }
        if (action.equals("views") && c.method.equals("POST")) {
            store.views.add(account.id + "|" + itemId);
            return json(200, ok());
        }
        if (action.equals("reactions") && (c.method.equals("POST") || c.method.equals("DELETE"))) {
            if (account.guest) {
                throw error(422, "Join the program to like items", "3");
            }
            if (!store.likes.containsKey(itemId)) {
                store.likes.put(itemId, new HashSet<String>());
            }
            if (c.method.equals("POST")) {
                store.likes.get(itemId).add(account.id);
            } else {
                store.likes.get(itemId).remove(account.id);
            }
            return json(200, ok());
        }
        if (action.equals("trackable_links") && c.method.equals("GET")) {
            String target = store.url(Store.s(item, "external_content_url") != null
                    ? Store.s(item, "external_content_url") : Store.s(item, "background_image_url"));
            String code = null;
            for (Map.Entry<String, String> link : store.trackableLinks.entrySet()) {
                if (link.getKey().startsWith(account.id + "-" + itemId + "-")) {
                    code = link.getKey();
                }
            }
            if (code == null) {
                code = account.id + "-" + itemId + "-" + UUID.randomUUID().toString().substring(0, 8);
                store.trackableLinks.put(code, target);
            }
            JsonObject link = new JsonObject();
            link.addProperty("short_url", store.base + "/t/" + code);
            link.addProperty("uniquified_original_url", target + (target.contains("?") ? "&" : "?") + "ref=" + code);
            JsonArray links = new JsonArray();
            links.add(link);
            JsonObject out = new JsonObject();
            out.add("trackable_links", links);
            return json(200, out);
        }
        throw error(404, "Not found", "404");
    }

    private Reply questionResponse(Call c, Store.Account account) {
        JsonObject request = body(c);
        JsonObject response = request.getAsJsonObject("response");
        JsonObject question = store.item(Store.s(response, "question_id"));
        Store.Membership membership = account.memberships.get(Store.s(request, "program_id"));
        if (question == null || !"question".equals(Store.s(question, "type")) || membership == null) {
            throw error(404, "This question is not asked any more", "404");
        }
        String answer = Store.s(response, "answer_text");
        if (question.get("required").getAsBoolean() && (answer == null || answer.trim().isEmpty())) {
            throw error(422, "This question needs an answer", "2");
        }
        membership.answered.add(Store.s(question, "id"));
        store.log("answer to " + Store.s(question, "id") + " from " + account.id + ": \"" + answer + "\"");
        return json(200, ok());
    }

    private Reply engagement(Call c, Store.Account account) {
        JsonObject request = body(c);
        String itemId = Store.s(request, "feed_item_id");
        if (store.item(itemId) == null) {
            throw error(404, "This item is not available", "404");
        }
        JsonArray engagements = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("engagements")) {
            for (JsonElement share : e.getAsJsonObject().getAsJsonArray("share_intents_attributes")) {
                String network = Store.s(share.getAsJsonObject(), "channel");
                String key = account.id + "|" + itemId;
                if (!store.shares.containsKey(key)) {
                    store.shares.put(key, new LinkedHashSet<String>());
                }
                store.shares.get(key).add(network);
                JsonObject engagement = new JsonObject();
                engagement.addProperty("channel", network);
                engagements.add(engagement);
            }
        }
        JsonObject out = new JsonObject();
        out.add("engagements", engagements);
        return json(201, out);
    }

    /**
     * Reads the page at url and returns its title, description and image, from its Open Graph
     * tags or else its title and description meta tag.
     */
    private Reply linkPreview(String url) {
        String page;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != 200) {
                throw error(422, "This link can't be read", "2");
            }
            page = new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            throw error(422, "This link can't be read", "2");
        }
        JsonObject out = new JsonObject();
        out.addProperty("url", url);
        out.addProperty("title", firstOf(page, "<meta property=\"og:title\" content=\"([^\"]*)\"", "<title>([^<]*)</title>"));
        out.addProperty("description", firstOf(page, "<meta property=\"og:description\" content=\"([^\"]*)\"",
                "<meta name=\"description\" content=\"([^\"]*)\""));
        out.addProperty("image_url", firstOf(page, "<meta property=\"og:image\" content=\"([^\"]*)\""));
        return json(200, out);
    }

    static String firstOf(String page, String... patterns) {
        for (String pattern : patterns) {
            Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(page);
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }
}

/*
 * Stand-in for the app's server (it can't be had): the web pages the app loads (a program's
 * welcome and sign-in page, which sets the session cookie, internal content, linked pages) and the
 * images the feed shows, each a plain colour made from its name.
 */
package com.weldatra.advodroid.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Pages {

    static StubServer.Reply web(StubServer server, StubServer.Call c, String brandSlug, String programSlug, String rest) {
        Store store = server.store();
        JsonObject program = store.programBySlugs(brandSlug, programSlug);
        if (program == null) {
            throw StubServer.error(404, "Not found", "404");
        }
        String programName = Store.s(program, "name");
        if (rest.equals("/welcome") && c.method.equals("GET")) {
            return StubServer.html(200, welcome(programName, brandSlug, programSlug, ""));
        }
        if (rest.equals("/session") && c.method.equals("POST")) {
            Map<String, String> form = StubServer.parseForm(c.body);
            String email = form.get("email");
            Store.Account account = store.accountByEmail(email);
            if (form.containsKey("name")) {
                if (account != null || email == null || !email.contains("@") || !Store.passwordAcceptable(form.get("password"))) {
                    return StubServer.html(200, welcome(programName, brandSlug, programSlug,
                            "Use a new e-mail and a password of 8 characters or more with a digit."));
                }
                account = store.createAccount(form.get("name"), email, form.get("password"), true, false);
            } else if (account == null || !account.password.equals(form.get("password")) || !account.confirmed) {
                return StubServer.html(200, welcome(programName, brandSlug, programSlug, "Wrong e-mail or password."));
            }
            store.join(account, Store.s(program, "id"), "active");
            String sessionId = store.openSession(account);
            StubServer.Reply reply = StubServer.redirect(store.webUrl(program));
            reply.headers.put("Set-Cookie", "weldatra_session_id=" + sessionId + "; Path=/");
            return reply;
        }
        if (rest.isEmpty() || rest.equals("/")) {
            return StubServer.html(200, page(programName, "<p>You are signed in to " + programName + ".</p>"));
        }
        throw StubServer.error(404, "Not found", "404");
    }

    static String welcome(String programName, String brandSlug, String programSlug, String message) {
        String action = "/web/" + brandSlug + "/" + programSlug + "/session";
        return page("Welcome to " + programName,
                "<p>" + message + "</p>"
                        + "<h2>Sign in</h2><form method=\"post\" action=\"" + action + "\">"
                        + "<input name=\"email\" type=\"email\" placeholder=\"E-mail\">"
                        + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
                        + "<button type=\"submit\">Sign in</button></form>"
                        + "<h2>Join</h2><form method=\"post\" action=\"" + action + "\">"
                        + "<input name=\"name\" placeholder=\"Name\">"
                        + "<input name=\"email\" type=\"email\" placeholder=\"E-mail\">"
                        + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
                        + "<button type=\"submit\">Join</button></form>");
    }

    static StubServer.Reply content(Store store, StubServer.Call c, String id) {
        if (store.sessionAccount(c.sessionId) == null) {
            return StubServer.html(401, page("Sign in needed", "<p>Sign in to read this.</p>"));
        }
        JsonObject item = store.item(id);
        if (item == null) {
            throw StubServer.error(404, "Not found", "404");
        }
        return StubServer.html(200, page(Store.s(item, "title"), "<p>" + Store.s(item, "description") + "</p>"));
    }

    static StubServer.Reply page(Store store, String slug) {
        String title = null;
        String description = null;
        String image = null;
        for (JsonElement p : store.seed.getAsJsonArray("pages")) {
            if (slug.equals(Store.s(p.getAsJsonObject(), "slug"))) {
                title = Store.s(p.getAsJsonObject(), "title");
                description = Store.s(p.getAsJsonObject(), "description");
                image = store.url(Store.s(p.getAsJsonObject(), "image"));
            }
        }
        if (title == null && slug.startsWith("article-") && store.item(slug.substring(8)) != null) {
            JsonObject item = store.item(slug.substring(8));
            title = Store.s(item, "title");
            description = Store.s(item, "description");
            image = store.url(Store.s(item, "background_image_url"));
        }
        if (title == null) {
            throw StubServer.error(404, "Not found", "404");
        }
        return StubServer.html(200, "<!DOCTYPE html><html><head><title>" + title + "</title>"
                + "<meta property=\"og:title\" content=\"" + title + "\">"
                + "<meta property=\"og:description\" content=\"" + description + "\">"
                + "<meta property=\"og:image\" content=\"" + image + "\">"
                + "</head><body><h1>" + title + "</h1><p>" + description + "</p></body></html>");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    /**
     * A 320 by 180 PNG of one colour, chosen from the name.
     */
    static byte[] png(String name) {
        int hash = name.hashCode();
        byte r = (byte) (64 + (hash & 0x7f)), g = (byte) (64 + ((hash >> 8) & 0x7f)), b = (byte) (64 + ((hash >> 16) & 0x7f));
        int width = 320, height = 180;
        byte[] raw = new byte[(width * 3 + 1) * height];
        for (int y = 0; y < height; y++) {
            int row = y * (width * 3 + 1);
            for (int x = 0; x < width; x++) {
                raw[row + 1 + x * 3] = r;
                raw[row + 2 + x * 3] = g;
                raw[row + 3 + x * 3] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 1, 0x40, 0, 0, 0, (byte) 0xb4, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", compressed.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}

/*
 * Stand-in for the app's server (it can't be had): members' posts, sent as multipart form data.
 * Where the program publishes posts at once, a post becomes a feed item in its channels.
 */
package com.weldatra.advodroid.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

class Submissions {

    static StubServer.Reply submit(Store store, StubServer.Call c, Store.Account account) {
        String contentType = c.exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) {
            throw StubServer.error(400, "A post is sent as multipart form data", "400");
        }
        Map<String, String> fields = new HashMap<>();
        byte[] photo = parse(c.raw, contentType.substring(contentType.indexOf("boundary=") + 9), fields);
        JsonObject program = store.program(fields.get("program"));
        Store.Membership membership = program == null ? null : account.memberships.get(fields.get("program"));
        if (membership == null || !"active".equals(membership.status)) {
            throw StubServer.error(422, "Join the program to post", "3");
        }
        String channels = fields.get("content_channel_ids");
        if (channels == null || channels.isEmpty()) {
            throw StubServer.error(422, "Pick at least one channel", "2");
        }
        String link = fields.get("link_url");
        if (photo == null && (link == null || link.isEmpty())) {
            throw StubServer.error(422, "A post needs a photo or a link", "2");
        }
        String id = store.newId();
        if (photo != null) {
            store.uploads.put(id, photo);
        }
        String description = decode(fields.get("description"));
        boolean publish = program.get("auto_publish_submitted_content").getAsBoolean();
        JsonObject submission = new JsonObject();
        submission.addProperty("id", id);
        submission.addProperty("status", publish ? "published" : "pending");
        store.submissions.add(submission);
        store.log("post " + id + " from " + account.id + " to channels " + channels + ": " + description);
        if (publish) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("type", "content");
            JsonArray itemChannels = new JsonArray();
            for (String channel : channels.split(",")) {
                itemChannels.add(channel);
            }
            item.add("channels", itemChannels);
            String title = fields.get("title");
            item.addProperty("title", title != null && !title.isEmpty() ? title : description);
            item.addProperty("description", title != null && !title.isEmpty() ? description : "");
            item.addProperty("orientation", "landscape");
            item.addProperty("source_name", account.name);
            item.addProperty("source_type", photo != null ? "image" : "link");
            item.addProperty("background_image_url", photo != null ? "/uploads/" + id : fields.get("link_thumbnail_url"));
            if (link != null && !link.isEmpty()) {
                item.addProperty("external_content_url", link);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            item.addProperty("published_at", format.format(new Date()));
            item.addProperty("featured", false);
            item.addProperty("can_share", true);
            item.addProperty("submitted_by", account.id);
            store.items.add(item);
        }
        JsonArray list = new JsonArray();
        list.add(submission);
        JsonObject out = new JsonObject();
        out.add("submitted_contents", list);
        return StubServer.json(201, out);
    }

    private static String decode(String text) {
        try {
            return text == null ? "" : URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Puts the text parts into fields and returns the bytes of the file part, if there is one.
     * Text parts come in UTF-8, as the app's multipart writer sends them.
     */
    static byte[] parse(byte[] raw, String boundary, Map<String, String> fields) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : body.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = StubServer.firstOf(headers, "name=\"([^\"]*)\"");
            if (headers.contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}

/*
 * Stand-in for the app's server (it can't be had): the server's data and rules, in memory, loaded
 * from stubs/server/seed.json. Accounts, sessions, memberships, likes, views, shares, answers,
 * submissions and issued tokens live here; StubServer serves them over HTTP.
 */
package com.weldatra.advodroid.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    public final JsonObject seed;
    public final String base;
    public final List<JsonObject> items = new ArrayList<>();
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, Set<String>> likes = new HashMap<>();
    public final Set<String> views = new HashSet<>();
    public final Map<String, Set<String>> shares = new HashMap<>();
    public final Map<String, String> confirmationTokens = new HashMap<>();
    public final Map<String, String> resetTokens = new HashMap<>();
    public final Map<String, String> trackableLinks = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final List<JsonObject> devices = new ArrayList<>();
    public final List<JsonObject> submissions = new ArrayList<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private int nextId = 1000;

    public static class Account {
        public String id, name, email, password, avatarUrl;
        public boolean confirmed, guest;
        public final Map<String, Membership> memberships = new HashMap<>();
    }

    public static class Membership {
        public String id, programId, status;
        public Set<String> followed = new LinkedHashSet<>();
        public Set<String> answered = new HashSet<>();
        public int counter;
        public boolean welcomeVideoWatched, onboardingDone;
    }

    Store(String seedJson, String base) {
        this.seed = JsonParser.parseString(seedJson).getAsJsonObject();
        this.base = base;
        for (JsonElement item : seed.getAsJsonArray("items")) {
            items.add(item.getAsJsonObject().deepCopy());
        }
        for (JsonElement a : seed.getAsJsonArray("advocates")) {
            JsonObject o = a.getAsJsonObject();
            Account account = new Account();
            account.id = s(o, "id");
            account.name = s(o, "name");
            account.email = s(o, "email");
            account.password = s(o, "password");
            account.avatarUrl = s(o, "avatar_url");
            account.confirmed = o.get("confirmed").getAsBoolean();
            for (JsonElement m : o.getAsJsonArray("memberships")) {
                JsonObject mo = m.getAsJsonObject();
                Membership membership = new Membership();
                membership.id = s(mo, "id");
                membership.programId = s(mo, "program");
                membership.status = s(mo, "status");
                membership.counter = mo.get("unviewed_highlights_counter").getAsInt();
                membership.welcomeVideoWatched = mo.get("welcome_video_watched").getAsBoolean();
                membership.onboardingDone = mo.get("onboarding_done").getAsBoolean();
                for (JsonElement c : mo.getAsJsonArray("followed")) {
                    membership.followed.add(c.getAsString());
                }
                account.memberships.put(membership.programId, membership);
            }
            accounts.put(account.id, account);
        }
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    void log(String line) {
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    // ---- lookups ----

    JsonObject program(String id) {
        for (JsonElement p : seed.getAsJsonArray("programs")) {
            if (s(p.getAsJsonObject(), "id").equals(id)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject programBySlugs(String brandSlug, String programSlug) {
        for (JsonElement p : seed.getAsJsonArray("programs")) {
            JsonObject program = p.getAsJsonObject();
            if (programSlug.equals(s(program, "slug")) && brandSlug.equals(s(brand(s(program, "brand")), "slug"))) {
                return program;
            }
        }
        return null;
    }

    JsonObject brand(String id) {
        for (JsonElement b : seed.getAsJsonArray("brands")) {
            if (s(b.getAsJsonObject(), "id").equals(id)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject channel(String id) {
        for (JsonElement c : seed.getAsJsonArray("channels")) {
            if (s(c.getAsJsonObject(), "id").equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject item(String id) {
        for (JsonObject item : items) {
            if (id.equals(s(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    Account accountByEmail(String email) {
        for (Account account : accounts.values()) {
            if (email != null && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    Account sessionAccount(String sessionId) {
        String accountId = sessionId == null ? null : sessions.get(sessionId);
        return accountId == null ? null : accounts.get(accountId);
    }

    public Membership membership(String membershipId) {
        for (Account account : accounts.values()) {
            for (Membership membership : account.memberships.values()) {
                if (membership.id.equals(membershipId)) {
                    return membership;
                }
            }
        }
        return null;
    }

    Account owner(Membership membership) {
        for (Account account : accounts.values()) {
            if (account.memberships.containsValue(membership)) {
                return account;
            }
        }
        return null;
    }

    // ---- accounts and sessions ----

    String openSession(Account account) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, account.id);
        log("session " + sessionId + " opened for account " + account.id);
        return sessionId;
    }

    Membership join(Account account, String programId, String status) {
        Membership membership = account.memberships.get(programId);
        if (membership == null) {
            membership = new Membership();
            membership.id = newId();
            membership.programId = programId;
            membership.status = status;
            JsonObject program = program(programId);
            for (JsonElement c : program.getAsJsonArray("content_channels")) {
                membership.followed.add(c.getAsString());
            }
            account.memberships.put(programId, membership);
        }
        return membership;
    }

    Account createAccount(String name, String email, String password, boolean confirmed, boolean guest) {
        Account account = new Account();
        account.id = newId();
        account.name = name;
        account.email = email;
        account.password = password;
        account.confirmed = confirmed;
        account.guest = guest;
        accounts.put(account.id, account);
        return account;
    }

    /**
     * The password rules that the register flow lists: 8 characters or more, one digit or more.
     */
    static boolean passwordAcceptable(String password) {
        return password != null && password.length() >= 8 && password.matches(".*\\d.*");
    }

    String issueConfirmation(Account account, JsonObject program) {
        String token = UUID.randomUUID().toString().replace("-", "");
        confirmationTokens.put(token, account.id);
        log("e-mail to " + account.email + ": confirm at " + webUrl(program) + "/ease_of_access/email_confirmations/" + token);
        return token;
    }

    String issueReset(Account account, JsonObject program) {
        String token = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(token, account.id);
        log("e-mail to " + account.email + ": reset your password at " + webUrl(program) + "/password_resets/" + token + "/edit");
        return token;
    }

    String webUrl(JsonObject program) {
        return base + "/web/" + s(brand(s(program, "brand")), "slug") + "/" + s(program, "slug");
    }

    // ---- JSON views ----

    String url(String value) {
        return value != null && value.startsWith("/") ? base + value : value;
    }

    JsonObject programJson(JsonObject program) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "slug", "default_content_channel_id"}) {
            out.addProperty(key, s(program, key));
        }
        out.addProperty("logo_image_url", url(s(program, "logo_image_url")));
        for (String key : new String[]{"auto_publish_submitted_content", "allow_mobile_content_submission",
                "personalized_feed_enabled", "native_login", "content_viewed_enabled"}) {
            out.add(key, program.get(key));
        }
        JsonObject links = new JsonObject();
        links.addProperty("brand", s(program, "brand"));
        links.add("content_channels", program.get("content_channels").deepCopy());
        out.add("links", links);
        return out;
    }

    JsonObject brandJson(String brandId) {
        JsonObject brand = brand(brandId);
        JsonObject out = new JsonObject();
        out.addProperty("id", s(brand, "id"));
        out.addProperty("name", s(brand, "name"));
        out.addProperty("slug", s(brand, "slug"));
        return out;
    }

    JsonObject channelJson(String channelId, Membership membership) {
        JsonObject channel = channel(channelId);
        JsonObject out = new JsonObject();
        out.addProperty("id", channelId);
        out.addProperty("name", s(channel, "name"));
        out.addProperty("background_image_url", base + "/images/channel" + channelId + ".png");
        out.addProperty("following", membership != null && membership.followed.contains(channelId));
        return out;
    }

    JsonObject programsResponse(List<JsonObject> programs, Membership membership) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        Set<String> brandIds = new LinkedHashSet<>();
        Set<String> channelIds = new LinkedHashSet<>();
        for (JsonObject program : programs) {
            list.add(programJson(program));
            brandIds.add(s(program, "brand"));
            for (JsonElement c : program.getAsJsonArray("content_channels")) {
                channelIds.add(c.getAsString());
            }
        }
        out.add("programs", list);
        JsonObject linked = new JsonObject();
        JsonArray brands = new JsonArray();
        for (String id : brandIds) {
            brands.add(brandJson(id));
        }
        JsonArray channels = new JsonArray();
        for (String id : channelIds) {
            channels.add(channelJson(id, membership));
        }
        linked.add("brands", brands);
        linked.add("content_channels", channels);
        out.add("linked", linked);
        return out;
    }

    JsonObject membershipJson(Membership membership) {
        JsonObject out = new JsonObject();
        out.addProperty("id", membership.id);
        out.addProperty("program_id", membership.programId);
        out.addProperty("status", membership.status);
        out.addProperty("unviewed_highlights_counter", membership.counter);
        out.addProperty("current_channel_id", "");
        out.addProperty("welcome_video_watched", membership.welcomeVideoWatched);
        return out;
    }

    JsonObject membershipResponse(Membership membership) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(membershipJson(membership));
        out.add("program_memberships", list);
        JsonObject linked = new JsonObject();
        JsonArray channels = new JsonArray();
        for (JsonElement c : program(membership.programId).getAsJsonArray("content_channels")) {
            channels.add(channelJson(c.getAsString(), membership));
        }
        linked.add("content_channels", channels);
        out.add("linked", linked);
        return out;
    }

    JsonObject sessionResponse(String sessionId, Account account) {
        JsonObject out = new JsonObject();
        JsonArray sessionList = new JsonArray();
        JsonObject session = new JsonObject();
        session.addProperty("id", sessionId);
        session.addProperty("session_id", sessionId);
        sessionList.add(session);
        out.add("sessions", sessionList);
        JsonObject advocate = new JsonObject();
        advocate.addProperty("id", account.id);
        advocate.addProperty("name", account.name);
        advocate.addProperty("email", account.email);
        advocate.addProperty("avatar_url", url(account.avatarUrl));
        JsonArray advocates = new JsonArray();
        advocates.add(advocate);
        JsonArray memberships = new JsonArray();
        for (Membership membership : account.memberships.values()) {
            memberships.add(membershipJson(membership));
        }
        JsonObject linked = new JsonObject();
        linked.add("advocates", advocates);
        linked.add("program_memberships", memberships);
        out.add("linked", linked);
        return out;
    }

    /**
     * One feed item as this member sees it: counts, whether they liked, viewed or shared it.
     */
    JsonObject feedItemJson(JsonObject item, Account account) {
        String id = s(item, "id");
        JsonObject attributes = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
            String key = entry.getKey();
            if (key.equals("channels") || key.equals("featured") || key.equals("type") || key.equals("submitted_by")) {
                continue;
            }
            JsonElement value = entry.getValue().deepCopy();
            if (key.endsWith("_url") && value.isJsonPrimitive()) {
                value = new com.google.gson.JsonPrimitive(url(value.getAsString()));
            }
            attributes.add(key, value);
        }
        if (item.has("video")) {
            JsonObject video = attributes.getAsJsonObject("video");
            video.addProperty("url", url(s(video, "url")));
        }
        attributes.addProperty("feed_item_id", id);
        attributes.addProperty("updated_at", s(item, "published_at"));
        attributes.addProperty("is_featured", item.has("featured") && item.get("featured").getAsBoolean());
        JsonArray channelIds = new JsonArray();
        JsonArray channels = new JsonArray();
        for (JsonElement c : item.getAsJsonArray("channels")) {
            channelIds.add(c.getAsString());
            JsonObject channel = new JsonObject();
            channel.addProperty("name", s(channel(c.getAsString()), "name"));
            channels.add(channel);
        }
        attributes.add("content_channel_ids", channelIds);
        attributes.add("content_channels", channels);
        Set<String> likers = likes.containsKey(id) ? likes.get(id) : Collections.<String>emptySet();
        JsonObject reactions = new JsonObject();
        reactions.addProperty("likes", likers.size());
        attributes.add("reaction_counts", reactions);
        attributes.addProperty("liked", likers.contains(account.id));
        attributes.addProperty("viewed", views.contains(account.id + "|" + id));
        JsonArray shared = new JsonArray();
        Set<String> networks = shares.get(account.id + "|" + id);
        if (networks != null) {
            for (String network : networks) {
                shared.add(network);
            }
        }
        attributes.add("shared_to_social_networks", shared);
        JsonObject out = new JsonObject();
        out.addProperty("type", s(item, "type"));
        out.add("attributes", attributes);
        return out;
    }

    static boolean inChannels(JsonObject item, Set<String> channelIds) {
        for (JsonElement c : item.getAsJsonArray("channels")) {
            if (channelIds.contains(c.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The feed of a program for a member: the highlights (featured), one channel, or the home feed
     * (the home channel, or with personalized the channels the member follows), newest first. The
     * home feed starts with the member's own cards: join now for a guest, the welcome video and the
     * onboarding questions for a new member.
     */
    List<JsonObject> feed(Account account, JsonObject program, String channel, boolean featured, boolean personalized,
                          String olderThanId, int pageSize) {
        Membership membership = account.memberships.get(s(program, "id"));
        Set<String> programChannels = new HashSet<>();
        for (JsonElement c : program.getAsJsonArray("content_channels")) {
            programChannels.add(c.getAsString());
        }
        String homeChannel = s(program, "default_content_channel_id");
        boolean home = !featured && (personalized ? "".equals(channel) : homeChannel.equals(channel));
        Set<String> wanted;
        if (featured || channel == null || "".equals(channel) && !personalized) {
            wanted = programChannels;
        } else if (personalized) {
            wanted = membership != null ? membership.followed : Collections.singleton(homeChannel);
        } else {
            wanted = Collections.singleton(channel);
        }
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject item : items) {
            if (!inChannels(item, wanted) || featured && !(item.has("featured") && item.get("featured").getAsBoolean())) {
                continue;
            }
            if ("question".equals(s(item, "type")) && (membership == null || membership.answered.contains(s(item, "id")))) {
                continue;
            }
            selected.add(item);
        }
        Collections.sort(selected, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byDate = s(b, "published_at").compareTo(s(a, "published_at"));
                return byDate != 0 ? byDate : Integer.parseInt(s(b, "id")) - Integer.parseInt(s(a, "id"));
            }
        });
        int start = 0;
        if (olderThanId != null) {
            start = selected.size();
            for (int i = 0; i < selected.size(); i++) {
                if (s(selected.get(i), "id").equals(olderThanId)) {
                    start = i + 1;
                }
            }
        }
        List<JsonObject> page = new ArrayList<>();
        if (home && olderThanId == null && membership != null) {
            page.addAll(memberCards(membership));
        }
        for (int i = start; i < selected.size() && i - start < pageSize; i++) {
            page.add(feedItemJson(selected.get(i), account));
        }
        return page;
    }

    List<JsonObject> memberCards(Membership membership) {
        List<JsonObject> cards = new ArrayList<>();
        if ("guest".equals(membership.status)) {
            JsonObject joinNow = seed.getAsJsonObject("join_now");
            JsonObject attributes = new JsonObject();
            attributes.add("buttons", joinNow.get("buttons").deepCopy());
            attributes.addProperty("published_at", s(joinNow, "published_at"));
            cards.add(card("join_now", attributes));
        } else if ("active".equals(membership.status)) {
            if (!membership.welcomeVideoWatched) {
                JsonObject video = seed.getAsJsonObject("welcome_video");
                JsonObject attributes = new JsonObject();
                attributes.addProperty("title", s(video, "title"));
                attributes.addProperty("description", s(video, "description"));
                attributes.addProperty("background_image_url", url(s(video, "background_image_url")));
                attributes.addProperty("internal_content", s(video, "internal_content"));
                attributes.addProperty("published_at", s(video, "published_at"));
                JsonArray buttons = new JsonArray();
                JsonObject button = new JsonObject();
                button.addProperty("buttonText", s(video, "button"));
                button.addProperty("type", "dismiss");
                buttons.add(button);
                attributes.add("buttons", buttons);
                attributes.add("shared_to_social_networks", new JsonArray());
                JsonObject reactions = new JsonObject();
                reactions.addProperty("likes", 0);
                attributes.add("reaction_counts", reactions);
                cards.add(card("welcome_video", attributes));
            }
            if (!membership.onboardingDone) {
                JsonObject attributes = new JsonObject();
                attributes.add("questions", seed.get("onboarding_questions").deepCopy());
                cards.add(card("onboarding", attributes));
            }
        }
        return cards;
    }

    private static JsonObject card(String type, JsonObject attributes) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.add("attributes", attributes);
        return out;
    }

    static String json(Object value) {
        return new Gson().toJson(value);
    }
}

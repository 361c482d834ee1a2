// Stand-in for the app's REST backend (the api/v2 server), which can't be had here: its in-memory data and the JSON the app's models read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Users, media, stories, visits, conversations and messages, plus their JSON forms. */
final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);
    /** A user counts as online this long after the last signed-in request (the app refreshes every two minutes). */
    static final Duration ONLINE_FOR = Duration.ofMinutes(5);
    static final Duration STORY_LIFE = Duration.ofHours(24);

    private static final SecureRandom RANDOM = new SecureRandom();

    final String baseUrl;
    final JsonObject metadata;
    final Map<Integer, JsonObject> skills = new LinkedHashMap<>();
    final Map<String, JsonObject> countries = new LinkedHashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Blob> blobs = new HashMap<>();
    final Map<Integer, Media> media = new LinkedHashMap<>();
    final Map<Integer, Story> stories = new LinkedHashMap<>();
    final Map<Integer, Conv> convs = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    private int nextId = 1;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        this.metadata = loadMetadata();
        for (JsonElement s : metadata.getAsJsonArray("skills"))
            skills.put(s.getAsJsonObject().get("skill_id").getAsInt(), s.getAsJsonObject());
        for (JsonElement c : metadata.getAsJsonArray("countries"))
            countries.put(c.getAsJsonObject().get("country_code").getAsString().toUpperCase(Locale.ROOT), c.getAsJsonObject());
    }

    /** metadata.json beside this class on the class path, else in the source tree (when run from the project root). */
    private static JsonObject loadMetadata() {
        try (InputStream in = Store.class.getResourceAsStream("metadata.json")) {
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
            return JsonParser.parseString(Files.readString(Path.of("stubs/server/backend/metadata.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("metadata.json not found", e);
        }
    }

    int newId() {
        return nextId++;
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS);
    }

    static String newToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class User {
        int id, skill, views, verified = 1, active = 1, available = 1, userNew;
        String name, email, salt, passwordHash, type, gender, country, location, city, nash, summary,
                whatsapp, contactEmail, twitter, instagram, linkedin, age, avatar, token, deviceToken, deviceType;
        LocalDateTime joined, lastSeen, openUntil;
        boolean tracking;
        /** Voter id to 1 (like) or -1 (dislike). */
        final Map<Integer, Integer> votes = new HashMap<>();
        final Set<Integer> favourites = new LinkedHashSet<>();

        void setPassword(String password) {
            salt = newToken().substring(0, 16);
            passwordHash = hash(salt, password);
        }

        boolean checkPassword(String password) {
            return password != null && hash(salt, password).equals(passwordHash);
        }

        boolean isOpen() {
            return openUntil != null && openUntil.isAfter(now());
        }
    }

    static final class Blob {
        final byte[] bytes;
        final String type;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final class Media {
        int id, owner, blob;
        LocalDateTime at;
    }

    static final class Story {
        int id, owner, blob, media;
        LocalDateTime at;

        boolean active() {
            return at.plus(STORY_LIFE).isAfter(now());
        }
    }

    static final class Conv {
        int id, one, two;
        LocalDateTime start, last;
        boolean blockedByOne, blockedByTwo;
        /** Highest message id each side has seen. */
        int readOne, readTwo;

        boolean has(int userId) {
            return one == userId || two == userId;
        }

        int other(int userId) {
            return one == userId ? two : one;
        }

        boolean blockedBy(int userId) {
            return one == userId ? blockedByOne : blockedByTwo;
        }

        void setBlockedBy(int userId, boolean blocked) {
            if (one == userId) blockedByOne = blocked;
            else blockedByTwo = blocked;
        }

        void markRead(int userId, int msgId) {
            if (one == userId) readOne = Math.max(readOne, msgId);
            else readTwo = Math.max(readTwo, msgId);
        }

        int readBy(int userId) {
            return one == userId ? readOne : readTwo;
        }
    }

    static final class Msg {
        int id, conv, from, to;
        String text;
        LocalDateTime at;
    }

    static final class Visit {
        int from, to; // from 0: a guest
        LocalDateTime at;
    }

    static final class Report {
        int from, to;
        String text;
        LocalDateTime at;
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User byId(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Parses "lat,lng"; null when it isn't two numbers in range. */
    static double[] latLng(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    List<Story> activeStories(int owner) {
        List<Story> out = new ArrayList<>();
        for (Story s : stories.values()) if (s.owner == owner && s.active()) out.add(s);
        return out;
    }

    Story activeStoryOf(Media m) {
        for (Story s : stories.values()) if (s.media == m.id && s.active()) return s;
        return null;
    }

    Conv conv(int a, int b) {
        for (Conv c : convs.values()) if (c.has(a) && c.has(b)) return c;
        return null;
    }

    List<Msg> messagesOf(Conv c) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : messages) if (m.conv == c.id) out.add(m);
        return out;
    }

    int unread(Conv c, int userId) {
        int n = 0;
        for (Msg m : messages) if (m.conv == c.id && m.to == userId && m.id > c.readBy(userId)) n++;
        return n;
    }

    String fileUrl(int blob) {
        return baseUrl + "files/" + blob;
    }

    // ---- JSON forms ----

    /** {"date": "...", "timezone_type": 3, "timezone": "..."} as the date objects of the models. */
    static JsonObject dateObject(LocalDateTime t) {
        JsonObject o = new JsonObject();
        o.addProperty("date", DATE_TIME.format(t) + ".000000");
        o.addProperty("timezone_type", 3);
        o.addProperty("timezone", ZONE.getId());
        return o;
    }

    JsonObject country(String code) {
        if (code == null || code.isEmpty()) return null;
        JsonObject c = countries.get(code.toUpperCase(Locale.ROOT));
        if (c != null) return c;
        JsonObject unknown = new JsonObject();
        unknown.addProperty("country_code", code);
        return unknown;
    }

    /** MetaDataModel: skills, countries, settings, terms, and categories each holding its skills. */
    JsonObject metadataJson() {
        JsonObject data = metadata.deepCopy();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonArray own = new JsonArray();
            for (JsonObject s : skills.values())
                if (s.get("skill_cat").getAsInt() == c.getAsJsonObject().get("category_id").getAsInt()) own.add(s);
            c.getAsJsonObject().add("skills", own);
        }
        return data;
    }

    /** UserModel as seen by viewer (null: a guest); the token and sign-in email only go to the user themself. */
    JsonObject userJson(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("id", u.id);
        o.addProperty("user_name", u.name);
        o.addProperty("userType", u.type);
        o.addProperty("user_gender", u.gender);
        if (self) {
            o.addProperty("user_email", u.email);
            o.addProperty("token", u.token);
        }
        o.add("user_country", country(u.country));
        o.addProperty("user_location", u.location);
        o.addProperty("user_city", u.city);
        // An age and a nationality are always there (0 and an empty country when not given): the
        // provider profile form reads both without looking for null.
        o.add("user_nash", u.nash == null || u.nash.isEmpty() ? new JsonObject() : country(u.nash));
        o.addProperty("user_summary", u.summary);
        o.addProperty("contact_whatsapp", u.whatsapp);
        o.addProperty("contact_email", u.contactEmail);
        o.addProperty("contact_twitter", u.twitter);
        o.addProperty("contact_instagram", u.instagram);
        o.addProperty("contact_linkedin", u.linkedin);
        o.addProperty("user_age", u.age == null ? "0" : u.age);
        o.addProperty("is_verified", u.verified);
        o.addProperty("is_active", u.active);
        o.addProperty("is_available", u.available);
        o.addProperty("user_new", u.userNew);
        o.addProperty("user_avatar", u.avatar);
        o.addProperty("join_date", DATE_TIME.format(u.joined));
        if (skills.containsKey(u.skill)) o.add("user_skill", skills.get(u.skill));
        int likes = 0, dislikes = 0;
        for (int v : u.votes.values()) if (v > 0) likes++; else dislikes++;
        o.addProperty("likes", likes);
        o.addProperty("dislikes", dislikes);
        o.addProperty("views", u.views);
        o.addProperty("is_like", viewer == null ? 0 : u.votes.getOrDefault(viewer.id, 0));
        o.addProperty("is_favorite", viewer != null && viewer.favourites.contains(u.id) ? 1 : 0);
        o.addProperty("is_online_now", u.lastSeen != null && u.lastSeen.plus(ONLINE_FOR).isAfter(now()));
        if (u.lastSeen != null) o.add("is_online", dateObject(u.lastSeen));
        o.addProperty("is_open_v2", u.isOpen() ? 1 : 0);
        if (u.isOpen()) o.addProperty("open_until", DATE_TIME.format(u.openUntil));
        o.addProperty("user_status", u.tracking);
        return o;
    }

    /** OtherUser / ConvUserOne / ConvUserTwo. */
    JsonObject chatUserJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("user_name", u.name);
        o.addProperty("user_avatar", u.avatar);
        o.addProperty("user_new", u.userNew);
        return o;
    }

    /** GetPhoto.PhotoData. */
    JsonObject mediaJson(Media m) {
        Story s = activeStoryOf(m);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("url", fileUrl(m.blob));
        o.addProperty("has_active_story", s == null ? 0 : 1);
        o.addProperty("story_id", s == null ? 0 : s.id);
        return o;
    }

    /** StoryModel. */
    JsonObject storyJson(Story s, User viewer, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("url", fileUrl(s.blob));
        o.addProperty("active", s.active());
        o.addProperty("active_since", since(s.at, lang));
        o.add("created_at", dateObject(s.at));
        o.add("user", userJson(users.get(s.owner), viewer));
        return o;
    }

    /** ChatModel.Message / ConversationModel.Message. */
    static JsonObject messageJson(Msg m) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_id", m.id);
        o.addProperty("msg_from", m.from);
        o.addProperty("msg_to", m.to);
        o.addProperty("msg_text", m.text);
        o.addProperty("msg_date", DATE_TIME.format(m.at));
        return o;
    }

    /** ChatModel.Conversation (withState adds the block flags) / ConversationModel.Conversation, for user me. */
    JsonObject convJson(Conv c, User me, boolean withState) {
        JsonObject o = new JsonObject();
        o.addProperty("conv_id", c.id);
        o.add("other_user", chatUserJson(users.get(c.other(me.id))));
        o.add("conv_user_one", chatUserJson(users.get(c.one)));
        o.add("conv_user_two", chatUserJson(users.get(c.two)));
        o.add("conv_start_date", dateObject(c.start));
        o.add("conv_last_msg_date", dateObject(c.last));
        o.addProperty("conv_opened_one", unread(c, c.one) == 0 ? 1 : 0);
        o.addProperty("conv_opened_two", unread(c, c.two) == 0 ? 1 : 0);
        o.addProperty("new_message", unread(c, me.id));
        if (withState) {
            o.addProperty("is_block", c.blockedByOne || c.blockedByTwo ? 1 : 0);
            o.addProperty("is_block_from_me", c.blockedBy(me.id) ? 1 : 0);
        }
        return o;
    }

    /** "5 minutes ago" / "منذ 5 دقيقة", as the story viewer shows under the name. */
    static String since(LocalDateTime t, String lang) {
        long min = Math.max(0, Duration.between(t, now()).toMinutes());
        boolean ar = "ar".equalsIgnoreCase(lang);
        if (min < 1) return ar ? "الآن" : "just now";
        if (min < 60) return ar ? "منذ " + min + " دقيقة" : min + (min == 1 ? " minute ago" : " minutes ago");
        long h = min / 60;
        return ar ? "منذ " + h + " ساعة" : h + (h == 1 ? " hour ago" : " hours ago");
    }

    /** The stored image scaled down so its longer side is at most size pixels, as PNG; the stored bytes when not an image or already small. */
    static Blob scaled(Blob b, int size) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(b.bytes));
            if (img == null || size <= 0 || Math.max(img.getWidth(), img.getHeight()) <= size) return b;
            double k = (double) size / Math.max(img.getWidth(), img.getHeight());
            int w = Math.max(1, (int) Math.round(img.getWidth() * k)), h = Math.max(1, (int) Math.round(img.getHeight() * k));
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(img, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "png", bytes);
            return new Blob(bytes.toByteArray(), "image/png");
        } catch (IOException | RuntimeException | LinkageError e) {
            return b;
        }
    }
}

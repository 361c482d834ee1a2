// Stand-in for the app's REST backend (the api/v2 server), which can't be had here: the paths of ApiInterface and what each one does.
package backend;

import backend.Backend.Part;
import backend.Backend.Req;
import backend.Backend.Resp;
import backend.Store.Blob;
import backend.Store.Conv;
import backend.Store.Media;
import backend.Store.Msg;
import backend.Store.Report;
import backend.Store.Story;
import backend.Store.User;
import backend.Store.Visit;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request to its handler. Signed-in paths need a known token in the Authorization
 * header (401 otherwise) and an active account (403 otherwise). Refusals the app shows to the user
 * come back as 200 with status "Error" and the reason in "message" (and in "errors").
 */
final class Api {

    /** Reports from this many different users suspend an account. */
    static final int REPORTS_TO_SUSPEND = 3;
    static final int MAX_MEDIA = 5;
    static final int MESSAGES_PER_PAGE = 30;

    private interface Handler {
        Resp handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean signedIn;
        final Handler handler;

        Route(String method, String pattern, boolean signedIn, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    private final Store db;
    private final List<Route> routes = new ArrayList<>();

    Api(Store db) {
        this.db = db;
        route("GET", "api/v2/metadata", false, this::metadata);
        route("POST", "api/v2/auth/register", false, this::register);
        route("POST", "api/v2/auth/login", false, this::login);
        route("POST", "api/v2/auth/forget_password", false, this::forgetPassword);
        route("POST", "api/v2/users/update", true, this::update);
        route("GET", "api/v2/users/profile", true, r -> ok(r.t("Success", "تم بنجاح"), db.userJson(r.user, r.user)));
        route("GET", "api/v2/users/visits", true, this::visits);
        route("GET", "api/v2/users/?", false, this::users);
        route("GET", "api/v2/users/(\\d+)/media", false, this::mediaList);
        route("POST", "api/v2/users/media", true, this::mediaUpload);
        route("DELETE", "api/v2/users/media/(\\d+)", true, this::mediaDelete);
        route("POST", "api/v2/users/stories", true, this::storyPost);
        route("DELETE", "api/v2/users/stories/(\\d+)", true, this::storyDelete);
        route("GET", "api/v2/users/stories/(\\d+)/from-media", true, this::storyFromMedia);
        route("GET", "api/v2/stories-by-users", false, this::storiesByUsers);
        route("POST", "api/v2/users/refresh", true, r -> ok(r.t("Success", "تم بنجاح"), null));
        route("GET", "api/v2/users/add_favorite/([^/]+)", true, this::addFavorite);
        route("GET", "api/v2/users/remove_favorite/([^/]+)", true, this::removeFavorite);
        route("GET", "api/v2/users/user_favorite2", true, this::favourites);
        route("GET", "api/v2/users/add_like/([^/]+)/(-?\\d+)", true, this::addLike);
        route("POST", "api/v2/users/provider/open", true, this::providerOpen);
        route("POST", "api/v2/users/change_password", true, this::changePassword);
        route("POST", "api/v2/users/change_tracking", true, this::changeTracking);
        route("POST", "api/v2/users/report", true, this::report);
        route("GET", "api/v2/users/([^/]+)", false, this::user);
        route("GET", "api/v2/chats", true, this::chats);
        route("GET", "api/v2/chats/get-by-user/(\\d+)", true, this::conversationByUser);
        route("GET", "api/v2/chats/get-by-conv/(\\d+)", true, this::conversationById);
        route("POST", "api/v2/chats/send", true, this::send);
        route("POST", "api/v2/chats/update-token", true, this::updateToken);
        route("GET", "api/v2/chats/block/(\\d+)", true, r -> block(r, true));
        route("GET", "api/v2/chats/unblock/(\\d+)", true, r -> block(r, false));
        route("GET", "api/v2/chats/blocked", true, this::blocked);
        route("GET", "files/(\\d+)(?:/(\\d+))?", false, this::file);
    }

    private void route(String method, String pattern, boolean signedIn, Handler handler) {
        routes.add(new Route(method, pattern, signedIn, handler));
    }

    synchronized Resp handle(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.match = m;
            r.user = db.byToken(r.token);
            if (route.signedIn && r.user == null)
                return Resp.json(401, envelope("Error", r.t("Please sign in", "يرجى تسجيل الدخول"), null));
            if (route.signedIn && r.user.active == 0)
                return Resp.json(403, envelope("Error", r.t("Your account is suspended", "تم إيقاف حسابك"), null));
            if (r.user != null && r.user.active == 0) r.user = null; // a suspended account browses as a guest
            if (r.user != null) r.user.lastSeen = Store.now();
            return route.handler.handle(r);
        }
        return Resp.json(pathKnown ? 405 : 404, envelope("Error", pathKnown ? "Method not allowed" : "Not found", null));
    }

    // ---- replies ----

    static JsonObject envelope(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static Resp ok(String message, JsonElement data) {
        return Resp.json(200, envelope("Success", message, data));
    }

    private static Resp fail(String message) {
        JsonObject o = envelope("Error", message, null);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        o.add("errors", errors);
        return Resp.json(200, o);
    }

    /** {"key": list} */
    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean validEmail(String s) {
        return s != null && s.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static int toInt(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- account ----

    private Resp metadata(Req r) {
        return ok(r.t("Success", "تم بنجاح"), db.metadataJson());
    }

    private Resp register(Req r) {
        String email = r.param("user_email"), password = r.param("user_password");
        boolean provider = "provider".equalsIgnoreCase(r.param("userType"));
        if (blank(r.param("user_name"))) return fail(r.t("Please enter your name", "يرجى إدخال الاسم"));
        if (!validEmail(email)) return fail(r.t("Please enter a valid email", "يرجى إدخال بريد إلكتروني صحيح"));
        if (password == null || password.length() < 6)
            return fail(r.t("The password must have at least 6 characters", "يجب أن تتكون كلمة المرور من 6 أحرف على الأقل"));
        if (db.byEmail(email) != null) return fail(r.t("This email is already registered", "البريد الإلكتروني مسجل مسبقا"));
        if (provider && toInt(r.param("user_skill"), 0) <= 0) return fail(r.t("Please choose your skill", "يرجى اختيار المهارة"));
        if (provider && Store.latLng(r.param("user_location")) == null)
            return fail(r.t("Please choose your location", "يرجى تحديد موقعك"));
        User u = new User();
        String invalid = checkProfile(r, u);
        if (invalid != null) return fail(invalid);
        u.id = db.newId();
        u.type = provider ? "provider" : "normal";
        u.userNew = provider ? 0 : 1;
        u.token = Store.newToken();
        u.joined = Store.now();
        u.lastSeen = u.joined;
        applyProfile(r, u);
        db.users.put(u.id, u);
        return ok(r.t("Registered successfully", "تم التسجيل بنجاح"), db.userJson(u, u));
    }

    private Resp login(Req r) {
        User u = db.byEmail(r.param("email"));
        if (u == null || !u.checkPassword(r.param("password")))
            return fail(r.t("Wrong email or password", "البريد الإلكتروني أو كلمة المرور غير صحيحة"));
        if (u.active == 1) u.lastSeen = Store.now();
        return ok(r.t("Signed in", "تم تسجيل الدخول"), db.userJson(u, u));
    }

    private Resp forgetPassword(Req r) {
        String email = r.param("email");
        if (!validEmail(email)) return fail(r.t("Please enter a valid email", "يرجى إدخال بريد إلكتروني صحيح"));
        if (db.byEmail(email) == null) return fail(r.t("No account uses this email", "لا يوجد حساب بهذا البريد الإلكتروني"));
        // The only check made is that an account uses this address. No email is sent here, even
        // though the reply says one was.
        return ok(r.t("We sent you an email to reset your password", "أرسلنا إليك رسالة لإعادة تعيين كلمة المرور"), null);
    }

    /** JSON body (the profile models) or form fields (user_location, is_available). */
    private Resp update(Req r) {
        String invalid = checkProfile(r, r.user);
        if (invalid != null) return fail(invalid);
        applyProfile(r, r.user);
        return ok(r.t("Profile updated", "تم تحديث الملف الشخصي"), db.userJson(r.user, r.user));
    }

    /** The reason the profile fields of the request can't be taken for user u, or null. */
    private String checkProfile(Req r, User u) {
        if (r.has("user_name") && blank(r.param("user_name"))) return r.t("Please enter your name", "يرجى إدخال الاسم");
        if (r.has("user_email")) {
            if (!validEmail(r.param("user_email"))) return r.t("Please enter a valid email", "يرجى إدخال بريد إلكتروني صحيح");
            User other = db.byEmail(r.param("user_email"));
            if (other != null && other != u) return r.t("This email is already registered", "البريد الإلكتروني مسجل مسبقا");
        }
        if (!blank(r.param("user_password")) && r.param("user_password").length() < 6)
            return r.t("The password must have at least 6 characters", "يجب أن تتكون كلمة المرور من 6 أحرف على الأقل");
        int skill = toInt(r.param("user_skill"), 0);
        if (skill > 0 && !db.skills.containsKey(skill)) return r.t("Unknown skill", "مهارة غير معروفة");
        if (!blank(r.param("user_location")) && Store.latLng(r.param("user_location")) == null)
            return r.t("Invalid location", "موقع غير صحيح");
        if (r.has("is_available") && toInt(r.param("is_available"), -1) != 0 && toInt(r.param("is_available"), -1) != 1)
            return r.t("is_available must be 0 or 1", "قيمة is_available يجب أن تكون 0 أو 1");
        String type = r.param("userType");
        if (type != null && !type.equalsIgnoreCase("normal") && !type.equalsIgnoreCase("provider"))
            return r.t("Unknown account type", "نوع حساب غير معروف");
        return null;
    }

    private void applyProfile(Req r, User u) {
        set(r, "user_name", v -> u.name = v.trim());
        set(r, "user_email", v -> u.email = v.trim());
        set(r, "user_password", v -> {
            if (!v.isEmpty()) u.setPassword(v);
        });
        set(r, "userType", v -> u.type = v.toLowerCase(Locale.ROOT));
        set(r, "user_gender", v -> u.gender = v);
        set(r, "user_country", v -> u.country = v);
        set(r, "user_location", v -> u.location = v);
        set(r, "user_city", v -> u.city = v);
        set(r, "user_nash", v -> u.nash = v);
        set(r, "user_summary", v -> u.summary = v);
        set(r, "contact_whatsapp", v -> u.whatsapp = v);
        set(r, "contact_email", v -> u.contactEmail = v);
        set(r, "contact_twitter", v -> u.twitter = v);
        set(r, "contact_instagram", v -> u.instagram = v);
        set(r, "contact_linkedin", v -> u.linkedin = v);
        set(r, "user_avatar", v -> u.avatar = v);
        set(r, "user_age", v -> {
            if (toInt(v, 0) > 0) u.age = String.valueOf(toInt(v, 0));
        });
        set(r, "user_skill", v -> {
            if (toInt(v, 0) > 0) u.skill = toInt(v, 0);
        });
        set(r, "is_available", v -> u.available = toInt(v, u.available));
        set(r, "user_new", v -> u.userNew = toInt(v, u.userNew));
    }

    private static void set(Req r, String key, Consumer<String> setter) {
        if (r.has(key)) setter.accept(r.param(key));
    }

    private Resp changePassword(Req r) {
        if (!r.user.checkPassword(r.param("current_password")))
            return fail(r.t("The current password is wrong", "كلمة المرور الحالية غير صحيحة"));
        String password = r.param("password");
        if (password == null || password.length() < 6)
            return fail(r.t("The password must have at least 6 characters", "يجب أن تتكون كلمة المرور من 6 أحرف على الأقل"));
        r.user.setPassword(password);
        return ok(r.t("Password changed", "تم تغيير كلمة المرور"), null);
    }

    private Resp changeTracking(Req r) {
        String status = r.param("status");
        r.user.tracking = "true".equalsIgnoreCase(status) || "1".equals(status);
        return ok(r.user.tracking ? r.t("Tracking is on", "تم تفعيل التتبع") : r.t("Tracking is off", "تم إيقاف التتبع"), null);
    }

    /** hours > 0 opens the provider for that many hours from now; 0 closes. */
    private Resp providerOpen(Req r) {
        if (!"provider".equals(r.user.type))
            return fail(r.t("Only service providers have opening hours", "ساعات العمل لمقدمي الخدمات فقط"));
        int hours = toInt(r.param("hours"), -1);
        if (hours < 0) return fail(r.t("Invalid hours", "عدد ساعات غير صحيح"));
        r.user.openUntil = hours == 0 ? null : Store.now().plusHours(hours);
        JsonObject data = new JsonObject();
        data.addProperty("is_open_v2", r.user.isOpen() ? 1 : 0);
        if (r.user.isOpen()) data.addProperty("open_until", Store.DATE_TIME.format(r.user.openUntil));
        return ok(r.t("Availability updated", "تم تحديث التوفر"), data);
    }

    // ---- users ----

    /** Active, visible users with a location, filtered by country_code, q (text) and user_skill (ids, comma separated). */
    private Resp users(Req r) {
        String country = r.param("country_code"), q = r.param("q"), skill = r.param("user_skill");
        Set<Integer> skillIds = new HashSet<>();
        if (!blank(skill)) for (String s : skill.split(",")) if (toInt(s, 0) > 0) skillIds.add(toInt(s, 0));
        JsonArray list = new JsonArray();
        for (User u : db.users.values()) {
            if (u.active == 0 || u.available == 0 || Store.latLng(u.location) == null) continue;
            if (!blank(country) && !country.trim().equalsIgnoreCase(u.country)) continue;
            if (!skillIds.isEmpty() && !skillIds.contains(u.skill)) continue;
            if (!blank(q) && !matches(u, q.trim().toLowerCase(Locale.ROOT))) continue;
            list.add(db.userJson(u, r.user));
        }
        return ok(r.t("Success", "تم بنجاح"), list);
    }

    private boolean matches(User u, String q) {
        List<String> texts = new ArrayList<>(List.of(String.valueOf(u.id)));
        for (String s : new String[]{u.name, u.summary, u.city}) if (s != null) texts.add(s);
        JsonObject skill = db.skills.get(u.skill);
        if (skill != null) {
            texts.add(skill.get("skill_name_en").getAsString());
            texts.add(skill.get("skill_name_ar").getAsString());
        }
        for (String s : texts) if (s.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    /** One profile; a view by anyone but the user records a visit (a guest's as "guest"). */
    private Resp user(Req r) {
        User u = db.byId(r.match.group(1));
        if (u == null || (u.active == 0 && u != r.user)) return fail(r.t("User not found", "المستخدم غير موجود"));
        if (r.user != u) {
            Visit v = new Visit();
            v.from = r.user == null ? 0 : r.user.id;
            v.to = u.id;
            v.at = Store.now();
            db.visits.add(v);
            u.views++;
        }
        return ok(r.t("Success", "تم بنجاح"), db.userJson(u, r.user));
    }

    /** My visitors, latest first: each signed-in visitor once (the latest visit), each guest visit on its own. */
    private Resp visits(Req r) {
        Map<String, Visit> latest = new LinkedHashMap<>();
        for (int i = db.visits.size() - 1; i >= 0; i--) {
            Visit v = db.visits.get(i);
            if (v.to != r.user.id) continue;
            latest.putIfAbsent(v.from == 0 ? "guest" + i : "user" + v.from, v);
        }
        JsonArray list = new JsonArray();
        for (Visit v : latest.values()) {
            User from = db.users.get(v.from);
            JsonObject who = new JsonObject();
            who.addProperty("user_id", from == null ? 0 : from.id);
            if (from != null) {
                who.addProperty("user_name", from.name);
                who.addProperty("user_avatar", from.avatar);
            }
            who.addProperty("type", from == null ? "guest" : from.type);
            JsonObject item = new JsonObject();
            item.add("user_from", who);
            item.addProperty("view_date", Store.DAY_TIME.format(v.at));
            list.add(item);
        }
        return ok(r.t("Success", "تم بنجاح"), wrap("data", list));
    }

    /** add_like/{id}/{1|-1|0}: like, dislike, or take the vote back. */
    private Resp addLike(Req r) {
        User u = db.byId(r.match.group(1));
        int status = toInt(r.match.group(2), 9);
        if (u == null) return fail(r.t("User not found", "المستخدم غير موجود"));
        if (u == r.user) return fail(r.t("You can't rate yourself", "لا يمكنك تقييم نفسك"));
        if (status < -1 || status > 1) return fail(r.t("Invalid rating", "تقييم غير صحيح"));
        if (status == 0) u.votes.remove(r.user.id);
        else u.votes.put(r.user.id, status);
        return ok(status == 1 ? r.t("Liked", "تم الإعجاب") : status == -1 ? r.t("Disliked", "تم عدم الإعجاب")
                : r.t("Rating removed", "تم إلغاء التقييم"), null);
    }

    /** Adds the user to my favourites, or takes them out when already there (the profile's star toggles). */
    private Resp addFavorite(Req r) {
        User u = db.byId(r.match.group(1));
        if (u == null) return fail(r.t("User not found", "المستخدم غير موجود"));
        if (u == r.user) return fail(r.t("You can't add yourself to your favourites", "لا يمكنك إضافة نفسك إلى المفضلة"));
        if (r.user.favourites.remove(u.id)) return ok(r.t("Removed from favourites", "تمت الإزالة من المفضلة"), null);
        r.user.favourites.add(u.id);
        return ok(r.t("Added to favourites", "تمت الإضافة إلى المفضلة"), null);
    }

    private Resp removeFavorite(Req r) {
        User u = db.byId(r.match.group(1));
        if (u == null || !r.user.favourites.remove(u.id))
            return fail(r.t("This user is not in your favourites", "هذا المستخدم ليس في المفضلة"));
        return ok(r.t("Removed from favourites", "تمت الإزالة من المفضلة"), null);
    }

    private Resp favourites(Req r) {
        JsonArray list = new JsonArray();
        for (int id : r.user.favourites) {
            User u = db.users.get(id);
            if (u != null && u.active == 1) list.add(wrap("provider", db.userJson(u, r.user)));
        }
        return ok(r.t("Success", "تم بنجاح"), list);
    }

    private Resp report(Req r) {
        String text = r.param("text");
        User u = db.byId(String.valueOf(r.param("user_id_to")));
        if (blank(text)) return fail(r.t("Please write the reason", "يرجى كتابة سبب البلاغ"));
        if (u == null) return fail(r.t("User not found", "المستخدم غير موجود"));
        if (u == r.user) return fail(r.t("You can't report yourself", "لا يمكنك الإبلاغ عن نفسك"));
        Report report = new Report();
        report.from = r.user.id;
        report.to = u.id;
        report.text = text.trim();
        report.at = Store.now();
        db.reports.add(report);
        Set<Integer> reporters = new HashSet<>();
        for (Report x : db.reports) if (x.to == u.id) reporters.add(x.from);
        if (reporters.size() >= REPORTS_TO_SUSPEND) u.active = 0;
        return ok(r.t("Report sent", "تم إرسال البلاغ"), null);
    }

    // ---- media and stories ----

    private Resp mediaList(Req r) {
        User u = db.byId(r.match.group(1));
        if (u == null) return fail(r.t("User not found", "المستخدم غير موجود"));
        JsonArray list = new JsonArray();
        for (Media m : db.media.values()) if (m.owner == u.id) list.add(db.mediaJson(m));
        return ok(r.t("Success", "تم بنجاح"), wrap("data", list));
    }

    private Blob upload(Req r) {
        Part p = r.files.get("file");
        if (p == null || p.bytes.length == 0) return null;
        return new Blob(p.bytes, p.type);
    }

    private int keep(Blob b) {
        int id = db.newId();
        db.blobs.put(id, b);
        return id;
    }

    private Resp mediaUpload(Req r) {
        Blob b = upload(r);
        if (b == null) return fail(r.t("Please choose a photo", "يرجى اختيار صورة"));
        long count = db.media.values().stream().filter(m -> m.owner == r.user.id).count();
        if (count >= MAX_MEDIA) return fail(r.t("You can add up to 5 photos", "يمكنك إضافة 5 صور كحد أقصى"));
        Media m = new Media();
        m.id = db.newId();
        m.owner = r.user.id;
        m.blob = keep(b);
        m.at = Store.now();
        db.media.put(m.id, m);
        return ok(r.t("Photo uploaded", "تم رفع الصورة"), null);
    }

    /** Deletes my photo, the story made from it and the stored bytes. */
    private Resp mediaDelete(Req r) {
        Media m = db.media.get(toInt(r.match.group(1), 0));
        if (m == null || m.owner != r.user.id) return fail(r.t("Photo not found", "الصورة غير موجودة"));
        db.media.remove(m.id);
        db.stories.values().removeIf(s -> s.media == m.id);
        db.blobs.remove(m.blob);
        return ok(r.t("Photo deleted", "تم حذف الصورة"), null);
    }

    private Story newStory(User owner, int blob, int media) {
        Story s = new Story();
        s.id = db.newId();
        s.owner = owner.id;
        s.blob = blob;
        s.media = media;
        s.at = Store.now();
        db.stories.put(s.id, s);
        return s;
    }

    private Resp storyPost(Req r) {
        Blob b = upload(r);
        if (b == null) return fail(r.t("Please choose a photo", "يرجى اختيار صورة"));
        newStory(r.user, keep(b), 0);
        return ok(r.t("Added to your story", "تمت الإضافة إلى قصتك"), null);
    }

    private Resp storyFromMedia(Req r) {
        Media m = db.media.get(toInt(r.match.group(1), 0));
        if (m == null || m.owner != r.user.id) return fail(r.t("Photo not found", "الصورة غير موجودة"));
        if (db.activeStoryOf(m) != null) return fail(r.t("This photo is already in your story", "هذه الصورة موجودة في قصتك"));
        newStory(r.user, m.blob, m.id);
        return ok(r.t("Added to your story", "تمت الإضافة إلى قصتك"), null);
    }

    private Resp storyDelete(Req r) {
        Story s = db.stories.get(toInt(r.match.group(1), 0));
        if (s == null || s.owner != r.user.id) return fail(r.t("Story not found", "القصة غير موجودة"));
        db.stories.remove(s.id);
        if (s.media == 0) db.blobs.remove(s.blob);
        return ok(r.t("Story deleted", "تم حذف القصة"), null);
    }

    /** Users with stories of the last 24 hours, nearest to user_location ("lat,lng") first, with their distance in km. */
    private Resp storiesByUsers(Req r) {
        double[] here = Store.latLng(r.param("user_location"));
        List<JsonObject> items = new ArrayList<>();
        Map<JsonObject, Double> distance = new LinkedHashMap<>();
        for (User u : db.users.values()) {
            List<Story> own = db.activeStories(u.id);
            if (u.active == 0 || own.isEmpty()) continue;
            JsonArray stories = new JsonArray();
            for (Story s : own) stories.add(db.storyJson(s, r.user, r.lang));
            JsonObject item = new JsonObject();
            item.addProperty("user_id", u.id);
            item.addProperty("user_name", u.name);
            item.addProperty("user_new", u.userNew);
            item.addProperty("user_location", u.location);
            double[] there = Store.latLng(u.location);
            double km = here == null || there == null ? Double.MAX_VALUE : Store.distanceKm(here, there);
            if (km != Double.MAX_VALUE) item.addProperty("distance", String.format(Locale.US, "%.1f", km));
            item.add("stories", wrap("data", stories));
            distance.put(item, km);
            items.add(item);
        }
        items.sort(Comparator.comparing(distance::get));
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        return ok(r.t("Success", "تم بنجاح"), wrap("data", list));
    }

    /** files/{id}[/{size}]: the uploaded bytes, scaled down to size pixels when a size is given. */
    private Resp file(Req r) {
        Blob b = db.blobs.get(toInt(r.match.group(1), 0));
        if (b == null) return Resp.json(404, envelope("Error", "Not found", null));
        if (r.match.group(2) != null) b = Store.scaled(b, toInt(r.match.group(2), 0));
        return new Resp(200, b.type, b.bytes);
    }

    // ---- chats ----

    private Conv openConv(User me, User other) {
        Conv c = db.conv(me.id, other.id);
        if (c == null) {
            c = new Conv();
            c.id = db.newId();
            c.one = me.id;
            c.two = other.id;
            c.start = c.last = Store.now();
            db.convs.put(c.id, c);
        }
        return c;
    }

    /** My conversations that have messages, latest first, with my unread total. */
    private Resp chats(Req r) {
        List<Conv> mine = new ArrayList<>();
        for (Conv c : db.convs.values()) if (c.has(r.user.id) && !db.messagesOf(c).isEmpty()) mine.add(c);
        mine.sort(Comparator.comparing((Conv c) -> c.last).thenComparing(c -> c.id).reversed());
        JsonArray list = new JsonArray();
        int unread = 0;
        for (Conv c : mine) {
            list.add(db.convJson(c, r.user, true));
            unread += db.unread(c, r.user.id);
        }
        JsonObject data = wrap("conversation", list);
        data.addProperty("all_messages", unread);
        return ok(r.t("Success", "تم بنجاح"), data);
    }

    private Resp conversationByUser(Req r) {
        User other = db.byId(r.match.group(1));
        if (other == null || other == r.user) return fail(r.t("User not found", "المستخدم غير موجود"));
        return conversation(r, openConv(r.user, other));
    }

    private Resp conversationById(Req r) {
        Conv c = db.convs.get(toInt(r.match.group(1), 0));
        if (c == null || !c.has(r.user.id)) return fail(r.t("Conversation not found", "المحادثة غير موجودة"));
        return conversation(r, c);
    }

    /** One page of messages (page 1: the latest 30, oldest first), which marks the conversation read for me. */
    private Resp conversation(Req r, Conv c) {
        List<Msg> all = db.messagesOf(c);
        if (!all.isEmpty()) c.markRead(r.user.id, all.get(all.size() - 1).id);
        int pages = Math.max(1, (all.size() + MESSAGES_PER_PAGE - 1) / MESSAGES_PER_PAGE);
        int page = Math.min(pages, Math.max(1, toInt(r.query.get("page"), 1)));
        int end = all.size() - (page - 1) * MESSAGES_PER_PAGE;
        JsonArray list = new JsonArray();
        for (Msg m : all.subList(Math.max(0, end - MESSAGES_PER_PAGE), end)) list.add(Store.messageJson(m));
        String url = db.baseUrl + r.path + "?page=";
        JsonObject links = new JsonObject();
        links.addProperty("first", url + 1);
        links.addProperty("last", url + pages);
        if (page > 1) links.addProperty("prev", url + (page - 1));
        if (page < pages) links.addProperty("next", url + (page + 1));
        JsonObject data = wrap("conversation", db.convJson(c, r.user, false));
        data.add("data", list);
        data.add("links", links);
        return ok(r.t("Success", "تم بنجاح"), data);
    }

    /** Sends msg_text to msg_to, starting the conversation when there is none; "api.send" on success, as the app checks. */
    private Resp send(Req r) {
        User to = db.byId(String.valueOf(r.param("msg_to")));
        String text = r.param("msg_text");
        if (blank(text)) return fail(r.t("Please write a message", "يرجى كتابة رسالة"));
        if (to == null || to.active == 0 || to == r.user) return fail(r.t("User not found", "المستخدم غير موجود"));
        Conv c = openConv(r.user, to);
        if (c.blockedByOne || c.blockedByTwo) return fail(r.t("This chat is blocked", "هذه المحادثة محظورة"));
        Msg m = new Msg();
        m.id = db.newId();
        m.conv = c.id;
        m.from = r.user.id;
        m.to = to.id;
        m.text = text;
        m.at = Store.now();
        // Nothing is pushed to the recipient's device token here. The message is only stored until
        // a conversation page fetches it.
        db.messages.add(m);
        c.last = m.at;
        c.markRead(r.user.id, m.id);
        return ok("api.send", null);
    }

    /** Keeps the device token that pushes would go to. */
    private Resp updateToken(Req r) {
        String token = r.param("token");
        if (blank(token)) return fail(r.t("Token is missing", "الرمز مفقود"));
        r.user.deviceToken = token;
        r.user.deviceType = r.param("type");
        return ok("Success", new JsonPrimitive(token));
    }

    private Resp block(Req r, boolean blocked) {
        Conv c = db.convs.get(toInt(r.match.group(1), 0));
        if (c == null || !c.has(r.user.id)) return fail(r.t("Conversation not found", "المحادثة غير موجودة"));
        c.setBlockedBy(r.user.id, blocked);
        return ok(blocked ? r.t("Chat blocked", "تم حظر المحادثة") : r.t("Chat unblocked", "تم إلغاء حظر المحادثة"), null);
    }

    /** Conversations I blocked. */
    private Resp blocked(Req r) {
        JsonArray list = new JsonArray();
        for (Conv c : db.convs.values()) if (c.has(r.user.id) && c.blockedBy(r.user.id)) list.add(db.convJson(c, r.user, true));
        return ok(r.t("Success", "تم بنجاح"), wrap("conversation", list));
    }
}

// Part of the stand-in for the app's REST server (see StubServer): the endpoints it serves.
package com.allelio.stubs.server;

import com.allelio.stubs.server.StubServer.Halt;
import com.allelio.stubs.server.StubServer.Part;
import com.allelio.stubs.server.StubServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The endpoints of the stub server and the domain helpers they share. Error forms follow what the
 * app reads: 403 + "Sorry your login token is invalid." for a missing or unknown token; 400 with
 * response_code "validation-error", response_msg the first message and response_data {field:
 * message} for missing or bad fields; HTTP 200 with response_code "error" for refused actions
 * (already enrolled, bad discount code, ...); 401 for wrong credentials; 403 for editing someone
 * else's profile; 404 for unknown ids.
 */
final class Api {

    private static final String TOKEN_INVALID = "Sorry your login token is invalid.";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer srv;

    Api(StubServer srv) {
        this.srv = srv;
    }

    void register() {
        String v = "v2.0/";
        // organisations, login, registration
        srv.route("GET", v + "url-to-id", this::urlToId);
        srv.route("POST", v + "login", this::login);
        srv.route("POST", v + "my-organizations", this::myOrganizations);
        srv.route("GET", v + "all-organizations", this::allOrganizations);
        srv.route("GET", v + "get-community-chapters", this::chapters);
        srv.route("GET", v + "join-community-chapter/{chapterId}", this::joinChapter);
        srv.route("POST", v + "join-organization", this::joinOrganization);
        srv.route("POST", v + "subscribe", this::subscribe);
        srv.route("POST", v + "register", this::register);
        srv.route("POST", v + "member-register-while-enrolling", this::registerWhileEnrolling);
        srv.route("POST", v + "verify-user-registration-code", this::verifyCode);
        srv.route("GET", v + "check-if-user-exists", this::checkUserExists);
        srv.route("POST", v + "user/forgot-password", this::forgotPassword);
        // users and profiles
        srv.route("GET", v + "user", this::currentUser);
        srv.route("GET", v + "user/list", this::memberList);
        srv.route("GET", v + "user/detail/{userId}", this::userDetail);
        srv.route("GET", v + "user/permissions", this::permissions);
        srv.route("GET", v + "user/permissions/whats_happening", this::wallPermissions);
        srv.route("GET", v + "get-user-profile", this::profile);
        srv.route("GET", v + "get-user-profile/{userId}", this::profile);
        srv.route("POST", v + "save-contact-block/refferrers/{userId}", this::saveReferrers);
        srv.route("POST", v + "save-contact-block/{status}/{userId}", this::saveBlock);
        srv.route("GET", v + "user-list-ajax", this::memberSearch);
        srv.route("POST", v + "user/edit-profile/{userId}", this::editProfile);
        srv.route("POST", v + "user/change-profile-image", this::changeImage);
        srv.route("POST", v + "user/change-profile-image/{userId}", this::changeImage);
        // what's happening wall
        srv.route("GET", v + "wall-post/list", this::wallList);
        srv.route("POST", v + "wall-post", this::wallCreate);
        srv.route("POST", v + "wall-post/{wallPostId}", this::wallEdit);
        srv.route("DELETE", v + "wall-content/delete/comment/{commentId}", this::commentDelete);
        srv.route("DELETE", v + "wall-content/delete/{wallPostId}", this::wallDelete);
        srv.route("POST", v + "wall-content/like-unlike", this::toggleLike);
        srv.route("GET", v + "wall-content/likes", this::likes);
        srv.route("GET", v + "wall-content/comments", this::comments);
        srv.route("POST", v + "wall-content/comment", this::commentAdd);
        srv.route("POST", v + "wall-content/comment/{commentId}", this::commentEdit);
        // events
        srv.route("GET", v + "get-workshops-and-events", this::workshopsAndEvents);
        srv.route("GET", v + "event/list", this::eventList);
        srv.route("GET", v + "event/detail/{eventId}", this::eventDetail);
        srv.route("POST", v + "event/submit-event-rsvp", this::rsvp);
        // trainings and enrolment
        srv.route("GET", v + "training/list", this::trainingList);
        srv.route("GET", v + "training/detail/{id}", this::trainingDetail);
        srv.route("GET", v + "workshop/detail/{workshopId}", this::workshopDetail);
        srv.route("GET", v + "user/my-trainings", this::myTrainings);
        srv.route("GET", v + "check-enroll-eligibility", this::eligibility);
        srv.route("GET", v + "workshop-payment-details", this::paymentDetails);
        srv.route("GET", v + "apply-discount-code", this::applyDiscount);
        srv.route("POST", v + "worksop-enroll-myself", this::enroll);
        srv.route("GET", v + "user/payment-plan", this::paymentPlan);
        // feedback
        srv.route("GET", v + "feedback-list/{module}/{instanceId}", this::feedbackList);
        srv.route("GET", v + "get-feedback/{feedbackId}", this::feedbackDetail);
        srv.route("POST", v + "save-feedback/{feedbackId}", this::saveFeedback);
        srv.route("POST", v + "send-feedback", this::sendFeedback);
        // content and account lists
        srv.route("GET", v + "news/list", this::news);
        srv.route("GET", v + "about-us", this::aboutUs);
        srv.route("GET", v + "membership-levels", this::membershipLevels);
        srv.route("GET", v + "user/my-gift-codes", this::giftCodes);
        srv.route("GET", v + "user/purchases", this::purchases);
        srv.route("GET", v + "user/purchase/{type}/{id}", this::purchaseDetail);
    }

    // ================================================================ organisations and login

    private Object urlToId(Req r) {
        String url = r.q("client-url");
        if (blank(url)) throw invalid("client-url", "The client url field is required.");
        String host = url.trim().toLowerCase(Locale.ROOT).replaceFirst("^[a-z]+://", "").replaceFirst("[/:?#].*$", "")
                .replaceFirst("^www\\.", "");
        for (JsonObject org : rows("organizations")) {
            String sub = s(org, "subdomain").toLowerCase(Locale.ROOT);
            if (host.equals(s(org, "domain").toLowerCase(Locale.ROOT)) || (!sub.isEmpty() && (host.equals(sub) || host.startsWith(sub + ".")))) {
                return ok("Organization found.", o("organization_id", s(org, "id"), "organization_name", s(org, "name")));
            }
        }
        throw fail(404, "No organization is registered for " + url + ".");
    }

    private Object login(Req r) {
        JsonObject b = r.json(), u = credentials(b);
        if (!flag(u, "verified")) throw fail(401, "Please verify your account with the code sent to your email.");
        String want = firstKnownOrg(s(b, "organisationId"), r.header("org-id")), org;
        if (want != null) {
            if (!isMember(u, rootOrg(want))) throw fail(401, "You are not a member of this organization.");
            org = want;
        } else {
            JsonArray orgs = arr(u, "organizations");
            org = orgs.size() > 0 ? orgs.get(0).getAsString() : "";
        }
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 20; i++) token.append(String.format("%02x", RANDOM.nextInt(256)));
        add("tokens", o("token", token.toString(), "user_id", u.get("id"), "organization_id", org, "created_at", now()));
        return ok("Login successful.", userDetails(u, org, token.toString()));
    }

    private Object myOrganizations(Req r) {
        JsonObject u = credentials(r.json());
        JsonArray mine = new JsonArray(), other = new JsonArray();
        for (JsonObject org : rows("organizations")) (isMember(u, s(org, "id")) ? mine : other).add(organisation(org, u));
        return ok("Organizations.", o("my_organizations", mine, "other_organizations", other));
    }

    private Object allOrganizations(Req r) {
        JsonArray all = new JsonArray();
        for (JsonObject org : rows("organizations")) all.add(organisation(org, null));
        return ok("Organizations.", all);
    }

    private Object chapters(Req r) {
        JsonObject u = auth(r);
        String org = org(r);
        JsonArray out = new JsonArray();
        for (JsonObject c : rows("chapters")) {
            if (s(c, "organization_id").equals(org)) {
                out.add(o("id", s(c, "id"), "name", s(c, "name"), "is_joined", contains(arr(u, "chapters"), s(c, "id")) ? 1 : 0,
                        "logo_url", s(c, "logo_url")));
            }
        }
        return ok("Chapters.", out);
    }

    private Object joinChapter(Req r) {
        JsonObject u = auth(r), c = get("chapters", r.p("chapterId"));
        if (c == null) throw fail(404, "Chapter not found.");
        if (contains(arr(u, "chapters"), s(c, "id"))) return ok("You are already a member of " + s(c, "name") + ".", null);
        arr(u, "chapters").add(s(c, "id"));
        if (!isMember(u, s(c, "organization_id"))) arr(u, "organizations").add(s(c, "organization_id"));
        return ok("You have joined " + s(c, "name") + ".", null);
    }

    private Object joinOrganization(Req r) {
        JsonObject u = credentials(r.json());
        String org = rootOrg(firstKnownOrg(s(r.json(), "organisationId"), r.header("org-id")));
        if (org == null) throw fail(404, "Organization not found.");
        if (isMember(u, org)) return err("You are already a member of this organization.");
        arr(u, "organizations").add(org);
        return ok("Organization joined successfully.", null);
    }

    private Object subscribe(Req r) {
        JsonObject u = credentials(r.json());
        String org = rootOrg(firstKnownOrg(s(r.json(), "organisationId"), r.header("org-id")));
        if (org == null) throw fail(404, "Organization not found.");
        if (subscribed(u, org)) return err("You are already subscribed to this organization.");
        add("subscriptions", o("user_id", u.get("id"), "organization_id", org, "created_at", now()));
        return ok("You are now subscribed to " + s(get("organizations", org), "name") + ".", null);
    }

    private Object register(Req r) {
        JsonObject u = createUser(r, true);
        return ok("Registration successful. You can now log in as " + s(u, "username") + ".", null);
    }

    /** Stores an unverified user and a 6-digit code (collection "registration_codes") to verify it with. */
    private Object registerWhileEnrolling(Req r) {
        JsonObject u = createUser(r, false);
        add("registration_codes", o("user_id", u.get("id"), "email", email(u), "organization_id", arr(u, "organizations").get(0),
                "code", String.format("%06d", RANDOM.nextInt(1000000)), "used", false, "created_at", now()));
        return ok("We have sent a verification code to " + email(u) + ".", null);
    }

    private Object verifyCode(Req r) {
        JsonObject b = r.json();
        String code = s(b, "verification_code").trim(), mail = s(b, "email");
        if (code.isEmpty()) throw invalid("verification_code", "The verification code field is required.");
        for (JsonObject c : rows("registration_codes")) {
            if (flag(c, "used") || !s(c, "code").equals(code) || (!blank(mail) && !s(c, "email").equalsIgnoreCase(mail))) continue;
            c.addProperty("used", true);
            JsonObject u = user(s(c, "user_id"));
            u.addProperty("verified", true);
            block(u, "status").addProperty("membership_status_name", "Active");
            return ok("Your account has been verified. Please log in.", null);
        }
        return err("Invalid verification code.");
    }

    private Object checkUserExists(Req r) {
        String name = r.q("username");
        if (blank(name)) throw invalid("username", "The username field is required.");
        JsonObject u = byLogin(name);
        if (u == null) return ok("No account found for " + name + ". Please sign up.", o("user_status", "new_user"));
        if (isMember(u, org(r))) return ok("Welcome back, please enter your password.", o("user_status", "existing_user"));
        return ok("You already have an account with another organization. Please enter your password.", o("user_status", "existing_account"));
    }

    private Object forgotPassword(Req r) {
        String name = s(r.json(), "username").trim();
        if (name.isEmpty()) throw invalid("username", "The username field is required.");
        JsonObject u = byLogin(name);
        if (u == null) throw fail(404, "We could not find an account with that username.");
        add("password_resets", o("user_id", u.get("id"), "username", name, "created_at", now()));
        return ok("Password reset instructions have been sent to " + email(u) + ".", null);
    }

    // ================================================================ users and profiles

    private Object currentUser(Req r) {
        JsonObject u = auth(r);
        return ok("User details.", userDetails(u, s(r.token, "organization_id"), s(r.token, "token")));
    }

    private Object userDetail(Req r) {
        auth(r);
        JsonObject t = user(r.p("userId"));
        if (t == null) throw fail(404, "User not found.");
        return ok("User details.", userDetails(t, org(r), ""));
    }

    /** Members of the request's organisation; page is 0-based, as the app sends it. */
    private Object memberList(Req r) {
        auth(r);
        List<JsonObject> members = members(org(r));
        JsonArray users = new JsonArray();
        for (JsonObject u : page(members, r, 0)) {
            JsonObject d = person(u, null);
            d.addProperty("id", oid(u));
            d.addProperty("followed", false);
            users.add(d);
        }
        return ok("Members.", o("users", users, "total", members.size()));
    }

    private Object permissions(Req r) {
        JsonObject p = perms(auth(r)), wall = new JsonObject();
        for (Map.Entry<String, JsonElement> e : obj(p, "whats_happening").entrySet()) {
            wall.add(e.getKey(), e.getValue());
            wall.add(e.getKey() + " ", e.getValue()); // most of the app's names for these carry a trailing space
        }
        p.add("whats_happening", wall);
        return ok("Permissions.", p);
    }

    private Object wallPermissions(Req r) {
        JsonObject wh = obj(perms(auth(r)), "whats_happening"), d = new JsonObject();
        for (String[] w : new String[][]{{"member", "member"}, {"organization", "community"}, {"workshop", "workshop"}}) {
            JsonObject p = o("view_wall", flag(wh, "view_" + w[1] + "_wall"));
            for (String a : new String[]{"add", "edit", "delete"}) {
                p.addProperty(a + "_wall_post", flag(wh, a + "_" + w[1] + "_wall_post"));
                p.addProperty(a + "_wall_post_comment", flag(wh, a + "_" + w[1] + "_wall_post_comment"));
            }
            d.add(w[0], p);
        }
        return ok("Permissions.", d);
    }

    private Object profile(Req r) {
        JsonObject u = auth(r), t = r.p("userId") == null ? u : user(r.p("userId"));
        if (t == null) throw fail(404, "User not found.");
        JsonObject p = t.getAsJsonObject("profile").deepCopy(), options = first("profile_options", null, null);
        JsonObject basic = obj(p, "basic");
        basic.add("image_list", img(s(t, "image")));
        basic.addProperty("userId", oid(t));
        basic.addProperty("userType", s(t, "user_type"));
        obj(p, "contact").addProperty("username", s(t, "username"));
        for (String k : new String[]{"availableRoles", "availableTitles", "availableStatuses"}) obj(p, "status").add(k, arr(options, k));
        for (String k : new String[]{"availableIndustries", "availableOccupations"}) obj(p, "work").add(k, arr(options, k));
        return ok("Profile.", p);
    }

    /** status is basic, contact, work, status, address or shortBio; the body replaces those fields. */
    private Object saveBlock(Req r) {
        JsonObject t = editableUser(r), b = r.json();
        String status = r.p("status");
        if (status.equals("basic")) {
            require(b, "firstname", "lastname");
            merge(block(t, "basic"), b, "image_list", "userId", "userType");
        } else if (status.equals("contact")) {
            require(b, "email");
            if (!s(b, "email").contains("@")) throw invalid("email", "The email must be a valid email address.");
            merge(block(t, "contact"), b, "username");
        } else if (status.equals("work") || status.equals("status")) {
            merge(block(t, status), b, "availableIndustries", "availableOccupations", "availableRoles", "availableTitles", "availableStatuses");
        } else if (status.equals("shortBio")) {
            block(t, "shortBio").addProperty("bio", s(b, "bio"));
        } else if (status.equals("address")) {
            block(t, "address").add("addresses", arr(b, "addresses"));
        } else {
            throw fail(404, "Unknown profile block: " + status + ".");
        }
        return ok("Profile updated successfully.", null);
    }

    /** referers: ids of members (or of earlier new referrers); new_users: people to add, who get ids "R<n>". */
    private Object saveReferrers(Req r) {
        JsonObject t = editableUser(r), b = r.json();
        JsonArray current = t.getAsJsonObject("profile").has("reffererrs") ? t.getAsJsonObject("profile").getAsJsonArray("reffererrs") : new JsonArray();
        JsonArray out = new JsonArray(), members = new JsonArray();
        for (JsonElement id : arr(b, "referers")) {
            JsonObject ref = null, u = user(id.getAsString());
            for (JsonElement e : current) if (s(e.getAsJsonObject(), "id").equals(id.getAsString())) ref = e.getAsJsonObject();
            if (u != null) ref = referrer(oid(u), s(block(u, "basic"), "firstname"), s(block(u, "basic"), "lastname"), email(u), s(block(u, "contact"), "cell_phone"));
            if (ref == null) throw invalid("referers", "Unknown referrer " + id.getAsString() + ".");
            out.add(ref);
        }
        for (JsonElement e : arr(b, "new_users")) {
            JsonObject x = e.getAsJsonObject();
            String first = or(s(x, "first_name"), s(x, "firstname")), last = or(s(x, "last_name"), s(x, "lastname"));
            if (blank(first) || blank(last) || blank(s(x, "email"))) throw invalid("new_users", "First name, last name and email are required for a new referrer.");
            JsonObject row = add("referrers", o("firstname", first, "lastname", last, "email", s(x, "email"),
                    "cell_phone", or(s(x, "cell_phone"), s(x, "phone")), "added_by", t.get("id")));
            out.add(referrer("R" + s(row, "id"), first, last, s(row, "email"), s(row, "cell_phone")));
        }
        t.getAsJsonObject("profile").add("reffererrs", out);
        for (JsonElement e : out) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("name", (s(m, "firstname") + " " + s(m, "lastname")).trim());
            members.add(m);
        }
        return ok("Referrers saved.", o("member_list", members));
    }

    private Object memberSearch(Req r) {
        auth(r);
        String term = r.q("term") == null ? "" : r.q("term").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject u : members(org(r))) {
            if ((fullname(u) + " " + s(u, "username") + " " + email(u)).toLowerCase(Locale.ROOT).contains(term)) {
                list.add(o("id", oid(u), "name", fullname(u), "firstname", s(block(u, "basic"), "firstname"),
                        "lastname", s(block(u, "basic"), "lastname"), "email", email(u), "image", s(u, "image")));
            }
        }
        return ok(list.size() + " member(s) found.", o("member_list", list));
    }

    /** EditUserDetail body: fields named as in UserDetails (fullname, email, phone, gender, dob, company, ...). */
    private Object editProfile(Req r) {
        JsonObject t = editableUser(r), b = r.json();
        if (b.has("email") && !s(b, "email").contains("@")) throw invalid("email", "The email must be a valid email address.");
        if (!blank(s(b, "username")) && !s(b, "username").equals(s(t, "username"))) {
            if (byLogin(s(b, "username")) != null) throw invalid("username", "The username has already been taken.");
            t.addProperty("username", s(b, "username"));
        }
        if (!blank(s(b, "fullname"))) {
            String[] parts = s(b, "fullname").trim().split("\\s+", 2);
            block(t, "basic").addProperty("firstname", parts[0]);
            block(t, "basic").addProperty("lastname", parts.length > 1 ? parts[1] : "");
        }
        String[][] map = {{"email", "contact", "email"}, {"phone", "contact", "cell_phone"}, {"gender", "basic", "gender"},
                {"dob", "basic", "dob"}, {"company", "work", "company"}, {"experience", "work", "experience"},
                {"bio", "shortBio", "bio"}, {"title", "status", "organization_title"}};
        for (String[] m : map) if (b.has(m[0]) && !b.get(m[0]).isJsonNull()) block(t, m[1]).addProperty(m[2], s(b, m[0]));
        boolean self = s(t, "id").equals(s(r.token, "user_id"));
        return ok("Profile updated successfully.", userDetails(t, org(r), self ? s(r.token, "token") : ""));
    }

    /** Multipart (part "file") stores a new picture; a JSON body (ProfilePicture) removes it. */
    private Object changeImage(Req r) {
        JsonObject t = editableUser(r);
        if (!r.isMultipart()) {
            t.addProperty("image", "");
            return ok("Profile picture removed.", null);
        }
        if (r.files().isEmpty()) throw invalid("file", "The file field is required.");
        t.addProperty("image", srv.baseUrl() + "img/" + store("profile-" + oid(t), r.files().get(0)));
        return ok("Profile picture updated successfully.", o("image_details", img(s(t, "image"))));
    }

    // ================================================================ what's happening wall

    /** post_type, page (1-based), length, workshop_id, wall_id, my_posts=1; newest first. */
    private Object wallList(Req r) {
        JsonObject u = auth(r);
        String org = org(r), type = or(r.q("post_type"), "organization");
        if (!flag(obj(perms(u), "whats_happening"), "view_" + wallKind(type) + "_wall")) return err("You do not have permission to view this wall.");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : rows("wall_posts")) {
            if (!s(p, "organization_id").equals(org) || !s(p, "post_type").equals(type)) continue;
            if (type.equals("workshop") && !blank(r.q("workshop_id")) && !s(p, "workshop_id").equals(r.q("workshop_id"))) continue;
            if (!blank(r.q("wall_id")) && !s(p, "wall_id").equals(r.q("wall_id")) && !s(p, "org_user_id").equals(r.q("wall_id"))) continue;
            if ("1".equals(r.q("my_posts")) && !s(p, "org_user_id").equals(oid(u))) continue;
            posts.add(p);
        }
        Collections.sort(posts, Collections.reverseOrder(by("created_at")));
        JsonArray out = new JsonArray();
        for (JsonObject p : page(posts, r, 1)) {
            out.add(o("id", s(p, "id"), "wall_post_id", s(p, "id"), "member_wall_id", s(p, "wall_id"), "wall_post", feed(p),
                    "liked_by_me", contains(arr(p, "likes"), oid(u))));
        }
        int shown = (Math.max(1, intOr(r.q("page"), 1))) * Math.max(1, intOr(r.q("length"), 10));
        return ok("Wall posts.", o("wall_posts", out, "has_more_data", posts.size() > shown, "timezone", "(UTC) Coordinated Universal Time"));
    }

    /** Multipart: post_type, content, workshop_id and files (any part name); images go to formatted_images. */
    private Object wallCreate(Req r) {
        JsonObject u = auth(r);
        String type = or(r.part("post_type"), "organization").trim(), content = or(r.part("content"), "").trim(), workshop = or(r.part("workshop_id"), "").trim();
        if (!Arrays.asList("organization", "member", "workshop").contains(type)) throw invalid("post_type", "The post type is invalid.");
        if (content.isEmpty() && r.files().isEmpty()) throw invalid("content", "The content field is required.");
        if (type.equals("workshop") && workshop.isEmpty()) throw invalid("workshop_id", "The workshop id field is required.");
        if (!flag(obj(perms(u), "whats_happening"), "add_" + wallKind(type) + "_wall_post")) return err("You do not have permission to post on this wall.");
        JsonObject p = o("organization_id", org(r), "org_user_id", oid(u), "post_type", type, "workshop_id", type.equals("workshop") ? workshop : "",
                "wall_id", type.equals("member") ? oid(u) : "", "contents", content, "images", new JsonArray(), "attachments", new JsonArray(),
                "likes", new JsonArray(), "created_at", now(), "updated_at", now());
        addFiles(p, r.files());
        add("wall_posts", p);
        return ok("Your post has been published.", o("wall_post", feed(p)));
    }

    /** Multipart: content, deleted_images / deleted_attachments (JSON arrays of file names) and new files. */
    private Object wallEdit(Req r) {
        JsonObject u = auth(r), p = get("wall_posts", r.p("wallPostId"));
        if (p == null) throw fail(404, "Post not found.");
        if (!mayChange(u, p, "edit_" + wallKind(s(p, "post_type")) + "_wall_post")) return err("You can only edit your own posts.");
        if (r.part("content") != null) p.addProperty("contents", r.part("content").trim());
        removeNames(arr(p, "images"), r.part("deleted_images"));
        removeNames(arr(p, "attachments"), r.part("deleted_attachments"));
        addFiles(p, r.files());
        if (s(p, "contents").isEmpty() && arr(p, "images").size() == 0 && arr(p, "attachments").size() == 0) {
            throw invalid("content", "The content field is required.");
        }
        p.addProperty("updated_at", now());
        return ok("Post updated successfully.", o("wall_post", feed(p)));
    }

    private Object wallDelete(Req r) {
        JsonObject u = auth(r), p = get("wall_posts", r.p("wallPostId"));
        if (p == null) throw fail(404, "Post not found.");
        if (!mayChange(u, p, "delete_" + wallKind(s(p, "post_type")) + "_wall_post")) return err("You can only delete your own posts.");
        final String id = s(p, "id");
        remove("wall_posts", x -> s(x, "id").equals(id));
        remove("comments", x -> s(x, "post_id").equals(id));
        return ok("Post deleted successfully.", null);
    }

    /** Body {wall_post_id} or {comment_id}: toggles the caller's like. */
    private Object toggleLike(Req r) {
        JsonObject u = auth(r), b = r.json(), target = likeTarget(s(b, "comment_id"), s(b, "wall_post_id"));
        JsonArray likes = arr(target, "likes");
        boolean liked = !contains(likes, oid(u));
        if (liked) likes.add(oid(u));
        else remove(likes, oid(u));
        return ok(liked ? "Liked." : "Like removed.", o("new_like_count", likes.size(), "liked_by_me", liked));
    }

    private Object likes(Req r) {
        auth(r);
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(likeTarget(r.q("comment_id"), r.q("wall_post_id")), "likes")) {
            JsonObject who = person(user(id.getAsString()), id.getAsString());
            who.remove("id");
            out.add(o("id", id.getAsString(), "user", who));
        }
        return ok("Likes.", o("likes", out));
    }

    private Object comments(Req r) {
        JsonObject u = auth(r), p = get("wall_posts", r.q("wall_post_id"));
        if (p == null) throw fail(404, "Post not found.");
        JsonArray out = new JsonArray();
        for (JsonObject c : rows("comments")) {
            if (!s(c, "post_id").equals(s(p, "id")) || !blank(s(c, "parent_id"))) continue;
            JsonArray replies = new JsonArray();
            for (JsonObject x : rows("comments")) if (s(x, "parent_id").equals(s(c, "id"))) replies.add(comment(x, u));
            JsonObject top = comment(c, u);
            top.add("replies", replies);
            out.add(top);
        }
        return ok("Comments.", o("comments", out, "timezone", "(UTC) Coordinated Universal Time"));
    }

    /** Body {wall_post_id, content, comment_id}: a comment_id makes it a reply (kept one level deep). */
    private Object commentAdd(Req r) {
        JsonObject u = auth(r), b = r.json(), p = get("wall_posts", s(b, "wall_post_id"));
        if (p == null) throw fail(404, "Post not found.");
        if (s(b, "content").trim().isEmpty()) throw invalid("content", "The content field is required.");
        String parent = "";
        if (!blank(s(b, "comment_id"))) {
            JsonObject pc = get("comments", s(b, "comment_id"));
            if (pc == null || !s(pc, "post_id").equals(s(p, "id"))) throw fail(404, "Comment not found.");
            parent = or(s(pc, "parent_id"), s(pc, "id"));
        }
        if (!flag(obj(perms(u), "whats_happening"), "add_" + wallKind(s(p, "post_type")) + "_wall_post_comment")) return err("You do not have permission to comment here.");
        JsonObject c = add("comments", o("post_id", s(p, "id"), "parent_id", parent, "org_user_id", oid(u), "contents", s(b, "content").trim(),
                "likes", new JsonArray(), "created_at", now(), "updated_at", now()));
        return ok(parent.isEmpty() ? "Comment added successfully." : "Reply added successfully.", o("comment", comment(c, u)));
    }

    private Object commentEdit(Req r) {
        JsonObject u = auth(r), b = r.json(), c = get("comments", r.p("commentId"));
        if (c == null) throw fail(404, "Comment not found.");
        if (!s(c, "org_user_id").equals(oid(u))) return err("You can only edit your own comments.");
        if (s(b, "content").trim().isEmpty()) throw invalid("content", "The content field is required.");
        c.addProperty("contents", s(b, "content").trim());
        c.addProperty("updated_at", now());
        return ok("Comment updated successfully.", null);
    }

    /** The author, the post's author or a holder of the delete permission removes a comment and its replies. */
    private Object commentDelete(Req r) {
        JsonObject u = auth(r), c = get("comments", r.p("commentId"));
        if (c == null) throw fail(404, "Comment not found.");
        JsonObject p = get("wall_posts", s(c, "post_id"));
        if (!s(p, "org_user_id").equals(oid(u)) && !mayChange(u, c, "delete_" + wallKind(s(p, "post_type")) + "_wall_post_comment")) {
            return err("You can only delete your own comments.");
        }
        final String id = s(c, "id");
        remove("comments", x -> s(x, "id").equals(id) || s(x, "parent_id").equals(id));
        return ok("Comment deleted successfully.", null);
    }

    // ================================================================ events

    /** events/trainings flags ("false" leaves them out), market_type (market: every organisation), page (1-based), length, lat, lng. */
    private Object workshopsAndEvents(Req r) {
        auth(r, false);
        String org = org(r);
        boolean market = "market".equals(r.q("market_type"));
        List<JsonObject> items = new ArrayList<>();
        if (!"false".equals(r.q("events"))) {
            for (JsonObject e : rows("events")) if (market || s(e, "organization_id").equals(org)) items.add(eventItem(e, r));
        }
        if (!"false".equals(r.q("trainings"))) {
            for (JsonObject w : rows("workshops")) {
                JsonObject t = get("trainings", s(w, "training_id"));
                if (listed(t, org, market)) items.add(workshopItem(w, t, r));
            }
        }
        Collections.sort(items, by("start_date"));
        int length = Math.max(1, intOr(r.q("length"), 10));
        return ok("Workshops and events.", o("data", toArray(page(items, r, 1)), "total", (items.size() + length - 1) / length));
    }

    private Object eventList(Req r) {
        auth(r, false);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : rows("events")) if (s(e, "organization_id").equals(org(r))) items.add(eventItem(e, r));
        Collections.sort(items, by("start_date"));
        return ok("Events.", toArray(r.q("page") == null ? items : page(items, r, 1)));
    }

    /** A one-element array: the event, its albums, rsvp_summary and the caller's my_rsvp. */
    private Object eventDetail(Req r) {
        JsonObject u = auth(r, false), e = get("events", r.p("eventId"));
        if (e == null) throw fail(404, "Event not found.");
        JsonArray albums = new JsonArray();
        for (JsonElement a : arr(e, "albums")) {
            JsonObject al = a.getAsJsonObject();
            JsonArray photos = new JsonArray();
            for (JsonElement ph : arr(al, "photos")) photos.add(o("id", s(al, "id") + "-" + (photos.size() + 1), "image_list", img(ph.getAsString())));
            albums.add(o("id", s(al, "id"), "name", s(al, "name"), "photos", photos));
        }
        int[] n = new int[4]; // guests, attending, not attending, maybe
        JsonElement mine = JsonNull.INSTANCE;
        for (JsonObject x : rows("rsvps")) {
            if (!s(x, "event_id").equals(s(e, "id"))) continue;
            int st = intOr(s(x, "response_status"), 0);
            if (st >= 1 && st <= 3) n[st]++;
            if (st == 1) n[0] += arr(x, "guests").size();
            if (u != null && idEq(x.get("user_id"), s(u, "id"))) mine = x.deepCopy();
        }
        JsonObject d = eventItem(e, r);
        d.add("albums", albums);
        d.add("rsvp_summary", o("attending", n[1], "not_attending", n[2], "maybe", n[3], "guests", n[0]));
        d.add("my_rsvp", mine);
        JsonArray list = new JsonArray();
        list.add(d);
        return ok("Event detail.", list);
    }

    /**
     * response_status "1" attend, "2" not attend, "3" maybe; replaces the caller's earlier RSVP (collection "rsvps").
     * Without a token (logged out) the RSVP is stored under the user_info it carries, which must name and e-mail someone.
     */
    private Object rsvp(Req r) {
        JsonObject u = auth(r, false), b = r.json();
        if (blank(s(b, "event_id"))) throw invalid("event_id", "The event id field is required.");
        JsonObject e = get("events", s(b, "event_id"));
        if (e == null) throw fail(404, "Event not found.");
        String status = s(b, "response_status");
        if (!Arrays.asList("1", "2", "3").contains(status)) throw invalid("response_status", "The response status must be 1, 2 or 3.");
        if (!flag(e, "has_rsvp")) return err("This event does not take RSVPs.");
        JsonObject info = obj(b, "user_info");
        if (u == null && (blank(s(info, "first_name")) || blank(s(info, "email")))) return err("Enter your details: your name and email address.");
        if (u != null && blank(s(info, "first_name"))) info.addProperty("first_name", s(block(u, "basic"), "firstname"));
        if (u != null && blank(s(info, "last_name"))) info.addProperty("last_name", s(block(u, "basic"), "lastname"));
        if (u != null && blank(s(info, "email"))) info.addProperty("email", email(u));
        final String uid = s(u, "id"), eid = s(e, "id");
        remove("rsvps", x -> idEq(x.get("user_id"), uid) && s(x, "event_id").equals(eid));
        int guests = arr(b, "guests").size();
        add("rsvps", o("event_id", eid, "user_id", u == null ? null : u.get("id"), "org_user_id", oid(u), "response_status", status,
                "rsvp_type", or(s(b, "rsvp_type"), s(e, "rsvp_type")), "user_info", info, "guests", arr(b, "guests"), "created_at", now()));
        String what = status.equals("1") ? "attending" : status.equals("2") ? "not attending" : "maybe attending";
        return ok("Your RSVP is saved: " + what + " " + s(e, "title") + (status.equals("1") && guests > 0 ? " with " + guests + " guest(s)." : "."), null);
    }

    // ================================================================ trainings and enrolment

    private Object trainingList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : rows("trainings")) if (listed(t, org(r), "market".equals(r.q("market_type")))) out.add(trainingJson(t));
        return ok("Trainings.", o("trainings", out));
    }

    private Object trainingDetail(Req r) {
        JsonObject t = get("trainings", r.p("id"));
        if (t == null) throw fail(404, "Training not found.");
        JsonArray grads = new JsonArray(), workshops = new JsonArray();
        for (JsonElement g : arr(t, "graduates")) grads.add(person(user(g.getAsString()), g.getAsString()));
        for (JsonObject w : rows("workshops")) {
            if (s(w, "training_id").equals(s(t, "id"))) {
                workshops.add(o("id", s(w, "id"), "training_id", s(w, "training_id"), "address_id", s(obj(w, "address"), "id"),
                        "title", s(w, "title"), "description", s(w, "description"), "address", obj(w, "address")));
            }
        }
        JsonObject d = trainingJson(t);
        d.addProperty("organisation_id", s(t, "organization_id"));
        d.add("fees", arr(t, "fees"));
        d.add("graduate_list", grads);
        d.add("workshop", workshops);
        return ok("Training detail.", d);
    }

    /** With participants (every enrolled user) and is_enrollable (seats left, not ended). */
    private Object workshopDetail(Req r) {
        JsonObject w = get("workshops", r.p("workshopId"));
        if (w == null) throw fail(404, "Workshop not found.");
        JsonArray instructors = new JsonArray(), participants = new JsonArray(), schedule = new JsonArray();
        for (JsonElement i : arr(w, "instructors")) instructors.add(person(user(i.getAsString()), i.getAsString()));
        for (JsonObject e : enrolments(w)) participants.add(person(user(s(e, "user_id")), s(e, "user_id")));
        for (JsonElement x : arr(w, "schedule")) {
            JsonObject sc = x.getAsJsonObject().deepCopy();
            sc.addProperty("workshop_id", num(w, "id"));
            schedule.add(sc);
        }
        return ok("Workshop detail.", o("id", num(w, "id"), "training_id", s(w, "training_id"), "title", s(w, "title"), "slug", s(w, "slug"),
                "description", s(w, "description"), "total_seats", num(w, "total_seats"), "address_id", num(obj(w, "address"), "id"),
                "enrolled_user_count", String.valueOf(participants.size()), "instructors", instructors, "participants", participants,
                "staffers", new JsonArray(), "events", new JsonArray(), "documents", new JsonArray(), "meetings", new JsonArray(),
                "address", obj(w, "address"), "is_enrollable", participants.size() < num(w, "total_seats") && lastDay(w).compareTo(today()) >= 0,
                "schedule", schedule, "image_list", img(s(w, "image"))));
    }

    private Object myTrainings(Req r) {
        JsonObject u = auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject e : rows("enrolments")) {
            if (!idEq(e.get("user_id"), s(u, "id"))) continue;
            JsonObject w = get("workshops", s(e, "workshop_id")), t = get("trainings", s(w, "training_id")), tr = trainingJson(t);
            tr.addProperty("organizaton_id", num(t, "organization_id"));
            int taken = enrolments(w).size();
            JsonObject ws = o("id", s(w, "id"), "training_id", s(w, "training_id"), "title", s(w, "title"), "slug", s(w, "slug"),
                    "description", s(w, "description"), "price", money(dbl(w, "cost")), "image", s(w, "image"),
                    "address_id", num(obj(w, "address"), "id"), "organisation_id", num(t, "organization_id"), "org_year_id", 1,
                    "available_seats", String.valueOf(num(w, "total_seats") - taken), "total_seats", num(w, "total_seats"),
                    "enrolled_users", taken, "is_public", "1", "training", tr);
            out.add(o("type", "Self", "workshop", ws,
                    "enrolled_on", o("date", s(e, "created_at") + ".000000", "timezone_type", 3, "timezone", "UTC"),
                    "cost", money(dbl(e, "total")), "paid", money(dbl(e, "paid")), "balance", money(dbl(e, "total") - dbl(e, "paid")),
                    "payment_method", s(e, "payment_method"), "registration_id", s(e, "id")));
        }
        return ok("My trainings.", out);
    }

    /** Query token, email, workshop_id: refuses when already enrolled, full or ended. */
    private Object eligibility(Req r) {
        JsonObject u = auth(r), w = workshop(r.q("workshop_id"));
        String refusal = refusal(u, w);
        if (refusal != null) return err(refusal);
        return ok("You can enrol in this workshop.", o("is_paid", dbl(w, "cost") > 0 ? "yes" : "no", "has_payment_plan", hasPlan(w) ? "1" : "0",
                "wepay_environment", false));
    }

    /** cost + service fee = total; installments: the down payment today, then the plan's equal parts. */
    private Object paymentDetails(Req r) {
        auth(r);
        JsonObject w = workshop(r.q("workshop_id")), t = get("trainings", s(w, "training_id"));
        double cost = dbl(w, "cost"), total = cost > 0 ? cost + dbl(w, "service_fee") : 0;
        JsonArray terms = new JsonArray();
        for (JsonElement x : arr(w, "terms")) terms.add(o("disclosure", x));
        JsonObject fee = o("name", s(w, "title"), "amount", money(cost), "Merchant Fee", money(dbl(w, "merchant_fee")),
                "App Fee", money(dbl(w, "app_fee")), "Service Fee", money(dbl(w, "service_fee")), "total_cost", money(total));
        return ok("Payment details.", o("workshopDetails", o("id", s(w, "id"), "title", s(w, "title"), "training", o("id", s(t, "id"), "name", s(t, "name"))),
                "legal_disclosures", terms, "installments", installments(w, total), "fee", fee,
                "service_fee", dbl(w, "service_fee"), "total_cost", total, "cost", cost));
    }

    /** Query workshop_id, discount_code (a discount code or a gift code of the workshop's training); no token. */
    private Object applyDiscount(Req r) {
        JsonObject w = workshop(r.q("workshop_id"));
        String code = or(r.q("discount_code"), "").trim();
        if (code.isEmpty()) throw invalid("discount_code", "The discount code field is required.");
        Object found = discount(code, w, null);
        if (found instanceof String) return err((String) found);
        JsonObject dc = (JsonObject) found;
        double discounted = discounted(w, dc), total = discounted > 0 ? discounted + dbl(w, "service_fee") : 0;
        return ok("Discount code " + code + " applied.", o("applicable_for", arr(dc, "applicable_for"),
                "days_between", num(obj(w, "payment_plan"), "days_between"), "installments", installments(w, total),
                "discounted_cost", discounted, "discounted_total_cost", total, "service_fee", total > 0 ? dbl(w, "service_fee") : 0));
    }

    /**
     * Body EnrollMyselfRequest. Records the enrolment (collection "enrolments"): charged now is the
     * total less the payment_plan_amount entries (the later instalments). Nothing is charged; a paid
     * enrolment needs some tokenized_cc and also adds a workshop purchase. A used gift code is marked Used.
     */
    private Object enroll(Req r) {
        JsonObject u = auth(r), b = r.json();
        if (blank(s(b, "workshop_id"))) throw invalid("workshop_id", "The workshop id field is required.");
        JsonObject w = workshop(s(b, "workshop_id")), t = get("trainings", s(w, "training_id")), dc = null;
        String refusal = refusal(u, w), code = s(b, "discount_code").trim();
        if (refusal != null) return err(refusal);
        double total = dbl(w, "cost") > 0 ? dbl(w, "cost") + dbl(w, "service_fee") : 0, planned = 0;
        if (!code.isEmpty()) {
            Object found = discount(code, w, u);
            if (found instanceof String) return err((String) found);
            dc = (JsonObject) found;
            total = discounted(w, dc) > 0 ? discounted(w, dc) + dbl(w, "service_fee") : 0;
        }
        if (total > 0 && blank(s(b, "tokenized_cc"))) return err("Please enter your card details.");
        for (JsonElement a : arr(b, "payment_plan_amount")) planned += Double.parseDouble(a.getAsString());
        if (planned > 0 && !hasPlan(w)) return err("This workshop has no payment plan.");
        if (planned > total + 0.005) return err("The payment plan adds up to more than the workshop cost.");
        JsonObject e = add("enrolments", o("user_id", u.get("id"), "workshop_id", s(w, "id"), "discount_code", code,
                "tokenized_cc", s(b, "tokenized_cc"), "total", round(total), "paid", round(total - planned),
                "payment_plan_date", arr(b, "payment_plan_date"), "payment_plan_amount", arr(b, "payment_plan_amount"),
                "payment_method", total > 0 ? "Credit Card" : "Free", "created_at", now()));
        if (dc != null && dc.has("gift_code")) get("gift_codes", s(dc, "id")).addProperty("status", "Used");
        if (total - planned > 0) {
            add("purchases", o("user_id", u.get("id"), "_type", "workshop", "title", s(w, "title"), "date_time", now(), "status", "Paid",
                    "txn", "TXN-E" + s(e, "id"), "detail", o("id", s(e, "id"), "amount_paid", money(total - planned), "date_time", now(),
                            "cc_name", "Card " + s(b, "tokenized_cc"), "workshop", o("title", s(w, "title"), "training", o("name", s(t, "name"))))));
        }
        return ok("You are enrolled in " + s(w, "title") + ".", o("registration_detail", o("id", s(e, "id"), "workshop", o("title", s(w, "title")))));
    }

    /** The caller's instalments for workshop_id: what was paid at enrolment, then the scheduled ones. */
    private Object paymentPlan(Req r) {
        JsonObject u = auth(r), e = null;
        for (JsonObject x : rows("enrolments")) if (idEq(x.get("user_id"), s(u, "id")) && s(x, "workshop_id").equals(r.q("workshop_id"))) e = x;
        if (e == null) return err("You are not enrolled in this workshop.");
        JsonArray list = new JsonArray(), dates = arr(e, "payment_plan_date"), amounts = arr(e, "payment_plan_amount");
        list.add(o("installment_amount", money(dbl(e, "paid")), "date", s(e, "created_at").substring(0, 10), "is_paid", "1",
                "payment_method", s(e, "payment_method"), "status", "Paid"));
        for (int i = 0; i < amounts.size(); i++) {
            list.add(o("installment_amount", amounts.get(i).getAsString(), "date", i < dates.size() ? dates.get(i).getAsString() : "",
                    "is_paid", "0", "payment_method", "Credit Card", "status", "Scheduled"));
        }
        return ok("Payment plan.", o("installments", list, "date_format", "Y-m-d"));
    }

    // ================================================================ feedback

    /** Polls whose instance_id matches (and module too, when any does); responded = the caller answered. */
    private Object feedbackList(Req r) {
        JsonObject u = auth(r);
        List<JsonObject> exact = new ArrayList<>(), loose = new ArrayList<>();
        for (JsonObject f : rows("feedback")) {
            if (!s(f, "instance_id").equals(r.p("instanceId"))) continue;
            loose.add(f);
            if (s(f, "module").equals(r.p("module"))) exact.add(f);
        }
        JsonArray out = new JsonArray();
        for (JsonObject f : exact.isEmpty() ? loose : exact) { // the app's module names vary by screen
            out.add(o("id", s(f, "id"), "type", s(f, "type"), "title", s(f, "title"), "status", s(f, "status"), "responded", answers(f, u) != null));
        }
        return ok("Feedback.", out);
    }

    private Object feedbackDetail(Req r) {
        JsonObject u = auth(r), f = get("feedback", r.p("feedbackId"));
        if (f == null) throw fail(404, "Feedback not found.");
        JsonObject saved = answers(f, u);
        JsonArray out = new JsonArray();
        for (JsonElement q : arr(f, "questions")) {
            JsonObject d = q.getAsJsonObject().deepCopy();
            JsonArray given = new JsonArray();
            for (JsonElement a : arr(saved, "answers")) if (s(a.getAsJsonObject(), "id").equals(s(d, "id"))) given = arr(a.getAsJsonObject(), "val");
            d.addProperty("feedback_id", s(f, "id"));
            d.add("user_answer", given);
            d.add("question_answer", given);
            d.add("replied_answer", given);
            out.add(d);
        }
        return ok(s(f, "title"), out);
    }

    /** Body {question: [{id, val: [...]}]}: checks required questions and options, then replaces the caller's answers. */
    private Object saveFeedback(Req r) {
        JsonObject u = auth(r), f = get("feedback", r.p("feedbackId"));
        if (f == null) throw fail(404, "Feedback not found.");
        if (!"Open".equalsIgnoreCase(s(f, "status"))) return err("This feedback is closed.");
        Map<String, JsonArray> given = new LinkedHashMap<>();
        for (JsonElement a : arr(r.json(), "question")) given.put(s(a.getAsJsonObject(), "id"), arr(a.getAsJsonObject(), "val"));
        Map<String, String> errors = new LinkedHashMap<>();
        JsonArray answers = new JsonArray();
        for (JsonElement qe : arr(f, "questions")) {
            JsonObject q = qe.getAsJsonObject();
            String id = s(q, "id"), type = s(q, "feedback_questions_type");
            JsonArray val = given.containsKey(id) ? given.remove(id) : new JsonArray();
            boolean empty = val.size() == 0 || (val.size() == 1 && val.get(0).getAsString().trim().isEmpty());
            if (empty && "true".equals(s(q, "feedback_questions_required"))) errors.put(id, "\"" + s(q, "feedback_questions") + "\" needs an answer.");
            if (empty) continue;
            if (!type.equals("text-options")) {
                for (JsonElement v : val) if (!contains(arr(q, "question_option"), v.getAsString())) errors.put(id, "\"" + v.getAsString() + "\" is not an option.");
                if (type.equals("radio-options") && val.size() > 1) errors.put(id, "Choose one option.");
            }
            answers.add(o("id", id, "val", val));
        }
        for (String unknown : given.keySet()) errors.put(unknown, "Unknown question " + unknown + ".");
        if (!errors.isEmpty()) throw invalid(errors);
        final String fid = s(f, "id"), uid = s(u, "id");
        remove("feedback_answers", x -> s(x, "feedback_id").equals(fid) && idEq(x.get("user_id"), uid));
        add("feedback_answers", o("feedback_id", fid, "user_id", u.get("id"), "answers", answers, "created_at", now()));
        return ok("Thank you, your answers are saved.", null);
    }

    /** Body FeedbackRequest {name, email, message}; the token is optional (logged-out feedback). */
    private Object sendFeedback(Req r) {
        JsonObject u = auth(r, false), b = r.json();
        String name = s(b, "name").trim(), mail = s(b, "email").trim(), msg = s(b, "message").trim();
        if (u != null && name.isEmpty()) name = fullname(u);
        if (u != null && mail.isEmpty()) mail = email(u);
        Map<String, String> errors = new LinkedHashMap<>();
        if (name.isEmpty()) errors.put("name", "The name field is required.");
        if (mail.isEmpty()) errors.put("email", "The email field is required.");
        else if (!mail.contains("@")) errors.put("email", "The email must be a valid email address.");
        if (msg.isEmpty()) errors.put("message", "The message field is required.");
        if (!errors.isEmpty()) throw invalid(errors);
        add("sent_feedback", o("user_id", u == null ? JsonNull.INSTANCE : u.get("id"), "organization_id", org(r), "name", name, "email", mail,
                "message", msg, "created_at", now()));
        return ok("Thank you for your feedback.", null);
    }

    // ================================================================ content and account lists

    private Object news(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject n : rows("news")) {
            if (!s(n, "organization_id").equals(org(r))) continue;
            JsonObject d = n.deepCopy();
            d.add("image_details", img(s(n, "image")));
            d.add("image_list", img(s(n, "image")));
            out.add(d);
        }
        return ok("News.", out);
    }

    /** Empty message: AboutUsFragment shows the content only then, and a message in its place otherwise. */
    private Object aboutUs(Req r) {
        return ok("", obj(organisationOf(r), "about"));
    }

    private Object membershipLevels(Req r) {
        return ok("Membership levels.", o("membership_levels", arr(organisationOf(r), "membership_levels")));
    }

    private Object giftCodes(Req r) {
        JsonObject u = auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject g : rows("gift_codes")) {
            if (!idEq(g.get("user_id"), s(u, "id"))) continue;
            JsonObject t = get("trainings", s(g, "training_id"));
            out.add(o("id", num(g, "id"), "gift_code", s(g, "gift_code"), "status", s(g, "status"), "training_gift_users",
                    o("training_id", num(t, "id"), "training", o("name", s(t, "name"), "id", num(t, "id")), "expiry_date", s(g, "expiry_date"),
                            "gift", o("name", s(g, "gift_name")))));
        }
        return ok("Gift codes.", out);
    }

    private Object purchases(Req r) {
        JsonObject u = auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject p : rows("purchases")) {
            if (idEq(p.get("user_id"), s(u, "id"))) {
                out.add(o("id", s(p, "id"), "title", s(p, "title"), "date_time", s(p, "date_time"), "status", s(p, "status"),
                        "txn", s(p, "txn"), "_type", s(p, "_type")));
            }
        }
        return ok("Purchases.", o("purchases", out, "total_records", out.size()));
    }

    private Object purchaseDetail(Req r) {
        JsonObject u = auth(r), p = get("purchases", r.p("id"));
        if (p == null || !idEq(p.get("user_id"), s(u, "id")) || !s(p, "_type").equals(r.p("type"))) throw fail(404, "Purchase not found.");
        return ok("Purchase detail.", obj(p, "detail"));
    }

    // ================================================================ domain helpers

    /** The user of the request's token; a missing or unknown token answers 403. */
    private JsonObject auth(Req r) {
        return auth(r, true);
    }

    /** As auth(r), but a missing token gives null; an unknown one still answers 403. */
    private JsonObject auth(Req r, boolean required) {
        String t = r.q("token");
        if (blank(t) && !required) return null;
        JsonObject row = blank(t) ? null : first("tokens", "token", t), u = row == null ? null : user(s(row, "user_id"));
        if (u == null) throw fail(403, TOKEN_INVALID);
        r.token = row;
        return u;
    }

    /** The user named by the username (or email) and password of a LoginRequest body; else 401. */
    private JsonObject credentials(JsonObject b) {
        require(b, "username", "password");
        JsonObject u = byLogin(s(b, "username"));
        if (u == null || !s(u, "password").equals(s(b, "password"))) throw fail(401, "Invalid username or password.");
        return u;
    }

    /** The request's organisation (org-id header, else the token's, else the api-key's) as a top-level organisation id. */
    private String org(Req r) {
        String h = rootOrg(r.header("org-id"));
        if (h == null && r.token == null) h = rootOrg(s(first("organizations", "api_key", r.header("api-key")), "id"));
        return h != null || r.token == null ? h : rootOrg(s(r.token, "organization_id"));
    }

    private JsonObject organisationOf(Req r) {
        JsonObject org = get("organizations", org(r));
        if (org == null) throw fail(404, "Organization not found.");
        return org;
    }

    /** An organisation id as is, the organisation of a chapter id, or null. */
    private String rootOrg(String id) {
        if (get("organizations", id) != null) return id;
        JsonObject c = get("chapters", id);
        return c == null ? null : s(c, "organization_id");
    }

    private String firstKnownOrg(String... ids) {
        for (String id : ids) if (rootOrg(id) != null) return id;
        return null;
    }

    private static boolean isMember(JsonObject u, String org) {
        return org != null && contains(arr(u, "organizations"), org);
    }

    private boolean subscribed(JsonObject u, String org) {
        for (JsonObject x : rows("subscriptions")) if (idEq(x.get("user_id"), s(u, "id")) && s(x, "organization_id").equals(org)) return true;
        return false;
    }

    private List<JsonObject> members(String org) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : rows("users")) if (isMember(u, org)) out.add(u);
        return out;
    }

    /** By id, org_user_id or username. */
    private JsonObject user(String id) {
        for (JsonObject u : rows("users")) {
            if (!blank(id) && (s(u, "id").equals(id) || oid(u).equals(id) || s(u, "username").equals(id))) return u;
        }
        return null;
    }

    private JsonObject byLogin(String name) {
        for (JsonObject u : rows("users")) if (s(u, "username").equalsIgnoreCase(name.trim()) || email(u).equalsIgnoreCase(name.trim())) return u;
        return null;
    }

    /** The user whose profile the request changes: the caller, or anyone when the caller has members.edit_user. */
    private JsonObject editableUser(Req r) {
        JsonObject u = auth(r), t = r.p("userId") == null ? u : user(r.p("userId"));
        if (t == null) throw fail(404, "User not found.");
        if (t != u && !flag(obj(perms(u), "members"), "edit_user")) throw fail(403, "You are not allowed to edit this profile.");
        return t;
    }

    /** From a RegistrationRequest body (organization_id, first_name, last_name, email, username, password). */
    private JsonObject createUser(Req r, boolean verified) {
        JsonObject b = r.json();
        String username = or(s(b, "username").trim(), s(b, "email").trim());
        Map<String, String> errors = new LinkedHashMap<>();
        if (blank(s(b, "first_name"))) errors.put("first_name", "The first name field is required.");
        if (blank(s(b, "last_name"))) errors.put("last_name", "The last name field is required.");
        if (blank(s(b, "email"))) errors.put("email", "The email field is required.");
        else if (!s(b, "email").contains("@")) errors.put("email", "The email must be a valid email address.");
        if (blank(s(b, "password"))) errors.put("password", "The password field is required.");
        else if (s(b, "password").length() < 6) errors.put("password", "The password must be at least 6 characters.");
        String org = rootOrg(firstKnownOrg(s(b, "organization_id"), r.header("org-id")));
        if (org == null) errors.put("organization_id", "The organization id field is required.");
        if (!errors.isEmpty()) throw invalid(errors);
        if (byLogin(username) != null) throw invalid("username", "The username has already been taken.");
        if (byLogin(s(b, "email")) != null) throw invalid("email", "The email has already been taken.");
        long id = 0, oid = 1000;
        for (JsonObject u : rows("users")) {
            id = Math.max(id, num(u, "id"));
            oid = Math.max(oid, num(u, "org_user_id"));
        }
        JsonArray levels = arr(get("organizations", org), "membership_levels"), orgs = new JsonArray();
        orgs.add(org);
        JsonObject profile = o("basic", o("firstname", s(b, "first_name").trim(), "lastname", s(b, "last_name").trim(), "race", "", "ethnicity", "",
                        "gender", "", "languages", "", "place_of_birth", "", "dob", "", "tshirtsize", "", "allergies", ""),
                "contact", o("email", s(b, "email").trim(), "cell_phone", "", "home_phone", "", "work_phone", ""),
                "work", o("university", "", "company", "", "experience", "", "degree", "", "industry_id", "", "occupation_id", ""),
                "shortBio", o("bio", ""),
                "status", o("organization_title", "", "membership_id", String.format("M-%04d", id + 1), "membership_status_name", verified ? "Active" : "Pending",
                        "membership_level", levels.size() > 0 ? s(levels.get(0).getAsJsonObject(), "name") : "", "organization_role_id", "2"),
                "address", o("addresses", new JsonArray()), "reffererrs", new JsonArray());
        JsonObject u = o("id", id + 1, "org_user_id", String.valueOf(oid + 1), "username", username, "password", s(b, "password"),
                "role", "member", "user_type", 0, "verified", verified, "created_at", now(), "image", srv.baseUrl() + "img/user-default.png", "organizations", orgs,
                "chapters", new JsonArray(), "profile", profile);
        all("users").add(u);
        return u;
    }

    private JsonObject perms(JsonObject u) {
        return obj(first("roles", "name", s(u, "role")), "permissions").deepCopy();
    }

    private static String wallKind(String postType) {
        return "member".equals(postType) ? "member" : "workshop".equals(postType) ? "workshop" : "community";
    }

    /** Only the author edits a post or comment; the author or a holder of the delete permission deletes it. */
    private boolean mayChange(JsonObject u, JsonObject item, String perm) {
        return s(item, "org_user_id").equals(oid(u)) || (perm.startsWith("delete_") && flag(obj(perms(u), "whats_happening"), perm));
    }

    private JsonObject likeTarget(String commentId, String postId) {
        JsonObject t = !blank(commentId) ? get("comments", commentId) : get("wall_posts", postId);
        if (t == null) throw fail(404, blank(commentId) ? "Post not found." : "Comment not found.");
        return t;
    }

    /** The UserDetails JSON of login, GET user and user/detail. */
    private JsonObject userDetails(JsonObject u, String org, String token) {
        JsonObject basic = block(u, "basic"), work = block(u, "work");
        return o("id", u.get("id"), "org_user_id", oid(u), "organization_id", or(org, ""), "api_login_token", token, "email", email(u),
                "fullname", fullname(u), "title", s(block(u, "status"), "organization_title"), "profile_url", s(u, "image"),
                "company", s(work, "company"), "experience", s(work, "experience"), "gender", s(basic, "gender"),
                "created_at", s(u, "created_at"), "phone", s(block(u, "contact"), "cell_phone"), "bio", s(block(u, "shortBio"), "bio"),
                "username", s(u, "username"), "dob", s(basic, "dob"), "user_type", num(u, "user_type"), "image_details", img(s(u, "image")));
    }

    /** {id (numeric org_user_id), firstname, lastname, fullname, image, image_list}; a placeholder for an unknown id. */
    private JsonObject person(JsonObject u, String fallbackId) {
        String id = u == null ? fallbackId : oid(u), image = u == null ? "" : s(u, "image");
        return o("id", id.matches("\\d+") ? (Object) Long.parseLong(id) : id, "firstname", u == null ? "" : s(block(u, "basic"), "firstname"),
                "lastname", u == null ? "" : s(block(u, "basic"), "lastname"), "fullname", u == null ? "Former member" : fullname(u),
                "image", image, "image_list", img(image));
    }

    private JsonObject organisation(JsonObject org, JsonObject u) {
        JsonObject d = o("id", s(org, "id"), "name", s(org, "name"), "subdomain", s(org, "subdomain"), "organization_logo", img(s(org, "logo")));
        if (u != null) d.addProperty("is_subscribed", subscribed(u, s(org, "id")));
        return d;
    }

    private static JsonObject referrer(String id, String first, String last, String mail, String phone) {
        return o("id", id, "firstname", first, "lastname", last, "email", mail, "cell_phone", phone);
    }

    /** The WhatsHappeningFeedDto JSON; files are served from {base}img/<fileName>. */
    private JsonObject feed(JsonObject p) {
        int comments = 0;
        for (JsonObject c : rows("comments")) if (s(c, "post_id").equals(s(p, "id"))) comments++;
        JsonObject f = pick(p, "id", "organization_id", "org_user_id", "post_type", "contents", "created_at", "updated_at", "workshop_id", "wall_id");
        f.addProperty("likes_count", arr(p, "likes").size());
        f.addProperty("comments_count", comments);
        f.add("formatted_images", files(arr(p, "images"), true));
        f.add("formatted_attachments", files(arr(p, "attachments"), false));
        f.addProperty("image_url", srv.baseUrl() + "img");
        f.addProperty("attachment_url", srv.baseUrl() + "img");
        f.add("org_user", o("user", person(user(s(p, "org_user_id")), s(p, "org_user_id"))));
        return f;
    }

    private JsonArray files(JsonArray names, boolean images) {
        JsonArray out = new JsonArray();
        for (JsonElement n : names) {
            String name = n.getAsString(), ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            out.add(o("fileName", name, "displayName", name.replaceFirst("^u\\d+-", ""), "file_type", images ? "image" : ext,
                    "thumbnail", srv.baseUrl() + "img/" + (images ? name : "thumb-" + ext + ".png"), "mimeType", StubServer.mime(name)));
        }
        return out;
    }

    /** Stores uploaded parts: images to "images", anything else to "attachments". */
    private void addFiles(JsonObject post, List<Part> parts) {
        for (Part pt : parts) {
            String name = store("u" + (srv.uploads.size() + 1), pt);
            // the field the app sends a file under ("images[]" or "attachments[]") decides where it goes
            boolean image = pt.name != null && pt.name.matches("(images|attachments)(\\[\\])?") ? pt.name.startsWith("images")
                    : (pt.contentType != null && pt.contentType.startsWith("image/")) || StubServer.mime(name).startsWith("image/");
            arr(post, image ? "images" : "attachments").add(name);
        }
    }

    private String store(String prefix, Part pt) {
        String name = prefix + "-" + or(pt.filename, "file").replaceAll("[^A-Za-z0-9._-]", "_");
        srv.uploads.put(name, pt.data);
        return name;
    }

    private static void removeNames(JsonArray from, String jsonList) {
        if (blank(jsonList)) return;
        try {
            for (JsonElement e : JsonParser.parseString(jsonList).getAsJsonArray()) remove(from, e.getAsString());
        } catch (RuntimeException notAList) {
            remove(from, jsonList.trim());
        }
    }

    private JsonObject comment(JsonObject c, JsonObject viewer) {
        JsonObject d = pick(c, "id", "created_at", "updated_at", "post_id", "parent_id", "contents", "org_user_id");
        d.add("org_user", o("user", person(user(s(c, "org_user_id")), s(c, "org_user_id"))));
        d.addProperty("likes_count", arr(c, "likes").size());
        d.addProperty("liked_by_me", viewer != null && contains(arr(c, "likes"), oid(viewer)));
        return d;
    }

    /** EventData / WorkShop JSON of an event (both the app's snake_case and its unannotated field names). */
    private JsonObject eventItem(JsonObject e, Req r) {
        JsonObject d = pick(e, "id", "title", "start_date", "end_date", "description", "organization_id", "rsvp_type");
        d.add("image_list", img(s(e, "image")));
        d.add("address", address(obj(e, "address"), r));
        d.addProperty("address_id", s(obj(e, "address"), "id"));
        d.addProperty("_type", "event");
        for (String k : new String[]{"has_rsvp", "hasRsvp"}) d.addProperty(k, flag(e, "has_rsvp"));
        for (String k : new String[]{"is_free_event", "isFree"}) d.addProperty(k, flag(e, "is_free_event"));
        return d;
    }

    private JsonObject workshopItem(JsonObject w, JsonObject t, Req r) {
        JsonArray sc = arr(w, "schedule");
        JsonObject d = pick(w, "id", "title", "description", "training_id");
        d.addProperty("address_id", s(obj(w, "address"), "id"));
        d.add("address", address(obj(w, "address"), r));
        d.add("image_list", img(s(w, "image")));
        d.addProperty("start_date", sc.size() > 0 ? s(sc.get(0).getAsJsonObject(), "start_date") : "");
        d.addProperty("end_date", lastDay(w));
        d.addProperty("_type", "training");
        d.addProperty("organization_id", s(t, "organization_id"));
        d.addProperty("has_rsvp", false);
        d.addProperty("is_free_event", dbl(w, "cost") == 0);
        return d;
    }

    /** A copy of an address with "distance" (miles, as text) when the request has lat and lng. */
    private static JsonObject address(JsonObject a, Req r) {
        JsonObject d = a.deepCopy();
        try {
            double la1 = Math.toRadians(Double.parseDouble(r.q("lat"))), lo1 = Math.toRadians(Double.parseDouble(r.q("lng")));
            double la2 = Math.toRadians(Double.parseDouble(s(a, "lat"))), lo2 = Math.toRadians(Double.parseDouble(s(a, "lng")));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            d.addProperty("distance", String.format(Locale.ROOT, "%.1f", 3958.8 * 2 * Math.asin(Math.sqrt(h))));
        } catch (RuntimeException noPosition) {
            d.addProperty("distance", "");
        }
        return d;
    }

    /** market lists the market trainings of every organisation; otherwise the organisation's other trainings. */
    private static boolean listed(JsonObject t, String org, boolean market) {
        return market ? "market".equals(s(t, "market_type")) : s(t, "organization_id").equals(org) && !"market".equals(s(t, "market_type"));
    }

    private JsonObject trainingJson(JsonObject t) {
        JsonObject d = pick(t, "id", "category_id", "organization_id", "image", "name", "description", "is_paid", "created_at", "updated_at", "down_payment");
        return merge(d, o("updated_date", s(t, "updated_at"), "public", num(t, "public"), "hasMeeting", 0, "hasEvent", 0, "hasDocument", 0,
                "has_payment_plan", num(t, "has_payment_plan"), "image_list", img(s(t, "image"))));
    }

    private JsonObject workshop(String id) {
        if (blank(id)) throw invalid("workshop_id", "The workshop id field is required.");
        JsonObject w = get("workshops", id);
        if (w == null) throw fail(404, "Workshop not found.");
        return w;
    }

    private List<JsonObject> enrolments(JsonObject w) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows("enrolments")) if (s(e, "workshop_id").equals(s(w, "id"))) out.add(e);
        return out;
    }

    /** Why this user cannot enrol in the workshop, or null. */
    private String refusal(JsonObject u, JsonObject w) {
        for (JsonObject e : enrolments(w)) if (idEq(e.get("user_id"), s(u, "id"))) return "You are already enrolled in this workshop.";
        if (enrolments(w).size() >= num(w, "total_seats")) return "Sorry, this workshop is full.";
        if (lastDay(w).compareTo(today()) < 0) return "This workshop has already ended.";
        return null;
    }

    private boolean hasPlan(JsonObject w) {
        return num(get("trainings", s(w, "training_id")), "has_payment_plan") == 1 && w.has("payment_plan") && dbl(w, "cost") > 0;
    }

    private static String lastDay(JsonObject w) {
        String last = "";
        for (JsonElement x : arr(w, "schedule")) last = s(x.getAsJsonObject(), "end_date").compareTo(last) > 0 ? s(x.getAsJsonObject(), "end_date") : last;
        return last;
    }

    /** The down payment today, then equal instalments every days_between days; one payment without a plan. */
    private JsonArray installments(JsonObject w, double total) {
        JsonArray out = new JsonArray();
        JsonObject plan = obj(w, "payment_plan");
        int n = (int) num(plan, "installments"), days = (int) num(plan, "days_between");
        if (!hasPlan(w) || n < 1 || total <= 0) {
            out.add(o("date", today(), "amount", money(total)));
            return out;
        }
        double down = Math.min(total, dbl(get("trainings", s(w, "training_id")), "down_payment")), rest = round(total - down);
        double each = Math.floor(rest / n * 100) / 100;
        out.add(o("date", today(), "amount", money(down)));
        for (int i = 1; i <= n; i++) out.add(o("date", daysFromToday(i * days), "amount", money(i == n ? rest - each * (n - 1) : each)));
        return out;
    }

    /** The discount (percent, applicable_for, ...) for a code on this workshop, or why it is refused. */
    private Object discount(String code, JsonObject w, JsonObject user) {
        for (JsonObject d : rows("discount_codes")) {
            if (!s(d, "code").equalsIgnoreCase(code)) continue;
            if (!contains(arr(d, "workshop_ids"), s(w, "id"))) return "This discount code is not valid for this workshop.";
            if (s(d, "expires").compareTo(today()) < 0) return "This discount code has expired.";
            return d;
        }
        for (JsonObject g : rows("gift_codes")) { // a gift code is a free seat in its training, for its owner
            if (!s(g, "gift_code").equalsIgnoreCase(code)) continue;
            if (!s(g, "training_id").equals(s(w, "training_id"))) return "This gift code is not valid for this workshop.";
            if (!"Active".equalsIgnoreCase(s(g, "status"))) return "This gift code has already been used.";
            if (s(g, "expiry_date").compareTo(today()) < 0) return "This gift code has expired.";
            if (user != null && !idEq(g.get("user_id"), s(user, "id"))) return "This gift code belongs to another member.";
            return o("id", s(g, "id"), "gift_code", s(g, "gift_code"), "percent", 100, "applicable_for", JsonParser.parseString("['paynow']"));
        }
        return "Invalid discount code.";
    }

    private static double discounted(JsonObject w, JsonObject dc) {
        return round(dbl(w, "cost") * (100 - dbl(dc, "percent")) / 100);
    }

    private JsonObject answers(JsonObject poll, JsonObject u) {
        for (JsonObject a : rows("feedback_answers")) if (s(a, "feedback_id").equals(s(poll, "id")) && idEq(a.get("user_id"), s(u, "id"))) return a;
        return null;
    }

    /** The rows of the requested page: page counts from firstPage (0 or 1), length defaults to 10. */
    private static List<JsonObject> page(List<JsonObject> items, Req r, int firstPage) {
        int length = Math.max(1, intOr(r.q("length"), 10)), from = (Math.max(firstPage, intOr(r.q("page"), firstPage)) - firstPage) * length;
        return items.subList(Math.min(from, items.size()), Math.min(from + length, items.size()));
    }

    private static Comparator<JsonObject> by(final String field) {
        return (a, b) -> s(a, field).compareTo(s(b, field)) != 0 ? s(a, field).compareTo(s(b, field)) : Long.compare(num(a, "id"), num(b, "id"));
    }

    private static JsonObject block(JsonObject u, String name) {
        JsonObject p = u.getAsJsonObject("profile");
        if (!p.has(name) || !p.get(name).isJsonObject()) p.add(name, new JsonObject());
        return p.getAsJsonObject(name);
    }

    private static String oid(JsonObject u) {
        return s(u, "org_user_id");
    }

    private static String email(JsonObject u) {
        return s(block(u, "contact"), "email");
    }

    private static String fullname(JsonObject u) {
        return (s(block(u, "basic"), "firstname") + " " + s(block(u, "basic"), "lastname")).trim();
    }

    // ================================================================ store

    private JsonArray all(String c) {
        JsonArray a = srv.db.get(c);
        if (a == null) srv.db.put(c, a = new JsonArray());
        return a;
    }

    private List<JsonObject> rows(String c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(c)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first row whose field equals value (field null: the first row), or null. */
    private JsonObject first(String c, String field, String value) {
        for (JsonObject o : rows(c)) if (field == null || s(o, field).equals(value)) return o;
        return null;
    }

    private JsonObject get(String c, String id) {
        return blank(id) ? null : first(c, "id", id);
    }

    /** Appends a row, giving it the next numeric id (as text) when it has none. */
    private JsonObject add(String c, JsonObject row) {
        long max = 0;
        for (JsonObject o : rows(c)) max = Math.max(max, num(o, "id"));
        if (!row.has("id")) row.addProperty("id", String.valueOf(max + 1));
        all(c).add(row);
        return row;
    }

    private interface Test {
        boolean test(JsonObject o);
    }

    private void remove(String c, Test t) {
        for (Iterator<JsonElement> it = all(c).iterator(); it.hasNext(); ) if (t.test(it.next().getAsJsonObject())) it.remove();
    }

    private static void remove(JsonArray a, String value) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) if (it.next().getAsString().equals(value)) it.remove();
    }

    // ================================================================ JSON and text helpers

    /** A JSON object from key, value pairs (values: JsonElement, Number, Boolean, or text via toString). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** The given fields of a row, as text. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject d = new JsonObject();
        for (String k : keys) d.addProperty(k, s(src, k));
        return d;
    }

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = o("response_code", code, "response_msg", msg);
        if (data != null) o.add("response_data", data);
        return o;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return envelope("success", msg, data);
    }

    /** HTTP 200 with response_code "error": a refused action. */
    private static JsonObject err(String msg) {
        return envelope("error", msg, null);
    }

    private static Halt fail(int status, String msg) {
        return new Halt(status, envelope("error", msg, null));
    }

    private static Halt invalid(String field, String msg) {
        return invalid(Collections.singletonMap(field, msg));
    }

    /** HTTP 400, response_code "validation-error", response_msg the first message, response_data {field: message}. */
    private static Halt invalid(Map<String, String> errors) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : errors.entrySet()) data.addProperty(e.getKey(), e.getValue());
        return new Halt(400, envelope("validation-error", errors.values().iterator().next(), data));
    }

    private static void require(JsonObject b, String... fields) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String f : fields) if (blank(s(b, f))) errors.put(f, "The " + f + " field is required.");
        if (!errors.isEmpty()) throw invalid(errors);
    }

    /** Copies the body's plain values into a block, skipping the given keys; returns the block. */
    private static JsonObject merge(JsonObject into, JsonObject body, String... skip) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (Arrays.asList(skip).contains(e.getKey()) || (into.has(e.getKey()) && into.get(e.getKey()).isJsonObject() != e.getValue().isJsonObject())) continue;
            into.add(e.getKey(), e.getValue().isJsonNull() ? new JsonPrimitive("") : e.getValue());
        }
        return into;
    }

    /** A field as text: "" when missing, null or not a plain value. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static boolean flag(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static long num(JsonObject o, String k) {
        return (long) dbl(o, k);
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOr(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** 450 → "450", 97.5 → "97.50". */
    private static String money(double v) {
        v = round(v);
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean idEq(JsonElement e, String id) {
        return e != null && e.isJsonPrimitive() && e.getAsString().equals(id);
    }

    /** Null, empty, blank and the text "null" (which the app sometimes sends) count as blank. */
    static boolean blank(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    private static String or(String v, String dflt) {
        return blank(v) ? dflt : v;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(o);
        return out;
    }

    /** An ImageUrl / ImageDetails object with the same URL in every size. */
    private static JsonObject img(String url) {
        return o("large", url, "small", url, "thumbnail", url, "original", url);
    }

    private static String now() {
        return format("yyyy-MM-dd HH:mm:ss", 0);
    }

    private static String today() {
        return format("yyyy-MM-dd", 0);
    }

    private static String daysFromToday(int days) {
        return format("yyyy-MM-dd", days);
    }

    private static String format(String pattern, int plusDays) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }
}

/*
 * Stand-in for the backend services the program calls (part of the local backend server in stubs/backend).
 * The REST services at https://<service>.<base>/...: they store the (client-side encrypted) bodies they are sent as they
 * come, give them ids (in Location) and revisions (id/revision in the body, ETag, If-Match), list, filter, page and
 * delete them, plus the few operations some services add (user profile, consents, timeline, notifications, documents,
 * medical cases, intake tracking, push registration, right of access). Fixed content comes from the data files under
 * backend/data/<service>/<path> (see {@link #serveStatic}).
 */
package com.ibm.ega.app.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ibm.ega.app.backend.DataStore.Record;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Services {
    private static final Pattern ID = Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");
    /** Query parameters that page or select a mode rather than filter by a field. */
    private static final Set<String> NOT_FILTERS = Set.of("limit", "pageToken", "isEndToken", "filter", "includeRelations");
    private static final String PROFILE = "user-profile-backend/api/userprofile";
    /** The collections the timeline shows, with the type it gives their items. */
    private static final Map<String, String> TIMELINE = Map.of(
        "appointment-backend/api/appointments", "APPOINTMENT",
        "document-backend/api/documents", "DOCUMENT",
        "immunization-backend/api/immunizations", "IMMUNIZATION",
        "medication-backend/api/medications", "MEDICATION_DISPENSE",
        "encounter-backend/api/encounters", "ENCOUNTER");

    /**
     * Collections that hold one resource per user: read with {@code GET <collection>/} (a consent history without the
     * slash; the resource, or 404 while there is none); a POST replaces it.
     */
    private static final Set<String> SINGLE = Set.of(
        "medical-id-backend/api/medical-id",
        "condition-backend/api/conditions/suggestions",
        "medication-backend/api/medications/plans/compositions/wrapper",
        "anamnesis-backend/api/anamnesis",
        "user-profile-backend/api/userprofile/services/kvconnect/consent/history");
    /** The author the insurer's records carry (an insurer whose signature the client has no certificate for). */
    private static final String AUTHOR_INSURER = "EXTERNAL_SAMPLE";
    private static final String QUESTIONNAIRE = "backend/data/anamnesis-backend/api/anamnesis/questionnaire.json";

    /** Collections whose search ({@code <collection>/search?...}) answers the one matching record (or 404), not a list. */
    private static final Set<String> SEARCH_ONE = Set.of(
        "claim-backend/api/claims/ambulant",
        "claim-backend/api/claims/dental",
        "claim-backend/api/claims/medications");

    private final DataStore store = new DataStore();
    /** Told when a user cancels the account, so the identity provider forgets the user too. */
    Consumer<String> onAccountDeleted = subject -> { };

    // ------------------------------------------------------------------ fixed content

    /**
     * Serves GET/HEAD from the data file backend/data/<service>/<path> (also tried with ".json" or ".html" appended,
     * and with one path segment, such as the insurer's tag, replaced by "default"). The ETag is the content's version.
     * POST .../status (the recommendation statuses of immunizations and check-ups) is answered from its file too.
     */
    boolean serveStatic(Call call) throws IOException {
        boolean status = call.method.equals("POST") && call.path.endsWith("/status");
        if (!call.method.equals("GET") && !call.method.equals("HEAD") && !status) return false;
        List<String> candidates = new ArrayList<>();
        candidates.add(call.path);
        for (int i = 0; i < call.segments.size(); i++) {
            List<String> replaced = new ArrayList<>(call.segments);
            replaced.set(i, "default");
            candidates.add(String.join("/", replaced));
        }
        for (String candidate : candidates) {
            for (String suffix : new String[] {"", ".json", ".html"}) {
                String name = "backend/data/" + call.service + "/" + candidate + suffix;
                if (candidate.isEmpty() || name.endsWith("/") || isFolder(name)) continue;
                try (InputStream in = Services.class.getClassLoader().getResourceAsStream(name)) {
                    if (in == null) continue;
                    byte[] content = in.readAllBytes();
                    String etag = version(content);
                    String type = name.endsWith(".html") ? "text/html; charset=utf-8" : "application/json";
                    if (etag.equals(unquote(call.header("If-None-Match")))) {
                        // Only a single entity tag matches here. A header listing several tags, or
                        // "*", is compared as one string and never yields 304, while HTTP allows
                        // both forms.
                        call.empty(304, "ETag", etag);
                    } else {
                        call.send(200, call.mediaType(type), content, "ETag", etag);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** A data folder (such as api/immunizations, holding status.json) is no content: its path is the API's. */
    private static boolean isFolder(String name) {
        java.net.URL url = Services.class.getClassLoader().getResource(name);
        if (url == null) return false;
        try {
            if (url.getProtocol().equals("file")) return java.nio.file.Files.isDirectory(java.nio.file.Path.of(url.toURI()));
            if (url.openConnection() instanceof java.net.JarURLConnection jar) return jar.getJarEntry().isDirectory();
        } catch (IOException | java.net.URISyntaxException e) {
            return false;
        }
        return url.getPath().endsWith("/");
    }

    // ------------------------------------------------------------------ dispatch

    void handle(Call call) throws IOException {
        String service = call.service;
        String path = call.path;
        if (service.equals("user-profile-backend") && (path.equals("api/userprofile") || isProfileOperation(path))) {
            userProfile(call);
        } else if (service.equals("consent-backend") && (path.equals("api/consents") || path.equals("api/consent"))) {
            consents(call);
        } else if (path.equals("api/activitydefinitions/consent") || path.equals("api/activitydefinitions/consent/history")) {
            activityDefinitionConsent(call);
        } else if (service.equals("consent-management-backend") && path.startsWith("api/consents")) {
            consentManagement(call);
        } else if (service.equals("timeline-backend") && path.equals("api/timelines")) {
            timeline(call);
        } else if (service.equals("notification-backend") && path.startsWith("api/notifications") && !isItem(call.segments)) {
            notifications(call);
        } else if (service.equals("document-backend") && path.startsWith("api/documents")) {
            documents(call);
        } else if (service.equals("medical-case-backend") && (path.contains("/entries") || path.endsWith("/search"))) {
            medicalCaseEntries(call);
        } else if (service.equals("composition-tracking-backend") && path.startsWith("api/composition/tracking")) {
            compositionTracking(call);
        } else if (service.equals("push-notification-service") && !isItem(call.segments)) {
            push(call);
        } else if (service.equals("right-of-access-backend") && path.equals("api/rightofaccess")) {
            rightOfAccess(call);
        } else if (service.equals("anamnesis-backend") && call.method.equals("GET") && !isItem(call.segments)) {
            anamnesis(call);
        } else if (service.equals("abda-service")) {
            drugs(call);
        } else if (path.startsWith("api/medications/interactions")) {
            interactions(call);
        } else if (service.equals("data-exchange-backend") && path.startsWith("api/exportContainerRequest/subscription")) {
            subscriptions(call);
        } else if (service.equals("data-exchange-backend") && path.startsWith("api/exportContainerRequest")) {
            dataRequest(call);
        } else if (service.equals("careprovider-communication-backend") && call.method.equals("POST")
            && call.segments.size() == 3 && call.segments.get(1).equals("careproviders")) {
            careProviderRequest(call);
        } else {
            generic(call);
        }
    }

    // ------------------------------------------------------------------ the common REST behaviour

    private void generic(Call call) throws IOException {
        List<String> segments = call.segments;
        boolean item = isItem(segments);
        List<String> collectionPath = item ? segments.subList(0, segments.size() - 1) : segments;
        boolean search = !collectionPath.isEmpty() && collectionPath.get(collectionPath.size() - 1).equals("search");
        if (search) collectionPath = collectionPath.subList(0, collectionPath.size() - 1);
        String path = String.join("/", collectionPath);
        String key = call.service + "/" + path;
        Map<String, Record> collection = store.collection(call.subject, key);
        Record record = item ? collection.get(segments.get(segments.size() - 1)) : null;
        if (item && record == null && call.method.equals("PUT")) {
            // a PUT of an item that is not there stores it under its id (the practitioners and practices the practitioner list generates
            // keep the insurer's ids, after the list was cleared)
            JsonElement body = call.bodyJson();
            record = store.put(call.subject, key, segments.get(segments.size() - 1), body == null ? new JsonObject() : body);
            call.json(201, record.body, "Location", call.url(path + "/" + record.id), "ETag", record.revision());
            return;
        }
        if (item && record == null) {
            call.error(404, "Not found");
            return;
        }
        switch (call.method) {
            case "GET", "HEAD" -> {
                if (item) {
                    call.json(200, record.body, "ETag", record.revision());
                } else if (SINGLE.contains(key) && (call.trailingSlash || key.endsWith("/consent/history"))) {
                    Record single = single(call.subject, key);
                    if (single == null) call.error(404, "Not found");
                    else call.json(200, single.body, "ETag", single.revision());
                } else if (search && SEARCH_ONE.contains(key)) {
                    List<Record> records = filtered(call, store.list(call.subject, key));
                    if (records.isEmpty()) call.error(404, "Not found");
                    else call.json(200, records.get(0).body, "ETag", records.get(0).revision());
                } else {
                    List<Record> records = filtered(call, store.list(call.subject, key));
                    sendList(call, limit(call, records));
                }
            }
            case "POST" -> {
                if (item || search) call.error(405, "Method not allowed");
                else create(call, key, path);
            }
            case "PUT", "PATCH" -> {
                if (!item) call.error(405, "Method not allowed");
                else if (ifMatchFails(call, record)) call.error(412, "Revision does not match");
                else update(call, record, path);
            }
            case "DELETE" -> {
                if (item) {
                    if (ifMatchFails(call, record)) {
                        call.error(412, "Revision does not match");
                    } else {
                        collection.remove(record.id);
                        call.empty(204);
                    }
                } else {
                    deleteAll(call, key);
                }
            }
            default -> call.error(405, "Method not allowed");
        }
    }

    /** Stores the body as it came; a JSON array creates one record per element and answers with all of them. */
    private void create(Call call, String key, String path) throws IOException {
        JsonElement body = call.bodyJson();
        if (body != null && body.isJsonArray()) {
            JsonArray created = new JsonArray();
            for (JsonElement element : body.getAsJsonArray()) created.add(store.create(call.subject, key, element).body);
            call.json(201, created);
            return;
        }
        Record record = SINGLE.contains(key) ? single(call.subject, key) : null;
        if (record != null) {
            record.body = body == null ? new JsonObject() : body;
            record.touch();
        } else {
            record = store.create(call.subject, key, body == null ? new JsonObject() : body);
        }
        call.json(201, record.body, "Location", call.url(path + "/" + record.id), "ETag", record.revision());
    }

    /** The one resource of a single-resource collection, or null. */
    private Record single(String subject, String key) {
        List<Record> records = store.list(subject, key);
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    /** PUT replaces the body, PATCH merges the fields it is sent; both raise the revision. */
    private void update(Call call, Record record, String path) throws IOException {
        JsonElement body = call.bodyJson();
        if (call.method.equals("PATCH")) {
            if (body != null && body.isJsonObject() && record.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
                    record.body.getAsJsonObject().add(field.getKey(), field.getValue());
                }
            }
        } else {
            record.body = body == null ? new JsonObject() : body;
        }
        record.touch();
        call.json(200, record.body, "Location", call.url(path + "/" + record.id), "ETag", record.revision());
    }

    /**
     * DELETE on a collection: filter=ALL or PROVIDER_GENERATED (not written by the user), narrowed by the other parameters
     * (typeFilters: the timeline type the insurer gave them); includeRelations=true removes what was sent along with them.
     */
    private void deleteAll(Call call, String key) throws IOException {
        String mode = call.param("filter");
        Predicate<Record> byMode = record -> !"PROVIDER_GENERATED".equals(mode) || !"USER".equals(author(record.body));
        List<Record> doomed = filtered(call, store.list(call.subject, key)).stream().filter(byMode).toList();
        Map<String, Record> collection = store.collection(call.subject, key);
        for (Record record : doomed) collection.remove(record.id);
        if ("true".equals(call.param("includeRelations"))) {
            // what the insurer sent along with them (the claims of an encounter, of a dispensed medication)
            Set<String> ids = doomed.stream().map(record -> record.id).collect(Collectors.toSet());
            for (Map<String, Record> related : store.collections(call.subject).values()) {
                related.values().removeIf(record -> record.index != null && record.index.entrySet().stream()
                    .anyMatch(entry -> ids.contains(entry.getValue().getAsString())));
            }
        }
        call.empty(204);
    }

    private void sendList(Call call, List<Record> records) throws IOException {
        JsonArray array = new JsonArray();
        for (Record record : records) array.add(record.body);
        call.json(200, array, "x-total-count", String.valueOf(records.size()));
    }

    /** Keeps the records that match every filtering query parameter. */
    private static List<Record> filtered(Call call, List<Record> records) {
        List<Record> result = new ArrayList<>();
        for (Record record : records) {
            boolean keep = true;
            for (Map.Entry<String, List<String>> parameter : call.query.entrySet()) {
                if (NOT_FILTERS.contains(parameter.getKey())) continue;
                if (parameter.getKey().equals("typeFilters") && record.timelineType != null) {
                    keep &= parameter.getValue().contains(record.timelineType);
                } else if (record.index != null && record.index.has(parameter.getKey())) {
                    keep &= parameter.getValue().contains(record.index.get(parameter.getKey()).getAsString());
                } else {
                    keep &= matches(record.body, parameter.getKey(), parameter.getValue());
                }
            }
            if (keep) result.add(record);
        }
        return result;
    }

    private static List<Record> limit(Call call, List<Record> records) {
        String limit = call.param("limit");
        if (limit == null || !limit.matches("\\d+")) return records;
        return records.subList(0, Math.min(records.size(), Integer.parseInt(limit)));
    }

    /**
     * A field of that name (at any depth) holds one of the values; where the body has no such field, any value in it
     * is one of them or refers to one (ends with "/" + value).
     */
    static boolean matches(JsonElement body, String name, List<String> values) {
        List<String> named = new ArrayList<>();
        List<String> all = new ArrayList<>();
        collect(body, name, named, all, false);
        if (!named.isEmpty()) return named.stream().anyMatch(values::contains);
        return all.stream().anyMatch(value -> values.stream().anyMatch(v -> value.equals(v) || value.endsWith("/" + v)));
    }

    private static void collect(JsonElement element, String name, List<String> named, List<String> all, boolean isNamed) {
        if (element == null || element.isJsonNull()) return;
        if (element.isJsonPrimitive()) {
            all.add(element.getAsString());
            if (isNamed) named.add(element.getAsString());
        } else if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) collect(child, name, named, all, isNamed);
        } else {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                collect(field.getValue(), name, named, all, field.getKey().equals(name));
            }
        }
    }

    private static boolean ifMatchFails(Call call, Record record) {
        String ifMatch = unquote(call.header("If-Match"));
        // unquote drops a W/ prefix, so a weak entity tag passes this check. HTTP's If-Match uses
        // strong comparison, under which a weak tag never matches.
        return ifMatch != null && !ifMatch.equals("*") && !ifMatch.equals(record.revision());
    }

    private static boolean isItem(List<String> segments) {
        return !segments.isEmpty() && ID.matcher(segments.get(segments.size() - 1)).matches();
    }

    // ------------------------------------------------------------------ user profile

    boolean hasKeyPair(String subject) {
        JsonElement keyPair = profile(subject).body.getAsJsonObject().get("encryptionKeyPair");
        return keyPair != null && !keyPair.isJsonNull();
    }

    /** The DEPOSIT_KEYS required action of the identity provider stores the user's key pair in the profile. */
    void depositKeyPair(String subject, String publicKey, String encryptedPrivateKey) {
        Record profile = profile(subject);
        JsonObject keyPair = new JsonObject();
        keyPair.add("publicKey", key(publicKey, "PKCS1"));
        keyPair.add("privateKey", key(encryptedPrivateKey, "Encrypted PKCS1"));
        profile.body.getAsJsonObject().add("encryptionKeyPair", keyPair);
        profile.touch();
    }

    private static JsonObject key(String key, String format) {
        JsonObject object = new JsonObject();
        object.addProperty("key", key);
        object.addProperty("format", format);
        return object;
    }

    private Record profile(String subject) {
        Map<String, Record> profiles = store.collection(subject, PROFILE);
        if (profiles.isEmpty()) {
            JsonObject body = new JsonObject();
            String now = Instant.now().toString();
            for (String field : new String[] {"encryptionKeyPair", "intermediateEncryptionKeyPairForKeyChange",
                "cellPhoneNumber", "partnerId", "coreData", "extendedCoreData", "insuredAt", "terminationStatus",
                "dataMigrationState"}) {
                body.add(field, JsonNull.INSTANCE);
            }
            body.addProperty("registrationDate", now);
            body.addProperty("lastLogin", now);
            body.add("loginPerQuarter", new JsonArray());
            store.create(subject, PROFILE, body);
        }
        return profiles.values().iterator().next();
    }

    private static boolean isProfileOperation(String path) {
        return List.of("encryptionKeyPair", "encryptionKeyPairs", "intermediateEncryptionKeyPairForKeyChange",
                "finalizeKeyChange", "completeMigration", "extendedCoreData", "coreDataAndExtendedCoreData")
            .stream().anyMatch(operation -> path.equals("api/userprofile/" + operation));
    }

    private void userProfile(Call call) throws IOException {
        Record record = profile(call.subject);
        JsonObject profile = record.body.getAsJsonObject();
        JsonElement body = call.bodyJson();
        String operation = call.segments.size() > 2 ? call.segments.get(2) : "";
        switch (call.method + " " + operation) {
            case "GET " -> {
                call.json(200, profile, "ETag", record.revision());
                return;
            }
            case "DELETE " -> {
                store.deleteUser(call.subject);
                onAccountDeleted.accept(call.subject);
                call.empty(204);
                return;
            }
            case "PUT encryptionKeyPair" -> profile.add("encryptionKeyPair", body);
            case "PUT intermediateEncryptionKeyPairForKeyChange" -> profile.add("intermediateEncryptionKeyPairForKeyChange", body);
            case "POST encryptionKeyPairs" -> {
                profile.add("encryptionKeyPair", body.getAsJsonObject().get("encryptionKeyPair"));
                profile.add("intermediateEncryptionKeyPairForKeyChange",
                    body.getAsJsonObject().get("intermediateEncryptionKeyPairForKeyChange"));
            }
            case "POST finalizeKeyChange" -> {
                JsonElement intermediate = profile.get("intermediateEncryptionKeyPairForKeyChange");
                if (intermediate == null || intermediate.isJsonNull()) {
                    call.error(409, "No key change in progress");
                    return;
                }
                profile.add("encryptionKeyPair", intermediate);
                profile.add("intermediateEncryptionKeyPairForKeyChange", JsonNull.INSTANCE);
            }
            case "POST completeMigration" -> profile.add("dataMigrationState", body.getAsJsonObject().get("migrationState"));
            case "PUT extendedCoreData" -> profile.add("extendedCoreData", body);
            case "DELETE extendedCoreData" -> profile.add("extendedCoreData", JsonNull.INSTANCE);
            case "DELETE coreDataAndExtendedCoreData" -> {
                profile.add("coreData", JsonNull.INSTANCE);
                profile.add("extendedCoreData", JsonNull.INSTANCE);
            }
            default -> {
                call.error(405, "Method not allowed");
                return;
            }
        }
        record.touch();
        call.json(200, profile, "ETag", record.revision());
    }

    // ------------------------------------------------------------------ consents

    /** The consent of one type as the consent services keep it, or null. */
    private Record consent(String subject, String key, String type) {
        return store.list(subject, key).stream()
            .filter(record -> type.equals(record.body.getAsJsonObject().get("type").getAsString()))
            .findFirst().orElse(null);
    }

    /** Grants or revokes a consent, keeping its log. */
    private Record setConsent(String subject, String key, String type, String status, String text) {
        Record record = consent(subject, key, type);
        if (record == null) {
            JsonObject body = new JsonObject();
            body.addProperty("type", type);
            JsonObject coding = new JsonObject();
            coding.addProperty("code", type);
            JsonObject consentType = new JsonObject();
            JsonArray codings = new JsonArray();
            codings.add(coding);
            consentType.add("coding", codings);
            consentType.addProperty("text", type);
            body.add("consentType", consentType);
            body.add("consentLogEntries", new JsonArray());
            record = store.create(subject, key, body);
        }
        JsonObject body = record.body.getAsJsonObject();
        body.addProperty("consentStatus", status);
        if (text != null) body.addProperty("consentText", text);
        JsonObject entry = new JsonObject();
        entry.addProperty("consentStatus", status);
        entry.addProperty("timestamp", Instant.now().toString());
        body.getAsJsonArray("consentLogEntries").add(entry);
        record.touch();
        return record;
    }

    private static boolean granted(Record record) {
        return record != null && "GRANTED".equals(record.body.getAsJsonObject().get("consentStatus").getAsString());
    }

    /** consent-backend: GET consents, POST consents?consentType=, GET/DELETE consent?consentType=. */
    private void consents(Call call) throws IOException {
        String key = "consent-backend/api/consents";
        String type = call.param("consentType");
        if (call.path.equals("api/consents") && call.method.equals("GET")) {
            sendList(call, store.list(call.subject, key));
        } else if (type == null) {
            call.error(400, "consentType missing");
        } else if (call.path.equals("api/consents") && call.method.equals("POST")) {
            Record record = setConsent(call.subject, key, type, "GRANTED", call.bodyText());
            call.json(201, record.body, "Location", call.url("api/consent?consentType=" + type));
        } else if (call.method.equals("GET")) {
            Record record = consent(call.subject, key, type);
            if (granted(record)) call.json(200, record.body);
            else call.error(404, "Consent not granted");
        } else if (call.method.equals("DELETE")) {
            if (granted(consent(call.subject, key, type))) setConsent(call.subject, key, type, "REVOKED", null);
            call.empty(204);
        } else {
            call.error(405, "Method not allowed");
        }
    }

    /** immunization-backend and procedure-backend: the recommendations consent (GET/POST/DELETE) and its history. */
    private void activityDefinitionConsent(Call call) throws IOException {
        String key = call.service + "/api/activitydefinitions/consent";
        String type = call.service.replace("-backend", "").toUpperCase() + "_RECOMMENDATIONS";
        Record record = consent(call.subject, key, type);
        boolean history = call.path.endsWith("/history");
        switch (call.method) {
            case "GET" -> {
                if (history ? record != null : granted(record)) call.json(200, record.body);
                else call.error(404, "Consent not granted");
            }
            case "POST" -> {
                if (history) call.error(405, "Method not allowed");
                else call.json(201, setConsent(call.subject, key, type, "GRANTED", call.bodyText()).body);
            }
            case "DELETE" -> {
                if (!history && granted(record)) setConsent(call.subject, key, type, "REVOKED", null);
                call.empty(204);
            }
            default -> call.error(405, "Method not allowed");
        }
    }

    /**
     * consent-management-backend: permanent consents by type with ETag/If-Match, their verification and history.
     * A body's type is its "type" field (a string, or an object holding "value").
     */
    private void consentManagement(Call call) throws IOException {
        String key = "consent-management-backend/api/consents";
        String historyKey = key + "/history";
        List<String> s = call.segments;
        String type = s.size() == 4 ? s.get(3) : null;
        Record record = type == null ? null : store.list(call.subject, key).stream()
            .filter(it -> type.equals(consentTypeOf(it.body))).findFirst().orElse(null);
        String route = call.method + " " + (s.size() > 2 ? s.get(2) : "");
        switch (route) {
            case "GET history" -> sendList(call, store.list(call.subject, historyKey));
            case "POST " -> {
                JsonElement body = call.bodyJson();
                String newType = body == null ? null : consentTypeOf(body);
                if (newType == null) {
                    call.error(400, "Consent type missing");
                } else if (store.list(call.subject, key).stream().anyMatch(it -> newType.equals(consentTypeOf(it.body)))) {
                    call.error(409, "Consent exists");
                } else {
                    Record created = store.create(call.subject, key, body);
                    store.create(call.subject, historyKey, body.deepCopy());
                    call.json(201, created.body, "ETag", created.revision(), "Location", call.url("api/consents/permanent/" + newType));
                }
            }
            case "GET permanent", "HEAD permanent" -> {
                if (record == null) call.error(404, "No consent");
                else call.json(200, record.body, "ETag", record.revision());
            }
            case "PUT permanent" -> {
                if (record == null) call.error(404, "No consent");
                else if (ifMatchFails(call, record)) call.error(412, "Revision does not match");
                else {
                    record.body = call.bodyJson();
                    record.touch();
                    store.create(call.subject, historyKey, record.body.deepCopy());
                    call.json(200, record.body, "ETag", record.revision());
                }
            }
            case "DELETE permanent" -> {
                if (record == null) call.error(404, "No consent");
                else if (ifMatchFails(call, record)) call.error(412, "Revision does not match");
                else {
                    store.collection(call.subject, key).remove(record.id);
                    call.empty(204);
                }
            }
            case "HEAD verification", "GET verification" -> call.empty(record == null ? 404 : 304);
            default -> call.error(405, "Method not allowed");
        }
    }

    private static String consentTypeOf(JsonElement body) {
        JsonElement type = body.isJsonObject() ? body.getAsJsonObject().get("type") : null;
        if (type == null || type.isJsonNull()) return null;
        if (type.isJsonObject()) type = type.getAsJsonObject().get("value");
        return type == null || type.isJsonNull() ? null : type.getAsString();
    }

    // ------------------------------------------------------------------ timeline

    /**
     * GET timelines?typeFilters=..&pageToken=<date>_<id>&isEndToken=&limit=: the user's appointments, documents,
     * immunizations, medications and encounters (with the type and timeline item the insurer gave them), newest first
     * by their sort date. A page holds the items before the
     * token (or, with isEndToken=true, the ones after it); X-Page-Next-Token and X-Page-Previous-End-Token name the
     * ends of the page when more items lie beyond them.
     */
    private void timeline(Call call) throws IOException {
        List<String> types = call.query.getOrDefault("typeFilters", List.of());
        List<Map.Entry<String, JsonObject>> entries = new ArrayList<>();
        for (Map.Entry<String, String> source : TIMELINE.entrySet()) {
            String path = source.getKey().substring(source.getKey().indexOf('/') + 1);
            String host = source.getKey().substring(0, source.getKey().indexOf('/')) + call.host.substring(call.service.length());
            for (Record record : store.list(call.subject, source.getKey())) {
                // what the insurer sends brings its own timeline type and item (a hospital stay, a dental treatment)
                String type = record.timelineType != null ? record.timelineType : source.getValue();
                if (!types.isEmpty() && !types.contains(type)) continue;
                JsonObject container = new JsonObject();
                container.addProperty("type", type);
                container.add("timelineObject", record.timelineObject != null ? record.timelineObject
                    : type.equals("MEDICATION_DISPENSE") ? dispenseTimelineObject(record.body.getAsJsonObject())
                    : type.equals("IMMUNIZATION") ? immunizationTimelineObject(record.body.getAsJsonObject()) : record.body);
                container.addProperty("reference", "https://" + host + "/" + path + "/" + record.id);
                entries.add(Map.entry(sortKey(record), container));
            }
        }
        entries.sort(Map.Entry.<String, JsonObject>comparingByKey().reversed());
        String token = call.param("pageToken");
        boolean forward = "true".equals(call.param("isEndToken"));
        int limit = call.param("limit") != null && call.param("limit").matches("\\d+") ? Integer.parseInt(call.param("limit")) : 25;
        int from = 0;
        int to = entries.size();
        if (token != null && !token.isEmpty()) {
            String normalized = normalizedToken(token);
            int split = 0;
            while (split < entries.size() && entries.get(split).getKey().compareTo(normalized) >= 0) split++;
            if (forward) {
                while (split > 0 && entries.get(split - 1).getKey().equals(normalized)) split--;
                to = split;
                from = Math.max(0, to - limit);
            } else {
                from = split;
                to = Math.min(entries.size(), from + limit);
            }
        } else {
            to = Math.min(entries.size(), limit);
        }
        JsonArray page = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : entries.subList(from, to)) page.add(entry.getValue());
        String next = to < entries.size() && to > from ? entries.get(to - 1).getKey() : null;
        String previousEnd = from > 0 ? (to > from ? entries.get(from).getKey() : normalizedToken(token)) : null;
        call.json(200, page, "X-Page-Next-Token", next, "X-Page-Previous-End-Token", previousEnd);
    }

    /**
     * A medication the user saved, as the timeline lists a dispense: its name, form, manufacturer and quantity are the
     * values the client encrypted in it (each value alone, with the item's key), moved to the timeline's fields.
     */
    private static JsonObject dispenseTimelineObject(JsonObject dispense) {
        JsonObject object = dispense.deepCopy();
        object.add("name", member(dispense, "medication", "code", "text"));
        object.add("form", member(dispense, "medication", "form", "text"));
        object.add("manufacturer", member(dispense, "medication", "manufacturer", "name"));
        object.add("quantity", member(dispense, "quantity", "value"));
        return object;
    }

    /**
     * An immunization the user saved, as the timeline lists it: the text of its first note and its practitioner's name are
     * single values there (the client encrypted each alone, with the item's key), moved to the timeline's note and
     * practitionerActor.
     */
    private static JsonObject immunizationTimelineObject(JsonObject immunization) {
        JsonObject object = immunization.deepCopy();
        object.add("note", first(immunization.get("note"), "text"));
        object.add("practitionerActor", first(member(first(immunization.get("practitioner"), "actor"), "name"), "text"));
        return object;
    }

    private static JsonElement first(JsonElement list, String... names) {
        return list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0 ? member(list.getAsJsonArray().get(0), names) : null;
    }

    private static JsonElement member(JsonElement element, String... names) {
        for (String name : names) element = element != null && element.isJsonObject() ? element.getAsJsonObject().get(name) : null;
        return element;
    }

    private static String sortKey(Record record) {
        String date = null;
        JsonElement meta = record.body.isJsonObject() ? record.body.getAsJsonObject().get("metaInformation") : null;
        if (meta != null && meta.isJsonObject()) {
            JsonElement sortDate = meta.getAsJsonObject().get("sortDate");
            if (sortDate != null && !sortDate.isJsonNull() && !sortDate.getAsString().isBlank()) date = instant(sortDate.getAsString());
        }
        return (date != null ? date : record.created.toString()) + "_" + record.id;
    }

    private static String normalizedToken(String token) {
        int split = token.indexOf('_');
        return split < 0 ? instant(token) : instant(token.substring(0, split)) + token.substring(split);
    }

    private static String instant(String date) {
        try {
            return OffsetDateTime.parse(date).toInstant().toString();
        } catch (RuntimeException notOffset) {
            try {
                return ZonedDateTime.parse(date).toInstant().toString();
            } catch (RuntimeException notZoned) {
                return date;
            }
        }
    }

    // ------------------------------------------------------------------ notifications

    /**
     * notification-backend: list up to the page token's instant, delete by type, batch delete, mark read (PATCH with
     * a list of ids) and the unread count (HEAD, x-total-count).
     */
    private void notifications(Call call) throws IOException {
        String key = "notification-backend/api/notifications";
        Map<String, Record> collection = store.collection(call.subject, key);
        Instant until = Instant.now();
        if (call.param("pageToken") != null && !call.param("pageToken").isEmpty()) until = Instant.parse(instant(call.param("pageToken")));
        final Instant pageEnd = until;
        List<Record> inPage = store.list(call.subject, key).stream()
            .filter(record -> !record.created.isAfter(pageEnd))
            .sorted(Comparator.comparing((Record record) -> record.created).reversed())
            .collect(Collectors.toList());
        String route = call.method + " " + (call.segments.size() > 2 ? call.segments.get(2) : "");
        switch (route) {
            case "GET " -> sendList(call, limit(call, inPage));
            case "HEAD " -> {
                long unread = inPage.stream().filter(record -> !isTrue(record.body.getAsJsonObject().get("read"))).count();
                call.empty(200, "x-total-count", String.valueOf(unread));
            }
            case "POST " -> create(call, key, "api/notifications");
            case "DELETE " -> deleteAll(call, key);
            case "PATCH " -> {
                for (JsonElement id : call.bodyJson().getAsJsonArray()) {
                    Record record = collection.get(id.getAsString());
                    if (record == null) continue;
                    record.body.getAsJsonObject().addProperty("read", true);
                    record.touch();
                }
                call.empty(204);
            }
            case "POST batchDelete" -> {
                for (JsonElement element : call.bodyJson().getAsJsonArray()) {
                    collection.remove(element.getAsJsonObject().get("id").getAsString());
                }
                call.empty(204);
            }
            default -> call.error(405, "Method not allowed");
        }
    }

    private static boolean isTrue(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsBoolean();
    }

    // ------------------------------------------------------------------ drugs

    /** The drug catalogue (backend/catalogue/drugs.json): drugs, the interactions between them and their severities. */
    private static JsonObject catalogue() throws IOException {
        return com.google.gson.JsonParser.parseString(Sealing.text("backend/catalogue/drugs.json")).getAsJsonObject();
    }

    /** abda-service: GET medications/<pzn> (the drug, or 404) and GET search?searchValue= (by name or PZN). */
    private void drugs(Call call) throws IOException {
        List<String> s = call.segments;
        JsonArray drugs = catalogue().getAsJsonArray("drugs");
        if (call.method.equals("GET") && s.size() == 3 && s.get(1).equals("medications")) {
            for (JsonElement drug : drugs) {
                if (s.get(2).equals(string(drug.getAsJsonObject().get("pzn")))) {
                    call.json(200, drug);
                    return;
                }
            }
            call.error(404, "No drug with PZN " + s.get(2));
        } else if (call.method.equals("GET") && s.size() == 2 && s.get(1).equals("search")) {
            String query = String.valueOf(call.param("searchValue")).trim().toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement element : drugs) {
                JsonObject drug = element.getAsJsonObject();
                if (query.isEmpty() || !String.valueOf(string(drug.get("longName"))).toLowerCase().contains(query)
                    && !string(drug.get("pzn")).startsWith(query)) continue;
                JsonObject info = new JsonObject();
                for (String field : new String[] {"pzn", "longName", "vendor", "administrationFormShort", "administrationFormLong",
                    "noOfUnits", "unitType"}) {
                    if (drug.has(field)) info.add(field, drug.get(field));
                }
                found.add(info);
            }
            call.json(200, found);
        } else {
            call.error(404, "Not found");
        }
    }

    /**
     * medication-backend medications/interactions: GET certificate (the interaction provider's, PEM) and POST
     * <operation>/<detail> with the drugs (PZNs) encrypted for that provider; the answer holds the interactions between
     * the drugs sent, encrypted with the key they came with. Only drug-drug interactions are in the catalogue.
     */
    private void interactions(Call call) throws IOException {
        List<String> s = call.segments;
        String operation = s.size() > 3 ? s.get(3) : "";
        if (call.method.equals("GET") && operation.equals("certificate")) {
            call.send(200, "text/plain", Sealing.text("backend/catalogue/interaction-provider.pem").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!call.method.equals("POST") || s.size() != 5) {
            call.error(404, "Not found");
            return;
        }
        try {
            JsonObject wrapped = call.bodyJson().getAsJsonObject();
            byte[] keyBytes = Sealing.rsa(javax.crypto.Cipher.DECRYPT_MODE,
                Sealing.privateKey("backend/catalogue/interaction-provider.key"),
                java.util.Base64.getMimeDecoder().decode(wrapped.get("symmetricKey").getAsString()));
            javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(keyBytes, "AES");
            byte[] request = Sealing.aes(javax.crypto.Cipher.DECRYPT_MODE, key,
                java.util.Base64.getMimeDecoder().decode(wrapped.get("payload").getAsString()));
            List<String> pzns = new ArrayList<>();
            for (JsonElement drug : com.google.gson.JsonParser.parseString(new String(request, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("drugs")) {
                pzns.add(drug.getAsJsonObject().get("idValue").getAsString());
            }
            JsonObject catalogue = catalogue();
            JsonArray interactions = new JsonArray();
            JsonArray severities = new JsonArray();
            if (operation.equals("between-my-drugs")) {
                for (JsonElement element : catalogue.getAsJsonArray("interactions")) {
                    JsonObject interaction = element.getAsJsonObject();
                    JsonArray pair = interaction.getAsJsonArray("pzns");
                    if (!pzns.contains(pair.get(0).getAsString()) || !pzns.contains(pair.get(1).getAsString())) continue;
                    JsonObject interactors = new JsonObject();
                    interactors.add("drug1", interactor(catalogue, pair.get(0).getAsString()));
                    interactors.add("drug2", interactor(catalogue, pair.get(1).getAsString()));
                    JsonObject description = new JsonObject();
                    description.add("severityId", interaction.get("severityId"));
                    description.add("effectDescription", interaction.get("effect"));
                    description.add("measuresDescription", interaction.get("measures"));
                    JsonObject found = new JsonObject();
                    found.add("interactorsDescription", interactors);
                    found.add("interactionDescription", description);
                    interactions.add(found);
                    for (JsonElement severity : catalogue.getAsJsonArray("severities")) {
                        if (severity.getAsJsonObject().get("severityId").equals(interaction.get("severityId"))
                            && !severities.contains(severity)) severities.add(severity);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("interactions", interactions);
            answer.add("severityInformation", severities);
            JsonObject response = new JsonObject();
            response.add("symmetricKey", JsonNull.INSTANCE);
            response.addProperty("payload", java.util.Base64.getEncoder().encodeToString(
                Sealing.aes(javax.crypto.Cipher.ENCRYPT_MODE, key, Call.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8))));
            call.json(200, response);
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            call.error(400, "Request not readable for the interaction provider");
        }
    }

    private static JsonObject interactor(JsonObject catalogue, String pzn) {
        JsonObject interactor = new JsonObject();
        interactor.addProperty("productId", pzn);
        for (JsonElement drug : catalogue.getAsJsonArray("drugs")) {
            if (pzn.equals(string(drug.getAsJsonObject().get("pzn")))) interactor.add("productName", drug.getAsJsonObject().get("longName"));
        }
        return interactor;
    }

    // ------------------------------------------------------------------ data requests and care providers

    /** The user's public key from the profile, which what others send the user is encrypted with. */
    private java.security.PublicKey userKey(String subject) throws java.security.GeneralSecurityException {
        JsonElement keyPair = profile(subject).body.getAsJsonObject().get("encryptionKeyPair");
        return Sealing.publicKey(keyPair.getAsJsonObject().getAsJsonObject("publicKey").get("key").getAsString());
    }

    /**
     * data-exchange-backend exportContainerRequest: POST {dataPools} asks the insurer for the pools; the insurer's
     * records of each pool (backend/insurer/<POOL>.json) come in encrypted for the user, in the collections the client
     * reads them from, and one export item per pool tells of it (and a data-exchange notification). GET lists the export items (filter=NOT_DELIVERED: the
     * ones not yet marked read), PATCH exportContainerRequest/<id> marks one read.
     */
    private void dataRequest(Call call) throws IOException {
        String key = "data-exchange-backend/api/exportContainerRequest";
        List<String> s = call.segments;
        if (call.method.equals("POST") && s.size() == 2) {
            JsonArray pools = call.bodyJson().getAsJsonObject().getAsJsonArray("dataPools");
            java.security.PublicKey user;
            try {
                user = userKey(call.subject);
            } catch (java.security.GeneralSecurityException | RuntimeException e) {
                call.error(409, "No key pair to encrypt the data for");
                return;
            }
            String now = Instant.now().toString();
            JsonArray created = new JsonArray();
            for (JsonElement pool : pools) {
                int documents;
                try {
                    documents = importRecords(call.subject, "backend/insurer/" + pool.getAsString() + ".json", user, AUTHOR_INSURER, now).size();
                } catch (java.security.GeneralSecurityException e) {
                    call.error(500, "Encryption failed");
                    return;
                }
                JsonObject export = new JsonObject();
                export.add("dataPool", pool);
                export.addProperty("exportState", "COMPLETED");
                export.addProperty("documents", documents);
                export.addProperty("created", now);
                export.addProperty("lastUpdate", now);
                export.addProperty("delivered", false);
                created.add(store.create(call.subject, key, export).body);
                // The export also reaches the user's notification centre, as a data-exchange notification.
                JsonObject contained = new JsonObject();
                contained.addProperty("resourceType", "DataExchange");
                contained.addProperty("dataPool", Sealing.MARK + pool.getAsString());
                contained.addProperty("exportState", Sealing.MARK + "COMPLETED");
                contained.addProperty("documents", Sealing.MARK + documents);
                JsonObject notification = new JsonObject();
                notification.addProperty("typeContained", "ContainedDataExchangeDTO");
                notification.addProperty("read", false);
                notification.add("contained", contained);
                try {
                    store.create(call.subject, "notification-backend/api/notifications", Sealing.seal(notification, user, AUTHOR_INSURER, now));
                } catch (java.security.GeneralSecurityException e) {
                    call.error(500, "Encryption failed");
                    return;
                }
            }
            call.json(201, created);
        } else if (call.method.equals("GET") && s.size() == 2) {
            boolean all = "ALL".equals(call.param("filter"));
            List<Record> exports = filtered(call, store.list(call.subject, key)).stream()
                .filter(record -> all || !isTrue(record.body.getAsJsonObject().get("delivered")))
                .collect(Collectors.toList());
            sendList(call, exports);
        } else if (call.method.equals("PATCH") && s.size() == 3 && store.collection(call.subject, key).containsKey(s.get(2))) {
            Record record = store.collection(call.subject, key).get(s.get(2));
            if (ifMatchFails(call, record)) {
                call.error(412, "Revision does not match");
                return;
            }
            record.body.getAsJsonObject().addProperty("delivered", true);
            record.touch();
            call.json(200, record.body, "ETag", record.revision());
        } else {
            generic(call);
        }
    }

    /**
     * data-exchange-backend exportContainerRequest/subscription: one subscription per data pool (POST [{dataPool,
     * status}] replaces the pool's status), listed for each pool the insurer offers (backend/insurer/pools.json; UNKNOWN
     * until set); /history keeps each pool's subscription consent with a log of its changes.
     */
    private void subscriptions(Call call) throws IOException {
        String key = "data-exchange-backend/api/exportContainerRequest/subscription";
        String historyKey = key + "/history";
        if (call.method.equals("GET") && call.segments.size() == 3) {
            JsonArray subscriptions = new JsonArray();
            for (Record record : store.list(call.subject, key)) subscriptions.add(record.body);
            for (JsonElement pool : com.google.gson.JsonParser.parseString(Sealing.text("backend/insurer/pools.json")).getAsJsonArray()) {
                if (store.list(call.subject, key).stream().anyMatch(record -> pool.equals(record.body.getAsJsonObject().get("dataPool")))) continue;
                JsonObject unknown = new JsonObject();
                unknown.add("dataPool", pool);
                unknown.addProperty("status", "UNKNOWN");
                subscriptions.add(unknown);
            }
            call.json(200, subscriptions, "x-total-count", String.valueOf(subscriptions.size()));
        } else if (call.method.equals("GET") && call.path.endsWith("/history")) {
            sendList(call, store.list(call.subject, historyKey));
        } else if (call.method.equals("POST") && call.segments.size() == 3 && call.bodyJson() != null && call.bodyJson().isJsonArray()) {
            String now = Instant.now().toString();
            for (JsonElement element : call.bodyJson().getAsJsonArray()) {
                JsonElement pool = element.getAsJsonObject().get("dataPool");
                JsonElement status = element.getAsJsonObject().get("status");
                Record subscription = store.list(call.subject, key).stream()
                    .filter(record -> pool.equals(record.body.getAsJsonObject().get("dataPool"))).findFirst().orElse(null);
                if (subscription == null) store.create(call.subject, key, element);
                else {
                    subscription.body = element;
                    subscription.touch();
                }
                Record history = store.list(call.subject, historyKey).stream()
                    .filter(record -> pool.equals(record.body.getAsJsonObject().get("dataPool"))).findFirst().orElse(null);
                if (history == null) {
                    JsonObject body = new JsonObject();
                    body.addProperty("type", "DATA_SUBSCRIPTION");
                    body.add("dataPool", pool);
                    body.add("consentLogEntries", new JsonArray());
                    history = store.create(call.subject, historyKey, body);
                }
                JsonObject entry = new JsonObject();
                entry.add("consentStatus", status);
                entry.addProperty("timestamp", now);
                history.body.getAsJsonObject().add("consentStatus", status);
                history.body.getAsJsonObject().getAsJsonArray("consentLogEntries").add(entry);
                history.touch();
            }
            call.json(201, call.bodyJson());
        } else {
            generic(call);
        }
    }

    /**
     * Stores the records of a data file of the insurer or a provider for the user: each {collection, id, body, index,
     * content, timeline: {type, object}} with its marked values (and its file, content: a resource) encrypted for the
     * user ("{today}" in the file is the day of the import). Answers the items that came in.
     */
    private JsonArray importRecords(String subject, String resource, java.security.PublicKey user, String author, String now)
        throws IOException, java.security.GeneralSecurityException {
        if (Services.class.getClassLoader().getResource(resource) == null) return new JsonArray();
        JsonArray items = com.google.gson.JsonParser.parseString(
            Sealing.text(resource).replace("{today}", java.time.LocalDate.now().toString())).getAsJsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String id = item.get("id").getAsString();
            javax.crypto.SecretKey key = Sealing.newKey();
            Record record = store.put(subject, item.get("collection").getAsString(), id,
                Sealing.seal(item.getAsJsonObject("body"), user, author, now, key));
            if (item.has("index")) record.index = item.getAsJsonObject("index");
            if (item.has("content")) {
                record.content = Sealing.aes(javax.crypto.Cipher.ENCRYPT_MODE, key, Sealing.bytes(item.get("content").getAsString()));
            }
            if (item.has("timeline")) {
                JsonObject timeline = item.getAsJsonObject("timeline");
                JsonObject object = Sealing.seal(timeline.getAsJsonObject("object"), user, author, now);
                object.addProperty("id", id);
                object.addProperty("revision", record.revision());
                record.timelineType = timeline.get("type").getAsString();
                record.timelineObject = object;
            }
        }
        return items;
    }

    /**
     * careprovider-communication-backend POST careproviders/<id> with the insurance number (encrypted for the care
     * provider, kept as it came): the documents the provider sends (backend/careproviders/<id>.json, with their files)
     * come in among the user's documents, encrypted for the user; the answer lists them (type, title, hospital chain),
     * encrypted for the user too, and a log entry (GET careproviders/logs) records the request.
     */
    private void careProviderRequest(Call call) throws IOException {
        String providerId = call.segments.get(2);
        JsonObject provider = null;
        for (JsonElement element : com.google.gson.JsonParser.parseString(
            Sealing.text("backend/data/careprovider-communication-backend/api/careproviders.json")).getAsJsonArray()) {
            if (providerId.equals(string(element.getAsJsonObject().get("providerId")))) provider = element.getAsJsonObject();
        }
        if (provider == null) {
            call.error(404, "No care provider " + providerId);
            return;
        }
        String now = Instant.now().toString();
        JsonArray responses = new JsonArray();
        try {
            java.security.PublicKey user = userKey(call.subject);
            String author = string(provider.get("author"));
            for (JsonElement document : importRecords(call.subject, "backend/careproviders/" + providerId + ".json", user, author, now)) {
                JsonObject body = document.getAsJsonObject().getAsJsonObject("body");
                JsonObject response = new JsonObject();
                response.addProperty("type", "DOCUMENT");
                response.add("title", body.get("title"));
                response.add("hospitalChain", provider.get("hospitalChain"));
                response.add("metaInformation", body.get("metaInformation"));
                responses.add(Sealing.seal(response, user, author, now));
            }
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            call.error(409, "No key pair to encrypt the answer for");
            return;
        }
        JsonObject log = new JsonObject();
        log.addProperty("deleted", false);
        log.addProperty("type", "CAREPROVIDER_REQUEST");
        log.addProperty("userId", call.subject);
        log.addProperty("providerId", providerId);
        log.add("hospitalChain", provider.get("hospitalChain"));
        log.addProperty("created", now);
        log.addProperty("numberOfRetrievedDocuments", responses.size());
        log.add("insuranceNumber", call.bodyJson());
        store.create(call.subject, "careprovider-communication-backend/api/careproviders/logs", log);
        call.json(200, responses);
    }

    // ------------------------------------------------------------------ anamnesis

    /**
     * anamnesis-backend: the questionnaire is a data file (served before this); GET anamnesis is the user's answers
     * (one resource); GET anamnesis/progress is the share of the questionnaire's questions answered and the time of the
     * last answer (0 and none before the first). A version (Accept) other than the questionnaire's is not found.
     */
    private void anamnesis(Call call) throws IOException {
        JsonObject questionnaire;
        try (InputStream in = Services.class.getClassLoader().getResourceAsStream(QUESTIONNAIRE)) {
            questionnaire = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String version = call.mediaType(null);
        if (version != null && !version.equals(questionnaire.get("version").getAsString())) {
            call.error(404, "No questionnaire of version " + version);
            return;
        }
        Record answers = single(call.subject, "anamnesis-backend/api/anamnesis");
        if (call.path.equals("api/anamnesis")) {
            if (answers == null) call.error(404, "Not found");
            else call.json(200, answers.body, "ETag", answers.revision());
        } else if (call.path.equals("api/anamnesis/progress")) {
            int questions = 0;
            for (JsonElement section : questionnaire.getAsJsonArray("sections")) {
                for (JsonElement form : section.getAsJsonObject().getAsJsonArray("forms")) {
                    JsonElement formQuestions = form.getAsJsonObject().get("questions");
                    if (formQuestions != null && formQuestions.isJsonArray()) questions += formQuestions.getAsJsonArray().size();
                }
            }
            int answered = 0;
            JsonElement given = answers == null ? null : answers.body.getAsJsonObject().get("answers");
            if (given != null && given.isJsonArray()) {
                for (JsonElement answer : given.getAsJsonArray()) {
                    JsonElement values = answer.getAsJsonObject().get("answerValues");
                    if (values != null && values.isJsonArray() && values.getAsJsonArray().size() > 0) answered++;
                }
            }
            JsonObject progress = new JsonObject();
            progress.addProperty("progress", questions == 0 ? 0f : Math.min(1f, (float) answered / questions));
            progress.addProperty("lastUpdate", answers == null ? null : answers.updated.atZone(java.time.ZoneOffset.UTC).toString());
            call.json(200, progress);
        } else {
            call.error(404, "Not found");
        }
    }

    // ------------------------------------------------------------------ documents

    /**
     * document-backend: create from the multipart parts documentInfo (JSON) and document (the encrypted file), the
     * file at documents/<id>/content (GET, PUT with If-Match), and documents/medicalId: the user's documents marked
     * for the medical ID (medicalId true).
     */
    private void documents(Call call) throws IOException {
        String key = "document-backend/api/documents";
        List<String> s = call.segments;
        Map<String, Record> collection = store.collection(call.subject, key);
        String contentType = call.header("Content-Type");
        if (s.size() == 2 && call.method.equals("POST") && contentType != null && contentType.startsWith("multipart/")) {
            Map<String, byte[]> parts = multipart(call.body, contentType);
            byte[] info = parts.get("documentInfo");
            if (info == null || !parts.containsKey("document")) {
                call.error(400, "documentInfo and document parts expected");
                return;
            }
            Record record = store.create(call.subject, key, com.google.gson.JsonParser.parseString(new String(info, StandardCharsets.UTF_8)));
            record.content = parts.get("document");
            call.json(201, record.body, "Location", call.url("api/documents/" + record.id), "ETag", record.revision());
        } else if (s.size() == 3 && s.get(2).equals("medicalId") && call.method.equals("GET")) {
            List<Record> referenced = new ArrayList<>();
            for (Record document : store.list(call.subject, key)) {
                JsonElement medicalId = document.body.getAsJsonObject().get("medicalId");
                if (medicalId != null && medicalId.isJsonPrimitive() && medicalId.getAsBoolean()) referenced.add(document);
            }
            sendList(call, referenced);
        } else if (s.size() == 4 && s.get(3).equals("content")) {
            Record record = collection.get(s.get(2));
            if (record == null || (call.method.equals("GET") && record.content == null)) {
                call.error(404, "Not found");
            } else if (call.method.equals("GET")) {
                call.send(200, "application/octet-stream", record.content, "ETag", record.revision());
            } else if (call.method.equals("PUT")) {
                if (ifMatchFails(call, record)) {
                    call.error(412, "Revision does not match");
                    return;
                }
                record.content = call.body;
                record.touch();
                call.json(200, record.body, "Location", call.url("api/documents/" + record.id + "/content"), "ETag", record.revision());
            } else {
                call.error(405, "Method not allowed");
            }
        } else {
            generic(call);
        }
    }

    /** The parts of a multipart/form-data body by their names. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String boundary = contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) break;
            byte[] crlfcrlf = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headersEnd = indexOf(body, crlfcrlf, headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // the CRLF before the delimiter
            parts.put(name, java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd)));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ medical cases

    /**
     * medical-case-backend: entries linked to a case (POST medical-cases/<id>/entries), changed or removed by the object
     * they link (PUT/DELETE medical-cases/entries?objectId=&egaObjectType=), unlinked from one case (DELETE
     * medical-cases/<id>/entries?objectId=&egaObjectType=), and the cases linking an object (search).
     */
    private void medicalCaseEntries(Call call) throws IOException {
        String key = "medical-case-backend/api/medical-cases";
        List<String> s = call.segments;
        String objectId = call.param("objectId");
        String objectType = call.param("egaObjectType");
        Predicate<JsonObject> linked = entry ->
            (objectId == null || objectId.isEmpty() || objectId.equals(string(entry.get("objectId"))))
                && (objectType == null || objectType.equals(string(entry.get("objectType"))));
        if (s.size() == 4 && s.get(3).equals("entries") && call.method.equals("POST")) {
            Record medicalCase = store.collection(call.subject, key).get(s.get(2));
            if (medicalCase == null) {
                call.error(404, "Not found");
                return;
            }
            Record entry = new Record(java.util.UUID.randomUUID().toString(), call.bodyJson());
            entries(medicalCase).add(entry.body);
            medicalCase.touch();
            call.json(201, entry.body, "Location", call.url("api/medical-cases/" + medicalCase.id + "/entries/" + entry.id));
        } else if ((s.size() == 3 && s.get(2).equals("entries") && (call.method.equals("PUT") || call.method.equals("DELETE")))
            || (s.size() == 4 && s.get(3).equals("entries") && call.method.equals("DELETE"))) {
            for (Record medicalCase : store.list(call.subject, key)) {
                if (s.size() == 4 && !medicalCase.id.equals(s.get(2))) continue;
                JsonArray entries = entries(medicalCase);
                boolean changed = false;
                for (int i = entries.size() - 1; i >= 0; i--) {
                    JsonObject entry = entries.get(i).getAsJsonObject();
                    if (!linked.test(entry)) continue;
                    changed = true;
                    if (call.method.equals("DELETE")) {
                        entries.remove(i);
                    } else {
                        JsonObject replacement = call.bodyJson().getAsJsonObject().deepCopy();
                        replacement.add("id", entry.get("id"));
                        replacement.addProperty("revision", String.valueOf(Integer.parseInt(string(entry.get("revision"))) + 1));
                        entries.set(i, replacement);
                    }
                }
                if (changed) medicalCase.touch();
            }
            call.empty(204);
        } else if (s.size() == 3 && s.get(2).equals("search") && call.method.equals("GET")) {
            List<Record> found = new ArrayList<>();
            for (Record medicalCase : store.list(call.subject, key)) {
                for (JsonElement entry : entries(medicalCase)) {
                    if (linked.test(entry.getAsJsonObject())) {
                        found.add(medicalCase);
                        break;
                    }
                }
            }
            sendList(call, found);
        } else {
            generic(call);
        }
    }

    private static JsonArray entries(Record medicalCase) {
        JsonObject body = medicalCase.body.getAsJsonObject();
        JsonElement entries = body.get("medicalCaseEntries");
        if (entries == null || !entries.isJsonArray()) {
            entries = new JsonArray();
            body.add("medicalCaseEntries", entries);
        }
        return entries.getAsJsonArray();
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    // ------------------------------------------------------------------ intake tracking

    /**
     * composition-tracking-backend: POST api/composition/tracking creates, PUT .../<id> replaces (If-Match), GET and
     * DELETE .../<compositionId>[?effectiveDate=] read and remove the trackings of one medication plan composition.
     */
    private void compositionTracking(Call call) throws IOException {
        String key = "composition-tracking-backend/api/composition/tracking";
        List<String> s = call.segments;
        if (s.size() == 3 || call.method.equals("PUT")) {
            generic(call);
            return;
        }
        String compositionId = s.get(s.size() - 1);
        String effectiveDate = call.param("effectiveDate");
        List<Record> trackings = store.list(call.subject, key).stream()
            .filter(record -> matches(record.body.getAsJsonObject().get("compositionReference"), "", List.of(compositionId)))
            .filter(record -> effectiveDate == null
                || String.valueOf(string(record.body.getAsJsonObject().get("effectiveDate"))).startsWith(effectiveDate))
            .collect(Collectors.toList());
        if (call.method.equals("GET")) {
            sendList(call, trackings);
        } else if (call.method.equals("DELETE")) {
            for (Record record : trackings) store.collection(call.subject, key).remove(record.id);
            call.empty(204);
        } else {
            call.error(405, "Method not allowed");
        }
    }

    // ------------------------------------------------------------------ push notifications

    /**
     * push-notification-service: device registration (notifications/devices), reminders by type (reminders/<type>),
     * the one reminder schedule (schedule: 404 while there is none).
     */
    private void push(Call call) throws IOException {
        List<String> s = call.segments;
        String first = s.isEmpty() ? "" : s.get(0);
        if (first.equals("notifications") && s.size() >= 3 && s.get(1).equals("devices")) {
            String key = "push-notification-service/notifications/devices";
            String token = s.get(s.size() - 1);
            Map<String, Record> devices = store.collection(call.subject, key);
            devices.values().removeIf(record -> token.equals(string(record.body.getAsJsonObject().get("token"))));
            if (call.method.equals("POST") && s.size() == 4) {
                JsonObject device = new JsonObject();
                device.addProperty("deviceType", s.get(2));
                device.addProperty("token", token);
                store.create(call.subject, key, device);
                call.empty(201);
            } else if (call.method.equals("DELETE")) {
                call.empty(204);
            } else {
                call.error(405, "Method not allowed");
            }
        } else if (first.equals("reminders") && s.size() == 2) {
            String key = "push-notification-service/reminders";
            List<Record> ofType = store.list(call.subject, key).stream()
                .filter(record -> s.get(1).equals(string(record.body.getAsJsonObject().get("reminderType"))))
                .collect(Collectors.toList());
            if (call.method.equals("GET")) {
                sendList(call, ofType);
            } else if (call.method.equals("DELETE")) {
                for (Record record : ofType) store.collection(call.subject, key).remove(record.id);
                call.empty(204);
            } else {
                call.error(405, "Method not allowed");
            }
        } else if (first.equals("schedule") && s.size() == 1) {
            String key = "push-notification-service/schedule";
            Map<String, Record> schedules = store.collection(call.subject, key);
            Iterator<Record> current = schedules.values().iterator();
            switch (call.method) {
                case "GET" -> {
                    if (current.hasNext()) call.json(200, current.next().body);
                    else call.error(404, "No schedule");
                }
                case "POST" -> {
                    schedules.clear();
                    call.json(201, store.create(call.subject, key, call.bodyJson()).body);
                }
                case "DELETE" -> {
                    schedules.clear();
                    call.empty(204);
                }
                default -> call.error(405, "Method not allowed");
            }
        } else {
            generic(call);
        }
    }

    // ------------------------------------------------------------------ right of access

    /** right-of-access-backend: everything stored for the user, by service and path. */
    private void rightOfAccess(Call call) throws IOException {
        JsonObject export = new JsonObject();
        profile(call.subject);
        for (Map.Entry<String, LinkedHashMap<String, Record>> collection : store.collections(call.subject).entrySet()) {
            JsonArray items = new JsonArray();
            for (Record record : collection.getValue().values()) items.add(record.body);
            export.add(collection.getKey(), items);
        }
        call.json(200, export);
    }

    // ------------------------------------------------------------------ helpers

    private static String author(JsonElement body) {
        try {
            return body.getAsJsonObject().getAsJsonObject("metaInformation").getAsJsonObject("securityModel")
                .get("author").getAsString();
        } catch (RuntimeException missing) {
            return null;
        }
    }

    private static String unquote(String value) {
        return value == null ? null : value.replaceFirst("^W/", "").replaceAll("^\"|\"$", "");
    }

    private static String version(byte[] content) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(content)).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

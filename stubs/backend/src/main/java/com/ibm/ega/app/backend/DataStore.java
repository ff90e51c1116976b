/*
 * Stand-in for the backend services the program calls (part of the local backend server in stubs/backend).
 * What the services keep: per signed-in user, collections of records as they were sent, each with an id and a revision.
 */
package com.ibm.ega.app.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class DataStore {

    static final class Record {
        final String id;
        final Instant created = Instant.now();
        Instant updated = created;
        int revision = 1;
        JsonElement body;
        byte[] content;
        /** For records the insurer or a provider sends: the plain attributes a search finds them by (e.g. encounterId). */
        JsonObject index;
        /** For records the insurer sends: the type and (encrypted) item the timeline shows for them. */
        String timelineType;
        JsonElement timelineObject;

        Record(String id, JsonElement body) {
            this.id = id;
            setBody(body);
        }

        String revision() {
            return String.valueOf(revision);
        }

        /** The body with the id and revision the clients read from it. */
        void setBody(JsonElement body) {
            if (body != null && body.isJsonObject()) {
                JsonObject object = body.getAsJsonObject();
                object.addProperty("id", id);
                object.addProperty("revision", revision());
            }
            this.body = body;
        }

        void touch() {
            revision++;
            updated = Instant.now();
            setBody(body);
        }
    }

    /** subject -> collection key (service + path) -> id -> record, in insertion order. */
    private final Map<String, Map<String, LinkedHashMap<String, Record>>> data = new HashMap<>();

    LinkedHashMap<String, Record> collection(String subject, String key) {
        return data.computeIfAbsent(subject, s -> new LinkedHashMap<>()).computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    Map<String, LinkedHashMap<String, Record>> collections(String subject) {
        return data.computeIfAbsent(subject, s -> new LinkedHashMap<>());
    }

    Record create(String subject, String key, JsonElement body) {
        Record record = new Record(UUID.randomUUID().toString(), body);
        collection(subject, key).put(record.id, record);
        return record;
    }

    /** Stores a record under the id it comes with, replacing the one of that id. */
    Record put(String subject, String key, String id, JsonElement body) {
        Record record = new Record(id, body);
        collection(subject, key).put(id, record);
        return record;
    }

    List<Record> list(String subject, String key) {
        return new ArrayList<>(collection(subject, key).values());
    }

    void deleteUser(String subject) {
        data.remove(subject);
    }
}

/*
 * Stand-in for the identity provider at https://sso.<base>/auth/realms/<realm>/ (the sign-in service the program calls).
 * A plain sign-in service: the insurer's authorisation code handed to the broker endpoint names the user, new users pass
 * the required action CONTRACT_AGREEMENT, users without a key pair in their profile DEPOSIT_KEYS (which stores the
 * deposited keys in the profile), and the token endpoint issues signed JWTs (with the nonce
 * of the authorisation request) for the authorization_code and refresh_token grants.
 * The code chooses further required actions after a "~": "insurant-1~EPA_MIGRATION" or "insurant-1~CANCELLATION" signs
 * in insurant-1 and asks for that action (CANCELLATION hands the client an actionToken for the cancellation requests;
 * EPA_MIGRATION declined with terminate=yes ends the login with access_denied).
 * With the system property backend.maintenance=true it answers every request 503, as in a maintenance window; the
 * property backend.sessionSeconds sets how long refresh tokens (the session) last.
 */
package com.ibm.ega.app.backend;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class IdentityProvider {
    static final long ACCESS_TOKEN_SECONDS = 300;
    static final long REFRESH_TOKEN_SECONDS = 1800;

    private static final class LoginSession {
        final String id = random();
        final String state = random();
        String clientId;
        String redirectUri;
        String nonce;
        String realmUrl;
        String subject;
        final Deque<String> requiredActions = new ArrayDeque<>();
    }

    private static final class User {
        boolean contractAccepted;
    }

    private static final class Grant {
        final String subject;
        final String clientId;
        final String nonce;
        final String redirectUri;
        final Instant expiresAt;

        Grant(String subject, String clientId, String nonce, String redirectUri, long seconds) {
            this.subject = subject;
            this.clientId = clientId;
            this.nonce = nonce;
            this.redirectUri = redirectUri;
            this.expiresAt = Instant.now().plusSeconds(seconds);
        }
    }

    private final Services services;
    private final byte[] signingKey = new SecureRandom().generateSeed(32);
    private final Map<String, LoginSession> sessions = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();

    IdentityProvider(Services services) {
        this.services = services;
    }

    /** The user an access token was issued to, or null when it is unknown or expired. */
    String subjectOf(String authorization) {
        // The scheme is matched case-sensitively, so only the exact prefix "Bearer " is accepted,
        // while HTTP treats authentication scheme names as case-insensitive.
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Grant grant = accessTokens.get(authorization.substring("Bearer ".length()).trim());
        return grant == null || grant.expiresAt.isBefore(Instant.now()) ? null : grant.subject;
    }

    void forget(String subject) {
        users.remove(subject);
        accessTokens.values().removeIf(grant -> grant.subject.equals(subject));
        refreshTokens.values().removeIf(grant -> grant.subject.equals(subject));
    }

    void handle(Call call) throws IOException {
        // The setting backend.maintenance=true (a system property, read per request) puts the service into maintenance.
        if (Boolean.getBoolean("backend.maintenance")) {
            call.error(503, "Down for maintenance");
            return;
        }
        List<String> s = call.segments;
        // auth/realms/<realm>/...
        if (s.size() < 3 || !s.get(0).equals("auth") || !s.get(1).equals("realms")) {
            call.error(404, "Unknown path");
            return;
        }
        String realmUrl = call.url("auth/realms/" + s.get(2) + "/");
        String rest = String.join("/", s.subList(3, s.size()));
        if (rest.isEmpty() && (call.method.equals("GET") || call.method.equals("HEAD"))) {
            JsonObject realm = new JsonObject();
            realm.addProperty("realm", s.get(2));
            call.json(200, realm);
        } else if (rest.equals("protocol/openid-connect/auth") && call.method.equals("GET")) {
            authorize(call, realmUrl);
        } else if (rest.equals("login-actions/authenticate") && call.method.equals("POST")) {
            LoginSession session = sessionOf(call, Call.parseForm(call.bodyText()).getOrDefault("session_code", List.of()));
            String username = first(Call.parseForm(call.bodyText()).get("username"));
            // Any non-blank username signs in as that subject: the form has no password field and
            // no credential is checked.
            if (session == null || username == null || username.isBlank()) {
                call.error(400, "Sign-in failed");
                return;
            }
            signedIn(call, session, username);
        } else if (s.size() == 6 && s.get(3).equals("broker") && s.get(5).equals("login")) {
            LoginSession session = sessionOf(call, call.query.getOrDefault("session_code", List.of()));
            if (session == null) {
                call.error(400, "Unknown login session");
                return;
            }
            // Stands for the insurer's sign-in page, which comes back to the broker endpoint with this state.
            call.redirect(realmUrl + "broker/" + s.get(4) + "/endpoint?state=" + session.state);
        } else if (s.size() == 6 && s.get(3).equals("broker") && s.get(5).equals("endpoint")) {
            LoginSession session = sessions.values().stream()
                .filter(it -> it.state.equals(call.param("state"))).findFirst().orElse(null);
            String insurerCode = call.param("code");
            if (session == null || insurerCode == null || insurerCode.isBlank()
                || (call.param("client_id") != null && !call.param("client_id").equals(session.clientId))) {
                call.redirect("ega://login?error=access_denied");
                return;
            }
            signedIn(call, session, insurerCode);
        } else if (rest.equals("login-actions/required-action") && call.method.equals("GET")) {
            requiredAction(call);
        } else if (rest.equals("protocol/openid-connect/token") && call.method.equals("POST")) {
            token(call);
        } else {
            call.error(404, "Unknown path");
        }
    }

    private void authorize(Call call, String realmUrl) throws IOException {
        String clientId = call.param("client_id");
        String redirectUri = call.param("redirect_uri");
        if (clientId == null || redirectUri == null || !"code".equals(call.param("response_type"))) {
            call.redirect((redirectUri != null ? redirectUri : "ega://login") + "?error=invalid_request");
            return;
        }
        LoginSession session = new LoginSession();
        session.clientId = clientId;
        session.redirectUri = redirectUri;
        session.nonce = call.param("nonce");
        session.realmUrl = realmUrl;
        sessions.put(session.id, session);
        String cookie = "AUTH_SESSION_ID=" + session.id + "; Path=/auth/realms/; HttpOnly";
        String hint = call.param("kc_idp_hint");
        if (hint != null && !hint.isBlank()) {
            call.redirect(realmUrl + "broker/" + hint + "/login?client_id=" + Call.encode(clientId)
                + "&session_code=" + session.id, "Set-Cookie", cookie);
        } else {
            String form = "<html><body><form method=\"post\" action=\"" + realmUrl + "login-actions/authenticate\">"
                + "<input type=\"hidden\" name=\"session_code\" value=\"" + session.id + "\"/>"
                + "<input type=\"text\" name=\"username\"/><input type=\"submit\" value=\"Sign in\"/></form></body></html>";
            call.exchange.getResponseHeaders().add("Set-Cookie", cookie);
            call.send(200, "text/html; charset=utf-8", form.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void signedIn(Call call, LoginSession session, String code) throws IOException {
        String[] parts = code.split("~");
        String subject = parts[0];
        session.subject = subject;
        User user = users.computeIfAbsent(subject, it -> new User());
        if (!user.contractAccepted) session.requiredActions.add("CONTRACT_AGREEMENT");
        if (!services.hasKeyPair(subject)) session.requiredActions.add("DEPOSIT_KEYS");
        for (int i = 1; i < parts.length; i++) session.requiredActions.add(parts[i]);
        next(call, session);
    }

    /** Sends the client to its next required action, or back with an authorisation code once none is left. */
    private void next(Call call, LoginSession session) throws IOException {
        String action = session.requiredActions.peek();
        if (action != null) {
            String actionUri = session.realmUrl + "login-actions/required-action?session_code=" + session.id
                + "&action=" + action;
            String actionToken = action.equals("CANCELLATION")
                ? "&actionToken=" + accessToken(session.subject, session.clientId, session.nonce, session.redirectUri, call) : "";
            call.redirect(session.redirectUri + "?required_action=" + action + "&action_uri=" + Call.encode(actionUri) + actionToken);
            return;
        }
        sessions.remove(session.id);
        String code = random();
        codes.put(code, new Grant(session.subject, session.clientId, session.nonce, session.redirectUri, 60));
        // The state sent back is the login session's own random value, because authorize never
        // reads a state parameter from the client; OAuth 2.0 instead returns the client's own
        // state unchanged.
        call.redirect(session.redirectUri + "?code=" + code + "&state=" + session.state);
    }

    private void requiredAction(Call call) throws IOException {
        LoginSession session = sessionOf(call, call.query.getOrDefault("session_code", List.of()));
        String action = call.param("action");
        if (session == null || action == null || !action.equals(session.requiredActions.peek())) {
            call.redirect("ega://login?error=invalid_request");
            return;
        }
        User user = users.get(session.subject);
        if (user == null || (action.equals("EPA_MIGRATION") && "yes".equals(call.param("terminate")))) {
            // the account was cancelled in the CANCELLATION action, or the migration declined
            sessions.remove(session.id);
            call.redirect(session.redirectUri + "?error=access_denied");
            return;
        }
        if (action.equals("CONTRACT_AGREEMENT")) {
            if (!"true".equals(call.param("accepted"))) {
                sessions.remove(session.id);
                call.redirect(session.redirectUri + "?error=access_denied");
                return;
            }
            user.contractAccepted = true;
        } else if (action.equals("DEPOSIT_KEYS")) {
            String publicKey = call.param("publickey");
            String privateKey = call.param("privatekey");
            if (publicKey == null || publicKey.isBlank() || privateKey == null || privateKey.isBlank()) {
                sessions.remove(session.id);
                call.redirect(session.redirectUri + "?error=invalid_request");
                return;
            }
            services.depositKeyPair(session.subject, publicKey, privateKey);
        }
        session.requiredActions.remove();
        next(call, session);
    }

    private void token(Call call) throws IOException {
        Map<String, List<String>> form = Call.parseForm(call.bodyText());
        String grantType = first(form.get("grant_type"));
        String clientId = first(form.get("client_id"));
        Grant grant;
        if ("authorization_code".equals(grantType)) {
            grant = codes.remove(first(form.get("code")));
            String redirectUri = first(form.get("redirect_uri"));
            if (grant != null && redirectUri != null && !redirectUri.equals(grant.redirectUri)) grant = null;
        } else if ("refresh_token".equals(grantType)) {
            grant = refreshTokens.remove(first(form.get("refresh_token")));
        } else {
            tokenError(call, "unsupported_grant_type", "Grant type not supported");
            return;
        }
        if (grant == null || grant.expiresAt.isBefore(Instant.now()) || !grant.clientId.equals(clientId)) {
            tokenError(call, "invalid_grant", "Code or refresh token not valid");
            return;
        }
        String accessToken = accessToken(grant.subject, grant.clientId, grant.nonce, grant.redirectUri, call);
        String refreshToken = random();
        // The session's length: the setting backend.sessionSeconds (a system property, read per request), else 30 minutes.
        long sessionSeconds = Long.getLong("backend.sessionSeconds", REFRESH_TOKEN_SECONDS);
        refreshTokens.put(refreshToken, new Grant(grant.subject, grant.clientId, grant.nonce, grant.redirectUri, sessionSeconds));
        JsonObject response = new JsonObject();
        response.addProperty("access_token", accessToken);
        response.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
        response.addProperty("refresh_expires_in", sessionSeconds);
        response.addProperty("refresh_token", refreshToken);
        response.addProperty("token_type", "Bearer");
        response.addProperty("scope", "openid");
        // The answer carries no id_token, which an OpenID Connect token endpoint issues for the
        // openid scope; the nonce of the authorisation request travels only in the access token's
        // claims.
        call.send(200, "application/json", Call.GSON.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    /** A signed access token for the subject, known to {@link #subjectOf}. */
    private String accessToken(String subject, String clientId, String nonce, String redirectUri, Call call) {
        Instant now = Instant.now();
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", call.url("auth/realms/" + call.segments.get(2)));
        claims.addProperty("sub", subject);
        claims.addProperty("aud", clientId);
        claims.addProperty("azp", clientId);
        claims.addProperty("typ", "Bearer");
        claims.addProperty("iat", now.getEpochSecond());
        claims.addProperty("exp", now.getEpochSecond() + ACCESS_TOKEN_SECONDS);
        claims.addProperty("jti", random());
        if (nonce != null) claims.addProperty("nonce", nonce);
        String accessToken = jwt(claims);
        accessTokens.put(accessToken, new Grant(subject, clientId, nonce, redirectUri, ACCESS_TOKEN_SECONDS));
        return accessToken;
    }

    private void tokenError(Call call, String error, String description) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("error", error);
        response.addProperty("error_description", description);
        call.send(400, "application/json", Call.GSON.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    /** The login session named in the request, by the given session codes or the session cookie. */
    private LoginSession sessionOf(Call call, List<String> sessionCodes) {
        for (String code : sessionCodes) if (sessions.containsKey(code)) return sessions.get(code);
        List<String> cookies = call.exchange.getRequestHeaders().getOrDefault("Cookie", List.of());
        for (String header : cookies) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("AUTH_SESSION_ID") && sessions.containsKey(pair[1])) return sessions.get(pair[1]);
            }
        }
        return null;
    }

    private String jwt(JsonObject claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(Call.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] signature = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
            return header + "." + payload + "." + encoder.encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String first(List<String> values) {
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String random() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}

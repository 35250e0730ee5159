/*
 * Part of the app-server stand-in (see AppServer): upload credentials, the avatar, and the object
 * storage the app uploads pictures to (Aliyun OSS, which can't be had here).
 * v1_get_oss_token hands a logged-in user temporary credentials, as the real server's STS tokens
 * are: an access key id, its secret and a security token, valid for an hour, allowed to write
 * only into that user's own folders (dirPath); expireTime is the moment they were issued, from
 * which the app reuses them for 15 minutes. v1_update_head saves the user's avatar URL.
 * The storage is served by the same HTTP server under /oss/<endpoint>/<bucket>/<key>: a PUT signed
 * as OSS wants it ("Authorization: OSS <keyId>:<signature>", the base64 HMAC-SHA1 with the secret
 * of "PUT\n<Content-MD5>\n<Content-Type>\n<Date>\nx-oss-security-token:<token>\n/<bucket>/<key>")
 * stores the bytes; a GET serves them back. The app reaches it through its setting asc.ossUrl,
 * which AppServer.start() points at /oss/ here.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Storage {

    static final String REGION = "oss-cn-hangzhou", BUCKET = "asc-img";
    private static final long TOKEN_LIFE_MS = 60 * 60 * 1000;

    private static class Credential {
        final String secret, token;
        final String[] dirs;
        final long issuedAt = System.currentTimeMillis();

        Credential(String secret, String token, String... dirs) {
            this.secret = secret;
            this.token = token;
            this.dirs = dirs;
        }
    }

    private static class StoredObject {
        final byte[] bytes;
        final String type;

        StoredObject(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** access key id → credential */
    private final Map<String, Credential> credentials = new ConcurrentHashMap<>();
    /** object key → bytes */
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final Map<String, Integer> reads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String prefix;

    Storage(AppServer s) {
        prefix = "/oss/" + REGION + ".aliyuncs.com/" + BUCKET + "/";
        s.route("v1_get_oss_token", r -> {
            Accounts.User u = r.user();
            String keyId = "STS." + random(16);
            Credential c = new Credential(random(30), random(64), "head/" + u.id, "keep/" + u.id);
            credentials.put(keyId, c);
            Map<String, Object> dirPath = new LinkedHashMap<>();
            dirPath.put("head", c.dirs[0]);
            dirPath.put("keep", c.dirs[1]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accessKeyId", keyId);
            m.put("accessKeySecret", c.secret);
            m.put("securityToken", c.token);
            m.put("bucket", BUCKET);
            m.put("host", s.ossUrl() + REGION + ".aliyuncs.com/" + BUCKET);
            m.put("region", REGION);
            m.put("expireTime", c.issuedAt);
            m.put("dirPath", dirPath);
            return m;
        });
        s.route("v1_update_head", r -> {
            Accounts.User u = r.user();
            u.head = r.str("head");
            return "更改成功";
        });
    }

    /** How many access keys have been handed out. */
    public int tokensIssued() {
        return credentials.size();
    }

    /** The bytes stored at a public URL of the storage, or null. */
    public byte[] object(String url) {
        StoredObject o = objects.get(key(url));
        return o == null ? null : o.bytes;
    }

    /** How many times the object at this URL has been read. */
    public int reads(String url) {
        return reads.getOrDefault(key(url), 0);
    }

    private String key(String url) {
        int at = url.indexOf(prefix);
        return at < 0 ? "" : url.substring(at + prefix.length());
    }

    private String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = AppServer.readAll(exchange.getRequestBody());
        int status;
        byte[] answer = new byte[0];
        String type = "application/xml";
        String key = path.startsWith(prefix) ? path.substring(prefix.length()) : null;
        if (key == null || key.isEmpty()) {
            status = 404;
        } else if (method.equals("GET")) {
            StoredObject o = objects.get(key);
            status = o == null ? 404 : 200;
            if (o != null) {
                answer = o.bytes;
                type = o.type;
                reads.merge(key, 1, Integer::sum);
            }
        } else if (method.equals("PUT")) {
            status = checkPut(exchange, key);
            if (status == 200) {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                objects.put(key, new StoredObject(body, contentType == null ? "application/octet-stream" : contentType));
            }
        } else {
            status = 405;
        }
        AppServer.log("oss " + method + " " + path + " (" + body.length + " bytes) -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** 200 when the PUT carries a valid signature of a live credential allowed to write this key, else 403. */
    private int checkPut(HttpExchange exchange, String key) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return 403;
        }
        String keyId = auth.substring(4, auth.lastIndexOf(':'));
        Credential c = credentials.get(keyId);
        if (c == null || System.currentTimeMillis() - c.issuedAt > TOKEN_LIFE_MS) {
            return 403;
        }
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        boolean allowed = false;
        for (String dir : c.dirs) {
            allowed |= key.startsWith(dir + "/");
        }
        if (!c.token.equals(token) || !allowed) {
            return 403;
        }
        String toSign = "PUT\n" + header(exchange, "Content-MD5") + "\n" + header(exchange, "Content-Type") + "\n"
                + header(exchange, "Date") + "\nx-oss-security-token:" + token + "\n/" + BUCKET + "/" + key;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(c.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            return auth.equals("OSS " + keyId + ":" + signature) ? 200 : 403;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }
}

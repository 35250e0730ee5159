/* Part of the app-server stand-in (see AppServer): one request's parameters and the user behind its session. */
package appserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    public final String endpoint;
    public final Map<String, String> params;
    private final AppServer server;
    private final String session;
    /** Set by a login: sent back as the reply's sessionid. */
    String newSession;

    Request(AppServer server, String endpoint, Map<String, String> params, String session) {
        this.server = server;
        this.endpoint = endpoint;
        this.params = params;
        this.session = session;
    }

    public String str(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError("缺少参数 " + name);
        }
        return v.trim();
    }

    public String opt(String name, String def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    public int integer(String name, int def) throws ApiError {
        String v = opt(name, null);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误 " + name);
        }
    }

    public long id(String name) throws ApiError {
        try {
            return (long) Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误 " + name);
        }
    }

    public BigDecimal money(String name) throws ApiError {
        try {
            return new BigDecimal(str(name)).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError("金额错误");
        }
    }

    /** One page of a list, by the app's pn (from 1) and ps parameters. */
    public <T> List<T> page(List<T> all) throws ApiError {
        int pn = Math.max(1, integer("pn", 1));
        int ps = Math.max(1, integer("ps", 10));
        int from = Math.min(all.size(), (pn - 1) * ps);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + ps)));
    }

    /** The {"list": [...]} shape of the app's list answers. */
    public static Map<String, Object> list(List<?> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", items);
        return m;
    }

    /** The logged-in user, or the "not logged in" refusal (code 101) that sends the app to LoginActivity. */
    public Accounts.User user() throws ApiError {
        Accounts.User u = session == null ? null : server.sessions.get(session);
        if (u == null) {
            throw new ApiError(101, "请先登录");
        }
        return u;
    }

    void login(Accounts.User user) {
        newSession = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        server.sessions.put(newSession, user);
    }

    void logout() {
        if (session != null) {
            server.sessions.remove(session);
        }
    }
}

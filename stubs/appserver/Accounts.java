/*
 * Part of the app-server stand-in (see AppServer): users, SMS codes, sessions, login and pay
 * passwords. A sent code is not mailed anywhere: it is written to the log and kept for
 * lastCode(mobile).
 */
package appserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Accounts {

    /** SMS code kinds the app sends with v1_send_code. */
    static final int REGISTER = 1, FIND_PWD = 2, LOGIN = 3, PAY_PWD = 5;
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;

    public static class User {
        public final long id;
        public final String mobile;
        String pwd;
        String payPwd = "";
        public String head = "";
        public BigDecimal balance;
        public BigDecimal frozen = BigDecimal.ZERO.setScale(2);
        /** Newest first. */
        public final List<Wallet.Flow> flows = new ArrayList<>();
        public final List<Wallet.Bonus> bonuses = new ArrayList<>();

        User(long id, String mobile, String pwd) {
            this.id = id;
            this.mobile = mobile;
            this.pwd = pwd;
            balance = new BigDecimal(System.getProperty("appserver.balance", "500.00")).setScale(2);
        }

        /** The pay password check the payment and unbinding endpoints make. */
        public void checkPayPwd(String given) throws ApiError {
            if (payPwd.isEmpty()) {
                throw new ApiError("请先设置支付密码");
            }
            if (!payPwd.equals(given)) {
                throw new ApiError("支付密码错误");
            }
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("mobile", mobile);
            m.put("head", head);
            m.put("payPwd", payPwd.isEmpty() ? "" : "******");
            return m;
        }
    }

    private static class Code {
        final String code;
        final int type;
        final long sentAt = System.currentTimeMillis();

        Code(String code, int type) {
            this.code = code;
            this.type = type;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    Accounts(AppServer s) {
        s.route("v1_exists_mobile", r -> {
            if (!users.containsKey(mobile(r))) {
                throw new ApiError("该手机号未注册");
            }
            return "已注册";
        });
        s.route("v1_send_code", r -> {
            String mobile = mobile(r);
            int type = r.integer("type", 0);
            if (type == REGISTER && users.containsKey(mobile)) {
                throw new ApiError("该手机号已注册");
            }
            if (type != REGISTER && !users.containsKey(mobile)) {
                throw new ApiError("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, new Code(code, type));
            AppServer.log("SMS code for " + mobile + ": " + code);
            return "发送成功";
        });
        s.route("v1_register", r -> {
            String mobile = mobile(r);
            String pwd = password(r, "pwd");
            if (users.containsKey(mobile)) {
                throw new ApiError("该手机号已注册");
            }
            useCode(mobile, REGISTER, r.str("code"));
            User u = new User(nextId++, mobile, pwd);
            users.put(mobile, u);
            s.wallet.welcome(u);
            return login(r, u);
        });
        s.route("v1_login_pwd", r -> {
            User u = users.get(mobile(r));
            if (r.opt("pwd", "").isEmpty()) {
                throw new ApiError("请输入密码");
            }
            if (u == null || !u.pwd.equals(r.str("pwd"))) {
                throw new ApiError("手机号或密码错误");
            }
            return login(r, u);
        });
        s.route("v1_login_code", r -> {
            String mobile = mobile(r);
            User u = users.get(mobile);
            if (u == null) {
                throw new ApiError("该手机号未注册");
            }
            useCode(mobile, LOGIN, r.str("code"));
            return login(r, u);
        });
        s.route("v1_find_loginPassword", r -> {
            String mobile = mobile(r);
            User u = users.get(mobile);
            if (u == null) {
                throw new ApiError("该手机号未注册");
            }
            String pwd = password(r, "pwd");
            useCode(mobile, FIND_PWD, r.str("code"));
            u.pwd = pwd;
            return "修改成功";
        });
        s.route("v1_update_pwd", r -> {
            User u = r.user();
            if (!u.pwd.equals(r.str("oldPwd"))) {
                throw new ApiError("原密码错误");
            }
            u.pwd = password(r, "newPwd");
            s.sessions.values().removeIf(x -> x == u);
            return "修改成功";
        });
        s.route("v1_create_paypwd", r -> {
            User u = r.user();
            if (!u.payPwd.isEmpty()) {
                throw new ApiError("支付密码已设置");
            }
            u.payPwd = payPassword(r, "pwd");
            return "设置成功";
        });
        s.route("v1_update_paypwd", r -> {
            User u = r.user();
            if (u.payPwd.isEmpty() || !u.payPwd.equals(r.str("oldPwd"))) {
                throw new ApiError("原支付密码错误");
            }
            u.payPwd = payPassword(r, "newPwd");
            return "设置成功";
        });
        s.route("v1_check_paypwd_code", r -> {
            User u = self(r);
            checkCode(u.mobile, PAY_PWD, r.str("code"));
            return "验证成功";
        });
        s.route("v1_find_payPassword", r -> {
            User u = self(r);
            String pwd = payPassword(r, "pwd");
            useCode(u.mobile, PAY_PWD, r.str("code"));
            u.payPwd = pwd;
            return "设置成功";
        });
        s.route("v1_logout", r -> {
            r.user();
            r.logout();
            return "退出成功";
        });
    }

    /** The user with this number, or null. */
    public synchronized User user(String mobile) {
        return users.get(mobile);
    }

    /** The code last sent to this number (what the SMS would have carried), or null. */
    public synchronized String lastCode(String mobile) {
        Code c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    private static Map<String, Object> login(Request r, User u) {
        r.login(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", u.json());
        return m;
    }

    /** The logged-in user, who may only act on their own number. */
    private static User self(Request r) throws ApiError {
        User u = r.user();
        if (!u.mobile.equals(r.str("mobile"))) {
            throw new ApiError("请输入此账号手机号");
        }
        return u;
    }

    private static String mobile(Request r) throws ApiError {
        String m = r.str("mobile");
        if (!m.matches("1\\d{10}")) {
            throw new ApiError("请输入正确手机号");
        }
        return m;
    }

    private static String password(Request r, String name) throws ApiError {
        String p = r.str(name);
        if (!p.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{8,18}")) {
            throw new ApiError("密码长度为8-18位数字字母组合密码");
        }
        return p;
    }

    private static String payPassword(Request r, String name) throws ApiError {
        String p = r.str(name);
        if (!p.matches("\\d{6}")) {
            throw new ApiError("支付密码为6位数字");
        }
        return p;
    }

    private void checkCode(String mobile, int type, String code) throws ApiError {
        Code c = codes.get(mobile);
        if (c == null || c.type != type || !c.code.equals(code)) {
            throw new ApiError("验证码错误");
        }
        if (System.currentTimeMillis() - c.sentAt > CODE_LIFE_MS) {
            throw new ApiError("验证码已过期");
        }
    }

    private void useCode(String mobile, int type, String code) throws ApiError {
        checkCode(mobile, type, code);
        codes.remove(mobile);
    }
}

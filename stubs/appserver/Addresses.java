/*
 * Part of the app-server stand-in (see AppServer): a user's delivery addresses (v1_get_address,
 * v1_get_default_address, v1_save_address, v1_update_address, v1_del_address). A user sees and
 * changes only their own; their first address is the default, one set as default takes the mark
 * from the others, and when the default is deleted the oldest remaining address gets it.
 */
package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Addresses {

    static class Address {
        final String id;
        final long userId;
        String name, mobile, area, address;
        boolean isDefault;

        Address(String id, long userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private final List<Address> addresses = new ArrayList<>();
    private long nextId = 1;

    Addresses(AppServer s) {
        s.route("v1_get_address", r -> {
            Accounts.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Address a : addresses) {
                if (a.userId == u.id) {
                    list.add(json(a));
                }
            }
            return Request.list(list);
        });
        // An empty record when the user has no default address.
        s.route("v1_get_default_address", r -> {
            Accounts.User u = r.user();
            for (Address a : addresses) {
                if (a.userId == u.id && a.isDefault) {
                    return json(a);
                }
            }
            return new LinkedHashMap<>();
        });
        s.route("v1_save_address", r -> {
            Accounts.User u = r.user();
            Address a = new Address(String.format("%024x", nextId++), u.id);
            fill(r, a);
            addresses.add(a);
            setDefault(a, a.isDefault || defaultOf(u.id) == null);
            return "保存成功";
        });
        s.route("v1_update_address", r -> {
            Address a = address(r);
            fill(r, a);
            setDefault(a, a.isDefault);
            return "保存成功";
        });
        s.route("v1_del_address", r -> {
            Address a = address(r);
            addresses.remove(a);
            if (a.isDefault) {
                for (Address other : addresses) {
                    if (other.userId == a.userId) {
                        other.isDefault = true;
                        break;
                    }
                }
            }
            return "删除成功";
        });
    }

    private Address address(Request r) throws ApiError {
        Accounts.User u = r.user();
        String id = r.str("id");
        for (Address a : addresses) {
            if (a.id.equals(id) && a.userId == u.id) {
                return a;
            }
        }
        throw new ApiError("地址不存在");
    }

    private Address defaultOf(long userId) {
        for (Address a : addresses) {
            if (a.userId == userId && a.isDefault) {
                return a;
            }
        }
        return null;
    }

    /** Marks the address default (taking the mark from the user's others) or not. */
    private void setDefault(Address a, boolean isDefault) {
        for (Address other : addresses) {
            if (isDefault && other.userId == a.userId) {
                other.isDefault = false;
            }
        }
        a.isDefault = isDefault;
    }

    private static void fill(Request r, Address a) throws ApiError {
        String name = r.opt("name", "");
        String mobile = r.opt("mobile", "");
        String area = r.opt("area", "");
        String address = r.opt("address", "");
        if (name.isEmpty()) {
            throw new ApiError("收件人姓名不能为空");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("手机号不正确");
        }
        if (area.isEmpty()) {
            throw new ApiError("请选择收件人地址省市区");
        }
        if (address.isEmpty()) {
            throw new ApiError("请填写详细收件地址");
        }
        a.name = name;
        a.mobile = mobile;
        a.area = area;
        a.address = address;
        a.isDefault = r.integer("isDefault", 0) == 1;
    }

    private static Map<String, Object> json(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", a.id);
        m.put("name", a.name);
        m.put("mobile", a.mobile);
        m.put("area", a.area);
        m.put("address", a.address);
        m.put("isDefault", a.isDefault ? 1 : 0);
        return m;
    }
}

/*
 * Part of the app-server stand-in (see AppServer): each user's cars (add, edit, default car,
 * unbind), and the server's own data from appserver/cars.txt on the class path: the brand /
 * series / type catalogue, the cities where violations can be looked up (and the fields each
 * needs), the vehicle register and its violation records, and the driving licences with their
 * deducted points.
 */
package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cars {

    static final String DATA = "/appserver/cars.txt";
    /** A mainland plate: province, letter, then 5 (6 for new-energy cars) letters or digits. */
    private static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}";

    static class Car {
        final long id;
        final long userId;
        String carNo, vin, engineNo, carInfo, carInfoIds, carLogo;
        int mileage;
        boolean isDefault;

        Car(long id, long userId) {
            this.id = id;
            this.userId = userId;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("carNo", carNo);
            m.put("vin", vin);
            m.put("engineNo", engineNo);
            m.put("mileage", mileage);
            m.put("carInfo", carInfo);
            m.put("carInfoIds", carInfoIds);
            m.put("carLogo", carLogo);
            m.put("isDefault", isDefault);
            return m;
        }
    }

    /** Every line of the data file, by its first field. */
    private final Map<String, List<String[]>> data = new LinkedHashMap<>();
    /** All users' cars, in the order they were added. */
    private final List<Car> cars = new ArrayList<>();
    private long nextId = 1;

    Cars(AppServer s) {
        load();
        s.route("v1_get_car", r -> {
            Accounts.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Car c : r.page(mine(u))) {
                list.add(c.json());
            }
            return Request.list(list);
        });
        s.route("v1_get_default_car", r -> {
            for (Car c : mine(r.user())) {
                if (c.isDefault) {
                    return c.json();
                }
            }
            return new LinkedHashMap<>();
        });
        s.route("v1_save_car", r -> {
            Accounts.User u = r.user();
            Car car = r.params.containsKey("id") ? car(u, r.id("id")) : new Car(0, u.id);
            String carNo = r.opt("carNo", "").toUpperCase();
            if (carNo.isEmpty()) {
                throw new ApiError("请输入车牌号");
            }
            if (!carNo.matches(PLATE)) {
                throw new ApiError("车牌号格式不正确");
            }
            for (Car c : mine(u)) {
                if (c.carNo.equals(carNo) && c.id != car.id) {
                    throw new ApiError("该车辆已添加");
                }
            }
            String[] ids = r.opt("carInfoIds", "").split(",");
            String[] type = ids.length == 3 ? row("type", 0, ids[1], 1, ids[2]) : null;
            String[] series = ids.length == 3 ? row("series", 0, ids[0], 1, ids[1]) : null;
            if (series == null) {
                throw new ApiError("请选择品牌车系");
            }
            if (type == null) {
                throw new ApiError("请选择车型");
            }
            String vin = r.opt("vin", "").toUpperCase();
            if (!vin.isEmpty() && !vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
                throw new ApiError("车架号为17位字母或数字");
            }
            String engineNo = r.opt("engineNo", "").toUpperCase();
            if (!engineNo.matches("[A-Z0-9]{0,20}")) {
                throw new ApiError("发动机号为字母或数字");
            }
            int mileage = r.integer("mileage", 0);
            if (mileage < 0) {
                throw new ApiError("行驶里程不正确");
            }
            if (car.id == 0) {
                car = new Car(nextId++, u.id);
                // A user's first car is their default car.
                car.isDefault = mine(u).isEmpty();
                cars.add(car);
            }
            car.carNo = carNo;
            car.vin = vin;
            car.engineNo = engineNo;
            car.mileage = mileage;
            // carInfo ("series,type") and the logo follow from the ids, as the catalogue names them.
            car.carInfo = series[3] + "," + type[2];
            car.carInfoIds = series[0] + "," + series[1] + "," + type[1];
            car.carLogo = row("brand", 0, series[0])[3];
            if ("true".equals(r.opt("isDefault", null))) {
                for (Car c : mine(u)) {
                    c.isDefault = c == car;
                }
            }
            return "保存成功";
        });
        s.route("v1_del_car", r -> {
            Accounts.User u = r.user();
            Car car = car(u, r.id("id"));
            cars.remove(car);
            List<Car> left = mine(u);
            if (car.isDefault && !left.isEmpty()) {
                left.get(0).isDefault = true;
            }
            return "解绑成功";
        });
        s.route("v1_get_car_brand", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] b : rows("brand")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Integer.parseInt(b[0]));
                m.put("initial", b[1]);
                m.put("name", b[2]);
                m.put("logo", b[3]);
                list.add(m);
            }
            return Request.list(list);
        });
        // The series of one brand, grouped by maker in file order.
        s.route("v1_get_car_series", r -> {
            String brand = String.valueOf(r.id("id"));
            if (row("brand", 0, brand) == null) {
                throw new ApiError("品牌不存在");
            }
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (String[] sr : rows("series")) {
                if (sr[0].equals(brand)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", Integer.parseInt(sr[1]));
                    m.put("fullname", sr[3]);
                    groups.computeIfAbsent(sr[2], k -> new ArrayList<>()).add(m);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", g.getKey());
                m.put("list", g.getValue());
                list.add(m);
            }
            return Request.list(list);
        });
        s.route("v1_get_car_type", r -> {
            String series = String.valueOf(r.id("id"));
            if (row("series", 1, series) == null) {
                throw new ApiError("车系不存在");
            }
            List<Object> list = new ArrayList<>();
            for (String[] t : rows("type")) {
                if (t[0].equals(series)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", Integer.parseInt(t[1]));
                    m.put("name", t[2]);
                    list.add(m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", Request.list(list));
            return m;
        });
        s.route("v1_get_violation_city", r -> {
            Map<String, List<Object>> provinces = new LinkedHashMap<>();
            for (String[] c : rows("city")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("city_code", c[1]);
                m.put("city_name", c[2]);
                m.put("engine", Integer.parseInt(c[3]));
                m.put("engineno", Integer.parseInt(c[4]));
                m.put("class", Integer.parseInt(c[5]));
                m.put("classno", Integer.parseInt(c[6]));
                provinces.computeIfAbsent(c[0], k -> new ArrayList<>()).add(m);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> p : provinces.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("province", p.getKey());
                m.put("citys", p.getValue());
                list.add(m);
            }
            return Request.list(list);
        });
        // What the city needs (engine number, VIN, all or their last N characters) is checked
        // against the vehicle register; a plate it doesn't hold has no records.
        s.route("v1_get_violation_record", r -> {
            String carNo = r.opt("carNo", "").toUpperCase();
            if (!carNo.matches(PLATE)) {
                throw new ApiError("车牌号格式不正确");
            }
            String[] city = row("city", 1, r.opt("cityId", ""));
            if (city == null) {
                throw new ApiError("暂不支持该城市查询");
            }
            String[] vehicle = row("vehicle", 0, carNo);
            check(city[3], city[4], r.opt("engineNo", ""), vehicle == null ? null : vehicle[1], "发动机号");
            check(city[5], city[6], r.opt("classNo", ""), vehicle == null ? null : vehicle[2], "车架号");
            List<Object> lists = new ArrayList<>();
            for (String[] v : rows("record")) {
                if (v[0].equals(carNo) && v[1].equals(city[1])) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("area", v[3]);
                    m.put("act", v[4]);
                    m.put("fen", Integer.parseInt(v[5]));
                    m.put("money", Integer.parseInt(v[6]));
                    m.put("date", v[2]);
                    lists.add(0, m);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("lists", lists);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("list", m);
            return reply;
        });
        s.route("v1_get_driving_score", r -> {
            String licenceNo = r.opt("licenceNo", "").toUpperCase();
            if (!licenceNo.matches("\\d{17}[\\dX]|\\d{15}")) {
                throw new ApiError("驾驶证号格式不正确");
            }
            String archivesNo = r.opt("archivesNo", "");
            if (!archivesNo.matches("\\d{12}")) {
                throw new ApiError("档案编号为12位数字");
            }
            String[] licence = row("licence", 0, licenceNo);
            if (licence == null) {
                throw new ApiError("未查询到该驾驶证");
            }
            if (!licence[1].equals(archivesNo)) {
                throw new ApiError("档案编号与驾驶证不符");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("score", Integer.parseInt(licence[2]));
            return m;
        });
    }

    /**
     * A field the city may need: none when need is 0; otherwise all of the registered value
     * (digits 0) or its last digits characters, compared with the end of what was given.
     */
    private static void check(String need, String digits, String given, String registered, String name)
            throws ApiError {
        if (!"1".equals(need)) {
            return;
        }
        int n = Integer.parseInt(digits);
        given = given.toUpperCase();
        if (given.isEmpty() || given.length() < n) {
            throw new ApiError(n == 0 ? "请输入" + name : "请输入" + name + "后" + n + "位");
        }
        if (registered == null) {
            return;
        }
        boolean ok = n == 0 ? given.equals(registered)
                : registered.length() >= n && given.endsWith(registered.substring(registered.length() - n));
        if (!ok) {
            throw new ApiError(name + "不正确");
        }
    }

    /** The user's default car as a service record names it ("series type"), or "" without one. */
    String defaultCar(Accounts.User u) {
        for (Car c : mine(u)) {
            if (c.isDefault) {
                return c.carInfo.replace(',', ' ');
            }
        }
        return "";
    }

    private List<Car> mine(Accounts.User u) {
        List<Car> list = new ArrayList<>();
        for (Car c : cars) {
            if (c.userId == u.id) {
                list.add(c);
            }
        }
        return list;
    }

    /** The user's own car of this id. */
    private Car car(Accounts.User u, long id) throws ApiError {
        for (Car c : cars) {
            if (c.id == id && c.userId == u.id) {
                return c;
            }
        }
        throw new ApiError("车辆不存在");
    }

    private List<String[]> rows(String kind) {
        return data.getOrDefault(kind, new ArrayList<>());
    }

    /** The first row of this kind whose fields match the given (index, value) pairs, or null. */
    private String[] row(String kind, Object... match) {
        for (String[] f : rows(kind)) {
            boolean all = true;
            for (int i = 0; i < match.length; i += 2) {
                all &= f[(Integer) match[i]].equals(match[i + 1]);
            }
            if (all) {
                return f;
            }
        }
        return null;
    }

    private void load() {
        for (String[] f : AppServer.rows(DATA)) {
            data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(java.util.Arrays.copyOfRange(f, 1, f.length));
        }
    }
}

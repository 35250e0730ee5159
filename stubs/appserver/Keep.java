/*
 * Part of the app-server stand-in (see AppServer): maintenance. The server's own catalogue of
 * packages, of shops with their positions, and of the reviews their customers left
 * (v1_keep_get_product, v1_keep_get_near: the shops within NEAR_METRES of the given lat/lng,
 * nearest first; v1_keep_get_evaluate), and the users' maintenance orders: v1_keep_create_order buys
 * a package for one or two services, optionally with a maintenance red packet, and the order is
 * paid through v1_pay as order kind 2. A paid order holds one coupon (a code the shop scans) per
 * service bought. The user's orders (v1_keep_get_order by state, v1_keep_get_order_detail with the
 * shops near the given lat/lng), cancelling an unpaid one (v1_keep_cancel_order: its red packet
 * comes back), refunding a paid one whose coupons are unused (v1_keep_refund_order: the money goes
 * back to the balance, the coupons void), the unused coupons (v1_keep_get_coupon), the service
 * records a shop makes when it serves a coupon (v1_keep_get_record, v1_keep_get_record_detail) and
 * one review per record (v1_keep_save_evaluate), which the shop's reviews then show.
 * Setting (system property) appserver.keep.serve: the id of a shop that serves every order as soon
 * as it is paid (its first coupon is used and a service record made); unset, no shop serves and
 * the coupons stay unused.
 */
package appserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Keep {

    /** Order states, as the order screens read them. */
    public static final int CANCELLED = -1, UNPAID = 0, PAID = 1, REFUNDED = 3;
    /** How long an unpaid order can be paid; after that it counts as cancelled. */
    public static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    /** How far a shop may be to count as near (metres). */
    static final double NEAR_METRES = 50000;
    private static final long DAY_MS = 24L * 3600 * 1000;
    private static final String IMG = "http://img.carapp.example/keep/";

    /** An engine oil a package may use: type 1 fully synthetic, 2 semi-synthetic; unit in litres. */
    public static class Oil {
        final int type;
        final String brandName;
        final String model;
        final String unit;

        Oil(int type, String brandName, String model, String unit) {
            this.type = type;
            this.brandName = brandName;
            this.model = model;
            this.unit = unit;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("brandName", brandName);
            m.put("model", model);
            m.put("unit", unit);
            m.put("img", IMG + "oil/" + brandName + ".png");
            return m;
        }
    }

    /** A package: num the original price, num1 the price of one service, num2 of two. */
    public static class Product {
        public final int id;
        public final String name;
        final String include;
        final BigDecimal num;
        final BigDecimal num1;
        final BigDecimal num2;
        /** The car value (yuan) it suits. */
        final int apply;
        final int tag;
        /** How many were sold (paid orders). */
        int count;
        final List<Oil> oils;

        Product(int id, String name, String include, String num, String num1, String num2, int apply, int tag,
                int count, Oil... oils) {
            this.id = id;
            this.name = name;
            this.include = include;
            this.num = new BigDecimal(num);
            this.num1 = new BigDecimal(num1);
            this.num2 = new BigDecimal(num2);
            this.apply = apply;
            this.tag = tag;
            this.count = count;
            this.oils = Arrays.asList(oils);
        }

        /** The price of one or two services. */
        public BigDecimal price(int services) {
            return services == 2 ? num2 : num1;
        }

        public Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("img", IMG + "product/" + id + ".jpg");
            m.put("headImg", IMG + "product/" + id + "-head.jpg");
            m.put("include", include);
            m.put("num", num.toPlainString());
            m.put("num1", num1.toPlainString());
            m.put("num2", num2.toPlainString());
            m.put("apply", apply);
            m.put("count", count);
            m.put("tag", tag);
            List<Object> list = new ArrayList<>();
            for (Oil o : oils) {
                list.add(o.json());
            }
            m.put("oilList", list);
            return m;
        }
    }

    /** A customer's review of a shop. */
    public static class Review {
        final String userMobile;
        final long time;
        final String carType;
        final String productName;
        final String desc;
        final float score;
        final String head;
        final List<String> imgs;

        public Review(String userMobile, long time, String carType, String productName, String desc, float score,
                      String head, List<String> imgs) {
            this.userMobile = userMobile;
            this.time = time;
            this.carType = carType;
            this.productName = productName;
            this.desc = desc;
            this.score = score;
            this.head = head;
            this.imgs = imgs;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userMobile", userMobile.length() == 11 ? userMobile.substring(0, 3) + "****"
                    + userMobile.substring(7) : userMobile);
            m.put("time", time);
            m.put("carType", carType);
            m.put("productName", productName);
            m.put("desc", desc);
            m.put("score", score);
            m.put("head", head);
            m.put("imgs", imgs);
            return m;
        }
    }

    public static class Shop {
        public final int id;
        public final String name;
        final String address;
        final String telephone;
        final double lat;
        final double lng;
        final String oilNames;
        /** Orders served. */
        int keepNum;
        /** Newest first. */
        public final List<Review> reviews = new ArrayList<>();

        Shop(int id, String name, String address, String telephone, double lat, double lng, String oilNames,
             int keepNum) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.telephone = telephone;
            this.lat = lat;
            this.lng = lng;
            this.oilNames = oilNames;
            this.keepNum = keepNum;
        }

        /** The mean of the reviews' stars, one decimal; 5.0 before the first review. */
        String score() {
            double sum = 0;
            for (Review r : reviews) {
                sum += r.score;
            }
            return String.format("%.1f", reviews.isEmpty() ? 5.0 : sum / reviews.size());
        }

        /** Great-circle distance in metres. */
        double distance(double fromLat, double fromLng) {
            double p1 = Math.toRadians(fromLat), p2 = Math.toRadians(lat);
            double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                    + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng - fromLng) / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        }

        /** The shop as the lists show it, with its distance from the given position. */
        public Map<String, Object> json(double fromLat, double fromLng) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("address", address);
            m.put("headImg", IMG + "shop/" + id + ".jpg");
            m.put("telephone", telephone);
            m.put("score", score());
            m.put("keepNum", keepNum);
            m.put("oilNames", oilNames);
            m.put("distance", String.valueOf(Math.round(distance(fromLat, fromLng))));
            m.put("lat", lat);
            m.put("lng", lng);
            return m;
        }
    }

    /** A coupon for one service of a paid order: the code the shop scans, valid for a year. */
    public static class Coupon {
        /** States: not yet used, used by a shop, void (its order was refunded). */
        public static final int UNUSED = 0, USED = 1, VOID = -1;
        public final String code;
        public final Order order;
        final long endTime;
        int state = UNUSED;

        Coupon(String code, Order order) {
            this.code = code;
            this.order = order;
            this.endTime = order.payTime + 365 * DAY_MS;
        }

        Map<String, Object> json() {
            List<String> brands = new ArrayList<>();
            for (Oil o : order.product.oils) {
                if (!brands.contains(o.brandName)) {
                    brands.add(o.brandName);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("productName", order.product.name);
            m.put("time", endTime);
            m.put("brandNames", brands);
            return m;
        }
    }

    /** What a shop did when it served a coupon, and the user's review of it (null until reviewed). */
    public static class Record {
        public final int id;
        public final Coupon coupon;
        public final Shop shop;
        final String carInfo;
        final long time = System.currentTimeMillis();
        Review review;

        Record(int id, Coupon coupon, Shop shop, String carInfo) {
            this.id = id;
            this.coupon = coupon;
            this.shop = shop;
            this.carInfo = carInfo;
        }

        Map<String, Object> json(boolean detail) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (!detail) {
                m.put("id", id);
                m.put("storeId", shop.id);
            }
            m.put("storeName", shop.name);
            m.put("productName", coupon.order.product.name);
            m.put("carInfo", carInfo);
            m.put("time", time);
            if (detail) {
                // The items the package includes, as the shop did them.
                m.put("list", Arrays.asList(coupon.order.product.include.split("\\+")));
            } else {
                m.put("state", 1);
                m.put("isEvaluate", review != null);
            }
            return m;
        }
    }

    /** A user's maintenance order: amount the package price, realAmount what is paid after the red packet. */
    public class Order implements Payments.Payable {
        public final int id;
        public final String orderNo;
        public final Accounts.User user;
        public final Product product;
        /** Services bought: 1 or 2. */
        public final int num;
        public final BigDecimal amount;
        /** The red packet used (0 = none) and what it took off. */
        public final int bonusId;
        public final BigDecimal bonusAmount;
        public final BigDecimal realAmount;
        public final long time = System.currentTimeMillis();
        private final Wallet wallet;
        int state = UNPAID;
        long payTime;
        int payType = -1;
        /** One per service bought, issued when the order is paid. */
        public final List<Coupon> coupons = new ArrayList<>();

        Order(int id, Accounts.User user, Product product, int num, int bonusId, BigDecimal bonusAmount,
              Wallet wallet) {
            this.id = id;
            this.wallet = wallet;
            this.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + String.format("%04d", id);
            this.user = user;
            this.product = product;
            this.num = num;
            this.amount = product.price(num);
            this.bonusId = bonusId;
            this.bonusAmount = bonusAmount;
            this.realAmount = amount.subtract(bonusAmount);
        }

        /** The state; an unpaid order past its pay window is cancelled and gives its red packet back. */
        public int state() {
            if (state == UNPAID && remainingSeconds() == 0) {
                state = CANCELLED;
                wallet.releaseBonus(user, bonusId);
            }
            return state;
        }

        /** Seconds left to pay an unpaid order. */
        public int remainingSeconds() {
            return (int) Math.max(0, (time + PAY_WINDOW_MS - System.currentTimeMillis()) / 1000);
        }

        @Override
        public BigDecimal due() {
            return realAmount;
        }

        @Override
        public boolean unpaid() {
            return state() == UNPAID;
        }

        @Override
        public void paid(int payType) {
            state = PAID;
            this.payType = payType;
            payTime = System.currentTimeMillis();
            product.count++;
            for (int i = 0; i < num; i++) {
                coupons.add(new Coupon(newCode(), this));
            }
            Shop serving = shop(Integer.getInteger("appserver.keep.serve", 0));
            if (serving != null) {
                serve(coupons.get(0), serving);
            }
        }

        @Override
        public String memo() {
            return "保养套餐-" + product.name;
        }

        /** The order as the order list shows it. */
        Map<String, Object> row() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("orderNo", orderNo);
            m.put("name", product.name);
            m.put("amount", amount.toPlainString());
            m.put("num", num);
            m.put("state", state());
            return m;
        }

        /** The order as its detail screen shows it: no red packet used, bonusAmount is empty. */
        Map<String, Object> detail() {
            Map<String, Object> m = json();
            m.put("bonusAmount", bonusId == 0 ? "" : bonusAmount.toPlainString());
            m.put("orderNo", orderNo);
            m.put("state", state());
            m.put("remainingTime", state() == UNPAID ? remainingSeconds() : 0);
            m.put("num", num);
            m.put("time", time);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("name", product.name);
            p.put("oilList", product.json().get("oilList"));
            m.put("product", p);
            return m;
        }

        /** The {id, amount, realAmount, bonusAmount} the create answer carries. */
        public Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("amount", amount.toPlainString());
            m.put("realAmount", realAmount.toPlainString());
            m.put("bonusAmount", bonusAmount.toPlainString());
            return m;
        }
    }

    public final List<Product> products = new ArrayList<>();
    public final List<Shop> shops = new ArrayList<>();
    /** Every user's orders, oldest first. */
    public final List<Order> orders = new ArrayList<>();
    /** Every service record, newest first. */
    public final List<Record> records = new ArrayList<>();
    private final AppServer server;
    private final Random random = new Random();

    Keep(AppServer s) {
        server = s;
        catalogue();
        s.route("v1_keep_get_product", r -> {
            List<Object> list = new ArrayList<>();
            for (Product p : r.page(products)) {
                list.add(p.json());
            }
            return Request.list(list);
        });
        s.route("v1_keep_get_near", r -> {
            double lat = number(r, "lat"), lng = number(r, "lng");
            List<Object> list = new ArrayList<>();
            for (Shop shop : r.page(near(lat, lng))) {
                list.add(shop.json(lat, lng));
            }
            return Request.list(list);
        });
        s.route("v1_keep_get_evaluate", r -> {
            Shop shop = shop(r.integer("storeId", 0));
            if (shop == null) {
                throw new ApiError("门店不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Review review : r.page(shop.reviews)) {
                list.add(review.json());
            }
            return Request.list(list);
        });
        s.route("v1_keep_create_order", r -> {
            Accounts.User u = r.user();
            Product product = product(r.integer("productId", 0));
            if (product == null) {
                throw new ApiError("套餐不存在");
            }
            int num = r.integer("num", 0);
            if (num != 1 && num != 2) {
                throw new ApiError("请选择保养次数");
            }
            int bonusId = r.integer("bonusId", 0);
            BigDecimal bonus = BigDecimal.ZERO.setScale(2);
            if (bonusId > 0) {
                bonus = s.wallet.useBonus(u, bonusId, r.opt("bonusAmount", null), Wallet.KEEP, product.price(num));
            }
            Order order = new Order(orders.size() + 1, u, product, num, bonusId, bonus, s.wallet);
            orders.add(order);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order", order.json());
            return m;
        });
        s.payments.orders(2, this::order);
        // The tabs send state 0, 1 or 3; all orders without it.
        s.route("v1_keep_get_order", r -> {
            Accounts.User u = r.user();
            String state = r.opt("state", null);
            List<Order> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.user == u && (state == null || String.valueOf(o.state()).equals(state))) {
                    mine.add(o);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Order o : r.page(mine)) {
                list.add(o.row());
            }
            return Request.list(list);
        });
        s.route("v1_keep_get_order_detail", r -> {
            Order o = own(r, "id");
            double lat = number(r, "lat"), lng = number(r, "lng");
            List<Object> stores = new ArrayList<>();
            for (Shop shop : near(lat, lng)) {
                stores.add(shop.json(lat, lng));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order", o.detail());
            m.put("storeList", stores);
            return m;
        });
        s.route("v1_keep_cancel_order", r -> {
            Order o = own(r, "orderId");
            int state = o.state();
            if (state == CANCELLED) {
                throw new ApiError("订单已取消");
            }
            if (state != UNPAID) {
                throw new ApiError("订单已支付，不能取消");
            }
            o.state = CANCELLED;
            s.wallet.releaseBonus(o.user, o.bonusId);
            return "取消成功";
        });
        s.route("v1_keep_refund_order", r -> {
            Order o = own(r, "orderId");
            if (o.state() != PAID) {
                throw new ApiError("只有已支付的订单可以退款");
            }
            for (Coupon c : o.coupons) {
                if (c.state == Coupon.USED) {
                    throw new ApiError("保养券已使用，不能退款");
                }
            }
            o.state = REFUNDED;
            for (Coupon c : o.coupons) {
                c.state = Coupon.VOID;
            }
            s.wallet.refund(o.user, o.realAmount, "保养套餐退款-" + o.product.name);
            return "退款成功";
        });
        // state 0: the coupons that can still be used; 1: the used ones; none: both.
        s.route("v1_keep_get_coupon", r -> {
            Accounts.User u = r.user();
            String state = r.opt("state", null);
            List<Coupon> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).user != u) {
                    continue;
                }
                for (Coupon c : orders.get(i).coupons) {
                    boolean usable = c.state == Coupon.UNUSED && c.endTime > System.currentTimeMillis();
                    if (state == null ? c.state != Coupon.VOID
                            : state.equals("0") ? usable : String.valueOf(c.state).equals(state)) {
                        mine.add(c);
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (Coupon c : r.page(mine)) {
                list.add(c.json());
            }
            return Request.list(list);
        });
        s.route("v1_keep_get_record", r -> {
            Accounts.User u = r.user();
            List<Record> mine = new ArrayList<>();
            for (Record rec : records) {
                if (rec.coupon.order.user == u) {
                    mine.add(rec);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Record rec : r.page(mine)) {
                list.add(rec.json(false));
            }
            return Request.list(list);
        });
        s.route("v1_keep_get_record_detail", r -> ownRecord(r, "id").json(true));
        // Once per record; the shop, car and package are the record's own.
        s.route("v1_keep_save_evaluate", r -> {
            Accounts.User u = r.user();
            Record rec = ownRecord(r, "recordId");
            if (rec.review != null) {
                throw new ApiError("该记录已评价");
            }
            String desc = r.opt("desc", "");
            if (desc.isEmpty()) {
                throw new ApiError("评价内容不能为空");
            }
            int score = r.integer("score", 0);
            if (score < 1 || score > 5) {
                throw new ApiError("请先评分");
            }
            List<String> imgs = new ArrayList<>();
            for (String img : r.opt("imgs", "").split(",")) {
                if (!img.trim().isEmpty()) {
                    imgs.add(img.trim());
                }
            }
            if (imgs.size() > 3) {
                throw new ApiError("最多上传3张图片");
            }
            rec.review = new Review(u.mobile, System.currentTimeMillis(), rec.carInfo, rec.coupon.order.product.name,
                    desc, score, u.head, imgs);
            rec.shop.reviews.add(0, rec.review);
            return "评价成功";
        });
    }

    /** The logged-in user's order named by the parameter. */
    private Order own(Request r, String name) throws ApiError {
        Order o = order(r.user(), r.id(name));
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    /** The logged-in user's service record named by the parameter. */
    private Record ownRecord(Request r, String name) throws ApiError {
        Accounts.User u = r.user();
        long id = r.id(name);
        for (Record rec : records) {
            if (rec.id == id && rec.coupon.order.user == u) {
                return rec;
            }
        }
        throw new ApiError("记录不存在");
    }

    /** A shop serves a coupon: the coupon is used and a service record made, with the user's default car. */
    void serve(Coupon coupon, Shop shop) {
        coupon.state = Coupon.USED;
        shop.keepNum++;
        records.add(0, new Record(records.size() + 1, coupon, shop, server.cars.defaultCar(coupon.order.user)));
    }

    /** A new coupon code: 12 digits, no two alike. */
    private String newCode() {
        while (true) {
            String code = String.valueOf(100000000000L + (long) (random.nextDouble() * 900000000000L));
            boolean taken = false;
            for (Order o : orders) {
                for (Coupon c : o.coupons) {
                    taken |= c.code.equals(code);
                }
            }
            if (!taken) {
                return code;
            }
        }
    }

    /** The shops within NEAR_METRES of the position, nearest first. */
    public List<Shop> near(double lat, double lng) {
        List<Shop> list = new ArrayList<>();
        for (Shop shop : shops) {
            if (shop.distance(lat, lng) <= NEAR_METRES) {
                list.add(shop);
            }
        }
        list.sort(Comparator.comparingDouble(shop -> shop.distance(lat, lng)));
        return list;
    }

    /** A user's own order by id, or null. */
    public Order order(Accounts.User user, long id) {
        for (Order o : orders) {
            if (o.id == id && o.user == user) {
                return o;
            }
        }
        return null;
    }

    public Product product(int id) {
        for (Product p : products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public Shop shop(int id) {
        for (Shop shop : shops) {
            if (shop.id == id) {
                return shop;
            }
        }
        return null;
    }

    private static double number(Request r, String name) throws ApiError {
        try {
            return Double.parseDouble(r.str(name));
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误 " + name);
        }
    }

    private void catalogue() {
        Oil castrol = new Oil(1, "嘉实多", "极护 5W-30", "4"), mobil1 = new Oil(1, "美孚", "美孚1号 5W-30", "4"),
                mobil = new Oil(2, "美孚", "速霸2000 5W-30", "4"), shell = new Oil(1, "壳牌", "超凡喜力 5W-40", "4"),
                shellHx = new Oil(2, "壳牌", "喜力HX7 5W-40", "4"), gw = new Oil(2, "长城", "金吉星 10W-40", "4"),
                castrolL = new Oil(1, "嘉实多", "极护 5W-40", "5");
        String small = "机油4L+机油滤芯+工时费", big = "机油+机油滤芯+空气滤芯+空调滤芯+工时费";
        products.add(new Product(1, "全合成小保养", small, "368.00", "268.00", "498.00", 150000, 1, 126, castrol, mobil1));
        products.add(new Product(2, "半合成小保养", small, "258.00", "178.00", "328.00", 100000, 0, 214, mobil, shellHx));
        products.add(new Product(3, "全合成大保养", big, "588.00", "438.00", "828.00", 300000, 1, 58, shell, castrol));
        products.add(new Product(4, "经济型小保养", small, "198.00", "138.00", "248.00", 80000, 0, 302, gw));
        products.add(new Product(5, "豪华车全合成保养", small, "798.00", "598.00", "1128.00", 500000, 1, 17, castrolL, mobil1));
        products.add(new Product(6, "半合成大保养", big, "458.00", "338.00", "628.00", 150000, 0, 45, shellHx, mobil));
        products.add(new Product(7, "SUV全合成保养", small, "468.00", "348.00", "658.00", 250000, 0, 33, castrolL, shell));
        products.add(new Product(8, "壳牌全合成小保养", small, "358.00", "258.00", "488.00", 150000, 0, 81, shell));
        products.add(new Product(9, "美孚速霸小保养", small, "268.00", "188.00", "348.00", 120000, 0, 97, mobil));
        products.add(new Product(10, "长城机油小保养", small, "178.00", "118.00", "218.00", 60000, 0, 156, gw));

        shops.add(new Shop(1, "途虎养车工场店(前门店)", "北京市东城区前门东大街10号", "010-65110001", 39.8995, 116.3980, "嘉实多,美孚", 812));
        shops.add(new Shop(2, "小拇指汽车维修(西单店)", "北京市西城区西单北大街88号", "010-66020002", 39.9120, 116.3720, "壳牌,美孚", 455));
        shops.add(new Shop(3, "车享家汽车养护(东四店)", "北京市东城区东四北大街300号", "010-64030003", 39.9300, 116.4180, "嘉实多,壳牌", 390));
        shops.add(new Shop(4, "驰加汽车服务(广安门店)", "北京市西城区广安门内大街6号", "010-63040004", 39.8890, 116.3500, "美孚", 267));
        shops.add(new Shop(5, "精典汽车(望京店)", "北京市朝阳区望京街9号", "010-64750005", 39.9950, 116.4720, "嘉实多,长城", 521));
        shops.add(new Shop(6, "途虎养车工场店(丰台店)", "北京市丰台区南四环西路128号", "010-83760006", 39.8300, 116.2900, "嘉实多,美孚", 344));
        shops.add(new Shop(7, "车享家汽车养护(国贸店)", "北京市朝阳区建国门外大街1号", "010-65050007", 39.9080, 116.4600, "壳牌", 610));
        shops.add(new Shop(8, "小拇指汽车维修(黄庄店)", "北京市海淀区中关村大街27号", "010-62560008", 39.9760, 116.3180, "美孚,长城", 233));
        shops.add(new Shop(9, "驰加汽车服务(亦庄店)", "北京市大兴区荣华中路8号", "010-67880009", 39.7950, 116.5050, "壳牌,嘉实多", 178));
        shops.add(new Shop(10, "精典汽车(回龙观店)", "北京市昌平区回龙观西大街18号", "010-80790010", 40.0700, 116.3300, "长城", 96));
        shops.add(new Shop(11, "途虎养车工场店(人民广场店)", "上海市黄浦区西藏中路200号", "021-63510011", 31.2320, 121.4750, "嘉实多,美孚", 702));
        shops.add(new Shop(12, "车享家汽车养护(陆家嘴店)", "上海市浦东新区陆家嘴环路66号", "021-58870012", 31.2380, 121.5000, "壳牌", 388));
        shops.add(new Shop(13, "驰加汽车服务(虹桥店)", "上海市闵行区申长路800号", "021-52230013", 31.1980, 121.3400, "美孚,长城", 201));

        long now = System.currentTimeMillis();
        List<String> none = new ArrayList<>();
        Shop qianmen = shops.get(0);
        qianmen.reviews.add(new Review("13811112222", now - DAY_MS, "大众 朗逸 2019款 1.5L", "全合成小保养",
                "师傅很专业，换油很快", 5f, "", Arrays.asList(IMG + "review/1-1.jpg", IMG + "review/1-2.jpg")));
        qianmen.reviews.add(new Review("13933334444", now - 2 * DAY_MS, "丰田 卡罗拉 2018款 1.2T", "半合成小保养",
                "价格实惠，就是排队有点久", 4f, "", none));
        qianmen.reviews.add(new Review("13655556666", now - 4 * DAY_MS, "本田 思域 2020款 1.5T", "全合成大保养",
                "环境干净，还送了洗车", 5f, "", Arrays.asList(IMG + "review/3-1.jpg")));
        qianmen.reviews.add(new Review("13577778888", now - 6 * DAY_MS, "日产 轩逸 2017款 1.6L", "经济型小保养",
                "一般般", 3f, "", none));
        qianmen.reviews.add(new Review("13799990000", now - 9 * DAY_MS, "别克 英朗 2019款 1.0T", "全合成小保养",
                "第二次来了，服务不错", 5f, "", none));
        shops.get(1).reviews.add(new Review("15012345678", now - 3 * DAY_MS, "福特 福克斯 2018款 1.5L", "半合成小保养",
                "很快就做完了", 4f, "", none));
    }
}

/*
 * Part of the app-server stand-in (see AppServer): maintenance. The server's own catalogue of
 * packages, of shops with their positions, and of the reviews their customers left
 * (v1_keep_get_product, v1_keep_get_near: the shops within NEAR_METRES of the given lat/lng,
 * nearest first; v1_keep_get_evaluate), and the users' maintenance orders: v1_keep_create_order buys
 * a package for one or two services, optionally with a maintenance red packet, and the order is
 * paid through v1_pay as order kind 2.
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

    /** A user's maintenance order: amount the package price, realAmount what is paid after the red packet. */
    public static class Order implements Payments.Payable {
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
        }

        @Override
        public String memo() {
            return "保养套餐-" + product.name;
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

    Keep(AppServer s) {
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

/*
 * Part of the app-server stand-in (see AppServer): the fuel prices of each province, the server's
 * own data from appserver/oil-prices.txt on the class path (the price of each grade as set on each
 * price adjustment date). v1_get_oil_price answers a province's prices on every date, oldest
 * first, and dt, the latest date: {dt, list: {date: {"92": .., "95": .., "98": .., "0": ..}}}.
 * A province is asked by any name that starts with its first two characters: the app's province
 * picker says "内蒙省", the location "内蒙古自治区".
 */
package appserver;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class OilPrices {

    static final String DATA = "/appserver/oil-prices.txt";
    private static final String[] GRADES = {"92", "95", "98", "0"};

    /** province → date (in file order, oldest first) → grade → price */
    private final Map<String, Map<String, Map<String, BigDecimal>>> prices = new LinkedHashMap<>();

    OilPrices(AppServer s) {
        load();
        s.route("v1_get_oil_price", r -> {
            String asked = r.opt("province", "");
            if (asked.isEmpty()) {
                throw new ApiError("请选择省份");
            }
            for (Map.Entry<String, Map<String, Map<String, BigDecimal>>> e : prices.entrySet()) {
                if (asked.length() >= 2 && e.getKey().startsWith(asked.substring(0, 2))) {
                    String dt = null;
                    for (String date : e.getValue().keySet()) {
                        dt = date;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("dt", dt);
                    m.put("list", e.getValue());
                    return m;
                }
            }
            throw new ApiError("暂无该省份的油价");
        });
    }

    private void load() {
        for (String[] f : AppServer.rows(DATA)) {
            Map<String, BigDecimal> grades = new LinkedHashMap<>();
            for (int i = 0; i < GRADES.length; i++) {
                grades.put(GRADES[i], new BigDecimal(f[2 + i]));
            }
            prices.computeIfAbsent(f[0], k -> new LinkedHashMap<>()).put(f[1], grades);
        }
    }
}

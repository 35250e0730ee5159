/*
 * Part of the app-server stand-in (see AppServer): the server's own content. Banners by site
 * (v1_get_banner: site 1 the home page, site 2 the maintenance page), the activities of the
 * discovery page (v1_get_activity, site 2) and the car-knowledge articles (v1_get_inform, newest
 * first, paged; site 2 is the app's, no site gives all).
 */
package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Content {

    private static final long DAY_MS = 24L * 3600 * 1000;
    private static final String IMG = "http://img.carapp.example/";
    private static final String WEB = "http://www.carapp.example/";

    /** A banner or activity page: an image with a title and the page it opens. */
    public static class Page {
        final int site;
        final String name;
        final String img;
        final String url;

        Page(int site, String name, String img, String url) {
            this.site = site;
            this.name = name;
            this.img = img;
            this.url = url;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("img", img);
            m.put("name", name);
            m.put("url", url);
            return m;
        }
    }

    public static class Article {
        final int id;
        final int site;
        final String name;
        final String contentTitle;
        final long time;

        Article(int id, int site, String name, String contentTitle, long time) {
            this.id = id;
            this.site = site;
            this.name = name;
            this.contentTitle = contentTitle;
            this.time = time;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_id", "inform" + id);
            m.put("name", name);
            m.put("img", IMG + "inform/" + id + ".jpg");
            m.put("contentTitle", contentTitle);
            m.put("time", time);
            return m;
        }
    }

    public final List<Page> banners = new ArrayList<>();
    public final List<Page> activities = new ArrayList<>();
    /** Newest first. */
    public final List<Article> articles = new ArrayList<>();

    Content(AppServer s) {
        banners.add(new Page(1, "新用户首充9.5折", IMG + "banner/first.jpg", WEB + "activity/first-recharge.html"));
        banners.add(new Page(1, "套餐充值最低8.8折", IMG + "banner/combo.jpg", WEB + "activity/combo.html"));
        banners.add(new Page(1, "优惠副卡免费领", IMG + "banner/subcard.jpg", WEB + "activity/subcard.html"));
        banners.add(new Page(2, "保养套餐限时特惠", IMG + "banner/keep.jpg", WEB + "activity/keep-sale.html"));
        banners.add(new Page(2, "二次保养更划算", IMG + "banner/keep2.jpg", WEB + "activity/keep-twice.html"));
        activities.add(new Page(2, "春季爱车检测月", IMG + "activity/spring.jpg", WEB + "activity/spring-check.html"));
        activities.add(new Page(2, "邀请好友得红包", IMG + "activity/invite.jpg", WEB + "activity/invite.html"));
        String[][] texts = {
                {"冬季用车注意事项", "低温天气如何保护电瓶和轮胎"},
                {"机油多久换一次", "全合成与半合成机油的更换周期"},
                {"轮胎气压怎么看", "胎压过高过低都会影响安全"},
                {"雨天行车技巧", "积水路段如何安全通过"},
                {"空调滤芯的作用", "车内空气质量从滤芯开始"},
                {"刹车片何时更换", "听声音辨别刹车片磨损"},
                {"新车磨合期", "前三千公里的驾驶要点"},
                {"省油驾驶小窍门", "平稳驾驶每百公里省一升"},
                {"长途自驾前检查", "出发前必查的七个项目"},
                {"雾灯的正确用法", "什么天气该开雾灯"},
        };
        long now = System.currentTimeMillis();
        for (int i = 0; i < texts.length; i++) {
            articles.add(new Article(i + 1, 2, texts[i][0], texts[i][1], now - (i + 1) * DAY_MS));
        }

        s.route("v1_get_banner", r -> Request.list(pages(banners, r.integer("site", 0))));
        s.route("v1_get_activity", r -> Request.list(pages(activities, r.integer("site", 0))));
        s.route("v1_get_inform", r -> {
            int site = r.integer("site", 0);
            List<Object> list = new ArrayList<>();
            for (Article a : articles) {
                if (site == 0 || a.site == site) {
                    list.add(a.json());
                }
            }
            return Request.list(r.page(list));
        });
    }

    private static List<Object> pages(List<Page> all, int site) {
        List<Object> list = new ArrayList<>();
        for (Page p : all) {
            if (p.site == site) {
                list.add(p.json());
            }
        }
        return list;
    }
}

/*
 * Builds, once per process, the Retrofit client that exposes ApiService. getInstance lazily
 * constructs the singleton. The constructor wires an OkHttpClient that logs bodies and adds a
 * cookie header, plus a Gson converter whose adapters tolerate malformed field values. The cookie
 * interceptor reads "SeccionId" from SPUtil on every request, so a session id that BaseObserver
 * saves after one response goes out with the next request without rebuilding the client.
 */
package com.selvovel.asc.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selvovel.asc.BaseApplication;
import com.selvovel.asc.http.factory.DoubleDefault0Adapter;
import com.selvovel.asc.http.factory.IntegerDefault0Adapter;
import com.selvovel.asc.http.factory.ListTypeAdapter;
import com.selvovel.asc.http.factory.LongDefaultAdapter;
import com.selvovel.asc.http.factory.StringDefaultAdapter;
import com.selvovel.asc.utils.SPUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * 描述：初始化Retrofit
 */
public class HttpRetrofit {

    private static final String TAG = HttpRetrofit.class.getSimpleName() + "OkHttp";

    /** The system property asc.baseUrl points the app at another server (the stand-in here). */
    public static final String baseUrl = System.getProperty("asc.baseUrl", "http://api.oilservice.example/api/");

    /**
     * Assigned only inside getInstance's synchronized block.
     */
    private static HttpRetrofit sHttpRetrofit;

    /**
     * ApiService proxy that callers use directly, for example
     * getInstance().mApiService.getOilPrice(map).
     */
    public ApiService mApiService;

    private HttpRetrofit() {
        // BODY level logs the full request and response bodies of every call.
        MyHttpLoggingInterceptor loggingInterceptor = new MyHttpLoggingInterceptor();
        loggingInterceptor.setLevel(MyHttpLoggingInterceptor.Level.BODY);

        /**Retrofit使用的OkHttpClient*/
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)//错误重试
                .connectTimeout(50, TimeUnit.SECONDS)//连接超时
                .readTimeout(50, TimeUnit.SECONDS)//读取超时
                .addInterceptor(loggingInterceptor)
                // The session id the server handed out (stored by BaseObserver) goes back with every request.
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Cookie", "JSESSIONID=" + SPUtil.get(BaseApplication.getmContext(), "SeccionId", "")).build()))
                .build();

        // Calls return RxJava2 types through the call adapter, and their JSON bodies are parsed by
        // the Gson built below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)//设置baseUrl
                .client(okHttpClient)//设置okhttp
                .addConverterFactory(GsonConverterFactory.create(buildGson()))//设置Gson数据解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持rxjava
                .build();
        //创建Retrofit中自定义Api实例化
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * 单例模式获取实例
     */
    public static HttpRetrofit getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each constructing a client.
        if (sHttpRetrofit == null) {
            synchronized (HttpRetrofit.class) {
                if (sHttpRetrofit == null) {
                    sHttpRetrofit = new HttpRetrofit();
                }
            }
        }
        return sHttpRetrofit;
    }


    /**
     * Boxed and primitive types are registered separately because Gson looks up int.class and
     * Integer.class as distinct types. Integer, Double, Long and String values therefore all pass
     * through the lenient adapters, and List.class gets ListTypeAdapter.
     */
    private static Gson buildGson() {
        // 为基本类型、String和List注册容错的类型适配器
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                .registerTypeAdapter(long.class, new LongDefaultAdapter())
                .registerTypeAdapter(String.class, new StringDefaultAdapter())
                .registerTypeAdapter(List.class, new ListTypeAdapter());
        return gsonBuilder.create();
    }

}

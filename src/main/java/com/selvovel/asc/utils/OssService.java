/*
 * beginupload copies the path list, resolves the target folder and starts a worker thread running
 * upload. upload sums the file sizes, then sends each file through put, which signs the request
 * with HMAC-SHA1 and streams the bytes through FileBody. FileBody reports the running byte count,
 * which becomes a percentage. Progress and the final URL list are posted to the main looper; a
 * result that arrives before any result callback is set is held and handed over by
 * setPicResultCallback. beginupload reads credentials only when no client exists yet, so
 * credentials stored later take effect only after another initOSSClient call.
 */
package com.selvovel.asc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads image files to the object storage named by the credentials of v1_get_oss_token, which
 * the screens keep in SPUtil ("accessKeyId", "accessKeySecret", "ossToken", "bucket", "endpoint",
 * "host" and the folders "KeepImgPath" / "HeadImagePath"). Each file is sent with a signed HTTP
 * PUT to https://endpoint/bucket/objectKey (asc.ossUrl + endpoint/bucket/objectKey when that
 * system property is set) on a background thread. Callbacks come on the main
 * thread: the progress in percent while sending, then once the public URLs of the uploaded files
 * and how many files were uploaded.
 */
public class OssService {

    /** Upload type for maintenance evaluation images (folder "KeepImgPath"). */
    public static final int TYPE_KEEP = 1;
    /** Upload type for the user's head image (folder "HeadImagePath"). */
    public static final int TYPE_HEAD = 4;

    /** Progress of the whole upload. */
    public interface ProgressCallback {
        void onProgress(int percent);
    }

    /** The public URLs of the uploaded files, in upload order, and their number. */
    public interface PicResultCallback {
        void onPicResult(List<String> urls, int count);
    }

    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    private static final int BUFFER = 8 * 1024;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient mClient;
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;
    private String mBucket;
    private String mEndpoint;
    private String mHost;

    /**
     * Volatile so that a callback set on one thread is seen by the posted progress runnables
     * without a lock.
     */
    private volatile ProgressCallback mProgressCallback;
    /**
     * The result callback and the pending result below are read and written only while holding the
     * instance's lock.
     */
    private PicResultCallback mPicResultCallback;
    /** A result that finished before its callback was set. */
    private List<String> mPendingUrls;
    /**
     * Meaningful only while mPendingUrls is non-null.
     */
    private int mPendingCount;

    public OssService(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Reads the stored credentials and prepares the HTTP client. */
    public void initOSSClient() {
        mAccessKeyId = read("accessKeyId");
        mAccessKeySecret = read("accessKeySecret");
        mSecurityToken = read("ossToken");
        mBucket = read("bucket");
        mEndpoint = read("endpoint");
        mHost = read("host");
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * A missing key reads as an empty string, so the isEmpty checks in folder and put treat it as
     * absent.
     */
    private String read(String key) {
        return SPUtil.contains(mContext, key) ? String.valueOf(SPUtil.get(mContext, key, "")) : "";
    }

    public void setProgressCallback(ProgressCallback callback) {
        mProgressCallback = callback;
    }

    public void setPicResultCallback(PicResultCallback callback) {
        List<String> pendingUrls;
        int pendingCount;
        synchronized (this) {
            mPicResultCallback = callback;
            // A null callback only unregisters, and any pending result stays stored for a later
            // callback.
            if (callback == null || mPendingUrls == null) {
                return;
            }
            pendingUrls = mPendingUrls;
            pendingCount = mPendingCount;
        }
        // Delivery is posted outside the lock; the posted runnable clears the pending result once
        // it finds this callback set.
        deliverResult(pendingUrls, pendingCount);
    }

    /**
     * Starts uploading the files at paths into the folder of type (TYPE_KEEP or TYPE_HEAD) and
     * returns at once. Files that are missing or fail are left out of the result.
     */
    public void beginupload(List<String> paths, int type) {
        if (mClient == null) {
            initOSSClient();
        }
        // The list is copied so the caller's later changes cannot reach the worker; a null list
        // uploads nothing but still yields an empty result with count 0.
        final List<String> files = paths == null ? Collections.<String>emptyList() : new ArrayList<>(paths);
        final String folder = folder(type);
        // Each call starts its own thread, so overlapping calls run side by side and report
        // through the same callbacks.
        new Thread(() -> upload(files, folder), "oss-upload").start();
    }

    private String folder(int type) {
        // TYPE_KEEP and every other type use KeepImgPath; only TYPE_HEAD reads HeadImagePath,
        // falling back to the HeadImgPath key when that is empty.
        String folder = type == TYPE_HEAD ? read("HeadImagePath") : read("KeepImgPath");
        if (type == TYPE_HEAD && TextUtils.isEmpty(folder)) {
            folder = read("HeadImgPath");
        }
        // Stripping slashes on both sides lets the object key join with exactly one "/", e.g.
        // "/img/head/" becomes "img/head".
        while (folder.startsWith("/")) {
            folder = folder.substring(1);
        }
        while (folder.endsWith("/")) {
            folder = folder.substring(0, folder.length() - 1);
        }
        return folder;
    }

    private void upload(List<String> paths, String folder) {
        long total = 0;
        for (String path : paths) {
            if (path != null) {
                // File.length is 0 for a missing file, so missing paths add nothing to the total.
                total += new File(path).length();
            }
        }
        // One-element arrays let the progress lambda update these counters, which it could not do
        // with plain locals.
        long[] sent = {0};
        int[] lastPercent = {-1};
        // At least 1 so the percentage never divides by zero when every file is empty or missing.
        long totalBytes = Math.max(total, 1);
        List<String> urls = new ArrayList<>();
        // One timestamp per batch, and the list index keeps keys distinct within it, e.g.
        // "img/<stamp>_0.png"; skipped entries leave gaps in the numbering.
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                LogUtils.e("OssService: no file " + path);
                continue;
            }
            File file = new File(path);
            String objectKey = (folder.isEmpty() ? "" : folder + "/") + stamp + "_" + i + extension(file);
            // Progress is the bytes of earlier files plus this file's count. With two 100000-byte
            // files, 50000 bytes into the second gives 150000 * 100 / 200000 = 75 percent.
            long sentBefore = sent[0];
            try {
                String url = put(file, objectKey, bytes -> {
                    sent[0] = sentBefore + bytes;
                    int percent = (int) (sent[0] * 100 / totalBytes);
                    // Only a changed percentage is posted, so the main thread gets at most one
                    // message per step rather than one per buffer.
                    if (percent != lastPercent[0]) {
                        lastPercent[0] = percent;
                        deliverProgress(percent);
                    }
                });
                urls.add(url);
            } catch (Exception e) {
                LogUtils.e("OssService: upload of " + path + " failed: " + e);
            }
            // Counting the full file length, whether the upload succeeded or failed, keeps later
            // files' progress measured from the right offset.
            sent[0] = sentBefore + file.length();
        }
        // Posted even when every file was skipped, in which case the list is empty and the count
        // is 0.
        deliverResult(urls, urls.size());
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension keeps its dot and is lowercased, e.g. "IMG.PNG" gives ".png"; a name
        // without a dot gets ".jpg".
        return dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : ".jpg";
    }

    private interface BytesListener {
        void onBytes(long bytes);
    }

    /** PUTs one file and returns its public URL. */
    private String put(File file, String objectKey, BytesListener listener) throws Exception {
        if (TextUtils.isEmpty(mEndpoint) || TextUtils.isEmpty(mBucket)
                || TextUtils.isEmpty(mAccessKeySecret)) {
            // Thrown before any network call; upload catches it and leaves that file out of the
            // result.
            throw new IOException("no storage credentials");
        }
        // The system property asc.ossUrl points the upload at another storage (the stand-in here).
        String base = mEndpoint.startsWith("http://") || mEndpoint.startsWith("https://")
                ? mEndpoint : System.getProperty("asc.ossUrl", "https://") + mEndpoint;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String putUrl = base + "/" + mBucket + "/" + objectKey;

        // HTTP dates are in GMT with English day and month names, hence Locale.US. The same string
        // is both signed and sent as the Date header, so the two always match.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String contentType = IMAGE.toString();
        // The signed text is the method, an empty line, the content type, the date, the token
        // header when present, then /bucket/key. Its content type is the one FileBody sends, since
        // the server rebuilds this text from the request.
        StringBuilder toSign = new StringBuilder()
                .append("PUT\n\n").append(contentType).append('\n').append(date).append('\n');
        if (!TextUtils.isEmpty(mSecurityToken)) {
            toSign.append("x-oss-security-token:").append(mSecurityToken).append('\n');
        }
        toSign.append('/').append(mBucket).append('/').append(objectKey);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(mAccessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // NO_WRAP keeps the signature on one line; a line break would corrupt the Authorization
        // header.
        String signature = Base64.encodeToString(
                mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        Request.Builder builder = new Request.Builder()
                .url(putUrl)
                .header("Date", date)
                .header("Authorization", "OSS " + mAccessKeyId + ":" + signature)
                .put(new FileBody(file, listener));
        if (!TextUtils.isEmpty(mSecurityToken)) {
            // The token header is sent only in the case where it was also part of the signed text.
            builder.header("x-oss-security-token", mSecurityToken);
        }
        // try-with-resources closes the response, and a non-2xx status becomes an IOException so
        // that file is skipped.
        try (Response response = mClient.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
        }
        // With no host configured, the PUT URL itself is returned as the file's address.
        if (TextUtils.isEmpty(mHost)) {
            return putUrl;
        }
        String host = mHost;
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + "/" + objectKey;
    }

    /** The file's bytes, reporting how many have been written. */
    private static final class FileBody extends RequestBody {
        private final File mFile;
        private final BytesListener mListener;

        FileBody(File file, BytesListener listener) {
            mFile = file;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return IMAGE;
        }

        @Override
        public long contentLength() {
            // Giving the length lets OkHttp send a Content-Length header instead of a chunked
            // body.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Streams 8 KB at a time; the listener receives this file's cumulative byte count, not
            // the batch's.
            byte[] buffer = new byte[BUFFER];
            long written = 0;
            try (InputStream in = new FileInputStream(mFile)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    written += read;
                    mListener.onBytes(written);
                }
            }
        }
    }

    private void deliverProgress(int percent) {
        // The callback is read when the runnable runs, so one set after posting still gets the
        // update; with no callback the progress is dropped, unlike results.
        mMainHandler.post(() -> {
            ProgressCallback callback = mProgressCallback;
            if (callback != null) {
                callback.onProgress(percent);
            }
        });
    }

    private void deliverResult(List<String> urls, int count) {
        mMainHandler.post(() -> {
            PicResultCallback callback;
            // Same lock as setPicResultCallback, so storing a pending result cannot interleave
            // with registering a callback.
            synchronized (OssService.this) {
                callback = mPicResultCallback;
                if (callback == null) {
                    // Kept until setPicResultCallback.
                    mPendingUrls = urls;
                    mPendingCount = count;
                    return;
                }
                mPendingUrls = null;
            }
            // Called after the lock is released, so the callback can call back into this service
            // freely.
            callback.onPicResult(urls, count);
        });
    }
}

/*
 * Holds the temporary OSS credentials, bucket, host, region and expiry time, plus the upload
 * folders in DirPathBean. Callers read all of them through the getters; nothing here refreshes or
 * checks the expiry.
 */
package com.selvovel.asc.mvp.model.bean;

/**
 * v1_get_oss_token: temporary OSS credentials and the upload folders.
 */
public class OssBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    private String host;
    private String region;
    /**
     * A long timestamp; this class does no comparison against the current time.
     */
    private long expireTime;
    /**
     * Null when the response carries no folder object, and then both getHead and getKeep cannot be
     * reached.
     */
    private DirPathBean dirPath;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public String getHost() {
        return host;
    }

    public String getRegion() {
        return region;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public DirPathBean getDirPath() {
        return dirPath;
    }

    /**
     * Folder for head images and for evaluation images.
     */
    public static class DirPathBean {

        private String head;
        private String keep;

        public String getHead() {
            return head;
        }

        public String getKeep() {
            return keep;
        }
    }
}

package com.selvovel.asc.mvp.model.bean;

/**
 * v1_login_pwd, v1_login_code and v1_register: the signed-in user.
 */
public class LoginBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    /**
     * payPwd is empty while the user has no payment password.
     */
    public static class UserBean {

        private int id;
        private String mobile;
        private String head;
        private String payPwd;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHead() {
            return head;
        }

        public String getPayPwd() {
            return payPwd;
        }
    }
}

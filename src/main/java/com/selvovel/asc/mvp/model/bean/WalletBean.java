package com.selvovel.asc.mvp.model.bean;

/**
 * v1_get_account: the wallet balance.
 */
public class WalletBean {

    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }

    /**
     * balance is available money, freeze the frozen part.
     */
    public static class AccountBean {

        private String balance;
        private String freeze;

        public String getBalance() {
            return balance;
        }

        public String getFreeze() {
            return freeze;
        }
    }
}

package com.selvovel.asc.mvp.model.bean;

/**
 * v1_get_bankCard: the bound bank card, or none (bankCard null).
 */
public class BankBean {

    private BankCardBean bankCard;

    public BankCardBean getBankCard() {
        return bankCard;
    }

    /**
     * cardId is the full card number; bank is the bank code, e.g. "ICBC".
     */
    public static class BankCardBean {

        private int id;
        private String cardId;
        private String bank;

        public int getId() {
            return id;
        }

        public String getCardId() {
            return cardId;
        }

        public String getBank() {
            return bank;
        }
    }
}

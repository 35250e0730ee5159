/** Stand-in for Baidu OCR SDK's BankCardResult: the result type of OCR.recognizeBankCard (never produced here). */
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    public enum BankCardType {
        Debit,
        Credit
    }

    private String bankCardNumber;
    private BankCardType bankCardType;

    private BankCardResult() {
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }
}

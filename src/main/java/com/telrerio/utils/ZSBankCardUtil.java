package com.telrerio.utils;

/**
 * 招商银行卡 BIN (card number prefix) lookup: only China Merchants Bank cards can be bound.
 */
public class ZSBankCardUtil {

    // 借记卡 (一卡通)
    private static final String[] DEBIT_BINS = {
            "402658", "410062", "468203", "512425", "524011", "621286", "621299", "621483",
            "621485", "621486", "622580", "622588", "622609", "690755", "95555"
    };

    // 信用卡
    private static final String[] CREDIT_BINS = {
            "356885", "356886", "356887", "356888", "356889", "356890", "370285", "370286",
            "370287", "370289", "439188", "439225", "439227", "479228", "479229", "518710",
            "518718", "521302", "545619", "545620", "545621", "545623", "545947", "545948",
            "552534", "552587", "622575", "622576", "622577", "622578", "622579", "622581",
            "622582", "625802", "625803", "628290", "628362"
    };

    /**
     * Card type for the first six digits: "借记卡", "信用卡", or "" for a number that is not a
     * China Merchants Bank card.
     */
    public static String getType(int bin) {
        String prefix = String.valueOf(bin);
        if (matches(DEBIT_BINS, prefix)) {
            return "借记卡";
        }
        if (matches(CREDIT_BINS, prefix)) {
            return "信用卡";
        }
        return "";
    }

    /**
     * Bank of a card number typed so far (digits only): "招商银行" once its prefix is a China
     * Merchants Bank BIN, "error" once it can no longer be one, "" while too short to tell.
     */
    public static String getZSBankName(String cardNO) {
        if (cardNO == null || cardNO.isEmpty()) {
            return "";
        }
        if (!cardNO.matches("\\d+")) {
            return "error";
        }
        if (matches(DEBIT_BINS, cardNO) || matches(CREDIT_BINS, cardNO)) {
            return "招商银行";
        }
        if (couldStill(DEBIT_BINS, cardNO) || couldStill(CREDIT_BINS, cardNO)) {
            return "";
        }
        return "error";
    }

    // the number starts with one of the BINs
    private static boolean matches(String[] bins, String number) {
        for (String bin : bins) {
            if (number.startsWith(bin)) {
                return true;
            }
        }
        return false;
    }

    // the number is shorter than a BIN it begins
    private static boolean couldStill(String[] bins, String number) {
        for (String bin : bins) {
            if (number.length() < bin.length() && bin.startsWith(number)) {
                return true;
            }
        }
        return false;
    }
}

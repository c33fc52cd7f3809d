/*
 * Reads resultStatus and result out of the answer map once, in the constructor, and keeps them as
 * final text.
 */
package com.renlara.sdk.plugin.alipay.pay;

import java.util.Map;

/**
 * What Alipay's payV2 answered: resultStatus (9000 paid, 6001 cancelled, ...), result and memo.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, Object> rawResult) {
        resultStatus = stringOf(rawResult.get("resultStatus"));
        result = stringOf(rawResult.get("result"));
    }

    private static String stringOf(Object value) {
        // A missing key gives null rather than the text "null" that String.valueOf would give.
        return value == null ? null : value.toString();
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

/*
 * Copies the two known keys out of the raw result map once, at construction.
 */
package com.project.base.bean;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果。resultStatus 为 "9000" 表示支付成功。
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing; a missing key also gives null.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

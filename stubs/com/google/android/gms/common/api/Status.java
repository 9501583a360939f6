// Stand-in for Play services' Status: the outcome of a call, as a CommonStatusCodes code.
package com.google.android.gms.common.api;

public class Status implements Result {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        // Only SUCCESS counts here; Play services also counts SUCCESS_CACHE.
        return statusCode == CommonStatusCodes.SUCCESS;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{" + CommonStatusCodes.getStatusCodeString(statusCode) + "}";
    }
}

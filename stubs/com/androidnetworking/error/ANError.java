// Stand-in for com.androidnetworking (not served here): a failed request, carrying its cause.
package com.androidnetworking.error;

public class ANError extends Exception {
    /**
     * Here there are no error code, body or detail getters, unlike the library's ANError; only the
     * cause is kept.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}

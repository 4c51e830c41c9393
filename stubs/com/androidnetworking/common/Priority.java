// Stand-in for com.androidnetworking (not served here): the request priorities that the app names.
package com.androidnetworking.common;

public enum Priority {
    /**
     * Only MEDIUM is defined here; the library also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}

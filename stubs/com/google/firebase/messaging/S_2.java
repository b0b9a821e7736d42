// Stand-in for Firebase Cloud Messaging's received message: a() is its data map.
package com.google.firebase.messaging;

import java.util.Map;

public class S_2 {
    private final Map<String, String> data;

    public S_2(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> a() {
        return data;
    }
}

/*
 * Stand-in for com.google.firebase:firebase-crashlytics (not the real library): the served
 * versions (18.4.3 and newer) need firebase-common 20.3 and firebase-sessions, and do not load with
 * the app's firebase-common 19.2.0. It has only the members the app uses, and keeps the user id and
 * custom keys in memory, where the real one would send them with the next crash report.
 */
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    String userId;
    final Map<String, String> customKeys = new HashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}

// Stand-in for firebase-messaging's FirebaseMessaging (needs a Firebase project and Google's servers).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Makes the device's token locally, once, and keeps the topics subscribed to. They live in this
 * process; once a FirebaseMessagingService has been created (which hands over a Context), they are
 * also kept in the SharedPreferences file "stub_firebase_messaging", so a later process on the same
 * device finds the same token.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging ourInstance = new FirebaseMessaging();
    private static final String PREFS = "stub_firebase_messaging";

    private SharedPreferences prefs;
    private String token;
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return ourInstance;
    }

    private FirebaseMessaging() {
    }

    /** Called when a FirebaseMessagingService is created: the device's stored token, if any, wins. */
    synchronized void attach(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains("token")) token = prefs.getString("token", null);
        topics.addAll(prefs.getStringSet("topics", Collections.<String>emptySet()));
        save();
    }

    private void save() {
        if (prefs != null) prefs.edit().putString("token", token).putStringSet("topics", new LinkedHashSet<>(topics)).apply();
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = "local-" + UUID.randomUUID().toString().replace("-", "");
            save();
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        save();
        return Tasks.forResult(null);
    }

    /** Stand-in only: the topics subscribed to, for tests. */
    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }
}

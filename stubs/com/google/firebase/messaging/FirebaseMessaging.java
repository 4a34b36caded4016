package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging): the real
 * one registers with Google's servers, which no machine here may reach. It keeps the topics the app
 * joined (topics) and a registration token it made, and answers with real play-services Tasks that
 * are already complete. Only the members the app calls.
 */
public final class FirebaseMessaging {
    // The topic names the real client accepts.
    public static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging instance;

    public final Set<String> topics = new LinkedHashSet<>();
    private String registrationToken;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (registrationToken == null) {
            registrationToken = UUID.randomUUID().toString().replace("-", "");
        }
        return Tasks.forResult(registrationToken);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return changeTopic(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return changeTopic(topic, false);
    }

    // As in the real client, a bad topic name fails the task rather than throwing.
    private synchronized Task<Void> changeTopic(String topic, boolean join) {
        String name = topic != null && topic.startsWith("/topics/") ? topic.substring(8) : topic;
        if (name == null || !TOPIC_NAME.matcher(name).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        if (join) {
            topics.add(name);
        } else {
            topics.remove(name);
        }
        return Tasks.forResult(null);
    }
}

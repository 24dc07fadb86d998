package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's messaging service (plain: no messaging here): keeps the intents whose work is finished. */
public class FirebaseMessagingService {
    public final List<android.content.Intent> finished = new ArrayList<>();

    /** Finishes the work started for {@code intent}. */
    public void finishTask(android.content.Intent intent) {
        finished.add(intent);
    }
}

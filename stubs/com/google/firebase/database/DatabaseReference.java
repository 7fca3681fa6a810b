// Stand-in for the Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): one path
// into the JSON tree, read when a listener is added.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class DatabaseReference {
    private final String path;
    private final Set<ChildEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Like the real client, the events come later on the main thread: one onChildAdded per child
     * of this path, in key order, each with the key of the child before it, until the listener is
     * removed.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        listeners.add(listener);
        // The file is read once, when the listener is added, and later edits to it fire nothing;
        // unlike the real client, onChildChanged, onChildRemoved, onChildMoved and onCancelled
        // never come.
        JSONObject node = read();
        if (node == null) {
            return listener;
        }
        Handler main = new Handler(Looper.getMainLooper());
        String previous = null;
        for (String key : keys(node)) {
            final DataSnapshot child = new DataSnapshot(node.opt(key));
            final String previousKey = previous;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onChildAdded(child, previousKey);
                    }
                }
            });
            previous = key;
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    /** The JSON object at this path, or null where the file, or an object at the path, is missing. */
    private JSONObject read() {
        String file = System.getProperty("firebase.database.json");
        if (file == null || !new File(file).isFile()) {
            return null;
        }
        try {
            JSONObject node = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()),
                    StandardCharsets.UTF_8));
            for (String segment : path.split("/")) {
                if (node != null && !segment.isEmpty()) {
                    node = node.optJSONObject(segment);
                }
            }
            return node;
        } catch (IOException | JSONException e) {
            Log.e("FirebaseDatabase", "cannot read " + file, e);
            return null;
        }
    }

    private static TreeSet<String> keys(JSONObject node) {
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = node.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }
}

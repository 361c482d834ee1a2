// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database, a hosted
// service, not served here): one in-process JSON tree per process. Writes apply at once; value and
// child listeners then get their events on the main looper, and onDisconnect writes wait for
// goOffline().
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private final Map<List<String>, Object> onDisconnectWrites = new java.util.LinkedHashMap<>();
    /** The whole tree: null, a String, Boolean, Long, Double, or a TreeMap of children. Never mutated in place. */
    private Object root;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Drops the connection: the writes queued with onDisconnect() run now, in the order given. */
    public void goOffline() {
        Map<List<String>, Object> queued;
        synchronized (this) {
            queued = new java.util.LinkedHashMap<>(onDisconnectWrites);
            onDisconnectWrites.clear();
        }
        if (!queued.isEmpty()) write(queued);
    }

    public void goOnline() {
    }

    synchronized void queueOnDisconnect(List<String> path, Object value) {
        onDisconnectWrites.remove(path);
        onDisconnectWrites.put(path, value);
    }

    /** Applies all updates as one change, then posts the events each listener is due. */
    synchronized void write(Map<List<String>, Object> updates) {
        Object before = root;
        for (Map.Entry<List<String>, Object> e : updates.entrySet()) {
            root = with(root, e.getKey(), 0, e.getValue());
        }
        for (Registration r : new ArrayList<>(registrations)) {
            Object oldValue = valueAt(before, r.ref.path);
            Object newValue = valueAt(root, r.ref.path);
            if (Objects.equals(oldValue, newValue)) continue;
            if (r.valueListener != null) {
                post(r, () -> r.valueListener.onDataChange(new DataSnapshot(r.ref, newValue)));
            } else {
                postChildEvents(r, asMap(oldValue), asMap(newValue));
            }
        }
    }

    synchronized void addValueListener(DatabaseReference ref, ValueEventListener listener, boolean once) {
        Registration r = new Registration(ref, listener, null);
        if (!once) registrations.add(r);
        Object current = valueAt(root, ref.path);
        post(r, () -> {
            if (once) r.active = false;
            listener.onDataChange(new DataSnapshot(ref, current));
        });
    }

    synchronized void addChildListener(DatabaseReference ref, ChildEventListener listener) {
        Registration r = new Registration(ref, null, listener);
        registrations.add(r);
        postChildEvents(r, new TreeMap<>(), asMap(valueAt(root, ref.path)));
    }

    synchronized void removeListener(DatabaseReference ref, Object listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if ((r.valueListener == listener || r.childListener == listener) && r.ref.path.equals(ref.path)) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    synchronized Object read(List<String> path) {
        return valueAt(root, path);
    }

    private void postChildEvents(Registration r, TreeMap<String, Object> oldChildren, TreeMap<String, Object> newChildren) {
        ChildEventListener l = r.childListener;
        for (Map.Entry<String, Object> e : oldChildren.entrySet()) {
            if (!newChildren.containsKey(e.getKey())) {
                DataSnapshot s = new DataSnapshot(r.ref.child(e.getKey()), e.getValue());
                post(r, () -> l.onChildRemoved(s));
            }
        }
        for (Map.Entry<String, Object> e : newChildren.entrySet()) {
            Object old = oldChildren.get(e.getKey());
            if (Objects.equals(old, e.getValue())) continue;
            DataSnapshot s = new DataSnapshot(r.ref.child(e.getKey()), e.getValue());
            String previousKey = newChildren.lowerKey(e.getKey());
            if (old == null) post(r, () -> l.onChildAdded(s, previousKey));
            else post(r, () -> l.onChildChanged(s, previousKey));
        }
    }

    /** Listener calls run on the main looper, and not at all once the listener was removed. */
    private void post(Registration r, Runnable event) {
        mainHandler.post(() -> {
            if (r.active) event.run();
        });
    }

    /** The tree with value put at path, sharing every untouched subtree; empty maps vanish. */
    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = asMap(node);
        Object child = with(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A fresh map holding node's children (none when node is a leaf or null). */
    @SuppressWarnings("unchecked")
    static TreeMap<String, Object> asMap(Object node) {
        return node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
    }

    private static final class Registration {
        final DatabaseReference ref;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        volatile boolean active = true;

        Registration(DatabaseReference ref, ValueEventListener valueListener, ChildEventListener childListener) {
            this.ref = ref;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }
}

// Stands in for Firebase Realtime Database's OnDisconnect (firebase-database, not served here): a
// write kept by the in-process tree and made when the client goes offline
// (FirebaseDatabase.goOffline()).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {

    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    /** The task tells that the write is kept for later, not that it was made. */
    public Task<Void> setValue(Object value) {
        ref.database.queueOnDisconnect(ref.path, DatabaseReference.normalize(value));
        return Tasks.forResult(null);
    }
}

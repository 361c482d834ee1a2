// Stands in for Firebase Realtime Database's ValueEventListener (firebase-database, not served
// here): gets the value at a path, first as it is and then after each change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

// Stands in for Firebase Realtime Database's DatabaseError (firebase-database, not served here):
// the reason a listener was cancelled. The in-process tree never refuses a read, so it only
// carries what listeners' onCancelled may read.
package com.google.firebase.database;

public class DatabaseError {

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}

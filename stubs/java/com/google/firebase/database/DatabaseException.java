// Stands in for Firebase Realtime Database's DatabaseException (firebase-database, not served
// here): thrown for a bad path or a value that can't be read as the asked type.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}

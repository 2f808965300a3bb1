// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a failed read. The
// in-memory tree never fails, so nothing makes one here.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

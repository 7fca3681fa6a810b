// Stand-in for the Firebase Realtime Database client (firebase-database is not served). The
// database tree is the JSON file named by the system property "firebase.database.json"; with the
// property unset or no such file the database is empty.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /**
     * Needs no FirebaseApp here, where the real getInstance throws IllegalStateException without a
     * default app.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}

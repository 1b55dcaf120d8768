/* Stand-in for Firebase (com.google.firebase:firebase-common), which no reachable registry serves:
 * only the member Bubble Fruit calls. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}

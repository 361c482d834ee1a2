// Stands in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links, a hosted link
// service, not served here): builds long links from their parts and short links computed from
// the long link, with no service to call.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}

// Stands in for Firebase Dynamic Links' ShortDynamicLink (firebase-dynamic-links, not served
// here): the result of DynamicLink.Builder.buildShortDynamicLink().
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    /** The short link with d=1, which shows the link's flow instead of following it. */
    Uri getPreviewLink();
}

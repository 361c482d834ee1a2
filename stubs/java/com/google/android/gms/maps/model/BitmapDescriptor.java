// Stands in for Google Maps' BitmapDescriptor (play-services-maps, not served here): a marker's
// image, a bitmap or a drawable resource; none means the default pin.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image to draw, or null for the default pin (what the stand-in MapView draws with). */
    public Drawable toDrawable(Context context) {
        if (bitmap != null) return new BitmapDrawable(context.getResources(), bitmap);
        return resourceId != 0 ? context.getDrawable(resourceId) : null;
    }
}

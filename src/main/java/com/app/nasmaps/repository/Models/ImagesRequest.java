/*
 * Groups a url string with a Bitmap; both fields are package-private.
 */
package com.app.nasmaps.repository.Models;

import android.graphics.Bitmap;

public class ImagesRequest {
    String url ;
    Bitmap bitmap ;
}

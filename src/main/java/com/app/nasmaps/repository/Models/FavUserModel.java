/*
 * Adds nothing to UserModel; it only restates the Parcelable interface.
 */
package com.app.nasmaps.repository.Models;

import android.os.Parcelable;

public class FavUserModel extends UserModel implements Parcelable {
}

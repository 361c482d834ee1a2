/*
 * Declares an empty class with no fields or methods.
 */
package com.app.nasmaps.repository.network.Rest;

public class ApiUtils {
}

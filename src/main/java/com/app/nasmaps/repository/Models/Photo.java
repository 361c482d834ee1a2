package com.app.nasmaps.repository.Models;

/**
 * Reply of a media upload or delete: only the status and message of BaseModle.
 */
public class Photo extends BaseModle {
}

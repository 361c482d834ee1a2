package com.app.nasmaps.repository.Models;

/**
 * Reply of chats/block/{id} and chats/unblock/{id}: only the status and message of BaseModle.
 */
public class Block extends BaseModle {
}

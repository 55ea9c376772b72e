/*
 * Plain value holding a game-service player's id and name, with no result code.
 */
package com.wa.sdk.social.model;

/**
 * A player of the game service.
 */
public class WAPlayer {

    private final String id;
    private final String name;

    public WAPlayer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds a user's id and name, both fixed at construction and read through getters; neither is
 * checked for null.
 */
package com.wa.sdk.user.model;

/**
 * Account info of the signed-in user.
 */
public class WAUser {

    private final String id;
    private final String name;

    public WAUser(String id, String name) {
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

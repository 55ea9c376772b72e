package com.wa.sdk.user.model;

/**
 * Real-name certification of a user: a WAConstants.REAL_NAME_STATUS_* value and the age.
 */
public class WACertificationInfo {

    /**
     * A WAConstants.REAL_NAME_STATUS_* value; the age is a plain int beside it.
     */
    private final int status;
    private final int age;

    public WACertificationInfo(int status, int age) {
        this.status = status;
        this.age = age;
    }

    public int getStatus() {
        return status;
    }

    public int getAge() {
        return age;
    }
}

package com.lanratra.sdyijiaoliao.view.collection.model;

/**
 * Kinds of collected items, by the server's collectType code.
 */
public enum CollectionType {
    PROJECT(1), PERSON(2), LINK(3), MEDIA(4), FILE(5), VOICE(6), TEAM(7);

    public final int code;

    CollectionType(int code) {
        this.code = code;
    }
}

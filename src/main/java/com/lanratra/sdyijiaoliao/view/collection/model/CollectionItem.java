/*
 * Pairs a CollectionType tag with an untyped payload object in two public fields.
 */
package com.lanratra.sdyijiaoliao.view.collection.model;

public class CollectionItem {

    public CollectionType type;
    public Object item;
}

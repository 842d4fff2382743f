/*
 * Plain holder of a media id, image and video URLs and an IMAGE or TEASER type.
 */
package com.pelnomex.app.data.entity;

public class Media {

    private String imageUrl;
    private String mediaId;
    private Type mediaType;
    private String videoUrl;

    public enum Type {
        IMAGE,
        TEASER
    }
}

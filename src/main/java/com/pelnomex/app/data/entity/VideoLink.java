/*
 * Immutable pair of a video link and an optional subtitle link. Only link carries a
 * @SerializedName key, so Gson binds subtitleLink by its field name.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VideoLink{

    @SerializedName("link")
    private final String link;

    private final String subtitleLink;

    @Override
    public final boolean equals(Object obj){
        if(this == obj) return true;
        if(!(obj instanceof VideoLink))
            return false;
        else{
            VideoLink link = (VideoLink)obj;
            if(!Intrinsics.areEqual(this.link, link.link))
                return false;
            return Intrinsics.areEqual(this.subtitleLink, link.subtitleLink);
        }
    }

    @Override
    public final int hashCode(){
        int result = this.link.hashCode();
        // link must be non-null, while a null subtitleLink adds 0. A link without subtitle
        // therefore hashes to link.hashCode()*31.
        return (result * 31 + (this.subtitleLink == null ? 0 : this.subtitleLink.hashCode()));
    }

    @Override
    public final String toString(){
        return "VideoLink(link=" + this.link + ", subtitleLink=" + this.subtitleLink + ")";
    }

    // Copy of the given link with the subtitle link replaced
    public static VideoLink withSubtitle(VideoLink link, String subtitle){
        // link must be non-null because getLink is called on it. A null subtitle yields a copy
        // without one.
        return new VideoLink(link.getLink(), subtitle);
    }

    public final String getLink(){
        return this.link;
    }

    public final String getSubtitleLink(){
        return this.subtitleLink;
    }

    public VideoLink(String link, String subtitleLink){
        this.link = link;
        this.subtitleLink = subtitleLink;
    }
}

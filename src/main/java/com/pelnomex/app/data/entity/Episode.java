/*
 * Models one episode read from JSON: ids, episode and season numbers, description and image, tags,
 * and up to five download links, one per quality. Getters expose the links, id, episode number,
 * image and title. equals, hashCode and toString each walk all twelve fields in declaration order,
 * which keeps hashing consistent with equality.
 */
package com.pelnomex.app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Episode {
    /**
     * Expected to be non-null, as are title, description, image and tags, because hashCode calls
     * hashCode on each of them directly.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("episodeNumber")
    private int episodeNumber;

    @SerializedName("seasonNumber")
    private int seasonNumber;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("tags")
    private Tags tags;

    /**
     * Each of the five download links may be null. hashCode and equals treat a missing link as an
     * ordinary value and do not fail on it.
     */
    @SerializedName("downloadLink_480")
    private String downloadLink480;

    @SerializedName("downloadLink_720")
    private String downloadLink720;

    @SerializedName("downloadLink_1080hq")
    private String downloadLink1080hq;

    @SerializedName("downloadLink_1080p")
    private String downloadLink1080p;

    @SerializedName("downloadLink_bluray")
    private String downloadLinkBluRay;

    public final String getDownloadLink1080hq() {
        return this.downloadLink1080hq;
    }

    public final String getDownloadLink1080p() {
        return this.downloadLink1080p;
    }

    public final String getDownloadLink480() {
        return this.downloadLink480;
    }

    public final String getDownloadLink720() {
        return this.downloadLink720;
    }

    public final String getDownloadLinkBluRay() {
        return this.downloadLinkBluRay;
    }

    public final int getEpisodeNumber() {
        return this.episodeNumber;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * Builds the hash as h = h * 31 + next across the fields, starting with id. For example, if
     * the id hash is 1 and the title hash is 2, the first step gives (2 + 1 * 31) * 31 = 1023, and
     * episodeNumber is added to that before the next multiply.
     */
    public final int hashCode() {
        int titleHash = (this.title.hashCode() + this.id.hashCode() * 31) * 31;
        // The two ints enter unchanged at different powers of 31, so for numbers of ordinary size,
        // swapping seasonNumber and episodeNumber changes the hash.
        int numbersHash = (((titleHash + this.episodeNumber) * 31) + this.seasonNumber) * 31;
        int descriptionHash = (this.description.hashCode() + numbersHash) * 31;
        int imageHash = (this.image.hashCode() + descriptionHash) * 31;
        int result = (this.tags.hashCode() + imageHash) * 31;
        String link480 = this.downloadLink480;
        // Starts at 0 so that a null BluRay link adds nothing to the final sum.
        int blurayHash = 0;
        // Each nullable link adds 0 when it is absent, and the running total is then multiplied by
        // 31 before the next link is added.
        int hash480 = (result + (link480 == null ? 0 : link480.hashCode())) * 31;
        String link720 = this.downloadLink720;
        int hash720 = (hash480 + (link720 == null ? 0 : link720.hashCode())) * 31;
        String link1080hq = this.downloadLink1080hq;
        int hash1080hq = (hash720 + (link1080hq == null ? 0 : link1080hq.hashCode())) * 31;
        String link1080p = this.downloadLink1080p;
        int hash1080p = (hash1080hq + (link1080p == null ? 0 : link1080p.hashCode())) * 31;
        String linkBluRay = this.downloadLinkBluRay;
        if (linkBluRay != null) {
            blurayHash = linkBluRay.hashCode();
        }
        // The last field is added without a final multiply, so it takes the lowest place in the
        // chain.
        return hash1080p + blurayHash;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String toString() {
        String id = this.id;
        String title = this.title;
        int episodeNumber = this.episodeNumber;
        int seasonNumber = this.seasonNumber;
        String description = this.description;
        String image = this.image;
        Tags tags = this.tags;
        String downloadLink480 = this.downloadLink480;
        String downloadLink720 = this.downloadLink720;
        String downloadLink1080hq = this.downloadLink1080hq;
        String downloadLink1080p = this.downloadLink1080p;
        String downloadLinkBluRay = this.downloadLinkBluRay;
        // Prints every field in the same order as equals, with a null link shown as the text null.
        StringBuilder builder = new StringBuilder("Episode(id=").append(id).append(", title=").append(title).append(", episodeNumber=");
        builder.append(episodeNumber);
        builder.append(", seasonNumber=");
        builder.append(seasonNumber);
        builder.append(", description=");
        builder.append(description).append(", image=").append(image).append(", tags=");
        builder.append(tags);
        builder.append(", downloadLink480=");
        builder.append(downloadLink480);
        builder.append(", downloadLink720=");
        builder.append(downloadLink720).append(", downloadLink1080hq=").append(downloadLink1080hq).append(", downloadLink1080p=");
        builder.append(downloadLink1080p);
        builder.append(", downloadLinkBluRay=");
        builder.append(downloadLinkBluRay);
        builder.append(")");
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Episode)) {
            return false;
        }
        Episode episode = (Episode) obj;
        // Intrinsics.areEqual returns true when both sides are null and otherwise calls equals, so
        // two episodes that both lack a link still match on that link.
        return Intrinsics.areEqual(this.id, episode.id) && Intrinsics.areEqual(this.title, episode.title) && this.episodeNumber == episode.episodeNumber && this.seasonNumber == episode.seasonNumber && Intrinsics.areEqual(this.description, episode.description) && Intrinsics.areEqual(this.image, episode.image) && Intrinsics.areEqual(this.tags, episode.tags) && Intrinsics.areEqual(this.downloadLink480, episode.downloadLink480) && Intrinsics.areEqual(this.downloadLink720, episode.downloadLink720) && Intrinsics.areEqual(this.downloadLink1080hq, episode.downloadLink1080hq) && Intrinsics.areEqual(this.downloadLink1080p, episode.downloadLink1080p) && Intrinsics.areEqual(this.downloadLinkBluRay, episode.downloadLinkBluRay);
    }
}

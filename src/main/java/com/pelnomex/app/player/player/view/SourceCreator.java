/*
 * Rebuilds a player source from a Parcel by reading its fields in a fixed order. Any change to how
 * the fields are written must be mirrored here, or later fields read the wrong data.
 */
package com.pelnomex.app.player.player.view;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a MediaPlayerConfig.Source back in the order its writeToParcel wrote the fields. */
public final class SourceCreator implements Parcelable.Creator<MediaPlayerConfig.Source> {
    @Override
    public MediaPlayerConfig.Source createFromParcel(Parcel in) {
        String id = in.readString();
        String title = in.readString();
        // valueOf throws if the stored name matches no Type constant, and it also throws on a null
        // string.
        MediaPlayerConfig.Source.Type type = MediaPlayerConfig.Source.Type.valueOf(in.readString());
        String videoUrl = in.readString();
        String thumbnailUrl = in.readString();
        // Each nullable position is a flag int, followed by the value only when the flag is
        // non-zero. A flag of 0 gives null and reads nothing more.
        Integer startPosition = in.readInt() == 0 ? null : in.readInt();
        Integer endPosition = in.readInt() == 0 ? null : in.readInt();
        String cookie = in.readString();
        String authToken = in.readString();
        long lastModified = in.readLong();
        return new MediaPlayerConfig.Source(id, title, type, videoUrl, thumbnailUrl, startPosition, endPosition, cookie, authToken, lastModified);
    }

    @Override
    public MediaPlayerConfig.Source[] newArray(int size) {
        return new MediaPlayerConfig.Source[size];
    }
}

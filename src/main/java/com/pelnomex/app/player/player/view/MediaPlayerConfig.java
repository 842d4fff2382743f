/*
 * Immutable parcelable bundle of what the player should play: a Source and a PlayerMode. The
 * Source carries ids, URLs, optional start and end positions, credentials and a timestamp.
 * writeToParcel writes the source fields first and then the mode as a Serializable, so any reader
 * must consume them in exactly that order.
 */
package com.pelnomex.app.player.player.view;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnomex.app.player.player.model.mode.PlayerMode;

@Keep
public final class MediaPlayerConfig implements Parcelable {

    /**
     * Must read back the source fields and then the serialized mode, matching writeToParcel's
     * order.
     */
    public static final Creator<MediaPlayerConfig> CREATOR = new MediaPlayerConfigCreator();

    private final Source source;

    private final PlayerMode playerMode;

    @NonNull
    public PlayerMode getPlayerMode() {
        return playerMode;
    }

    public Source getSource() {
        return source;
    }

    public MediaPlayerConfig(@NonNull final Source source, @NonNull final PlayerMode playerMode) {

        this.source = source;
        this.playerMode = playerMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        // Source writes its fields inline, with no class-name header, so the reader must know a
        // Source comes first.
        source.writeToParcel(dest, flags);
        dest.writeSerializable(this.playerMode);
    }

    public static final class Source implements Parcelable {

        public static final Creator<Source> CREATOR = new SourceCreator();

        @NonNull
        public final String id;

        @Nullable
        public final String title;

        @NonNull
        public final Type type;

        @NonNull
        public final String videoUrl;

        @Nullable
        public final String thumbnailUrl;

        @Nullable
        public final Integer startPosition;

        @Nullable
        public final Integer endPosition;

        @Nullable
        public final String cookie;

        @Nullable
        public final String authToken;

        public final long lastModified;

        public static enum Type {

            LOCAL, REMOTE;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {

            dest.writeString(this.id);
            dest.writeString(this.title);
            // Type is stored as its name string, so reordering the constants does not change the
            // parcel, but renaming one does.
            dest.writeString(this.type.name());
            dest.writeString(this.videoUrl);
            dest.writeString(this.thumbnailUrl);
            // Nullable Integers use a presence flag: null writes just 0, a value writes 1 then the
            // value. For example, startPosition 30 gives 1, 30.
            if (this.startPosition == null) {

                dest.writeInt(0);
            } else {

                dest.writeInt(1);
                dest.writeInt(this.startPosition);
            }
            if (this.endPosition == null) {

                dest.writeInt(0);
            } else {

                dest.writeInt(1);
                dest.writeInt(this.endPosition);
            }
            dest.writeString(this.cookie);
            dest.writeString(this.authToken);
            // lastModified is primitive, so it is always written with no flag.
            dest.writeLong(this.lastModified);
        }

        public Source(@NonNull String id, @Nullable String title, @NonNull Type type, @NonNull String videoUrl, @Nullable String thumbnailUrl, @Nullable Integer startPosition, @Nullable Integer endPosition, @Nullable String cookie, @Nullable String authToken, long lastModified) {

            this.id = id;
            this.title = title;
            this.type = type;
            this.videoUrl = videoUrl;
            this.thumbnailUrl = thumbnailUrl;
            this.startPosition = startPosition;
            this.endPosition = endPosition;
            this.cookie = cookie;
            this.authToken = authToken;
            this.lastModified = lastModified;
        }
    }
}

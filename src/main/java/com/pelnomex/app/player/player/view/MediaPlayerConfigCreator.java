package com.pelnomex.app.player.player.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnomex.app.player.player.model.mode.PlayerMode;

/** Reads a MediaPlayerConfig back in the order writeToParcel wrote it: the source, then the mode. */
public final class MediaPlayerConfigCreator implements Parcelable.Creator<MediaPlayerConfig> {
    @Override
    public MediaPlayerConfig createFromParcel(Parcel in) {
        MediaPlayerConfig.Source source = MediaPlayerConfig.Source.CREATOR.createFromParcel(in);
        PlayerMode playerMode = (PlayerMode) in.readSerializable();
        return new MediaPlayerConfig(source, playerMode);
    }

    @Override
    public MediaPlayerConfig[] newArray(int size) {
        return new MediaPlayerConfig[size];
    }
}

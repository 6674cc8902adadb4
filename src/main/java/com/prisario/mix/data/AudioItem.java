/*
 * A track's title and file path, which can be passed in intents as a Parcelable.
 */
package com.prisario.mix.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioItem implements Parcelable {
    public String title;
    public String path;

    public AudioItem(String title, String path) {
        this.title = title;
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written title first, then path, and createFromParcel must read them in that
        // order.
        dest.writeString(title);
        dest.writeString(path);
    }

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills title.
            return new AudioItem(in.readString(), in.readString());
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}

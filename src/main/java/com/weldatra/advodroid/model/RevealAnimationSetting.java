/*
 * Carries the centre and size of a circular reveal as four immutable ints, and can be passed
 * between screens as a Parcelable. writeToParcel and CREATOR must keep the same field order.
 */
package com.weldatra.advodroid.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a circular reveal starts and how large the revealed area is.
 */
public class RevealAnimationSetting implements Parcelable {
    private final int centerX;
    private final int centerY;
    private final int width;
    private final int height;

    public RevealAnimationSetting(int centerX, int centerY, int width, int height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is centerX, centerY, width, height; createFromParcel reads them back in this
        // same order.
        dest.writeInt(centerX);
        dest.writeInt(centerY);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<RevealAnimationSetting> CREATOR = new Creator<RevealAnimationSetting>() {
        @Override
        public RevealAnimationSetting createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four readInt calls fill centerX,
            // centerY, width and height in write order.
            return new RevealAnimationSetting(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public RevealAnimationSetting[] newArray(int size) {
            return new RevealAnimationSetting[size];
        }
    };
}

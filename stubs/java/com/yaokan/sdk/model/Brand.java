/* Stand-in for the Yaokan IR SDK's Brand: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brand of one device type in the IR code cloud. The app passes it between screens as a Parcelable
 * extra.
 */
public class Brand implements Parcelable {

    private int bid;
    private String name;

    public Brand() {
    }

    public Brand(int bid, String name) {
        this.bid = bid;
        this.name = name;
    }

    protected Brand(Parcel in) {
        bid = in.readInt();
        name = in.readString();
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    public int getBid() {
        return bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bid);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "Brand{bid=" + bid + ", name=" + name + "}";
    }
}

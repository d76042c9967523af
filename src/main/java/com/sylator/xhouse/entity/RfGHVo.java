/*
 * Carries a gateway's identity and MAC and can be written to and rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (id, alias,
 * mac), or values land in the wrong fields when the object is rebuilt.
 */
package com.sylator.xhouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An RF gateway a scene can run on. Parcelable, because the host list is handed to the device
 * picker as an Intent extra.
 */
public class RfGHVo implements Parcelable {

    private Long id;
    private String alias;
    private String mac;

    public RfGHVo() {
    }

    protected RfGHVo(Parcel in) {
        // readValue is used for id instead of readLong so that a null id survives the round trip;
        // it pairs with writeValue in writeToParcel, and changing only one side breaks the order.
        id = (Long) in.readValue(Long.class.getClassLoader());
        alias = in.readString();
        mac = in.readString();
    }

    public static final Creator<RfGHVo> CREATOR = new Creator<RfGHVo>() {
        @Override
        public RfGHVo createFromParcel(Parcel in) {
            return new RfGHVo(in);
        }

        @Override
        public RfGHVo[] newArray(int size) {
            return new RfGHVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(alias);
        dest.writeString(mac);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}

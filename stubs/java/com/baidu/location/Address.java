/* Stand-in for the Baidu location SDK's Address: a plain working replacement, written from the app's calls. */
package com.baidu.location;

/**
 * The address of a location result.
 */
public class Address {

    /** The full address text. */
    public final String address;

    public Address(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}

/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The listener of every camera-cloud request. All three methods are called on the main thread: onStart when the
 * request is taken up, then onNext with the cloud's answer (its error code says whether it worked). onError is for a
 * transport failure, which the in-memory cloud of the stand-in never has.
 */
package com.libhttp.subscribers;

public interface SubscriberListener<T> {

    void onStart();

    void onNext(T result);

    void onError(String error, Throwable throwable);
}

package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' GoogleApiClient, which can't be had here. A plain holder:
 * the GameHelper stand-in hands one out, and the Games stand-in takes it where the real calls do.
 */
public class GoogleApiClient {
}

package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games sample sign-in helper (BaseGameUtils' GameHelper), which can't be
 * had here. Signing in succeeds at once; there is no Play Games account to ask.
 */
public class GameHelper {

	private final GoogleApiClient apiClient = new GoogleApiClient();
	private boolean signedIn = false;

	public void beginUserInitiatedSignIn() {
		signedIn = true;
	}

	public void signOut() {
		signedIn = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}
}

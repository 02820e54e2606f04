package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play Games' Games entry point (its Leaderboards and Achievements), which
 * can't be had here. What it is given is kept in memory; the Intents it hands back name the
 * leaderboard or the achievements and carry what was kept, in place of the Play Games screens.
 */
public final class Games {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
	public static final String EXTRA_SCORES = "scores";
	public static final String EXTRA_UNLOCKED = "unlocked";

	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();

	private Games() {
	}

	public static final class Leaderboards {

		private final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			List<Long> list = scores.get(leaderboardId);
			if (list == null) {
				list = new ArrayList<Long>();
				scores.put(leaderboardId, list);
			}
			list.add(score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			List<Long> list = scores.get(leaderboardId);
			long[] kept = new long[list == null ? 0 : list.size()];
			for (int i = 0; i < kept.length; i++)
				kept[i] = list.get(i);
			Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
			intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
			intent.putExtra(EXTRA_SCORES, kept);
			return intent;
		}
	}

	public static final class Achievements {

		private final Set<String> unlocked = new LinkedHashSet<String>();

		public void unlock(GoogleApiClient client, String achievementId) {
			unlocked.add(achievementId);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			Intent intent = new Intent(ACTION_SHOW_ACHIEVEMENTS);
			intent.putExtra(EXTRA_UNLOCKED, unlocked.toArray(new String[0]));
			return intent;
		}
	}
}

/*
 * Stand-in for Google Play Games services, which no registry here serves. The local player's
 * leaderboards (best score per id) and unlocked achievements are kept in the app's preferences;
 * the two get...Intent calls return an Intent naming the screen and what it shows.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class Games {
	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

	private static SharedPreferences player(GoogleApiClient client) {
		return client.getContext().getSharedPreferences("play_games", Context.MODE_PRIVATE);
	}

	public static final class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			SharedPreferences p = player(client);
			// Only a higher score is kept here; Play Games follows each leaderboard's configured
			// order, where lower can be better.
			if (score > p.getLong("leaderboard_" + leaderboardId, Long.MIN_VALUE)) {
				p.edit().putLong("leaderboard_" + leaderboardId, score).commit();
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
			intent.putExtra("leaderboard", leaderboardId);
			SharedPreferences p = player(client);
			if (p.contains("leaderboard_" + leaderboardId)) {
				intent.putExtra("score", p.getLong("leaderboard_" + leaderboardId, 0));
			}
			return intent;
		}
	}

	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String achievementId) {
			player(client).edit().putBoolean("achievement_" + achievementId, true).commit();
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			ArrayList<String> unlocked = new ArrayList<String>();
			for (String key : player(client).getAll().keySet()) {
				if (key.startsWith("achievement_")) {
					unlocked.add(key.substring("achievement_".length()));
				}
			}
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
					.putStringArrayListExtra("unlocked", unlocked);
		}
	}
}

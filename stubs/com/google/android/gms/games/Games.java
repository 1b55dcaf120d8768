/* Stand-in for Google Play services (com.google.android.gms:play-services-base and -games), which no reachable registry
 * serves: only the members Bubble Fruit calls, with plain behaviour. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Leaderboards and achievements kept in memory; their screens are the intents returned. */
public class Games {
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
    public static final String EXTRA_SCORE = "com.google.android.gms.games.SCORE";
    public static final String EXTRA_UNLOCKED = "com.google.android.gms.games.UNLOCKED";

    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();

    static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient must be connected.");
    }

    public static class Leaderboards {
        private final Map<String, Long> bestScores = new HashMap<String, Long>();

        /** the leaderboard's screen, with the player's best score on it */
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            checkConnected(client);
            Long best = bestScores.get(leaderboardId);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra(EXTRA_LEADERBOARD_ID, leaderboardId).putExtra(EXTRA_SCORE, best == null ? 0 : best);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            Long best = bestScores.get(leaderboardId);
            // Keeps only the highest score per leaderboard, in this object's map, so it is gone
            // when the process ends; the real library sends the score to the Play Games servers.
            if (best == null || score > best) bestScores.put(leaderboardId, score);
        }
    }

    public static class Achievements {
        private final Set<String> unlocked = new HashSet<String>();

        public void unlock(GoogleApiClient client, String achievementId) {
            checkConnected(client);
            unlocked.add(achievementId);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                    .putExtra(EXTRA_UNLOCKED, unlocked.toArray(new String[0]));
        }
    }
}

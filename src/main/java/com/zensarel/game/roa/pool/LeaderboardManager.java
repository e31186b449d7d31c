/*
 * Turns a loaded leaderboard into score rows that appear in the game world as the player's running
 * score overtakes each entry. loadScores copies the entries and locates the player's own one.
 * showNextScore is then called repeatedly, and each call consumes the entry at lastIndex and moves
 * toward index 0. Rows come from a pool attached to the parent node and are tracked in rows until
 * releaseRow or clearRows returns them. initialize must run first, because getInstance is null
 * before that.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.enemy.HeroCharacter;
import com.zensarel.game.roa.entity.ScoreRow;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;

import org.andengine.entity.IEntity;

public class LeaderboardManager
{

    private static LeaderboardManager instance;

    private Pool<ScoreRow> scorePool;

    // pointer of live score row objects
    private Array<ScoreRow> rows;

    private Array<LeaderboardScore> scores;
    /**
     * Index of the next entry to show; it counts down, and -1 means no entries are left.
     */
    private int lastIndex;

    /**
     * Position of the player's own entry in scores, or -1 when no entry matches.
     */
    private int playerIndex;

    private LeaderboardManager(IEntity parent)
    {
        // pool attach data objects to this node
        scorePool = new ScoreRowPool(this, parent);

        // pointer to recently acquired objects
        rows = new Array<ScoreRow>();

        // store load score data here
        scores = new Array<LeaderboardScore>();
    }

    public static void initialize(IEntity parent)
    {
        instance = new LeaderboardManager(parent);
    }

    public static LeaderboardManager getInstance()
    {
        return instance;
    }

    public Array<ScoreRow> getRows()
    {
        return rows;
    }

    public void loadScores(LeaderboardScoreBuffer buffer, String myId)
    {
        // With a null buffer the previous scores are kept, and only lastIndex is reset to their
        // end.
        if (buffer != null)
        {
            playerIndex = -1;

            int len = buffer.getCount();
            scores.clear();

            for (int i = 0; i < len; i++)
            {
                LeaderboardScore playerScore = buffer.get(i);
                scores.add(playerScore);

                // Only the first entry with a matching id is recorded.
                if (playerIndex < 0 && playerScore.getScoreHolder().getPlayerId().equals(myId))
                {
                    playerIndex = i;
                }
            }
        }
        lastIndex = scores.size - 1;
    }

    public void showNextScore()
    {
        if (scores == null || lastIndex < 0)
            return;

        LeaderboardScore playerScore = scores.get(lastIndex);
        long val = playerScore.getRawScore();

        // An entry counts as passed only once the session score plus 25 per level exceeds it. With
        // a score of 900 at level 4 the total is 1000, so an entry of 1000 waits and an entry of
        // 999 is shown.
        if (GameSession.getInstance().getScore() + GameData.getInstance().getLevel() * 25 <= val)
            return;

        String playerName = playerScore.getScoreHolderDisplayName();
        float toX = RGame.CAMERA_WIDTH;
        float maxRightX = RGame.CAMERA_WIDTH;

        // place the new row behind a row that still reaches past the screen edge
        for (int i = rows.size - 1; i >= 0; i--)
        {
            // right edge of this row
            float right = rows.get(i).getX() + rows.get(i).getWidth();
            // 20 pixels between 2 objects
            right += 20;

            // Scanning from the newest row, the first row whose right edge plus the gap passes the
            // screen edge sets the new row's x. With a camera width of 800 and a row at x 700 that
            // is 150 wide, the new row starts at 870; if no row qualifies, the new row starts
            // exactly at the screen edge.
            if (maxRightX < right)
            {
                toX = right;
                break;
            }
        }

        // The player's own entry is drawn bold.
        showRow(toX, HeroCharacter.GROUND_Y, playerName, val, lastIndex == playerIndex);

        // Passing anyone but the player's own entry counts as beating a friend.
        if (lastIndex != playerIndex)
        {
            GameSession.getInstance().onFriendPassed();
        }

        // step for next update
        lastIndex--;

        // The session is saved after every shown entry, the player's own included.
        GameSession.getInstance().save();
    }

    private void showRow(float fromX, float toY, String playerName, long score, boolean bold)
    {
        ScoreRow row = scorePool.obtain();
        row.setVisible(true);
        // The row's bottom sits 50 units, divided by the screen scale, above the ground line.
        row.setup(fromX, toY - row.getHeight() - 50f / ScreenScale.getScale(), playerName, score, bold);

        rows.add(row);
    }

    public void releaseRow(ScoreRow row)
    {
        // Rows not in the live list are ignored, so releasing the same row a second time does
        // nothing.
        if (rows.removeValue(row, true))
        {
            row.setVisible(false);
            scorePool.free(row);
        }
    }

    public void stopAllRows()
    {
        for (int i = rows.size - 1; i >= 0; i--)
        {
            rows.get(i).setScrollSpeed(0);
        }
    }

    public boolean hasRows()
    {
        return rows.size > 0;
    }

    public void clearRows()
    {
        // The loop walks backwards because releaseRow removes each row from this list.
        for (int i = rows.size - 1; i >= 0; i--)
        {
            releaseRow(rows.get(i));
        }
    }
}

/*
 * Plays world and friendly matches through the Game driver with a forced final score, then checks
 * the money, the opponent index rightTeamIndex and what load() reads back from the save. Each test
 * starts a fresh game with toMenu and newGame, and most go on to worldMatch. finishMatch or a
 * score set on the event thread decides the result, and untilStatus waits for the screen that
 * follows. load() runs readDB between frames, so the values it checks come from record 1 and not
 * only from memory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;

import org.junit.Test;

/** What a world or a friendly match leaves behind; and the lightning dunk's score. */
public class MatchResultTest extends Played {

    @Test
    public void worldWinPaysTwentyAndMovesOn() throws Exception {
        // A new game starts with 200 money and opponent 1.
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().worldMatch();
        assertEquals(200, game.money());
        // A 10:2 win, fast-forwarded to the clock's last seconds, ends at status 42.
        game.finishMatch(10, 2, false).untilStatus(42, 200);
        assertEquals(220, game.money());
        assertEquals(2, game.canvasNumber("rightTeamIndex"));
        // Right soft on 42 goes straight into the next opponent's match (7).
        game.key(Game.RIGHT_SOFT).untilStatus(7, 2000);
        // Reading the save again must give the same 220 and opponent 2, so the win was written to
        // record 1.
        game.load();
        assertEquals(220, game.money());
        assertEquals(2, game.canvasNumber("rightTeamIndex"));
        game.noErrors();
    }

    /** Played on the full clock, which ends the match by itself. */
    @Test
    public void worldLossReturnsToTheHub() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().worldMatch();
        // With the full clock the match ends by itself; a 2:10 loss returns to the hub (29).
        game.finishMatch(2, 10, true).untilStatus(29, 200);
        game.load();
        assertEquals(200, game.money());
        assertEquals(1, game.canvasNumber("rightTeamIndex"));
    }

    /** Beating opponent 10 ends the tournament (43), which goes to the main menu with opponent 1 saved. */
    @Test
    public void tournamentEndsAfterTheTenthOpponent() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().worldMatch();
        // Ten wins in a row, checking before each that the opponent index has moved on by one.
        for (int opponent = 1; opponent <= 10; opponent++) {
            assertEquals(opponent, game.canvasNumber("rightTeamIndex"));
            // The tenth win shows 43 instead of 42, so both are accepted here.
            game.finishMatch(10, 2, false).until("the result", 200, new Game.Check() {
                public boolean ok() throws Exception {
                    return game.status() == 42 || game.status() == 43;
                }
            });
            if (opponent < 10) {
                assertEquals(42, game.status());
                game.key(Game.RIGHT_SOFT).untilStatus(7, 2000);
            }
        }
        assertEquals(43, game.status());
        game.key(Game.LEFT_SOFT).untilStatus(2, 20).load();
        assertEquals(1, game.canvasNumber("rightTeamIndex"));
        // 400 = 200 at the start plus ten wins at 20 each, the amount the first test measures per
        // win.
        assertEquals(400, game.money());
    }

    /**
     * A save left at the tournament's end (opponent 11, as the final screen 43 writes it), loaded
     * by a paid game: leaving the shop before the match goes to the pass screen (18), opponent 10.
     */
    @Test
    public void shopAfterTheTournamentGoesToThePassScreen() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame();
        ((byte[]) game.get("MyMessage", "PPData"))[0] = 0;
        // The index 11 is set and written from the event thread, so no frame runs between the
        // change and writeDB.
        game.between(new Game.Check() {
            public boolean ok() throws Exception {
                Game.put(game.canvas, "rightTeamIndex", 11);
                game.call(game.canvas, "writeDB");
                return true;
            }
        });
        // Fire at 36 enters the shop (31) rather than skipping it, and noInfo waits out the banner
        // that would drop the next key.
        game.hub(0).untilStatus(36, 50).key(Game.FIRE).untilStatus(31, 20).noInfo();
        game.key(Game.RIGHT_SOFT).untilStatus(18, 20);
        assertEquals(10, game.canvasNumber("rightTeamIndex"));
        // The pass screen is left running for 105 frames before fire takes it back to the hub.
        game.frames(105).key(Game.FIRE).untilStatus(29, 20).noErrors();
    }

    @Test
    public void friendlyWinLeavesTheWorldMatchAlone() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().hub(1).untilStatus(22, 20);
        game.key(Game.FIRE);
        // The friendly's opponent list starts at 1, so nine moves right reach opponent 10.
        for (int i = 0; i < 9; i++) {
            game.key(Game.RIGHT);
        }
        assertEquals(10, game.canvasNumber("rightTeamIndex"));
        game.key(Game.FIRE).finishMatch(10, 2, false).untilStatus(22, 200);
        game.key(Game.RIGHT_SOFT).untilStatus(29, 20);
        // The world match's opponent and money are unchanged both in memory and after load.
        assertEquals(1, game.canvasNumber("rightTeamIndex"));
        assertEquals(200, game.money());
        game.load();
        assertEquals(1, game.canvasNumber("rightTeamIndex"));
        assertEquals(200, game.money());
        assertEquals(0, Game.at(Game.of(game.canvas, "teamData"), 10));
    }

    @Test
    public void lightningDunkScoresForTheDunkingTeam() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().worldMatch();
        // Player 0 is handed the ball and put into status 32 in one event-thread call, and the
        // scores before the dunk are stored in an array because the anonymous check can only write
        // through a final holder.
        final Object role = Array.get(Game.of(game.match(), "players"), 0);
        final int[] before = new int[2];
        game.between(new Game.Check() {
            public boolean ok() throws Exception {
                game.giveBall(role);
                game.call(role, "setStatus", (byte) 32);
                before[0] = game.matchNumber("scoreLeft");
                before[1] = game.matchNumber("scoreRight");
                return true;
            }
        });
        game.until("the dunk's points", 200, new Game.Check() {
            public boolean ok() throws Exception {
                return game.matchNumber("scoreLeft") != before[0];
            }
        });
        int points = game.matchNumber("scoreLeft") - before[0];
        assertTrue("points " + points, points == 2 || points == 3);
        // The opponents' score must not change, so the dunk's points go only to the left team.
        assertEquals(before[1], game.matchNumber("scoreRight"));
    }
}

/*
 * Plays each mini-game by reading its state through reflection every frame and pressing the keys
 * its rules call for, then checks the level it records. start(choice) builds a new game and goes
 * through the hub to the chosen mini-game. Each play loop stops on its own condition or after a
 * fixed number of frames. passed waits for the mini-game's pass status, fires through its talk
 * back to the choice screen (24), and expects row 1 of levelData to hold 1 at the mini-game's
 * column.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;

import org.junit.Test;

/** Each mini-game played to a pass raises its level; the rules its rewards rest on. */
public class MiniGameTest extends Played {
    /**
     * The mini-game's curStatus values these tests read: 2 in play, 3 ended without a pass, 4
     * passed.
     */
    static final int PLAY = 2, END = 3, PASS = 4;
    /**
     * A dance data value picks its key by value modulo 4, e.g. 6 % 4 = 2 gives LEFT.
     */
    static final int[] ARROWS = {Game.UP, Game.DOWN, Game.LEFT, Game.RIGHT};


    /**
     * Stores the new game in the inherited field, so passed and the other helpers act on it.
     */
    Game start(int choice) throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().miniGame(choice);
        return game;
    }

    /**
     * A pass must be reached within 100 frames. The row 1 entry at the mini-game's column then
     * shows that its level went from 0 to 1.
     */
    void passed(int type) throws Exception {
        game.until("the pass", 100, new Game.Check() {
            public boolean ok() throws Exception {
                return game.miniNumber("curStatus") == PASS;
            }
        });
        game.backToChoice();
        assertEquals(1, game.level(1, type));
        game.noErrors();
    }

    /** Dance: every combo matched and submitted at once; a long game runs past the 48 combos. */
    @Test
    public void danceRunsPastTheLastComboAndPasses() throws Exception {
        start(0);
        int combos = 0;
        for (int i = 0; i < 3000 && game.status() == 7 && game.miniNumber("curStatus") != PASS; i++) {
            // A combo is sent only while in play with danceIndex at 0. The current row's values
            // become arrow keys, FIRE is added to submit them, and keys() returns once all of them
            // have been handled.
            if (game.miniNumber("curStatus") == PLAY && game.miniNumber("danceIndex") == 0) {
                Object row = ((Object[]) Game.of(game.mini(), "danceData"))[game.miniNumber("danceCurIndex")];
                int[] keys = new int[Array.getLength(row) + 1];
                for (int k = 0; k < keys.length - 1; k++) {
                    keys[k] = ARROWS[Game.at(row, k) % 4];
                }
                keys[keys.length - 1] = Game.FIRE;
                game.keys(keys);
                combos++;
            }
            game.frames(1);
        }
        // More than 48 combos shows the game ran on past the end of its combo data without
        // stopping.
        assertTrue("combos " + combos, combos > 48);
        passed(0);
    }

    /** Rotate ball: the marker is held inside its band by holding left or right against its drift. */
    @Test
    public void rotateBallHeldInItsBandPasses() throws Exception {
        start(1);
        int held = 0;
        for (int i = 0; i < 3000 && game.miniNumber("curStatus") != PASS && game.miniNumber("curStatus") != END; i++) {
            // The marker x1 drifts: above 85 left is held, otherwise right. A key is released and
            // the other pressed only when the wanted direction changes, and 0 in held means no key
            // is down.
            int want = game.miniNumber("x1") > 85 ? Game.LEFT : Game.RIGHT;
            if (want != held) {
                if (held != 0) {
                    game.hold(held, false);
                }
                game.hold(want, true);
                held = want;
            }
            game.frames(1);
        }
        // The held key is released so that it is not still down during the talk that follows.
        game.hold(held, false);
        passed(1);
    }

    /** PK: a pass makes the player stronger (a lower strength); the level's second pass applies it. */
    @Test
    public void pkPassesLowerTheStrength() throws Exception {
        // Hub entry 4 opens status 30, where player 0's strength is read before any PK pass.
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().hub(4).untilStatus(30, 20);
        Object player = Array.get(Game.of(game.match(), "players"), 0);
        int before = Game.number(player, "strength");
        game.key(Game.RIGHT_SOFT).miniGame(2);
        int passes = 0;
        // Up to 10 bouts, stopping after the second pass. Every bout after the first picks PK
        // again from the choice screen.
        for (int bout = 0; bout < 10 && passes < 2; bout++) {
            if (bout > 0) {
                game.choose(2);
            }
            for (int i = 0; i < 2000 && game.miniNumber("curStatus") != PASS && game.miniNumber("curStatus") != END; i++) {
                game.key(Game.FIRE);
            }
            passes += game.miniNumber("curStatus") == PASS ? 1 : 0;
            game.backToChoice();
        }
        // After two passes the level shows in row 0 of levelData, not row 1 as in passed.
        assertEquals(1, game.level(0, 2));
        game.key(Game.RIGHT_SOFT).hub(4).untilStatus(30, 20);
        assertTrue(Game.number(player, "strength") < before);
    }

    /** Throw ball: each throw taken with both markers near the centre, until 20 points. */
    @Test
    public void throwBallOnTargetPasses() throws Exception {
        start(3);
        for (int i = 0; i < 6000 && game.miniNumber("curStatus") == PLAY; i++) {
            // isRow selects which marker counts: x1 in the row phase, y1 otherwise. A throw is
            // made only when it is within 2 of 17, i.e. 15 to 19, and the row phase also needs
            // throwTime below 1. No throw is made while the engine's role has curStatus 21.
            boolean row = (Boolean) Game.of(game.mini(), "isRow");
            int marker = game.miniNumber(row ? "x1" : "y1");
            if (Math.abs(marker - 17) <= 2 && (!row || game.miniNumber("throwTime") < 1)
                    && Game.number(game.engine(), "role.curStatus") != 21) {
                game.keys(Game.FIRE);
            }
            game.frames(1);
        }
        passed(3);
    }

    /** The question's right option (0..3), as QS gives it. */
    int answer() throws Exception {
        String[][] questions = (String[][]) Game.of(game.mini(), "QS");
        // Column 5 of the current question's QS row holds the right option counted from 1, so "3"
        // gives option 2.
        return Integer.parseInt(questions[game.miniNumber("curAnswer")][5]) - 1;
    }

    /** Question: five right answers pass; a wrong one ends the game. */
    @Test
    public void questionAnsweredRightPasses() throws Exception {
        start(4);
        for (int i = 0; i < 3000 && game.miniNumber("curStatus") == PLAY; i++) {
            // An answer is given only while isRight is 0. Each keys() call waits until its press
            // is handled, so curAnIndex is current when read again.
            if (game.miniNumber("isRight") == 0) {
                int answer = answer();
                while (game.miniNumber("curAnIndex") < answer) {
                    game.keys(Game.DOWN);
                }
                while (game.miniNumber("curAnIndex") > answer) {
                    game.keys(Game.UP);
                }
                game.keys(Game.FIRE);
            }
            game.frames(1);
        }
        passed(4);
    }

    @Test
    public void questionAnsweredWrongEnds() throws Exception {
        start(4);
        // The first question gets a move away from its right option, DOWN if that is 0 and UP
        // otherwise, then FIRE, in one queued batch.
        game.keys(answer() == 0 ? Game.DOWN : Game.UP, Game.FIRE);
        game.until("the end", 100, new Game.Check() {
            public boolean ok() throws Exception {
                return game.miniNumber("curStatus") == END;
            }
        });
        game.backToChoice();
        // The wrong answer leaves the mini-game's level at 0.
        assertEquals(0, game.level(1, 4));
    }

    /** Complete match: won, and its result confirmed with the left soft key, it pays 50 points. */
    @Test
    public void completeMatchWonPaysFifty() throws Exception {
        start(5);
        int money = game.money();
        // Mini-game 5 is a whole match, played to its statistics with a 10:2 score set on the
        // board.
        game.toStatistics(10, 2, false);
        game.key(Game.LEFT_SOFT);
        // The result is confirmed with left soft, pressed again while the status stays 7, before
        // the choice screen returns.
        for (int i = 0; i < 40 && game.status() == 7; i++) {
            game.key(Game.LEFT_SOFT).frames(3);
        }
        game.untilStatus(24, 200);
        assertEquals(money + 50, game.money());
        assertEquals(1, game.level(1, 5));
    }
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;

import org.junit.Test;

/** Playing a match by keys; and the scoring rule the shots rest on. */
public class MatchPlayTest extends Played {

    Object player(int i) throws Exception {
        return Array.get(Game.of(game.match(), "players"), i);
    }

    /** A match (7) whose inbound pass (1) is made: play runs (match state 2). */
    Game play() throws Exception {
        game.untilStatus(7, 2000).until("the inbound", 200, new Game.Check() {
            public boolean ok() throws Exception {
                return game.matchNumber("matchState") == 1;
            }
        });
        game.key('1');
        assertEquals(2, game.matchNumber("matchState"));
        return game;
    }

    @Test
    public void passMoveAndTheOpponentsPlay() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().worldMatch();
        play().until("the pass caught", 200, new Game.Check() {
            public boolean ok() throws Exception {
                return (Boolean) Game.of(player(1), "isHasBall") && game.matchNumber("curRoleIndex") == 1;
            }
        });
        Object mine = player(1);
        int x = Game.number(mine, "x");
        int opponent = Game.number(player(2), "x") + Game.number(player(2), "y") * 1000;
        game.hold(Game.RIGHT, true);
        game.frames(10);
        game.hold(Game.RIGHT, false);
        game.frames(2);
        assertTrue(Game.number(mine, "x") > x);
        assertNotEquals(opponent, Game.number(player(2), "x") + Game.number(player(2), "y") * 1000);
        game.noErrors();
    }

    /**
     * The controlled player carries the ball deep into the attacking half and stands until the gas
     * bar is full; the shot it then makes is a skill (a good shot or the lightning dunk), which
     * scores its 2 or 3 points.
     */
    @Test
    public void aFullGasBarShotScoresItsPoints() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().worldMatch();
        play();
        int before = game.matchNumber("scoreLeft");
        boolean right = false;
        for (int i = 0; i < 6000 && game.matchNumber("scoreLeft") == before; i++) {
            final Object cur = player(game.matchNumber("curRoleIndex"));
            final boolean standing = Game.number(cur, "curStatus") <= 20 && Game.number(cur, "curStatus") >= 19;
            if (standing && !(Boolean) Game.of(cur, "isHasBall")) {
                // the opponents took the ball: it is handed back, so that the match's clock does not run out first
                game.between(new Game.Check() {
                    public boolean ok() throws Exception {
                        game.giveBall(cur);
                        return true;
                    }
                });
            }
            boolean ball = standing && (Boolean) Game.of(cur, "isHasBall");
            boolean go = ball && Game.number(cur, "x") < 350;
            if (go != right) {
                game.hold(Game.RIGHT, go);
                right = go;
            }
            if (ball && !go && game.matchNumber("gas") >= 100) {
                game.key('5');
            } else if (game.matchNumber("matchState") == 1) {
                game.key('1');
            }
            game.frames(1);
        }
        int points = game.matchNumber("scoreLeft") - before;
        assertTrue("points " + points, points == 2 || points == 3);
    }

    /** An item bought in the shop is chosen from the item list (0, status 32) and used (9). */
    @Test
    public void itemChosenAndUsed() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().hub(3).buy(0).key(Game.RIGHT_SOFT).worldMatch();
        play().until("the controlled player standing", 200, new Game.Check() {
            public boolean ok() throws Exception {
                return Game.number(player(game.matchNumber("curRoleIndex")), "curStatus") == 19;
            }
        });
        game.key('0').untilStatus(32, 20).key(Game.FIRE).untilStatus(7, 20);
        assertEquals(1, Game.at(game.get("MyGameCanvas", "roleItem"), 0));
        game.key('9');
        assertEquals(0, Game.at(game.get("MyGameCanvas", "roleItem"), 0));
    }

    /** Pause (right soft) stops the clock until resumed; the mid menu (left soft) continues or leaves. */
    @Test
    public void pauseAndTheMidMenu() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().worldMatch();
        play();
        game.key(Game.RIGHT_SOFT).untilStatus(9, 20);
        int clock = Game.number(game.match(), "matchTime");
        game.frames(20);
        assertEquals(clock, Game.number(game.match(), "matchTime"));
        game.key(Game.RIGHT_SOFT).untilStatus(7, 20).frames(5);
        assertTrue(Game.number(game.match(), "matchTime") < clock);

        game.key(Game.LEFT_SOFT).untilStatus(3, 20).menu(0).untilStatus(7, 20);
        game.key(Game.LEFT_SOFT).untilStatus(3, 20).menu(2).untilStatus(6, 20).key(Game.RIGHT_SOFT).untilStatus(3, 20);
        game.menu(3).untilStatus(5, 20).key(Game.RIGHT_SOFT).untilStatus(3, 20);
        game.menu(1).untilStatus(45, 20).key(Game.FIRE).untilStatus(2, 20);
        game.noErrors();
    }

    /** Ball.score: inside the ellipse round either basket two points; the middle band and beyond it three. */
    @Test
    public void twoAndThreePointers() throws Exception {
        game = Game.start();
        Object ball = Game.of(game.engine(), "ball");
        assertEquals(2, game.call(ball, "score", 0, 62, 174));
        assertEquals(2, game.call(ball, "score", 0, 140, 174));
        assertEquals(3, game.call(ball, "score", 0, 140, 200));
        assertEquals(3, game.call(ball, "score", 0, 200, 174));
        assertEquals(3, game.call(ball, "score", 0, 62, 240));
        assertEquals(2, game.call(ball, "score", 2, 385, 174));
        assertEquals(3, game.call(ball, "score", 2, 290, 174));
    }
}

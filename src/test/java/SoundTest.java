/*
 * Answers the start-up music question both ways and follows which player object is current. Yes
 * (FIRE) must replace and close the old player, start the jingle, and later replace the jingle
 * with the match music. No (RIGHT_SOFT) sets isSoundClose and keeps the same idle player object
 * into a world match.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start asks whether to play music; yes plays the jingle and the matches' music, no plays nothing. */
public class SoundTest extends Played {

    @Test
    public void yesPlaysTheJingleAndTheMatchMusic() throws Exception {
        game = Game.start();
        game.untilStatus(-3, 50).frames(100);
        assertTrue("the splash waits on the question", game.status() == -3 && (Boolean) game.get("Extra", "showSoundAsk"));
        Object before = game.player();
        game.key(Game.FIRE);
        assertFalse(game.flag("isSoundClose"));
        Object jingle = game.player();
        assertNotSame(before, jingle);
        assertTrue(game.playing());
        // State 0 is checked for the replaced player, so switching tracks must close it and not
        // just leave it stopped.
        assertEquals("the replaced player is closed", 0, game.state(before));
        game.untilStatus(0, 400).openingToMenu().newGame().worldMatch();
        // The match music must come on a new player, with the jingle's player closed.
        assertNotSame(jingle, game.player());
        assertTrue(game.playing());
        assertEquals(0, game.state(jingle));
        game.noErrors();
    }

    @Test
    public void noPlaysNothing() throws Exception {
        game = Game.start();
        game.untilStatus(-3, 50).frames(100);
        Object before = game.player();
        game.key(Game.RIGHT_SOFT).untilStatus(0, 400).openingToMenu().newGame().worldMatch();
        assertTrue(game.flag("isSoundClose"));
        // The same player object as before the answer, so nothing was created or started.
        assertSame(before, game.player());
        assertFalse(game.playing());
    }
}

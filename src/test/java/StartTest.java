import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The MIDlet starts, runs the splash, loading and opening, and key 5 brings the main menu. */
public class StartTest extends Played {

    @Test
    public void startsIntoTheMainMenu() throws Exception {
        game = Game.start();
        game.untilStatus(-3, 50).frames(50).key(Game.RIGHT_SOFT);
        game.untilStatus(-4, 200).untilStatus(0, 200);
        game.openingToMenu();
        assertEquals(0, game.canvasNumber("m_index"));
        game.noErrors();
    }
}

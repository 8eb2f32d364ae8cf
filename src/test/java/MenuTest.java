import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** The main menu's other entries: load in the trial, tutorial, more games, about, help, exit. */
public class MenuTest extends Played {

    /** In the trial, load says there is no save, or with a save does nothing. */
    @Test
    public void loadInTheTrial() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).menu(1).frames(5);
        assertEquals(2, game.status());
        assertEquals("Không\u00a0có\u00a0tệp\u00a0lưu！", Game.of(game.canvas, "strInfo"));
        game.noInfo().newGame().key(Game.RIGHT_SOFT).untilStatus(2, 20);
        Game.put(game.canvas, "strInfo", "");
        game.menu(1).frames(10);
        assertEquals(2, game.status());
        assertEquals("", Game.of(game.canvas, "strInfo"));
    }

    /** The tutorial's stages advance by left soft; right soft asks (38) and leaves. */
    @Test
    public void tutorial() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).menu(2).untilStatus(33, 50);
        game.until("a stage that may be left", 2000, new Game.Check() {
            public boolean ok() throws Exception {
                return game.flag("iskeypress");
            }
        });
        game.key(Game.LEFT_SOFT);
        assertEquals(1, game.canvasNumber("curStudyStatus"));
        game.key(Game.RIGHT_SOFT).untilStatus(38, 20).key(Game.FIRE).untilStatus(2, 20);
        game.noErrors();
    }

    /** Help, paged with left and right, and about, each back to the menu by right soft. */
    @Test
    public void helpAndAbout() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).menu(5).untilStatus(5, 50);
        game.key(Game.RIGHT);
        assertEquals(1, game.canvasNumber("index"));
        game.key(Game.LEFT, Game.LEFT);
        assertEquals(0, game.canvasNumber("index"));
        game.key(Game.RIGHT_SOFT).untilStatus(2, 20).menu(4).untilStatus(6, 50).key(Game.RIGHT_SOFT).untilStatus(2, 20);
        game.noErrors();
    }

    /** More games asks the phone to open the game channel's page. */
    @Test
    public void moreGames() throws Exception {
        final List<String> shown = new ArrayList<String>();
        MessageListener listener = new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                synchronized (shown) {
                    shown.add(title + " " + text);
                }
            }
        };
        Message.addListener(listener);
        game = Game.toMenu(Game.RIGHT_SOFT).menu(3).frames(20);
        synchronized (shown) {
            assertTrue(shown.toString(), shown.toString().contains("gamechannel.example/gcomm1/portal"));
        }
    }

    /** Exit saves, asks twice, and the MIDlet is destroyed. */
    @Test
    public void exit() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).menu(6).untilStatus(-50, 50);
        game.key(Game.RIGHT_SOFT).untilStatus(-51, 20);
        game.hold(Game.RIGHT_SOFT, true);
        for (int i = 0; i < 200 && game.get("GameMIDlet", "instance") != null; i++) {
            Thread.sleep(20);
        }
        assertNull(game.get("GameMIDlet", "instance"));
        assertFalse(MIDletBridge.getCurrentMIDlet() == game.midlet);
    }
}

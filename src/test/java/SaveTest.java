/*
 * Checks the game's saved state through reflection on MyMessage and MyGameCanvas. It covers the
 * pay data on a fresh store, the values a new game starts with, and new game or load over an
 * existing save. progress() builds a save with known values (money 170, one of item 0,
 * rightTeamIndex 2) that two tests then either start over or load. recordOneRoundTrip writes
 * marked values with writeDB, keeps a text snapshot, zeroes them, loads, and compares snapshots.
 * The state field carries that snapshot out of the anonymous Check.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The save store: record 2 (pay points), and new game or load over a save. */
public class SaveTest extends Played {

    @Test
    public void freshStoreKeepsThePayPoints() throws Exception {
        game = Game.start();
        // Right soft at the splash question (status -3) answers it, then the test waits for status
        // 0 with the store already created.
        game.untilStatus(-3, 50).frames(50).key(Game.RIGHT_SOFT).untilStatus(0, 400);
        Object data = game.get("MyMessage", "PPData");
        Object price = game.get("MyMessage", "PPPrice");
        Object perMessage = game.get("MyMessage", "perMsgPirce");
        for (int i = 0; i < 3; i++) {
            // Each of the three PPData entries is the price divided by the per-message price. For
            // example, a price three times the per-message price must store 3.
            assertEquals(Game.at(price, i) / Game.at(perMessage, i), Game.at(data, i));
        }
        // Nothing has been bought yet, so moneyBuy must start at 0.
        assertEquals(0, Game.number(game.engine(), "moneyBuy"));
    }

    @Test
    public void newGameStartsFromTheNewGameValues() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame();
        assertTrue(game.canvasNumber("roleIndex1") != game.canvasNumber("roleIndex2"));
        game.worldMatch();
        // 200 is the money a new game starts with; the ten item counts all start at 0.
        assertEquals(200, game.money());
        for (int i = 0; i < 10; i++) {
            assertEquals(0, Game.at(game.get("MyGameCanvas", "roleItem"), i));
        }
    }

    /** A world match won (opponent 2), item 0 bought at the shop it offers, then the main menu. */
    void progress() throws Exception {
        // Status 42 follows the finished match; FIRE then leads to the shop (31), where item 0 is
        // bought.
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().worldMatch().finishMatch(10, 2, false).untilStatus(42, 200);
        game.key(Game.FIRE).untilStatus(31, 20);
        game.buy(0).noInfo().key(Game.RIGHT_SOFT).untilStatus(7, 2000);
        // Leaves the match and goes through the menu to status 2, where load reads the save back;
        // the three asserts check what it restored.
        game.key(Game.LEFT_SOFT).untilStatus(3, 20).menu(1).untilStatus(45, 20).key(Game.FIRE).untilStatus(2, 20);
        game.load();
        assertEquals(170, game.money());
        assertEquals(1, Game.at(game.get("MyGameCanvas", "roleItem"), 0));
        assertEquals(2, game.canvasNumber("rightTeamIndex"));
    }

    @Test
    public void newGameOverASaveStartsAgain() throws Exception {
        progress();
        // A new game over this save must reset money to 200, item 0 to none and rightTeamIndex to
        // 1, ignoring the saved values.
        game.newGame().worldMatch();
        assertEquals(200, game.money());
        assertEquals(0, Game.at(game.get("MyGameCanvas", "roleItem"), 0));
        assertEquals(1, game.canvasNumber("rightTeamIndex"));
    }

    /** Only here is the unlock paid (PPData[0] == 0): load goes on with the saved progress. */
    @Test
    public void loadKeepsTheProgress() throws Exception {
        progress();
        ((byte[]) game.get("MyMessage", "PPData"))[0] = 0;
        // Walks through statuses 27, 28 and 29 and then hub 0 to status 36, where the saved money,
        // item and team index must still hold.
        game.menu(1).untilStatus(27, 20).key(Game.FIRE).untilStatus(28, 20).key(Game.FIRE).untilStatus(29, 20);
        game.hub(0).untilStatus(36, 50);
        assertEquals(170, game.money());
        assertEquals(1, Game.at(game.get("MyGameCanvas", "roleItem"), 0));
        assertEquals(2, game.canvasNumber("rightTeamIndex"));
    }

    /** Record 1 is read back in the layout it is written in: every saved value comes back. */
    @Test
    public void recordOneRoundTrip() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame();
        // A ".0" or ".1" suffix picks a row of a two-dimensional byte array, as array() resolves
        // it.
        final String[] arrays = {"roleItem", "teamData", "chargeData", "headData.0", "headData.1",
            "engine.miniGame.levelData.0", "engine.miniGame.levelData.1"};
        final String[] numbers = {"roleIndex1", "roleIndex2", "engine.money", "rightTeamIndex"};
        // Inside the check the values are marked, written with writeDB, snapshotted and then
        // cleared. A load that passes must therefore restore them from the record rather than find
        // them still in memory.
        game.between(new Game.Check() {
            public boolean ok() throws Exception {
                for (String a : arrays) {
                    byte[] b = array(a);
                    for (int i = 0; i < b.length; i++) {
                        // i % 5 + 1 cycles 1, 2, 3, 4, 5, 1, … and is never 0, so every written
                        // byte differs from the cleared value.
                        b[i] = (byte) (i % 5 + 1);
                    }
                }
                for (String n : numbers) {
                    Game.put(game.canvas, n, 3);
                }
                ((int[]) Game.of(game.canvas, "rolePropStr"))[2] = 7;
                Game.put(game.match(), "gasSpeed", (byte) 6);
                Game.put(game.canvas, "isShiWan", true);
                Game.put(game.canvas, "isWin", true);
                game.call(game.canvas, "writeDB");
                // Stored in a field because the anonymous class cannot assign a local variable of
                // the test.
                state = snapshot(arrays, numbers);
                for (String a : arrays) {
                    Arrays.fill(array(a), (byte) 0);
                }
                for (String n : numbers) {
                    Game.put(game.canvas, n, 0);
                }
                Game.put(game.match(), "gasSpeed", (byte) 0);
                Game.put(game.canvas, "isShiWan", false);
                return true;
            }
        });
        String saved = state;
        game.load();
        assertEquals(saved, snapshot(arrays, numbers));
        // Guards against a snapshot that compares equal only because both sides were empty or
        // zero.
        assertTrue(saved.contains("gas 6") && saved.contains("prop 7"));
    }

    String state;

    /**
     * Example: "headData.1" has its last dot before the digit '1', so row 1 of headData is
     * returned. "roleItem" has no dot and is read directly. Only a single-digit row index after
     * the last dot is handled.
     */
    byte[] array(String path) throws Exception {
        int dot = path.lastIndexOf('.');
        if (dot > 0 && Character.isDigit(path.charAt(dot + 1))) {
            return ((byte[][]) Game.of(game.canvas, path.substring(0, dot)))[path.charAt(dot + 1) - '0'];
        }
        return (byte[]) Game.of(game.canvas, path);
    }

    /**
     * Joins each array, each number, rolePropStr[2], gasSpeed, isShiWan and isWin into one string,
     * so the whole record compares in a single assertEquals.
     */
    String snapshot(String[] arrays, String[] numbers) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String a : arrays) {
            b.append(a).append(Arrays.toString(array(a))).append(' ');
        }
        for (String n : numbers) {
            b.append(n).append(' ').append(Game.of(game.canvas, n)).append(' ');
        }
        b.append("prop ").append(((int[]) Game.of(game.canvas, "rolePropStr"))[2]);
        b.append(" gas ").append(Game.of(game.match(), "gasSpeed"));
        return b.append(" shiwan ").append(Game.of(game.canvas, "isShiWan")).append(" win ").append(Game.of(game.canvas, "isWin")).toString();
    }
}

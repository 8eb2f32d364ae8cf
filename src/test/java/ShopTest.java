/*
 * Checks the shop on hub 3 through Game helpers: a purchase while money lasts, a refusal once it
 * is short, that the result survives a load, and the lottery item.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shop sells items for money, refuses when money is short, and runs the lottery (item 9). */
public class ShopTest extends Played {

    int count(int slot) throws Exception {
        return Game.at(game.get("MyGameCanvas", "roleItem"), slot);
    }

    @Test
    public void buysWhileTheMoneyLasts() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().hub(3);
        // Money drops from 200 to 50, so item 7 costs 150; eventType 20 marks the successful sale.
        game.buy(7);
        assertEquals(50, game.money());
        assertEquals(1, count(7));
        assertEquals(20, game.canvasNumber("eventType"));
        // With 50 left the second purchase is refused: eventType 21, and money and the count stay
        // as they were.
        game.buy(7);
        assertEquals(50, game.money());
        assertEquals(1, count(7));
        assertEquals(21, game.canvasNumber("eventType"));
        game.key(Game.RIGHT_SOFT).untilStatus(29, 20).load();
        assertEquals(50, game.money());
        assertEquals(1, count(7));
        game.noErrors();
    }

    @Test
    public void lotteryTakesItsPriceAndMayPayBack() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().hub(3).buy(9);
        int talk = game.canvasNumber("eventType");
        assertTrue("talk " + talk, talk == 25 || talk == 26);
        // Talk 25 leaves 100 and talk 26 leaves 300; either way the lottery item is never kept.
        assertEquals(talk == 25 ? 100 : 300, game.money());
        assertEquals(0, count(9));
    }
}

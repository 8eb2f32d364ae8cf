/*
 * Checks the purchase screen that key '0' opens from two hub screens, driving the game through
 * Game helpers and reading results from fields by reflection. Each test confirms the screen with
 * the left soft key and then checks the info text and whether money or the first player's
 * attributes changed. By default sending the message throws, so the first two purchases fail and
 * nothing changes. paidPointsAreAddedOnce registers its own "sms" connector whose send returns
 * normally, and the @After method removes it again.
 */
import static org.junit.Assert.assertEquals;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;

import org.junit.After;
import org.junit.Test;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

/** Key 0 opens the SMS pay screen; the billing stand-in answers unpaid. */
public class PayTest extends Played {
    ConnectorAdapter paid;

    @After
    public void unregister() {
        if (paid != null) {
            // ImplFactory's registration is static, so removing the accepting connector keeps it
            // out of the tests that run after this one.
            ImplFactory.unregistedGCF("sms", paid);
        }
    }

    /** In the pay screen (126): left soft confirms, the messages are sent, the screen gives way to status. */
    void confirm(int back) throws Exception {
        // The wait after confirming is ten times the wait for the screen (200 against 20), which
        // leaves time for the sending step to finish.
        game.untilStatus(126, 20).key(Game.LEFT_SOFT).untilStatus(back, 200);
    }

    String info() throws Exception {
        return (String) Game.of(game.canvas, "strInfo");
    }

    @Test
    public void pointsInTheShopStayUnpaid() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().hub(3).untilStatus(31, 20);
        int money = game.money();
        // The first visit is cancelled with the right soft key, which checks that cancelling also
        // returns to status 31 before the real attempt.
        game.key('0').untilStatus(126, 20).key(Game.RIGHT_SOFT).untilStatus(31, 20);
        game.noInfo().key('0');
        confirm(31);
        assertEquals("Chưa mua thành công điểm phiếu", info());
        // A failed purchase must leave the money exactly as it was read before the screen opened.
        assertEquals(money, game.money());
        game.noErrors();
    }

    @Test
    public void fullAttributesStayUnpaid() throws Exception {
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().hub(4).untilStatus(30, 20);
        Object player = Game.of(game.engine(), "match.players");
        // The first entry of the match's player array is read before and after the purchase, so
        // its twoPoint and strength can be compared.
        Object first = java.lang.reflect.Array.get(player, 0);
        int twoPoint = Game.number(first, "twoPoint");
        int strength = Game.number(first, "strength");
        game.key('0');
        confirm(30);
        assertEquals("Mua thuộc tính thất bại", info());
        assertEquals(twoPoint, Game.number(first, "twoPoint"));
        assertEquals(strength, Game.number(first, "strength"));
    }

    /** Only here does the SMS service accept: a paid purchase of points adds its 1000 once. */
    @Test
    public void paidPointsAreAddedOnce() throws Exception {
        // Its send returns without throwing, which is what makes the purchase count as paid;
        // newMessage borrows the default connection's message.
        paid = new ConnectorAdapter() {
            public Connection open(String name, int mode, boolean timeouts) {
                return new MessageConnection() {
                    public Message newMessage(String type) {
                        return new org.microemu.cldc.sms.Connection().newMessage(type);
                    }

                    public void send(Message msg) {
                    }

                    public void close() {
                    }
                };
            }

            public void close() throws IOException {
            }
        };
        // Registered before the game starts, so every "sms" open in this test gets this connector.
        ImplFactory.registerGCF("sms", paid);
        game = Game.toMenu(Game.RIGHT_SOFT).newGame().hub(3).untilStatus(31, 20);
        int money = game.money();
        game.key('0');
        confirm(31);
        assertEquals("Đã mua thành công 1000 điểm phiếu", info());
        // Exactly money + 1000 and not more, so a purchase credited twice would fail.
        assertEquals(money + 1000, game.money());
    }
}

import org.junit.After;

/** A test class whose tests each start a game in the emulator: the game is stopped after each. */
abstract class Played {
    Game game;

    @After
    public void stopGame() throws Exception {
        if (game != null) {
            game.stop();
        }
    }
}

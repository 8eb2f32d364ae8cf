import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

/**
 * Starts the built MIDlet jar in MicroEmulator's headless host, with its own class loader and an
 * empty in-memory record store, then drives it as the phone does: key events go to the canvas
 * through the emulator's display, and the MIDlet's own thread paints the frames. The game's state
 * is read through its class loader. Frames run faster than on the phone (GameMIDlet.sleepTime).
 */
class Game {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    final Object midlet;
    final Object canvas;
    /** what the game and the emulator logged: the game prints gameStatus===N every frame */
    final List<String> log = new ArrayList<String>();
    final List<Throwable> errors = new ArrayList<Throwable>();
    volatile int frames;

    private Game(Object midlet) throws Exception {
        this.midlet = midlet;
        this.canvas = get("GameMIDlet", "displayable");
    }

    static Game start() throws Exception {
        Logger.removeAllAppenders();
        Recorder recorder = new Recorder();
        Logger.addAppender(recorder);
        Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml", System.getProperty("midlet.jar")});
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Object m = MIDletBridge.getCurrentMIDlet();
            if (m != null && m.getClass().getName().equals("GameMIDlet")) {
                Game game = new Game(m);
                recorder.game = game;
                game.set("GameMIDlet", "sleepTime", (short) 5);
                return game;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the MIDlet did not start");
    }

    /** Slows the MIDlet's loop down again, so that a finished game leaves the next one alone. */
    void stop() throws Exception {
        set("GameMIDlet", "sleepTime", Short.MAX_VALUE);
    }

    static class Recorder implements LoggerAppender {
        volatile Game game;

        public void append(LoggingEvent event) {
            Game g = game;
            if (g == null) {
                return;
            }
            String m = event.getMessage();
            if (m != null && m.startsWith("gameStatus===")) {
                g.frames++;
                return;
            }
            synchronized (g.log) {
                g.log.add(String.valueOf(m));
                if (event.getThrowable() != null) {
                    g.errors.add(event.getThrowable());
                }
            }
        }
    }

    // ---------------------------------------------------------------- the game's state

    Class<?> type(String name) throws ClassNotFoundException {
        return Class.forName(name, false, midlet.getClass().getClassLoader());
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A static field of a game class. */
    Object get(String cls, String name) throws Exception {
        return field(type(cls), name).get(null);
    }

    void set(String cls, String name, Object value) throws Exception {
        field(type(cls), name).set(null, value);
    }

    /** A field of a game object, by a path of names, e.g. of(canvas, "engine.money"). */
    static Object of(Object o, String path) throws Exception {
        for (String name : path.split("\\.")) {
            o = field(o.getClass(), name).get(o);
        }
        return o;
    }

    static void put(Object o, String path, Object value) throws Exception {
        int dot = path.lastIndexOf('.');
        Object owner = dot < 0 ? o : of(o, path.substring(0, dot));
        field(owner.getClass(), path.substring(dot + 1)).set(owner, value);
    }

    /** An int (byte, short or int) field of a game object, or a static one, by a path of names. */
    static int number(Object o, String path) throws Exception {
        return ((Number) of(o, path)).intValue();
    }

    static int at(Object array, int i) {
        return ((Number) Array.get(array, i)).intValue();
    }

    Object call(Object target, String name, Object... args) throws Exception {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target instanceof Class ? null : target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    int status() throws Exception {
        return ((Number) get("MyGameCanvas", "gameStatus")).intValue();
    }

    Object engine() throws Exception {
        return of(canvas, "engine");
    }

    int money() throws Exception {
        return number(engine(), "money");
    }

    // ---------------------------------------------------------------- driving it

    /** Presses and releases a key, as the phone's keypad does, and lets two frames pass. */
    Game key(int... codes) throws Exception {
        for (int code : codes) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
            frames(2);
        }
        return this;
    }

    /** Queues presses and releases of the keys, in order, and waits until they are handled. */
    Game keys(int... codes) throws Exception {
        for (int code : codes) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
        }
        between(new Check() {
            public boolean ok() {
                return true;
            }
        });
        return this;
    }

    /** Holds a key down (hold) or lets it go (!hold). */
    void hold(int code, boolean hold) {
        if (hold) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        } else {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
        }
    }

    Game frames(int n) throws Exception {
        int until = frames + n;
        long end = System.currentTimeMillis() + 20000 + n * 20L;
        while (frames < until) {
            if (System.currentTimeMillis() > end) {
                fail("the game stopped painting at status " + status());
            }
            Thread.sleep(2);
        }
        return this;
    }

    interface Check {
        boolean ok() throws Exception;
    }

    /** Runs the check on the emulator's event thread, between two frames or key events. */
    boolean between(final Check check) throws Exception {
        final Object[] result = new Object[1];
        Display.getDisplay((MIDlet) midlet).callSerially(new Runnable() {
            public void run() {
                Object r;
                try {
                    r = Boolean.valueOf(check.ok());
                } catch (Throwable t) {
                    r = t;
                }
                synchronized (result) {
                    result[0] = r;
                    result.notifyAll();
                }
            }
        });
        synchronized (result) {
            long end = System.currentTimeMillis() + 20000;
            while (result[0] == null && System.currentTimeMillis() < end) {
                result.wait(100);
            }
        }
        if (result[0] instanceof Exception) {
            throw (Exception) result[0];
        }
        if (result[0] instanceof Throwable) {
            throw new AssertionError(result[0]);
        }
        return Boolean.TRUE.equals(result[0]);
    }

    /** Lets frames pass until the check holds; fails after maxFrames. */
    Game until(String what, int maxFrames, Check check) throws Exception {
        for (int i = 0; i < maxFrames; i++) {
            if (between(check)) {
                return this;
            }
            frames(1);
        }
        assertTrue(what + " (status " + status() + ")", between(check));
        return this;
    }

    Game untilStatus(final int status, int maxFrames) throws Exception {
        return until("status " + status, maxFrames, new Check() {
            public boolean ok() throws Exception {
                return status() == status;
            }
        });
    }

    /** Fails if the game or the emulator logged an exception other than the missing audio device. */
    void noErrors() {
        synchronized (log) {
            for (Throwable t : errors) {
                if (!String.valueOf(t).contains("Midi") && !String.valueOf(t).contains("Line")) {
                    throw new AssertionError("exception in the game: " + t, t);
                }
            }
        }
    }

    /** In the opening (status 0), key 5 skips to its end, and at its end key 5 brings the main menu. */
    Game openingToMenu() throws Exception {
        key('5').until("the opening's end", 100, new Check() {
            public boolean ok() throws Exception {
                return ((Number) get("MyGameCanvas", "index")).intValue() >= 350;
            }
        });
        return key('5').untilStatus(2, 50);
    }

    /** A boolean of the canvas, static or not. */
    boolean flag(String name) throws Exception {
        return ((Boolean) of(canvas, name)).booleanValue();
    }

    /** Waits until the info banner is gone: while it shows, the game drops every key. */
    Game noInfo() throws Exception {
        return until("the info banner's end", 200, new Check() {
            public boolean ok() throws Exception {
                return !((Boolean) of(canvas, "isInfo")).booleanValue();
            }
        });
    }

    /** Main menu (2) or mid menu (3): moves up to the entry (its effect takes some frames), then confirms. */
    Game menu(int entry) throws Exception {
        until("a menu", 50, new Check() {
            public boolean ok() throws Exception {
                return status() == 2 || status() == 3;
            }
        });
        for (int i = 0; i < entry; i++) {
            key(UP).until("the menu's move", 20, new Check() {
                public boolean ok() throws Exception {
                    return !flag("isMenuEff");
                }
            });
        }
        frames(5);
        return key(FIRE);
    }

    /** Hub (29): moves right to the entry and confirms. */
    Game hub(int entry) throws Exception {
        untilStatus(29, 50);
        for (int i = 0; i < entry; i++) {
            key(RIGHT);
        }
        return key(FIRE);
    }

    /** Main menu entry 0 and the two player screens (27, 28) as they come, to the hub (29). */
    Game newGame() throws Exception {
        menu(0).until("the first player's screen", 50, new Check() {
            public boolean ok() throws Exception {
                return status() == 27 || status() == 37;
            }
        });
        if (status() == 37) {
            key(FIRE).untilStatus(27, 20);
        }
        key(FIRE).untilStatus(28, 20);
        return key(FIRE).untilStatus(29, 20);
    }

    /** Hub entry 0, no shop before the match (36), through loading (23) and the start (14) to play (7). */
    Game worldMatch() throws Exception {
        hub(0).untilStatus(36, 50).key(RIGHT_SOFT);
        return untilStatus(7, 2000);
    }

    Object match() throws Exception {
        return get("GameEngine", "match");
    }

    /** Hands the ball to the role, as the tutorial does: no other player holds it and it is not in the air. */
    void giveBall(Object role) throws Exception {
        Object players = of(match(), "players");
        for (int i = 0; i < Array.getLength(players); i++) {
            put(Array.get(players, i), "isHasBall", false);
        }
        put(engine(), "ball.isShow", false);
        put(role, "isHasBall", true);
    }

    int matchNumber(String name) throws Exception {
        return number(match(), name);
    }

    /**
     * Plays the match (7) on to its clock's end (fast-forwarded to its last two seconds unless
     * fullClock), making the inbound passes (1), to its statistics, and puts the given score on the
     * board.
     */
    Game toStatistics(final int left, final int right, boolean fullClock) throws Exception {
        untilStatus(7, 2000);
        if (!fullClock) {
            set("Match", "matchTime", 20);
        }
        for (int i = 0; i < 2000 && !(status() == 7 && matchNumber("matchState") == 4 && matchNumber("index") >= 5); i++) {
            if (matchNumber("matchState") == 1) {
                key('1');
            }
            frames(2);
        }
        between(new Check() {
            public boolean ok() throws Exception {
                put(match(), "scoreLeft", left);
                put(match(), "scoreRight", right);
                return true;
            }
        });
        return this;
    }

    /** toStatistics, then the end by fire and its talk, up to the status that follows. */
    Game finishMatch(int left, int right, boolean fullClock) throws Exception {
        toStatistics(left, right, fullClock).key(FIRE).untilStatus(10, 20);
        for (int i = 0; i < 40 && status() == 10; i++) {
            key(FIRE).frames(3);
        }
        return this;
    }

    /** Reads the save (record 1) back into the game, as the hub's world match entry does. */
    Game load() throws Exception {
        between(new Check() {
            public boolean ok() throws Exception {
                return (Boolean) call(canvas, "readDB");
            }
        });
        return this;
    }

    int canvasNumber(String path) throws Exception {
        return number(canvas, path);
    }

    /** Hub entry 2, the choice (24) of the given mini-game, its loading (25) and start, to play (7). */
    Game miniGame(int choice) throws Exception {
        return hub(2).untilStatus(24, 20).choose(choice);
    }

    /** In the choice (24): the given mini-game, its loading (25) and start, to play (7). */
    Game choose(int choice) throws Exception {
        while (canvasNumber("chooseIndex") != choice) {
            key(DOWN);
        }
        return key(FIRE).untilStatus(7, 2000);
    }

    Object mini() throws Exception {
        return of(engine(), "miniGame");
    }

    int miniNumber(String name) throws Exception {
        return number(mini(), name);
    }

    /** After a mini-game's end: fire through its talk, back to the choice (24). */
    Game backToChoice() throws Exception {
        for (int i = 0; i < 40 && status() == 7; i++) {
            key(FIRE).frames(3);
        }
        return untilStatus(24, 200);
    }

    int level(int row, int type) throws Exception {
        return at(((Object[]) of(mini(), "levelData"))[row], type);
    }

    /** In the shop (31): buys the item at the given slot and talks through the answer, back to 31. */
    Game buy(int slot) throws Exception {
        untilStatus(31, 50).noInfo();
        while (canvasNumber("m_index") < slot) {
            key(RIGHT);
        }
        key(FIRE).untilStatus(10, 20);
        for (int i = 0; i < 20 && status() == 10; i++) {
            key(FIRE).frames(3);
        }
        return untilStatus(31, 50);
    }

    /** The sound player in use (SoundPlayerUtil.sndPlayer) and whether it was started. */
    Object player() throws Exception {
        return get("SoundPlayerUtil", "sndPlayer");
    }

    boolean playing() throws Exception {
        return state(player()) == 400;
    }

    /** A sound player's state: 400 started, 0 closed. */
    int state(Object player) throws Exception {
        return ((Number) call(player, "getState")).intValue();
    }

    /** From the start to the main menu (status 2), answering the sound question with the given key. */
    static Game toMenu(int soundAnswer) throws Exception {
        Game g = start();
        g.untilStatus(-3, 50);
        g.frames(50).key(soundAnswer);
        g.untilStatus(0, 400);
        g.openingToMenu();
        return g;
    }
}

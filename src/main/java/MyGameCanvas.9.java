/*
 * Routes every key press to the handler for the current screen, picked by the static gameStatus
 * byte. Each branch reads the key code, moves a cursor such as index, m_index, tempMenuIndex,
 * nameIndex or chooseIndex, and changes screen through setST or by writing gameStatus directly.
 * Screens share state through static fields (lastStatus, pauseStatus, shopBack, roleItem,
 * chargeData), so a return screen or a purchase count outlives the screen that set it. Team
 * progress, player names, head settings and money live in the engine's match, and several branches
 * save them with writeDB or reload them with readDB as they change screen.
 */
import javax.microedition.lcdui.Canvas;

/**
 * Canvas subclass whose keyPressed is the MIDP callback the platform calls once per key press; all
 * input handling for the game's screens goes through it.
 */
public final class MyGameCanvas extends Canvas {
    /**
     * Holds the status that was running when status 7 paused; status 9 writes it back into
     * gameStatus on resume.
     */
    public static byte pauseStatus;
    /**
     * Tutorial step for status 33: each allowed advance adds one and wraps 7 back to 0, so it
     * stays in 0..6.
     */
    int curStudyStatus = 0;
    Ball ball = null;
    GameRole roleStudy = null;
    boolean iskeypress = false;
    /**
     * One flag per team slot, 0..10; a slot is set to 1 at rightTeamIndex when status 31 or 42
     * returns to play, and slot 0 starts set.
     */
    byte teamData[] = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Team picked in the first phase of status 22; starts at 0, while rightTeamIndex starts at 1
     * so the two start apart.
     */
    int leftTeamIndex;
    int rightTeamIndex = 1;
    /**
     * When false, left/right in status 22 move leftTeamIndex; when true they move rightTeamIndex,
     * and confirm moves on to status 23.
     */
    boolean isFightChoose;  //玩家选择是否点击pk标记

    /**
     * Starts at -3, whose handler passes every key to Extra.ctrl.
     */
    static byte gameStatus = -3;
    /**
     * The screen that status -50, 4, 5, 6 and 45 return to.
     */
    static byte lastStatus = -3;
    /**
     * -1 means no special return; when it is 29, leaving the shop goes to status 29 and resets it
     * to -1.
     */
    static byte shopBack = -1;
    /**
     * index is a shared counter whose meaning depends on the screen (menu row, page, intro timer);
     * m_index is the grid or row cursor; index_bak keeps index while status 38 is shown and is
     * given back on return to 33.
     */
    static int index = 0, index_bak = 0, m_index = 0;
    /**
     * Read when status 29 exits; saving there happens only when both this and isFriend are false.
     * Status 31 clears it.
     */
    static boolean isNewGame = true;
    /**
     * Status 31 tests msg.PPData[0] to choose where the shop exits, and status 126 hands all keys
     * to msg.ctrlPP.
     */
    static MyMessage msg;
    public static boolean menuIsOver = false;// 菜单结束标志
    GameEngine engine;
    /**
     * Static, so one sound player is shared by all screens and all instances.
     */
    static SoundPlayerUtil soundPlayer = new SoundPlayerUtil();
    /**
     * Set to true whenever a left or right move happens on a selection screen; this method never
     * clears them.
     */
    boolean isKeyLeft, isKeyRight;
    /**
     * nameIndex captured when status 27 and status 28 are confirmed; both are passed to
     * initNewGame when status 28 is confirmed.
     */
    int roleIndex1, roleIndex2;

    /**
     * While true, status 2 and 3 ignore every key. A move sets it together with menuEffIndex = 1
     * and menuEffDir = -1 or 1.
     */
    boolean isMenuEff;

    static int menuEffIndex = 0;
    static int tempMenuIndex;
    /**
     * menuEffDir is -1 for the previous entry and 1 for the next; chooseIndex is the row in status
     * 24 and wraps within 0..5.
     */
    int menuEffDir, chooseIndex;
    boolean isFriend = false;
    /**
     * Cleared when status 7 is left with -6 and when status 24 is left with -7.
     */
    static boolean isXulian = false;
    /**
     * Price of each shop item, indexed by m_index 0..9 and compared with engine.money before a
     * purchase.
     */
    short[] itemPrice = {50, 50, 25, 50, 25, 100, 150, 150, 100, 100};
    //物品购买量
    static byte[] roleItem = {1, 1, 1, 1, 1, 1, 1, 1, 1, 0};
    /**
     * Copied from m_index when an item is confirmed in status 32, just before returning to status
     * 7.
     */
    int itemIndex;
    /**
     * Set to true when the shop exits while msg.PPData[0] is non-zero.
     */
    static boolean isShiWan = false;

    /**
     * While true, keyPressed returns at once and every key is dropped.
     */
    boolean isInfo = false;

    /**
     * Set to true by confirm keys in status 10; this method never clears it.
     */
    boolean talkkeyPressed = false;
    /**
     * With msg.PPData[0] == 0, decides whether the shop exit returns to status 23 (false) or goes
     * to status 29 (true).
     */
    static boolean isOver;
    /**
     * Page count for status 5; index moves only within 0..pages-1, and with pages of 0 or 1 the
     * right key never advances.
     */
    private int pages;


    /**
     * Starts true; set again by choosing row 1 in status 4 and by -7 in status 11.
     */
    static boolean isSoundClose = true;

    /**
     * Row into the name array, kept in 0..6 by wrapping, so name must hold at least seven entries.
     */
    int nameIndex;

    /**
     * True while the shop was entered from status 36 or 42; every shop exit with -7 resets it.
     */
    boolean isShop = false;

    /**
     * Set when status 0 is skipped forward to 320 and cleared when it moves on to status 2.
     */
    boolean isend = false;
    /**
     * Row 0 and row 1 hold the four head values of players[0] and players[1], copied when status
     * 28 is confirmed and before writeDB runs.
     */
    byte[][] headData = new byte[2][4];
    /**
     * In status 35, -6 on the last page sets it; -7 calls chargePointEnd_2 only while it is still
     * false. Status 37 clears it.
     */
    boolean isKey;
    /**
     * All five entries start at -1; the shop exit sets entry 0 to 0 when msg.PPData[0] is
     * non-zero, and status 38 tests entry 0 against -1.
     */
    static byte[] chargeData = {-1, -1, -1, -1, -1};
    /**
     * pag is the page count and pagIndex the current page for status 35; pagIndex stays in
     * 0..pag-1.
     */
    static int pag;
    static int pagIndex;

    /**
     * Handles one key press for the current screen. Keys 56 and 50 (Canvas.KEY_NUM8 and KEY_NUM2)
     * go with -2 and -1, which the code marks as down and up; 54 and 52 (KEY_NUM6, KEY_NUM4) go
     * with -4 and -3; 53 (KEY_NUM5) usually goes with -6 and -5 as confirm. A status with no case
     * ignores all keys.
     */
    public void keyPressed(int keyCode) {
        if (isInfo) {
            return;
        }
        switch (gameStatus) {
            // Status -52: -7 goes to status 2; confirm keys call download and stay on this screen.
            case -52:
                switch (keyCode) {
                    case -7:
                        setST((byte) 2);
                        break;
                    case -6:
                    case -5:
                    case 53:
                        GameMIDlet.instance.download();
                        break;
                    default:
                        break;
                }
                break;

            // Status -51: -7 quits; confirm calls download first and then quitApp, so the download
            // request is made before the app closes.
            case -51:
                switch (keyCode) {
                    case -7:
                        GameMIDlet.quitApp();
                        break;
                    case -6:
                    case -5:
                    case 53:
                        GameMIDlet.instance.download();
                        GameMIDlet.quitApp();
                        break;
                    default:
                        break;
                }
                break;

            // Status -50, reached from row 2 of status 8: -7 moves on to status -51 and confirm
            // goes back to lastStatus.
            case -50:
                switch (keyCode) {
                    case -7:
                        setST((byte) -51);
                        break;
                    case -6:
                    case -5:
                    case 53:
                        setST(lastStatus);
                        break;
                    default:
                        break;
                }
                break;
            case -3:
                Extra.ctrl(keyCode);
                break;
            // Status -2 and -1 move on with any key: -2 to -1, then -1 to 11.
            case -2:
                setST((byte) -1);
                break;
            case -1:
                setST((byte) 11);
                break;
            // Only 53 acts. While index is below 320 it jumps to 320; once index reaches 350 it
            // moves to status 2. A press while index is in 320..349 does nothing. Example: index
            // 100 becomes 320, and index 355 changes the screen.
            case 0:
                if (keyCode == 53) {
                    if (index < 320) {
                        index = 320;
                        isend = true;
                    } else if (index >= 350) {
                        setST((byte) 2);
                        menuIsOver = false;
                        isend = false;
                    }
                }
                break;
            // Main menu. Confirm counts only after index passes 6 and sets menuIsOver with index
            // reset to 0. Up and down wrap tempMenuIndex over menuStr: with five entries, 0 going
            // up becomes 4 and 4 going down becomes 0. Each move starts the menu effect, which
            // blocks keys until isMenuEff is cleared.
            case 2:
                if (isMenuEff) {
                    break;
                }
                switch (keyCode) {
                    case -6:
                    case -5:
                    case 53:
                        if (index > 6) {
                            index = 0;
                            menuIsOver = true;
                        }
                        break;
                    case 56:
                    case -2:
                        if (tempMenuIndex > 0) {
                            tempMenuIndex--;
                        } else {
                            tempMenuIndex = menuStr.length - 1;
                        }
                        initIntro();
                        isMenuEff = true;
                        menuEffIndex = 1;
                        menuEffDir = -1;
                        break;
                    case 50:
                    case -1:
                        initIntro();
                        if (tempMenuIndex < menuStr.length - 1) {
                            tempMenuIndex++;
                        } else {
                            tempMenuIndex = 0;
                        }
                        isMenuEff = true;
                        menuEffIndex = 1;
                        menuEffDir = 1;
                        break;
                }
                break;
            // Same menu behaviour as status 2 but over a fixed four entries, 0..3, not menuStr; -7
            // goes back to status 7 and restarts music.
            case 3:
                if (isMenuEff) {
                    break;
                }
                switch (keyCode) {
                    case -6:
                    case -5:
                    case 53:
                        if (index > 6) {
                            index = 0;
                            menuIsOver = true;
                        }
                        break;
                    case -7:
                        setST((byte) 7);
                        playMusic();
                        break;
                    case 56:
                    case -2:
                        if (tempMenuIndex > 0) {
                            tempMenuIndex--;
                        } else {
                            tempMenuIndex = 3;
                        }
                        initIntro();
                        isMenuEff = true;
                        menuEffIndex = 1;
                        menuEffDir = -1;
                        break;
                    case 50:
                    case -1:
                        initIntro();
                        if (tempMenuIndex < 3) {
                            tempMenuIndex++;
                        } else {
                            tempMenuIndex = 0;
                        }
                        isMenuEff = true;
                        menuEffIndex = 1;
                        menuEffDir = 1;
                        break;

                }
                break;
            // Two-row choice: both direction pairs just flip index between 0 and 1. Confirm with
            // index 1 turns sound off and stops music; then, when lastStatus is 2 or 3, music 0
            // starts before the return to lastStatus.
            case 4:
                switch (keyCode) {
                    case -6:
                    case -5:
                    case 53:
                        switch (index) {
                            case 1:
                                isSoundClose = true;
                                soundPlayer.stopAllMusic();
                                break;
                        }
                        if (lastStatus == 2 || lastStatus == 3) {
                            playMusic(0);
                        }
                        setST(lastStatus);
                        break;

                    case 56:
                    case -2:
                        if (index < 1) {
                            ++index;
                        } else {
                            index = 0;
                        }
                        break;
                    case 50:
                    case -1:
                        if (index > 0) {
                            --index;
                        } else {
                            index = 1;
                        }

                        break;
                }
                break;
            // Paging screen: index is clamped to 0..pages-1 with no wrap; -7 resets index to 0
            // before the return, so the next visit opens at the first page.
            case 5:
                switch (keyCode) {
                    case -4:
                    case 54:
                        if (index < pages - 1) {
                            index++;
                        }
                        break;
                    case -3:
                    case 52:
                        if (index > 0) {
                            index--;
                        }
                        break;
                    case -7:
                        index = 0;
                        setST(lastStatus);
                        break;
                }
                break;
            case 6:
                switch (keyCode) {
                    case -7:
                        setST(lastStatus);
                        break;
                }
                break;

            // Match screen: every key first reaches engine.ctrl, and only then are -7 and -6
            // checked here, so the engine also sees those two keys.
            case 7:
                engine.ctrl(keyCode);
                switch (keyCode) {
                    case -7:
                        pauseStatus = gameStatus;
                        // gameStatus is written directly and setST is not called, so pausing and
                        // resuming, in status 9, are a plain swap of the status value.
                        gameStatus = 9;
                        soundPlayer.stopAllMusic();
                        break;

                    case -6:
                        // Leaving the match with -6 is allowed only while matchEnd() is false; it
                        // stops music, starts music 0 and goes to status 3.
                        if (!engine.match.matchEnd()) {
                            soundPlayer.stopAllMusic();
                            isXulian = false;
                            playMusic(0);
                            setST((byte) 3);
                        }
                        break;

                }
                break;

            // Three-row menu: index wraps over 0..2, and -5/-6 open status 1, 2 or -50 for rows 0,
            // 1 and 2.
            case 8:
                switch (keyCode) {
                    case -5:
                    case -6:
                        switch (index) {
                            case 0:
                                setST((byte) 1);
                                break;
                            case 1:
                                setST((byte) 2);
                                break;
                            case 2:
                                setST((byte) -50);
                                break;
                        }
                        break;

                    case -2://下
                        // Example: index 2 gives 3 >= 3, so it wraps to 0.
                        index = index + 1 >= 3 ? 0 : index + 1;
                        break;
                    case -1://上
                        // Example: index 0 gives -1 <= -1, so it wraps to 2.
                        index = index - 1 <= -1 ? 2 : index - 1;
                        break;

                    default:
                        break;
                }
                break;

            // Pause screen: only -7 resumes, restoring pauseStatus and restarting music.
            case 9:
                switch (keyCode) {
                    case -7:
                        gameStatus = pauseStatus;
                        playMusic();
                        break;
                }
                break;
            case 10:
                switch (keyCode) {
                    case -6:
                    case -5:
                    case 53:
                        talkkeyPressed = true;
                        break;

                    default:
                        break;
                }

                break;
            // -6 ends the screen and plays music 0; -7 ends it with isSoundClose set and no music.
            case 11:
                switch (keyCode) {
                    case -6:
                        menuIsOver = true;
                        soundPlayer.playmusic(0);
                        break;
                    case -7:
                        isSoundClose = true;
                        menuIsOver = true;
                        break;
                }
                break;
            // Any key moves on to status 29, but only after index has passed 100.
            case 18:
                if (index > 100) {
                    setST((byte) 29);

                }
                break;
            // Two-phase team choice. In phase one left/right move leftTeamIndex, and each new
            // value is passed through compare with worldData; confirm starts phase two with
            // rightTeamIndex one past the left team. In phase two left/right move rightTeamIndex,
            // and a second confirm goes to status 23.
            case 22:
                switch (keyCode) {
                    case 54:
                    case -4:
                        isKeyRight = true;
                        if (isFightChoose) {
                            rightTeamIndex++;
                            rightTeamIndex = compare(rightTeamIndex, worldData);
                            // Steps once more when the right team lands on the left team, so the
                            // two teams differ. Example: left 3, right 2, right key gives 3, equal
                            // to left, so right becomes 4.
                            if (rightTeamIndex == leftTeamIndex) {
                                rightTeamIndex++;
                                rightTeamIndex = compare(rightTeamIndex, worldData);
                            }
                        } else {
                            leftTeamIndex++;
                            leftTeamIndex = compare(leftTeamIndex, worldData);
                        }
                        break;
                    // In phase two -7 only goes back to phase one. In phase one it clears
                    // isFriend, reloads with readDB and goes to status 29.
                    case -7:
                        if (isFightChoose) {
                            isFightChoose = false;
                        } else {
                            isFriend = false;
                            readDB();
                            // Debug output to the console only.
                            System.out.println("Tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0\u0111\u1ecdc\u00a0ra\u00a0rightTeamIndex=======" + rightTeamIndex);
                            System.out.println("Tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu\u00a0tho\u00e1t\u00a0\u0111\u1ea5u\u00a0giao\u00a0h\u1eefu");
                            setST((byte) 29);
                        }
                        break;
                    case 52:
                    case -3:
                        isKeyLeft = true;
                        if (isFightChoose) {
                            rightTeamIndex--;
                            rightTeamIndex = compare(rightTeamIndex, worldData);
                            if (rightTeamIndex == leftTeamIndex) {
                                rightTeamIndex--;
                                rightTeamIndex = compare(rightTeamIndex, worldData);
                            }
                        } else {
                            leftTeamIndex--;
                            leftTeamIndex = compare(leftTeamIndex, worldData);
                        }
                        break;
                    case -6:
                    case 53:
                    case -5:
                        if (!isFightChoose) {
                            isFightChoose = true;
                            rightTeamIndex = leftTeamIndex + 1;
                            rightTeamIndex = compare(rightTeamIndex, worldData);
                            System.out.println("rightTeamIndex=" + rightTeamIndex);
                        } else {
                            setST((byte) 23);
                            System.out.println("rightTeamIndex====" + rightTeamIndex);
                        }
                        break;
                }
                break;
            // chooseIndex wraps over 0..5: 5 going down becomes 0 and 0 going up becomes 5. Every
            // change calls initIntro. Confirm sets menuIsOver; -7 clears isXulian and goes to
            // status 29.
            case 24:
                switch (keyCode) {
                    case -6:
                    case -5:
                    case 53:
                        menuIsOver = true;
                        initIntro();
                        break;
                    case -7:
                        isXulian = false;
                        System.out.println("ST_UI.isXulian===" + isXulian);
                        setST((byte) 29);
                        initIntro();
                        break;
                    case 56:
                    case -2:
                        if (chooseIndex > 4) {
                            chooseIndex = 0;
                        } else {
                            chooseIndex++;
                        }
                        initIntro();
                        break;
                    case 50:
                    case -1:
                        if (chooseIndex < 1) {
                            chooseIndex = 5;
                        } else {
                            chooseIndex--;
                        }
                        initIntro();
                        break;
                }
                break;
            // Setup for players[0]: m_index 0 is the name row and rows 1..4 edit headData[m_index
            // - 1]. Rows wrap over 0..4.
            case 27:
                switch (keyCode) {
                    case -7:
                        setST((byte) 2);
                        break;
                    case 53:
                    case -6:
                    case -5:
                        // Confirm keeps the chosen name in roleIndex1, resets the row to 0 and
                        // opens status 28; nameIndex is then stepped back by one with wrap (0
                        // becomes 6) before status 28 uses it.
                        m_index = 0;
                        roleIndex1 = nameIndex;
                        setST((byte) 28);
                        if (nameIndex - 1 < 0) {
                            nameIndex = 6;
                        } else {
                            nameIndex--;
                        }
                        break;
                    case 56:
                    case -2:
                        if (m_index < 4) {
                            ++m_index;
                        } else {
                            m_index = 0;
                        }
                        break;
                    case 50:
                    case -1:
                        if (m_index > 0) {
                            --m_index;
                        } else {
                            m_index = 4;
                        }
                        break;
                    case 54:
                    case -4:
                        if (m_index > 0) {
                            if (engine.match.players[0].headData[m_index - 1] < 6) {
                                ++engine.match.players[0].headData[m_index - 1];
                            } else {
                                engine.match.players[0].headData[m_index - 1] = 0;
                            }
                        } else {
                            // The name row steps nameIndex with wrap over 0..6 and writes
                            // name[nameIndex] to players[0] at once.
                            if (nameIndex + 1 > 6) {
                                nameIndex = 0;
                            } else {
                                nameIndex++;
                            }
                            engine.match.players[0].name = name[nameIndex];
                            initIntro();
                        }
                        isKeyRight = true;
                        break;
                    case 52:
                    case -3:
                        if (m_index > 0) {
                            if (engine.match.players[0].headData[m_index - 1] > 0) {
                                --engine.match.players[0].headData[m_index - 1];
                            } else {
                                engine.match.players[0].headData[m_index - 1] = 6;
                            }
                        } else {
                            if (nameIndex - 1 < 0) {
                                nameIndex = 6;
                            } else {
                                nameIndex--;
                            }
                            engine.match.players[0].name = name[nameIndex];
                            initIntro();
                        }
                        isKeyLeft = true;
                        break;

                    default:
                        break;
                }
                break;
            // Setup for players[1], with the same rows and wraps as status 27; -7 saves and goes
            // back to status 27. Any exception from writeDB is discarded, and the status still
            // changes.
            case 28:
                switch (keyCode) {
                    case -7:
                        try {
                            writeDB();
                        } catch (Exception e) {
                        }
                        setST((byte) 27);
                        break;
                    case 56:
                    case -2:
                        if (m_index < 4) {
                            ++m_index;
                        } else {
                            m_index = 0;
                        }
                        break;
                    case 50:
                    case -1:
                        if (m_index > 0) {
                            --m_index;
                        } else {
                            m_index = 4;
                        }
                        break;
                    case -6:
                    case -5:
                    case 53:
                        // Confirm keeps roleIndex2, goes to status 29, copies both players' head
                        // values into headData, saves, and only then calls initNewGame with both
                        // name indexes.
                        m_index = 0;
                        roleIndex2 = nameIndex;
                        setST((byte) 29);
                        for (int i = 0; i < 4; i++) {
                            headData[0][i] = engine.match.players[0].headData[i];
                            headData[1][i] = engine.match.players[1].headData[i];
                        }

                        try {
                            writeDB();
                        } catch (Exception e) {
                        }
                        // 进入游戏
                        initNewGame(roleIndex1, roleIndex2);
                        break;
                    case 54:
                    case -4:
                        if (m_index > 0) {
                            if (engine.match.players[1].headData[m_index - 1] < 6) {
                                ++engine.match.players[1].headData[m_index - 1];
                            } else {
                                engine.match.players[1].headData[m_index - 1] = 0;
                            }
                        } else {
                            if (nameIndex + 1 > 6) {
                                nameIndex = 0;
                            } else {
                                nameIndex++;
                            }
                            // roleIndex1 is skipped so the second player can't take the first
                            // player's name. One extra step is enough because only one value is
                            // excluded. Example: roleIndex1 3, nameIndex 2, right key gives 3 and
                            // then 4.
                            if (nameIndex == roleIndex1) {
                                if (nameIndex + 1 > 6) {
                                    nameIndex = 0;
                                } else {
                                    nameIndex++;
                                }
                            }

                            engine.match.players[1].name = name[nameIndex];
                            initIntro();
                        }
                        isKeyRight = true;
                        break;
                    case 52:
                    case -3:
                        if (m_index > 0) {
                            if (engine.match.players[1].headData[m_index - 1] > 0) {
                                --engine.match.players[1].headData[m_index - 1];
                            } else {
                                engine.match.players[1].headData[m_index - 1] = 6;
                            }
                        } else {
                            if (nameIndex - 1 < 0) {
                                nameIndex = 6;
                            } else {
                                nameIndex--;
                            }
                            // Same skip going left. Example: roleIndex1 0, nameIndex 1, left key
                            // gives 0 and then wraps to 6.
                            if (nameIndex == roleIndex1) {
                                if (nameIndex - 1 < 0) {
                                    nameIndex = 6;
                                } else {
                                    nameIndex--;
                                }
                            }
                            engine.match.players[1].name = name[nameIndex];
                            initIntro();
                        }
                        isKeyLeft = true;
                        break;
                }
                break;

            // m_index wraps over 0..4 with left/right, and each move calls initIntro. -7 saves
            // only when the game is neither new nor a friendly match, then goes to the main menu.
            // Confirm sets menuIsOver.
            case 29:
                switch (keyCode) {
                    case -4:
                    case 54:
                        if (m_index < 4) {
                            ++m_index;
                        } else {
                            m_index = 0;
                        }
                        isKeyRight = true;
                        initIntro();
                        break;
                    case -3:
                    case 52:
                        initIntro();
                        if (m_index > 0) {
                            --m_index;
                        } else {
                            m_index = 4;
                        }
                        isKeyLeft = true;
                        break;
                    case -7:
                        System.out.println("isNewGame =" + isNewGame);
                        if (!isNewGame && !isFriend) {
                            try {
                                System.out.println("Tho\u00e1t\u00a0menu\u00a0ui---------writeDBwriteDB");
                                writeDB();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        setST((byte) 2);

                        break;
                    case -6:
                    case -5:
                    case 53:
                        menuIsOver = true;
                        break;
                }
                break;

            // Two-entry toggle: both left and right flip m_index between 0 and 1, and any of -7,
            // -6, -5 and 53 goes back to status 29.
            case 30:
                switch (keyCode) {
                    case -7:
                    case -6:
                    case -5:
                    case 53:
                        setST((byte) 29);
                        break;
                    case -4:
                    case 54:
                        if (m_index == 0) {
                            m_index = 1;
                        } else {
                            m_index = 0;
                        }
                        isKeyRight = true;
                        break;
                    case -3:
                    case 52:
                        if (m_index == 1) {
                            m_index = 0;
                        } else {
                            m_index = 1;
                        }
                        isKeyLeft = true;
                        break;
                }
                break;

            // Shop. Exit checks run in order: shopBack == 29 wins first. Next, an unfinished run
            // with PPData[0] == 0 marks the current right team in teamData and goes to 23. Next, a
            // non-zero PPData[0] goes to 23 and marks chargeData and isShiWan. Otherwise isNewGame
            // is cleared and the shop returns to 29.
            case 31:
                switch (keyCode) {
                    case -7:
                        if (shopBack == 29) {
                            setST((byte) 29);
                            shopBack = -1;
                        } else if (!isOver && msg.PPData[0] == 0) {
                            // 比赛未结束且未开启：回到对战并记录已打过的队伍
                            System.out.println("Gi\u1ea3i\u00a0th\u1ebf\u00a0gi\u1edbi\u00a0ch\u01b0a\u00a0k\u1ebft\u00a0th\u00fac\u00a0Gi\u1ea3i\u00a0th\u1ebf\u00a0gi\u1edbi\u00a0ch\u01b0a\u00a0k\u1ebft\u00a0th\u00fac\u00a0Gi\u1ea3i");
                            setST((byte) 23);
                            GameMap.setOff(0, 0);
                            teamData[rightTeamIndex] = 1;
                            // Once rightTeamIndex reaches 11 or more, status 18 replaces 23, the
                            // index is set to 10 and progress is saved.
                            if (rightTeamIndex >= 11) {
                                setST((byte) 18);
                                GameMap.setOff(0, 0);
                                rightTeamIndex = 10;
                                try {
                                    writeDB();
                                } catch (Exception x) {
                                    x.printStackTrace();
                                }
                            }
                        } else if (msg.PPData[0] != 0) {
                            setST((byte) 23);
                            chargeData[0] = 0;
                            isShiWan = true;
                            try {
                                writeDB();
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                        } else {
                            System.out.println("Ch\u01b0a\u00a0m\u1edf\u00a0kh\u00f3a\u00a0thi\u00a0\u0111\u1ea5u,tho\u00e1t\u00a0c\u1eeda\u00a0h\u00e0ng\u00a0v\u00e0o\u00a0UI");
                            isNewGame = false;
                            try {
                                writeDB();
                            } catch (Exception x) {
                                x.printStackTrace();
                            }
                            setST((byte) 29);
                            m_index = 0;
                        }
                        isShop = false;
                        break;
                    case -6:
                    case 53:
                    case -5:
                        // A purchase needs money of at least the price. At a count of 9 it goes to
                        // status 44 before any money is taken. Otherwise the price is taken first.
                        // Example: money 120 and item 5 at 100 leaves 20, and roleItem[5] goes
                        // from 1 to 2.
                        if (engine.money >= itemPrice[m_index]) {
                            if (roleItem[m_index] >= 9) {
                                setST((byte) 44);
                                break;
                            }
                            engine.money -= itemPrice[m_index];
                            if (m_index < 9) {
                                roleItem[m_index]++;
                                toTalkStatus(20);
                            } else {
                                // Item 9 adds no count. isSuccess(50) picks talk 25; otherwise
                                // talk 26 is shown and 200 is added back to money.
                                if (engine.match.isSuccess(50)) {
                                    toTalkStatus(25);
                                } else {
                                    toTalkStatus(26);
                                    engine.money += 200;
                                }
                            }
                            try {
                                writeDB();
                            } catch (Exception e) {
                            }
                            setST((byte) 10);
                        } else {
                            // Too little money shows talk 21 and changes nothing else; both
                            // outcomes end in status 10.
                            toTalkStatus(21);
                            setST((byte) 10);
                        }
                        break;
                    // Items form two rows of five. Left/right step by one over 0..9 with no wrap,
                    // crossing from 4 to 5. Up/down jump by five only when the other row exists.
                    // Example: 7 up gives 2, and 2 down gives 7.
                    case -4:
                    case 54:
                        if (m_index < 9) {
                            ++m_index;
                            initIntro();
                        }
                        break;
                    case -3:
                    case 52:
                        if (m_index > 0) {
                            --m_index;
                            initIntro();
                        }
                        break;
                    case -1:
                    case 50:
                        if (m_index > 4) {
                            m_index -= 5;
                            initIntro();
                        }
                        break;
                    case -2:
                    case 56:
                        if (m_index < 5) {
                            m_index += 5;
                            initIntro();
                        }
                        break;
                }
                break;
            // Item choice during a match, using the same two-row grid as the shop. Confirm keeps
            // the cursor in itemIndex and returns to status 7; -7 returns without choosing and
            // resets the cursor to 0.
            case 32:
                switch (keyCode) {
                    case -5:
                    case -6:
                    case 53:
                        itemIndex = m_index;
                        setST((byte) 7);
                        break;
                    case -7:
                        setST((byte) 7);
                        m_index = 0;
                        break;
                    case -4:
                    case 54:
                        if (m_index < 9) {
                            m_index++;
                            initIntro();
                        }
                        break;
                    case -3:
                    case 52:
                        if (m_index > 0) {
                            m_index--;
                            initIntro();
                        }
                        break;
                    case -1:
                    case 50:
                        if (m_index > 4) {
                            m_index -= 5;
                            initIntro();
                        }
                        break;
                    case -2:
                    case 56:
                        if (m_index < 5) {
                            m_index += 5;
                            initIntro();
                        }
                        break;
                }
                break;
            // Tutorial: -6 advances only while iskeypress is set, and clears it along with index,
            // so each set of the flag allows one step. Leaving step 2 hides the ball and moves
            // roleStudy to x = -100. -7 saves index into index_bak and opens status 38.
            case 33:
                switch (keyCode) {
                    case -6:
                        if (iskeypress) {
                            if (curStudyStatus == 2) {
                                ball.isShow = false;
                                roleStudy.x = -100;
                            }
                            curStudyStatus++;
                            if (curStudyStatus == 7) {
                                curStudyStatus = 0;
                            }
                            index = 0;
                            iskeypress = false;
                        }
                        break;
                    case -7:
                        index_bak = index;
                        setST((byte) 38);
                        break;
                }
                break;
            // m_index wraps over 0..2, and confirm calls download with the current row.
            case 34:
                switch (keyCode) {
                    case -3:
                    case 52:
                        if (m_index > 0)
                            --m_index;
                        else
                            m_index = 2;
                        isKeyLeft = true;
                        break;
                    case -4:
                    case 54:
                        if (m_index < 2)
                            ++m_index;
                        else
                            m_index = 0;
                        isKeyRight = true;
                        break;
                    case -5:
                    case -6:
                    case 53:
                        GameMIDlet.instance.download(m_index);
                        break;
                    case -7:
                        setST((byte) 2);
                        break;
                }
                break;
            // Pages are clamped to 0..pag-1. -6 sets isKey only on the last page, and -7 calls
            // chargePointEnd_2 only while isKey is false.
            case 35:
                switch (keyCode) {
                    case -4:
                    case 54:
                        if (pagIndex < pag - 1) {
                            pagIndex++;
                        }
                        break;
                    case -3:
                    case 52:
                        if (pagIndex > 0) {
                            pagIndex--;
                        }
                        break;
                    case -7://返回
                        if (!isKey) {
                            chargePointEnd_2();
                            isKey = false;
                        }
                        break;
                    case -6:
                        if (pagIndex == pag - 1) {
                            if (!isKey) {
                                isKey = true;
                            }
                        }
                        break;
                }
                break;
            // -7 reloads with readDB and goes to status 23 without the shop; -6/-5 open the shop
            // with isShop set.
            case 36:
                switch (keyCode) {
                    case -7:
                        System.out.println("Quay\u00a0l\u1ea1i\u00a0menu\u00a0ch\u00ednh\u00a0sau\u00a0\u0111\u00f3\u00a0khi\u00a0thi\u00a0\u0111\u1ea5u\u00a0nh\u1eafc\u00a0nh\u1edf\u00a0c\u00f3\u00a0v\u00e0o\u00a0c\u1eeda\u00a0h\u00e0ng\u00a0kh\u00f4ng");
                        readDB();
                        setST((byte) 23);
                        isShop = false;
                        break;
                    case -6:
                    case -5:
                        isShop = true;
                        setST((byte) 31);
                        break;
                }
                break;
            // -7 goes to the main menu and clears isKey; -6/-5 open status 27.
            case 37:
                switch (keyCode) {
                    case -7:
                        setST((byte) 2);
                        isKey = false;
                        break;
                    case -6:
                    case -5:
                        setST((byte) 27);
                        break;
                    default:
                        break;
                }
                break;
            // -7 returns to the tutorial. index is given back after setST runs, so index_bak is
            // the value that remains. -6 and -5 both go to status 2 whatever chargeData[0] holds.
            case 38:
                switch (keyCode) {
                    case -7:
                        setST((byte) 33);
                        index = index_bak;
                        break;
                    case -6:
                    case -5:
                        if (chargeData[0] == -1) {
                            setST((byte) 2);
                            break;
                        }
                        setST((byte) 2);
                        break;
                }
                break;
            // -7 opens the shop and then sets lastStatus to 39 after setST, so the value set here
            // is the one that remains.
            case 39:
                switch (keyCode) {
                    case -7:
                        setST((byte) 31);
                        lastStatus = 39;
                        break;
                    case -6:
                    case -5:
                        setST((byte) 33);
                        break;
                }
                break;
            case 40:
                switch (keyCode) {
                    case -6:
                        setST((byte) 2);
                        break;
                }
                break;
            // Same team marking and clamp to 10 as the shop exit, but without a save; -6/-5 enter
            // the shop with isShop set.
            case 42:
                switch (keyCode) {
                    case -7:
                        System.out.println("Sau\u00a0khi\u00a0thi\u00a0\u0111\u1ea5u\u00a0th\u1eafng\u00a0l\u1eadp\u00a0t\u1ee9c\u00a0nh\u1eafc\u00a0nh\u1edf\u00a0v\u00e0o\u00a0c\u1eeda\u00a0h\u00e0ng");
                        setST((byte) 23);
                        GameMap.setOff(0, 0);
                        teamData[rightTeamIndex] = 1;
                        if (rightTeamIndex >= 11) {
                            setST((byte) 18);
                            GameMap.setOff(0, 0);
                            rightTeamIndex = 10;
                        }
                        isShop = false;
                        break;
                    case -6:
                    case -5:
                        isShop = true;
                        setST((byte) 31);
                        break;
                }
                break;
            // -6 resets rightTeamIndex to its starting value 1, saves, and goes to the main menu;
            // a save failure is printed and the status still changes.
            case 43:
                switch (keyCode) {
                    case -6:
                        rightTeamIndex = 1;
                        try {
                            writeDB();
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                        setST((byte) 2);
                        break;
                }
                break;
            // -7 returns to lastStatus; confirm goes to the main menu with music 0.
            case 45:
                switch (keyCode) {
                    case -7:
                        setST(lastStatus);
                        break;
                    case -6:
                    case -5:
                    case 53:
                        setST((byte) 2);
                        playMusic(0);
                        break;
                }
                break;
            // All keys in this status go to msg.ctrlPP unchanged.
            case 126:
                msg.ctrlPP(keyCode);
                break;
            default:
                break;
        }
    }

}

/*
 * Runs the world-cup mode of the game canvas. A ten-slot bracket (worldcup) is seeded by rand,
 * advanced by autoMatch for matches the player is not in, and queried by getAdversary for the
 * player's next opponent. Each slot's second value records the round that team has reached.
 * Drawing methods never paint directly; they queue sprites, text and line segments through
 * Tools.addObject, and drawLine is the helper the bracket-line methods share. Static fields hold
 * the screen state machine, which setST switches while resetting per-screen counters and the intro
 * position.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MyGameCanvas extends Canvas {

    /**
     * Moves the bracket view by 10 pixels per key event: code -4 moves right while worldCupX is
     * below 230, code -3 moves left while it is above 10. These are the same limits drawWorldCup
     * applies to held keys, so both paths keep worldCupX between 10 and 230 when it starts on a
     * multiple of 10.
     */
    public void ctrlWorldCup(int keyCode) {
        switch (keyCode) {

            case -4:
                if (this.worldCupX < 230) {
                    this.worldCupX += 10;
                }
                break;
            case -3:
                if (this.worldCupX > 10) {
                    this.worldCupX -= 10;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bracket slots 0 to 9, each holding {team index, round reached}. Slots 1 to 8 play in pairs
     * (1,2), (3,4), (5,6), (7,8). Slots 0 and 9 start at round 2, so they first play in the
     * matchCount 2 stage of autoMatch and getAdversary.
     */
    int[][] worldcup = {{0, 2}, {1, 0}, {2, 0}, {3, 0}, {4, 0}, {5, 0}, {6, 0}, {7, 0}, {8, 0}, {9, 2}};
    /**
     * Horizontal scroll value changed in steps of 10; it starts at 0 and is read only by the key
     * handlers shown here.
     */
    int worldCupX;
    /**
     * Slot that rand placed team 0 in, so the caller can find the player's starting position in
     * the bracket.
     */
    int worldCupIndex;

    /**
     * Applies held-key scrolling once per call, then queues one 40-pixel-wide flag tile per slot
     * at y 180. The tile for slot i uses the worldData source rectangle of the team stored in that
     * slot. It ends by queueing a text line near the bottom of the current map offset.
     */
    public void drawWorldCup(Graphics g) {


        int lineWidth = 40;
        int lineHeight = 30;

        drawCleanScreen(g, 0);
        // Uses the same bounds as ctrlWorldCup, so continuous key holding and single key events
        // cannot push the view past different limits.
        if (isKeyLeft && worldCupX > 10) {
            worldCupX -= 10;
        }
        if (isKeyRight && worldCupX < 230) {
            worldCupX += 10;
        }

        for (int i = 0; i < worldcup.length; i++) {
            Tools.addObject(29, i * 40, 180, worldData[worldcup[i][0]], 20, (byte) 0, 100);
        }
        Tools.addObject((byte) 4, "VH by someone", GameMap.setOffX + 120, GameMap.setOffY + 320 - 15, 17, 0xff0000, 200);
    }
    static int menuEffIndex = 0;
    static int tempMenuIndex;
    int b = 0;
    static int pagIndex;

    /**
     * Seeds the bracket and returns the shuffled order. The eight teams {0,1,2,3,4,6,7,9} are
     * shuffled into slots 1 to 8, while team 5 is fixed in slot 0 and team 8 in slot 9. The round
     * values in worldcup are left untouched.
     */
    public int[] rand() {
        int[] result = {0, 1, 2, 3, 4, 6, 7, 9};
        boolean isAgain = true;
        int r = (GameEngine.rnd.nextInt() >>> 1) % 8;

        // shuffle the teams
        for (int i = 0; i < result.length; i++) {
            // The unsigned shift by one clears the sign bit, so the remainder is always 0 to 7 and
            // a valid index. Each pass swaps position i with a randomly chosen position.
            int index = (GameEngine.rnd.nextInt() >>> 1) % result.length;
            int tmp = result[i];
            result[i] = result[index];
            result[index] = tmp;
        }
        // Prints each shuffled team index to standard output.
        for (int i = 0; i < result.length; i++) {
            System.out.println(result[i]);
        }
        worldcup[0][0] = 5;
        worldcup[worldcup.length - 1][0] = 8;
        // Copies result[i] into slot i+1. For example, if result is {3,0,...}, team 0 lands in
        // slot 2, so worldCupIndex becomes 2.
        for (int i = 0; i < result.length; i++) {
            worldcup[i + 1][0] = result[i];
            if (worldcup[i + 1][0] == 0) {
                worldCupIndex = i + 1;
            }
        }
        return result;

    }

    /**
     * Simulates the rounds the player is not in, using a 50 percent Match.isSuccess draw for each
     * winner. matchCount 0 settles the three other first-round pairs. matchCount 1 settles the
     * semifinal in the other half of slots 1 to 8. matchCount 2 settles the semifinal against slot
     * 0 or 9 in the other half. Other values change nothing.
     */
    public void autoMatch(int ownIndex, int matchCount) {
        byte[] temp = new byte[10];
        byte found = 0;
        int b;
        switch (matchCount) {
            case 0:
                // ownIndex picks the player's pair: below 3 means pair (1,2), below 5 means (3,4),
                // below 7 means (5,6), otherwise (7,8). The other three pairs each get one winner
                // raised to round 1.
                if (ownIndex < 3) {
                    worldcup[Match.isSuccess(50) ? 3 : 4][1] = 1;
                    worldcup[Match.isSuccess(50) ? 5 : 6][1] = 1;
                    worldcup[Match.isSuccess(50) ? 7 : 8][1] = 1;
                } else if (ownIndex < 5) {
                    worldcup[Match.isSuccess(50) ? 1 : 2][1] = 1;
                    worldcup[Match.isSuccess(50) ? 5 : 6][1] = 1;
                    worldcup[Match.isSuccess(50) ? 7 : 8][1] = 1;
                } else if (ownIndex < 7) {
                    worldcup[Match.isSuccess(50) ? 1 : 2][1] = 1;
                    worldcup[Match.isSuccess(50) ? 3 : 4][1] = 1;
                    worldcup[Match.isSuccess(50) ? 7 : 8][1] = 1;
                } else {
                    worldcup[index = Match.isSuccess(50) ? 1 : 2][1] = 1;
                    worldcup[index = Match.isSuccess(50) ? 5 : 6][1] = 1;
                    worldcup[index = Match.isSuccess(50) ? 3 : 4][1] = 1;
                }
                break;

            case 1:
                // Gathers the slots at round 1 in slot order, so temp[0] and temp[1] come from
                // slots 1 to 4 and temp[2] and temp[3] from slots 5 to 8. This relies on exactly
                // one winner per pair already being at round 1.
                for (byte i = 1; i < worldcup.length - 1; i++) {
                    if (worldcup[i][1] == 1) {
                        temp[found] = i;
                        found++;
                    }
                }
                // A player in slots 1 to 4 plays within the first half, so the computer match is
                // between temp[2] and temp[3], and its winner moves to round 2.
                if (ownIndex < 5) {
                    worldcup[Match.isSuccess(50) ? temp[2] : temp[3]][1] = 2;
                } else {
                    worldcup[Match.isSuccess(50) ? temp[0] : temp[1]][1] = 2;
                }
                break;
            case 2:
                // Unlike the previous stage, this scan includes slots 0 and 9, which start at
                // round 2. Ordered by slot, temp is {0, first-half winner, second-half winner, 9},
                // so temp[2] against temp[3] is the second half's match.
                for (byte i = 0; i < worldcup.length; i++) {
                    if (worldcup[i][1] == 2) {
                        temp[found] = i;
                        found++;
                    }
                }
                if (ownIndex < 5) {
                    b = Match.isSuccess(50) ? temp[2] : temp[3];
                    worldcup[b][1] = 3;
                } else {
                    worldcup[Match.isSuccess(50) ? temp[0] : temp[1]][1] = 3;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns the slot the player in slot ownIndex faces at the given stage and prints both slots.
     * Stage 0 uses the pair partner, stage 1 the other winner in the same half, stage 2 the fixed
     * slot 0 or 9, and stage 3 the other slot that reached round 3. Stage 4 only sets
     * rightTeamIndex to 11 and returns 0.
     */
    public int getAdversary(int ownIndex, int matchCount) {
        int index = 0;
        byte[] temp = new byte[10];
        byte found = 0;
        switch (matchCount) {
            case 0:
                // Pairs are (1,2), (3,4) and so on, so an even slot faces the one before it. For
                // example, slot 4 gets 3 and slot 3 gets 4.
                if (ownIndex % 2 == 0) {
                    index = ownIndex - 1;
                } else {
                    index = ownIndex + 1;
                }
                break;
            case 1:
                for (byte i = 1; i < worldcup.length - 1; i++) {
                    if (worldcup[i][1] == 1) {
                        temp[found] = i;
                        found++;
                    }
                }
                // With round-1 slots in slot order, a player in pair (1,2) is temp[0] and faces
                // temp[1], the winner of (3,4). The other three cases follow the same pattern for
                // their quarter.
                if (ownIndex < 3) {
                    index = temp[1];
                } else if (ownIndex < 5) {
                    index = temp[0];
                } else if (ownIndex < 7) {
                    index = temp[3];
                } else {
                    index = temp[2];
                }
                break;
            case 2:
                for (byte i = 0; i < worldcup.length; i++) {
                    if (worldcup[i][1] == 2) {
                        temp[found] = i;
                        found++;
                    }
                }
                if (ownIndex < 5) {
                    index = 0;
                } else {
                    index = 9;
                }
                break;
            case 3:
                // Scans every slot and keeps the last slot at round 3 that is not the player's. If
                // no other slot has reached round 3, index stays 0.
                for (byte i = 0; i < worldcup.length; i++) {
                    if (worldcup[i][1] == 3 && i != ownIndex) {
                        index = i;
                    }
                }

                break;
            case 4:
                rightTeamIndex = 11;
                break;
            default:
                break;
        }
        System.out.println("left=" + ownIndex + "            " + "right=" + index);
        return index;
    }

    /**
     * Draws one bracket connector on a 20 by 30 grid: a horizontal segment starting at grid cell
     * (xNum, yNum) and a vertical segment at its left end when dir is 0, otherwise at its right
     * end. For example, xNum 2, yNum 1, layer 1, dir 1 draws a horizontal segment from (40,30) 40
     * pixels long and a vertical one at x 80 from y 30, 30 pixels tall.
     */
    public void drawWorldCup(int xNum, int yNum, int layer, int dir, int colour) {
        int w = 20;// 组比赛路线
        int h = 30;

        {
            // colour is a flag, not a colour: 0 selects white and any other value selects cyan.
            colour = (colour == 0) ? 0xffffff : 0x00ffff;
        }
        // layer sets the segment sizes: -1 gives 3 cells wide by 3 tall, 0 gives 1 by 1, 1 gives 2
        // by 1, 2 gives 3 by 1, and 3 gives 7 by 2. Any other value draws nothing.
        switch (layer) {
            case -1:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h * 3, colour);
                    drawLine(xNum * w, yNum * h, w * 3, 0, colour);
                } else {
                    drawLine(xNum * w + w * 3, yNum * h, 0, h * 3, colour);
                    drawLine(xNum * w, yNum * h, w * 3, 0, colour);
                }
                break;
            case 0:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w, 0, colour);
                } else {
                    drawLine(xNum * w + w, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w, 0, colour);
                }
                break;
            case 1:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w * 2, 0, colour);
                } else {
                    drawLine(xNum * w + w * 2, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w * 2, 0, colour);
                }
                break;
            case 2:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w * 3, 0, colour);
                } else {
                    drawLine(xNum * w + w * 3, yNum * h, 0, h, colour);
                    drawLine(xNum * w, yNum * h, w * 3, 0, colour);
                }
                break;
            case 3:
                if (dir == 0) {
                    drawLine(xNum * w, yNum * h, 0, h * 2, colour);
                    drawLine(xNum * w, yNum * h, w * 7, 0, colour);
                } else {
                    drawLine(xNum * w + w * 7, yNum * h, 0, h * 2, colour);
                    drawLine(xNum * w, yNum * h, w * 7, 0, colour);
                }
                break;
        }
    }

    /**
     * Draws the white bracket tiers for one side with a base line of 180 pixels. The cases
     * deliberately fall through, so layer 3 draws all four tiers, layer 2 draws tiers 2, 1 and 0,
     * and so on. A layer outside 0 to 3 draws nothing.
     */
    public void drawWorldCupTable(int x, int layer, int team) {
        int w = 20;
        int h = 30;
        int by = h * 6;
        // Team 0 grows its tiers to the right of x; any other team mirrors them to the left of x.
        // For example, team 0 with layer 0 and x 0 draws a vertical from (0,150) to (0,180) and a
        // horizontal to (20,150).
        if (team == 0) {
            switch (layer) {
                case 3:
                    drawLine(x, by - h * 4, 0, h, 0xffffff);
                    drawLine(x, by - h * 4, w * 7, 0, 0xffffff);
                case 2:
                    drawLine(x + w * 3, by - h * 3, 0, h, 0xffffff);
                    drawLine(x, by - h * 3, w * 3, 0, 0xffffff);
                case 1:
                    drawLine(x + w, by - h * 2, 0, h, 0xffffff);
                    drawLine(x + w, by - h * 2, w * 2, 0, 0xffffff);
                case 0:
                    drawLine(x, by - h, 0, h, 0xffffff);
                    drawLine(x, by - h, w, 0, 0xffffff);
                    break;
            }
        } else {
            switch (layer) {
                case 3:
                    drawLine(x - w * 2, by - h * 4, 0, h, 0xffffff);
                    drawLine(x - w * 2, by - h * 4, w * 7, 0, 0xffffff);
                case 2:
                    drawLine(x + w, by - h * 3, 0, h, 0xffffff);
                    drawLine(x - w * 2, by - h * 3, w * 3, 0, 0xffffff);
                case 1:
                    drawLine(x - w, by - h * 2, 0, h, 0xffffff);
                    drawLine(x - w, by - h * 2, w * 2, 0, 0xffffff);
                case 0:
                    drawLine(x, by - h, 0, h, 0xffffff);
                    drawLine(x - w, by - h, w, 0, 0xffffff);
                    break;
            }

        }

    }

    /**
     * w and h are offsets from (x,y), so passing 0 for one of them produces a purely horizontal or
     * vertical segment ending at (x+w, y+h).
     */
    public void drawLine(int x, int y, int w, int h, int color) {
        Tools.addObject((byte) 3, x, y, x + w, y + h, 20, color, 100);
    }
    /**
     * Marker positions on the fight map for team indexes 0 to 10, added to the map origin passed
     * to drawFightMap.
     */
    short[][] worldChoosePos = new short[][]{
        {71, 45}, //0,中国
        {79, 49}, //1,日本
        {87, 39}, //2,韩国
        {154, 72}, //3,巴西
        {15, 48}, //4,意大利
        {13, 34}, //5,英国
        {21, 38}, //6,法国
        {26, 34}, //7,德国
        {160, 82}, //8,阿根廷
        {144, 45}, //9,美国
        {102, 61}, //10,联合国
    };
    /**
     * Display names indexed by team, in the same order as worldChoosePos and worldData.
     */
    String[] teamName = {
        "Trung\u00a0\u00a0Qu\u1ed1c",
        "Nh\u1eadt\u00a0\u00a0B\u1ea3n",
        "H\u00e0n\u00a0\u00a0Qu\u1ed1c",
        "Brazil",
        "\u00dd",
        "Anh", "Ph\u00e1p", "\u0110\u1ee9c",
        "Argentina",
        "M\u1ef9",
        "Li\u00ean\u00a0H\u1ee3p\u00a0Qu\u1ed1c",

    };
    /**
     * Source rectangles {x, y, width, height} of the 40 by 29 team tiles, indexed by team. Columns
     * are 40 pixels apart and rows 29 apart, four per column.
     */
    byte[][] worldData = new byte[][]{
        {0, 0, 40, 29},
        {0, 29, 40, 29},
        {0, 58, 40, 29},
        {0, 87, 40, 29},
        {40, 0, 40, 29},
        {40, 29, 40, 29},
        {40, 58, 40, 29},
        {40, 87, 40, 29},
        {80, 0, 40, 29},
        {80, 29, 40, 29},
        {80, 58, 40, 29},
    };
    byte[] teamData = {
        1, 0,
        0,
        0, 0,
        0,
        0,
        0, 0,
        0,
        0

    };
    /**
     * The two team choices on the fight-choose screen. isFightChoose picks which one is shown:
     * false shows leftTeamIndex, true shows rightTeamIndex.
     */
    int leftTeamIndex,
            rightTeamIndex = 1;
    boolean isFightChoose;

    /**
     * Queues the map, the selected team's tile, a panel, the team's name strip and two arrows.
     * Each arrow uses its pressed frame (source y 13) while its key flag is set.
     */
    public void drawFightChoose(Graphics g, int x, int y) {
        drawBg(0, 0, 10);

        drawFightMap(g, 30, 66);


        Tools.addObject(29, x + 124, y + 139, worldData[isFightChoose ? rightTeamIndex : leftTeamIndex], 20, (byte) 0, 100);
        Tools.addObject(94, x + 6, y + 134, 0, isFightChoose ? 12 : 0, 77, 12, 20, (byte) 0, 100);//底
        // Name strips are stacked 13 pixels apart, so team 3's strip starts at source y 39.
        Tools.addObject(95, x + 25, y + 139 + 6 + 14, 0, (isFightChoose ? rightTeamIndex : leftTeamIndex) * 13, 40, 13, 20, (byte) 0, 100);
        Tools.addObject(18, x + 9, y + 160, 0, isKeyLeft ? 13 : 0, 13, 12, 20, (byte) 0, 10);//左箭头
        Tools.addObject(18, x + 70, y + 160, 0, isKeyRight ? 13 : 0, 13, 12, 20, (byte) 1, 10);//右箭头
        // Clearing the flags after drawing means a pressed arrow shows for one frame unless a key
        // handler sets the flag again.
        if (isKeyLeft) {
            isKeyLeft = false;
        }
        if (isKeyRight) {
            isKeyRight = false;
        }
    }

    /**
     * Draws the map image and a shrinking marker over the selected team's position. The marker
     * frame is the static index modulo 5, so it cycles through the five sub-images as index
     * changes; setST resets index to 0.
     */
    public void drawFightMap(Graphics g, int x, int y) {
        byte[][] imgData = new byte[][]{
            {0, 0, 40, 40},
            {40, 0, 20, 20},
            {41, 21, 9, 9},
            {51, 21, 5, 5},
            {52, 27, 2, 2},

        };
        drawCleanScreen(g, 0);
        Tools.addObject(51, x, y, 20, (byte) 0, 10);
        Tools.addObject(30, x + worldChoosePos[isFightChoose ? rightTeamIndex : leftTeamIndex][0],
                y + worldChoosePos[isFightChoose ? rightTeamIndex : leftTeamIndex][1],
                imgData[index % 5], 3, (byte) 0, 120);


    }
    /**
     * Screen state machine values: setST copies gameStatus into lastStatus before switching.
     */
    static byte gameStatus = -3,
            lastStatus = -3,
            shopBack = -1, beforeSend = -3;
    static int index = 0, index_bak = 0,
            m_index = 0;
    static boolean isNewGame = true;
    
    /**
     * Start positions for the two versus-screen entries, one off the left edge and one at x 240;
     * setST restores these on every switch.
     */
    static int[][] vsData = {{-24, 100}, {240, 100}};
    static int m_index_bak2;
    public static int gameTime = 0;
    static MyMessage msg;
    static long playTime;
    static boolean toSend = false;
    public static boolean openIsOver = false, menuIsOver = false;
    GameEngine engine;
    static SoundPlayerUtil soundPlayer = new SoundPlayerUtil();
    static MyGameCanvas me;
    boolean isKeyLeft;
    boolean isKeyRight;

    /**
     * Stores the static me reference before creating the engine. engine must be created before
     * msg, because MyMessage receives it.
     */
    public MyGameCanvas() {
        Extra.init();
        this.setFullScreenMode(true);
        me = this;
        engine = new GameEngine();

        msg = new MyMessage(engine);
    }

    /**
     * Switching state resets all per-screen counters. States 2, 31 and 29 also reset the map
     * offset to 0,0. The old m_index is kept in m_index_bak2 before it is zeroed.
     */
    public static void setST(byte st) {
        index = 0;
        pagIndex = 0;
        lastStatus = gameStatus;
        gameStatus = st;
        menuEffIndex = 0;
        tempMenuIndex = 0;
        vsData = new int[][]{{-24, 100}, {240, 100}};
        if (st == 2 || st == 31 || st == 29) {
            GameMap.setOff(0, 0);
        }
        m_index_bak2 = m_index;
        m_index = 0;
        initIntro();
    }
    /**
     * Character names; introduce holds the matching description at the same index.
     */
    String[] name = {
        "Heo\u00a0Kh\u1ee5c\u00a0Kh\u1ee5c",
        "Th\u00f9ng\u00a0R\u00e1c",
        "L\u00ednh\u00a0X\u01b0\u01a1ng\u00a0Kh\u00f4",
        "H\u1ed3ng\u00a0Nh\u1ea5t\u00a0Ph\u1ea9m",
        "Th\u1ecf\u00a0L\u1edbn",
        "Ho\u00e0ng\u00a0Ki\u1ebfm\u00a0T\u01b0\u1eddng",
        "G\u00e3\u00a0\u0110\u1ed9i\u00a0M\u0169\u00a0B\u1ea3o\u00a0Hi\u1ec3m"
    };
    String[] introduce = {
        "Ng\u01b0\u1eddi\u00a0tr\u1ebb\u00a0tu\u1ed5i\u00a0lu\u00f4n\u00a0\u1ea3o\u00a0t\u01b0\u1edfng\u00a0c\u00f3\u00a0th\u1ec3\u00a0gi\u1ea3i\u00a0c\u1ee9u\u00a0th\u1ebf\u00a0gi\u1edbi,\u0111\u1ec3\u00a0mua\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0chi\u1ebfc\u00a0\u00e1o\u00a0cho\u00e0ng\u00a0si\u00eau\u00a0nh\u00e2n\u00a0m\u00e0\u00a0gia\u00a0nh\u1eadp\u00a0\u0111\u1ed9i\u00a0b\u00f3ng\u00a0r\u1ed5",
        "Tuy\u00a0gia\u00a0\u0111\u00ecnh\u00a0gi\u00e0u\u00a0c\u00f3,nh\u01b0ng\u00a0v\u1eabn\u00a0c\u00f3\u00a0s\u1edf\u00a0th\u00edch\u00a0nh\u1eb7t\u00a0r\u00e1c",
        "\u0110\u00fang\u00a0nh\u01b0\u00a0t\u00ean\u00a0g\u1ecdi,nh\u00ecn\u00a0t\u00ean\u00a0l\u00e0\u00a0bi\u1ebft\u00a0ngo\u1ea1i\u00a0h\u00ecnh\u00a0ra\u00a0sao\u00a0r\u1ed3i",
        "Thi\u1ebfu\u00a0ni\u00ean\u00a0b\u1ea5t\u00a0h\u1ea3o\u00a0ch\u1ec9\u00a0h\u00fat\u00a0m\u1ed9t\u00a0nh\u00e3n\u00a0hi\u1ec7u\u00a0thu\u1ed1c\u00a0l\u00e1\u00a0m\u00e0u\u00a0\u0111\u1ecf\u00a0n\u00e0o\u00a0\u0111\u00f3",
        "Ng\u01b0\u1eddi\u00a0ta\u00a0\u0111\u1ec1u\u00a0n\u00f3i\u00a0th\u1ecf\u00a0kh\u00f4ng\u00a0\u0103n\u00a0c\u1ecf\u00a0g\u1ea7n\u00a0hang,nh\u01b0ng\u00a0ph\u00e0m\u00a0l\u00e0\u00a0chuy\u1ec7n\u00a0g\u00ec\u00a0c\u0169ng\u00a0c\u00f3\u00a0ngo\u1ea1i\u00a0l\u1ec7",
        "T\u00f4n\u00a0s\u00f9ng\u00a0s\u1ef1\u00a0\u0111i\u00ean\u00a0cu\u1ed3ng\u8d28\u91cfb\u1ea5t\u00a0k\u1ec3\u00a0l\u00e0\u00a0b\u00f3ng\u00a0\u0111\u00e1\u00a0hay\u00a0b\u00f3ng\u00a0r\u1ed5\uff01",
        "Th\u00edch\u00a0\u0111\u1ed9i\u00a0m\u0169\u00a0b\u1ea3o\u00a0hi\u1ec3m\u00a0l\u00ean\u00a0m\u1ea1ng\u00a0tr\u00f2\u00a0chuy\u1ec7n\u00a0v\u1edbi\u00a0ng\u01b0\u1eddi\u00a0kh\u00e1c\uff01Khi\u00a0\u0111\u00e1nh\u00a0b\u00f3ng\u00a0r\u1ed5\u00a0m\u1edbi\u00a0ch\u1ecbu\u00a0l\u1ed9\u00a0di\u1ec7n\u00a0m\u1ea1o\u00a0th\u1eadt\uff01"
    };
    /**
     * introY starts at 265, but initIntro sets 245, so the starting value applies only until the
     * first setST.
     */
    static int introX = 240, introY = 265;
    int roleIndex1,
            roleIndex2;
    boolean isMenuEff;

    /**
     * Resets the intro text position; setST calls this on every state change.
     */
    public static void initIntro() {
        introX = 240;
        introY = 245;
    }
}

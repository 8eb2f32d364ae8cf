/*
 * Drives the game's main canvas: it pauses play when the canvas is shown or hidden, plays a
 * frame-counted opening sequence, draws each frame's queued objects in depth order, and turns the
 * chosen player indexes and upgrade levels into player stats. It also saves and loads progress in
 * the record store "kbz", with record 1 for game progress and record 2 for the moneyBuy value plus
 * MyMessage.PPData. initDB is meant to run first, because writeDB and readDB use record 1 and the
 * SMS methods use record 2. The field gameStatus is a static status code that is shared across the
 * class, and several handlers check it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * 游戏主面板
 */
public final class MyGameCanvas extends Canvas {

    /**
     * Eleven entries that writeDB saves and readDB restores as raw bytes, so the array must keep
     * the same length between a save and a load; initNewGame resets it to this same pattern.
     */
    byte teamData[] = new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // 球队
    /**
     * Holds the gameStatus that was active when the canvas was interrupted, while gameStatus
     * itself is switched to 9.
     */
    public static byte pauseStatus = 0;
    int rightTeamIndex = 1;

    /**
     * Negative values are skipped by showNotify and hideNotify, so starting at -3 lets the opening
     * play without being paused.
     */
    static byte gameStatus = -3;
    static int index = 0;
    static boolean isNewGame = true;

    static MyMessage msg;
    GameEngine engine;
    static SoundPlayerUtil soundPlayer = new SoundPlayerUtil();
    /**
     * Ten bytes, saved and restored raw by writeDB and readDB; initNewGame replaces it with ten
     * zeros.
     */
    static byte[] roleItem = {1, 1, 1, 1, 1, 1, 1, 1, 1, 0};
    static boolean isShiWan = false;

    static boolean isWin = false;

    /**
     * Key releases reach the engine only while gameStatus is 7, and are dropped in every other
     * status.
     */
    public void keyReleased(int keyCode) {
        if (gameStatus == 7) {
            this.engine.ctrlReleased();
        }
    }

    /**
     * The sort has to run before drawing so that lower drawLevel values are painted first and end
     * up underneath. Resetting max_obj to 0 afterwards empties the queue, so the next frame starts
     * from an empty list.
     */
    private void drawAll(Graphics g) {
        sort();
        for (int i = 0; i < Tools.max_obj; i++) {
            Tools.drawMe(g, Tools.drawObj[i]);
        }
        Tools.max_obj = 0;
    }

    /**
     * Insertion sort of the first max_obj entries of Tools.drawObj, keyed by Tools.drawLevel of
     * each object. The comparison is strict, so objects with equal levels keep the order they were
     * added in. For example, levels [2,1,1] sort to [1,1,2], and the two level-1 objects stay in
     * their original order.
     */
    private void sort() {
        int count = 0;
        for (int i = 1; i < Tools.max_obj; i++) {
            // if the element is smaller than its predecessor

            if (Tools.drawLevel[Tools.drawObj[i]] <
                    Tools.drawLevel[Tools.drawObj[i - 1]]) {
                // The out-of-place entry is held in temp while larger entries move one slot to the
                // right. The `--j >= 0` check comes first, so index -1 is never read.
                int temp = Tools.drawObj[i];
                int j = i - 1;
                do {
                    count++;
                    Tools.drawObj[j + 1] = Tools.drawObj[j];
                } while (--j >= 0 &&
                        Tools.drawLevel[temp] <
                                Tools.drawLevel[Tools.drawObj[j]]);
                // insert temp in proper place
                Tools.drawObj[j + 1] = temp;

            }
        }
    } // end sort()

    boolean isBreak = false;

    /**
     * Runs when the canvas becomes visible. Music is always stopped, even during the opening.
     */
    public void showNotify() {
        SoundPlayerUtil.stopAllMusic();
        if (gameStatus < 0) // 开场动画不能暂停
            return;

        // When the status is already 9, it is left alone, so a second notification cannot
        // overwrite the saved pauseStatus with 9. Status 126 is also left unchanged.
        if (gameStatus != 9 && gameStatus != 126) {
            pauseStatus = gameStatus;
            gameStatus = 9;
        }
    }

    /**
     * Runs when the canvas is hidden and uses the same logic as showNotify, so whichever
     * notification comes first sets the pause.
     */
    public void hideNotify() {
        SoundPlayerUtil.stopAllMusic();
        if (gameStatus < 0) // 开场动画不能暂停
            return;

        if (gameStatus != 9 && gameStatus != 126) {
            pauseStatus = gameStatus;
            gameStatus = 9;
        }
    }

    /**
     * Builds a w×h image with an alpha channel, where each pixel's alpha is its top byte divided
     * by division. division must not be zero, or the integer division throws ArithmeticException.
     */
    public static Image getFadeImage(int w, int h, int division) {
        int srcRgb[] = new int[w * h];
        for (int i = 0; i < srcRgb.length; i++) {
            srcRgb[i] = 0xff00ff;
            // The fill value 0xff00ff has a top byte of 0, so alpha is 0 here and stays 0 after
            // any nonzero division. Every pixel therefore comes out as 0x00ff00ff.
            int alpha = srcRgb[i] >>> 24;
            alpha = alpha / division;
            srcRgb[i] = alpha << 24 | (srcRgb[i] & 0x00ffffff);
        }
        return Image.createRGBImage(srcRgb, w, h, true);
    }

    boolean isend = false;
    RecordStore db;

    /**
     * Plays one frame of the opening, timed by the static frame counter index. Each case fires on
     * exactly one frame and sets up the role or roleopen before they move, so a state change takes
     * effect on the same frame it is set. For example, at index 1 the role gets speedX 6 starting
     * from the left edge of the view, and at index 156 roleopen's speedX is set to 0, which stops
     * the movement set at 150.
     */
    public void drawOpen(Graphics g) {//drawopen 图片处理主函数
        GameRole role = this.engine.role;
        GameRole roleopen = this.engine.roleopen;
        switch (index) {
            case 0:
                // Sets the view offset to 240 short of the map width. Frame 1 repeats this call,
                // so the role's x in that case is measured from the same offset.
                GameMap.setOff(GameMap.MapW - 240, 0);

                break;
            case 1:
                GameMap.setOff(GameMap.MapW - 240, 0);
                role.setDir((byte) 3);
                role.setStatus((byte) 20);
                role.teamID = 2;
                role.isHasBall = true;
                role.x = GameMap.setOffX + 0;
                role.y = 103 + 80;
                role.speedX = 6;
                this.engine.ball.isShow = false;
                break;
            case 20:
                this.engine.role.setStatus((byte) 19);
                break;
            case 25:
                this.engine.role.setStatus((byte) 21);
                role.upPoint = 0;
                role.threePoint = 0;
                role.twoPoint = 0;
                break;
            case 50:
                role.isHasBall = true;
                this.engine.role.setStatus((byte) 21);
                break;
            case 75:
                role.isHasBall = true;
                this.engine.role.setStatus((byte) 21);
                break;
            case 110:
                this.engine.role.setStatus((byte) 13);
                break;
            case 150:
                roleopen.setDir((byte) 3);
                roleopen.setStatus((byte) 28);
                roleopen.teamID = 2;
                roleopen.isHasBall = true;
                roleopen.x = GameMap.setOffX + 0;
                roleopen.y = 103 + 80;
                roleopen.speedX = 4;
                this.engine.ball.isShow = false;
                roleopen.skillTime = 12;
                break;
            case 156:
                roleopen.speedX = 0;
                break;
            case 162:
                roleopen.isHasBall = true;
                roleopen.setStatus((byte) 21);
                role.upPoint = 0;
                role.threePoint = 100;
                role.twoPoint = 100;
                break;
            case 197:
                roleopen.isHasBall = true;
                roleopen.setStatus((byte) 21);
                break;
            case 212:
                roleopen.isHasBall = true;
                roleopen.setStatus((byte) 21);
                break;
            case 240:
                roleopen.setStatus((byte) 34);
                roleopen.skillTime = 30;
                break;
            case 290:
                roleopen.setStatus((byte) 14);
                break;
            case 300:
                role.isLeft = false;
                GameEngine.hitEffectV.removeAllElements();
                this.engine.AddBlastEffectList(roleopen.x, roleopen.y, 9, 0, 0);//爆炸效果
                role.setStatus((byte) 30);//撞人状态
                role.skillTime = 10;
                break;
            case 310:
                GameEngine.hitEffectV.removeAllElements();
                roleopen.setStatus((byte) 26);
                roleopen.skillHurt = true;
                roleopen.hurtDir = false;
                break;
            case 320:
                role.setStatus((byte) 14);
                this.engine.ball.isShow = false;
                break;
            case 321:
                roleopen.x = -100;
                break;
            default:
                break;
        }
        // From frame 331 onward, an extra object is queued on every frame.
        if (index > 330) {
            Tools.addObject(63, GameMap.setOffX + 120,
                    GameMap.setOffY + 50 + 160 - 50,
                    3, (byte) 0, 500);
        }
        role.move();
        roleopen.move();
        this.engine.ball.move();
        this.engine.ball.paint();
        role.drawRoleOpen();
        roleopen.drawRoleOpen();

        // drawCleanScreen runs on every frame in which either character still has a positive
        // skillTime. Cases 150, 240 and 300 set skillTime to 12, 30 and 10.
        if (role.skillTime > 0 || roleopen.skillTime > 0) {
            this.drawCleanScreen(g, 0);
        }
        if (!isend) {
            this.engine.drawEffect(g);
        }
        this.engine.map.drawCarCaseOpen(-10, 103 + 83);
        // index is advanced after the frame's actions. Because of this, the switch case numbers
        // match the number of frames already drawn.
        index++;
        Tools.addObject((byte) 4,
                "VH by translator01",
                GameMap.setOffX + 120,
                GameMap.setOffY + 320 - 40,
                Graphics.HCENTER | Graphics.TOP, 0xff0000, 999);

        this.engine.screenShake();
        GameEngine.gameTimes++;
    }

    public void delDB() {
    }

    /**
     * Opens the store "kbz" and creates it if it does not exist. On failure the exception is only
     * printed, and db keeps its previous value.
     */
    private void openDB() {
        try {
            db = RecordStore.openRecordStore("kbz", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isSave = false;

    /**
     * Serialises progress into record 1. The order of writes is the record layout, and readDB must
     * read the fields back in exactly this order. Record 1 must already exist, since setRecord
     * cannot create it; initDB adds it to an empty store.
     */
    public void writeDB() throws Exception {
        isSave = true;
        delDB();
        openDB();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        // isSave was set to true just above, so a saved record always begins with true.
        dos.writeBoolean(isSave);
        dos.write(roleItem);
        dos.write(headData[0]);
        dos.write(headData[1]);
        dos.write(this.engine.miniGame.levelData[0]);
        dos.write(this.engine.miniGame.levelData[1]);
        dos.write(teamData);
        dos.writeShort(roleIndex1);
        dos.writeShort(roleIndex2);
        dos.writeShort(GameEngine.match.gasSpeed);
        dos.writeBoolean(isShiWan);
        dos.writeShort(this.engine.money);

        dos.writeBoolean(isNewGame);
        dos.writeBoolean(isBuyPoint);
        dos.writeBoolean(isWin);
        // Each entry is written as one byte. For the int array rolePropStr, writeByte keeps only
        // the low 8 bits, so a value of 300 would read back as 44.
        for (int i = 0; i < chargeData.length; i++) {
            dos.writeByte(chargeData[i]);
        }

        for (int i = 0; i < rolePropStr.length; i++) {
            dos.writeByte(rolePropStr[i]);
        }

        // write(int) stores only the low byte. readDB reads it back with read(), which returns 0
        // to 255, so a value of -1 would come back as 255.
        dos.write(rightTeamIndex);

        byte d[] = baos.toByteArray();
        baos.close();
        dos.close();
        // Record 1 is replaced in full with the new bytes.
        db.setRecord(1, d, 0, d.length);

        db.closeRecordStore();
    }

    /**
     * Loads record 1 in the same field order that writeDB uses. It returns false if any exception
     * occurs, including when the record is missing or too short. Arrays, flags, money, chargeData
     * and rolePropStr are filled as they are read, while roleIndex1, roleIndex2, headData and
     * gasSpeed are assigned only at the end. A failure partway through therefore leaves the first
     * group partly overwritten and the second group unchanged.
     */
    public boolean readDB() {
        byte[][] headData;
        int i;
        this.openDB();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(this.db.getRecord(1));
            DataInputStream dis = new DataInputStream(bais);
            this.isSave = dis.readBoolean();
            headData = new byte[2][4];
            // read(byte[]) fills at most the array's current length, so the record layout depends
            // on roleItem, levelData and teamData having the same sizes as when they were saved.
            dis.read(roleItem);
            dis.read(headData[0]);
            dis.read(headData[1]);
            dis.read(this.engine.miniGame.levelData[0]);
            dis.read(this.engine.miniGame.levelData[1]);
            dis.read(teamData);
            int roleIndex_1 = dis.readShort();
            int roleIndex_2 = dis.readShort();
            // gasSpeed was saved as a short and is cut to a byte here, so only values from -128 to
            // 127 survive a round trip.
            byte gasSpeed_ = (byte) dis.readShort();
            isShiWan = dis.readBoolean();
            this.engine.money = dis.readShort();

            isNewGame = dis.readBoolean();
            isBuyPoint = dis.readBoolean();
            isWin = dis.readBoolean();

            for (i = 0; i < chargeData.length; i++) {
                chargeData[i] = dis.readByte();
            }

            for (i = 0; i < rolePropStr.length; i++) {
                rolePropStr[i] = dis.readByte();
            }

            rightTeamIndex = dis.read();

            // These assignments store the values that were read into local variables. The headData
            // array read from the record replaces the field's array.
            MyGameCanvas.roleItem = roleItem;
            this.headData = headData;
            teamData = teamData;
            this.roleIndex1 = roleIndex_1;
            this.roleIndex2 = roleIndex_2;
            GameEngine.match.gasSpeed = gasSpeed_;
            bais.close();
            dis.close();
            this.db.closeRecordStore();
        } catch (Exception e) {
            // The store is closed before returning false, and any error from closing is ignored.
            try {
                this.db.closeRecordStore();
            } catch (Exception ie) {
            }

            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void closeDB() {
        try {
            db.closeRecordStore();
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * When the store has no records, two are added in order. In a fresh store, RMS gives the first
     * added record ID 1 and the next ID 2, which are the IDs read by readDB and readSmsDB.
     */
    public void initDB() {
        openDB();
        try {
            // The store is closed only on the branch that adds records. Any exception is ignored.
            int count = db.getNumRecords();
            if (count < 1) {
                byte[] data = {0, 0, 0, 0};
                db.addRecord(data, 0, data.length);
                /* ppdata */
                db.addRecord(MyMessage.PPData, 0, MyMessage.PPData.length);

                db.closeRecordStore();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reads record 2 as a short for moneyBuy followed by the bytes of MyMessage.PPData, where
     * PPData's own length decides how many bytes are read. If record 2 does not exist, the current
     * PPData is added as a new record. closeDB always runs.
     */
    public void readSmsDB() {
        openDB();
        try {
            System.out.println("1111111111111111111111");
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(db.getRecord(2)));
            this.engine.moneyBuy = dis.readShort();
            System.out.println("????????????????????????????????????????????????");
            dis.read(MyMessage.PPData);
            for (int i = 0; i < MyMessage.PPData.length; i++) {
                System.out.println("readMyMessage.PPDatap" + "[i===" + i + "]" + MyMessage.PPData[i]);
            }
            dis.close();
        } catch (InvalidRecordIDException ex) {
            /* ppdata */
            try {
                // This adds only the raw PPData bytes, without a leading moneyBuy short.
                db.addRecord(MyMessage.PPData, 0, MyMessage.PPData.length);
            } catch (RecordStoreException ex1) {
                System.out.println("readSmsDB addRecord error!");
            }

        } catch (Exception ex1) {
        } finally {
            closeDB();
        }
    }

    /**
     * Writes record 2 in the layout that readSmsDB expects: moneyBuy as a short, followed by
     * PPData. If the record is missing, setRecord throws and the raw PPData is added instead.
     * closeDB runs in every case.
     */
    public void writeSmsDB() {
        openDB();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {

            dos.writeShort(this.engine.moneyBuy);
            dos.write(MyMessage.PPData);
            for (int i = 0; i < MyMessage.PPData.length; i++) {
                System.out.println("writeMyMessage.PPDatap" + "[i===" + i + "]" + MyMessage.PPData[i]);
            }
            byte d[] = baos.toByteArray();
            db.setRecord(2, d, 0, d.length);
            baos.close();
            dos.close();
        } catch (InvalidRecordIDException ex) {
            /* ppdata */
            try {
                db.addRecord(MyMessage.PPData, 0, MyMessage.PPData.length);
            } catch (RecordStoreException ex1) {
                System.out.println("writeSmsDB addRecord error!");
            }
        } catch (Exception ex1) {
        } finally {
            closeDB();
        }
    }

    /**
     * Base stats for seven characters, so roleIndex1 and roleIndex2 must be 0 to 6. The columns
     * feed initRole in this order: twoPoint, upPoint, strength, speedX, threePoint.
     */
    byte[][] roleData = new byte[][]{
            {30, 20, 20, 5, 10},
            {30, 10, 20, 4, 50},
            {60, 30, 20, 3, 40},
            {30, 30, 20, 4, 20},
            {30, 20, 20, 4, 10},
            {50, 20, 15, 3, 30},
            {40, 20, 20, 4, 30}

    };

    /**
     * Two rows of four bytes. Row 0 is copied into player 0's headData and row 1 into player 1's,
     * and both rows are saved to record 1.
     */
    byte headData[][] = new byte[2][4]; // 头像
    int roleIndex1, roleIndex2; // 人物编号

    static byte chargePoint = 0;

    boolean isKey;

    /**
     * Starts a new save. Player stats are set to fixed defaults only when MyMessage.PPData[1] is
     * 0. Progress arrays and levels are then cleared, and the chosen character indexes are
     * recorded. Starting money is 200 plus moneyBuy, so a moneyBuy of 50 gives 250.
     */
    public void initNewGame(int r1, int r2) {
        System.out.println("Kh\u1edfi\u00a0t\u1ea1o\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi\u00a0kh\u1edfi\u00a0t\u1ea1o\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi\u00a0kh\u1edfi\u00a0t\u1ea1o\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi\u00a0kh\u1edfi\u00a0t\u1ea1o\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0m\u1edbi");

        // PPData[1] 为 0 时使用默认属性
        if (MyMessage.PPData[1] == 0) {
            this.engine.match.players[0].twoPoint = 90;
            this.engine.match.players[0].upPoint = 50;
            this.engine.match.players[0].strength = 1;
            ((GameInterface) this.engine.match.players[0]).speedX = 10;
            this.engine.match.players[0].threePoint = 80;

            this.engine.match.players[1].twoPoint = 90;
            this.engine.match.players[1].upPoint = 50;
            this.engine.match.players[1].strength = 1;
            ((GameInterface) this.engine.match.players[1]).speedX = 10;
            this.engine.match.players[1].threePoint = 80;
        }

        rightTeamIndex = 1;
        // These fresh arrays have the lengths that writeDB and readDB expect, and levelData gets
        // two rows of six.
        roleItem = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        teamData = new byte[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        this.engine.miniGame.levelData =
                new byte[][]{{0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}};
        roleIndex1 = r1;
        roleIndex2 = r2;
        this.engine.money = 200 + this.engine.moneyBuy;

        this.engine.match.gasSpeed = 4;
    }

    /**
     * Each stat is the base value from roleData plus a levelData[0] entry times a weight. The
     * weights are ×1 for speedX, ×8 for threePoint, ×3 for strength, ×9 for twoPoint and ×5 for
     * upPoint. For example, character 2 with levelData[0][3]=1 gets twoPoint 60+9=69. Both players
     * read row 0 of levelData.
     */
    public void initRole() // 初始化人物
    {
        // The (byte) cast wraps sums above 127. For example, threePoint 60 with level 9 gives
        // 60+72=132, which becomes -124.
        this.engine.match.players[0].twoPoint =
                (byte) (roleData[roleIndex1][0] +
                        this.engine.miniGame.levelData[0][3] * 9);
        this.engine.match.players[0].upPoint =
                (byte) (roleData[roleIndex1][1] +
                        this.engine.miniGame.levelData[0][4] * 5);
        this.engine.match.players[0].strength =
                (byte) (roleData[roleIndex1][2] +
                        this.engine.miniGame.levelData[0][2] * 3);
        ((GameInterface) this.engine.match.players[0]).speedX = (byte) (roleData[roleIndex1][3] +
                this.engine.miniGame.levelData[0][0] * 1);
        ((GameInterface) this.engine.match.players[0]).speedY = (byte) (((GameInterface) this.engine.match.players[0]).speedX - 1);
        // speedY is always one less than the speedX computed just above, so speedX has to be set
        // first.
        this.engine.match.players[0].threePoint = (byte) (roleData[roleIndex1][4] +
                this.engine.miniGame.levelData[0][1] * 8);

        this.engine.match.players[1].twoPoint = (byte) (roleData[roleIndex2][0] +
                this.engine.miniGame.levelData[0][3] * 9);
        this.engine.match.players[1].upPoint = (byte) (roleData[roleIndex2][1] +
                this.engine.miniGame.levelData[0][4] * 5);
        this.engine.match.players[1].strength = (byte) (roleData[roleIndex2][2] +
                this.engine.miniGame.levelData[0][2] * 3);
        ((GameInterface) this.engine.match.players[1]).speedX = (byte) (roleData[roleIndex2][3] +
                this.engine.miniGame.levelData[0][0] * 1);
        this.engine.match.players[1].threePoint = (byte) (roleData[roleIndex2][4] +
                this.engine.miniGame.levelData[0][1] * 8);
        ((GameInterface) this.engine.match.players[1]).speedY = (byte) (((GameInterface) this.engine.match.players[1]).speedX - 1);

        // The loop runs over the player's headData length, which must not exceed the four bytes in
        // each headData row.
        for (int i = 0; i < this.engine.match.players[0].headData.length; i++) {
            this.engine.match.players[0].headData[i] = headData[0][i];
        }
        for (int i = 0; i < this.engine.match.players[1].headData.length; i++) {
            this.engine.match.players[1].headData[i] = headData[1][i];
        }
    }

    boolean isBuyPoint = false; // 购买点券
    /**
     * Five entries defaulting to -1. Each one is saved and restored as a single byte.
     */
    static byte[] chargeData = {-1, -1, -1, -1, -1};
    /**
     * Seven entries defaulting to -1. They are ints in memory, but writeDB stores each as one
     * byte.
     */
    int[] rolePropStr = {-1, -1, -1, -1, -1, -1, -1};

    final public static byte CHARGE_开通游戏 = 0;
    final public static byte CHARGE_购买道具权限 = 1;
    final public static byte CHARGE_开通游戏2 = 2;
    final public static byte CHARGE_购买点卷 = 3;
    final public static byte CHARGE_人物属性 = 4;

    final static int CharacterNumber = 12; // 总数

    static int pag, pagIndex;
}

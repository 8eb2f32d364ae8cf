/*
 * Runs a two-on-two basketball match over four shared GameRole slots: slots 0–1 are the controlled
 * team (teamID TEAM_MAX, scored as "left") and slots 2–3 are the computer team (teamID 0, scored
 * as "right"). Each frame moveMatch calls run, which re-plans and steps every role, then moves the
 * ball, checks pickups and scrolls the camera; drawMatch counts down the clock, queues the HUD and
 * sprites, and moves matchState on to END and STAT. play picks a plan from who holds the ball,
 * stores it in a role's orders array, and the TO_ handlers in run carry it out. init must run
 * before the first frame, because it loads data, rebuilds the roles and clears every counter.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class Match extends GameInterface {

    /**
     * Static, so every Match instance and every static helper here reads the same four roles. The
     * index is also the roleNo that init assigns, so players[i].roleNo == i, and code such as
     * isSkill and passNo relies on that.
     */
    static GameRole[] players = new GameRole[4];

    /**
     * Fills all four slots with identical placeholder roles so the array has no nulls. init later
     * replaces them through loadProp and sets the real teamID values.
     */
    public Match(GameEngine ge) {

        engine = ge;
        for (int i = 0; i < 4; i++) {
            players[i] = new GameRole(engine, 0, "kbz" + i, 50, 10, 25, 4, 10, 10, i, i, i, i, 0, 0, 30);

            // Every placeholder starts on team TEAM_MAX. The split into two teams only happens in
            // init.
            players[i].teamID = TEAM_MAX;

        }
    }

    static int leftTeamNum = 0;         //左队队服编号

    static int rightTeamNum = 1;         //右队队服编号

    public void setTeamNum(int left, int right) {

        leftTeamNum = left;

        rightTeamNum = right;
    }

    /**
     * Shared engine reference. It is used by the static helpers, which cannot reach an instance
     * field, and the constructor overwrites it with the engine that was passed in.
     */
    static GameEngine engine = GameEngine.engine;

    static int[][] areaData = new int[4][2];

    /**
     * Match phases stored in matchState. run moves READY to START once all four roles hold
     * TO_START. drawMatch moves to END when time runs out and the ball is settled, and moves END
     * to STAT after 50 frames.
     */
    final static byte MATCH_READY = 0;

    final static byte MATCH_START = 1;

    final static byte MATCH_PLAY = 2;

    final static byte MATCH_END = 3;

    final static byte MATCH_STAT = 4;

    /**
     * The teamID of slots 0–1. It also serves as a count in drawRoleTag, where it limits the loop
     * to the two controlled roles.
     */
    final static byte TEAM_MAX = 2;

    /**
     * Index of the role that receives key input. It only ever holds 0 or 1: run swaps it between
     * those two, and check sets it only when i < 2.
     */
    static int curRoleIndex;

    static byte matchState;

    /**
     * Holds a teamID, either TEAM_MAX or 0. ready, toWaitReady and check use it to choose the
     * kicker: role 0 when it is TEAM_MAX, role 2 when it is 0.
     */
    static byte startTeam = 0;   //开球方

    /**
     * Slot index of the current ball holder, or -1 when nobody holds it. run rebuilds it every
     * frame, and moveMatch uses it to pick the camera target.
     */
    static byte curOwner;

    static byte lastOwner;

    static byte lNear;

    static byte rNear;

    /**
     * Basket positions. checkRange measures TEAM_MAX shots against basket[1] (x 410) and team 0
     * shots against basket[0] (x 30).
     */
    static short[][] basket = {{30, 165}, {410, 165}};

    final static short[] defLine = {163, 285};

    /**
     * Shooting spots for team 0, clustered near the basket at x 30. order(TO_POINT) picks one row
     * at random through getRdmNum.
     */
    static short[][] left_throwPoint = {{51, 128}, {88, 162}, {51, 192},

    {114, 121}, {85, 233}, {152, 155}, {119, 205}};

    /**
     * The same spots as left_throwPoint, mirrored toward the basket at x 410, used by team
     * TEAM_MAX.
     */
    static short[][] right_throwPoint = {{395, 128}, {360, 162}, {395, 192},

    {334, 121}, {363, 233}, {296, 155}, {330, 205}};

    /**
     * Filled by loadTeam with one row of three bytes per team. init reads only the first two bytes
     * of a row, which are indexes of role records in property.dat.
     */
    static byte[][] teams;         //球队数据

    static String[] teamName;         //球队名称数据

    boolean autoRun;

    /**
     * The order of steps matters. loadProp replaces GameRole objects in players, so team, role
     * number, marking and status must be set afterwards on the new objects. isTwo reloads only
     * slots 2–3 with the right team's roles, and slots 0–1 keep whatever objects they already
     * held.
     */
    public void init(int leftTeam, int rightTeam, boolean isTwo) {
        gas = 0;
        isEnd = false;
        index = 0;
        // Clock ticks. drawMatchTime divides by 10 to get seconds, so 2400 shows 4:00 and 1200
        // shows 2:00.
        matchTime = 2400;

        //chargeData[0] 不为 1 时比赛时间减半
        if (MyGameCanvas.chargeData[0] != 1) {
            matchTime = 1200;
        }
        loadTeam();             //加载球队数据

        byte[] matchRole = null;

        // In two-role mode only the right team's first two roles are listed. loadProp then offsets
        // them by 2, so they land in slots 2 and 3.
        if (isTwo) {

            matchRole = new byte[2];

            for (int i = 0; i < 2; i++) {
                matchRole[i] = teams[rightTeam][i];
            }
        } else {

            matchRole = new byte[4];

            for (int i = 0; i < 2; i++) {

                matchRole[i] = teams[leftTeam][i];
            }

            for (int i = 2; i < 4; i++) {
                matchRole[i] = teams[rightTeam][i - 2];
            }
        }
        loadProp(matchRole, isTwo);    //加载属性数据

        // Slots 0–1 mark slots 2–3 (defendNo i+2), and slots 2–3 mark back (defendNo i-2).
        // sortOwner depends on this pairing to tell the marked opponent apart from the other one.
        for (int i = 0; i < 2; i++) {

            players[i].teamID = TEAM_MAX;
            players[i].roleNo = i;
            System.out.println("players[i===" + i + "].speedX====" + players[i].speedX);

            players[i].defendNo = i + 2;

            players[i].curStatus = 19;
            players[i].nextStatus = 19;
            players[i].index = 0;
            players[i].setStatus((byte) 19);

            players[i].isAuto = false;
        }

        for (int i = 2; i < 4; i++) {

            players[i].teamID = 0;
            players[i].roleNo = i;

            players[i].defendNo = i - 2;
            players[i].curStatus = 19;
            players[i].nextStatus = 19;
            players[i].index = 0;
            players[i].setStatus((byte) 19);

            players[i].isAuto = false;
        }

        // Role 0 starts holding the ball, so the ball is hidden and put in status 4, the same
        // state check uses after a pickup.
        players[0].isHasBall = true;

        players[1].isHasBall = false;
        players[2].isHasBall = false;
        players[3].isHasBall = false;

        engine.ball.isShow = false;

        engine.ball.setStatus((byte) 4);

        curOwner = -1;
        curRoleIndex = 0;

        startTeam = 2;         //初始为左队开球

        setStatus(MATCH_READY);

        // Scatters the star field used as the background while a skill animation plays.
        initStar();

        //初始化参加比赛的球队的队服编号(球衣图片不同)
        try {
            // Recolours the role sprite sheet with each team's kit number. Any exception is
            // swallowed, so a failure leaves the images that were already in those slots.
            Tools.imgs[Tools.IMG_LEFTROLE2] = Tools.ChangeImage(Tools.IMG_ROLE2, (byte) leftTeamNum);
            Tools.imgs[Tools.IMG_RIGHTROLE2] = Tools.ChangeImage(Tools.IMG_ROLE2, (byte) rightTeamNum);
        } catch (Exception e) {
        }

        // Clears every score and statistic counter that drawStat shows, so the statistics never
        // carry over from an earlier match.
        scoreLeft = 0;

        scoreRight = 0;

        twoPointLeft = 0;

        twoPointRight = 0;

        twoPointInLeft = 0;

        twoPointInRight = 0;

        threePointLeft = 0;

        threePointRight = 0;

        threePointInLeft = 0;

        threePointInRight = 0;

        doubleLeft = 0;

        doubleRight = 0;

        attackLeft = 0;

        attackRight = 0;

        skillLeft = 0;

        skillRight = 0;

    }

    /**
     * Called after a score with the teamID that scored. The other team kicks off: teamID 2 gives
     * startTeam 0, and anything else gives 2. Each role is then re-planned in READY, where play
     * gives TO_READY unless the role already holds TO_START.
     */
    public void initRound(int teamID) {

        //轮换开球方
        startTeam = (byte) ((teamID == 2) ? 0 : 2);

        setStatus(MATCH_READY);

        for (int i = 0; i < players.length; i++) {
            play(players[i]);
        }

    }

    //比赛时间。
    public static void matchTime() {
    }

    public static void matchScore() {
    }

    /**
     * Picks a role's next plan. It does nothing for roles with isAuto set, which drawMatch sets
     * once time runs out. In PLAY it maps sortOwner to an order. No owner sends the role to the
     * ball. The other opponent holding it means defend. A teammate holding it means support. The
     * marked opponent holding it means attack. Holding it yourself means go to a shooting spot.
     * Other phases leave the orders untouched.
     */
    public void play(GameRole role) {

        if (role.isAuto) {
            return;
        }

        switch (matchState) {

            // A role that already reached TO_START is not sent back to TO_READY. Otherwise a
            // re-plan during READY could stop isReady from ever becoming true.
            case MATCH_READY:
                if (role.orders[0] != TO_START) {
                    order(role, TO_READY);
                }
                break;
            case MATCH_PLAY:
                switch (sortOwner(role)) {
                    case OT_NULL:

                        order(role, TO_BALL);
                        break;
                    case OT_TEAM_EMY:
                        order(role, TO_DEFEND);
                        break;
                    case OT_TEAM_SELF:

                        order(role, TO_HELP_ATT);
                        break;
                    case OT_ENEMY:
                        order(role, TO_ATTACK);
                        break;
                    case OT_SELF:
                        order(role, TO_POINT);
                        break;
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns true with about rate percent chance. The draw is a non-negative value from 0 to 99.
     * Rates above 99 are cut to 99, so the chance never reaches certainty, and rates below 1
     * become 0, which never succeeds.
     */
    public static boolean isSuccess(int rate) {

        if (rate > 99) {
            rate = 99;
        }
        if (rate < 1) {
            rate = 0;
        }
        return ((GameEngine.rnd.nextInt() >>> 1) % 100) < rate;
    }

    /**
     * Long-range success roll. A shooter within 190 px on x of the target basket succeeds 10% of
     * the time and anyone farther succeeds 1% of the time. For example, a TEAM_MAX role at x 250
     * is 160 px from 410 and gets 10%.
     */
    public boolean checkRange(int xPos, int teamID) {

        int off = Math.abs(xPos - basket[(teamID == TEAM_MAX) ? 1 : 0][0]);

        if (off < 190) {
            return isSuccess(10);
        }
        return isSuccess(1);
    }

    /**
     * True only when all four roles hold TO_START. run uses this to leave MATCH_READY.
     */
    public boolean isReady() {

        for (int i = 0; i < players.length; i++) {

            if (players[i].orders[0] != TO_START) {
                return false;
            }
        }

        return true;

    }

    /**
     * One simulation step, and the order of steps matters. First it records the previous owner and
     * finds the current one. During END and STAT only roles whose animation index is 0 or 1 count.
     * Next it may hand control to the partner, then it may start the match. Finally, for each role
     * it re-plans if ownership changed, runs the order handler, and moves the role.
     */
    public void run() {

        lastOwner = curOwner;

        curOwner = -1;

        for (int i = 0; i < players.length; i++) {

            // In END and STAT a holder only counts while its animation index is at most 1, so
            // curOwner can stay -1 after the final animations begin.
            if (matchState != MATCH_END && matchState != MATCH_STAT
                    || players[i].index <= 1) {

                if (players[i].isHasBall) {
                    curOwner = (byte) i;
                }
            }
        }

        // If the controlled role is off screen by Tools.isDraw (its box widened by 10 px on each
        // side) and does not hold the ball, control passes to the teammate. That happens only when
        // the teammate is itself drawable.
        if (!Tools.isDraw(players[curRoleIndex].x - 10,
                players[curRoleIndex].y, players[curRoleIndex].w + 20,
                players[curRoleIndex].h, Graphics.BOTTOM | Graphics.LEFT)
                && !players[curRoleIndex].isHasBall) {

            if (curRoleIndex == 0
                    && Tools.isDraw(players[1].x, players[1].y,
                    players[1].w, players[1].h,
                    Graphics.BOTTOM | Graphics.LEFT)) {
                curRoleIndex = 1;
            } else if (curRoleIndex == 1
                    && Tools.isDraw(players[0].x, players[0].y,
                    players[0].w, players[0].h,
                    Graphics.BOTTOM | Graphics.LEFT)) {
                curRoleIndex = 0;
            }
        }

        if (isReady() && matchState == MATCH_READY) {
            setStatus(MATCH_START);
        }

        for (int i = 0; i < players.length; i++) {

            // Re-planning happens only on the frame the holder changes. The random spot table is
            // cleared first so order(TO_POINT) can pick spots again. Computer roles are skipped
            // while engine.isGirlShow is set, so they keep their current orders.
            if (curOwner != lastOwner) { // 所有权改变 重新计算策略

                for (int j = 0; j < rdmArray.length; j++) {
                    rdmArray[j] = -1;
                }

                if (i < 2) {
                    play(players[i]);
                } else if (!engine.isGirlShow) {
                    play(players[i]);
                }
            }

            // While a skill animation plays, no role runs an order handler. Outside skills the
            // controlled role runs them only during READY, so it can walk itself to its start
            // spot.
            if (isSkill() == -1)//非UR状态
            {
                if (curRoleIndex != i // 非操纵的角色 播放状态机
                        || matchState == MATCH_READY) {

                    // Handlers run only from status 19 or 20 (20 is the status runToPoint sets). A
                    // role in any other status finishes its animation before it takes a new order.
                    if (players[i].curStatus == 19
                            || players[i].curStatus == 20) {

                        switch (players[i].orders[0]) {

                            case TO_BALL:
                                runToBall(players[i]);
                                break;
                            case TO_POINT:
                                toRun(players[i], players[i].orders[1],
                                        players[i].orders[2]);
                                break;
                            case TO_HELP_ATT:
                                helpAtt(players[i]);
                                break;
                            case TO_ATTACK:
                                attack(players[i], players[players[i].defendNo]);
                                break;
                            case TO_WAIT:
                                waitToRun(players[i]);
                                break;
                            case TO_SHOOT:
                                shoot(players[i]);
                                break;
                            case TO_DEFEND:
                                defend(players[i]);
                                break;
                            case TO_READY:
                                ready(players[i]);
                                break;
                            case TO_START:
                                waitToStart(players[i]);
                                break;
                            case TO_ATT_NEAR:
                                attNear(players[i]);
                                break;
                            case TO_GIRL:
                                // Rows of heartData are chosen by i % 2, so slots 0 and 2 share
                                // the first spot and slots 1 and 3 share the second.
                                callToPoint(players[i], heartData[i % 2][0], heartData[i % 2][1]);
                                break;

                        }
                    }
                }
            }

            // During a skill only the role whose roleNo equals isSkill() moves, and the other
            // three are frozen in place.
            if (players[i].roleNo == isSkill() || isSkill() == -1) {
                players[i].move();
            }

        }

    }
    //球员的投篮位置坐标
    short[][] heartData = {
            //x_,      y_
            //在右篮框--在左侧时
            {320, 110},
            //在左篮框
            {390, 110}
    };
    // 状态机Index
    public final static byte TO_BALL = 0;
    /**
     * orders[0] holds one of these codes. TO_POINT also uses orders[1] and orders[2] as the target
     * x and y, and TO_WAIT uses orders[1] as a countdown.
     */
    public final static byte TO_POINT = 1;
    public final static byte TO_HELP_ATT = 2;
    public final static byte TO_ATTACK = 3;
    public final static byte TO_WAIT = 4;
    public final static byte TO_SHOOT = 5;
    public final static byte TO_DEFEND = 6;
    public final static byte TO_READY = 7;
    public final static byte TO_START = 8;
    public final static byte TO_ATT_NEAR = 9;
    public final static byte TO_GIRL = 10;
    // 所有权标识
    public final static byte OT_NULL = 0;
    /**
     * Ownership categories returned by sortOwner, seen from the role being planned.
     */
    public final static byte OT_TEAM_EMY = 1;
    public final static byte OT_TEAM_SELF = 2;
    public final static byte OT_ENEMY = 3;
    public final static byte OT_SELF = 4;

    /**
     * Writes a plan into role.orders without moving anything. The handlers in run read it back on
     * later frames. Unknown order types are ignored and leave the previous plan in place.
     */
    public void order(GameRole role, int orderType) {

        int temp = 0, toX = 0, toY = 0;

        switch (orderType) {

            case TO_BALL:

                role.orders[0] = (short) orderType;
                break;
            case TO_POINT:

                // roleNo selects the rdmArray slot, so each role records its own spot index. A
                // spot already recorded by any role is redrawn.
                temp = getRdmNum(role.roleNo, left_throwPoint.length);

                switch (role.teamID) {

                    case 0:
                        toX = left_throwPoint[temp][0];
                        toY = left_throwPoint[temp][1];
                        break;
                    case 2:
                        toX = right_throwPoint[temp][0];
                        toY = right_throwPoint[temp][1];
                        break;
                }

                // Only team 0 and team 2 have spot tables. Any other teamID would leave the target
                // at 0,0.
                role.orders[0] = (short) orderType;

                role.orders[1] = (short) toX;

                role.orders[2] = (short) toY;

                break;

            case TO_ATTACK:

            case TO_DEFEND:

            case TO_ATT_NEAR:

            case TO_HELP_ATT:
                role.orders[0] = (short) orderType;
                break;
            case TO_WAIT:
                role.orders[0] = (short) orderType;

                // The wait length is the role's response value in frames. For example, response 10
                // makes waitToRun re-plan after 10 frames.
                role.orders[1] = (short) role.response;

                break;

            case TO_SHOOT:

                role.orders[0] = (short) orderType;

                break;
            case TO_READY:

            case TO_START:
                role.orders[0] = (short) orderType;

                break;
            case TO_GIRL:
                role.orders[0] = (short) orderType;
                break;
            default:
                break;
        }
    }

    /**
     * Kick-off positioning. startPos rows 0–3 are used when TEAM_MAX kicks off and rows 4–7
     * otherwise, indexed by roleNo. The kicker (role 0 or role 2) first fetches the ball, and
     * everyone else walks to a start spot.
     */
    public void ready(GameRole role) {

        int startIndex = (startTeam == TEAM_MAX) ? 0 : 4;

        // Grouped as ((kicker of TEAM_MAX) or (kicker of team 0)) and not holding the ball. Once
        // the kicker holds the ball, it also walks to its start spot.
        if ((role.roleNo == 0 && (startTeam == TEAM_MAX) || (role.roleNo == 2 && startTeam == 0))
                && !role.isHasBall) {
            runToBall(role);
        } else {
            toWaitReady(role, startPos[role.roleNo + startIndex][0],
                    startPos[role.roleNo + startIndex][1]);
        }
    }

    /**
     * Ends a role's READY walk. On arrival it stands, faces the right way and takes TO_START.
     * Until then it keeps running toward x,y.
     */
    public void toWaitReady(GameRole role, int x, int y) {

        if (Tools.hit(role.x, role.y, role.w, role.bh, x, y, role.w, role.bh)) {

            role.setStatus((byte) 19);

            // Facing rule: the TEAM_MAX kicker has isLeft false, the team 0 kicker has isLeft
            // true, and everyone else uses isLeft = (startTeam == TEAM_MAX). initPos applies the
            // same rule.
            if (role.roleNo == 0 && startTeam == TEAM_MAX) {
                players[role.roleNo].isLeft = false;
            } else if (role.roleNo == 2 && startTeam == 0) {
                players[role.roleNo].isLeft = true;
            } else {
                players[role.roleNo].isLeft = (startTeam == TEAM_MAX);
            }

            order(role, TO_START);

        } else {
            runToPoint(role, x, y, role.w, role.bh);
        }
    }

    /**
     * While waiting for kick-off, the holder sends control code 49 each frame, and roles without
     * the ball do nothing.
     */
    public void waitToStart(GameRole role) {

        if (role.isHasBall) {

            role.ctrl(49);
        }
    }

    /**
     * Sends control code 53 only from status 19, so a role that is still moving does not repeat
     * the command.
     */
    public void shoot(GameRole role) {

        if (role.curStatus == 19) {

            role.ctrl(53);

        }

    }

    /**
     * Counts down orders[1], which order(TO_WAIT) set from response, while keeping the role in
     * status 19. When it reaches zero the role is re-planned through play.
     */
    public void waitToRun(GameRole role) {

        if (role.curStatus != 19) {
            role.setStatus((byte) 19);
        }
        role.orders[1]--;
        if (role.orders[1] <= 0) {
            play(role);
        }

    }

    /**
     * Compares body centres, with the box x plus half the width and y minus half the body height.
     * Within 40 px horizontally and less than one body height vertically, the role faces the
     * enemy: dir 3 when the enemy is to the right, dir 2 otherwise. Farther away, it runs to a
     * spot beside the enemy.
     */
    public static void attack(GameRole role, GameRole enemy) {

        int rx = role.x + role.w / 2;
        int ry = role.y - role.bh / 2;
        int ex = enemy.x + enemy.w / 2;
        int ey = enemy.y - enemy.bh / 2;

        if (Math.abs(rx - ex) < 40 && Math.abs(ry - ey) < role.bh) {

            if (rx < ex) {
                role.setDir((byte) 3);
            } else {
                role.setDir((byte) 2);
            }

            // In close range the first frame only stops the role at status 19. Later frames in
            // status 19 send control code 53.
            if (role.curStatus != 19) {
                role.setStatus((byte) 19);
            } else {
                role.ctrl(53);
            }
        } else {
            // The approach spot sits at most 35 px from the enemy, on the role's side. For
            // example, with rx 200 and ex 100, len is 35 and the spot is enemy.x + 35. A spot left
            // of x 26 or right of 400 is moved to the enemy's other side.
            int len = Math.min(Math.abs(rx - ex), 35);
            int tempx = enemy.x + ((ex < rx) ? (len) : (-len));

            if (tempx < 26) {
                tempx = enemy.x + len;
            } else if (tempx > 400) {
                tempx = enemy.x - len;
            }
            runToPoint(role, tempx, enemy.y, enemy.w, enemy.bh);
        }
    }

    /**
     * Attacks the opponent nearest by Manhattan distance (x gap plus y gap). TEAM_MAX roles search
     * slots 2–3 and team 0 roles search 0–1. Candidates must be closer than 2000.
     */
    public void attNear(GameRole role) {

        int aRole = -1, len = 0, temp = 2000;

        for (int i = 0; i < players.length; i++) {

            if ((role.teamID == TEAM_MAX) ? i >= 2 : i < 2) {

                len = Math.abs(players[i].x - role.x)
                        + Math.abs(players[i].y - role.y);
                if (len < temp) {
                    temp = len;
                    aRole = i;
                }
            }
        }
        attack(role, players[aRole]);
    }

    public boolean onLine(GameRole role, int lineID) {

        switch (lineID) {

            case 0:
                return role.x <= defLine[0];
            case 1:
                return role.x >= defLine[1];
        }
        return false;
    }

    /**
     * Collects opponents past lineID whose injureTime is not positive, then returns the nearest by
     * Manhattan distance, or -1 when none qualify. The two-entry buffer is enough because each
     * side has exactly two opponents.
     */
    public int getAttRole(GameRole role, int lineID) {

        byte[] attRole = new byte[2];
        byte maxIndex = 0;

        for (int i = 0; i < players.length; i++) {

            if ((role.teamID == TEAM_MAX) ? i >= 2 : i < 2) {

                if (players[i].injureTime <= 0) {

                    if (onLine(players[i], lineID)) {

                        attRole[maxIndex++] = (byte) i;
                    }
                }
            }
        }

        // The starting distance of 2000 is a bound: only candidates strictly closer than it can be
        // chosen.
        int aRole = -1, len = 0, temp = 2000;

        if (maxIndex > 0) {
            for (int i = 0; i < maxIndex; i++) {
                len = Math.abs(players[attRole[i]].x - role.x)
                        + Math.abs(players[attRole[i]].y - role.y);

                if (len < temp) {
                    temp = len;
                    aRole = attRole[i];
                }
            }
            return aRole;
        }
        return aRole;
    }

    public void helpAtt(GameRole role) {

        int aRole = -1;

        int lineID = (role.teamID == TEAM_MAX) ? 1 : 0;

        if (onLine(role, lineID)) {

            aRole = getAttRole(role, lineID);

            if (aRole == -1) {
                role.setStatus((byte) 19);
            } else {
                attack(role, players[aRole]);
            }
        } else {
            runToPoint(role, defLine[lineID], role.y, role.w, role.bh);
        }
    }

    public void defend(GameRole role) {

        int aRole = -1;
        int lineID = (role.teamID == TEAM_MAX) ? 0 : 1;

        if (onLine(role, lineID)) {

            aRole = getAttRole(role, lineID);

            if (aRole == -1) {
                role.setStatus((byte) 19);
            } else {
                attack(role, players[aRole]);
            }
        } else {
            runToPoint(role, defLine[lineID], role.y, role.w, role.bh);
        }
    }

    /**
     * Finishes a TO_POINT trip. On arrival a holder switches to TO_SHOOT and others switch to
     * TO_WAIT. Until then the role keeps running.
     */
    public void toRun(GameRole role, int x, int y) {

        if (Tools.hit(role.x, role.y, role.w, role.bh, x, y, role.w, role.bh)) {

            role.setStatus((byte) 19);

            if (role.isHasBall) {
                order(role, TO_SHOOT);
            } else {
                order(role, TO_WAIT);
            }
        } else {
            runToPoint(role, x, y, role.w, role.bh);
        }

    }

    /**
     * Sends a role to x,y and sets injureTime to 100, which makes getAttRole and getDanger skip
     * it. A role holding the ball drops it at its feet first.
     */
    public void callToPoint(GameRole role, int x, int y) {
        role.injureTime = 100;
        //持球时先把球丢出
        if (role.isHasBall) {
            role.isHasBall = false;
            engine.ball.x = role.x;
            engine.ball.y = role.y;
            engine.ball.shadowY = role.y;
            // Random drift for the dropped ball: speedX falls in -5..4 and speedY, shared with the
            // shadow, in -4..3.
            engine.ball.speedX = (Math.abs(GameEngine.rnd.nextInt()) % 10) - 5;
            engine.ball.shadowSpeedY = engine.ball.speedY = (Math.abs(GameEngine.rnd.nextInt()) % 8) - 4;
            engine.ball.isShow = true;
            engine.ball.setStatus((byte) 5);
        }
        // On arrival the role gets status -4 and is re-planned at once.
        if (Tools.hit(role.x, role.y, role.w, role.bh, x, y, role.w, role.bh)) {
            role.setStatus((byte) -4);
            play(role);
        } else {
            runToPoint(role, x, y, role.w, role.bh);
        }
    }

    /**
     * Returns the first opponent with injureTime not positive that touches a box around the ball's
     * shadow. The box is widened by 20 px on each side and by 10 px above and below. Returns -1 if
     * there is none. TEAM_MAX roles check slots 2–3 and team 0 roles check 0–1.
     */
    public byte getDanger(GameRole role) {

        int start = (role.teamID == TEAM_MAX) ? 2 : 0;

        for (int i = start; i < start + 2; i++) {

            if (players[i].injureTime <= 0) {
                // The box is offset from the shadow, not the ball, so an opponent standing under a
                // high ball still counts.
                if (Tools.hit(players[i].x, players[i].y, players[i].w,
                        players[i].bh, engine.ball.x - 20, engine.ball.shadowY + 10,
                        engine.ball.w + 40, engine.ball.bh + 20))

                {
                    return (byte) i;
                }
            }
        }
        return -1;
    }

    /**
     * Chasing a loose ball. If an opponent is already near the ball, the role attacks that
     * opponent instead. Otherwise the role follows the ball's shadow and reacts when it reaches
     * it.
     */
    public void runToBall(GameRole role) {

        int danger = getDanger(role);

        if (danger == -1) {
            // Status 24 is chosen when the role overlaps a slightly enlarged shadow box while
            // grounded (z == 0) and the ball is 30–50 px above its shadow. For example, shadowY
            // 200 with ball y 160 gives 40, which qualifies.
            if (Tools.hit(role.x, role.y, role.w, role.bh,
                    engine.ball.x - 5, engine.ball.shadowY + 3,
                    engine.ball.w + 10, engine.ball.bh + 6)

                    && role.z == 0
                    && (engine.ball.shadowY - engine.ball.y > 30)

                    && (engine.ball.shadowY - engine.ball.y < 50)) {

                role.setStatus((byte) 24);

            } else if (Tools.hit(role.x, role.y, role.w, role.bh,
                    engine.ball.x, engine.ball.shadowY, engine.ball.w,

                    engine.ball.bh)) {
                // Reaching the shadow with the ball outside that height window just stops the role
                // and re-plans it. The pickup itself happens in check.
                role.setStatus((byte) 19);
                play(role);
            } else {
                runToPoint(role, engine.ball.x, engine.ball.shadowY,
                        engine.ball.w, engine.ball.bh);
            }
        } else {
            attack(role, players[danger]);
        }
    }

    /**
     * Sets status 20 and a facing toward the target's centre. It does not move the role: movement
     * comes from role.move in run. The larger axis gap wins, and a tie goes to the vertical
     * branch.
     */
    public static void runToPoint(GameRole role, int x, int y, int w, int h) {

        int rx = role.x + role.w / 2;
        int ry = role.y - role.bh / 2;
        int px = x + w / 2;
        int py = y - h / 2;

        if (role.curStatus != 20) {
            role.setStatus((byte) 20);
        }

        // Horizontal: dir 3 when the target centre has the larger x, dir 2 otherwise.
        if (Math.abs(rx - px) > Math.abs(ry - py)) {

            if (rx < px) {
                role.setDir((byte) 3);
            } else {
                role.setDir((byte) 2);
            }

        } else {

            // Vertical: dir 1 when the target centre has the larger y, dir 0 otherwise.
            if (ry < py) {
                role.setDir((byte) 1);
            } else {
                role.setDir((byte) 0);
            }
        }
    }

    /**
     * Classifies the first holder found in slot order. The marked opponent (defendNo) is tested
     * before self and teammate, and any other holder is the other opponent. With nobody holding
     * the ball it returns OT_NULL.
     */
    public static byte sortOwner(GameRole role) {

        for (int i = 0; i < players.length; i++) {

            if (players[i].isHasBall) {

                if (players[i].roleNo == role.defendNo) {
                    return OT_ENEMY;
                }

                if (players[i].roleNo == role.roleNo) {
                    return OT_SELF;
                }

                if (players[i].teamID == role.teamID) {
                    return OT_TEAM_SELF;
                }

                return OT_TEAM_EMY;
            }
        }

        return OT_NULL;
    }

    /**
     * Spot indexes already taken through getRdmNum, one slot per caller index. -1 marks a free
     * slot, and run resets all six slots before re-planning.
     */
    static byte[] rdmArray = new byte[6];

    /**
     * Draws values in 0..maxNum-1 until one is not already in rdmArray, then records it in slot
     * index. maxNum must exceed the number of distinct values stored, or the loop cannot finish.
     * With seven spots and at most six slots, one is always free.
     */
    public static byte getRdmNum(int index, int maxNum) {

        int temp = 0;

        do {
            temp = (((GameEngine.rnd.nextInt() >>> 1) % maxNum));
        } while (isSameNum(temp));

        rdmArray[index] = (byte) temp;

        return (byte) temp;
    }

    /**
     * True if num is in any slot. The -1 markers never match, because the draws are non-negative.
     */
    private static boolean isSameNum(int num) {

        for (int i = 0; i < rdmArray.length; i++) {

            if (rdmArray[i] == num) {
                return true;
            }
        }
        return false;
    }

    /**
     * teamid TEAM_MAX adds to the left score, anything else to the right. When index is below 10,
     * the shot is also counted in the "In" totals. A score of 2 counts as a two and any other
     * value as a three.
     */
    public void addScore(int teamid, int score, int index) {

        if (teamid == TEAM_MAX) {
            scoreLeft += score;

            if (index < 10) {
                if (score == 2) {
                    twoPointInLeft++;
                } else {
                    threePointInLeft++;
                }
            }
        } else {
            scoreRight += score;

            if (index < 10) {
                if (score == 2) {
                    twoPointInRight++;
                } else {
                    threePointInRight++;
                }
            }
        }
    }

    /**
     * Draws the score box and its number. Numbers below 10 start 4 px further right, so one digit
     * sits roughly where two digits would be centred.
     */
    public static void drawMatchScore(int x, int y, int score) {

        Tools.addObject(Tools.IMG_SCOREBOX, x, y, 20, (byte) 0, 500);
        drawNumber((byte) 60, score, (score < 10) ? x + 18 : x + 14, y + 4, 7, 17, 600);
    }

    /**
     * Static and shared with drawMatch, ctrl and matchEnd. The parameter of drawMatchTime hides
     * this field inside that method.
     */
    static int matchTime = 600;

    /**
     * Draws the clock as minutes, a separator and two second digits. For example, 1234 ticks is
     * 123 s, shown as 2, separator, 0, 3. For 2400 ticks the seconds part is 0 and both second
     * digits are drawn as 0.
     */
    public static void drawMatchTime(int x, int y, int matchTime) {

        Tools.addObject(Tools.IMG_TIMEBOX, x, y, 17, (byte) 0, 500);

        x -= 20;
        y += 3;

        drawNumber((byte) 59, matchTime / 10 / 60, x + 9, y, 6, 20,
                600);

        // -99999 is the marker value that makes drawNumber draw the separator glyph instead of
        // digits.
        drawNumber((byte) 59, -99999, x + 16, y - 1, 6, 20, 600);

        if (matchTime / 10 % 60 == 0) {
            drawNumber((byte) 59, 0, x + 20, y, 6, 20, 600);
            drawNumber((byte) 59, 0, x + 28, y, 6, 20, 600);

        } else if (matchTime / 10 % 60 < 10) {

            drawNumber((byte) 59, 0, x + 20, y, 6, 20, 600);
            drawNumber((byte) 59, matchTime / 10 % 60, x + 28, y, 6, 20,
                    600);
        } else {
            drawNumber((byte) 59, matchTime / 10 % 60, x + 20, y, 6, 20,
                    600);
        }

    }
    // 各队伍技能数
    byte skillLeftNum = 3;
    byte skillRightNum = 3;

    /**
     * Queues each decimal digit as a numWidth-wide cell cut from the digit strip img. The cell
     * starts at x digit*numWidth, and the digits are placed 7 px apart whatever numWidth is. For
     * example, 305 splits into 5,0,3 and is drawn as 3,0,5 at x, x+7 and x+14.
     */
    public static void drawNumber(byte img, int number, int x, int y,
            int numWidth, int anchor, int layer) {
        int numHeight = 9;

        // -99999 绘制分隔符
        if (number == -99999) {

            // The separator is the eleventh cell of the strip, at column 10.
            Tools.addObject(img, x, y, numWidth * 10, 0, numWidth, numHeight,
                    anchor, (byte) 0, layer);
            return;
        }
        int spacing = 7; // 间放距

        int digitCounter = 0; // 记录数字的多位
        int[] digits = new int[10];
        // do-while, so 0 still produces one digit. Ten slots are enough for any positive int.
        do {
            digits[digitCounter] = number % 10;
            number /= 10;
            digitCounter++;
        } while (number > 0);

        // 将数字的每一位逐个绘制
        for (int i = 0; i < digitCounter; i++) {
            Tools.addObject(img, x + i * spacing, y,
                    digits[digitCounter - 1 - i] * numWidth, 0, numWidth,
                    numHeight, anchor, (byte) 0, layer);
        }
    }

    /**
     * Returns the slot of the first role whose curStatus is above 29, the range used for skill
     * animations. It returns -1 if there is none, or if that first role is in status 30 or 41 past
     * frame 6. Later roles are not checked once a role above 29 is found.
     */
    public int isSkill() {

        for (int i = 0; i < players.length; i++) {

            if (players[i].curStatus > 29) {

                if (players[i].curStatus == 30 && players[i].index > 6 || players[i].curStatus == 41 && players[i].index > 6) {
                    return -1;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Frame update. run always executes, so END and STAT still step the roles. Ball physics,
     * pickup checks, camera and item movement run only before END.
     */
    public void moveMatch() {
        run();
        if (matchState != MATCH_END && matchState != MATCH_STAT) {
            moveGas();
            engine.ball.move();

            check();

            if (curOwner == -1) {

                // The camera follows the holder's sy, or the loose ball. It uses the shadow row
                // while the ball is in status 2 and the ball's own y otherwise.
                if (engine.ball.curStatus == 2) {

                    engine.map.AdjustScreen(engine.ball.x, engine.ball.shadowY);
                } else {
                    engine.map.AdjustScreen(engine.ball.x, engine.ball.y);

                }
            } else {
                engine.map.AdjustScreen(players[curOwner].x,
                        players[curOwner].sy);
            }
            //女生跟球移动
            engine.moveGirlPicture();
            engine.checkPlayerAttack();
            //移动道具
            engine.moveItem();
        }
    }

    /**
     * Draws the current phase and also advances it, since the clock decrements here and the
     * transitions to END and STAT happen here. Every frame therefore needs exactly one call, or
     * the match timing drifts.
     */
    public void drawMatch(Graphics g) {

        switch (matchState) {

            // Statistics screen. In rank 0 mode it moves to a talk scene once index passes 100.
            // The scene is 24 if the left score is higher, otherwise 23, so a tie also gives 23.
            case MATCH_STAT:
                drawStat(engine.map.setOffX + 20,
                        engine.map.setOffY + 50, "\u0110\u1ed9i\u00a0nh\u00e0", "\u0110\u1ed9i\u00a0b\u1ea1n");
                index++;
                if (GameEngine.gameRank == 0 && index > 100) {
                    if (scoreLeft > scoreRight) {
                        engine.canvas.toTalkStatus(24);
                    } else {
                        engine.canvas.toTalkStatus(23);
                    }
                    MyGameCanvas.setST(MyGameCanvas.ST_TALK);
                }

                break;
            case MATCH_END:

                drawMatchTime(engine.map.setOffX + 120, engine.map.setOffY + 2, matchTime);
                drawMatchScore(engine.map.setOffX + 120 - 63, engine.map.setOffY + 2,
                        scoreLeft);
                drawMatchScore(engine.map.setOffX + 120 + 28, engine.map.setOffY + 2,
                        scoreRight);
                engine.map.setMap();

                // Shows the final HUD until index reaches exactly 50, then switches to STAT and
                // clears the pending hit effects.
                if (++index == 50) {
                    setStatus(MATCH_STAT);
                    GameEngine.hitEffectV.removeAllElements();
                }

                break;
            default:
                if (matchTime > 0) {

                    // The clock stops during READY and START, so kick-off positioning does not use
                    // up match time.
                    if (matchState != MATCH_READY && matchState != MATCH_START) {
                        matchTime--;
                    }

                    drawMatchTime(engine.map.setOffX + 120, engine.map.setOffY + 2, matchTime);
                    drawMatchScore(engine.map.setOffX + 120 - 63, engine.map.setOffY + 2,
                            scoreLeft);
                    drawMatchScore(engine.map.setOffX + 120 + 28, engine.map.setOffY + 2,
                            scoreRight);

                    for (int i = 0; i < players.length; i++) {
                        players[i].paint();
                    }

                    // Outside skills the normal map is queued. During a skill the star field
                    // replaces it and drawCarCase is drawn at a fixed offset.
                    if (isSkill() == -1) {

                        engine.map.setMap();
                    } else {
                        moveStar();

                        drawStar(g, engine.map.setOffX, engine.map.setOffY);

                        engine.map.drawCarCase(-10, 103 + 83);
                    }

                    engine.ball.paint();

                    //绘制球移动的轨迹
                    for (int i = 0; i < 3; i++) {
                        engine.balleff[i].paint();
                    }
                    drawRoleTag();

                } else {
                    // isAuto makes play return early, so once time is up no new plans are given.
                    for (int i = 0; i < players.length; i++) {
                        players[i].isAuto = true;
                    }
                    // Once time is up, play continues until the ball lands or is caught. A ball in
                    // flight can still score, and matchTime stays at zero.
                    if (engine.ball.curStatus != 19 && engine.ball.isShow) {
                        // Math.max keeps the clock at zero while the last ball is still in flight.
                        if (matchState != MATCH_READY && matchState != MATCH_START) {
                            matchTime = Math.max(0, matchTime - 1);
                        }

                        drawMatchTime(engine.map.setOffX + 120, engine.map.setOffY + 2, matchTime);
                        drawMatchScore(engine.map.setOffX + 120 - 63, engine.map.setOffY + 2,
                                scoreLeft);
                        drawMatchScore(engine.map.setOffX + 120 + 28, engine.map.setOffY + 2,
                                scoreRight);

                        for (int i = 0; i < players.length; i++) {
                            players[i].paint();
                        }
                        if (isSkill() == -1) {

                            engine.map.setMap();
                        } else {
                            moveStar();

                            drawStar(g, engine.map.setOffX, engine.map.setOffY);

                            engine.map.drawCarCase(-10, 103 + 83);
                        }

                        engine.ball.paint();

                        //绘制球移动的轨迹
                        for (int i = 0; i < 3; i++) {
                            engine.balleff[i].paint();
                        }
                        drawRoleTag();

                    } else {
                        // The ball has landed or been caught, so the match ends and every role
                        // gets a final status of 13 or 14.
                        setStatus(MATCH_END);

                        // A tie takes the same branch as a right-team lead: TEAM_MAX roles get 13
                        // and the others 14. Otherwise slots 0–1 get 14 and slots 2–3 get 13.
                        if (scoreLeft <= scoreRight) {
                            for (int i = 0; i < players.length; i++) {

                                if (players[i].teamID == TEAM_MAX) {
                                    players[i].setStatus((byte) 13);
                                } else {
                                    players[i].setStatus((byte) 14);
                                }
                            }
                        } else {
                            for (int i = 0; i < players.length; i++) {

                                if (players[i].roleNo < 2) {
                                    players[i].setStatus((byte) 14);
                                } else {
                                    players[i].setStatus((byte) 13);
                                }
                            }
                        }
                    }
                }

                //绘制道具使用效果
                drawGas(engine.map.setOffX, engine.map.setOffY + 320);

                //绘制道具图标
                drawSingleItem(engine.map.setOffX + 240 - 27, engine.map.setOffY + 320 - 27,
                        engine.canvas.itemIndex);
                engine.drawItem(g);
                //绘制巨人
                engine.drawSuperMan();
                break;
        }
    }

    /**
     * Queues the panel base at x,y, then one star per skill point, 9 px apart. For example,
     * skillNum 3 puts stars at x+4, x+13 and x+22.
     */
    public void drawMatchRoleInterface(int x, int y, int skillNum) {
        //需屏幕显示信息的图片区域

        byte[][] clip = new byte[][]{{0, 0, 43, 19}, //底
            {0, 19, 8, 7}, //星
            {9, 20, 37, 5}, //能量
        };

        Tools.addObject(Tools.IMG_INTERFACE, x, y, clip[0], Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 900);

        // Stars start at 1, so skillNum 0 or below draws the base only.
        for (int i = 1; i <= skillNum; i++) {

            Tools.addObject(Tools.IMG_INTERFACE, x + 4 + (i - 1) * 9, y - 2, clip[1], Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 900);

        }
    }
    /**
     * Counters shown by drawStat. The "Left" ones belong to TEAM_MAX, and init resets all of them.
     */
    static int scoreLeft = 0;

    static int scoreRight = 0;

    /**
     * Bumped by addPoint. drawStat shows it after the separator, next to the matching "In" count
     * from addScore.
     */
    static int twoPointLeft = 0;

    static int twoPointRight = 0;

    static int twoPointInLeft = 0;

    static int twoPointInRight = 0;

    static int threePointLeft = 0;

    static int threePointRight = 0;

    static int threePointInLeft = 0;

    static int threePointInRight = 0;

    static int doubleLeft = 0;

    static int doubleRight = 0;

    static int attackLeft = 0;

    static int attackRight = 0;

    static int skillLeft = 0;

    static int skillRight = 0;
    /**
     * Set by ctrl once the player confirms after time runs out. matchEnd needs it together with an
     * empty clock.
     */
    boolean isEnd;

    /**
     * TEAM_MAX counts for the left side and any other teamID for the right.
     */
    public static void addDouble(int teamID) {

        if (teamID == TEAM_MAX) {

            doubleLeft++;
        } else {

            doubleRight++;
        }
    }

    /**
     * Counts by shot value: 2 goes to the two-point counter and any other value to the three-point
     * counter. The same value rule is used in addScore.
     */
    public static void addPoint(int teamID, int score) {

        if (teamID == TEAM_MAX) {

            if (score == 2) {
                twoPointLeft++;
            } else {
                threePointLeft++;
            }
        } else {

            if (score == 2) {
                twoPointRight++;
            } else {
                threePointRight++;
            }
        }
    }

    public static void addSkillNo(int teamID) {

        if (teamID == TEAM_MAX) {

            skillLeft++;
        } else {

            skillRight++;
        }
    }

    /**
     * Queues the statistics screen over a redrawn background. Rows are 20 px apart from y+65, in
     * this order: score, twos, threes, doubles, skills, attacks. The left column starts at x+70
     * and the right at x+120.
     */
    public void drawStat(int x, int y, String str1, String str2) {

        String[] str = new String[]{"\u0110i\u1ec3m\u00a0\u00a0\u00a0\u00a0s\u1ed1", "N\u00e9m\u00a02\u00a0\u0111i\u1ec3m",
            "N\u00e9m\u00a03\u00a0\u0111i\u1ec3m", "B\u1eadt\u00a0\u00a0\u00a0\u00a0b\u1ea3ng",

            "C\u01b0\u1edbp\u00a0\u00a0\u00a0\u00a0b\u00f3ng", "M\u1ea5t\u00a0\u00a0\u00a0\u00a0b\u00f3ng"};

        engine.canvas.drawBg(engine.map.setOffX, engine.map.setOffY, 800);

        Tools.addObject(Tools.TYPE_STRING, str1, x + 70, y + 45, 20, 0, 1001);
        Tools.addObject(Tools.TYPE_STRING, str2, x + 120, y + 45, 20, 0, 1001);

        // Row labels are 34×12 strips cut from IMG_STAT at y i*12. str sets how many rows are
        // drawn.
        for (int i = 0; i < str.length; i++) {
            Tools.addObject(Tools.IMG_STAT, x + 10, y + 65 + 20 * i, 0, i * 12,
                    34, 12, 20, (byte) 0, 1001);
        }

        // Single numbers are shifted 10 px right, so they line up under the middle of the "in /
        // separator / total" triples below.
        int adj = 10;

        drawNumber((byte) 62, scoreLeft, x + 70 + adj, y + 65, 7, 17,
                1001);
        drawNumber((byte) 62, scoreRight, x + 120 + adj, y + 65, 7, 17,
                1001);

        int adj2 = 0;

        drawNumber((byte) 62, twoPointInLeft, x + 70 + adj2, y + 85, 7, 17,
                1001);

        // Triple layout: the "In" count at +0, the separator at +10 and the total at +20 from the
        // column start.
        drawNumber((byte) 62, -99999, x + 80 + adj2, y + 85, 7, 17, 1001);

        drawNumber((byte) 62, twoPointLeft, x + 90 + adj2, y + 85, 7, 17,
                1001);

        drawNumber((byte) 62, twoPointInRight, x + 120 + adj2, y + 85, 7, 17,
                1001);

        drawNumber((byte) 62, -99999, x + 130 + adj2, y + 85, 7, 17, 1001);

        drawNumber((byte) 62, twoPointRight, x + 140 + adj2, y + 85, 7, 17,
                1001);

        drawNumber((byte) 62, threePointInLeft, x + 70 + adj2, y + 105, 7, 17,
                1001);

        drawNumber((byte) 62, -99999, x + 80 + adj2, y + 105, 7, 17, 1001);

        drawNumber((byte) 62, threePointLeft, x + 90 + adj2, y + 105, 7, 17,
                1001);

        drawNumber((byte) 62, threePointInRight, x + 120 + adj2, y + 105, 7, 17,
                1001);

        drawNumber((byte) 62, -99999, x + 130 + adj2, y + 105, 7, 17, 1001);

        drawNumber((byte) 62, threePointRight, x + 140 + adj2, y + 105, 7, 17,
                1001);

        drawNumber((byte) 62, doubleLeft, x + 70 + adj, y + 125, 7, 17,
                1001);

        drawNumber((byte) 62, doubleRight, x + 120 + adj, y + 125, 7, 17,
                1001);

        drawNumber((byte) 62, skillLeft, x + 70 + adj, y + 145, 7, 17,
                1001);

        drawNumber((byte) 62, skillRight, x + 120 + adj, y + 145, 7, 17,
                1001);

        drawNumber((byte) 62, attackLeft, x + 70 + adj, y + 165, 7, 17,
                1001);

        drawNumber((byte) 62, attackRight, x + 120 + adj, y + 165, 7, 17,
                1001);

    }

    /**
     * Reads /team.dat: a short count, then for each team one skipped byte, a short name length,
     * that many UTF-8 name bytes and three data bytes. Any exception is swallowed, so teams and
     * teamName may be left unchanged or only partly filled.
     */
    public static void loadTeam() {

        try {

            DataInputStream dis = new DataInputStream(
                    "".getClass().getResourceAsStream("/team.dat"));

            short len = dis.readShort();

            teams = new byte[len][3];
            teamName = new String[len];

            for (int i = 0; i < len; i++) {

                // This byte is read only to keep the stream aligned with the record layout.
                dis.readByte();

                short nameLen = dis.readShort();

                byte[] nameBuff = new byte[nameLen];

                dis.readFully(nameBuff);
                teamName[i] = new String(nameBuff, "UTF-8");

                for (int j = 0; j < 3; j++) {

                    teams[i][j] = dis.readByte();
                }
            }
            dis.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reads /property.dat: a short count, then for each record a short id, a short name length,
     * UTF-8 name bytes and thirteen attribute bytes in the order read below. The record's position
     * i is its index. Records listed in matchRole replace players[position in matchRole + pIndex],
     * and the rest are skipped after being read.
     */
    public static void loadProp(byte[] matchRole, boolean isTwo) {

        try {
            DataInputStream dis = new DataInputStream(
                    "".getClass().getResourceAsStream("/property.dat"));

            short len = dis.readShort();
            // In two-role mode matchRole holds only the right team's roles, so an offset of 2 puts
            // them in slots 2–3. For example, with matchRole {5,9,3,7} in four-role mode, record 9
            // becomes players[1].
            int pIndex = isTwo ? 2 : 0;
            for (int i = 0; i < len; i++) {

                int id = dis.readShort();

                short nameLen = dis.readShort();

                byte[] nameBuff = new byte[nameLen];

                dis.readFully(nameBuff);
                String name = new String(nameBuff, "UTF-8");

                int twoPoint = dis.readByte();

                int upPoint = dis.readByte();

                int strength = dis.readByte();

                int speed = dis.readByte();

                int response = dis.readByte();

                int force = dis.readByte();

                int hair = dis.readByte();

                int brow = dis.readByte();

                int eye = dis.readByte();

                int mouth = dis.readByte();

                int skill1 = dis.readByte();

                int skill2 = dis.readByte();

                int threePoint = dis.readByte();

                // Record positions go through a byte, so records past position 127 wrap to
                // negative values and cannot match a team byte from 0 to 127.
                int temp = isInclude((byte) i, matchRole);

                if (temp != -1) {

                    players[temp + pIndex] = new GameRole(engine, id, name,
                            twoPoint, upPoint, strength, speed, response,
                            force, hair, brow, eye, mouth, skill1, skill2,
                            threePoint);
                }
            }
            dis.close();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first position of num in array, or -1 if it is absent.
     */
    public static byte isInclude(byte num, byte[] array) {

        for (int i = 0; i < array.length; i++) {

            if (num == array[i]) {
                return (byte) i;
            }
        }
        return -1;
    }

    /**
     * Keys always go to the controlled role. After time runs out and index reaches 5, LS or OK
     * also marks the match finished. In rank 0 mode during STAT, that press also jumps to the
     * result talk scene.
     */
    public void ctrl(int keyCode) {
        players[curRoleIndex].ctrl(keyCode);
        if (matchTime <= 0 && index >= 5) {
            switch (keyCode) {
                case MyGameCanvas.KEY_LS:
                case MyGameCanvas.KEY_OK:
                    isEnd = true;
                    if ((GameEngine.gameRank == 0) && (matchState == MATCH_STAT)) {
                        if (scoreLeft > scoreRight) {
                            engine.canvas.toTalkStatus(24);
                        } else {
                            engine.canvas.toTalkStatus(23);
                        }
                        MyGameCanvas.setST(MyGameCanvas.ST_TALK);
                    }

                    break;
            }
        }
    }

    /**
     * The match is over only when the clock is empty and the player has confirmed through ctrl.
     */
    public boolean matchEnd() {
        if (matchTime < 1 && isEnd) {
            return true;
        }
        return false;
    }

    /**
     * Forwards key releases to the controlled role, keeping the release with the same role that
     * got the press unless control switched in between.
     */
    public void ctrlRelease() {

        players[curRoleIndex].ctrlReleased();
    }

    public void move() {

    }

    public void paint() {

    }

    public void setDir(byte todir) {

    }

    /**
     * Only changes the match phase. It clears no counters and touches no roles.
     */
    public void setStatus(byte status) {

        matchState = status;
    }

    /**
     * Ball pickup. Items are checked first. Then the first eligible role in slot order takes a
     * shown ball: it must not already hold it, the ball and the role must each be in one of the
     * listed statuses, and Tools.hit must report contact both at body level and at shadow level.
     */
    public void check() {

        checkItem();

        int i = 0;

        // The loop condition rechecks isShow, so a hidden ball (held or not yet served) is never
        // picked up. Afterwards i stays at the picker's slot.
        for (; i < players.length && engine.ball.isShow; i++) {
            // 准备阶段只有开球方的首发队员可以拿球
            if ((matchState == MATCH_READY && ((startTeam == TEAM_MAX) && i != 0 || (startTeam == 0) && i != 2))) {
                continue;
            }

            // The first box is widened toward the facing side by rx or lx, so reach depends on
            // facing. The second box compares the role's shadow with the ball's shadow, so a ball
            // passing overhead does not count.
            if (!players[i].isHasBall && // 队员当前不持球
                    // 球在静态，走动，跳起，弹起中
                    (engine.ball.curStatus == 19 || engine.ball.curStatus == 2 || engine.ball.curStatus == 22 || engine.ball.curStatus == 21)
                    &&
                    // 人处于静态，跑动，跳起，倒下中
                    (players[i].curStatus == 19 || players[i].curStatus == 18 || players[i].curStatus == 20 || players[i].curStatus == 24 || players[i].curStatus == 25)
                    &&
                    Tools.hit(players[i].x - ((players[i].isLeft) ? players[i].rx : players[i].lx), players[i].y, players[i].w + players[i].rx + players[i].lx, 30, engine.ball.x, engine.ball.y, 13, 13)
                    &&
                    Tools.hit(players[i].sx, players[i].sy + players[i].z, players[i].w + players[i].rx + players[i].lx, players[i].bh, engine.ball.x, engine.ball.shadowY, engine.ball.w, engine.ball.bh)

                    ) {
                break;
            }
        }

        // 没有队员拿到球
        if (i >= players.length || !engine.ball.isShow) {
            return;
        }

        // The ball becomes part of the holder: it is hidden and put in status 4. The next run then
        // reports the new curOwner.
        players[i].isHasBall = true;

        engine.ball.isShow = false;

        engine.ball.setStatus((byte) 4);

        // Running (20) and statuses 24 and 25 are kept so a catch does not interrupt the motion.
        // Any other status becomes 19.
        if (players[i].curStatus != 24
                && players[i].curStatus != 25
                && players[i].curStatus != 20) {
            players[i].setStatus((byte) 19);
        }

        // A catch by slot 0 or 1 moves control to the catcher and forces status 19. This overrides
        // the status kept just above.
        if (i < 2) {
            curRoleIndex = i;
            players[curRoleIndex].setStatus((byte) 19);
        }

    }

    /**
     * Walks the item list backwards, so removing entry i does not skip the next one. Each entry is
     * an int array: [0],[1] position, [2] type, [3] owner team.
     */
    public void checkItem() {

        int size = GameEngine.item.size();

        for (int i = size - 1; i >= 0; i--) {

            int[] temp = (int[]) GameEngine.item.elementAt(i);

            switch (temp[2]) {

                case 0:
                    for (int j = 0; j < players.length; j++) {

                        // A type 0 item only affects roles not on its owner's team. The first role
                        // whose body touches the 26×4 item box triggers it.
                        if (temp[3] != players[j].teamID) {

                            if (Tools.hit(temp[0], temp[1], 26, 4, players[j].x,
                                    players[j].y, players[j].w,
                                    players[j].bh)) {

                                // Type 2 slows the touching role's whole team for 100 frames. The
                                // item is consumed, and break leaves only the role loop, so the
                                // scan continues with the earlier items.
                                initItemEff(2, players[j].teamID, players[j].isSlow, players[j].isFast);
                                GameEngine.item.removeElementAt(i);
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Applies a speed effect to both roles of a team, clearing the opposite flag so they are never
     * fast and slow at once. skillTime sets the duration in frames.
     */
    public void initItemEff(int type, int teamID, boolean isSlow, boolean isFast) {
        switch (type) {
            // Type 1 makes a team fast: 300 frames for TEAM_MAX and 200 for the other team.
            case 1:
                if (teamID == TEAM_MAX) {
                    players[0].isSlow = false;
                    players[1].isSlow = false;
                    players[0].isFast = true;
                    players[1].isFast = true;
                    players[0].skillTime = 300;
                    players[1].skillTime = 300;
                } else {
                    players[2].isSlow = false;
                    players[3].isSlow = false;
                    players[2].isFast = true;
                    players[3].isFast = true;
                    players[2].skillTime = 200;
                    players[3].skillTime = 200;
                }
                break;
            // Type 2 makes a team slow for 100 frames, whichever team it is.
            case 2:
                if (teamID == TEAM_MAX) {
                    players[0].isFast = false;
                    players[1].isFast = false;
                    players[0].isSlow = true;
                    players[1].isSlow = true;
                    players[0].skillTime = 100;
                    players[1].skillTime = 100;
                } else {
                    players[3].isFast = false;
                    players[2].isFast = false;
                    players[3].isSlow = true;
                    players[2].isSlow = true;
                    players[3].skillTime = 100;
                    players[2].skillTime = 100;
                }
                break;
        }
    }

    /**
     * Marks only the controlled team. The active role gets the tag frame at source x 0, and its
     * partner the frame at x 32 shifted 1 px left.
     */
    public void drawRoleTag() {

        for (int i = 0; i < TEAM_MAX; i++) {

            // The tag's layer is y-1, so it sorts just behind sprites on the same row.
            if (i == curRoleIndex) {
                Tools.addObject(Tools.IMG_ROLETAG, players[i].x - 9,
                        players[i].y + 7, 0, 0, 32, 16, Graphics.BOTTOM
                        | Graphics.LEFT, (byte) 0, players[i].y - 1);
            } else if (i == passNo(curRoleIndex)) {

                Tools.addObject(Tools.IMG_ROLETAG, players[i].x - 10,
                        players[i].y + 7, 32, 0, 32, 16, Graphics.BOTTOM
                        | Graphics.LEFT, (byte) 0, players[i].y - 1);
            }
        }
    }

    /**
     * Teammate slot: 0 and 1 pair up, as do 2 and 3. Any other index gives 0.
     */
    public int passNo(int roleIndex) {

        int passRoleNo = 0;

        switch (roleIndex) {

            case 0:
                passRoleNo = 1;
                break;
            case 1:
                passRoleNo = 0;
                break;
            case 2:
                passRoleNo = 3;
                break;
            case 3:
                passRoleNo = 2;
                break;
        }

        return passRoleNo;
    }

    /**
     * Puts all four roles straight onto their start spots without walking, using startPos rows 0–3
     * when TEAM_MAX kicks off and 4–7 otherwise. The facing rule is the same as in toWaitReady,
     * and each role is left in status 19.
     */
    public void initPos(int teamID) {

        for (int i = 0; i < 4; i++) {

            players[i].x = startPos[i + ((teamID == TEAM_MAX) ? 0 : 4)][0];
            players[i].y = startPos[i + ((teamID == TEAM_MAX) ? 0 : 4)][1];
            players[i].sx = startPos[i + ((teamID == TEAM_MAX) ? 0 : 4)][0];
            players[i].sy = startPos[i + ((teamID == TEAM_MAX) ? 0 : 4)][1];
            if (i == 0 && teamID == TEAM_MAX) {
                players[i].isLeft = false;
            } else if (i == 2 && teamID == 0) {
                players[i].isLeft = true;
            } else {
                players[i].isLeft = (teamID == TEAM_MAX);
            }
            players[i].setStatus((byte) 19);
        }
    }
    //star
    public static short[][] starPos;
    public static byte[] starSpeed;
    /**
     * Number of streaks in the skill background. starPos and starSpeed are sized from it, and
     * initStar must run before moveStar or drawStar.
     */
    public static final int STARNUM = 20;
    /**
     * Base scroll added to streak speed and length. It is static, so changing it affects every
     * match.
     */
    public static int speedOfScroll = 8;
    int mapYPix = 320;
    int topScrollPos = 0;
    int gas = 0;

    /**
     * Places each streak at a random spot inside the 240×320 view at the current map offset.
     * Speeds fall in 9..11, which is 1..3 plus speedOfScroll.
     */
    public static void initStar() {
        starPos = new short[STARNUM][2];
        starSpeed = new byte[STARNUM];
        for (int i = 0; i < STARNUM; i++) {
            starPos[i][0] = (short) (Math.abs(GameEngine.rnd.nextInt()) % 240 + engine.map.setOffX);
            starPos[i][1] = (short) (Math.abs(GameEngine.rnd.nextInt()) % 320 + engine.map.setOffY);
            // Math.abs of the random int keeps the % results non-negative for ordinary values.
            starSpeed[i] = (byte) (Math.abs(GameEngine.rnd.nextInt()) % 3 + 1 + speedOfScroll);
        }
    }

    /**
     * Moves each streak left by its speed plus twice speedOfScroll. For example, speed 10 moves 26
     * px per frame.
     */
    public void moveStar() {
        for (int i = 0; i < STARNUM; i++) {
            starPos[i][0] -= (starSpeed[i] + speedOfScroll * 2);
            // A streak past the left edge respawns at the right edge of the view on a random row,
            // with a speed of only 1..3. From then on it is drawn shorter than the first set.
            if (starPos[i][0] + starSpeed[i] < 0) {
                starPos[i][0] = (short) (240 + engine.map.setOffX);
                starPos[i][1] = (short) (Math.abs(GameEngine.rnd.nextInt()) % mapYPix + engine.map.setOffY);
                starSpeed[i] = (byte) (Math.abs(GameEngine.rnd.nextInt()) % 3 + 1);
            }
        }
    }

    /**
     * Fills the 240×320 view black, then draws each streak as a blue line of length
     * speed-1+speedOfScroll. Its first three quarters are then redrawn in white: for length 10
     * that is 5+2 = 7 px. The streaks are shifted down by half of topScrollPos.
     */
    public void drawStar(Graphics g, int x, int y) {
        g.setColor(0, 0, 0);
        g.fillRect(x, y, 240, 320);
        int offsetY = topScrollPos >> 1; // 垂直偏移量
        for (int i = 0; i < STARNUM; i++) {
            int len = starSpeed[i] - 1 + speedOfScroll;
            g.setColor(0, 128, 255);
            g.drawLine(starPos[i][0], starPos[i][1] + offsetY, starPos[i][0] + len, starPos[i][1] + offsetY);
            if (len > 0) {
                g.setColor(255, 255, 255);
                g.drawLine(starPos[i][0], starPos[i][1] + offsetY, starPos[i][0] + (len >> 1) + (len >> 2), starPos[i][1] + offsetY);
            }
        }
    }
    /**
     * Gauge gain per frame in the far zone. Half of it is gained nearer to centre.
     */
    byte gasSpeed = 4;

    /**
     * Fills the gauge while the controlled role stands in status 19 holding the ball during play,
     * in the right half of the map: +2 per frame below x 340 and +4 from x 340 on. In any other
     * situation it drains by 4 per frame and is pinned at 0 once it is no longer positive.
     */
    public void moveGas() {
        if (players[curRoleIndex].curStatus == 19 && players[curRoleIndex].isHasBall && matchState != MATCH_READY && matchState != MATCH_START) {
            if (gas < 100) {
                // Left of the map's middle the gauge neither grows nor drains.
                if (players[curRoleIndex].x >= GameMap.MapW / 2) {
                    if (players[curRoleIndex].x < 340) {
                        gas += (gasSpeed / 2);
                    } else {
                        gas += gasSpeed;
                    }
                }
            } else {
                gas = 100;
            }
        } else {
            // The clamp only applies on the next frame, so the gauge can briefly dip below 0
            // before it is pinned.
            if (gas > 0) {
                gas -= 4;
            } else {
                gas = 0;
            }
        }
    }

    /**
     * A positive GameRole.gasTime forces the gauge full. The frame strip comes from row 0 of
     * IMG_QICAO and the fill from row 12, cut to 51*gas/100 px: for example, gas 50 gives 25 px.
     */
    public void drawGas(int x, int y) {
        if (GameRole.gasTime > 0) {
            gas = 100;
        }
        Tools.addObject(Tools.IMG_QICAO, x + 3, y - 10, 0, 0, 51, 12, Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 800);
        // 满气时闪烁
        if (gas < 100 || GameEngine.gameTimes % 2 != 0) {
            // When full, the fill is drawn only on odd gameTimes frames, so it flashes.
            Tools.addObject(Tools.IMG_QICAO, x + 3, y - 10 - 1, 0, 12, 51 * gas / 100, 12, Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 900);
        }

    }

    /**
     * Queues only the gauge fill strip, at the same offsets drawGas uses.
     */
    public void drawItemList(int x, int y, int itemIndex) {
        Tools.addObject(Tools.IMG_QICAO, x + 3, y - 10 - 1, 0, 12, 51 * gas / 100, 12, Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 900);
    }

    /**
     * Queues one item slot: a 27×27 frame taken from source x 0 while the player owns any of that
     * item and from x 54 when the count is 0 or less, then the icon, then the count. Icons sit in
     * a grid five wide of 21×23 cells, so item 7 comes from column 2, row 1, at source (42, 23).
     */
    public void drawSingleItem(int x, int y, int itemIndex) {

        //绘制道具底框
        Tools.addObject(Tools.IMG_SHOP, x, y,
                (MyGameCanvas.roleItem[itemIndex] > 0) ? 0 : 54, 0,
                27, 27, Graphics.TOP | Graphics.LEFT, (byte) 0, 500);

        //绘制道具图标
        Tools.addObject(Tools.IMG_ITEM, x + 3, y + 2,
                (itemIndex % 5) * 21, (itemIndex / 5) * 23,
                21, 23, Graphics.TOP | Graphics.LEFT, (byte) 0, 501);

        //道具数目
        drawNumber((byte) 62, MyGameCanvas.roleItem[itemIndex], x + 18, y + 2, 7, 20, 502);
    }
}

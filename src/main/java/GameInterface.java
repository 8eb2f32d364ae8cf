/**
 * Abstract base for players: it fixes the byte codes for action states, directions, teams and
 * automatic orders, and carries each player's stats, position and bounds, HP and MP values,
 * animation frame data and a four-slot order queue as public fields. Subclasses provide move,
 * paint, setStatus and setDir. Two static coordinate tables, CarCaseCenter and startPos, plus the
 * static CarCaseCenterIndex, are common to every player.
 */
public abstract class GameInterface {
    //运动员状态
    public static final byte STATUS_UP = -1; //无状态
    public static final byte STATUS_THROW = 0; //掷球动画(启动跑动动画一起)
    public static final byte STATUS_FALL_IN = 1; //球未落地
    public static final byte STATUS_REBOUND = 2; //反弹
    public static final byte STATUS_FALL_OUT = 3; //接球失败
    public static final byte STATUS_BALL_HAVE = 4; //持球
    public static final byte STATUS_ROLL = 5; //转身
    public static final byte STATUS_ATTACK = 6; //攻击
    public static final byte STATUS_ATTACK_END = 7; //攻击结束
    public static final byte STATUS_DUNK = 8; //扣篮中
    public static final byte STATUS_DUNK2 = 9; //扣篮即将结束
    public static final byte STATUS_DUNK_DOWN = 10; //扣篮落地
    public static final byte STATUS_INJURE = 11; //受伤
    public static final byte STATUS_TNT = 12; //防禦
    public static final byte STATUS_LOSE = 13; //失败
    public static final byte STATUS_WIN = 14; //胜利
    public static final byte STATUS_NULL = 15; //阴影
    public static final byte STATUS_DEAD = 16; //濒死
    public static final byte STATUS_ELEC = 17; //被电
    public static final byte STATUS_WAITBALL = 18; //待接球
    public static final byte STATUS_STOP = 19; //站立
    public static final byte STATUS_MOVE = 20; //运动
    public static final byte STATUS_SHOOT = 21; //投篮准备
    public static final byte STATUS_PASS = 22; //跳传
    /**
     * No state uses 23; the skill codes below also leave 37 and 38 unassigned.
     */
    public static final byte STATUS_JUMP_UP = 24; //跳跃起始
    public static final byte STATUS_JUMP_DOWN = 25; //跳跃降落
    public static final byte STATUS_CLOBBER = 26; //打架
    public static final byte STATUS_CLOBBER_END = 27; //打架结束

    /**
     * Negative like STATUS_UP, so these lie outside the 0 to 45 range of the other codes; -3 is
     * not assigned.
     */
    public final static byte STATUS_YUN = -2; //晕
    public final static byte STATUS_GIRL = -4; //美女
    //技能动作号码
    public final static byte STATUS_SKILL5 = 29;//跟踪
    public final static byte STATUS_SKILL5_MOVE=28;

    public final static byte STATUS_SKILL1 = 30;//电子投篮
    public final static byte STATUS_SKILL2 = 31;//隐身
    public final static byte STATUS_SKILL3_1 = 32;//雷电扣篮 1
    public final static byte STATUS_SKILL3_2 = 33;//雷电扣篮 2
    public final static byte STATUS_SKILL4_1 = 34;//加加了加篮 1
    public final static byte STATUS_SKILL4_2 = 35;//加加了加篮 2
    public final static byte STATUS_SKILL4_3 = 36;//加加了加篮 3
    public final static byte STATUS_SKILL6 = 39;//蓄力
    public final static byte STATUS_SKILL7 = 40;//听讲
    public final static byte STATUS_SKILL8 = 41;//停球
    public final static byte STATUS_SKILL9 = 42;//鸢旗
    public final static byte STATUS_SKILL10= 43;//隐身闪过
    public final static byte STATUS_SUPERMAN=44;//超人
    public final static byte STATUS_LOOKGIRL= 45;
    public final static byte DIR_UP = 0;
    public final static byte DIR_DOWN = 1;
    public final static byte DIR_LEFT = 2;
    public final static byte DIR_RIGHT = 3;
    /**
     * DIR_STOP is 5, leaving 4 unassigned and keeping it apart from the movement directions 0 to
     * 3.
     */
    public final static byte DIR_STOP = 5;
    /**
     * The team codes are 2 and 0 rather than consecutive values.
     */
    public final static byte TEAM_LEFT = 2;
    public final static byte TEAM_RIGHT = 0;
    public byte threePoint;
    public byte upPoint;
    public byte twoPoint; //投篮加成
    public byte strength; //力量
    public byte speedX; //水平跑动速度
    public byte speedY; //垂直跑动速度
    public byte response; //反应能力
    public byte skillPoint; //技能值
     public byte ai; //AI等级
    public String name;
    public byte id; //球员ID
    public byte curStatus; //当前状态

    public int x; //中心点X
    public int y; //中心点Y
    public int sx; //隔断点X
    public int sy; //隔断点Y
    public int w; //宽度
    public int h; //高度
    public int lx; //X左界
    public int rx; //X右界

    public int attack_delay; //攻击预留时间

    public int bh; //半高度
    public int z;

    public boolean isHasBall; //是否持球
    public byte dir; //方向
    public short HP; //生命值
    public short MP; //法术值(供使用技能)
    public short HP_MAX; //最大生命值
    public short MP_MAX; //最大魔法值
    public short attack; //攻击值
    public short defend; //防禦值
    public boolean isLeft;
    public int index; //帧号
    public byte curIndex;

    public byte[] motion;
    public byte[] adjX;
    public byte[] adjDX;
    public byte[] adjY;

    public byte teamID; //所属组
  
    public short[] orders = new short[4]; //自动指令队列
    public int order; //指令号
    public static final byte TO_BALL = 0; //跑到球
    public static final byte TO_POINT = 1; //跑到指定点
    public static final byte TO_DEFEND = 2; //防守
    public static final byte TO_ATTACK = 3; //攻击
    public byte enemyID; //敌人号码

    public int roleNo; //球员号码
    public abstract void move();
    public abstract void paint();
    public abstract void setStatus(byte status);
    public abstract void setDir(byte dir);
    
    /**
     * Eighteen {x, y} points: six first, then six with x from 49 to 117 and six with x from 317 to
     * 398. The static CarCaseCenterIndex below is shared by all instances.
     */
    public static final short[][] CarCaseCenter = {
        {30, 105}, {40, 40}, {415, 105},
        {410, 40}, {30, 165}, {410, 165},

        {49, 127}, {90, 131}, {79, 156}, {117, 196}, {52, 216}, {74, 178},
        {317, 127}, {364, 131}, {334, 156}, {381, 196}, {398, 216}, {390, 178}
    };
    
    static int CarCaseCenterIndex; //电脑分派指标

    public int defendNo; //守预设值号码
    /**
     * Eight {x, y} start points: the outer pairs have x 27 and 107 and x 400 and 320, and the
     * middle four, written as sums with 0, are (250,120), (200,210), (250,210) and (200,120).
     */
    public final static short[][] startPos = {//jumpball
            {27, 163},
            {107, 163},
            {250 + 0, 120 - 0},
            {200 + 0, 210 + 0},
            {250 + 0, 210 + 0},
            {200 + 0, 120 + 0},
            {400, 163},
            {320, 163},
        };
}

/*
 * Loads and caches the game's PNG images by numeric index, recolours a palette inside raw PNG
 * bytes, and queues draw requests that are later rendered one slot at a time. getImage fills the
 * imgs cache lazily from FILESNAME, whose positions match the IMG_ constants; indices from
 * MAP_START up are served instead from imgGroup, filled by createImage(String[], int). Each shape
 * and image addObject overload culls against the 240 by 320 view with isDraw, writes one slot of
 * the parallel arrays at curIndex and calls setIndex, which appends that slot to drawObj and
 * advances curIndex round-robin over MAX slots. drawMe then renders a single slot by its type,
 * going through drawClipImage for images, which culls again and clamps the clip rectangle.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Tools {

    static final short LAYER_INTERFACE = 500;
    static final byte LAYER_ROLE = 21;
    static final byte LAYER_MAP = 10;
    /**
     * Image indices at or above this value are split by getImageFromGroup into group = index / 200
     * and slot = index % 200, so 401 reads imgGroup[2][1].
     */
    public static final int MAP_START = 200;

    /**
     * Queues a filled, full-circle ellipse in colour 0, w wide and bh tall, whose bottom edge sits
     * at y + 2; TOP anchoring makes drawMe draw it from its top-left corner, and the draw level is
     * y + 2.
     */
    public static void drawShadow(int x, int y, int w, int bh, int z) {

        addObject(TYPE_ARC, x, y + 2 - bh,
                w, bh, 0, 360,
                true, TOP,
                0, y + 2);

    }

    /**
     * Queues a filled ellipse in colour 0, w wide and bw tall, anchored at BOTTOM, so drawMe lifts
     * it by its height and its bottom edge lands on y; the caller supplies the draw level.
     */
    public static void drawShadow(int x, int y, int w, int bw, int bh, int layer) {
        addObject(TYPE_ARC, x, y, w, bw,
                0, 360, true, BOTTOM,
                0, layer);
    }
// ========================================
    public static final String[] FILESNAME = {
        "aim",
        "arrow",
        "ashcan",
        "audience",
        "audience2",
        "back",
        "banana",
        "basket",
        "basketball",
        "boomEff",
        "box",
        "bu",
        "button",
        "car",
        "carcase",
        "case",        
        "chair",
        "charact",
        "choose",        
        "chosemenu",
        "court",
        "courtbg",
         "cp",
        "danceball",
        "dancebox",
        "danceeff",
        "eff2",
        "eletricity",
        "eletricity2",
        "falg",
        "fightEff",
        "fire",
        "game1",
        "game2",
        "game3",
        "game4",
        "game5",
        "game6",
        "hair",
        "head",
        "heart",       
        "hitEff",
        "hun",  
        "interface",
        "item",
        "item2Eff",
        "item3Eff",
        "laji",        
        "loading",
        "logo1",
        "logo2",
        "map",        
        "menubg",
        "menubg2",
        "menubg3",
        "menubg4",
        "name",
        "namechoose",        
        "nosmoking",
        "number1",
        "number2",
        "number3",
        "number4",
        "open",
        "pictrue",
        "pictrue4",
        "picture2",
        "picture3",
        "power",
        "powerBg",
        "qicao",
        "qicao1",
        "questionBG",
        "questionTime",
        "roadblock",      
        "role",
        "role2",
        "roleArrow",
        "rolename",
        "roleTag",
        "rotateball",
        "rotateballbox",
        "rotateballselect",
        "round",
        "scorebox",
        "shardow",
        "shop",
        "shopbox",
         "skill1Eff",
        "skill4eff",
        "skillEff3",
        "skillEff4",
        "stat",
        "superman", 
        "team",
        "teamName",
        "threepshorteff",
        "timebox",
        "tnt",        
        "tortoise",     
        "ui",        
        "vs",
        "wall",
        "wire",       
        "role",
        "role2",
        "role",
        "role2",
        "xg03"
    };
    //========================================
    public static final byte IMG_AIM = 0;
    /**
     * Each IMG_ value is the position of its file in FILESNAME and of its slot in imgs, so the two
     * lists must stay in step; the entries before xg03 repeat role and role2 so that IMG_LEFTROLE
     * through IMG_RIGHTROLE2 each get a cache slot of their own.
     */
    public static final byte IMG_ARROW = 1;
    public static final byte IMG_ASHCAN = 2;
    public static final byte IMG_AUDIENCE = 3;
    public static final byte IMG_AUDIENCE2 = 4;
    public static final byte IMG_BACK = 5;
    public static final byte IMG_BANANA = 6;
    public static final byte IMG_BASKET = 7;
    public static final byte IMG_BASKETBALL = 8;
    public static final byte IMG_BOOMEFF =9;
    public static final byte IMG_BOX =10;
    public static final byte IMG_BU =11;
    public static final byte IMG_BUTTON =12;
    public static final byte IMG_CAR =13;
    public static final byte IMG_CARCASE =14;
    public static final byte IMG_CASE =15;
    public static final byte IMG_CHAIR =16;
    public static final byte IMG_CHARACT =17;
    public static final byte IMG_CHOOSE =18;
    public static final byte IMG_CHOSEMENU =19;
    public static final byte IMG_COURT =20;
    public static final byte IMG_COURTBG =21;
    public static final byte IMG_CP =22;
    public static final byte IMG_DANCEBALL =23;
    public static final byte IMG_DANCEBOX =24;
    public static final byte IMG_DANCEEFF =25;
    public static final byte IMG_EFF2 =26;
    public static final byte IMG_ELETRICITY =27;
    public static final byte IMG_ELETRICITY2 =28;
    public static final byte IMG_FALG =29;
    public static final byte IMG_FIGHTEFF =30;
    public static final byte IMG_FIRE =31;
    public static final byte IMG_GAME1 =32;
    public static final byte IMG_GAME2 =33;
    public static final byte IMG_GAME3 =34;
    public static final byte IMG_GAME4 =35;
    public static final byte IMG_GAME5 =36;
    public static final byte IMG_GAME6 =37;
    public static final byte IMG_HAIR =38;
    public static final byte IMG_HEAD =39;
    public static final byte IMG_HEART =40;
    public static final byte IMG_HITEFF =41;
    public static final byte IMG_HUN =42;
    public static final byte IMG_INTERFACE =43;
    public static final byte IMG_ITEM =44;
    public static final byte IMG_ITEM2EFF =45;
    public static final byte IMG_ITEM3EFF =46;
    public static final byte IMG_LAJI =47;
    public static final byte IMG_LOADING =48;
    public static final byte IMG_LOGO1 =49;
    public static final byte IMG_LOGO2 =50;
    public static final byte IMG_MAP =51;
    public static final byte IMG_MENUBG =52;
    public static final byte IMG_MENUBG2 =53;
    public static final byte IMG_MENUBG3 =54;
    public static final byte IMG_MENUBG4 =55;
    public static final byte IMG_NAME =56;
    public static final byte IMG_NAMECHOOSE =57;
    public static final byte IMG_NOSMOKING =58;
    public static final byte IMG_NUMBER1 =59;
    public static final byte IMG_NUMBER2 =60;
    public static final byte IMG_NUMBER3 =61;
    public static final byte IMG_NUMBER4 =62;
    public static final byte IMG_OPEN =63;
    public static final byte IMG_PICTRUE =64;
    public static final byte IMG_PICTRUE4 =65;
    public static final byte IMG_PICTURE2 =66;
    public static final byte IMG_PICTURE3 =67;
    public static final byte IMG_POWER =68;
    public static final byte IMG_POWERBG =69;
    public static final byte IMG_QICAO =70;
    public static final byte IMG_QICAO1 =71;
    public static final byte IMG_QUESTIONBG =72;
    public static final byte IMG_QUESTIONTIME =73;
    public static final byte IMG_ROADBLOCK =74;
    public static final byte IMG_ROLE =75;
    public static final byte IMG_ROLE2 =76;
    public static final byte IMG_ROLEARROW =77;
    public static final byte IMG_ROLENAME =78;
    public static final byte IMG_ROLETAG =79;
    public static final byte IMG_ROTATEBALL =80;
    public static final byte IMG_ROTATEBALLBOX =81;
    public static final byte IMG_ROTATEBALLSELECT =82;
    public static final byte IMG_ROUND =83;
    public static final byte IMG_SCOREBOX =84;
    public static final byte IMG_SHARDOW =85;
    public static final byte IMG_SHOP =86;
    public static final byte IMG_SHOPBOX =87;
    public static final byte IMG_SKILL1EFF =88;
    public static final byte IMG_SKILL4EFF =89;
    public static final byte IMG_SKILLEFF3 =90;
    public static final byte IMG_SKILLEFF4 =91;
    public static final byte IMG_STAT =92;
    public static final byte IMG_SUPERMAN =93;
    public static final byte IMG_TEAM =94;
    public static final byte IMG_TEAMNAME =95;
    public static final byte IMG_THREEPSHORTEFF =96;
    public static final byte IMG_TIMEBOX =97;
    public static final byte IMG_TNT =98;
    public static final byte IMG_TORTOISE =99;
    public static final byte IMG_UI =100;
    public static final byte IMG_VS =101;
    public static final byte IMG_WALL =102;
    public static final byte IMG_WIRE =103;
    public static final byte IMG_LEFTROLE =104;
    public static final byte IMG_LEFTROLE2 =105;
    public static final byte IMG_RIGHTROLE =106;
    public static final byte IMG_RIGHTROLE2 =107;
    public static final byte IMG_XG03 =108;
//========================================

    public static Image getImage(int index) {
        // Loads on first use and keeps the result in imgs; if createImage fails it returns null,
        // the slot stays empty and the next call tries the file again.
        Image img = imgs[index];        
        if (img == null) {
            imgs[index] = createImage(FILESNAME[index]);
            img = imgs[index];
        }
        return img;
    }
    
    
   //绘制不同颜色的角色
    private static void imgConvert(byte[] content, int type) {
        // Rewrites palette entries of a PNG held in content, in place: offset 33 lies just past
        // the 8-byte signature and the 25-byte IHDR chunk, so the code takes the next chunk to be
        // the palette and reads its big-endian data length there. Entries equal to 0xFF1A1A or
        // 0xDEF3F4 are swapped for the colour at position type in the matching table, and the
        // chunk CRC is then recomputed so the decoder accepts the edited bytes.
        try {

            int pos = 33;
            int relpos = 0;
            // Example: length bytes 00 00 00 30 give relpos 48, which is 16 RGB entries of 3 bytes
            // each.
            relpos = ((content[pos] & 0xFF) << 24 | (content[pos + 1] & 0xFF) << 16 | ((content[pos + 2] & 0xFF) << 8) | (content[pos + 3] & 0xFF)) & 0xFFFFFFFF;
            // Skips the 4 length bytes and the 4 chunk-type bytes, landing on the first entry at
            // offset 41.
            pos += 8;
            for (int idx = pos; idx < pos + relpos; idx += 3) {
                int col = 0;
                // Packs one 3-byte entry into 0xRRGGBB so it can be compared with the two key
                // colours.
                col = ((content[idx] & 0xFF) << 16 | ((content[idx + 1] & 0xFF) << 8) | (content[idx + 2] & 0xFF)) & 0xFFFFFF;
                int nextCol = col;
                if (col == 0xFF1A1A) {
                    // type selects the replacement and must be 0 to 10; positions 0 and 7 hold the
                    // key colour itself, so those schemes leave this entry as it is. A type out of
                    // range throws at the first matching entry, before any byte is written, and
                    // the empty catch ends the method.
                    int[] cols = {
                        0xFF1A1A, // 红色
                        0x383098, // 紫色
                        0xFFFFFF, // 白色
                        0x4663E7, // 深蓝
                        0x4663E7, // 深蓝
                        0xFF00D2, // 粉红
                        0x2C811C,// 绿色
                        0xFF1A1A,// 红色
                        0x3AAEF0, //浅蓝
                        0xFFDE00,    // 黄色     
                        0xFFE400,    // 黄色
                    };
                    nextCol = cols[type];
                }
                // The second key colour is replaced from its own table, indexed by the same type.
                if (col == 0xDEF3F4) {
                    int[] cols = {
                        0xFFFFFF,
                        0xFFFFFF,
                        0xFF1A1A,
                        0xFF1A1A,
                        0x181818,
                        0xFFFFFF,
                        0xFFFFFF,
                        0x181818,
                        0xFFFFFF,
                        0x20348D,
                        0xD500AC,
                    };
                    nextCol = cols[type];
                }
                // Only changed entries are written back; the shifts split 0x383098 into 0x38, 0x30
                // and 0x98, because (c << 8) >> 16 and (c << 16) >> 16 leave the middle and low
                // bytes in the bottom eight bits before the mask.
                if (nextCol != col) {
                    content[idx] = (byte) ((nextCol >> 16) & 0xFF);
                    content[idx + 1] = (byte) ((nextCol << 8) >> 16 & 0xFF);
                    content[idx + 2] = (byte) ((nextCol << 16) >> 16 & 0xFF);
                }
            }
            // The CRC follows the palette data at 41 + relpos, for example 89 for a 48-byte
            // palette.
            int actpos = 41 + relpos;

            // PNG's chunk CRC covers the 4 type bytes starting at 37 plus the data, so len =
            // actpos - 37 = relpos + 4; the new value is stored big-endian over the old one.
            long crc = calc_crc(content, 37, actpos - 37);
            content[actpos] = (byte) ((crc >>> 24) & 0xff);
            content[actpos + 1] = (byte) ((crc >>> 16) & 0xff);
            content[actpos + 2] = (byte) ((crc >>> 8) & 0xff);
            content[actpos + 3] = (byte) (crc & 0xff);
        } catch (Exception e) {
        }
    }

    /**
     * CRC-32 lookup table for the reflected polynomial 0xEDB88320, the checksum PNG uses for its
     * chunks; it is filled once by the static block below.
     */
    static int[] crc_table = new int[256];
    static {
        // Each entry is byte n run through eight shift-and-xor steps of the bitwise CRC.
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 8; --k >= 0;) {
                if ((c & 1) != 0) {
                    c = 0xedb88320 ^ (c >>> 1);
                } else {
                    c = c >>> 1;
                }
            }
            crc_table[n] = c;
        }

    }

    /**
     * Combined MIDP Graphics anchors: TOP is TOP|LEFT (16 + 4), BOTTOM is BOTTOM|LEFT (32 + 4) and
     * CENTER is BOTTOM|HCENTER (32 + 1); isDraw and drawMe compare stored anchors against these
     * whole values.
     */
    public static final int TOP = 20;
    public static final int BOTTOM = 36;
    public static final int CENTER = 33;

    /**
     * Table-driven CRC-32: the register starts at all ones, each byte picks a table entry with the
     * low 8 bits of register xor byte, and the result is inverted and masked to an unsigned value
     * in a long. The sign extension of buf[off] only touches high bits, which the & 0xff removes.
     */
    static long calc_crc(byte[] buf, int off, int len) {
        int c = ~0;
        while (--len >= 0) {
            c = crc_table[(c ^ buf[off++]) & 0xff] ^ (c >>> 8);
        }
        return (c ^ 0xffffffff) & 0xffffffffL;
    }

    /**
     * Reads /images/<name>.png into memory, recolours its palette with imgConvert for colour
     * scheme type (0 to 10) and decodes the edited bytes; the image goes back to the caller and is
     * not stored in imgs. Read and decode failures propagate as exceptions.
     */
    public static Image ChangeImage(byte imgIndex, byte type) throws Exception {
        InputStream is = "".getClass().getResourceAsStream(new StringBuffer().append("/images/").append(FILESNAME[imgIndex]).append(".png").toString());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int value = 0;
        // read() returns -1 only at end of stream; every other value is 0 to 255 and is written
        // back as one byte.
        while ((value = is.read()) != -1) {
            baos.write((byte) value);
        }
        is.close();
        byte[] buff = baos.toByteArray();
        imgConvert(buff, type);
        return Image.createImage(buff, 0, buff.length);
    }
    
    //-----------------------------------------------------------

    //==================
    // 水平翻转
    public static Image getHorizontalImage(Image img) {
        // Each flip builds a new Image from the whole source through a Sprite transform; nothing
        // is cached, so repeated calls allocate again.
        return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR);
    }

    // 垂直翻转
    public static Image getVerticalImage(Image img) {
        // Mirroring and then turning half a turn amounts to an upside-down flip.
        return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR_ROT180);
    }

    // 中心翻转
    public static Image getCenterImage(Image img) {
        // A half-turn rotation flips both axes at once.
        return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_ROT180);
    }
    //返回翻转图片

    public static Image getImage(int index, int trans) {
        // imgs[index] keeps the plain image: a flipped one is made from it and not cached.
        Image img = getImage(index);
        // Any trans value other than the four listed falls out of the switch and returns the plain
        // image.
        switch (trans) {
            case TRANS_NONE:
                return img;
            case TRANS_HORIZONTAL:
                img = getHorizontalImage(img);
                break;
            case TRANS_VERTICAL:
                img = getVerticalImage(img);
                break;
            case TRANS_CENTER:
                img = getCenterImage(img);
                break;
        }
        return img;
    }

    public static Image getImageFromGroup(int index) {
        // Example: index 401 gives group 2 and slot 1; that group must already have been filled by
        // createImage(String[], int).
        int group = index / MAP_START;
        int i = index % MAP_START;
        return imgGroup[group][i];
    }

    /**
     * Replaces group startIndex (0 to 5) with a fresh array as long as indexs and loads each name
     * from /images/map/; a file that fails to load leaves null in its slot. The return value is
     * always null, and the images are read back through getImageFromGroup.
     */
    public static Image[] createImage(String[] indexs, int startIndex) {
        imgGroup[startIndex] = null;
        imgGroup[startIndex] = new Image[indexs.length];
        for (int i = 0; i < indexs.length; i++) {
            try {
                imgGroup[startIndex][i] = Image.createImage(new StringBuffer().append("/images/map/").append(indexs[i]).append(".png").toString());
            } catch (IOException e) {
            }
        }
        return null;
    }

    // 读取图片
    public static Image createImage(String imgName) {
        // A failure is printed and turned into null, which getImage passes on to its callers.
        try {
            return Image.createImage(new StringBuffer().append("/images/").append(imgName).append(".png").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Dropping the reference makes getImage reload the file on its next request.
     */
    public static void removeImage(int index) {
        imgs[index] = null;
    }

    public static void removeAllImage() {
        for (int i = 0; i < imgs.length; i++) {
            removeImage(i);
        }
    }
    /**
     * Cache for getImage, one slot per FILESNAME entry, null until first use or after removeImage.
     */
    static Image[] imgs = new Image[FILESNAME.length];
    /**
     * Source for indices of 1000 and above in drawClipImage, read at index % 1000.
     */
    private static Image[] buff = new Image[FILESNAME.length];
    /**
     * Six map-image groups, filled by createImage(String[], int) and read through
     * getImageFromGroup.
     */
    private static Image[][] imgGroup = new Image[6][];

    /**
     * Flip codes stored per slot and mapped to Sprite transforms in drawClipImage.
     */
    public static final byte TRANS_NONE = 0;
    public static final byte TRANS_HORIZONTAL = 1;
    public static final byte TRANS_VERTICAL = 2;
    public static final byte TRANS_CENTER = 3;
    /**
     * Shape kinds stored in type[] and dispatched on by drawMe.
     */
    public static final byte TYPE_ROUND_RECT = 0;
    public static final byte TYPE_RECT = 1;
    public static final byte TYPE_ARC = 2;
    public static final byte TYPE_LINE = 3;
    public static final byte TYPE_STRING = 4;
    public static final byte TYPE_IMG = 5;

//========================================
    public static final int MAX = 300;
    static int curIndex = 0;
    /**
     * Order list of queued slots: setIndex appends each filled slot number at position max_obj.
     */
    public static int[] drawObj = new int[MAX];
    /**
     * Number of entries in drawObj; this class only ever increases it, through setIndex.
     */
    public static short max_obj = 0;
    /**
     * Per-slot fields, all indexed by the same slot number; coordinates, sizes and clip values are
     * cut to short when stored, so values outside -32768 to 32767 wrap.
     */
    static short[] clipX = new short[MAX];
    static short[] clipY = new short[MAX];
    static short[] clipW = new short[MAX];
    static short[] clipH = new short[MAX];
    static short[] x = new short[MAX];
    static short[] y = new short[MAX];
    static short[] w = new short[MAX];
    static short[] h = new short[MAX];
    /**
     * rw and rh hold the corner arc sizes for round rectangles and the start and extent angles for
     * arcs.
     */
    static short[] rw = new short[MAX];
    static short[] rh = new short[MAX];
    static short[] drawLevel = new short[MAX];
    static short[] imgIndex = new short[MAX];
    static int[] anchor = new int[MAX];
    static byte[] trans = new byte[MAX];
    static boolean[] isFill = new boolean[MAX];
    static int[] color = new int[MAX];
    static String[] str = new String[MAX];
    static byte[] type = new byte[MAX];

    /**
     * 添加字符串对象
     */
    public static void addObject(byte type, String str, int x, int y, int anchor,
            int color, int drawLevel) {
        // Text slots skip isDraw culling and always enter the queue; only str, type, position,
        // anchor, colour and level are written, which is all the TYPE_STRING case of drawMe reads.
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = color;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();
    }

// ========================================
    /**
     * 添加带圆角或弧度参数的图形对象
     */
    public static void addObject(byte type, int x, int y, int w, int h, int rw, int rh,
            boolean isFill, int anchor, int color, int drawLevel) {
        // Culled with isDraw before a slot is taken; a shape out of view uses no slot and is not
        // added to drawObj.
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.rw[curIndex] = (short) rw;
            Tools.rh[curIndex] = (short) rh;
            Tools.isFill[curIndex] = isFill;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }
    }

// ========================================
//    1.TYPE_LINE为线

    public static void addObject(byte type, int x, int y, int w, int h, int anchor,
            int color, int drawLevel) {
        // Writes no isFill, rw or rh; drawMe's TYPE_LINE case reads only x, y, w, h and colour,
        // with (x, y) and (w, h) as the two end points.
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }

    }

// ==================
    /**
     * 添加带描边的字符串对象
     *
     */
    public static void addObject(byte type, String str, int x, int y, int anchor,
            int rgb, int rgbRound, int drawLevel) {
        //右移一像素
        Tools.str[curIndex] = str;
        // Takes three slots in a row: two copies in rgb at (x + 1, y) and (x + 1, y - 1), then the
        // text at (x, y) in rgbRound, so when the queue is drawn in order the last copy lies over
        // the two offset ones.
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);

        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();
        //右上移一像素
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);
        Tools.y[curIndex] = (short) (y - 1);
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();
        //原位置
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        color[curIndex] = rgbRound;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();
    }

    public static void addObject(byte type, int x, int y, int w, int h, boolean isFill,
            int anchor, int color, int drawLevel) {
        // Like the corner-radius overload without rw and rh, which suits TYPE_RECT, whose drawMe
        // branch reads isFill but not the corner sizes.
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.isFill[curIndex] = isFill;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }

    }

    public static void addObject(int imgIndex, int x, int y, int anchor, byte trans, int drawLevel) {
        // getImage loads the image if it is not yet cached, even when the result is culled, and
        // the whole image size serves both for culling and as the clip; imgIndex must be below
        // MAP_START here because getImage reads imgs directly.
        if (isDraw(x, y, getImage(imgIndex).getWidth(), getImage(imgIndex).getHeight(), anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = 0;
            clipY[curIndex] = 0;
            clipW[curIndex] = (short) getImage(imgIndex).getWidth();
            clipH[curIndex] = (short) getImage(imgIndex).getHeight();
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }

    }

    public static void addObject(int imgIndex, int x, int y, int clipX, int clipY, int clipW,
            int clipH, int anchor, byte trans, int drawLevel) {
        // Culls by the clip size, since only that region is drawn; the clip is clamped to the
        // image later in drawClipImage.
        if (isDraw(x, y, clipW, clipH, anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.clipX[curIndex] = (short) clipX;
            Tools.clipY[curIndex] = (short) clipY;
            Tools.clipW[curIndex] = (short) clipW;
            Tools.clipH[curIndex] = (short) clipH;
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }

    }

    public static void addObject(int imgIndex, int x, int y, byte[] clipRect, int anchor, byte trans, int drawLevel) {
        // Byte clip values limit each field to -128 to 127; a negative origin or a non-positive
        // size is dropped later by drawClipImage.
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = (short) clipRect[0];
            clipY[curIndex] = (short) clipRect[1];
            clipW[curIndex] = (short) clipRect[2];
            clipH[curIndex] = (short) clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }

    }
    //角色动作
    //参数1 、图片索引；参数2、x；参数3、y；参数4、尺寸裁剪；参数5、锚点；参数6、翻转标志；参数7、显示级；

    public static void addObject(int imgIndex, int x, int y, short[] clipRect, int anchor, byte trans, int drawLevel) {
        // The short clip values are copied field by field, so the caller may change its array
        // afterwards without affecting the queued slot.
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = clipRect[0];
            clipY[curIndex] = clipRect[1];
            clipW[curIndex] = clipRect[2];
            clipH[curIndex] = clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }

    }

//角色图片定位
    public static void addObject(int imgIndex, int x, int y, int[] clipRect, int anchor, byte trans, int drawLevel) {
        // Int clip values are cut to short when stored.
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = (short) clipRect[0];
            clipY[curIndex] = (short) clipRect[1];
            clipW[curIndex] = (short) clipRect[2];
            clipH[curIndex] = (short) clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }

    }

    /**
     * 绘制图片 g gc index 资源id x,y gamemap的坐标 anchor 锚点
     */
    public static void drawClipImage(Graphics g, int index, int x, int y, int clipX, int clipY, int clipW, int clipH, int anchor, int trans) {
        // Routes the index: below MAP_START uses the imgs cache, MAP_START up to 999 uses
        // imgGroup, 1000 and above uses buff at index % 1000. The image is looked up before the
        // culling test.
        Image img = index >= MAP_START ? index < 1000 ? getImageFromGroup(index) : buff[index % 1000] : getImage(index); //判断逻辑
        // Culled again here, using the map offset current at draw time.
        if (isDraw(x, y, clipW, clipH, anchor)) {
            int mode = 0;
            // Unlisted trans values keep mode 0, which is Sprite.TRANS_NONE.
            switch (trans) {
                case Tools.TRANS_NONE:
                    mode = Sprite.TRANS_NONE;
                    break;
                case Tools.TRANS_HORIZONTAL:
                    mode = Sprite.TRANS_MIRROR;
                    break;
                case Tools.TRANS_VERTICAL:
                    mode = Sprite.TRANS_MIRROR_ROT180;
                    break;
                case Tools.TRANS_CENTER: //就是说全部都进行翻转
                    mode = Sprite.TRANS_ROT180;
                    break;
            }
            // Clamps the clip to the image edge: with width 64, clipX 48 and clipW 32, 80 >= 64,
            // so clipW becomes 16.
            if (clipX + clipW >= img.getWidth()) {
                clipW = img.getWidth() - clipX;
            }
            if (clipY + clipH >= img.getHeight()) {
                clipH = img.getHeight() - clipY;
            }
            // After clamping, an empty region or a negative origin would make drawRegion throw, so
            // such a request is dropped.
            if (clipW <= 0 || clipH <= 0 || clipX < 0 || clipY < 0) {
                return;
            }
            g.drawRegion(img, clipX, clipY, clipW, clipH, mode, x, y, anchor);
        }
    }

    /**
     *  dx, dy, dw,dh: 显示X 显示y 显示宽 显示高
     */
    public static final boolean isDraw(int dx, int dy, int dw, int dh, int anchor) {
        // Tests the object against a 240 by 320 view whose top-left corner is GameMap.setOffX,
        // setOffY. For TOP, (dx, dy) is the top-left corner, visible when dx - offX lies in (-dw,
        // 240) and dy - offY in (-dh, 320); offX 100, dx 80 and dw 30 give -20 > -30, so it is
        // drawn. For BOTTOM, dy is the bottom edge, so dy - offY must lie in (0, 320 + dh). Any
        // other anchor is never culled.
        switch (anchor) {
            case TOP:
                if (dx - GameMap.setOffX > -dw && dx - GameMap.setOffX < 240
                        && dy - GameMap.setOffY > -dh && dy
                        - GameMap.setOffY < 320) {
                    return true;
                }
                break;
            case BOTTOM:
                if (dx - GameMap.setOffX > -dw && dx - GameMap.setOffX < 240
                        && dy - GameMap.setOffY > 0 && dy
                        - GameMap.setOffY < 320 + dh) {
                    return true;
                }
                break;
            default:
                return true;
        }
        return false;
    }
//========================================

    public static boolean hit(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {

        // Callers give each box by its bottom edge; subtracting the height turns y into the top
        // edge. The comparisons are inclusive, so boxes that only touch count as a hit: (0,10,5,5)
        // and (5,10,5,5) share the edge x = 5 and return true.
        y1 = y1 - h1;
        y2 = y2 - h2;
        return (x1 <= x2 + w2 && x2 <= x1 + w1 && y1 <= y2 + h2 && y2 <= y1 + h1);
    }
//----------------------------------

    public static boolean hit(GameInterface role, GameInterface enemy) {
        // Compares 4-pixel-high bands ending at each y, so the two hit only when their y values
        // differ by at most 4: role.y 100 against enemy.y 103 overlaps, 105 does not. The role's
        // band starts rx left of its x when isLeft is set and lx left otherwise, and spans w + lx
        // + rx.
        if (hit(role.x + (role.isLeft?-role.rx:-role.lx), role.y, role.w + role.lx + role.rx, 4,
              enemy.x, enemy.y, enemy.w, 4)) { //角色1的x起始坐标，y起始坐标，角色1宽，角色1高，角色2x左边坐标，角色2y坐标，角色2宽，角色2高
            return true;
        }
        return false;
    }

//----------------------------------
    public static void drawColorString(Graphics g, String string, int x, int y, int anchor,
            int color) {
        if (color == 0xFFFFFF) {
            g.setColor(color);
            g.drawString(string, x, y, anchor);
        } else {
            g.setColor(color);
            g.drawString(string, x, y, anchor);
        }
    }

    private static void setIndex() {
        // Records the slot just filled in drawObj and moves curIndex on, wrapping 299 back to 0;
        // every addObject overload calls this once per slot after writing the fields.
        drawObj[max_obj++] = curIndex;
        if (++curIndex == MAX) {
            curIndex = 0;
        }
    }

    public static void drawMe(Graphics g, int index) {
        // The local y shadows the static y array, so the array is reached as Tools.y in this
        // method.
        int y ;
        switch (type[index]) {
            case TYPE_LINE:
                //TYPE_LINE
                //左右两端的坐标
                g.setColor(color[index]);
                g.drawLine(x[index], Tools.y[index], w[index], h[index]);
                break;
            case TYPE_ROUND_RECT:
                y = Tools.y[index];
                // Any anchor other than LEFT|TOP treats the stored y as the bottom edge: y 100
                // with h 20 draws from 80.
                if (anchor[index] != (Graphics.LEFT | Graphics.TOP)) {
                    y = Tools.y[index] - h[index];
                }
                g.setColor(color[index]);
                if (isFill[index]) {
                    g.fillRoundRect(x[index], y, w[index], h[index], rw[index], rh[index]);
                } else {
                    g.drawRoundRect(x[index], y, w[index], h[index], rw[index], rh[index]);
                }
                break;
            case TYPE_RECT:
                y = Tools.y[index];
                if (anchor[index] != (Graphics.LEFT | Graphics.TOP)) {
                    y = Tools.y[index] - h[index];
                }
                g.setColor(color[index]);
                if (isFill[index]) {
                    g.fillRect(x[index], y, w[index], h[index]);
                } else {
                    g.drawRect(x[index], y, w[index], h[index]);
                }
                break;
            // rw is the start angle and rh the extent in degrees, so the 0 and 360 from drawShadow
            // give a full ellipse.
            case TYPE_ARC:
                y = Tools.y[index];
                if (anchor[index] != (Graphics.LEFT | Graphics.TOP)) {
                    y = Tools.y[index] - h[index];
                }
                g.setColor(color[index]);
                if (isFill[index]) {
                    g.fillArc(x[index], y, w[index], h[index], rw[index], rh[index]);
                } else {
                    g.drawArc(x[index], y, w[index], h[index], rw[index], rh[index]);
                }
                break;
            case TYPE_STRING:
                drawColorString(g, str[index], x[index], Tools.y[index], anchor[index], color[index]);
                break;

            // Images go through drawClipImage, which repeats culling and clamps the clip.
            case TYPE_IMG:
                drawClipImage(g, imgIndex[index],
                        x[index], Tools.y[index],
                        clipX[index], clipY[index],
                        clipW[index], clipH[index],
                        anchor[index], trans[index]);
                break;

        }
    }

    public static boolean getProperties(short val, byte bit) {
        // Tests one bit: val 5 (binary 0101) with bit 2 gives (5 >> 2) & 1 = 1, so true; bit 1
        // gives false.
        return ((val >> bit) & 0x01) == 0x01;
    }

    static int bToi(byte value) {
        // Turns a signed byte into 0 to 255: -1 becomes 255, 127 stays 127.
        int i = value;
        if (value < 0) {
            i += 256;
        }
        return i;
    }
//========================================
    public static final byte TILE_LT_PASS_LR = 15;//=0b1111
    /**
     * Tile codes run from 0 to 15, so each fits in four bits, as the binary notes show.
     */
    public static final byte TILE_LT_PASS_T = 14;//=0b1110
    public static final byte TILE_LT_PASS_B = 13;//=0b1101
    public static final byte TILE_LB_PASS_LR = 12;//=0b1100
    public static final byte TILE_LB_PASS_T = 11;//=0b1011
    public static final byte TILE_LB_PASS_B = 10;//=0b1010
    public static final byte TILE_RT_PASS_LR = 9;//=0b1001
    public static final byte TILE_RT_PASS_T = 8;//=0b1000
    public static final byte TILE_RT_PASS_B = 7;//=0b0111
    public static final byte TILE_RB_PASS_LR = 6;//=0b0110
    public static final byte TILE_RB_PASS_T = 5;//=0b0101
    public static final byte TILE_RB_PASS_B = 4;//=0b0100
    public static final byte TILE_SPEEL = 3;//=0b0011
    public static final byte TILE_LD_REBOUND = 2;//=0b0010
    public static final byte TILE_HIT = 1;//=0b0001
    public static final byte TILE_EMPTY = 0;//=0b0000

}

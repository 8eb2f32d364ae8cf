/*
 * Builds the basketball court scene by passing sprite positions, clips and flip flags to
 * Tools.addObject, and keeps the camera offset in setOffX/setOffY. The fields are static, so the
 * engine reference, screen size and offsets belong to the class, and the last constructor or init
 * call sets them for every caller. The constructor must run first, because AdjustScreen clamps
 * against SCREEN_WIDTH/SCREEN_HEIGHT, which only it sets. setMap draws the court, both basket
 * stands, the audience and, for some ranks, a car, while drawItem animates pickup rows that it
 * both reads and writes.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMap {
	static GameEngine engine;
	
	final static int TILE_PASS = 0;
	static int SCREEN_WIDTH;
	static int SCREEN_HEIGHT;
	static byte tileWidth = 24;
	static byte tileHeight = 24;
	static String[] name;
	static int setOffX;
	static int setOffY;
	static short roleY;
	static short roleX;
	static byte gameRank;
	static byte curPos;
	static boolean isStop;
	/**
	 * World size used by the AdjustScreen clamp, canMove and the mirrored stand positions; both
	 * the constructor and init reset it to 448x259.
	 */
	static short MapW = 448;
	static short MapH = 259;
	final static short roadTop = 103;
	public final static byte SCREEN_MOVE = 20;
	/**
	 * AdjustScreen puts the camera so the followed point sits 88 px from the left and 130 px from
	 * the top, until the clamp stops it.
	 */
	public final static int posX = 88;
	/**
	 * Car state read by drawCar: [0] x, [1] y, [3] tick counter, [4] direction (+1 right, -1
	 * left); init resets it, so the car restarts at x -100 moving right.
	 */
	int[] carData;
	public final static int posY = 130;

	public void free() {
		System.gc();
	}

	public GameMap(GameEngine en, int sw, int sh) {
		GameMap.engine = en;
		SCREEN_WIDTH = sw;
		SCREEN_HEIGHT = sh;
		setOff(0, 0);
		MapW = 448;
		MapH = 259;
	}

	public static void setOff(int x, int y) {
		setOffX = x;
		setOffY = y;
	}

	/**
	 * Rank 0 starts the camera at (0,33), ranks 1 and 4 keep whatever offset was there before, and
	 * every other rank resets it to (0,0).
	 */
	public void init(int GameRank) {
		gameRank = (byte) GameRank;
		free();
		isStop = false;
		curPos = 0;
		carData = new int[] { -100, 300, 1, 1, 1 };
		switch (gameRank) {
		case 0:
			setOff(0, 33);
			break;
		case 1:
			break;
		case 4:
			break;
		default:
			setOff(0, 0);
			break;
		}
		curPos = 0;
		isStop = false;
		MapW = 448;
		MapH = 259;
	}

	public void setMapBG() {
		drawBasketballCourt(0, 0);// 画二级球场；
		drawCarCase(-10, 186);
		drawAudience(300, 93, 0);
		drawAudience(90, 93, 1);
		engine.drawGirlPicture();
	}

	public static void drawBasketballCourt(int x, int y) {
		// 画二级篮球场中场区
		Tools.addObject(Tools.IMG_WALL, x, y, 20, (byte) 0, 1);
		// Each right-hand piece is the left image drawn mirrored (flag 1) at x+224, and 224 * 2
		// matches the 448-wide map.
		Tools.addObject(Tools.IMG_WALL, x + 224, y, 20, (byte) 1, 1);// 左，右角
		Tools.addObject(Tools.IMG_COURT, x, y + 79, 20, (byte) 0, 1);
		Tools.addObject(Tools.IMG_COURT, x + 224, y + 79, 20, (byte) 1, 1);// 左，右角
		// 画二级篮球场周围线
		Tools.addObject(Tools.IMG_WIRE, x, y + 20, 20, (byte) 0, 4);
		Tools.addObject(Tools.IMG_WIRE, x + 90, y + 20, 20, (byte) 0, 4);
		Tools.addObject(Tools.IMG_WIRE, x + 260 + 90 + 5 + 2, y + 20, 20,
				(byte) 0, 4);
		Tools.addObject(Tools.IMG_WIRE, x + 170 + 90 + 5 + 2, y + 20, 20, (byte) 0, 4);
		// 画二级篮球场上的标识
		Tools.addObject(Tools.IMG_CHAIR, x + 73, y + 67, 20, (byte) 0, 5);
		Tools.addObject(Tools.IMG_CHAIR, x + 340, y + 67, 20, (byte) 0, 5);// 3分线
		Tools.addObject(Tools.IMG_ASHCAN, x + 42, y + 69, 20, (byte) 0, 5);
		Tools.addObject(Tools.IMG_ASHCAN, x + 402, y + 69, 20, (byte) 0, 5);// 内圈弧
		Tools.addObject(Tools.IMG_NOSMOKING, x + 285, y + 40, 20, (byte) 0, 5);
		Tools.addObject(Tools.IMG_COURTBG, x + 192 + 4 + 1, y + 159, 20, (byte) 0, 1);// 场地圆心
	}

	public void drawCarCaseOpen(int x, int y) {
		// Redraws the whole court before adding the right-hand stand.
		drawBasketballCourt(0, 0);
		int[][] carCaseDat = { { 0, 0, 31, 103 }, { 32, 0, 9, 65 },
				{ 32, 66, 9, 42 }, };
		byte[][] basketClip = { { 0, 0, 25, 10 }, { 0, 10, 25, 16 },
				{ 0, 26, 25, 16 }, { 0, 42, 25, 15 } };
		// Five shorts per part: [0] part kind, [1] left x, [2] y, [3] right-side x, [4] unused
		// here; kinds 0-2 pick a carCaseDat clip, 3 is basketClip[0], and 4 is the net, whose clip
		// depends on the ball.
		short[] data = { 0, 0, 0, 25, 0, 2, 29, -74, 18, 0, 3, 31, -78, 0, 0,
				4, 31, -68, 0, 0, };
		for (int i = 0; i < data.length; i += 5) {
			if (data[i] < 3) {
				Tools.addObject(Tools.IMG_CARCASE, x + data[i + 3] + MapW - 30, y + data[i + 2],
						carCaseDat[data[i]], 36, (byte) 1, 5 * 32);
			} else if (data[i] == 3) {
				Tools.addObject(Tools.IMG_BASKET, x + data[i + 3] + MapW - 30, y + data[i + 2],
						basketClip[data[i] - 3], 36, (byte) 1, 5 * 32);
			} else if (data[i] == 4) {
				// With the ball status at -1 the net gets last argument 200; with status 1 and the
				// 13x13 ball box overlapping the 25x16 net, the clip alternates between
				// basketClip[1] and [2] on odd and even gameTimes.
				if (engine.ball.curStatus == -1) {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 3] + MapW - 30,
							y + data[i + 2], basketClip[data[i] - 3], 36,
							(byte) 1, 200);
				} else if (engine.ball.curStatus == 1
						&& Tools.hit(x + data[i + 3] + MapW - 30, y + data[i + 2],
								25, 16, engine.ball.x, engine.ball.y, 13, 13)) {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 3] + MapW - 30,
							y + data[i + 2], basketClip[data[i] - 3
									+ (GameEngine.gameTimes % 2)], 36, (byte) 1,
							200);
				} else {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 3] + MapW - 30,
							y + data[i + 2], basketClip[data[i] - 3], 36,
							(byte) 1, 5 * 32);
				}
			}
		}
	}

	public void drawCarCase(int x, int y) {
		int[][] carCaseDat = { { 0, 0, 31, 103 }, { 32, 0, 9, 65 },
				{ 32, 66, 9, 42 }, };
		byte[][] basketClip = { { 0, 0, 25, 10 }, { 0, 10, 25, 16 },
				{ 0, 26, 25, 16 }, { 0, 42, 25, 15 } };
		// Each part is drawn twice: unflipped at x + [1], then mirrored at x + [3] + MapW - 30.
		// From setMapBG, (-10,186) puts part {1,22,-103,25} at (12,83) on the left and at (433,83)
		// on the right.
		short[] data = { 0, 0, 0, 25, 0, 1, 22, -103, 25, 0, 2, 29, -74, 18,
				0, 2, 29, -134, 18, 0, 3, 31, -138, 0, 0, 4, 31, -127, 0, 0, 3,
				31, -78, 0, 0, 4, 31, -68, 0, 0, };
		for (int i = 0; i < data.length; i += 5) {
			if (data[i] < 3) {
				Tools.addObject(Tools.IMG_CARCASE, x + data[i + 1], y + data[i + 2],
						carCaseDat[data[i]], 36, (byte) 0, 5 * 32);
			} else if (data[i] == 3) {
				Tools.addObject(Tools.IMG_BASKET, x + data[i + 1], y + data[i + 2],
						basketClip[data[i] - 3], 36, (byte) 0, 5 * 32);
			} else if (data[i] == 4) {
				if (engine.ball.curStatus == -1) {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 1], y + data[i + 2],
							basketClip[data[i] - 3], 36, (byte) 0, 200);
				} else if (engine.ball.curStatus == 1
						&& Tools.hit(x + data[i + 1], y + data[i + 2], 25, 16,
								engine.ball.x, engine.ball.y, 13, 13)) {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 1], y + data[i + 2],
							basketClip[data[i] - 3 + (GameEngine.gameTimes % 2)],
							36, (byte) 0, 200);
				} else {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 1], y + data[i + 2],
							basketClip[data[i] - 3], 36, (byte) 0, 5 * 32);
				}
			}

		}
		for (int i = 0; i < data.length; i += 5) {
			if (data[i] < 3) {
				Tools.addObject(Tools.IMG_CARCASE, x + data[i + 3] + MapW - 30, y + data[i + 2],
						carCaseDat[data[i]], 36, (byte) 1, 5 * 32);
			} else if (data[i] == 3) {
				Tools.addObject(Tools.IMG_BASKET, x + data[i + 3] + MapW - 30, y + data[i + 2],
						basketClip[data[i] - 3], 36, (byte) 1, 5 * 32);
			} else if (data[i] == 4) {
				if (engine.ball.curStatus == -1) {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 3] + MapW - 30,
							y + data[i + 2], basketClip[data[i] - 3], 36,
							(byte) 1, 200);
				} else if (engine.ball.curStatus == 1
						&& Tools.hit(x + data[i + 3] + MapW - 30, y + data[i + 2],
								25, 16, engine.ball.x, engine.ball.y, 13, 13)) {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 3] + MapW - 30,
							y + data[i + 2], basketClip[data[i] - 3
									+ (GameEngine.gameTimes % 2)], 36, (byte) 1,
							200);
				} else {
					Tools.addObject(Tools.IMG_BASKET, x + data[i + 3] + MapW - 30,
							y + data[i + 2], basketClip[data[i] - 3], 36,
							(byte) 1, 5 * 32);
				}
			}
		}
		Tools.addObject(Tools.IMG_SHARDOW, x + 3 + 3, y - 5, 36, (byte) 0, 1);
	}

	public void setMap() {
		setMapBG();
		// Checks GameEngine.gameRank rather than the gameRank field set by init.
		if (GameEngine.gameRank == 0 || GameEngine.gameRank == 6) {
			drawCar();
		}
	}

	public static void drawFullScreenBG(byte imgIndex, int y, int speed,
			int level) {
		Image img = Tools.getImage(imgIndex);
		int imgW = img.getWidth();
		int imgH = img.getHeight();
		// Two more tiles than fit across the screen, so the strip still covers it after the scroll
		// shift.
		int times = SCREEN_WIDTH / imgW + 2;
		// Parallax: speed is a percentage of the camera scroll. With setOffX 200 and speed 50,
		// startPos is 100; for a 64-wide image the loop raises it to 164, the first value within
		// one tile of setOffX.
		int startPos = setOffX * speed * 10 / 1000;
		while (setOffX - startPos >= imgW) {
			startPos += imgW;
		}
		for (int i = 0; i < times; i++) {
			Tools.addObject(imgIndex, startPos + i * imgW, y, 0, 0, imgW,
					imgH, 20, (byte) 0, level);
		}
	}

	public void setMapFG(Graphics g) {
		// Every rank falls to default, so nothing is drawn in front.
		switch (gameRank) {
		default:
			break;
		}
	}

	/**
	 * Each row is {x, y}; all rows share one image and the last argument leave, and a null array
	 * draws nothing.
	 */
	public void drawSingleThings(short[][] array, byte img, int leave) {
		if (array == null)
			return;

		int len = array.length;
		for (int i = 0; i < len; i++) {
			Tools.addObject(img, array[i][0], array[i][1], 36, (byte) 0, leave);
		}
	}

	/**
	 * Row layout besides the notes below: [0] x, [1] y, [7] animation frame 0-7; the method writes
	 * [5], [6] and [7] back into the caller's array.
	 */
	public void drawItem(short[][] array) {
		if (array == null)
			return;
		// array[2]:散落不同物品序号
		// array[3]:不同的图片序号
		// array[4]:是否被拾起
		// array[5]/ array[6]:画图片的宽度和高度
		byte[][] imgData = null;// 存放各Item的图片信息
		byte[] adjX = null;
		byte[] adjY = null;
		byte[] motion = null;
		byte curIndex = 0;
		byte sx = 0;
		byte sy = 0;
		for (int i = 0; i < array.length; i++) {
			if (array[i][4] != 0 && array[i][4] != 2) {
				switch (array[i][2]) {
				case 0:// 护腕
					imgData = new byte[][] { { 0, 0, 14, 6 }, { 15, 0, 17, 9 },
							{ 0, 9, 24, 13 }, { 24, 9, 12, 11 }, };
					motion = new byte[] { 0, 0, 1, 1, 2, 2, 1, 1 };
					adjX = new byte[] { 0, 0, -2, -2, -6, -6, -2, -2 };
					adjY = new byte[] { 0, 0, 2, 2, 4, 4, 2, 2 };
					break;
				case 1:// 球衣
					imgData = new byte[][] { { 0, 0, 12, 10 }, { 12, 0, 17, 14 },
							{ 29, 0, 21, 17 } };
					motion = new byte[] { 0, 0, 1, 1, 2, 2, 1, 1 };
					adjX = new byte[] { 0, 0, -3, -3, -5, -5, -3, -3 };
					adjY = new byte[] { 0, 0, 1, 1, 2, 2, 1, 1 };
					break;
				case 2:// 球鞋
					imgData = new byte[][] { { 0, 0, 21, 10 }, { 0, 10, 26, 13 },
							{ 0, 23, 32, 16 } };
					motion = new byte[] { 0, 0, 1, 1, 2, 2, 1, 1 };
					adjX = new byte[] { 0, 0, -2, -2, -5, -5, -2, -2 };
					adjY = new byte[] { 0, 0, 2, 2, 3, 3, 2, 2 };
					break;
				}
				// motion turns frames 0-7 into clips 0,0,1,1,2,2,1,1, so the item grows and
				// shrinks, and adjX/adjY move it left and down as it widens. Frame 4 of kind 0
				// uses clip {0,9,24,13}, shifted -6, +4.
				curIndex = motion[array[i][7]];
				// The width stored here becomes the shadow width on the drawShadow call below.
				array[i][5] = (short) imgData[curIndex][2];
				array[i][6] = (short) imgData[curIndex][3];

				sx = adjX[array[i][7]];
				sy = adjY[array[i][7]];
				switch (array[i][4]) {
				case 2:
					int[] tmp = getFireSpeed(array[i][0], array[i][1],
							setOffX - 20, setOffY - 10, 4, 10);

					array[i][0] += tmp[0];
					array[i][1] += tmp[1];
					array[i][7]++;
					if (array[i][7] == 6) {
						array[i][4] = 0;
					}
					sx = 0;
					sy = 0;
					curIndex = 2;
					break;
				}
				Tools.addObject(array[i][3], array[i][0] + sx, array[i][1] + sy,
						imgData[curIndex], 36, (byte) 0, array[i][1]);
				Tools.drawShadow(array[i][0], array[i][1], array[i][5], 4,
						array[i][1]);
				// The frame wraps to 0 after motion's 8 entries.
				array[i][7]++;
				if (array[i][7] == motion.length) {
					array[i][7] = 0;
				}
			}
		}
	}

	public void AdjustScreen(int x, int y) {
		// With x 300 and a 240-wide screen, 300 - 88 = 212, which the upper clamp cuts to 448 -
		// 240 = 208. The upper clamp runs last, so a screen wider than the map gives a negative
		// offset.
		setOffX = (short) (x - posX);
		setOffX = (short) Math.max(setOffX, 0);
		setOffX = (short) Math.min(setOffX, MapW - SCREEN_WIDTH);

		setOffY = (short) (y - posY);
		setOffY = (short) Math.max(setOffY, 0);
		setOffY = (short) Math.min(setOffY, MapH - SCREEN_HEIGHT);
		engine.screenShake();
	}

	/** 将byte值转到int值 */
	static int bToi(byte value) {
		int result = value;
		// Reads the byte as unsigned: -56 becomes 200, and 0 to 127 stay as they are.
		if (value < 0) {
			result += 256;
		}
		return result;
	}

	/** 无限背景画法 */
	public static void drawFullScreenBG(int imgIndex, int y, int imgWidth,
			int times, int level) {// 一次性画完视线范围内的地图
		Tools.getImage(imgIndex).getHeight();
		// Starts at -1, so times + 1 tiles are drawn and the first one ends at x 0; the positions
		// do not use setOffX.
		for (int i = -1; i < times; i++) {
			Tools.addObject(imgIndex, i * imgWidth, y, 20, (byte) 0, level);
		}
	}

	public static int[] getFireSpeed(int sx, int sy, int ex, int ey, int steps,
			int minspeed) {
		int[] values = new int[2];
		// Integer division truncates toward zero: from x 100 to 40 in 4 steps gives -15 per step.
		values[0] = (ex - sx) / steps;
		values[1] = (ey - sy) / steps;
		// When both axes are under steps away, both become minspeed, whatever the direction.
		if (values[0] == 0 && values[1] == 0) {
			values[0] = minspeed;
			values[1] = minspeed;
		}
		return values;
	}

	/**
	 * Same clamp as AdjustScreen, but against a fixed 480x300 world and without the shake.
	 */
	public void AdjustScreenWorldCup(int x, int y) {
		setOffX = (short) (x - posX);
		setOffX = (short) Math.max(setOffX, 0);
		setOffX = (short) Math.min(setOffX, 480 - SCREEN_WIDTH);

		setOffY = (short) (y - posY);
		setOffY = (short) Math.max(setOffY, 0);
		setOffY = (short) Math.min(setOffY, 300 - SCREEN_HEIGHT);
	}

	public boolean canMove(int x, int y, int w, int h, GameRole role) {
		// With w 20 the allowed x range is 26 to 402, and y must be within roadTop + 10 = 113 to
		// MapH - 5 = 254; h and role do not affect the result.
		if (x >= 26 && x <= MapW - w - 26 && y >= roadTop + 10 && y <= MapH - 5)
			return true;
		return false;
	}

	public void drawCar() {
		// After 199 calls the counter reaches 200, the direction flips and counting restarts, so
		// each leg moves the car 5 px per call.
		carData[3]++;
		if (carData[3] == 200) {
			carData[4] = -1 * carData[4];
			carData[3] = 0;
		}

		byte[][] imgData = { { 0, 0, 79, 41 }, { 0, 41, 79, 40 } };
		if (carData[4] == 1) {
			carData[0] += 5;
			// The clip alternates between the two car frames on odd and even ticks, and moving
			// left draws it mirrored.
			Tools.addObject(Tools.IMG_CAR, carData[0], carData[1], imgData[carData[3] % 2],
					36, (byte) 0, 40 * 25);
		} else {
			carData[0] -= 5;
			Tools.addObject(Tools.IMG_CAR, carData[0], carData[1], imgData[carData[3] % 2],
					36, (byte) 1, 40 * 25);
		}
	}

	public void drawAudience(int x, int y, int type) {
		byte[] motion = null;
		switch (type) {
		case 0:
			// Twelve-tick cycle: ticks 3-5 and 9-11 use the clip at x 27, and gameTimes / 3 % 4 ==
			// 2 mirrors the sprite, so at gameTimes 7 clip 0 is drawn mirrored.
			motion = new byte[] { 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1 };
			Tools.addObject(Tools.IMG_AUDIENCE, x, y, motion[GameEngine.gameTimes % motion.length] == 1 ? 27
					: 0,
					0, 27, 40, 36, GameEngine.gameTimes / 3 % 4 == 2 ? (byte) 1
							: (byte) 0, y);
			break;
		case 1:
			byte[][] imgData = { { 0, 0, 45, 39 }, { 45, 0, 19, 15 } };
			Tools.addObject(Tools.IMG_AUDIENCE2, x, y, imgData[0], 36, (byte) 0, y);
			// The small second clip appears only on calls where gameTimes is a multiple of 150.
			if (GameEngine.gameTimes % 150 == 0) {
				Tools.addObject(Tools.IMG_AUDIENCE2, x + 15, y - 20, imgData[1], 36, (byte) 0, y);
			}
			break;
		}
	}
}

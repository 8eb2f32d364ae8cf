/*
 * Draws one frame of the game on a 240x320 canvas by switching on the static gameStatus byte,
 * sending each state to its own drawing routine and then always to drawAll. Most of the state is
 * static, so other classes and the routines here can change the screen, remember the previous one
 * in lastStatus or pauseStatus, and share the index counter. Several states also advance the game
 * while painting: state 7 runs engine.runGame and counts gameTime, and states 41 and 44 count
 * frames in index before calling setST. Many menu states translate Graphics by the negated GameMap
 * offsets, then add setOffX and setOffY back to their coordinates.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MyGameCanvas extends Canvas {

	/**
	 * Set on the Graphics at the start of every paint, so every state draws its text in this small
	 * plain system font.
	 */
	protected static final Font FONT_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * State 7 stores its own value here before switching to pause state 9 when isBreak is set.
	 */
	public static byte pauseStatus; // 保存游戏状态信息

	boolean iskeypress = false; // 判断按键是否被按下

	// 游戏状态

	static byte gameStatus = -3;

	/**
	 * Starts equal to the initial gameStatus (-3); paint sets it to 2 on the main menu and 3 on
	 * the mid menu.
	 */
	static byte lastStatus = gameStatus;

	// 下标

	static int index = 0;

	/**
	 * In state 30 this picks the Match.players entry, and also roleIndex1 when it is 0 or
	 * roleIndex2 otherwise.
	 */
	static int m_index = 0;

	// 游戏总时间

	public static int gameTime = 0;

	static MyMessage msg;

	static boolean toSend = false;

	public static boolean menuIsOver = false; // 返回主菜单

	GameEngine engine;

	int roleIndex1, roleIndex2; // 人物选择下标

	/**
	 * When true, state 23 skips writeDB.
	 */
	boolean isFriend = false;

	boolean isInfo = false;

	static boolean isWin = false;

	/**
	 * One-shot pause request: state 7 turns it into state 9, and state 9 clears it.
	 */
	boolean isBreak = false;

	protected void paint(Graphics g) {

		System.out.println("gameStatus===" + gameStatus);
		// toSend is cleared only once PPData[0] is nonzero and the game has reached state 15.
		if (toSend) {
			if (MyMessage.PPData[0] != 0) {
				if (gameStatus == 15) {
					toSend = false;
				}
			}
		}
		g.setFont(FONT_SMALL);
		// The info layer is drawn before the state switch, so anything the state draws lands on
		// top of it.
		if (isInfo) {
			drawInfo(g);
		}
		switch (gameStatus) {

		case -52:

			Extra.drawClose_2(g);

			break;

		case -51:

			Extra.drawClose_1(g);

			break;

		case -50:

			Extra.drawClose_0(g);

			break;

		case -4:

			drawStartLoad(0, 0, g);

			break;

		case -3:

			Extra.paint(g);

			break;

		case -2:

			drawLogo(g, -2);

			break;

		case -1:

			drawLogo(g, -1);

			break;

		case 0:

			// Puts the view at the map's right edge for a 240-pixel-wide screen, e.g. MapW 480
			// gives an x offset of 240.
			engine.map.setOff(engine.map.MapW - 240, 0);

			// Shifting by the negated offset makes world point (setOffX, setOffY) appear at the
			// screen's top-left corner.
			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawOpen(g);

			break;

		case 1:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawLoad(g, GameMap.setOffX, GameMap.setOffY);

			break;

		case 2:

			// The main menu resets gameRank to 0 on every frame it is shown.
			lastStatus = 2;

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawMenu(g, GameMap.setOffX + 30, GameMap.setOffY + 50, false);

			engine.gameRank = 0;

			break;

		case 3:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawMidMenu(g, GameMap.setOffX + 30, GameMap.setOffY + 50);

			lastStatus = 3;

			break;

		case 4:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawCleanScreen(g, 0);

			drawSetUp(GameMap.setOffX, GameMap.setOffY, g);

			break;

		case 5:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawCleanScreen(g, 0);

			drawHelp(g);

			break;

		case 6:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawCleanScreen(g, 0);

			drawAbout(g, GameMap.setOffX, GameMap.setOffY);

			break;

		case 7:

			// Logic runs before drawing, so each frame shows the updated state; gameTime counts
			// frames spent in states 7 and 10.
			engine.runGame();

			engine.drawGame(g);

			gameTime++;

			// Checked after drawing, so the pause screen appears on the next frame and pauseStatus
			// records 7 for the return.
			if (isBreak && gameStatus != 9) {
				pauseStatus = gameStatus;
				gameStatus = 9;
			}

			break;

		case 8:

			drawCleanScreen(g, 0);

			drawOver();

			break;

		case 9:
			g.translate(-GameMap.setOffX, -GameMap.setOffY);
			drawCleanScreen(g, 0);
			g.setColor(0xff0000);
			// x = offset + 120 centres the text on the 240-pixel screen.
			g.drawString("Tạm\u00a0\u00a0\u00a0\u00a0dừng", GameMap.setOffX + 120, GameMap.setOffY + 160, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Ấn\u00a0phím\u00a0mềm\u00a0phải\u00a0để\u00a0quay\u00a0lại", GameMap.setOffX + 120, GameMap.setOffY + 160 + 20, Graphics.TOP
					| Graphics.HCENTER);
			// Clearing here stops state 7 from pausing again right after the game resumes.
			isBreak = false;
			break;

		case 10:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawTalk(g, GameMap.setOffX + 59, GameMap.setOffY + 26);

			gameTime++;

			break;

		case 11:

			drawSound(g);

			break;

		case 12:

			drawLogo(g, 12);

			break;

		case 14:

			// Game logic only runs while index is 2; otherwise a still frame is drawn under the
			// start effect.
			if (index == 2) {

				engine.runGame();

			}

			engine.drawGame(g);

			drawStartEffect(g);

			break;

		case 15:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawPassEffect(GameMap.setOffX, GameMap.setOffY, g);

			break;

		case 18:

			drawCleanScreen(g, 0);

			drawPassGame();

			break;

		case 19:

			drawCleanScreen(g, 0);

			drawQiut(g);

			break;

		case 22:

			drawFightChoose(g, 30, 50);

			break;

		case 23:

			// Runs on every frame of state 23 while PPData[0] is 0 and this is not a friend match;
			// a failure is printed and the loading screen still draws.
			if (MyMessage.PPData[0] == 0 && !isFriend)
				try {
					writeDB();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			isWin = false;

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawFightLoad(g, GameMap.setOffX, GameMap.setOffY + 50);

			break;

		case 24:

			drawMiniGameChoose(80, 100);

			break;

		case 25:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawMiniGameLoad(g, GameMap.setOffX, GameMap.setOffY);

			break;

		case 27:

			drawChoose(g, 30, 50, false);

			break;

		case 28:

			drawChoose(g, 30, 50, true);

			break;

		case 29:

			drawUI(0, 0);

			break;

		case 30:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			drawBg(GameMap.setOffX, GameMap.setOffY, 10);

			drawProp(GameMap.setOffX + 5 + 30, GameMap.setOffY + 85 + 50, Match.players[m_index], (m_index == 0) ? roleIndex1 : roleIndex2);

			break;

		case 31:

			drawBg(0, 0, 10);

			drawShop(38, 130);

			break;

		case 32:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			// The list starts at the bottom edge and rises 15 pixels per frame: index 0 gives y =
			// offset + 320, index 4 gives offset + 260.
			showItem(GameMap.setOffX + 8, GameMap.setOffY + 320 - index * 15);

			index++;

			break;

		case 33:

			drawStudy(GameMap.setOffX, GameMap.setOffY, g);

			engine.drawEffect(g);

			// Both checks test the same flag, so the confirm and exit labels are always drawn
			// together.
			if (iskeypress) {

				drawYesNo("Xác\u00a0định", "");

			}

			if (iskeypress) {

				drawYesNo("", "Thoát");

			}

			break;

		case 34:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawMoreGame();

			break;

		case 35:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			break;

		case 36:

			// Data is read only while PPData[0] is 0, unlike state 42, which reads on every frame.
			if (MyMessage.PPData[0] == 0)
				readDB();

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawIfShop();

			break;

		case 37:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawCue();

			break;

		case 38:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawStudyBack();

			break;

		case 39:

			engine.map.setOff(0, 0);

			drawIsStudy();

			drawCleanScreen(g, 0);

			break;

		case 40:

			// Cleared on every frame this state is shown.
			menuIsOver = false;

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawShiWanOver();

			break;

		case 41:

			// Waits 20 frames from whatever value index held on entry, then goes to the main menu.
			if (++index >= 20) {

				setST((byte) 2);

			}

			break;

		case 42:

			readDB();

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawIfShop1();

			break;

		case 43:

			engine.map.setOff(0, 0);

			drawCleanScreen(g, 0);

			drawGameOver();

			break;

		case 44:

			// The bar and the limit message are queued again on every frame; after 20 frames the
			// game returns to state 31.
			Tools.addObject((byte) 1, GameMap.setOffX, GameMap.setOffY + 320 - 35, 240, 18, true, 36, 0,
					1000);

			Tools.addObject((byte) 4, "Đã\u00a0đạt\u00a0số\u00a0lượng\u00a0tối\u00a0đa", GameMap.setOffX + 120 - 15,
					GameMap.setOffY + 320 - 35, 36, 0xffffff, 1000);

			if (++index >= 20) {

				setST((byte) 31);

			}

			break;

		case 45:

			// This confirmation screen is drawn in screen coordinates with no translate: "Có" at
			// the bottom-left and "Không" at the bottom-right.
			g.setColor(0);

			g.fillRect(0, 0, 240, 320);

			g.setColor(0xffffff);

			g.drawString("Có\u00a0quay\u00a0lại\u00a0menu\u00a0chính\u00a0không", 120, 160, Graphics.TOP | Graphics.HCENTER);

			g.setColor(0xff0000);

			g.drawString("Có", 2, 317, Graphics.LEFT | Graphics.BOTTOM);

			g.setColor(0x00ff00);

			g.drawString("Không", 238, 317, Graphics.BOTTOM | Graphics.RIGHT);

			break;

		case 126:

			g.translate(-GameMap.setOffX, -GameMap.setOffY);

			msg.drawPP(g, GameMap.setOffX, GameMap.setOffY);

			break;

		}

		// Runs after every state, including states with no case.
		drawAll(g);

	}

	/**
	 * For ranks 0 to 3 this keeps the role facing right in status 20 until x passes 25, then
	 * switches to state 7 and status 19; the role moves on each call and the camera keeps its
	 * vertical offset.
	 */
	private void drawReady(Graphics g) {

		switch (engine.gameRank) {

		case 0:

		case 1:

		case 2:

		case 3:

			engine.role.isLeft = false;

			engine.role.dir = 3;

			if (engine.role.curStatus != 20) {

				engine.role.setStatus((byte) 20);

			}

			if (engine.role.x > 25) {

				setST((byte) 7);

				engine.role.setStatus((byte) 19);

			}

			break;

		}

		engine.role.move();

		engine.map.setOff(0, engine.map.setOffY);

		engine.drawGame(g);

	}

	/**
	 * Queues three options at y 70, 90 and 110; the cursor y of 73 + index * 20 lines up with
	 * them, e.g. index 1 gives 93, beside the second option.
	 */
	private void drawOver() {

		engine.map.setOff(0, 0);

		Tools.addObject((byte) 4, "Tiếp\u00a0tục\u00a0trò\u00a0chơi", 120, 70,
				Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);

		Tools.addObject((byte) 4, "Về\u00a0menu\u00a0chính", 120,
				90, Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);

		Tools.addObject((byte) 4, "Thoát\u00a0trò\u00a0chơi", 120, 110,
				Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);

		// selection cursor beside the current option
		Tools.addObject(23, 70, 73 + index * 20, 0, 0, 11, 21,
				20, (byte) 0, 0);

	}

	/**
	 * The fill is counter * 50 pixels wide inside a 200-pixel outline at x 20, so counter 2 fills
	 * 100 pixels and counter 4 fills the whole bar.
	 */
	private void drawLoadRect(Graphics g, int counter) {

		// 进度条

		final int h = 140;

		final int w = 50;

		g.setColor(0xb834c0);

		g.fillRoundRect(20, h, counter * w, 10, 10, 10);

		g.setColor(0xffffff);

		g.drawRoundRect(20, h, 200, 10, 10, 10);

		g.drawRoundRect(19, h - 1, 202, 12, 16, 16);

	}

	/**
	 * Each row holds the intro lines for one match, and row 0 is a single blank line; rows have
	 * from one to six entries and may end in empty strings, so a reader must use each row's own
	 * length.
	 */
	String[][] matchIntro = {

	{ "\u00a0\u00a0\u00a0\u00a0\u00a0",

	},

	{ "Tại\u00a0Châu\u00a0Á,đội\u00a0của\u00a0chúng\u00a0ta", "là\u00a0tuyệt\u00a0vời\u00a0nhất", "Tiểu\u00a0Nhật\u00a0Bản\u00a0không\u00a0đáng\u00a0để\u00a0sợ", "", "", },

	{ "Lần\u00a0trước\u00a0tại\u00a0Á\u00a0vận\u00a0hội\u00a0do\u00a0sơ\u00a0ý", "nên\u00a0đã\u00a0thua\u00a0trận\u00a0đấu", "Hôm\u00a0nay\u00a0nhất\u00a0định\u00a0phải\u00a0báo\u00a0thù\u00a0rửa\u00a0hận", "", },

	{ "Không\u00a0biết\u00a0bóng\u00a0rổ\u00a0của\u00a0họ", "liệu\u00a0có\u00a0như\u00a0bóng\u00a0đá\u00a0của\u00a0họ", "cũng\u00a0lợi\u00a0hại\u00a0không\u00a0nhỉ?", "" },

	{ "Nghe\u00a0nói\u00a0môn\u00a0ngon\u00a0của\u00a0Ý", "rất\u00a0cừ,sau\u00a0trận\u00a0đấu\u00a0nhất\u00a0định\u00a0phải", "tranh\u00a0thủ\u00a0thời\u00a0gian\u00a0đi\u00a0nếm\u00a0thử\u00a0xem\u00a0sao", "" },

	{ "Sau\u00a0khi\u00a0chúng\u00a0ta\u00a0thắng,liệu", "có\u00a0côn\u00a0đồ\u00a0bóng\u00a0rổ\u00a0đến\u00a0gây\u00a0chuyện\u00a0không\u00a0nhỉ?", "Hay\u00a0là\u00a0cứ\u00a0chuẩn\u00a0bị\u00a0sẵn\u00a0mũ\u00a0bảo\u00a0hiểm\u00a0trước\u00a0đã", "" },

	{ "Người\u00a0ta\u00a0đều\u00a0bảo\u00a0người\u00a0Pháp\u00a0lịch\u00a0lãm,", "xem\u00a0ra\u00a0không\u00a0sai,ngay\u00a0cả\u00a0đánh\u00a0bóng\u00a0rổ", "cũng\u00a0phải\u00a0mặc\u00a0vest\u00a0thắt\u00a0cà\u00a0vạt", "" },

	{ "Mấy\u00a0tên\u00a0Đức\u00a0to\u00a0cao\u00a0lực\u00a0lưỡng", "chúng\u00a0ta\u00a0phải\u00a0cẩn\u00a0thận\u00a0một\u00a0chút", "", "" },

	{ "Nghe\u00a0nói\u00a0đội\u00a0cổ\u00a0vũ\u00a0mỹ\u00a0nữ\u00a0ở\u00a0đây", "nhiệt\u00a0tình\u00a0như\u00a0lửa,vừa\u00a0nãy\u00a0còn\u00a0có\u00a0cô", "nháy\u00a0mắt\u00a0đưa\u00a0tình\u00a0với\u00a0ta\u00a0đấy", "" },

	{ "Để\u00a0chú\u00a0Sam\u00a0mở\u00a0mang\u00a0tầm\u00a0mắt\u00a0xem", "thế\u00a0nào\u00a0gọi\u00a0là\u00a0võ\u00a0thuật\u00a0Trung\u00a0Hoa", "", "" },

	{ "Chẳng\u00a0lẽ\u00a0đây\u00a0chính\u00a0là\u00a0đội\u00a0bóng\u00a0làm\u00a0mê\u00a0đắm\u00a0hàng\u00a0vạn", "thiếu\u00a0nữ,vẹn\u00a0toàn\u00a0cả\u00a0sắc\u00a0đẹp\u00a0lẫn\u00a0trí\u00a0tuệ", "trong\u00a0truyền\u00a0thuyết", "", "", "" }

	};

}

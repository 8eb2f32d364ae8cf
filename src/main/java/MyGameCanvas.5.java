/*
 * Queues the widgets for several canvas screens: a role's stat panel, a ten-slot item grid, a
 * sound prompt, a more-games page, a game-over message and a timed info banner. No method paints
 * directly; each queues images, text and numbers through Tools.addObject and Match.drawNumber at
 * positions taken from its arguments or from engine.map. m_index is the shared cursor for the grid
 * and the games page, and isKeyLeft/isKeyRight light an arrow for one draw before being cleared.
 * setInfo must arm the banner before drawInfo shows it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// This file is one excerpt of the MyGameCanvas class. It holds the fields and the drawing
// methods for the prop, the item shop, the sound screen, the more-games screen, the game-over
// screen and the info box. The rest of the class is in other files.
//
// Members from other parts that this code uses:
//   public static void setST(byte st)
//   public static void drawIntro(String str)
//   public static void drawIntro2(String str)
//   public void drawCleanScreen(Graphics g, int c)
//   public void drawYesNo(String str1, String str2)
public final class MyGameCanvas extends Canvas {

	/**
	 * drawShop and showItem read this as a slot from 0 to 9 and drawMoreGame as a page from 0 to
	 * 2, so it must be in that range for the screen being drawn.
	 */
	static int m_index = 0;
	static MyMessage msg;
	public static boolean menuIsOver = false;
	GameEngine engine;
	/**
	 * One-shot flags: a draw method shows the pressed arrow frame (source y 13) once and then
	 * clears the flag.
	 */
	boolean isKeyLeft, isKeyRight;

	int roleIndexProp = 0;

	// 绘制角色及属性面板
	public void drawProp(int dx, int dy, GameRole role, int index) {
		byte[][] powerImgData = { { 0, 0, 2, 6 }, { 2, 0, 2, 6 } };
		roleIndexProp = index;

		role.isHasBall = true;
		// setStatus is called only when the status differs, so redrawing every frame does not call
		// it again.
		if (role.curStatus != 19)
			role.setStatus((byte) 19);
		role.x = role.sx = dx + 120;
		role.y = role.sy = dy + 136 - 60;
		role.move();
		role.isFast=false;
		role.paint();

		Tools.addObject(56, dx + 40, dy - 20, 0, 13 * index, 37, 13, 17,
				(byte) 0, 50);
		Tools.addObject(18, dx + 5, dy - 20, 0, isKeyLeft ? 13 : 0, 13, 12,
				20, (byte) 0, 10);
		Tools.addObject(18, dx + 60, dy - 20, 0, isKeyRight ? 13 : 0, 13, 12,
				20, (byte) 1, 10);
		if (isKeyLeft)
			isKeyLeft = false;
		if (isKeyRight)
			isKeyRight = false;
		Tools.addObject(69, dx, dy, 20, (byte) 0, 10);

		// When PPData[1] is 0, the stats are overwritten with fixed values before the bars are
		// built, so the bars do not depend on the role's own numbers.
		if (msg.PPData[1] == 0) {
			role.speedX = 10;
			role.threePoint = 80;
			role.twoPoint = 90;
			role.upPoint = 50;
			role.strength = 1;
		}

		// Each stat becomes a row of segments 5 px apart, with rows 14 px apart from dy + 7. Speed
		// draws one segment per point. The loops below round up: 80 three-point gives 10 segments
		// (i = 0 to 72), and 81 would give 11.
		for (int i = 0; i < role.speedX; i++)
			// 速度
			Tools.addObject(68, dx + 29 + 5 * i, dy + 7, powerImgData[0], 20,
					(byte) 0, 50);
		for (int i = 0; i < role.threePoint; i += 8)
			// 三分8
			Tools.addObject(68, dx + 29 + 5 * (i / 8), dy + 21,
					powerImgData[0], 20, (byte) 0, 50);
		for (int i = 0; i < role.twoPoint; i += 9)
			// 两分9
			Tools.addObject(68, dx + 29 + 5 * (i / 9), dy + 35,
					powerImgData[0], 20, (byte) 0, 50);
		for (int i = 0; i < role.upPoint; i += 5)
			// 起跳5
			Tools.addObject(68, dx + 29 + 5 * (i / 5), dy + 49,
					powerImgData[0], 20, (byte) 0, 50);
		// Strength is inverted, so a lower value draws a longer bar: strength 1 gives 29 and i =
		// 0, 3, ..., 27, which is 10 segments. Strength 30 or more draws none.
		for (int i = 0; i < 30 - role.strength; i += 3)
			// 力量3
			Tools.addObject(68, dx + 29 + 5 * (i / 3), dy + 63,
					powerImgData[0], 20, (byte) 0, 50);

	}

	/**
	 * Entries match itemPrice and roleItem by index, and drawShop shows the entry for m_index.
	 */
	String[] itemIntro = { "Rùa:Giá:50\u00a0điểm.Đối\u00a0phương\u00a0chạm\u00a0phải\u00a0tốc\u00a0độ\u00a0sẽ\u00a0biến\u00a0thành\u00a01",
			"Giày:Giá:50\u00a0điểm.Toàn\u00a0đội\u00a0tăng\u00a0tốc",
			"Vỏ\u00a0chuối:Giá:25\u00a0điểm.Hại\u00a0người\u00a0té\u00a0ngã.",
			"Kính\u00a0ngắm:Giá\u00a050\u00a0điểm.Nâng\u00a0cao\u00a0tỷ\u00a0lệ\u00a0ném\u00a0rổ\u00a0chính\u00a0xác\u00a0nhất\u00a0định\u00a0trong\u00a0thời\u00a0gian\u00a0ngắn.",
			"Bom\u00a0hẹn\u00a0giờ:Giá:25\u00a0điểm.Đạo\u00a0cụ\u00a0hại\u00a0người\u00a0không\u00a0thể\u00a0thiếu,nhưng\u00a0cẩn\u00a0thận\u00a0đừng\u00a0tự\u00a0nổ\u00a0tung\u00a0chính\u00a0mình\u00a0nhé",
			"Siêu\u00a0nhân\u00a0trở\u00a0lại:Giá:100\u00a0điểm,triệu\u00a0hồi\u00a0siêu\u00a0nhân\u00a0ném\u00a0rác.",
			"Phóng\u00a0điện:Giá:150\u00a0điểm.Toàn\u00a0thân\u00a0phóng\u00a0điện\u00a0vô\u00a0địch.`",
			"Tranh\u00a0mỹ\u00a0nữ:Giá:150\u00a0điểm.Khiến\u00a0đối\u00a0phương\u00a0bỏ\u00a0đánh\u00a0bóng,mà\u00a0đi\u00a0ngắm\u00a0mỹ\u00a0nữ.",
			"Thuốc\u00a0siêu\u00a0năng:100\u00a0điểm,tuyệt\u00a0chiêu\u00a0vô\u00a0hạn\u00a0trong\u00a0thời\u00a0gian\u00a0nhất\u00a0định",
			"Vé\u00a0số:100\u00a0điểm\u00a0một\u00a0lần.Thua\u00a0thì\u00a0mất\u00a0trắng,thắng\u00a0thì\u00a0ăn\u00a0gấp\u00a0đôi", };
	short[] itemPrice = { 50, 50, 25, 50, 25, 100, 150, 150, 100, 100 };
	/**
	 * Static per-item counts: every item starts at one except the last, which starts at zero. Both
	 * grid methods print these counts.
	 */
	static byte[] roleItem = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 };
	int itemIndex;

	static boolean isShiWan = false;

	// 绘制商店
	public void drawShop(int dx, int dy) {
		drawIntro2("Đang\u00a0mua\u00a0hàng...");

		Tools.addObject(87, dx, dy, 20, (byte) 0, 50);
		// Slot i sits at column i % 5 and row i / 5 of a 5×2 grid, with steps of 28 px across and
		// 27 px down. For example, i = 7 is placed at (dx + 65, dy + 31). The icon source uses the
		// same column and row on a sheet of 21×23 cells.
		for (int i = 0; i < 10; i++) {
			Tools.addObject(86, dx + 9 + 28 * (i % 5), dy + 4 + 27 * (i / 5),
					0, 0, 27, 27, 20, (byte) 0, 51);
			Tools.addObject(44, dx + 9 + 28 * (i % 5) + 3,
					dy + 4 + 27 * (i / 5) + 2, (21) * (i % 5), 23 * (i / 5),
					21, 23, 20, (byte) 0, 60); // 10个道具图标
			Match.drawNumber(
					(byte) 62, // 数字的ID
					roleItem[i], // 数字
					dx + 9 + 28 * (i % 5) + 18, // 绘制的X位置
					dy + 4 + 27 * (i / 5) + 2, // 绘制的Y位置
					7, // imgWidth,
					20, 65);

		}
		// The highlight frame (source x 27) is queued again over the selected slot.
		Tools.addObject(86, dx + 9 + 28 * (m_index % 5), dy + 4 + 27
				* (m_index / 5), 27, 0, 27, 27, 20, (byte) 0, 52);
		drawIntro(itemIntro[m_index]);

		// Source (84, 23) is column 4, row 1 of the icon sheet, the same icon as item 9. It is
		// placed next to engine.money at fixed screen coordinates.
		Tools.addObject(44, 90, 298, 84, 23, 21, 23, 20, (byte) 0, 60);
		Match.drawNumber((byte) 59, // 数字的ID
				engine.money, // 数字
				120, // 绘制的X位置
				305, // 绘制的Y位置
				6, 20, 200);

	}

	// 显示道具
	public void showItem(int dx, int dy) {
		// dy is clamped so the panel never starts above setOffY + 260.
		if (dy < engine.map.setOffY + 320 - 60)
			dy = engine.map.setOffY + 320 - 60;
		Tools.addObject(87, dx, dy, 20, (byte) 0, 50);
		for (int i = 0; i < 10; i++) {
			// The frame source x is 27 for the selected slot, 0 for a slot with a positive count
			// and 54 for an empty slot.
			Tools.addObject(86, dx + 9 + 28 * (i % 5), dy + 4 + 27 * (i / 5),
					i == m_index ? 27 : (roleItem[i] > 0 ? 0 : (27 + 27)), 0,
					27, 27, 20, (byte) 0, 51);
			Tools.addObject(44, dx + 9 + 28 * (i % 5) + 3,
					dy + 4 + 27 * (i / 5) + 2, (21) * (i % 5), 23 * (i / 5),
					21, 23, 20, (byte) 0, 60); // 10个道具图标
			Match.drawNumber(
					(byte) 62, // 数字的ID
					roleItem[i], // 数字
					dx + 9 + 28 * (i % 5) + 18, // 绘制的X位置
					dy + 4 + 27 * (i / 5) + 2, // 绘制的Y位置
					7, // imgWidth,
					20, 502);

		}
	}

	// 绘制声音显示部分
	public void drawSound(Graphics g) {
		drawCleanScreen(g, 0);
		Tools.addObject((byte) 4, "Có\u00a0mở\u00a0nhạc\u00a0không", 120, 160, 33,
				0xFFFFFF, 50);
		Tools.addObject((byte) 4, "Có", 10, 305, 33, 0xFFFFFF, 50);
		Tools.addObject((byte) 4, "Không", 230, 305, 33, 0xFFFFFF, 50);
		// setST(-4) is called only once menuIsOver is set.
		if (menuIsOver) {
			setST((byte) -4);
		}
	}

	// 绘制更多游戏的部分
	public void drawMoreGame() {
		String[] str = { "Cao\u00a0thủ\u00a0Bida", "Quyết\u00a0chiến\u00a0Đỉnh\u00a0Quang\u00a0Minh",
				"Súng\u00a0máy\u00a0hạng\u00a0nặng\u00a0càn\u00a0quét" };
		Tools.addObject((byte) 4, str[m_index], 120, 5, 17, 0xFFFFFF, 50);
		int imgIndex = 0;
		// Any m_index outside 0 to 2 has already failed at str[m_index], so imgIndex only needs
		// these three cases.
		switch (m_index) {
		case 0:
			imgIndex = 32;
			break;
		case 1:
			imgIndex = 33;
			break;
		case 2:
			imgIndex = 34;
			break;
		}
		Tools.addObject(
				(byte) 4,
				"Tải\u00a0xuống\u00a0miễn\u00a0phí(không\u00a0bao\u00a0gồm\u00a0cước\u00a0phí\u00a0mạng)",
				2, 240, 36, 0xFF0000, 50);
		Tools.addObject((byte) 4,
				"Trong\u00a0quá\u00a0trình\u00a0chơi\u00a0sẽ\u00a0thu\u00a0một\u00a0phần\u00a0phí\u00a0tính\u00a0năng", 2, 260,
				36, 0xFF0000, 50);
		Tools.addObject((byte) 4,
				"Cước\u00a0phí\u00a0cụ\u00a0thể\u00a0sẽ\u00a0hiển\u00a0thị\u00a0xác\u00a0nhận\u00a0trong\u00a0trò\u00a0chơi！", 2,
				280, 36, 0xFF0000, 50);
		Tools.addObject(imgIndex, 120, 25, 17, (byte) 0, 50);
		Tools.addObject((byte) 4, "Tải\u00a0xuống", 2, 316, 36, 0xFF0000, 50);
		Tools.addObject(5, 223, 316, 36, (byte) 0, 50);
		Tools.addObject(18, 1, 155, 0, isKeyLeft ? 13 : 0, 13, 12, 20,
				(byte) 0, 10);
		Tools.addObject(18, 224, 155, 0, isKeyRight ? 13 : 0, 13, 12, 20,
				(byte) 1, 10);
		if (isKeyLeft)
			isKeyLeft = false;
		if (isKeyRight)
			isKeyRight = false;
	}

	String[] authIntro = { "Ấn\u00a0phím\u00a09\u00a0để\u00a0mua\u00a0quyền\u00a0hạn\u00a0đạo\u00a0cụ" };

	// 绘制游戏结束画面
	public void drawGameOver() {
		Tools.addObject((byte) 4,
				"Chúc\u00a0mừng!Ngươi\u00a0đã\u00a0giành\u00a0chức\u00a0vô\u00a0địch\u00a0Giải\u00a0thế\u00a0giới！", 10,
				160, 20, 0xFFFFFF, 500);
		drawYesNo("Xác\u00a0định", "");

	}

	// 绘制对话信息框
	public void drawInfoBox(int x, int y, int h) {
		// The box is a filled rectangle plus two outlines. The second outline starts one pixel
		// right and one pixel up and is 2 px smaller in width and height.
		Tools.addObject((byte) 1, x + 0, y + 0, 320, h, true, 36, 0x2b53,
				9999);
		Tools.addObject((byte) 1, x + 0, y + 0, 320, h, false, 36, 0, 5000);
		Tools.addObject((byte) 1, x + 1, y - 1, 320 - 2, h - 2, false, 36,
				0x0cf9ec, 9999);

	}

	/**
	 * The timer is reset here, so a new message always gets its full display time. infoLastTime is
	 * not changed here.
	 */
	void setInfo(String s, int type) {
		infoTime = 0;
		isInfo = true;
		strInfo = s;
		infoType = (byte) type;
	}

	boolean isInfo = false;
	byte infoTime;
	String strInfo = "";
	/**
	 * Number of drawInfo calls that a message stays visible. It is restored to 12 whenever a
	 * message ends, so any other value lasts for one message only.
	 */
	byte infoLastTime = 12;
	byte infoType;

	public void drawInfo(Graphics g) {
		// Type 0 puts the box at setOffY + 24 and any other type at setOffY + 172. The text y
		// works out to the same values (12 + 12, 160 + 12).
		drawInfoBox(engine.map.setOffX,
				engine.map.setOffY + (infoType == 0 ? 24 : 172), 24);
		Tools.addObject(
				(byte) 4,
				strInfo,
				engine.map.setOffX + 120,
				engine.map.setOffY + (infoType == 0 ? 12 : 160)
						+ 12,
				33, 0, 0xFFFFFF, 9999);
		// With infoLastTime at 12, the banner is drawn on 12 calls, and on the twelfth call isInfo
		// is cleared.
		if (++infoTime >= infoLastTime) {
			isInfo = false;
			infoTime = 0;
			infoLastTime = 12;
		}
	}
}

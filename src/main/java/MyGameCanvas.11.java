/*
 * Handles the purchase screens and paged text of a game canvas. initChargePoint marks the chosen
 * item in chargeData, may boost role stats, and moves to a new screen through setST.
 * chargePointEnd_2 moves to a screen for the same chargePoint without recording anything. draw2
 * splits text into 12-character rows with getSubsection and queues one seven-row page through
 * Tools.addObject.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class MyGameCanvas extends Canvas {

	static boolean isNewGame = true;
	GameEngine engine;

	int m_index_bak = 0;
	boolean isFriend = false;

	// \u521b\u5efa\u5145\u503c\u9700\u8981\u7684\u5185\u5bb9
	int roleIndexProp = 0;
	static int m_index_bak2;
	// 角色的属性和数值：2分值，upPoint，力量值，速度值，3分值
	byte[][] roleData = { { 30, 20, 20, 5, 10 }, { 30, 10, 20, 4, 50 },
			{ 60, 30, 20, 3, 40 }, { 30, 30, 20, 4, 20 },
			{ 30, 20, 20, 4, 10 }, { 50, 20, 15, 3, 30 },
			{ 40, 20, 20, 4, 30 } };
	boolean isKey;
	// 是否购买充值点
	boolean isBuyPoint = false;
	// 各充值点是否已经购买
	static byte[] chargeData = { -1, -1, -1, -1, -1 };
	// 是否已经选中属性充值
	int[] rolePropStr = { -1, -1, -1, -1, -1, -1, -1 };
	// 选择购买
	static byte chargePoint;
	// 多页显示索引
	static int pag;
	static int pagIndex;

	// 充值点处理
	public void initChargePoint() {
		isNewGame = false;
		isKey = false;
		switch (chargePoint) {
		case 0:
			chargeData[0] = 1;
			// Case 0 rewrites chargePoint to 2, so a later chargePointEnd_2 treats it as item 2;
			// both cases lead to state 29 there.
			chargePoint = 2;
			setST((byte) 35);
			break;
		case 1:
			chargeData[1] = 1;
			setST((byte) 7);
			break;
		case 2:
			chargeData[2] = 1;
			// For item 2 the next screen depends on m_index_bak; any value other than 0, 1 or 2
			// leaves the state unchanged.
			switch (m_index_bak) {
			case 0:
				setST((byte) 36);
				break;
			case 1:
				isFriend = true;
				System.out.println("Sau\u00a0khi\u00a0m\u1edf\u00a0kh\u00f3a\u00a0\u0111\u1ea5u\u00a0giao"
						+ "\u00a0h\u1eefu\u00a0v\u00e0o\u00a0l\u1ef1a\u00a0ch\u1ecdn\u00a0\u0111\u1ed9i\u00a0b\u00f3ng\u00a0qu\u1ed1c\u00a0gia");
				setST((byte) 22);
				break;
			case 2:
				setST((byte) 24);
				break;
			}
			break;
		case 3:
			chargeData[3] = 1;
			setST((byte) 31);
			isBuyPoint = true;
			break;
		case 4:
			if (rolePropStr[roleIndexProp] == -1) {
				// 标记该角色已充值属性
				rolePropStr[roleIndexProp] = 1;
			}
			// 购买完毕，设置角色属性
			roleData[roleIndexProp][0] = 90; // 二分值
			roleData[roleIndexProp][1] = 50;
			roleData[roleIndexProp][2] = 1; // 力量值
			roleData[roleIndexProp][3] = 10;// 速度值
			roleData[roleIndexProp][4] = 80;// 三分值

			System.out.println("00:" + (m_index_bak2 == 0 ? 0 : 1));
			// Player slot 0 is used when m_index_bak2 is 0, and slot 1 for any other value; every
			// stat from the boosted row goes to that slot.
			Match.players[m_index_bak2 == 0 ? 0 : 1].twoPoint = roleData[roleIndexProp][0];
			Match.players[m_index_bak2 == 0 ? 0 : 1].upPoint = roleData[roleIndexProp][1];
			Match.players[m_index_bak2 == 0 ? 0 : 1].strength = roleData[roleIndexProp][2];
			((GameInterface) Match.players[m_index_bak2 == 0 ? 0 : 1]).speedX = roleData[roleIndexProp][3];
			Match.players[m_index_bak2 == 0 ? 0 : 1].threePoint = roleData[roleIndexProp][4];
			setST((byte) 30);
			break;
		}

	}

	// 充值点处理结束
	public void chargePointEnd_2() {
		switch (chargePoint) {
		case 0:
		case 2:
			setST((byte) 29);
			break;
		case 1:
			setST((byte) 7);
			break;
		case 3:
			setST((byte) 31);
			break;
		case 4:
			setST((byte) 30);
			break;
		}
		isKey = false;
	}

	/**
	 * 将字符串按每行12个字符分行
	 * 
	 * @param content
	 *            显示内容
	 * @return 分行后的字符串
	 */
	public static Vector getSubsection(String content) {
		Vector tmp = null;
		int CAN_ROW_NUMBER = 12;
		tmp = new Vector(); // 分为新的行
		// A 30-character string yields rows of 12, 12 and 6 characters, and an empty string yields
		// an empty Vector.
		while (!content.equals("")) {
			int len = content.length();
			// 剩余字符串超过一行时截取一行
			if (len > CAN_ROW_NUMBER) {
				tmp.addElement(content.substring(0, CAN_ROW_NUMBER));
				content = content.substring(CAN_ROW_NUMBER);
			} else {
				tmp.addElement(content);
				content = ""; // 剩余字符串不足一行，直接放入
			}
		}
		return tmp;
	}

	/**
	 * 分页显示文字，每页7行
	 * 
	 * @param str
	 *            显示的内容
	 */
	private static void draw2(String str) {
		int ROW_NUMBER = 7;
		int CHAR_WIDTH = 12;
		// The nested integer divisions equal length minus one over 84 characters per page, plus
		// one: 100 characters give 14/12+1 = 2 pages, and an empty string gives 1.
		pag = ((str.length() - 1) / ROW_NUMBER) / CHAR_WIDTH + 1;
		if (pagIndex >= pag || pagIndex < 0) {
			// 页码循环
			pagIndex = (pagIndex + pag) % pag;
		}
		int start = pagIndex * ROW_NUMBER;
		int i = 0;
		Vector text = getSubsection(str);
		// 绘制当前页文字
		while (i < ROW_NUMBER && start + i < text.size()) {
			Tools.addObject((byte) 4, (String) text.elementAt(start + i),
					10 + GameMap.setOffX, 30 + GameMap.setOffY + i * 35, 36,
					0xf0f0ff, 111);
			i++;
		}
		text = null;
		// 不是第一页时显示向前翻页标记
		if (pagIndex != 0) {
			Tools.addObject((byte) 4, "<<", 119 + GameMap.setOffX, 270
					+ GameMap.setOffY, 17, 0xf0f0ff, 111);
		}
		if (pagIndex != pag - 1) {
			Tools.addObject((byte) 4, ">>", 121 + GameMap.setOffX, 270
					+ GameMap.setOffY, 17, 0xf0f0ff, 111);
		}
	}

	/**
	 * @param ok
	 *            确定文字
	 * @param cancel
	 *            取消文字
	 */
	public void drawYesNo(String ok, String cancel) {
		// 左下角
		int SCREEN_WIDTH = 240;
		int SCREEN_HEIGHT = 320;
		// Labels sit 5 pixels in from the left and right edges of a 240 by 320 screen, shifted by
		// the map offsets.
		if (ok != "") {
			Tools.addObject((byte) 4, ok, GameMap.setOffX + 5, GameMap.setOffY
					+ SCREEN_HEIGHT - 2, 36, 0xFFFFFF, 5000);
		}
		// 右下角
		if (cancel != "") {
			Tools.addObject((byte) 4, cancel, GameMap.setOffX + SCREEN_WIDTH
					- 5, GameMap.setOffY + SCREEN_HEIGHT - 2, 40, 0xFFFFFF,
					5000);
		}
	}

	/**
	 * 清除已加载的图片
	 */
	public void remomveImage() {
		Tools.removeImage(88);
		Tools.removeImage(89);
		Tools.removeImage(91);
		Tools.removeImage(41);
		Tools.removeImage(63);
		Tools.removeImage(102);
		Tools.removeImage(14);
		Tools.removeImage(7);
		Tools.removeImage(76);
		Tools.removeImage(65);
		Tools.removeImage(11);
	}

}

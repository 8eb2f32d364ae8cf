/*
 * Draws the game's screens frame by frame and handles menu confirmations. Each draw method queues
 * images and text through Tools and advances a counter. When menuIsOver is set, it writes engine
 * fields and flags and switches screens with setST. The static index is a frame counter shared by
 * the logo, loading and credits screens, so each of them depends on where index starts. The
 * loading screen calls gameInit once per frame until step 16, then reads saved data and enters
 * state 0.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MyGameCanvas extends Canvas {

	/***********************共用变量**************************************************/
	
	int[][] worldcup = {{0,2},{1,0},{2,0},{3,0},{4,0},{5,0},{6,0},{7,0},{8,0},{9,2}};
	int worldCupMatchCount;//世界杯比赛的轮数计数
	/**
	 * getTeamIndex counts only the unbroken run of 1 entries at the start of this array.
	 */
	byte[] teamData = {1,0,0,0,0,0,0,0,0,0,0};
	int leftTeamIndex;//自己的国家索引
	int rightTeamIndex = 1;//对手的国家索引
	boolean isFightChoose;
	static byte lastStatus = -3;
	static byte shopBack = -1;
	static int index = 0;
	static int m_index = 0;
	public static boolean menuIsOver = false;
	GameEngine engine;

	boolean isKeyLeft;
	boolean isKeyRight;
	int effIndex;
	static boolean isWin = false;
	
	/**
	 * Holds seven rows of five stats, in the same order as rolePropStr; gameInit replaces a row
	 * with {90,50,1,10,80} when that role's rolePropStr entry is 1.
	 */
	byte[][] roleData = {{30,20,20,5,10},
			{30,10,20,4,50},
			{60,30,20,3,40},
			{30,30,20,4,20},
			{30,20,20,4,10},
			{50,20,15,3,30},
			{40,20,20,4,30}};
	int[] rolePropStr = {-1,-1,-1,-1,-1,-1,-1};
	/**
	 * Each text line sits at y = 320 - index*2 + i*20, so the block rises 2 pixels per frame; at
	 * index 10 the first line is at y 300. The counter wraps to 0 past (320 +
	 * strAbout.length*20)/2 + 10, a limit taken from strAbout's length. The heading at y 70 stays
	 * fixed.
	 */
	public void drawPassGame(){
			String[] str = {
					"Không\u00a0thể\u00a0nào,trò\u00a0chơi\u00a0khó\u00a0thế\u00a0này",
					"Mà\u00a0cũng\u00a0phá\u00a0đảo\u00a0được\u00a0sao?",
					"Sự\u00a0kính\u00a0trọng\u00a0của\u00a0ta\u00a0dành\u00a0cho\u00a0các\u00a0hạ\u00a0có",
					"khác\u00a0nào\u00a0nước\u00a0sông\u00a0cuồn\u00a0cuộn\u00a0chảy\u00a0hoài\u00a0không",
					"dứt,lại\u00a0như\u00a0nước\u00a0sông\u00a0Hoàng\u00a0Hà\u00a0tràn\u00a0bờ",
					"lê\u00a0láng\u00a0một\u00a0khi\u00a0đã\u00a0phát\u00a0là\u00a0không\u00a0thể\u00a0thu\u00a0dọn",
					"Sản\u00a0xuất:",
					"Lập\u00a0trình:Lê\u00a0Minh,Đỗ\u00a0Khang",
			"Mỹ\u00a0thuật:Phạm\u00a0Tâm"
			};
			for (int i = 0; i < str.length; i++) {
				Tools.addObject((byte)4, str[i], 120,320-index*2 + i * 20 ,
						17, 0XFFFFFF, Graphics.HCENTER);
			}
			if (++index > (320+strAbout.length * 20)/2+10) {
				index = 0;
			}
			engine.map.setOff(0, 0);
			Tools.addObject((byte)4, "Chúc\u00a0mừng\u00a0phá\u00a0đảo", 120, 70,
					17, 0XFFFFFF, Graphics.HCENTER);
	}

	/**
	 * Loaded once, when the class is initialized; it is the same image number that drawLogo uses
	 * for type -1.
	 */
	static Image eff = Tools.getImage(22);
	
	/**
	 * 绘制logo
	 * @param g
	 * @param type
	 */
	private void drawLogo(Graphics g,int type) {
		Image imgLogo = null;
		switch (type) {
		case -3:
			imgLogo = Tools.getImage(49);
			break;
		case -2:
			imgLogo = Tools.getImage(50);
			break;
		case -1:
			imgLogo = Tools.getImage(22);
			break;
		case 12:
			imgLogo = Tools.getImage(63);
			break;
		}
		// Starting from index 0, the image is shown centered (anchor 3 is HCENTER|VCENTER) on
		// white for 14 frames. After that, every frame simulates a KEY_NUM0 press and leaves the
		// screen change to keyPressed. Any type other than -3, -2, -1 or 12 leaves imgLogo null.
		if (++index < 15) {
			drawCleanScreen(g, 0xffffff);
			g.drawImage(imgLogo, 120, 160, 3);
		} else {
			keyPressed(KEY_NUM0);
		}
	}

	/**
	 * Splits the image into aveHeight horizontal strips. Each strip is one column of width img
	 * width/aveWidth, clipped from the image, and the strips are offset in a zigzag.
	 */
	public void drawEff(Image img, Graphics g, int x, int y) {
		effIndex++;
		// The +1 keeps 30 strips at least as tall as the image after integer division; for a
		// height of 100, 4*30 = 120.
		int height = img.getHeight() / aveHeight + 1;
		int width = img.getWidth() / aveWidth;
		int startX = 20 * width;
		for (int i = 0; i < aveHeight; i++) {
			int dir = 1;
			if (i < 6) {
				dir = 1;
			} else if (i < 15) {
				dir = -1;
			} else if (i < 24) {
				dir = 1;
			} else {
				dir = -1;
			}
			// For an image 120 wide, width is 4 and startX begins at 80. It moves +4 on rows 0-5
			// (to 104), -4 on rows 6-14 (to 68), +4 on rows 15-23 (to 104) and -4 on rows 24-29,
			// ending back at 80.
			startX += width * dir;
			g.drawRect(x + startX, y + i * height, width, height);
			// The whole image is drawn at x,y, so only the part under the strip's clip shows; the
			// clip is left set after the loop.
			g.setClip(x + startX, y + i * height, width, height);
			g.drawImage(img, x, y, 20);
		}
	}

	int aveHeight = 30;
	int aveWidth = 30;

	/**
	 * Each row supplies the five arguments that drawWorldCupLine passes unchanged to drawWorldCup.
	 */
	int[][] worldCupLineData = {
			{3, 5, 0, 0, 1},
			{4, 5, 0, 1, 1},
			{7, 5, 0, 0, 1},
			{8, 5, 0, 1, 1},
			{11, 5, 0, 0, 1},
			{12, 5, 0, 1, 1},
			{15, 5, 0, 0, 1},
			{16, 5, 0, 1, 1},
			{4, 4, 1, 0, 1},
			{6, 4, 1, 1, 1},
			{12, 4, 1, 0, 1},
			{14, 4, 1, 1, 1},
			{1, 3, -1, 0, 1},
			{3, 3, 2, 1, 1},
			{14, 3, 2, 0, 1},
			{16, 3, -1, 1, 1},
			{3, 1, 3, 0, 1},
			{10, 1, 3, 1, 1},
	};
	/**
	 * Walks every worldcup entry and draws the bracket rows chosen for the current round. Rounds
	 * other than 1 to 3 draw nothing.
	 */
	public void test(){
		for(int i = 0; i < worldcup.length; i++){
			switch(worldCupMatchCount){
			case 1:
				if(worldcup[i][1] == 1){
					// In round 1, entry i maps to row i-1.
					drawWorldCupLine(worldCupLineData[i - 1]);
				}
				break;
			case 2:
				// Round 2 skips the first and last entries; entry i maps to row i/2+8, so entries
				// 2 and 3 both map to row 9.
				if((i == 0) || (i == worldcup.length - 1)){
					
				}else{
					if(worldcup[i][1] == 2){
						System.out.println("i2=        " + worldcup[i][0] + "      i=" + i);
						drawWorldCupLine(worldCupLineData[i/2 + 8]);
					}
				}
				break;
			case 3:
				if(worldcup[i][1] == 3){
					// Round 3 draws three rows per entry: two picked by the entry's first value,
					// at offsets 12 and 8, and one picked by its position.
					drawWorldCupLine(worldCupLineData[worldcup[i][0] + 12]);
					drawWorldCupLine(worldCupLineData[worldcup[i][0] + 8]);
					drawWorldCupLine(worldCupLineData[i]);
				}
				break;
			}
		}
	}
	public void drawWorldCupLine(int[] array){
		drawWorldCup(array[0], array[1], array[2], array[3], array[4]);
	}
	String[] chooseIntroStr = {
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0tốc\u00a0độ",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0ném\u00a03\u00a0điểm\u00a0chính\u00a0xác",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0thể\u00a0chất",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0ném\u00a02\u00a0điểm\u00a0chính\u00a0xác",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0tăng\u00a0tốc\u00a0độ\u00a0tụ\u00a0khí",
			"Trò\u00a0chơi\u00a0chiến\u00a0thắng\u00a0có\u00a0thể\u00a0nhận\u00a0được\u00a0tiền",
	};
	int chooseIndex;
	boolean isMiniGame;
	/**
	 * Options are stacked 19 pixels apart and the focus marker follows chooseIndex, which must
	 * stay within 0..5 to index chooseIntroStr.
	 */
	public void drawMiniGameChoose(int x, int y) {
		drawBg(0, 0, 10);
		drawIntro(chooseIntroStr[chooseIndex]);
			byte[] motion = new byte[] { 10, 9, 11, 12, 13,8 };
		for (int i = 0; i < motion.length; i++) {
			Tools.addObject(17, x, y + i * 19, 0, motion[i] * 17, 86, 17, 20, (byte) 0,
					50);
		}
		// 绘制焦点
		Tools.addObject(23, x - 15, y + chooseIndex * 19 + 5, 20,
				(byte) 0, 50);
		if (menuIsOver) {
			// A confirmed choice sets gameRank to chooseIndex + 1 (1 to 6). Clearing menuIsOver
			// makes it run only once.
			switch (chooseIndex) {
			case 0:
				engine.gameRank = 1;
				break;
			case 1:
				engine.gameRank = 2;
				break;
			case 2:
				engine.gameRank = 3;
				break;
			case 3:
				engine.gameRank = 4;
				break;
			case 4:
				engine.gameRank = 5;
				break;
			case 5:
				engine.gameRank = 6;
				break;
			}
			menuIsOver = false;
			setST((byte) 25);
			isMiniGame = true;
		}
	}


	/**
	 * 绘制启动加载界面
	 * 
	 * @param x
	 * @param y
	 */
	public void drawStartLoad(int x, int y, Graphics g) {
		// Rows 0-2 are clock frames cycled by index % 3.
		short[][] imgData = {
				{ 11, 0, 41, 13 }, { 11, 0, 47, 13 }, { 11, 0, 53, 13 },
				// 进度条
				{ 9, 14, 102, 9 },
				// 底
				{ 0, 23, 137, 22 }, };
		// 清除背景
		drawCleanScreen(g, 0);
		// 绘制底
		Tools.addObject(48, x + (240 - imgData[4][2]) / 2,
				y + (320 - imgData[4][3]) / 2 + 30, imgData[4], 20,
				(byte) 0, 10);
		// 绘制进度条
		Tools.drawClipImage(g, 48,
				x + (240 - imgData[4][2]) / 2 + 25, y + (320 - imgData[4][3])
						/ 2 + 5+30, imgData[3][0], imgData[3][1], imgData[3][2]
						- (15 - index) * 8, imgData[3][3],
				20, 0);
		// 绘制clock
		
		Tools.addObject(48, x + 240 - 65, y + 320 - 30, imgData[index % 3],
						20, (byte) 0, 10);
		// 绘制进度
		if (gameInit(++index)) {
			readDB();
			setST((byte) 0);
			chooseIndex = 0;
		}
	}

	/**
	 * 分步加载资源,全部完成时返回true
	 */
	public boolean gameInit(int index)
	{
		// Only the step matching the number runs. Unlisted numbers do nothing and return false, so
		// loading is complete only if every number up to 16 is passed in order.
		switch (index) {
		case 3:
			Tools.imgs[107] = Tools.getImage(76);
			break;
		case 4:
			Tools.getImage(63);
			break;
		case 5:
			engine.readRoleData();
			break;
		case 7:
			Tools.getImage(39);
			Tools.getImage(38);
			Tools.getImage(8);
			break;
		case 8:
			Tools.getImage(89);
			break;
		case 10:
			Tools.getImage(57);
			Tools.getImage(14);
			break;
		case 11:
			Tools.getImage(20);
			Tools.getImage(19);
			break;
		case 12:
			Tools.getImage(76);
			Tools.getImage(78);
			Tools.getImage(56);
			break;
		case 13:
			Tools.getImage(53);
			Tools.getImage(52);
			initDB();
			readDB();
			readSmsDB();
			// This runs after readDB, so flags loaded from the save decide which roles get the
			// stronger stat row.
			for(int i = 0; i < rolePropStr.length; i++){
				if(rolePropStr[i] == 1){
					roleData[i] = new byte[]{90,50,1,10,80};
				}
			}
			break;
		case 14:
			Tools.getImage(17);
			Tools.getImage(54);
			break;
		case 15:
			Tools.getImage(55);
			break;
		case 16:
			return true;
		}
		return false;
	}

	/**
	 * For {1,1,0,1}, the count stops at the first 0 and returns 2; the initial teamData gives 1.
	 */
	public int getTeamIndex(){
		int len = 0;
		for(int i = 0; i < teamData.length; i++){
			if(teamData[i] == 1){
				len++;
			}else{
				break;
			}
		}
		return len;
		
	}
	int m_index_bak = 0;
	boolean isFriend = false;
	static boolean isXulian = false;
	public void drawUI(int x, int y) {
		drawBg(x, y, 10);
		String[] strIntro = {
				"Nếu\u00a0cảm\u00a0thấy\u00a0thực\u00a0lực\u00a0của\u00a0mình\u00a0đã\u00a0đủ,thì\u00a0có\u00a0thể\u00a0thách\u00a0thức\u00a0các\u00a0đội\u00a0bóng\u00a0mạnh\u00a0của\u00a0các\u00a0nước\u00a0rồi",
				"Có\u00a0thể\u00a0chọn\u00a0các\u00a0đội\u00a0bóng\u00a0khác\u00a0nhau\u00a0để\u00a0đối\u00a0đầu,phải\u00a0chiến\u00a0thắng\u00a0đối\u00a0thủ\u00a0ở\u00a0Giải\u00a0thế\u00a0giới\u00a0mới\u00a0có\u00a0thể\u00a0lựa\u00a0chọn",
				"Bên\u00a0trong\u00a0có\u00a0năm\u00a0tiểu\u00a0trò\u00a0chơi\u00a0gồm\u00a0đấu\u00a0tập,ném\u00a0nhanh,xoay\u00a0bóng,tì\u00a0đè,ném\u00a0rổ,hỏi\u00a0đáp,chiến\u00a0thắng\u00a0có\u00a0thể\u00a0nâng\u00a0cao\u00a0thuộc\u00a0tính\u00a0bản\u00a0thân\u00a0hoặc\u00a0nhận\u00a0được\u00a0lượng\u00a0tiền\u00a0nhất\u00a0định",
				"Muốn\u00a0chiến\u00a0thắng\u00a0dễ\u00a0dàng,hãy\u00a0mua\u00a0đạo\u00a0cụ\u00a0trước",
				"Xem\u00a0thuộc\u00a0tính\u00a0nhân\u00a0vật",
				"1111"
		};
		// m_index indexes both strIntro (6 entries) and motion (5 entries), so it must stay within
		// 0..4.
		drawIntro(strIntro[m_index]);
		byte[] motion = new byte[] { 1,4, 0, 2, 3 };
		Tools.addObject(100, x + 120, y + 160, 0,
				motion[m_index] * 64, 136, 64, 3, (byte) 0, 10);
		Tools.addObject(18, x + 5, y + 160, 0, isKeyLeft ? 13 : 0, 13,
				12, 20, (byte) 0, 10);
		Tools.addObject(18, x + 240 - 18, y + 160, 0,
				isKeyRight ? 13 : 0, 13, 12, 20, (byte) 1, 10);
		// The arrow highlight lasts one frame after the key press.
		if (isKeyLeft) {
			isKeyLeft = false;
		}
		if (isKeyRight) {
			isKeyRight = false;
		}
		if (menuIsOver) {
			// m_index_bak keeps the confirmed item because m_index is reset to 0 below.
			switch (m_index_bak = m_index) {
			case 0:
				System.out.println("ui菜单isWin========" + isWin);
				// State 36 is entered only when readDB returns true; the resets below run either
				// way, after setST.
				if(readDB()){
					System.out.println("Vào\u00a0cửa\u00a0hàng，có\u00a0mua\u00a0đạo\u00a0cụ\u00a0không");
					setST((byte) 36);
				}
				engine.gameRank = 0;
				leftTeamIndex = 0;
				isMiniGame = false;
				isFightChoose = false;
				break;
			case 1:
				isMiniGame = false;
				engine.gameRank = 0;
				
				// A failure in writeDB is printed and ignored, and the friendly match still
				// starts.
				try {
					writeDB();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				System.out.println("友谊赛前的rightTeamIndex==" + rightTeamIndex);
				isFriend = true;
				System.out.println("Trong\u00a0menu\u00a0ui\u00a0vào\u00a0đấu\u00a0giao\u00a0hữu\u00a0vào\u00a0đấu\u00a0giao\u00a0hữu\u00a0vào\u00a0đấu\u00a0giao\u00a0hữu");
				setST((byte) 22);
				break;
			case 2:
				isFightChoose = false;
				initRole();
				isXulian = true;
				setST((byte) 24);
				break;
			case 3://买装备
				isFightChoose = false;
				isMiniGame = false;
				// Stores 29 in both lastStatus and shopBack before entering state 31.
				lastStatus = 29;
				shopBack = 29;
				setST((byte) 31);//进商店
				break;
			case 4://查看人物属性
				isFightChoose = false;
				isMiniGame = false;
				initRole();
				setST((byte) 30);
				break;
			}
			// Clearing menuIsOver makes a confirmation act once, and the menu reopens on its first
			// item.
			m_index = 0;
			menuIsOver = false;
		}
	}
	int roleIndexProp = 0;
	static  int m_index_bak2;
}

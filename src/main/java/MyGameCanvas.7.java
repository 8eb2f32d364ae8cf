/*
 * Draws the loading screens for a match, a mini-game and a plain load, animates the VS badge, and
 * holds the dialog text table and talk state. Each load method is meant to run once per frame: it
 * clears the screen, draws a progress bar whose width follows the static frame counter index,
 * cycles a three-frame sprite with index%3, then increments index and asks engine.initGame for
 * another step. When initGame returns true it calls setST with 14 and clears isNewGame. The match
 * load also writes the chosen teams into GameEngine.match and waits ten frames before its first
 * initGame step. Because index and vsData are static, their values carry over between screens and
 * calls.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MyGameCanvas extends Canvas {
	/**
	 * Team indices select rows in matchIntro and worldData and the team-name strip. They are
	 * passed to GameEngine.match on every drawFightLoad frame, so a change takes effect on the
	 * next frame.
	 */
	int leftTeamIndex;
	int rightTeamIndex=1;
	/**
	 * When true, drawFightLoad skips both the opponent intro text and initRole once loading ends.
	 */
	boolean isFightChoose;
	/**
	 * Shared frame counter for all three load screens and drawVS. None of these methods reset it,
	 * so each screen starts counting from wherever the last one stopped.
	 */
	static int index=0;
	static boolean isNewGame = true;
	GameEngine engine;
	/**
	 * Row of miniStr shown by drawMiniGameLoad. It is reset to 0 once loading finishes.
	 */
	int chooseIndex;
	/**
	 * 绘制比赛前的加载界面
	 *
	 */
	public void  drawFightLoad(Graphics g,int dx,int dy) {
		// This runs on every frame rather than once, so the match always reflects the current
		// leftTeamIndex and rightTeamIndex.
		GameEngine.match.setTeamNum(leftTeamIndex, rightTeamIndex);
		System.out.println("rightTeamIndex====="+rightTeamIndex);
		/*输出文字提示*/
		if(!isFightChoose)
		for (int i = 0; i <matchIntro[rightTeamIndex].length ; i++) {
			// The intro lines are spaced 25 apart. The first lands at dy-20 and the second at
			// dy+5.
			Tools.addObject((byte) 4,matchIntro[rightTeamIndex][i] ,dx+120,20+i*25+dy-40 ,17,15790335 ,111 );
		}
		// Each row is a four-value clip. Rows 0 to 2 differ only in the third value (41, 47, 53).
		// Row 3 supplies the full bar width of 102. Row 4 is the 137 by 22 frame centred on a 240
		// by 320 area.
		short[][] node={
				{11,0,41,13},
				{11,0,47,13},
				{11,0,53,13},
				{9,14,102,9},
				{0,0+23,137,22}
		};
		drawCleanScreen(g,0);
		// Centring the frame gives x = (240-137)/2 = 51 and y = (320-22)/2+50 = 199, relative to
		// dx and dy.
		Tools.addObject(48, dx+(240-node[4][2])/2,dy+(320-node[4][3])/2+50, node[4],20, (byte) 0, 10);
		// The bar width is 102-(15-index)*8. It is -18 at index 0, 6 at index 3, 62 at index 10
		// and the full 102 at index 15, so the bar fills over the first fifteen frames.
		Tools.drawClipImage(g, 48, dx+(240-node[4][2])/2+25, dy+(320-node[4][3])/2+0+50+5, node[3][0], node[3][1], node[3][2]-(15-index)*8, node[3][3],20, 0);
		// index%3 cycles rows 0, 1 and 2 at the lower right corner, one step per frame.
		Tools.addObject(48, dx+240-65,dy+320-30, node[index%3],20, (byte) 0, 10);
		// drawVS is called before index++, so the VS badge moves on every frame where index is
		// still below 15 at entry.
		drawVS(dy+90);

		// Team emblems are drawn at x 20 and x 180, mirrored around the VS badge.
		Tools.addObject(29,dx+20,dy+90, worldData[leftTeamIndex], 20, (byte) 0, 1);
		Tools.addObject(29,dx+120+60,dy+90, worldData[rightTeamIndex], 20, (byte) 0, 1);

		// The fifth argument steps by 13 per team index (team 3 gives 39), so each team draws its
		// own strip.
		Tools.addObject(95,dx+20,dy+120,0, leftTeamIndex*13,40,13, 20, (byte) 0, 100);
		Tools.addObject(95,dx+120+60,dy+120,0, rightTeamIndex*13,40,13, 20, (byte) 0, 100);
		index++;
		// index has already been incremented. The first initGame call therefore happens at index
		// 11 and receives step 1, then 2, 3 and so on each frame until it reports completion.
		if(index>10){
			if(engine.initGame(index-10)){
				if(!isFightChoose){
					// initRole runs only after initGame has succeeded, so whatever it needs from
					// the engine is already in place.
					initRole();
				}
				setST((byte) 14);
				isNewGame=false;
			}
		}
	}
	/**
	 * rank must be a valid row of str. Each string in that row is placed 20 apart, starting 50
	 * below dy.
	 */
	public void drawLoadIntro(int rank,int dx,int dy,String[][] str){

		String[] temp=str[rank];
		/*输出文字提示*/
		for (int i = 0; i <temp.length ; i++) {
			Tools.addObject((byte) 4,str[rank][i] , dx+120,50+i*20+dy ,17,15790335 ,111 );
		}
	}
	/**
	 * Instruction lines for six mini-games, one row per chooseIndex value. Rows have one to four
	 * lines each.
	 */
	String[][] miniStr={
			{"\u1ea4n\u00a0n\u00fat\u00a0m\u0169i\u00a0t\u00ean\u00a0t\u1eeb\u00a0tr\u00e1i\u00a0sang\u00a0ph\u1ea3i",
					"Khi\u00a0c\u00e1c\u00a0m\u0169i\u00a0t\u00ean\u00a0\u0111\u1ec1u\u00a0ch\u00ednh\u00a0x\u00e1c,",
					"\u1ea4n\u00a0ph\u00edm\u00a0s\u1ed1\u00a05\u00a0ho\u1eb7c\u00a0ph\u00edm\u00a0gi\u1eefa"},
			{"\u1ea4n\u00a0gi\u1eef\u00a0ph\u00edm\u00a0h\u01b0\u1edbng\u00a0\u0111\u1ec3\u00a0\u0111i\u1ec1u\u00a0khi\u1ec3n\u00a0kim\u00a0ch\u1ec9",
					"Gi\u1eef\u00a0cho\u00a0b\u00f3ng\u00a0th\u0103ng\u00a0b\u1eb1ng"},
			{"\u0110\u00e1nh\u00a0b\u1ea1i\u00a0k\u1ebb\u00a0\u0111\u1ecbch"},
			{"Khi\u00a0qu\u1ea3\u00a0b\u00f3ng\u00a0nh\u1ecf\u00a0di\u00a0chuy\u1ec3n\u00a0n\u1eb1m\u00a0\u1edf",
					"ch\u00ednh\u00a0gi\u1eefa\u00a0th\u00ec\u00a0t\u1ef7\u00a0l\u1ec7\u00a0n\u00e9m\u00a0r\u1ed5",
					"ch\u00ednh\u00a0x\u00e1c\u00a0l\u00e0\u00a0l\u1edbn\u00a0nh\u1ea5t",
					"N\u00e9m\u00a0tr\u00fang\u00a010\u00a0qu\u1ea3\u00a0l\u00e0\u00a0gi\u00e0nh\u00a0chi\u1ebfn\u00a0th\u1eafng"},
			{"Tr\u1ea3\u00a0l\u1eddi\u00a0li\u00ean\u00a0ti\u1ebfp\u00a05\u00a0c\u00e2u\u00a0h\u1ecfi\u00a0b\u00f3ng\u00a0r\u1ed5",
					"Sai\u00a0m\u1ed9t\u00a0c\u00e2u\u00a0l\u00e0\u00a0th\u1ea5t\u00a0b\u1ea1i"},
			{"\u0110\u00e1nh\u00a0b\u1ea1i\u00a0\u0111\u1ed9i\u00a0b\u00f3ng"}
	};
	public void drawMiniGameLoad(Graphics g,int dx,int dy){
		// The intro text is queued before the screen is cleared and the bar is drawn, matching the
		// order used by drawFightLoad.
		drawLoadIntro(chooseIndex,dx,dy,miniStr);
		short[][] node={
				{11,0,41,13},
				{11,0,47,13},
				{11,0,53,13},
				{9,14,102,9},
				{0,0+23,137,22}
		};
		drawCleanScreen(g,0);
		// This uses the same bar layout as drawFightLoad, but 30 below centre instead of 50.
		Tools.addObject(48, dx+(240-node[4][2])/2,dy+(320-node[4][3])/2+30, node[4],20, (byte) 0, 10);
		Tools.drawClipImage(g, 48, dx+(240-node[4][2])/2+25, dy+(320-node[4][3])/2+0+30+5, node[3][0], node[3][1], node[3][2]-(15-index)*8, node[3][3],20, 0);
		Tools.addObject(48, dx+240-65,dy+320-30, node[index%3],20, (byte) 0, 10);
		index++;
		// Unlike drawFightLoad there is no ten-frame delay. initGame receives index directly, so
		// the step number continues from the shared counter's current value.
		if(engine.initGame(index)){
			setST((byte) 14);
			isNewGame=false;
			// Clearing chooseIndex means a later mini-game load shows row 0 unless chooseIndex is
			// set again first.
			chooseIndex=0;
		}
	}
	/**
	 * Same as drawMiniGameLoad but with no intro text and no use of chooseIndex beyond resetting
	 * it.
	 */
	public void drawLoad(Graphics g,int dx,int dy){
		short[][] node={
				{11,0,41,13},
				{11,0,47,13},
				{11,0,53,13},
				{9,14,102,9},
				{0,0+23,137,22}
		};
		drawCleanScreen(g,0);
		Tools.addObject(48, dx+(240-node[4][2])/2,dy+(320-node[4][3])/2+30, node[4],20, (byte) 0, 10);
		Tools.drawClipImage(g, 48, dx+(240-node[4][2])/2+25, dy+(320-node[4][3])/2+0+30+5, node[3][0], node[3][1], node[3][2]-(15-index)*8, node[3][3],20, 0);
		Tools.addObject(48, dx+240-65,dy+320-30, node[index%3],20, (byte) 0, 10);
		index++;
		if(engine.initGame(index)){
			setST((byte) 14);
			isNewGame=false;
			chooseIndex=0;
		}
	}
	/**
	 * Current x of the left and right VS halves. They start off-screen at -24 and 240. The array
	 * is static and never reset here, so it keeps its converged values after the first animation.
	 */
	static int [][]vsData={
			{-24,100},
			{240,100}
	};
	/**
	 * 绘制比赛加载时界面的VS标志
	 */
	public void drawVS(int dy){/*处于加载比赛状态*/
		//vs 25*23
		if(index<15){
			// Each call moves the halves 10 toward each other. After the 15 calls for index 0 to
			// 14, the left half is at 126 and the right at 90. Both are then clamped to 110 when
			// drawn.
			vsData[0][0]+=10;
			vsData[1][0]-=10;
		}
		byte [][]NODE={
				{0,0,25,23},
				{25,0,24,23}
		};
		Tools.addObject(101,(vsData[0][0]>110)?110:vsData[0][0] ,dy , NODE[0],20, (byte) 0, 100);
		Tools.addObject(101,(vsData[1][0]<110)?110:vsData[1][0] ,dy , NODE[1],20, (byte) 0, 100);
	}

	/**
	 * Dialog lines indexed by eventType and then eventCourse. Each row currently holds one string.
	 */
	String[][] TalkContent={
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ee5\u00a0kh\u00ed\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0m\u1ed9t\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Xem\u00a0ra\u00a0n\u0103ng\u00a0l\u1ef1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0c\u00f2n\u00a0ch\u01b0a\u00a0\u0111\u1ee7,h\u00e3y\u00a0\u0111i\u00a0ch\u01a1i\u00a0ti\u1ec3u\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0\u0111\u1ec3\u00a0n\u00e2ng\u00a0cao\u00a0thu\u1ed9c\u00a0t\u00ednh\u00a0nh\u00e2n\u00a0v\u1eadt\u00a0r\u1ed3i\u00a0quay\u00a0l\u1ea1i\u00a0nh\u00e9"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Ch\u1ec9\u00a0s\u1ed1\u00a0t\u1ee5\u00a0kh\u00ed\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0ch\u00fat\u00a0\u00edt\u00a0kinh\u00a0nghi\u1ec7m"},
			{"Nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0200\u00a0\u0111i\u1ec3m\u00a0ti\u1ec1n"},
			{"T\u1ed1c\u00a0\u0111\u1ed9\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"T\u1ef7\u00a0l\u1ec7\u00a0n\u00e9m\u00a03\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"Th\u1ec3\u00a0ch\u1ea5t\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"T\u1ef7\u00a0l\u1ec7\u00a0n\u00e9m\u00a02\u00a0\u0111i\u1ec3m\u00a0ch\u00ednh\u00a0x\u00e1c\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"T\u1ed1c\u00a0\u0111\u1ed9\u00a0t\u1ee5\u00a0kh\u00ed\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0\u0111\u00e3\u00a0\u0111\u01b0\u1ee3c\u00a0n\u00e2ng\u00a0cao"},
			{"Nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a0200\u00a0\u0111i\u1ec3m\u00a0ti\u1ec1n"},
			{"Ta\u00a0kh\u00f4ng\u00a0c\u00f2n\u00a0g\u00ec\u00a0c\u00f3\u00a0th\u1ec3\u00a0d\u1ea1y\u00a0ng\u01b0\u01a1i\u00a0n\u1eefa\u00a0r\u1ed3i,ph\u1ea7n\u00a0c\u00f2n\u00a0l\u1ea1i\u00a0\u0111\u00e0nh\u00a0d\u1ef1a\u00a0v\u00e0o\u00a0s\u1ef1\u00a0n\u1ed7\u00a0l\u1ef1c\u00a0c\u1ee7a\u00a0ch\u00ednh\u00a0ng\u01b0\u01a1i\u00a0th\u00f4i"},
			{"C\u1ea7n\u00a0m\u1edf\u00a0t\u00ednh\u00a0n\u0103ng\u00a0k\u1ebft\u00a0n\u1ed1i\u00a0m\u1ea1ng\u00a0m\u1edbi\u00a0c\u00f3\u00a0th\u1ec3\u00a0mua"},
			{"\u0110\u00e3\u00a0mua\u00a0th\u00e0nh\u00a0c\u00f4ng\u00a0h\u00e0ng\u00a0h\u00f3a"},
			{"Xem\u00a0ra\u00a0tay\u00a0\u0111\u1ea7u\u00a0c\u1ee7a\u00a0ng\u01b0\u01a1i\u00a0h\u01a1i\u00a0k\u1eb9t,hay\u00a0l\u00e0\u00a0c\u1ee9\u00a0\u0111i\u00a0l\u00e0m\u00a0b\u1ea1n\u00a0t\u1eadp\u00a0ki\u1ebfm\u00a0ch\u00fat\u00a0ti\u1ec1n\u00a0r\u1ed3i\u00a0quay\u00a0l\u1ea1i\u00a0nh\u00e9"},
			{"N\u0103ng\u00a0l\u1ef1c\u00a0ch\u1eebng\u00a0n\u00e0y\u00a0m\u00e0\u00a0\u0111\u00e3\u00a0d\u00e1m\u00a0\u0111\u1ebfn\u00a0th\u00e1ch\u00a0th\u1ee9c\u00a0\u0111\u1ed9i\u00a0c\u1ee7a\u00a0ch\u00fang\u00a0ta\u00a0\u00e0,hay\u00a0l\u00e0\u00a0c\u1ee9\u00a0quay\u00a0v\u1ec1\u00a0ch\u01a1i\u00a0ti\u1ec3u\u00a0tr\u00f2\u00a0ch\u01a1i\u00a0n\u00e2ng\u00a0cao\u00a0thu\u1ed9c\u00a0t\u00ednh\u00a0nh\u00e2n\u00a0v\u1eadt\u00a0r\u1ed3i\u00a0\u0111\u1ebfn\u00a0nh\u00e9"},
			{"Nh\u00f3c\u00a0con,ch\u1ec9\u00a0c\u00f3\u00a0ch\u00fat\u00a0n\u0103ng\u00a0l\u1ef1c\u00a0n\u00e0y\u00a0th\u00f4i\u00a0sao,v\u1ec1\u00a0luy\u1ec7n\u00a0t\u1eadp\u00a0th\u00eam\u00a0r\u1ed3i\u00a0h\u00e3y\u00a0\u0111\u1ebfn\u00a0nh\u00e9"},
			{"Ch\u00fac\u00a0m\u1eebng\u00a0thi\u00a0\u0111\u1ea5u\u00a0chi\u1ebfn\u00a0th\u1eafng,nh\u1eadn\u00a0\u0111\u01b0\u1ee3c\u00a020\u00a0\u0111i\u1ec3m\u00a0ti\u1ec1n"},
			{"K\u1ef3\u00a0n\u00e0y\u00a0kh\u00f4ng\u00a0tr\u00fang\u00a0th\u01b0\u1edfng,xin\u00a0l\u1ea7n\u00a0sau\u00a0l\u1ea1i\u00a0gh\u00e9\u00a0th\u0103m\u00a0ti\u1ebfp"},
			{"Ch\u00fac\u00a0m\u1eebng\u00a0tr\u00fang\u00a0th\u01b0\u1edfng,ph\u1ea7n\u00a0th\u01b0\u1edfng\u00a0100\u00a0\u0111i\u1ec3m\u00a0ti\u1ec1n"}
	};
	/**
	 * The talk state is static and shared by every instance. toTalkStatus zeroes CourseIndex,
	 * eventCourse, speed and curWord before each new dialog.
	 */
	boolean isTalking ;static int MaxNumOfLine=9;
	static byte eventType;
	static byte eventCourse ;
	static byte CourseIndex ;
	static boolean talkFinished ;
	static boolean nextTalk;
	static int curWord;
	static byte speed;

	/**
	 * 绘制对话框的代码
	 */
	public void drawDialogBox(Graphics g,int dx,int dy) {
		Tools.addObject(10,dx, dy , 20,(byte) 0, 1150 );

	}
	/**
	 * p must be a valid row of TalkContent, because it becomes eventType and is used as the first
	 * index.
	 */
	public void toTalkStatus(int p){
		CourseIndex = 0;
		eventCourse = 0;
		speed = 0;
		curWord = 0;
		eventType=(byte)p;

		isTalking = true;
	}
	boolean talkkeyPressed=false;
	/**
	 * This initializer runs once at construction, using whatever eventType and eventCourse hold at
	 * that moment. It depends on TalkContent being declared above it. The substring covers the
	 * whole string, and indexOf("") on it returns 0, so a starts at 0.
	 */
	int a = TalkContent[eventType][eventCourse]
			.substring(0,
					TalkContent[eventType][eventCourse]
							.length()).indexOf("");
	int c = 0;
	int b = 0;
	static boolean isOver;
}

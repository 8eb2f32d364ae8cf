/*
 * Screen logic for a game canvas, where each draw method runs once per frame, advances its own
 * counters, passes text and shapes to Tools.addObject, and calls setST to move to another screen
 * state once its animation or dialogue ends. The static index is shared state: it is the frame
 * counter for the talk delay, the start animation and the block fade, the page number in help, and
 * the cursor row in sound setup. Each screen therefore depends on the value index holds when it is
 * entered. Dialogue runs from drawTalk into endTalk, and the block fade in drawPassEffect saves
 * through writeDB and then picks the state that follows a match. Both playMusic methods stop all
 * music before starting a track and do nothing while isSoundClose is set.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MyGameCanvas extends Canvas {

    /**
     * Shared by the dialogue, about and help screens.
     */
    protected static final Font FONT_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    //========================== 其他游戏变量 ==========================
	byte[] teamData = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};	//球员属性数据
	/**
	 * endTalk case 24 increments this, and once it reaches teamData.length (11) drawPassEffect
	 * switches to state 43 instead of 42.
	 */
	int rightTeamIndex = 1;											//可以玩的球员编号

	/**
	 * drawPassEffect reads this after the fade, switches to state 22 and clears it.
	 */
	boolean isFightChoose;										//比赛后是否选择比赛(友谊赛)

    
    static int index = 0;                      //绘制索引(循环变量)
    GameEngine engine;
    static SoundPlayerUtil soundPlayer = new SoundPlayerUtil();

    boolean isMiniGame;//是否为小游戏
    boolean isFriend = false;     //是否为友谊赛
    boolean isTalking;              //正在对话    

    /**
     * Characters per dialogue chunk, so a sentence is split into pieces of 9 characters.
     */
    static int MaxNumOfLine = 9;     //每行的份数
    static byte eventType;           //事件类型
    static byte eventCourse;         //事件进程
    /**
     * Which 9-character chunk of the current sentence is being shown.
     */
    static byte CourseIndex;         //事件进程角标
    static boolean talkFinished;    //对话结束
    static boolean nextTalk;        //下一回合事件
    /**
     * Exclusive end index of the text typed so far within the current sentence.
     */
    static int curWord;             //当前字符
    /**
     * Frame parity counter: curWord advances only on odd values, so typing adds one character
     * every two frames.
     */
    static byte speed;
	
	//====================================== 对话 =======================================

    boolean talkkeyPressed = false;
    /**
     * Set by endTalk and read by drawPassEffect to choose between state 29 and the 42/43 branch.
     */
    static boolean isOver;

    //绘制对话
    public void drawTalk(Graphics g, int px, int py) {
		// The first five calls only count index up, giving a short delay before the box appears,
		// so index must be below 5 when a conversation starts.
		if (index >= 5) {
			if (talkkeyPressed) {
	            // A key press after the last chunk of the last sentence is flagged ends the
	            // conversation, and both flags are reset so the next conversation starts clean.
	            if (talkFinished) {
					endTalk();
	
				talkFinished = false;
				talkkeyPressed = false;
				return;
			}

				// nextTalk moves to the next sentence and restarts typing from character 0.
				// Otherwise the next chunk begins with curWord at its first character, so it types
				// from empty; for example CourseIndex 1→2 sets curWord to 18.
				if (nextTalk) {
					eventCourse++;
					CourseIndex = 0;
					speed = 0;
					curWord = 0;
					nextTalk = false;
				} else {
					CourseIndex++;
					curWord = CourseIndex * MaxNumOfLine;
				}
				
				talkkeyPressed = false;
			}
			int x = px, y = py;
			drawDialogBox(g, x, y);
			int i = 0;
			Font curFont = FONT_SMALL;
			//总字符数量
			int strLength = TalkContent[eventType][eventCourse].length();
			int strWidth = curFont.charWidth('字') * MaxNumOfLine;
			g.setFont(curFont);
			byte tempIndex = CourseIndex;
			
			// Typing stops at the end of the current chunk or of the sentence, whichever comes
			// first; with strLength 20 and CourseIndex 2 it stops at 20, not 27.
			if (curWord < Math.min((CourseIndex + 1) * MaxNumOfLine, strLength)) {
				speed++;
				if (speed % 2 == 1) {
					curWord++;
				}
			}

			// Runs once, so only the current chunk is drawn.
			while (i < 1) {
				// (strLength + 8) / 9 is the chunk count rounded up, so for 20 characters the last
				// chunk is 2. Reaching it flags either the next sentence or the end of the talk,
				// even before that chunk has finished typing.
				if (tempIndex >= (strLength + MaxNumOfLine - 1) / MaxNumOfLine - 1) {
					if (eventCourse < TalkContent[eventType].length - 1) {
						nextTalk = true;
					} else {
						talkFinished = true;
					}
				}
				// Keeps the substring start from passing curWord, which can happen right after a
				// key press resets it.
				if(curWord<tempIndex * MaxNumOfLine){
							return;
					}
					// Draws from tempIndex*9 up to curWord; with tempIndex 1 and curWord 13 this
					// is substring(9, 13).
					Tools.addObject(
							(byte) 4,
							TalkContent[eventType][eventCourse].substring(tempIndex
									* MaxNumOfLine, Math.min((tempIndex + 1) * MaxNumOfLine,
									curWord)), x + 6, y + 5, Graphics.TOP | Graphics.LEFT,
							0xFFFFFF, 1200);
					tempIndex++;
					i++;
			}
		} else {
			index++;
		}
    }

    //对话剧情走完
    public void endTalk() {
        switch (eventType) {
            // Cases 19–21 fall through to 25 and 26, which leave talk mode and switch to state 31.
            case 19:
            case 20:
            case 21:

            case 25:
            case 26:
                isTalking = false;
                setST((byte) 31);
            break;
            case 23:
    			// Save failures are ignored so the state change still happens.
    			try {
    				writeDB();
    			} catch (Exception e) {
    			}
                setST((byte) 15);
                isOver = true;
                
            break;
            case 24:
    			try {
    				writeDB();
    			} catch (Exception e) {
    			}
    			// With isOver false, drawPassEffect later takes the 42/43 branch, which uses the
    			// incremented rightTeamIndex.
    			isWin = true;
    			rightTeamIndex++;
                setST((byte) 15);
                isOver = false;
            break;

            default:
    			System.out.println("Bản\u00a0chơi\u00a0thử\u00a0kết\u00a0thúc33333333333333");
                isTalking = false;
                setST((byte) 15);
        }
    }

    //=========================== 结束信息部分 ========================
    static boolean isWin = false;

    byte nextStatus;

    /**
     * Fade grid: side = 240/8 = 30-pixel cells, v = 320/30 + 1 = 11 rows, and effectTime = 11*1 +
     * 15 + 2 = 28 frames.
     */
    byte th = 8;
	byte effectSpeed = 1;
	byte sideAdd =  3;
	int side = (240/th);
	int v = (320/side + 1);
	/**
	 * Growth counter per row of cells.
	 */
	int[] arrayIndex = new int[v];
	int effectTime = v*(effectSpeed) + side/2 + 2;
	
    //渐变
    private void drawPassEffect(int px, int py, Graphics g) {
		// Each cell in row j grows from its centre: its size is min(2*arrayIndex[j], 30), shifted
		// left and up by half of that, so at counter 15 it fills its whole cell.
		if(arrayIndex[0] < effectTime){
			
			for (int j = 0; j < v; j++) {
				for (int i = 0; i < th; i++) {
					Tools.addObject((byte) 1,
								GameMap.setOffX + side / 2 + i * side - (arrayIndex[j] > side/2 ? side/2 : arrayIndex[j]),
								GameMap.setOffY + side / 2 + j * side - (arrayIndex[j] >side/2 ? side/2 : arrayIndex[j]), 
								arrayIndex[j]*2 > side ? side : (arrayIndex[j] * 2),
								arrayIndex[j]*2 > side ? side : (arrayIndex[j] * 2), true, Graphics.TOP | Graphics.LEFT, 0x000000, 500);
				}
			}
			
			
		}else {
			// Resetting the counters before leaving lets the next fade start from empty.
			for(int i =  0; i < v; i++){
				arrayIndex[i] = 0;
			}
			// States are checked in priority order: rank above 12, mini game, chosen match, then
			// the save-and-continue cases.
			if (GameEngine.gameRank > 12){
				
				setST((byte) 18);
				GameMap.setOff(0, 0);
				
			} else if (isMiniGame) {
				
				setST((byte) 24);
				GameMap.setOff(0, 0);
				
			} else if (isFightChoose){
				
				setST((byte) 22);
				GameMap.setOff(0, 0);
				isFightChoose = false;
			} else{
				
				System.out.println("//Thi\u00a0đấu(không\u00a0phải\u00a0đấu\u00a0giao\u00a0hữu)thất\u00a0bại,quay\u00a0lại\u00a0menu\u00a0lựa\u00a0chọn");
				
				// A finished non-friendly run saves and goes to state 29; every other case also
				// saves, then picks 43 or 42 by team progress.
				if ((isOver) && (!isFriend)){
					
					GameMap.setOff(0, 0);
					try {
						writeDB();
					} catch (Exception e) {
						e.printStackTrace();
					}
					setST((byte) 29);
					
				} else{
				
					try {
						writeDB();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if (rightTeamIndex >= teamData.length) {
						setST((byte) 43);
					}else {
	    				setST((byte) 42);
					}
					
				}
			}
		}

		
		index++;
		// This runs on the transition frame too, so the next fade begins with arrayIndex[0] at 1.
		arrayIndex[0]++;
		
		// Staggers the rows: a row starts growing once the row above exceeds 1. Rows 0, 1, 2 start
		// on frames 1, 2, 3, so row 10 reaches 15 on frame 25, inside the 28 frames of effectTime.
		for(int i = 0; i < arrayIndex.length-1;i++){
			if(arrayIndex[i]>(effectSpeed))
			arrayIndex[i+1]++;
		}
    }

    //绘制开始游戏的效果
    private void drawStartEffect(Graphics g) {

        // For frames 0–9, the sixth argument shrinks from 90 to 9 as index rises. At frame 10 the
        // game state and its background music start.
        if (index < 10) {
            for (int i = 0; i < 4; i++) {
                Tools.addObject((byte) 2,GameMap.setOffX -200+120, GameMap.setOffY -200+160, 400, 400, i * 90, (10 - index) * 9, true, Graphics.TOP
                        | Graphics.LEFT, 0x000000, 3000);
            }
        } else {
            setST((byte) 7);
            playMusic();
        }
        index++;
    }

    //绘制关于
    private static final String[] strAbout = {
            "Tên\u00a0trò\u00a0chơi：",
            "Cao\u00a0thủ\u00a0bóng\u00a0rổ-Siêu\u00a0cấp\u00a0úp\u00a0rổ",
            "Bản\u00a0quyền\u00a0thuộc\u00a0về\u00a0Example\u00a0Studio",
            "Điện\u00a0thoại\u00a0CSKH：",
            "000-00000000",
            "Hòm\u00a0thư\u00a0CSKH：",
            "service@studio.example",
            "Số\u00a0phiên\u00a0bản：V1.0.0"};

    private int pages;
    private void drawAbout( Graphics g,  int px,  int py) {
    	
    	int x = px, y = py; 
    	
    		Tools.addObject((byte) 4, "Giới\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0thiệu", x + 120, y+20, Graphics.TOP
	    			| Graphics.HCENTER, 0xFFFFFF, 1);
		g.setFont(FONT_SMALL);
    	// Lines are 30 pixels apart starting at y+40, so the eighth line sits at y+250.
    	for (int i = 0; i < strAbout.length; i++) {
    		Tools.addObject((byte) 4, strAbout[i], x + 120, y+40+i*30, Graphics.TOP
	    			| Graphics.HCENTER, 0xFFFFFF, 1);
    	}
    	drawYesNo("", "Quay\u00a0lại");
    }

    //绘制帮助
    private void drawHelp(Graphics g0) {
        //绘制帮助内容
        String[] helpInfo = {
                "",
                "Mô\u00a0tả\u00a0trò\u00a0chơi",
                "Nhiều\u00a0loại\u00a0đạo\u00a0cụ\u00a0và\u00a0hình\u00a0tượng\u00a0nhân\u00a0vật",
                "Có\u00a0thể\u00a0lựa\u00a0chọn,sử\u00a0dụng\u00a0hợp\u00a0lý",
                "Đạo\u00a0cụ\u00a0là\u00a0chìa\u00a0khóa\u00a0để\u00a0giành\u00a0chiến\u00a0thắng",
                "Hướng\u00a0dẫn\u00a0phím\u00a0ấn",
                "Phím\u00a0hướng\u00a0trái\u00a0và\u00a0phím\u00a0số\u00a04:",
                "Di\u00a0chuyển\u00a0sang\u00a0trái",
                "Phím\u00a0hướng\u00a0phải\u00a0và\u00a0phím\u00a0số\u00a06:",
                "Di\u00a0chuyển\u00a0sang\u00a0phải",
                "Phím\u00a0hướng\u00a0lên\u00a0và\u00a0phím\u00a0số\u00a02:",
                "Di\u00a0chuyển\u00a0lên\u00a0trên",
                "Phím\u00a0hướng\u00a0xuống\u00a0và\u00a0phím\u00a0số\u00a08:",
                "Di\u00a0chuyển\u00a0xuống\u00a0dưới",
                "Phím\u00a0giữa\u00a0và\u00a0phím\u00a0số\u00a05:",
                "Tấn\u00a0công/Ném\u00a0rổ",
                "Phím\u00a0số\u00a01：Đổi\u00a0người/Chuyền\u00a0bóng",
                "Phím\u00a0số\u00a03：Nhảy\u00a0tại\u00a0chỗ",
                "Phím\u00a0mềm\u00a0trái：Mở\u00a0menu",
                "Phím\u00a0mềm\u00a0phải：Tạm\u00a0dừng/Hủy\u00a0bỏ",
                "Giữ\u00a0bóng\u00a0đứng\u00a0yên\u00a0thanh\u00a0tụ\u00a0khí\u00a0sẽ\u00a0tự",
                "động\u00a0tăng,đạt\u00a0độ\u00a0dài\u00a0khác\u00a0nhau",
                "sẽ\u00a0thi\u00a0triển\u00a0kỹ\u00a0năng\u00a0khác\u00a0nhau",
                "Thanh\u00a0tụ\u00a0khí\u00a0đạt\u00a0màu\u00a0xanh\u00a0lá\u00a0là",
                "ném\u00a0rổ\u00a0bình\u00a0thường,thanh\u00a0tụ\u00a0khí\u00a0đạt\u00a0màu\u00a0vàng",
                "màu\u00a0vàng\u00a0là\u00a0úp\u00a0rổ,",
                "thanh\u00a0tụ\u00a0khí\u00a0đạt\u00a0màu\u00a0đỏ",
                "là\u00a0ném\u00a0vào\u00a0vành\u00a0rổ\u00a0tầng\u00a0trên",
                "Thanh\u00a0tụ\u00a0khí\u00a0nhấp\u00a0nháy\u00a0là\u00a0tuyệt\u00a0chiêu",
                "ném\u00a0rổ,",
                "Ấn\u00a0phím\u00a00\u00a0để\u00a0mở\u00a0chọn",
                "menu\u00a0đạo\u00a0cụ",
                "Ấn\u00a0phím\u00a09\u00a0để\u00a0sử\u00a0dụng\u00a0đạo\u00a0cụ",
                "Hướng\u00a0dẫn\u00a0tiểu\u00a0trò\u00a0chơi\u00a0giải\u00a0trí",
                "Ấn\u00a0nút\u00a0mũi\u00a0tên\u00a0từ\u00a0trái\u00a0sang\u00a0phải",
                "Khi\u00a0các\u00a0mũi\u00a0tên\u00a0đều\u00a0chính\u00a0xác,",
                "Ấn\u00a0phím\u00a0số\u00a05\u00a0hoặc\u00a0phím\u00a0giữa",
                "Hướng\u00a0dẫn\u00a0tiểu\u00a0trò\u00a0chơi\u00a0xoay\u00a0bóng",
                "Ấn\u00a0giữ\u00a0phím\u00a0hướng\u00a0để\u00a0điều\u00a0khiển\u00a0kim\u00a0chỉ",
                "Giữ\u00a0cho\u00a0bóng\u00a0thăng\u00a0bằng",
                "Hướng\u00a0dẫn\u00a0tiểu\u00a0trò\u00a0chơi\u00a0ném\u00a0rổ",
                "Khi\u00a0quả\u00a0bóng\u00a0nhỏ\u00a0di\u00a0chuyển\u00a0nằm\u00a0ở",
                "chính\u00a0giữa\u00a0thì\u00a0tỷ\u00a0lệ\u00a0ném\u00a0rổ",
                "chính\u00a0xác\u00a0là\u00a0lớn\u00a0nhất",
                "Kết\u00a0thúc\u00a0mỗi\u00a0ván",
                "Trò\u00a0chơi\u00a0tự\u00a0động\u00a0lưu",
                "Trong\u00a0cửa\u00a0hàng\u00a0ấn\u00a0phím\u00a00\u00a0để\u00a0mua\u00a0điểm\u00a0phiếu",
                "Tại\u00a0giao\u00a0diện\u00a0thuộc\u00a0tính\u00a0nhân\u00a0vật\u00a0ấn\u00a0phím\u00a00",
                "để\u00a0mua\u00a0đầy\u00a0toàn\u00a0bộ\u00a0thuộc\u00a0tính\u00a0nhân\u00a0vật"
        };
        String[] hp = helpInfo;
        final int ROW_NUMBER = 7;

        // Page count rounded up, with 7 rows per page; 49 entries give (48 / 7) + 1 = 7 pages.
        pages = (hp.length - 1) / ROW_NUMBER + 1;

        // Wraps the page when it steps one past either end: -1 becomes (-1 + 7) % 7 = 6, and 7
        // becomes 0.
        if (index >= pages || index < 0) {
            index = (index + pages) % pages;
        }
        int start = index *ROW_NUMBER;
        g0.setFont(FONT_SMALL);
        Tools.addObject((byte) 4, "Trợ\u00a0giúp\u00a0trò\u00a0chơi", 120 + GameMap.setOffX, 20+GameMap.setOffY, Graphics.TOP | Graphics.HCENTER, 0xF0F0FF, 111);
        for (int i = 0; i <ROW_NUMBER&&start + i<hp.length; i++) {
        	Tools.addObject((byte) 4, hp[start + i], 10 + GameMap.setOffX, 60 + i * 30+GameMap.setOffY,  Graphics.LEFT
        			| Graphics.TOP, 0xF0F0FF, 111);
        }
        // Arrows appear only where a previous or next page exists.
        if (index != 0) {
        	Tools.addObject((byte) 4, "<<", 119 + GameMap.setOffX, 280+GameMap.setOffY, 
        			Graphics.TOP | Graphics.RIGHT, 0xF0F0FF, 111);
        }

        if (index != pages - 1) {
        	Tools.addObject((byte) 4, ">>", 121 + GameMap.setOffX, 280+GameMap.setOffY, 
        			Graphics.TOP | Graphics.LEFT, 0xF0F0FF, 111);
        }
        	drawYesNo("", "Quay\u00a0lại");
    }

    //绘制设置
    private void drawSetUp(int x, int y, Graphics g) {
    	Tools.addObject((byte) 4, "Cài\u00a0đặt\u00a0âm\u00a0thanh", 121 + x, 30+y, 
    			Graphics.HCENTER | Graphics.TOP, 0xF0F0FF, 1);
        Tools.drawColorString(g, "Bật\u00a0âm\u00a0thanh", 120+ x, 80+y, Graphics.HCENTER | Graphics.TOP, 0xF0F0FF);
        Tools.drawColorString(g, "Tắt\u00a0âm\u00a0thanh", 120+ x, 100+y, Graphics.HCENTER | Graphics.TOP, 0xF0F0FF);

        // The marker row follows index: 0 puts it at y+83 beside the first option, and 1 at y+103
        // beside the second.
        Tools.addObject(23, 30 + x, 83 + 20 * index+y,  Graphics.LEFT
        		| Graphics.TOP, (byte) 1, 10);
       
       drawYesNo("Xác\u00a0định", "");
    }
    //=======================声音播放================================
    public void playMusic(int n) {
        if (isSoundClose) {
            return;
        }
        soundPlayer.stopAllMusic();
        soundPlayer.playmusic(n);
    }

    /**
     * Starts true, so no music plays until something clears it.
     */
    static boolean isSoundClose = true;
    int nameIndex;

    //=====================================
    //播放背景音乐
    public void playMusic() {
        if (isSoundClose) {
            return;
        }
        soundPlayer.stopAllMusic();
        // Ranks 0 and 1 share track 1. Ranks from 4 up cycle by rank % 4, so rank 4 plays 0, rank
        // 5 plays 1 and rank 7 plays 3.
        switch (GameEngine.gameRank) {
            case 0:
            case 1:
                soundPlayer.playmusic(1);
                break;
            case 2:
                soundPlayer.playmusic(2);
                break;
            case 3:
                soundPlayer.playmusic(3);
                break;

            default:
                soundPlayer.playmusic(GameEngine.gameRank%4);
        }
    }
    
    //比较，并返回值 
    public int compare(int i,byte [][] len){
		// Wraps an index into 0..len.length-1 by one step, using only the array length: with
		// length 3, -1 gives 2, 3 gives 0 and 1 stays 1.
		int curIndex = i;
		int lene= len.length;
		if (len.length < 2){
			lene=2;
		}else if (len.length > len.length){
			lene=len.length;
		}
		lene= len.length;
		// Any negative value becomes the last index, and any value past the end becomes 0. With an
		// empty array this returns -1 for negative i and 0 otherwise.
		if (curIndex < 0){
			curIndex =lene -1;
		} else if(curIndex >lene -1){
			curIndex = 0;
		}
		return curIndex;
	}
    
	boolean isShop = false;
 
}

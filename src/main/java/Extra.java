/*
 * Runs the start-up splash and draws the exit-confirmation screens. init loads the splash images
 * into static fields; paint is then called once per tick and steps through three phases chosen by
 * showGameLogo, showSoundAsk and showLogoEffect, using the shared counter MyGameCanvas.index as
 * its clock. ctrl closes the sound-question phase from a key press, and once all three flags are
 * false paint calls clear and switches the canvas to ST_STARTLOAD. The drawClose methods paint
 * exit prompts and pass their soft-key labels through drawYesNo.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Extra {

    public static boolean isResume;
    public static boolean enableSoundEffect = false;

    public static boolean showLogoEffect = true;
    public static boolean showGameLogo = true;
    public static boolean showSoundAsk = true;

    static Image transImg1 = null;
    static Image transImg2 = null;
    static Image gamelogo = null;
    static Image soundask = null;
    static Image last = null;
    static Image bg = null;
    static Image logo[] = null;

    /**
     * Loads in order, so if a createImage call throws, the catch prints a message, images already
     * loaded are kept and the later fields keep their previous values. logo needs files logo0 to
     * logo5 because logoInfo codes 0 to 5 index it.
     */
    public static void init() {
        try {
    		gamelogo = Image.createImage("/logo/gameLogo.png");
    		soundask = Image.createImage("/logo/soundAsk.png");
    		bg = Image.createImage("/logo/bg.png");
    		logo = new Image[6];
    		for (int i = 0; i < 6; i++) {
    			logo[i] = Image.createImage("/logo/logo" + i + ".png");
    		}
    		transImg1 = Image.createImage("/logo/logo51.png");
    		transImg2 = Image.createImage("/logo/logo52.png");
        }catch (Exception e) {
            System.out.println("có\u00a0lỗi\u00a0khi\u00a0khởi\u00a0tạo");
        }
    }

    private static void clear() {
		gamelogo = null;
		soundask = null;
		bg       = null;
		logo     = null;
		transImg1  = null;
		transImg2  = null;
	}
  
   
    static long lastTime = 0;
    static int sleeptime = 40;

    /**
     * X centres of the three logo columns: 120 is the middle of the 240-pixel area, with the
     * others 53 and 52 pixels to either side.
     */
    static int widoff[]={67,120,172};

    static int heioff0[]={16,14,5,1,-3,-2,2};
    static int heioff2[]={16,12,2,-8,-12};
    /**
     * Besides being offsets, these values tell drawLogoEffect what a code-5 column shows: 18 draws
     * transImg1, 15 draws logo[5], -2 draws transImg2 and 0 draws nothing.
     */
    static int heioff1[]={18,15,-2,0};

    static int hei5=72;

    /**
     * Each row is one animation step: entries 0 to 5 are (image code, y offset) pairs for columns
     * 0, 1 and 2, the offset being added to y=154. Code -1 leaves a column empty. Row 0, for
     * example, centres logo[2], logo[0] and logo[1] at x 67, 120 and 172 on y=156.
     */
    static int logoInfo[][]={
        {2,heioff0[0+6],0,heioff0[0+6],1,heioff0[0+6],500},
        {2,heioff0[0+2],0,heioff0[0+2],1,heioff0[0+2],sleeptime},
        {2,heioff0[0+1],0,heioff0[0+1],1,heioff0[0+1],sleeptime},
        {2,heioff0[0],  0,heioff0[0],  1,heioff0[0],  sleeptime,2},

        {-1,heioff1[0],-1,heioff1[0],-1,heioff1[0],sleeptime},
        {-1,heioff1[0],5,heioff1[0],-1,heioff1[0],sleeptime},
        {-1,heioff1[0],5,heioff1[1],-1,heioff1[0],sleeptime},
        {-1,heioff1[0],5,heioff1[2],-1,heioff1[0],sleeptime},
        {-1,heioff1[0],5,heioff1[3],-1,heioff1[0],sleeptime},
        {-1,heioff1[0],5,heioff1[0],-1,heioff1[0],sleeptime},
        {-1,heioff1[0],5,heioff1[1],5,heioff1[0],sleeptime,1},
        {-1,heioff1[0],5,heioff1[2],5,heioff1[1],sleeptime},
        {5,heioff1[0],5,heioff1[3],5,heioff1[2],sleeptime},
        {5,heioff1[1],5,heioff1[0],5,heioff1[3],sleeptime},
        {5,heioff1[2],5,heioff1[1],5,heioff1[0],sleeptime},
        {5,heioff1[3],5,heioff1[2],5,heioff1[1],sleeptime},
        {5,heioff1[0],5,heioff1[3],5,heioff1[2],sleeptime},
        {5,heioff1[1],5,heioff1[0],5,heioff1[3],sleeptime},
         
         //抖动
        {5,heioff1[2],2,heioff0[0],5,heioff1[0],sleeptime},
        {5,heioff1[3],2,heioff0[1],5,heioff1[1],sleeptime},
        {5,heioff1[0],2,heioff0[2],5,heioff1[2],sleeptime},
        {5,heioff1[1],2,heioff0[3],5,heioff1[3],sleeptime},
        {5,heioff1[2],2,heioff0[4],5,heioff1[0],sleeptime},
        {5,heioff1[3],2,heioff0[5],5,heioff1[1],sleeptime},
        {3,heioff0[0],2,heioff0[6],5,heioff1[2],sleeptime},
        {3,heioff0[1],2,heioff0[6],5,heioff1[3],sleeptime},
        {3,heioff0[2],2,heioff0[6],5,heioff1[0],sleeptime},
        {3,heioff0[3],2,heioff0[6],5,heioff1[1],sleeptime},
        {3,heioff0[4],2,heioff0[6],5,heioff1[2],sleeptime},
        {3,heioff0[5],2,heioff0[6],5,heioff1[3],sleeptime},

        //这是第1个缩小
        {4,heioff0[0],2,heioff0[6],3,heioff0[6],sleeptime},
        {4,heioff0[1],2,heioff0[6],3,heioff0[6],sleeptime},
        {4,heioff0[2],2,heioff0[6],3,heioff0[6],sleeptime},
        {4,heioff0[6],2,heioff0[6],3,heioff0[6],1000},

    };
    static int logoEffectCalls=0;

    /**
     * Draws the current logoInfo frame. Row 0 is held for the first 14 calls through
     * logoEffectCalls, and rows past the end clamp to the last row, so the 50-tick limit in paint
     * never reads out of range.
     */
    private static void drawLogoEffect(Graphics g) {
        int x=0,y=0;

        // logoEffectCalls only grows and is never reset here, so this hold applies once per program
        // run, not once per splash.
        if(++logoEffectCalls<15)MyGameCanvas.index=0;
        // paint has already incremented index this tick, so the call after the hold sees 1 and the
        // animation resumes at row 1, not row 0.
        int index=MyGameCanvas.index;
        if(index >= logoInfo.length-1)index = logoInfo.length-1;

        g.setClip(0,0,g.getClipWidth(),g.getClipHeight());
        g.setColor(0);
        g.fillRect(0,0,g.getClipWidth(),g.getClipHeight());

        g.drawImage(bg, 0+x, 0+y, 0);

        for (int i = 0; i < 3; i++) {
            if (logoInfo[index][i * 2] != -1) {
                int columnX = widoff[i];
                // Codes 3 and 4 ignore the column's own x: in row {4,16,2,2,3,2} column 0 draws
                // logo[4] at (172,170) and column 2 draws logo[3] at (67,156).
                if(logoInfo[index][i * 2] == 3)columnX = widoff[0];
                else if(logoInfo[index][i * 2] == 4)columnX = widoff[2];

                if(logoInfo[index][i * 2] == 5) {
                    // Shifts the transition images of columns 1 and 2 one pixel left; they are
                    // top-aligned at y=128, while logo[5] below is centred on y=154 with no shift.
                    int jiaozhengx[]={0,-1,-1};
                    if(logoInfo[index][i * 2 + 1] == heioff1[0]) {
                       g.drawImage(transImg1,columnX+jiaozhengx[i]+x,128+y,Graphics.HCENTER |Graphics.TOP);
                    }
                    else if(logoInfo[index][i * 2 + 1] == heioff1[1]) {
                       g.drawImage(logo[logoInfo[index][i * 2]], columnX+x, 154+y, Graphics.HCENTER |Graphics.VCENTER);
                    }
                    else if(logoInfo[index][i * 2 + 1] == heioff1[2]) {
                       g.drawImage(transImg2,columnX+jiaozhengx[i]+x,128+y,Graphics.HCENTER |Graphics.TOP);
                    }
                }else{
                    g.drawImage(logo[logoInfo[index][i * 2]], columnX+x, logoInfo[index][i * 2 + 1]+154+y, Graphics.HCENTER |Graphics.VCENTER);
                }
            }
        }
    }
    
    /**
     * Called once per repaint tick. It advances MyGameCanvas.index, then shows the game logo for
     * 21 ticks, the sound question until ctrl answers it, and the logo effect for 50 ticks. After
     * that it drops the images and switches canvas state.
     */
    public static void paint(Graphics g) {
        // Incremented before any phase check, so it serves as the clock for every phase and for
        // ctrl's index > 20 test.
        MyGameCanvas.index++;
        g.setClip(0, 0, 240, 320);
        if (showGameLogo) {
            g.setColor(0);
            g.fillRect(0, 0, 240, 320);
            g.drawImage(gamelogo, 120, 180, 3);
            // Resetting index starts the sound question at 0, so ctrl ignores keys for its first
            // 20 ticks.
            if (MyGameCanvas.index > 20) {
                MyGameCanvas.index = 0;
                showGameLogo = false;
                showSoundAsk = true;
            }
        } else if (showSoundAsk) {
            // waits for ctrl's answer to the sound question
            g.setColor(0);
            g.fillRect(0, 0, 240, 320);
            g.drawImage(soundask, 120, 160, 3);
        } else if (showLogoEffect) {
            drawLogoEffect(g);
            // On the first run this phase lasts longer than 50 ticks, because drawLogoEffect keeps
            // forcing index to 0 during its 14-call hold.
            if (MyGameCanvas.index >= 50) {
                MyGameCanvas.index = 0;
                showLogoEffect = false;
            }
        } else {
            clear();
            MyGameCanvas.setST(MyGameCanvas.ST_STARTLOAD);
        }
    }

    /**
     * OK, 5 and the left soft key turn sound on; the right soft key turns it off and stops all
     * music. Either path clears showSoundAsk, sets showLogoEffect and zeroes index so the effect's
     * 50-tick count starts fresh; other keys do nothing.
     */
    public static void ctrl(int keyCode) {
        if (MyGameCanvas.index > 20 && showSoundAsk) {
            switch (keyCode) {
                case MyGameCanvas.KEY_OK:
                case Canvas.KEY_NUM5:
                case MyGameCanvas.KEY_LS:
                	MyGameCanvas.isSoundClose = false;
                	if(SoundPlayerUtil.soundIsOpen == 0){
                		SoundPlayerUtil.playMusic(4);
                	}
                    showSoundAsk = false;
                    showLogoEffect = true;
                    MyGameCanvas.index = 0;
                    break;
                case MyGameCanvas.KEY_RS:
                    MyGameCanvas.isSoundClose = true;
                    MyGameCanvas.soundPlayer.stopAllMusic();
                    showSoundAsk = false;
                    showLogoEffect = true;
                    MyGameCanvas.index = 0;
                    break;
            }
        }
    }

    public static void drawClose_0(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(16777215);
        g.drawString("Có\u00a0muốn\u00a0thoát\u00a0trò\u00a0chơi\u00a0không", 120, 160, 17);
        drawYesNo("Không", 65344, "Có", 16711680);
    }

    /**
     * last.png is reloaded on each call; an IOException is swallowed and leaves last as it was.
     * The two lines sit at y=25 and y=60, 35 pixels apart.
     */
    public static void drawClose_2(Graphics g) {
        g.setColor(0);
        try {
            last = Image.createImage("/logo/last.png");
        } catch (IOException ex) {
        }
        g.drawImage(last, 0, 0, 0);
        g.setColor(16777215);
        String str[] = new String[2];
        str[0] = "Truy\u00a0cập\u00a0kênh\u00a0trò\u00a0chơi";
        str[1] = "và\u00a0thoát\u00a0trò\u00a0chơi\u00a0không?";
        for (int i = 0; i < str.length; i++) {
            g.drawString(str[i], 120, 25 + 35 * i, 17);
        }
        drawYesNo("Xác\u00a0nhận", 16711680, "Quay\u00a0lại", 65344);
    }

    public static void drawClose_1(Graphics g) {
        g.setColor(0);
        try {
            last = Image.createImage("/logo/last.png");
        } catch (IOException ex) {
        }
        g.drawImage(last, 0, 0, 0);
        g.setColor(16777215);
        String str[] = new String[3];
        str[0] = "Nhiều\u00a0trò\u00a0chơi\u00a0hấp\u00a0dẫn\u00a0hơn";
        str[1] = "Đều\u00a0có\u00a0tại\u00a0kênh\u00a0trò\u00a0chơi";
        str[2] = "wap.gamechannel.example";
        for (int i = 0; i < str.length; i++) {
            g.drawString(str[i], 120, 125 + 35 * i, 17);
        }
        drawYesNo("Xác\u00a0nhận", 16711680, "Thoát", 65344);
    }

    /**
     * Hands each non-null label to Tools.addObject as TYPE_STRING, 5 pixels in from the bottom
     * corners of a 240x320 area shifted by GameMap.setOffX and setOffY; anchor 36 is BOTTOM|LEFT
     * and 40 is BOTTOM|RIGHT. Callers pair white prompt text with 0xFF0000 red and 0x00FF40 green
     * labels.
     */
    public static void drawYesNo(String str1, int col1, String str2, int col2) {
        if (str1 != null) {
            Tools.addObject(Tools.TYPE_STRING, str1, GameMap.setOffX + 5, GameMap.setOffY + 320 - 5, 36, col1, 50);
        }
        if (str2 != null) {
            Tools.addObject(Tools.TYPE_STRING, str2, GameMap.setOffX + 240 - 5, GameMap.setOffY + 320 - 5, 40, col2, 50);
        }
    }

}

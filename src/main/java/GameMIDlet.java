/*
 * Serves as the application entry point: the constructor stores the MIDlet in instance, builds the
 * game canvas, starts a thread whose run loop asks that canvas to repaint every sleepTime
 * milliseconds (100 by default), and makes the canvas current. The download methods hand web
 * addresses to platformRequest, with download(int) building its query from application properties
 * read by init and then exiting through quitApp. quitApp ends the MIDlet and clears the static
 * instance.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// ******************************************************************************
// 遊戲MIDlet類
// ******************************************************************************
public class GameMIDlet extends MIDlet implements Runnable {

    static short sleepTime = 100;
    static GameMIDlet instance;  //引用自己

    static boolean isWait = false;
    static MyGameCanvas  displayable;  //畫布
    Thread thread;
    //主界面。控制游戏流程进入点
    public GameMIDlet() {
        // Set before the canvas is built, so code reached during MyGameCanvas construction can
        // already read instance.
        instance = this;
        displayable = new MyGameCanvas(); //畫布
        thread = new Thread(this);
        thread.start();
        Display.getDisplay(this).setCurrent(displayable);
    }

     String[] moreGameUrl={
	    "http://mbox.sina.com.cn/sms/sms_charge.php",
		"http://wap.gamechannel.example/game/w/detail.php?id=101797&from=60525" ,
		"http://wap.gamechannel.example/game/w/downspec.php?id=101700&from=60525",
		"http://wap.gamechannel.example/game/w/detail.php?id=101725&from=60525",
		"http://wap.gamechannel.example/game/w/detail.php?id=101716&from=60525",
		"http://wap.gamechannel.example/game/w/detail.php?id=101645&from=60525",
		"http://wap.gamechannel.example/game/w/detail.php?id=101718&from=60525" };
	public void download(){
		try {
			platformRequest("http://go.gamechannel.example/gcomm1/portal/spchannel.do?url=http://portal.gamechannel.example/wap/s.do?j=3channel");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

//***********************************************************************
    static String[] downloadInfo=new String[5];
    char jixing=0;
    /**
     * Reads the JAD properties. Term must be present and non-empty, or charAt(0) throws.
     * downloadInfo[1] stays null when the first letter matches no branch.
     */
    public void init(){
	    downloadInfo[0] = getAppProperty("Term");
		downloadInfo[2] = getAppProperty("index0");
		downloadInfo[3] = getAppProperty("index1");
		downloadInfo[4] = getAppProperty("index2");

	// Only the first letter of Term picks the brand, except that the endsWith("K1") test comes
	// before the 'K' test, so a Term of "K1" gets the same brand as E, C, L and V rather than the
	// K and S brand.
	if(downloadInfo[0].charAt(0)=='N'){ 		downloadInfo[1] ="Nokia";     	}
	else if(downloadInfo[0].charAt(0)=='E'){   	downloadInfo[1]="Moto";       	}
	else if(downloadInfo[0].charAt(0)=='C'){   	downloadInfo[1]="Moto";       	}
	else if(downloadInfo[0].charAt(0)=='L'){   	downloadInfo[1]="Moto";       	}
	else if(downloadInfo[0].charAt(0)=='V'){   	downloadInfo[1]="Moto";       	}
	else if(downloadInfo[0].endsWith("K1")){  		downloadInfo[1]="Moto";       	}
	else if(downloadInfo[0].charAt(0)=='K') {  	downloadInfo[1]="Sonyericsson";}
	else if(downloadInfo[0].charAt(0)=='S'){		downloadInfo[1]="Sonyericsson";}

     jixing=downloadInfo[0].charAt(0);
   }


public void download(int index){
  init();
  try	{

       // An index other than 0, 1 or 2 makes no request, yet quitApp below still runs, whatever
       // platformRequest returns or throws.
       switch (index)     	{
	    case 0: platformRequest("http://csg13.3g.gamechannel.example/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId="+downloadInfo[2]+"&chargeMethod=S&feeType=F&brand="+downloadInfo[1]+"&series="+downloadInfo[0]);break;
	    case 1:
                platformRequest("http://csg13.3g.gamechannel.example/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId="+downloadInfo[3]+"&chargeMethod=S&feeType=F&brand="+downloadInfo[1]+"&series="+downloadInfo[0]); break;

	    case 2: platformRequest("http://csg13.3g.gamechannel.example/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId="+downloadInfo[4]+"&chargeMethod=S&feeType=F&brand="+downloadInfo[1]+"&series="+downloadInfo[0]);break;

	}
	}
	catch (Exception e) 	 	{
			e.printStackTrace();
		}
		quitApp();
}
/**
 * Maps charge point 4 to 94, points 0 to 3 to 93, and any other value, such as -1 or 5, to 92.
 */
public int down(int chargePoint){
int result=0;

  switch (chargePoint)       {
  case 4: result=94; break; 
  case 0: 
  case 3: 
  case 2: 
  case 1: result=93; break; 
  
  default: result=92; break; 
  }
  return result;
}
//***********************************************************************
    //遊戲啟動
    public void startApp() {
    }

    //遊戲暫停
    public void pauseApp() {

    }

    //遊戲結束
    public void destroyApp(boolean unconditional) {

    }

    //退出游戲
    public static void quitApp() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
    /**
     * Never exits; repaint only queues a paint request, and any exception, including an interrupt
     * during sleep, is dropped so the loop keeps going.
     */
    public void run() {
        while (true) {
          try{
            displayable .repaint();
            thread.sleep(sleepTime);
            }catch(Exception e){}
        }
    }
}

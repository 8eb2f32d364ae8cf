import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayerUtil {
	static String[] name={"menu.mid","1.mid","2.mid","3.mid","8.mid"};
	static String[] type={"audio/midi","audio/midi","audio/midi","audio/midi","audio/midi",};
	// 声音播放器
	static Player sndPlayer;
	static int soundIsOpen=0;
	static int vibraIsOpen=0;

	public SoundPlayerUtil() {
		initMusic(0);
	}

	// 播放器的初始化
	public static void initMusic(int currentPlay) {
		// Every call builds a new Player and replaces sndPlayer, closing the one it replaces;
		// name and type share indexes 0-4.
		InputStream is = "".getClass().getResourceAsStream(
				"/mid/" + name[currentPlay]);
		try {
			if (sndPlayer != null) {
				sndPlayer.close();
			}
			sndPlayer = Manager.createPlayer(is, type[currentPlay]);
			sndPlayer.realize();
			sndPlayer.prefetch();
			// Track 4 plays once; every other track loops forever.
			if (currentPlay == 4) {
				sndPlayer.setLoopCount(1);// 只播放一次
			} else {
				sndPlayer.setLoopCount(-1);// 设置无限循环
			}
		} catch (Exception ex) {
			// 如果出现异常,就打印出异常信息
			ex.printStackTrace();
		}
	}

	public static void playMusic(int currentPlay) {
		if (!MyGameCanvas.isSoundClose) {// 如果手机声音开启
			initMusic(currentPlay);
			try {
				// Start is skipped if the player is already playing.
				if (sndPlayer.getState() != Player.STARTED) {
					sndPlayer.start();
				}
			} catch (MediaException me) {
			} catch (Exception e) {
			}
		}
	}

	public final static void stopMusic(int index) {
		try {
			sndPlayer.stop();
		} catch (MediaException me) {
		}
	}

	public final static void stopAllMusic() {
		try {
			sndPlayer.stop();
			sndPlayer.deallocate();
		} catch (MediaException me) {
		}
	}

	public final static void quit() {
		sndPlayer.close();
	}
}

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayerUtil {
	static String[] name={"menu.mid","1.mid","2.mid","3.mid","8.mid"};
	static String[] type={"audio/midi","audio/midi","audio/midi","audio/midi","audio/midi",};
	// 声音播放器
	static Player sndPlayers;
	static int soundIsOpen=0;
	static int vibraIsOpen=0;

	public SoundPlayerUtil() {
		initMusic(0);
	}

	// 播放器的初始化
	public static void initMusic(int currentPlay) {
		// Every call builds a new Player and replaces sndPlayers, closing the one it replaces;
		// name and type share indexes 0-4.
		InputStream is = "".getClass().getResourceAsStream(
				"/mid/" + name[currentPlay]);
		try {
			if (sndPlayers != null) {
				sndPlayers.close();
			}
			sndPlayers = Manager.createPlayer(is, type[currentPlay]);
			sndPlayers.realize();
			sndPlayers.prefetch();
			// Track 4 plays once; every other track loops forever.
			if (currentPlay == 4) {
				sndPlayers.setLoopCount(1);// 只播放一次
			} else {
				sndPlayers.setLoopCount(-1);// 设置无限循环
			}
		} catch (Exception ex) {
			// 如果出现异常,就打印出异常信息
			ex.printStackTrace();
		}
	}

	public static void playmusic(int currentPlay) {
		if (!MyGameCanvas.isSoundClose) {// 如果手机声音开启
			initMusic(currentPlay);
			try {
				// 400 is Player.STARTED, so start is skipped if the player is already playing.
				if (sndPlayers.getState() != 400) {
					sndPlayers.start();
				}
			} catch (MediaException me) {
			} catch (Exception e) {
			}
		}
	}

	public final static void stopMusic(int index) {
		try {
			sndPlayers.stop();
		} catch (MediaException me) {
		}
	}

	public final static void stopAllMusic() {
		try {
			sndPlayers.stop();
			sndPlayers.deallocate();
		} catch (MediaException me) {
		}
	}

	public final static void quit() {
		sndPlayers.close();
	}
}

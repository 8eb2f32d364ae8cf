/*
 * Sells in-game pay points by sending SMS messages through the Wireless Messaging API, and applies
 * the purchase to the game once enough messages succeed. The constructor loads every pay point
 * from the /payPoint.txt resource into parallel static arrays indexed by row, so all instances
 * share one table and the latest constructor call rebuilds it. A caller selects a row with
 * toSendState, then calls drawPP once per frame and ctrlPP on each key press. Confirming starts a
 * worker thread whose run sends one message while drawPP counts frames, then decrements the row's
 * remaining-message count. When that count reaches zero, sendSucess applies the effect keyed by
 * the row's PPid; a failure or cancel goes to sendfaile.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class MyMessage implements Runnable
{
    /**
     * Static, so every instance shares it. It is assigned after initPPData runs, and the success
     * and failure handlers reach the canvas, match and money through it.
     */
    static GameEngine engine;
    int feeMode = 0;

    public MyMessage(GameEngine eg)
    {
        // Runs before engine is assigned, so nothing on the loading path may touch engine.
        initPPData();
        this.engine = eg;
    }

    static String M_扣费指令;
    static String M_CPID = "83";
    static String M_GAMEID = "140";
    static String M_渠道编号 = "Z600";
    static String M_一级渠道ID;
    static String M_二级渠道ID;
    static String M_内部渠道ID;
    static String M_机型信息;
    static String M_QQ号码;
    static String M_计费点类型;
    static String M_计费点序号;
    static String M_免费指令;
    static String M_上行号码;
    String Key;

    /**
     * Replaces the message body and number that the file gave row index with a fixed body from the
     * table below, plus the application property "key" when it is present. Key is read once and
     * then cached. The table has three entries, so payPoint.txt can hold at most three rows before
     * initPPData fails here.
     */
    void initQQ(int index)
    {
        if (Key == null)
        {
            Key = ((MIDlet)GameMIDlet.instance).getAppProperty("key");
        }
        String[] str =
        {
            "12C0009012012229500012012229500110000000000000001799140000000000000000",
            "12C0009012012229500012012229500310000000000000001799140000000000000000",
            "12C0009012012229500012012229500210000000000000001799140000000000000000",
        };
        PPContext[index] = str[index] + (Key == null ? "" : Key);
        PPNumber[index] = "106588992";
    }

    /**
     * Builds a space-separated SMS body from the M_ fields for row index and points the row at
     * M_上行号码. The row's PPid picks a two-digit type code; several ids share a code, and any
     * unlisted id gets "17".
     */
    void initSmsMode(int index)
    {
        switch (this.PPid[index])
        {
            case 0:
                M_计费点类型 = "13";
                break;
            case 1:
                M_计费点类型 = "14";
                break;
            case 2:
                M_计费点类型 = "02";
                break;
            case 3:
                M_计费点类型 = "09";
                break;
            case 4:
                M_计费点类型 = "10";
                break;
            case 5:
                M_计费点类型 = "15";
                break;
            case 6:
                M_计费点类型 = "06";
                break;

            case 10:
            case 11:
                M_计费点类型 = "01";
                break;

            case 20:
                M_计费点类型 = "11";
                break;

            case 30:
                M_计费点类型 = "04";
                break;

            case 80:
                M_计费点类型 = "10";
                break;
            case 82:
                M_计费点类型 = "10";
                break;
            default:
                M_计费点类型 = "17";
                break;
        }
        // Zero-pads the row to two digits: index 7 gives "07", and index 12 gives "12".
        M_计费点序号 = index < 10 ? ("0" + Integer.toString(index)) : Integer.toString(index);
        this.PPNumber[index] = M_上行号码;
        this.PPContext[index] = this.M_扣费指令 + " " + this.M_CPID + " " + this.M_GAMEID + " " + this.M_渠道编号 + " " + this.M_一级渠道ID + " " + this.M_二级渠道ID + " " + this.M_内部渠道ID + " " + this.M_机型信息 + " " + this.M_QQ号码 + " " + this.M_计费点类型 + " " + this.M_计费点序号 + " " + this.M_渠道编号;
    }

    /**
     * Switches row index to a single message that carries the whole price: perMsgPirce takes
     * PPPrice, and the remaining count becomes 1.
     */
    void initDoMode(int index)
    {
        this.perMsgPirce[index] = PPPrice[index];
        this.PPData[index] = 1;
        int type = 2;
        switch (this.PPid[index])
        {
            case 5:
            case 6:
                type = 2;
                break;
            case 10:
            case 11:
                type = 3;
                break;
            default:
                type = 1;
                break;
        }
    }
    /**
     * Handshake flag with the worker thread. sendMessage clears it, run sets it back after the
     * send, and drawPP holds its frame counter at 6 until it is true again.
     */
    public static boolean isWait = true;
    private Thread thread1 = null;
    /**
     * Parallel arrays with one slot per payPoint.txt data row. PPid holds the pay point's kind,
     * which the switches in this class compare against the PP_ values.
     */
    static byte[] PPid;
    /**
     * Messages still to send for each row. The count starts at PPPrice / perMsgPirce and drops by
     * one per successful send.
     */
    static byte[] PPData;
    static String[] PPName;
    static String[][] PPInfo;
    static byte[] PPPrice;
    static byte[] perMsgPirce;
    static String[] PPContext;
    static String[] PPNumber;
    /**
     * A nonzero value means the row refills after it completes, so it can be bought again.
     */
    static byte[] reBuy;
    /**
     * When true, confirmation is offered only on the last info page.
     */
    static boolean endPage;
    static boolean showPriceOnFristPage;
    static int rmb = 0;
    public static final byte FORMAT_TYPE = 0;
    public static final byte FORMAT_CONTEXT = 1;
    public static final byte FORMAT_NUMBER = 2;
    public static final byte FORMAT_ID = 3;
    public static final byte FORMAT_PRICE = 4;
    public static final byte FORMAT_CANBUY = 5;
    public static final byte FORMAT_NAME = 6;
    public static final byte FORMAT_INFO = 7;
    /**
     * Row currently being bought. It is an array index, not a PPid.
     */
    public static int PPIndex;
    /**
     * True while a send is in progress; during that time ctrlPP ignores keys and drawPP runs the
     * progress overlay.
     */
    boolean isKey;

    /**
     * The first two lines of the file must be flag lines of the form name=value, and only the
     * exact value true turns a flag on. Every later line is one pay point. splitString drops blank
     * lines, so they never create empty rows.
     */
    private void initPPData()
    {
        String[] data = splitString(loadTxt("/payPoint.txt"), "\n");
        endPage = splitString(data[0], "=")[1].equals("true");
        showPriceOnFristPage = splitString(data[1], "=")[1].equals("true");
        int len = data.length - 2;
        this.PPData = new byte[len];
        this.perMsgPirce = new byte[len];
        this.PPContext = new String[len];
        this.PPNumber = new String[len];
        this.PPid = new byte[len];
        this.PPPrice = new byte[len];
        reBuy = new byte[len];
        this.PPName = new String[len];
        this.PPInfo = new String[len][10];
        for (int i = 0; i < len; i++)
        {
            // Fields are separated by '#' in this order: per-message price, message body,
            // destination number, PPid, total price, rebuy flag, name. Each numeric field must fit
            // a byte. Empty fields are dropped by splitString, so an empty field would shift all
            // later fields.
            String[] dat = splitString(data[i + 2], "#");
            this.perMsgPirce[i] = Byte.parseByte(dat[0]);
            this.PPContext[i] = dat[1];
            this.PPNumber[i] = dat[2];
            this.PPid[i] = Byte.parseByte(dat[3]);
            this.PPPrice[i] = Byte.parseByte(dat[4]);
            reBuy[i] = Byte.parseByte(dat[5]);
            this.PPName[i] = dat[6];

            // Message count is integer division: a price of 6 at 2 per message gives 3 sends, and
            // a price of 5 at 2 gives 2. perMsgPirce must not be 0.
            this.PPData[i] = (byte)(this.PPPrice[i] / this.perMsgPirce[i]);
            // Overwrites the body and number just read from the file.
            initQQ(i);
            new String("Cần thanh toán phí dịch vụ" + this.PPPrice[i] + "Đồng，cần gửi" + PPData[i] + "tin nhắn，" + this.perMsgPirce[i] + "Đồng/tin（không bao gồm cước phí mạng），có gửi không？");
            // Ten display lines that alternate label and value, with the row's name and price
            // inserted. With rowMax at 10, they fit on one page.
            this.PPInfo[i] = new String[]
            {
                "Tên trò chơi：", "Cao thủ bóng rổ-Siêu cấp úp rổ", "Nhà cung cấp dịch vụ：", "Công ty Trò chơi Mẫu", "Tên đạo cụ：", ("" + PPName[i]), "Mô tả cước phí：", ("" + PPPrice[i] + "00 điểm（tương đương" + PPPrice[i] + "Đồng）"), "Nhấn nút“Xác nhận”", "Gửi tin nhắn xác nhận mua"
            };
        }
    }

    /**
     * A PPId of -1 keeps the current row and screen and only resets the dialog state; drawPP uses
     * this to start the next message of a multi-message purchase. Any other value is taken as a
     * row index: the canvas switches to state 126 and that row is selected.
     */
    public void toSendState(int PPId)
    {
        if (PPId != -1)
        {
            MyGameCanvas.setST((byte) 126);
            this.PPIndex = PPId;
        }
        init();
    }

    /**
     * True while no message of the current row has succeeded yet, because the remaining count
     * still equals the full count.
     */
    private boolean isFristSend()
    {
        return this.PPData[this.PPIndex] == (this.PPPrice[this.PPIndex] / this.perMsgPirce[this.PPIndex]);
    }

    /**
     * Clears the sending flag, the paging state and the frame counter that drives the send
     * sequence.
     */
    private void init()
    {
        isKey = false;
        pages = pageIndex = 0;
        index = 0;
    }

    /**
     * Starts the worker thread whose run sends the message. isWait is cleared first so that run's
     * loop body executes. It then tries to wait on the game thread object; any exception from that
     * wait is printed, and the method returns.
     */
    private void sendMessage()
    {
        isWait = false;
        this.thread1 = new Thread(this);
        this.thread1.start();
        try
        {
            GameMIDlet.instance.thread.wait();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void drawMenuBG()
    {
        Tools.addObject((byte) 1, GameMap.setOffX, GameMap.setOffY, 240, 320, true, 20, 0, 0);
    }

    int pages;
    int pageIndex;
    private int index;

    /**
     * Queues the current row's info text, page arrows and soft-key labels, plus the progress
     * overlay while a send runs. It is called every frame, and the send sequence advances one step
     * per call.
     */
    public void drawPP(Graphics g, int x, int y)
    {
        Tools.addObject((byte) 1, x, y, 240, 320, true, 20, 0, 0);
        drawMenuBG();
        String[] cs = PPInfo[PPIndex];
        // Ceiling of length over rowMax: 10 lines at a rowMax of 10 give 1 page, and 11 lines give
        // 2.
        pages = (cs.length - 1) / rowMax + 1;
        if (pageIndex >= pages || pageIndex < 0)
        {
            // Wraps an out-of-range page. With 2 pages, -1 becomes (-1+2)%2 = 1, and 2 becomes 0.
            pageIndex = (pageIndex + pages) % pages;
        }
        int start = pageIndex * rowMax;
        for (int i = 0; i < rowMax; i++)
        {
            if (start + i >= cs.length)
            {
                break;
            }
            Tools.addObject((byte) 4, cs[start + i], x + 120, y + 10 + i * 19, 17, 0xFFF8A9, 10);
        }
        // An arrow appears only where another page exists in that direction.
        if (pageIndex != 0)
        {
            Tools.addObject((byte) 4, "<<", x + 120 - 1, y + 320 - 1, 40, 0xffffff, 10);
        }
        if (pageIndex != pages - 1)
        {
            Tools.addObject((byte) 4, ">>", x + 120 + 1, y + 320 - 1, 36, 0xffffff, 10);
        }
        if (isKey)
        {
            // Three nested boxes form the framed popup.
            Tools.addObject((byte) 1, x + 120 - 120 / 2, y + 160 - 20 / 2, 124, 28, true, 20, 0, 1150);
            Tools.addObject((byte) 1, x + 120 - 120 / 2 + 1, y + 160 - 20 / 2 + 1, 122, 26, true, 20, 0x6EB0FF, 1150);
            Tools.addObject((byte) 1, x + 120 - 120 / 2 + 2, y + 160 - 20 / 2 + 2, 120, 24, true, 20, 0, 1150);
            // frame counter: the message is sent on frame 5, frame 6 waits for the sender thread
            if (index < 5)
            {
                index++;
            }
            else if (index == 5)
            {
                sendMessage();
                index++;
            }
            else if (index == 6)
            {
                // Holds at 6 until run sets isWait back after setMessage, so the result below is
                // read only after the send has finished.
                if (isWait)
                {
                    index++;
                }
            }
            else
            {
                // After the send, keeps counting up to 40 so the outcome text stays visible.
                // Before 20, the waiting text replaces it.
                index++;
            }
            String txt1 = isSuess ? "Gửi thành công" : "Gửi thất bại";
            if (index < 20)
            {
                txt1 = "Vui lòng chờ";
            }
            Tools.addObject((byte) 1, x + GameMap.setOffX, y + GameMap.setOffY, 240, 320, true, 20, 0, 1199);
            Tools.addObject((byte) 4, txt1, x + 120, y + 160 - 20 / 2 + 2, 17, 0xffffff, 1200);
            // Applies the result once. A success consumes one message and then either finishes the
            // purchase or resets through toSendState(-1) for the next message, so a 3-message row
            // goes through this three times. A failure ends the purchase at once. init then clears
            // isKey, which closes the overlay.
            if (index >= 40)
            {
                if (isSuess)
                {
                    PPData[PPIndex]--;
                    if (PPData[PPIndex] <= 0)
                    {
                        sendSucess();
                    }
                    else
                    {
                        toSendState(-1);
                        index = 0;
                    }
                }
                else
                {
                    sendfaile();
                }
                init();
            }
        }

        // Uses the same condition ctrlPP applies to the confirm key, so the label shows exactly
        // when confirming works.
        if (!endPage || pageIndex == pages - 1)
        {
            Tools.addObject((byte) 4, "Xác nhận", x + 2, y + 320 - 2, 36, 0xFFF8A9, 500);
        }
        Tools.addObject((byte) 4, "Quay lại", x + 240 - 2, y + 320 - 2, 40, 0xFFF8A9, 500);
    }

    /**
     * Draws a framed background and both soft-key labels, nothing else.
     */
    public void drawF(Graphics g, int x, int y)
    {
        Tools.addObject((byte) 1, x, y, 240, 320, true, 20, 0, 1);
        Tools.addObject((byte) 4, "Xác định", x + 2, y + 320 - 2, 36, 0xFFF8A9, 500);
        Tools.addObject((byte) 4, "Quay lại", x + 240 - 2, y + 320 - 2, 40, 0xFFF8A9, 500);
    }

    /**
     * Handles a key press on the info screen and ignores keys while a send runs. -6 confirms and
     * -7 cancels as a failure. -3 or 52 ('4') pages back, and -4 or 54 ('6') pages forward, both
     * kept within the page range.
     */
    public void ctrlPP(int keyCode)
    {
        if (isKey)
        {
            return;
        }
        switch (keyCode)
        {
            case -6:
                // Rejects confirm only when endPage is set and the current page is not the last.
                if (endPage && pageIndex != pages - 1 ? false : true)
                {
                    isKey = true;
                }
                break;
            case -7:
                sendfaile();
                break;
            case -3:
            case 52:
                if (pageIndex > 0)
                {
                    pageIndex--;
                }
                break;
            case -4:
            case 54:
                if (pageIndex < pages - 1)
                {
                    pageIndex++;
                }
                break;
        }
    }

    /**
     * Refills the row's message count only when reBuy is nonzero. Otherwise the count stays at 0,
     * and canSendAgian reports false.
     */
    private void reSetPP()
    {
        if (reBuy[PPIndex] != 0)
        {
            PPData[PPIndex] = (byte)(PPPrice[PPIndex] / perMsgPirce[PPIndex]);
        }
    }

    /**
     * Reports whether the pay point with this PPid still has messages left. Ids missing from the
     * table fall back to row 0.
     */
    static boolean canSendAgian(int id)
    {
        return PPData[getPPIndex(id)] > 0;
    }

    /**
     * Linear search for the first row whose PPid equals id. It returns 0 when nothing matches,
     * which looks the same as a match in row 0.
     */
    static byte getPPIndex(int id)
    {
        for (int i = 0; i < PPid.length; i++)
        {
            if (PPid[i] == id)
            {
                return (byte)i;
            }
        }
        return 0;
    }

    /**
     * The loop body runs once: isWait is false on entry and set true at the end, which also
     * releases drawPP from frame 6. Any exception from the notifyAll attempt is only printed.
     */
    public void run()
    {
        while (!isWait)
        {
            this.setMessage();
            try
            {
                GameMIDlet.instance.thread.notifyAll();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            isWait = true;
        }
    }
    /**
     * Result of the last send, read by drawPP after isWait turns true. It starts as true.
     */
    static boolean isSuess = true;

    /**
     * Sends the current row's PPContext as a text SMS to its PPNumber. A blank number fails
     * without opening a connection. Any exception while opening, building or sending marks the
     * send as failed.
     */
    private boolean setMessage()
    {
        if (PPNumber[PPIndex].trim().equals(""))
        {
            isSuess = false;
            return false;
        }
        isSuess = true;
        MessageConnection messageconnection = null;
        String number = null;
        TextMessage textmessage = null;
        try
        {
            number = "sms://" + PPNumber[PPIndex];
            String done = PPContext[PPIndex];
            messageconnection = (MessageConnection)Connector.open(number);
            textmessage = (TextMessage)messageconnection.newMessage("text");
            textmessage.setAddress(number);
            textmessage.setPayloadText(done);

            messageconnection.send(textmessage);
        }
        catch (Exception e)
        {
            isSuess = false;
            e.printStackTrace();
            System.out.println("message null");
        }

        return isSuess;
    }

    /**
     * Named PPid values. They match the literal cases in the switches here; for example, PP_购买等级
     * is 5 and PP_购买金钱 is 6.
     */
    public static final byte PP_多倍经验 = 0;
    public static final byte PP_多倍金钱 = 1;
    public static final byte PP_死亡复活 = 2;
    public static final byte PP_购买存档 = 3;
    public static final byte PP_不遇敌或无敌 = 4;
    public static final byte PP_购买等级 = 5;
    public static final byte PP_购买金钱 = 6;
    public static final byte PP_购买生命 = 7;
    public static final byte PP_快速过关 = 8;
    public static final byte PP_开启关卡或模式1 = 10;
    public static final byte PP_开启关卡或模式2 = 11;
    public static final byte PP_开启关卡或模式3 = 12;
    public static final byte PP_开启关卡或模式4 = 13;
    public static final byte PP_开启关卡或模式5 = 14;
    public static final byte PP_等级限制1 = 20;
    public static final byte PP_等级限制2 = 21;
    public static final byte PP_等级限制3 = 22;
    public static final byte PP_等级限制4 = 23;
    public static final byte PP_等级限制5 = 24;
    public static final byte PP_购买装备1 = 30;
    public static final byte PP_购买装备2 = 31;
    public static final byte PP_购买装备3 = 32;
    public static final byte PP_购买装备4 = 33;
    public static final byte PP_购买装备5 = 34;
    public static final byte PP_购买装备6 = 35;
    public static final byte PP_购买装备7 = 36;
    public static final byte PP_购买装备8 = 37;
    public static final byte PP_购买装备9 = 38;
    public static final byte PP_购买装备10 = 39;
    public static final byte PP_购买道具1 = 40;
    public static final byte PP_购买道具2 = 41;
    public static final byte PP_购买道具3 = 42;
    public static final byte PP_购买道具4 = 43;
    public static final byte PP_购买道具5 = 44;
    public static final byte PP_购买道具6 = 45;
    public static final byte PP_购买道具7 = 46;
    public static final byte PP_购买道具8 = 47;
    public static final byte PP_购买道具9 = 48;
    public static final byte PP_购买道具10 = 49;
    public static final byte PP_购买技能1 = 50;
    public static final byte PP_购买技能2 = 51;
    public static final byte PP_购买技能3 = 52;
    public static final byte PP_购买技能4 = 53;
    public static final byte PP_购买技能5 = 54;
    public static final byte PP_购买技能6 = 55;
    public static final byte PP_购买技能7 = 56;
    public static final byte PP_购买技能8 = 57;
    public static final byte PP_购买技能9 = 58;
    public static final byte PP_购买技能10 = 59;
    public static final byte PP_购买角色1 = 60;
    public static final byte PP_购买角色2 = 61;
    public static final byte PP_购买角色3 = 62;
    public static final byte PP_购买角色4 = 63;
    public static final byte PP_购买角色5 = 64;
    public static final byte PP_购买存储点1 = 70;
    public static final byte PP_购买存储点2 = 71;
    public static final byte PP_购买存储点3 = 72;
    public static final byte PP_购买存储点4 = 73;
    public static final byte PP_购买存储点5 = 74;
    public static final byte PP_其他功能1 = 80;
    public static final byte PP_其他功能2 = 81;
    public static final byte PP_其他功能3 = 82;
    public static final byte PP_双倍经验 = 83;
    public static final byte PP_双倍金钱 = 84;
    public static final byte PP_三倍经验 = 85;
    public static final byte PP_三倍金钱 = 86;
    public static final byte PP_其他功能8 = 87;
    public static final byte PP_其他功能9 = 88;
    public static final byte PP_其他功能10 = 89;

    /**
     * Applies the finished purchase according to the row's PPid, then refills the row if it can be
     * rebought and saves the SMS state. Ids without a case change nothing but still reach reSetPP
     * and the save.
     */
    private void sendSucess()
    {
        switch (this.PPid[this.PPIndex])
        {
            case 0:
                engine.canvas.setInfo("Bật trạng thái X3 kinh nghiệm", 1);
                break;

            case 1:
                engine.canvas.setInfo("Bật trạng thái X3 tiền vàng", 1);
                break;

            case 3:
                engine.canvas.setInfo("Bật tự động lưu mọi lúc", 1);
                break;

            case 5:
                // Marks the current role's property slot as bought only if it is -1. Then it sets
                // fixed stats on both players and moves to state 30.
                if (engine.canvas.rolePropStr[engine.canvas.roleIndexProp] == -1)
                {
                    engine.canvas.rolePropStr[engine.canvas.roleIndexProp] = 1;
                }
                engine.match.players[0].twoPoint = 90;
                engine.match.players[0].upPoint = 50;
                engine.match.players[0].strength = 1;
                ((GameInterface) engine.match.players[0]).speedX = 10;
                engine.match.players[0].threePoint = 80;

                engine.match.players[1].twoPoint = 90;
                engine.match.players[1].upPoint = 50;
                engine.match.players[1].strength = 1;
                ((GameInterface) engine.match.players[1]).speedX = 10;
                engine.match.players[1].threePoint = 80;

                MyGameCanvas.setST((byte) 30);
                break;
            case 6:
                // Adds 1000 to both money and moneyBuy, adds 2 to rmb and saves at once. A failed
                // save only prints a message, and the purchase stays in memory.
                rmb += 2;
                engine.canvas.isBuyPoint = true;
                engine.moneyBuy += 1000;
                engine.money += 1000;
                try
                {
                    engine.canvas.writeDB();
                }
                catch (Exception ex)
                {
                    System.out.println("write error!");
                }
                engine.canvas.setInfo("Đã mua thành công 1000 điểm phiếu", 1);
                MyGameCanvas.setST((byte) 31);
                break;

            case 10:
                MyGameCanvas.setST((byte) 15);
                break;

            case 20:
                engine.canvas.setInfo("Mở khóa giới hạn cấp độ", 1);
                break;

            case 46:
                engine.canvas.setInfo("Mở cửa hàng bách hóa", 1);
                break;

            case 47:
                engine.canvas.setInfo("Mở cửa hàng nguyên liệu", 1);
                break;

            case 48:
                engine.canvas.setInfo("Mở cửa hàng bí tịch", 1);
                break;

            case 49:
                engine.canvas.setInfo("Mở cửa hàng công thức", 1);
                break;

            case 81:
                MyGameCanvas.setST((byte) 7);
                break;

            case 82:
                engine.canvas.setInfo("Mở khóa công ty bách hóa", 1);
                break;

            case 83:
                engine.canvas.setInfo("Bật trạng thái X2 kinh nghiệm", 1);
                break;

            case 84:
                engine.canvas.setInfo("Bật trạng thái X2 tiền vàng", 1);
                break;

            case 85:
                engine.canvas.setInfo("Bật trạng thái X3 kinh nghiệm", 1);
                break;

            case 86:
                engine.canvas.setInfo("Bật trạng thái X3 tiền vàng", 1);
                break;
        }
        reSetPP();
        try
        {
            engine.canvas.writeSmsDB();
        }
        catch (Exception ex)
        {
            System.out.println("write error!");
        }
    }
    /**
     * Number of lines per info page; drawPP's page count and paging depend on it.
     */
    private int rowMax = 10;
    private int charLineMax = 11;

    /**
     * Returns to the screen tied to the failed or cancelled PPid, some with a notice; other ids
     * leave the screen state unchanged. The row's remaining count is not touched, so messages
     * already sent still count on the next attempt.
     */
    private void sendfaile()
    {
        switch (this.PPid[this.PPIndex])
        {
            case 2:
                MyGameCanvas.setST((byte) 8);
                break;
            case 5:
                engine.canvas.setInfo("Mua thuộc tính thất bại", 1);
                MyGameCanvas.setST((byte) 30);
                break;
            case 6:
                engine.canvas.setInfo("Chưa mua thành công điểm phiếu", 1);
                MyGameCanvas.setST((byte) 31);
                break;
            case 10:
                engine.canvas.setInfo("Mở khóa màn chơi thất bại", 1);
                MyGameCanvas.setST((byte) 2);
                break;
            case 20:
                MyGameCanvas.setST((byte) 7);
                break;
            case 81:
                MyGameCanvas.setST((byte) 7);
                break;
            default:
                break;
        }
    }

    /**
     * Splits src on key, trims each piece and drops empty pieces. It also strips a '\r' just
     * before each delimiter, so CRLF text splits the same as LF. The scan resumes one character
     * after a match, so key should be a single character. Example: "a=true\r\n\r\nb" split on "\n"
     * gives ["a=true", "b"].
     */
    public static String[] splitString(String src, String key)
    {
        int w = 0;
        Vector vt = new Vector();
        boolean end = false;

        while (!end)
        {
            int pos = src.indexOf(key, w);
            if (pos == -1)
            {
                pos = src.length();
                end = true;
            }
            int endIndex = pos;
            if (pos > 0)
            {
                if (src.charAt(pos - 1) == '\r')
                {
                    endIndex = pos - 1;
                }
            }
            String s = src.substring(w, endIndex).trim();
            if (!s.equals(""))
            {
                vt.addElement(s);
            }
            w = pos + 1;
        }
        String cs[] = new String[vt.size()];
        vt.copyInto(cs);
        vt = null;

        return cs;
    }

    /**
     * Reads a classpath resource fully in 2048-byte chunks and decodes it as UTF-8. If the
     * resource is missing or reading fails, it prints the exception and returns null.
     */
    static String loadTxt(String name)
    {
        InputStream is = "".getClass().getResourceAsStream(name);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        String strReturn = null;
        try
        {
            byte[] buffer = new byte[2048];
            int read;
            while ((read = is.read(buffer)) > 0)
            {
                dos.write(buffer, 0, read);
            }
            strReturn = new String(baos.toByteArray(), "UTF-8");
            is.close();
            dos.close();
            baos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return strReturn;
    }
}

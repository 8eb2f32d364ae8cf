/*
 * Stand-in for the SMS billing service, which is not rebuilt: MicroEmulator opens "sms://" through
 * this class, found by its name on the emulator's class path. A message can be made, but sending
 * it always fails, so every purchase stays unpaid.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    public javax.microedition.io.Connection open(String name) {
        return this;
    }

    public Message newMessage(String type) {
        return new TextMessage() {
            public void setAddress(String address) {
            }

            public void setPayloadText(String data) {
            }
        };
    }

    public void send(Message msg) throws IOException {
        throw new IOException("the SMS billing service is not available: unpaid");
    }

    public void close() {
    }
}

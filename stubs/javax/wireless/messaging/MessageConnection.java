/*
 * Stand-in for the WMA (JSR 120) API, which no package registry serves: only the members that
 * MyMessage calls. It is on the emulator's class path, not in the MIDlet jar.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    Message newMessage(String type);

    void send(Message msg) throws IOException;
}

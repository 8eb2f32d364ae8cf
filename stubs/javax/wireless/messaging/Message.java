/*
 * Stand-in for the WMA (JSR 120) API, which no package registry serves: only the member that
 * MyMessage calls. It is on the emulator's class path, not in the MIDlet jar.
 */
package javax.wireless.messaging;

public interface Message {
    void setAddress(String address);
}

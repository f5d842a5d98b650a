/** Stand-in for the JPush client SDK's CustomMessage (the real client is not served here): a custom (pass-through) message; {@code extra} is its extras JSON text. */
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId = "";
    public String extra = "";

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', extra='" + extra + "'}";
    }
}

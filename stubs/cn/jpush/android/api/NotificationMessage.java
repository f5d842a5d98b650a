/** Stand-in for the JPush client SDK's NotificationMessage (the real client is not served here): a notification's extras JSON text and large-icon URL. The stand-in push channel carries custom messages only, so none is ever made here. */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras = "";
    public String notificationLargeIcon = "";

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "', notificationLargeIcon='"
                + notificationLargeIcon + "'}";
    }
}

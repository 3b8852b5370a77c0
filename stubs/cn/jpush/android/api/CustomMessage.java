// Stand-in for JPush's CustomMessage (cn.jiguang.sdk:jpush, not served; a push service): a custom
// (in-app) message as handed to JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}

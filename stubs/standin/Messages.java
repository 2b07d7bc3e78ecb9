// Part of the stand-in for tbfw's backend (see StandInServer): the 消息 tab. System messages are the user's sysmsgs
// (Store.message writes them when something happens to the user: Wallet for a withdrawal, Actions for a sign-up to
// the user's listing); leave-messages are the lemess that others left on the user's listings (Actions), text and voice.
// Both lists are newest first; a message is opened and deleted by its id, only by the user it was sent to.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Messages {
    private final Store store;

    Messages(Store store, Map<String, StandInServer.Path> paths) {
        this.store = store;
        paths.put("user/sysmsg", this::systemMessages);//系统消息：page（从 0 起，0 即第一页）
        paths.put("user/messign/show", this::systemMessage);//系统消息详情：id
        paths.put("user/messign/my_news", this::leaveMessages);//留言消息：page
        paths.put("user/messign/info", this::leaveMessage);//留言详情：id，看过即已读
        paths.put("user/messign/delmess", this::delete);//删除一条消息（留言或系统消息）：id
    }

    /** the user's records of the table (the key holds the user's uid), newest first */
    private List<Map<String, Object>> mine(String table, String key, Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> record : store.table(table)) {
            if (String.valueOf(user.get("uid")).equals(String.valueOf(record.get(key)))) {
                mine.add(0, record);
            }
        }
        return mine;
    }

    /** the user's record of the table by the id sent, or a refusal */
    private Map<String, Object> one(String table, String key, Map<String, Object> user, Map<String, String> params)
            throws StandInServer.Refusal {
        for (Map<String, Object> record : mine(table, key, user)) {
            if (String.valueOf(record.get("id")).equals(params.get("id"))) {
                return record;
            }
        }
        throw new StandInServer.Refusal(1, "该消息不存在或已删除");
    }

    /** a system message as MsgEntity reads it; every message the server writes is of the category 系统消息 */
    private static Map<String, Object> shown(Map<String, Object> msg) {
        Map<String, Object> shown = new LinkedHashMap<>(msg);
        shown.remove("uid");
        shown.put("category", "系统消息");
        return shown;
    }

    private Object systemMessages(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> msg : mine("sysmsgs", "uid", store.user(params))) {
            shown.add(shown(msg));
        }
        return Store.page(shown, params);
    }

    private Object systemMessage(Map<String, String> params) throws StandInServer.Refusal {
        return shown(one("sysmsgs", "uid", store.user(params), params));
    }

    /** the one who left the message: their name and avatar, as the list and the details read them */
    private Map<String, Object> from(Map<String, Object> message) {
        Map<String, Object> sender = store.find("users", "uid", message.get("uid"));
        Map<String, Object> from = new LinkedHashMap<>();
        from.put("id", message.get("id"));
        from.put("avatar", sender == null ? null : store.absolute((String) sender.get("avatar")));
        from.put("realname", Store.name(sender));
        from.put("create_at", message.get("create_at"));
        return from;
    }

    private Object leaveMessages(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> message : mine("lemess", "touid", store.user(params))) {
            Map<String, Object> item = from(message);
            item.put("content", message.get("content"));
            item.put("is_read", String.valueOf(message.get("is_read")));
            shown.add(item);
        }
        return Store.page(shown, params);
    }

    /** a leave-message's details (the sender's number to call back, the text and the voice), now read */
    private Object leaveMessage(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> message = one("lemess", "touid", store.user(params), params);
        message.put("is_read", 1);
        Map<String, Object> info = from(message);
        Map<String, Object> sender = store.find("users", "uid", message.get("uid"));
        info.put("mobile", sender == null ? "" : sender.get("login_name"));
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("content", message.get("content"));
        content.put("voice", store.absolute((String) message.get("voice")));
        content.put("duration", message.get("duration"));
        info.put("content", content);
        return info;
    }

    private Object delete(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        Map<String, Object> message;
        try {
            message = one("lemess", "touid", user, params);
            store.table("lemess").remove(message);
        } catch (StandInServer.Refusal notALeaveMessage) {
            message = one("sysmsgs", "uid", user, params);
            store.table("sysmsgs").remove(message);
        }
        return new StandInServer.Said("删除成功", null);
    }
}

// Part of the stand-in for tbfw's backend (see StandInServer): the services of the home menu and the bottom bar.
// The assistants (contact people of each business) and the help entries come from data.json; feedback is a list of
// voice notes (uploaded through home/uplode) that the user then signs with a name and a contact number.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Service {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final Store store;

    Service(Store store, Map<String, StandInServer.Path> paths) {
        this.store = store;
        paths.put("member/assistant", this::assistant);//助理：各业务的联系人
        paths.put("home/help", this::help);//帮助
        paths.put("home/feedback", this::feedback);//意见反馈：语音
        paths.put("home/savefeed", this::saveFeedback);//意见反馈：联系方式
    }

    /** data.json's assistant: for each business (tender, budget, project, seale) its title and contact people */
    private Object assistant(Map<String, String> params) throws StandInServer.Refusal {
        store.user(params);
        Object assistant = store.data.get("assistant");
        if (assistant == null) {
            throw new StandInServer.Refusal(1, "暂无助理");
        }
        return assistant;
    }

    /** data.json's help: the entries (title, content: a web address or the page's html) */
    private Object help(Map<String, String> params) {
        Object help = store.data.get("help");
        return help == null ? new ArrayList<>() : help;
    }

    /** the voice notes (feedbank: a JSON list of what home/uplode answered as successId), kept as a new feedback */
    private Object feedback(Map<String, String> params) throws StandInServer.Refusal {
        List<?> audio;
        try {
            audio = JSON.readValue(Store.required(params, "feedbank", "请说出您的宝贵意见！"), List.class);
        } catch (IOException e) {
            throw new StandInServer.Refusal(1, "语音无效，请重新录制");
        }
        if (audio.isEmpty()) {
            throw new StandInServer.Refusal(1, "请说出您的宝贵意见！");
        }
        for (Object path : audio) {
            if (!String.valueOf(path).startsWith("uploads/") || !new File(store.uploads, String.valueOf(path).substring(8)).isFile()) {
                throw new StandInServer.Refusal(1, "语音无效，请重新录制");
            }
        }
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("id", String.valueOf(store.id()));
        String uid = params.get("uid");
        feedback.put("uid", uid == null || uid.isEmpty() ? "0" : uid);
        feedback.put("audio", new ArrayList<>(audio));
        store.table("feedback").add(feedback);
        Map<String, Object> advice = new LinkedHashMap<>();
        advice.put("id", feedback.get("id"));
        return new StandInServer.Said("语音已提交，请留下您的联系方式", advice);
    }

    /** the name and contact number of a feedback (id, as home/feedback answered) */
    private Object saveFeedback(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> feedback = store.find("feedback", "id", params.get("id"));
        if (feedback == null) {
            throw new StandInServer.Refusal(1, "反馈不存在，请重新录制");
        }
        String name = Store.required(params, "name", "请输入用户名称");
        String contacts = Store.required(params, "contacts", "请输入联系电话");
        feedback.put("name", name);
        feedback.put("contacts", contacts);
        return new StandInServer.Said("感谢您的反馈", null);
    }
}

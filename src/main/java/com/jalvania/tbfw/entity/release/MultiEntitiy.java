/*
 * Keeps the selection state of one choice parameter as an insertion-ordered map from chosen id to
 * name, limited by maxCount. setVal restores ids from a comma-separated string and select toggles
 * one item. getSubmit joins the ids back with commas, and getHint builds the display text.
 */
package com.jalvania.tbfw.entity.release;

import android.content.Context;
import android.text.TextUtils;

import com.jalvania.tbfw.utils.XToastUtil;

import java.util.LinkedHashMap;

/**
 * 多选参数 (home/getparam 的选项)
 */
public class MultiEntitiy {
    private String title;//页面标题
    private String key;//post中字段的名字
    private String modelname;
    private int maxCount = 1;//最多可选几项, 1 为单选
    //已选的 id -> 名称
    private LinkedHashMap<String, String> selected = new LinkedHashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 回显已提交的值, 以 "," 分隔的 id
     */
    public void setVal(String val) {
        // Clears first, so a null or empty value leaves nothing selected. Restored entries get an
        // empty name, so in single choice getHint shows blank until select is called.
        selected.clear();
        if (TextUtils.isEmpty(val)) {
            return;
        }
        for (String id : val.split(",")) {
            if (!TextUtils.isEmpty(id)) {
                // For example, "3,,7" stores 3 and 7 and skips the empty piece. Duplicate ids
                // collapse into one key.
                selected.put(id, "");
            }
        }
    }

    public boolean checkSelected(String id) {
        return selected.containsKey(id);
    }

    /**
     * 点选一项
     *
     * @return 该项是否为选中
     */
    public boolean select(Context context, String id, String name) {
        if (selected.containsKey(id)) {
            selected.remove(id);
            return false;
        }
        // In single choice, picking a new item replaces the old one. In multiple choice, a full
        // set shows a toast and changes nothing; with maxCount 3 and three chosen, a fourth
        // returns false.
        if (maxCount <= 1) {
            selected.clear();
        } else if (selected.size() >= maxCount) {
            XToastUtil.showToast(context, "最多选择" + maxCount + "项");
            return false;
        }
        selected.put(id, name);
        return true;
    }

    /**
     * 提交的值
     */
    public String getSubmit() {
        return TextUtils.join(",", selected.keySet());
    }

    /**
     * 显示的值: 单选为选中的名称, 多选为已选的项数
     */
    public String getHint() {
        if (maxCount <= 1) {
            return TextUtils.join(",", selected.values());
        }
        // Multiple choice shows a count, such as "2" for two items, or an empty string when none
        // are chosen.
        return selected.isEmpty() ? "" : "" + selected.size();
    }
}

/*
 * A static entry point for the app. app() and isDebug() read the Application that xutils holds, so
 * Ext.init must run before either of them and before getDb(). http() and user() return whatever
 * the Ext setters last stored, which is null until those setters have run.
 */
package com.jalvania.tbfw;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.jalvania.tbfw.manager.http.HttpManager;
import com.jalvania.tbfw.manager.member.MemberManager;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 应用的静态入口：网络、用户、数据库
 */
public final class x {

    private x() {
    }

    public static boolean isDebug() {
        return (app().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Application app() {
        return org.xutils.x.app();
    }

    public static HttpManager http() {
        return Ext.httpManager;
    }

    public static MemberManager user() {
        return Ext.memberManager;
    }

    public static DbManager getDb() throws DbException {
        return org.xutils.x.getDb(Ext.daoConfig);
    }

    public static class Ext {
        private static HttpManager httpManager;
        private static MemberManager memberManager;
        /**
         * A single config is shared by every getDb call, so all callers open the same database
         * file with the same version.
         */
        private static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("tbfw.db").setDbVersion(1);

        public static void init(Application app) {
            org.xutils.x.Ext.init(app);
        }

        public static void setHttpManager(HttpManager httpManager) {
            Ext.httpManager = httpManager;
        }

        public static void setMemberManager(MemberManager memberManager) {
            Ext.memberManager = memberManager;
        }
    }
}

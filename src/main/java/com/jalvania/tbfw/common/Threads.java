/*
 * Looks up, or has the provider create, an SMS/MMS conversation id by querying the mms-sms
 * threadID content URI with one recipient parameter per address.
 */
package com.jalvania.tbfw.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Set;

/**
 * 短信会话(同 Telephony.Threads,兼容4.4以下)
 */
public final class Threads {

    private static final Uri THREAD_ID_CONTENT_URI = Uri.parse("content://mms-sms/threadID");
    private static final String[] ID_PROJECTION = {BaseColumns._ID};

    /**
     * 取得与这些号码的会话id,没有就新建
     */
    public static long getOrCreateThreadId(Context context, Set<String> recipients) {
        Uri.Builder uriBuilder = THREAD_ID_CONTENT_URI.buildUpon();
        // Each address becomes a repeated parameter, e.g. two numbers give two recipient
        // parameters, in the set's iteration order.
        for (String recipient : recipients) {
            uriBuilder.appendQueryParameter("recipient", recipient);
        }
        Cursor cursor = context.getContentResolver().query(uriBuilder.build(), ID_PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Only the first row's id is used.
                    return cursor.getLong(0);
                }
            } finally {
                // The cursor is closed in the finally block on both the return and the no-row
                // path.
                cursor.close();
            }
        }
        // A null cursor or an empty result both end in this exception instead of a sentinel id.
        throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
    }
}

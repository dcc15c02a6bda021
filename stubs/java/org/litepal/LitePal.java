package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;

/**
 * Stand-in for LitePal's LitePal entry (no registry serves LitePal). The database is the
 * platform SQLite file "DBNAME.db", DBNAME being the value of &lt;dbname value="..."/&gt; in the
 * app's assets/litepal.xml.
 */
public class LitePal {
    private static SQLiteDatabase database;

    /** Closes and deletes the named database; the next use creates it anew. */
    public static synchronized boolean deleteDatabase(String dbName) {
        if (database != null) {
            database.close();
            database = null;
        }
        return LitePalApplication.getContext().deleteDatabase(dbName + ".db");
    }

    /** The open database, opened or created on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            Context context = LitePalApplication.getContext();
            database = context.openOrCreateDatabase(readDbName(context) + ".db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    private static String readDbName(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    return parser.getAttributeValue(null, "value");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml with <dbname value=\"...\"/> is needed", e);
        }
        throw new IllegalStateException("assets/litepal.xml names no dbname");
    }
}

/*
 * Turns each level of the naming words chapter into one readQuestions call on its table in
 * Icse.db; the rows have two options, so Op3 and Op4 stay null, and the order changes from call to
 * call.
 */
package quiz.data;

import android.content.Context;

import java.util.List;

import dbhelper.BaseDatabaseHelper;

/**
 * Naming words quiz rows (two options) from Icse.db.
 */
public class NamingWordsRepository extends BaseDatabaseHelper {
    private static String DB_NAME="Icse.db";
    public static int DB_VERSION=1;
    public NamingWordsRepository(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public List<Question> getEasyQuestions()
    {
        return readQuestions("MST_NAMINGWORDSEASY");
    }

    public List<Question> getHardQuestions()
    {
        return readQuestions("MST_NAMINGWORDSHARD");
    }
}

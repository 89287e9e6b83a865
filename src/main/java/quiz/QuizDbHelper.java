/*
 * Serves the action words easy and hard lists: each loader is one readQuestions call on its own
 * table of Icse.db, whose rows fill only Op1 and Op2, and each call shuffles the rows anew.
 */
package quiz;

import android.content.Context;

import java.util.List;

import dbhelper.BaseDatabaseHelper;

import quiz.data.Question;

/**
 * Action words quiz rows (two options) from Icse.db.
 */
public class QuizDbHelper extends BaseDatabaseHelper {
    private static String DB_NAME="Icse.db";
    public static int DB_VERSION=1;
    public QuizDbHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public List<Question> loadEasyQuestions()
    {
        return readQuestions("MST_ACTIONWORDSEASY");
    }

    public List<Question> loadHardQuestions()
    {
        return readQuestions("MST_ACTIONWORDSHARD");
    }
}

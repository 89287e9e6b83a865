/*
 * Gives the articles chapter its easy and hard question lists by naming one table each for
 * BaseDatabaseHelper.readQuestions. Every call opens Icse.db, reads the whole table in random
 * order and closes it again.
 */
package data;

import android.content.Context;

import java.util.List;

import dbhelper.BaseDatabaseHelper;

import quiz.data.Question;

/**
 * Articles quiz rows (four options) from Icse.db.
 */
public class QuestionStore extends BaseDatabaseHelper {
    private static String DB_NAME="Icse.db";
    public static int DB_VERSION=1;
    public QuestionStore(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public List<Question> getEasyQuestions()
    {
        return readQuestions("MST_ARTICLESEASY");
    }

    public List<Question> getHardQuestions()
    {
        return readQuestions("MST_ARTICLESHARD");
    }
}

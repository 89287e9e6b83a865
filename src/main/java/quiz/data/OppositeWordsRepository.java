/*
 * Serves the opposites tables that the describing words chapter plays: each getter reads one table
 * of Icse.db through readQuestions, with all four options filled, in a fresh random order per
 * call.
 */
package quiz.data;

import android.content.Context;

import java.util.List;

import dbhelper.BaseDatabaseHelper;

/**
 * Describing words quiz rows: opposites, four options, from Icse.db.
 */
public class OppositeWordsRepository extends BaseDatabaseHelper {
    private static String DB_NAME="Icse.db";
    public static int DB_VERSION=1;
    public OppositeWordsRepository(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public List<Question> getEasyQuestions()
    {
        return readQuestions("MST_OPPOSITEEASY");
    }

    public List<Question> getHardQuestions()
    {
        return readQuestions("MST_OPPOSITEHARD");
    }
}

/*
 * Hands the demonstratives chapter its two levels by passing one table name each to readQuestions,
 * which reopens Icse.db on every call, so two calls may give the same rows in different orders.
 */
package quiz;

import android.content.Context;

import java.util.List;

import dbhelper.BaseDatabaseHelper;

import quiz.data.Question;

/**
 * Demonstratives quiz rows (four options) from Icse.db.
 */
public class QuestionRepository extends BaseDatabaseHelper {
    private static String DB_NAME="Icse.db";
    public static int DB_VERSION=1;
    public QuestionRepository(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public List<Question> getEasyDemonstratives()
    {
        return readQuestions("MST_DEMONSTRATIVESEASY");
    }

    public List<Question> getHardDemonstratives()
    {
        return readQuestions("MST_DEMONSTRATIVESHARD");
    }
}

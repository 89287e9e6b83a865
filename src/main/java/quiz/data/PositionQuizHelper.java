/*
 * Reads two-option quiz questions from a bundled SQLite asset database, using one table for hard
 * questions and one for easy. Each call returns the rows in a new random order. Each method opens
 * a readable database, maps every row to a Question, and closes both the cursor and the database
 * before returning, so calls don't depend on each other.
 */
package quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class PositionQuizHelper extends SQLiteAssetHelper {
    /**
     * Same file name and version as VerbQuizHelper, so both helpers read one shared asset
     * database.
     */
    private static String DB_NAME="Icse.db";
    public static int DB_VERSION=1;
    public PositionQuizHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public List<Question> getHardQuestions()
    {
        List<Question> questionList=new ArrayList<>();
        SQLiteDatabase database=this.getReadableDatabase();
        // ORDER BY RANDOM() shuffles the rows in SQL, so repeated calls give different orders
        // without shuffling in Java.
        Cursor cursor=database.rawQuery("SELECT * FROM MST_POSITIONHARD ORDER BY RANDOM()", null);
        // moveToFirst returns false on an empty table, which yields an empty list rather than
        // null.
        if(cursor.moveToFirst())
        {
            do {
                Question question=new Question();
                question.setQid(cursor.getInt(cursor.getColumnIndex("QID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setOp1(cursor.getString(cursor.getColumnIndex("Op1")));
                question.setOp2(cursor.getString(cursor.getColumnIndex("Op2")));
                question.setAnswer(cursor.getString(cursor.getColumnIndex("Ans")));
                questionList.add(question);
            }while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here means the next call reopens the database through getReadableDatabase.
        database.close();
        return questionList;
    }

    public List<Question> getEasyQuestions()
    {
        List<Question> questionList=new ArrayList<>();
        SQLiteDatabase database=this.getReadableDatabase();
        // Same mapping as getHardQuestions, only reading the easy table.
        Cursor cursor=database.rawQuery("SELECT * FROM MST_POSITIONEASY ORDER BY RANDOM()", null);
        if(cursor.moveToFirst())
        {
            do {
                Question question=new Question();
                question.setQid(cursor.getInt(cursor.getColumnIndex("QID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setOp1(cursor.getString(cursor.getColumnIndex("Op1")));
                question.setOp2(cursor.getString(cursor.getColumnIndex("Op2")));
                question.setAnswer(cursor.getString(cursor.getColumnIndex("Ans")));
                questionList.add(question);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return questionList;
    }
}

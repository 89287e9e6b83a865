/*
 * Reads four-option verb quiz questions from the bundled SQLite asset database, with a separate
 * table for each difficulty. Each call builds a fresh list in random order. Every method opens a
 * readable database, copies each row's id, text, four options and answer into a Question, then
 * closes the cursor and database before returning.
 */
package quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class VerbQuizHelper extends SQLiteAssetHelper {
    /**
     * Same file and version as PositionQuizHelper, so both read one asset database.
     */
    private static String DB_NAME="Icse.db";
    public static int DB_VERSION=1;
    public VerbQuizHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public List<Question> getHardQuestions()
    {
        List<Question>questionList=new ArrayList<>();
        SQLiteDatabase database=this.getReadableDatabase();
        // RANDOM() ordering gives a different question sequence on each call; for example, three
        // rows may come back as 2, 3, 1 and then as 3, 1, 2.
        Cursor cursor=database.rawQuery("SELECT * FROM MST_VERBHARD ORDER BY RANDOM()", null);
        // For an empty table moveToFirst is false and the loop never runs, so the list is returned
        // empty.
        if(cursor.moveToFirst())
        {
            do {
                Question question=new Question();
                question.setQid(cursor.getInt(cursor.getColumnIndex("QID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setOp1(cursor.getString(cursor.getColumnIndex("Op1")));
                question.setOp2(cursor.getString(cursor.getColumnIndex("Op2")));
                // Unlike the position tables, these rows carry four options, so Op3 and Op4 are
                // filled too.
                question.setOp3(cursor.getString(cursor.getColumnIndex("Op3")));
                question.setOp4(cursor.getString(cursor.getColumnIndex("Op4")));
                question.setAnswer(cursor.getString(cursor.getColumnIndex("Ans")));
                questionList.add(question);
            }while (cursor.moveToNext());
        }
        cursor.close();
        // The database is closed after each query and reopened on the next call.
        database.close();
        return questionList;
    }

    public List<Question> getEasyQuestions()
    {
        List<Question>questionList=new ArrayList<>();
        SQLiteDatabase database=this.getReadableDatabase();
        // Identical row mapping to getHardQuestions, reading the easy verb table.
        Cursor cursor=database.rawQuery("SELECT * FROM MST_VERBEASY ORDER BY RANDOM()", null);
        if(cursor.moveToFirst())
        {
            do {
                Question question=new Question();
                question.setQid(cursor.getInt(cursor.getColumnIndex("QID")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("Question")));
                question.setOp1(cursor.getString(cursor.getColumnIndex("Op1")));
                question.setOp2(cursor.getString(cursor.getColumnIndex("Op2")));
                question.setOp3(cursor.getString(cursor.getColumnIndex("Op3")));
                question.setOp4(cursor.getString(cursor.getColumnIndex("Op4")));
                question.setAnswer(cursor.getString(cursor.getColumnIndex("Ans")));
                questionList.add(question);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return questionList;
    }

}

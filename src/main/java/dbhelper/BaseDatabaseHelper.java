package dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import quiz.data.Question;

/**
 * Opens a database shipped in the app as assets/databases/NAME; SQLiteAssetHelper copies it out
 * on first use.
 */
public class BaseDatabaseHelper extends SQLiteAssetHelper {
    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Every row of one quiz table, shuffled by SQLite, with columns QID, Question, Op1 to Op4 and
     * Ans; two-option tables leave Op3 and Op4 empty. The database is closed again afterwards.
     */
    protected List<Question> readQuestions(String table)
    {
        List<Question> questionList=new ArrayList<>();
        SQLiteDatabase database=this.getReadableDatabase();
        Cursor cursor=database.rawQuery("SELECT * FROM "+table+" ORDER BY RANDOM()", null);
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

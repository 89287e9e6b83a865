package quiz.data;

/**
 * One quiz row from Icse.db: the question, up to four options and the answer text, which equals
 * one of the options.
 */
public class Question {
    private int qid;
    private String question, op1, op2, op3, op4, answer;

    public void setQid(int qid) { this.qid = qid; }
    public void setQuestion(String question) { this.question = question; }
    public void setOp1(String op1) { this.op1 = op1; }
    public void setOp2(String op2) { this.op2 = op2; }
    public void setOp3(String op3) { this.op3 = op3; }
    public void setOp4(String op4) { this.op4 = op4; }
    public void setAnswer(String answer) { this.answer = answer; }

    public String getQuestion() { return question; }
    public String getOption1() { return op1; }
    public String getOption2() { return op2; }
    public String getOption3() { return op3; }
    public String getOption4() { return op4; }
    public String getAnswer() { return answer; }
}

/*
 * Holds one note from the note list request. NoteAdapter reads addDate, askStr and answerStr,
 * while answerDate is kept as an untyped Object.
 */
package com.dalnovex.www.home.bean;

import java.io.Serializable;

public class NoteBean implements Serializable{
    public int id;
    public int customerId;
    public String addDate;
    public String askStr;
    public int readed;
    public String answerStr;
    public String answerTitle;
    public Object answerDate;
}

/*
 * Manages a SQLite database with four question tables, one per quiz level, and a settings table of
 * name/value rows. Constructing a DBAdapter opens the database through the inner SQLiteOpenHelper,
 * runs its table-creation check and closes it again, so callers must call open() before the
 * insert, update and query methods, which all use the db field. When the version rises, the helper
 * deletes the database file and sets forceCreate, which makes the constructor reopen the database
 * and rebuild the tables. Creating the tables sets the static isFirstTime flag, and
 * importAndSaveQuestions loads asset files of '|'-separated question lines only while that flag is
 * true.
 */
package com.pelvavo.iq;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class DBAdapter {
			static final String TAG = "DBAdapter";

			private Context dbContext;

			public static final String KEY_QUIZ_SOUND = "quiz_sound";
			public static final String KEY_QUIZ_LEVEL = "quiz_level";

			/**
			 * Quiz level codes 1 to 4; insertRecordQuestion and getRecord map each one to a
			 * question table, and any other value matches no table.
			 */
			final int QUIZ_LEVEL_SIMPLE = 1;
			final int QUIZ_LEVEL_MEDIUM = 2;
			final int QUIZ_LEVEL_DIFFICULT = 3;
			final int QUIZ_LEVEL_CHALLENGE = 4;
			
			/*****************ID("_ID") Field ********************************/
			static final String KEY_ROWID = "_id";

			/*****************Names of Fields ********************************/
			static final String KEY_QUESTIONS = "question";
			static final String KEY_OPT1 = "option1";
			static final String KEY_OPT2 = "option2";
			static final String KEY_OPT3 = "option3";
			static final String KEY_OPT4 = "option4";
			static final String KEY_Q_TYPE = "question_type";
			static final String KEY_CORRECT_CHOICE = "correct_choice";
			static final String KEY_SCOREFACTOR = "score_factor";
			static final String KEY_EXPLANATION = "explanation";
			
			/**********************Settings Table Fields****************************/
			static final String KEY_SETTINGS_NAME = "settings_name";
			static final String KEY_SETTINGS_VALUE = "settings_value";
			
			/********************Database Name ************************************/
			static final String DATABASE_NAME = "Iq_DB";

			/********************Names of Table ***********************************/
			static final String DATABASE_TABLE_QUESTIONS_SIMPLE = "question_answers_s";
			static final String DATABASE_TABLE_QUESTIONS_MEDIUM = "question_answers_m";
			static final String DATABASE_TABLE_QUESTIONS_DIFFICULT = "question_answers_d";
			static final String DATABASE_TABLE_QUESTIONS_CHALLENGE = "question_answers_c";
			
			static final String DATABASE_TABLE_SETTINGS= "iqb_settings";

			/********************Database Version*********************************/
			static final int DATABASE_VERSION = 4;

			/************Simple Level Question Table Creation Statement************/
			static final String DATABASE_CREATE_QUESTIONS_SIMPLE =
					"create table "+DATABASE_TABLE_QUESTIONS_SIMPLE+"("+KEY_ROWID+" integer primary key autoincrement, "+
							KEY_QUESTIONS+" VARCHAR not null, "+KEY_OPT1+" VARCHAR not null,"+KEY_OPT2+" VARCHAR not null,"+
							KEY_OPT3+" VARCHAR not null,"+KEY_OPT4+" VARCHAR not null,"+KEY_EXPLANATION+" VARCHAR not null,"+
							KEY_Q_TYPE+" integer not null, "+KEY_SCOREFACTOR+" integer not null, "+KEY_CORRECT_CHOICE+" integer not null);";

			/************Medium Level Question Table Creation Statement************/
			static final String DATABASE_CREATE_QUESTIONS_MEDIUM =
					"create table "+DATABASE_TABLE_QUESTIONS_MEDIUM+"("+KEY_ROWID+" integer primary key autoincrement, "+
							KEY_QUESTIONS+" VARCHAR not null, "+KEY_OPT1+" VARCHAR not null,"+KEY_OPT2+" VARCHAR not null,"+
							KEY_OPT3+" VARCHAR not null,"+KEY_OPT4+" VARCHAR not null,"+KEY_EXPLANATION+" VARCHAR not null,"+
							KEY_Q_TYPE+" integer not null, "+KEY_SCOREFACTOR+" integer not null, "+KEY_CORRECT_CHOICE+" integer not null);";

			/************Difficult Level Question Table Creation Statement************/
			static final String DATABASE_CREATE_QUESTIONS_DIFFICULT =
					"create table "+DATABASE_TABLE_QUESTIONS_DIFFICULT+"("+KEY_ROWID+" integer primary key autoincrement, "+
							KEY_QUESTIONS+" VARCHAR not null, "+KEY_OPT1+" VARCHAR not null,"+KEY_OPT2+" VARCHAR not null,"+
							KEY_OPT3+" VARCHAR not null,"+KEY_OPT4+" VARCHAR not null,"+KEY_EXPLANATION+" VARCHAR not null,"+
							KEY_Q_TYPE+" integer not null, "+KEY_SCOREFACTOR+" integer not null, "+KEY_CORRECT_CHOICE+" integer not null);";

			/************Challenge Level Question Table Creation Statement************/
			static final String DATABASE_CREATE_QUESTIONS_CHALLENGE =
					"create table "+DATABASE_TABLE_QUESTIONS_CHALLENGE+"("+KEY_ROWID+" integer primary key autoincrement, "+
							KEY_QUESTIONS+" VARCHAR not null, "+KEY_OPT1+" VARCHAR not null,"+KEY_OPT2+" VARCHAR not null,"+
							KEY_OPT3+" VARCHAR not null,"+KEY_OPT4+" VARCHAR not null,"+KEY_EXPLANATION+" VARCHAR not null,"+
							KEY_Q_TYPE+" integer not null, "+KEY_SCOREFACTOR+" integer not null, "+KEY_CORRECT_CHOICE+" integer not null);";
			/*************************Settings Table Creation Statement*****************/
			static final String DATABASE_CREATE_SETTINGS =
					"create table "+DATABASE_TABLE_SETTINGS+"("+KEY_SETTINGS_NAME+" VARCHAR not null, "+
							KEY_SETTINGS_VALUE+" integer not null );";
			/**
			 * Helper for the current database file; the constructor replaces it after an upgrade
			 * so that the reopen starts from the freshly deleted file.
			 */
			DatabaseHelper DBHelper;

			/**
			 * Set by onUpgrade so that onCreate builds the tables even when the simple table is
			 * present; the constructor clears it after the check has run.
			 */
			boolean forceCreate=false;

			/**
			 * Handle from the last open(); every query, insert and update method uses it, so
			 * open() has to come first once the constructor has closed the database.
			 */
			SQLiteDatabase db;
			/**
			 * Static, so it holds across DBAdapter instances; it is set true only when the tables
			 * are built, and importAndSaveQuestions reads it to decide whether to load questions.
			 */
			static boolean isFirstTime = false;
			public DBAdapter(Context ctx) 
			{
				dbContext=ctx;
				DBHelper = new DatabaseHelper(dbContext);
				open();
				// Only onUpgrade, run during the open above, can have set forceCreate; reopening
				// with a new helper opens the new empty file.
				if(forceCreate==true)
				{
					close();
					DBHelper = new DatabaseHelper(dbContext);
					open();
				}
				// Called directly so the table check and default settings run on every
				// construction, not only when SQLiteOpenHelper itself decides to create the file.
				DBHelper.onCreate(db);
				forceCreate=false;
				// The constructor leaves the database closed.
				close();
			}

			private class DatabaseHelper extends SQLiteOpenHelper 
			{

				DatabaseHelper(Context context) 
				{
					super(context, DATABASE_NAME, null, DATABASE_VERSION);
				}

				@Override
				public void onCreate(SQLiteDatabase db) 
				{
					try {
						/*******************Making Sure that db doesn't exist, if it exist then*******/
						/*doesn't create it again****************************/
						String destPath = dbContext.getDatabasePath(DATABASE_NAME).getPath();
						File f = new File(destPath);
						// Tables are built when the simple-level table is missing or an upgrade
						// forced a rebuild, and only if the database file exists on disk;
						// otherwise the call does nothing.
						if(((isTableExists(db,DATABASE_TABLE_QUESTIONS_SIMPLE)==false) 
								||(forceCreate==true))
								&& (f.exists()))
						{
							
							db.execSQL(DATABASE_CREATE_QUESTIONS_SIMPLE);
							db.execSQL(DATABASE_CREATE_QUESTIONS_MEDIUM);
							db.execSQL(DATABASE_CREATE_QUESTIONS_DIFFICULT);
							db.execSQL(DATABASE_CREATE_QUESTIONS_CHALLENGE);
							db.execSQL(DATABASE_CREATE_SETTINGS);
							/*****************Storing Default Values for Settings***********************/
							ContentValues intialValuesQuizLevel = new ContentValues();
							intialValuesQuizLevel.put(KEY_SETTINGS_NAME, KEY_QUIZ_LEVEL);
							intialValuesQuizLevel.put(KEY_SETTINGS_VALUE, QUIZ_LEVEL_SIMPLE);

							// Inserting Row
							db.insert(DATABASE_TABLE_SETTINGS, null, intialValuesQuizLevel);

							ContentValues intialValuesQuizSound = new ContentValues();
							intialValuesQuizSound.put(KEY_SETTINGS_NAME,KEY_QUIZ_SOUND);
							intialValuesQuizSound.put(KEY_SETTINGS_VALUE,0);
							// Inserting Row
							db.insert(DATABASE_TABLE_SETTINGS, null, intialValuesQuizSound);

							/*******************Default Questions still have to be imported **********************/
							isFirstTime = true;
						}
					} catch (SQLException e) 
					{
						// An SQLException from any statement ends creation here, and isFirstTime
						// is then left unchanged.
						e.printStackTrace();
					}
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, 
						int newVersion) 
				{
					// Only a higher version does this: the whole file is deleted, with all
					// questions and settings, and forceCreate tells the constructor to reopen it
					// and rebuild it.
					if(newVersion>oldVersion)
					{
						dbContext.deleteDatabase(DATABASE_NAME);
						forceCreate=true;
					}


				}

			}   

			//---opens the database---
			public DBAdapter open() throws SQLException 
			{
				// getWritableDatabase creates the file or runs onCreate or onUpgrade the first
				// time it opens it.
				db = DBHelper.getWritableDatabase();
				return this;
			}

			//---closes the database---    
			public void close() 
			{
				// db still refers to the closed database afterwards, so open() must be called
				// again before the next query or insert.
				DBHelper.close();
			}

			public static boolean isFirstTime() {
				return isFirstTime;
			}

			public static void setFirstTime(boolean isFirstTime) {
				DBAdapter.isFirstTime = isFirstTime;
			}
			//---insert a Question Record into the database---
			public long insertRecordQuestion( int quizLevel,String Question, String option1,
					String option2, String option3, String option4,String explanation,int qType ,int score_factor,
					int correct_choice) 
			{
				ContentValues intialValues = new ContentValues();
				intialValues.put(KEY_QUESTIONS, Question);
				intialValues.put(KEY_OPT1, option1);
				intialValues.put(KEY_OPT2, option2);
				intialValues.put(KEY_OPT3, option3);
				intialValues.put(KEY_OPT4, option4);
				intialValues.put(KEY_EXPLANATION, explanation);
				intialValues.put(KEY_Q_TYPE,qType);
				intialValues.put(KEY_SCOREFACTOR,score_factor);
				intialValues.put(KEY_CORRECT_CHOICE,correct_choice);
				// Stays -1 when quizLevel is not 1 to 4, so nothing is written; otherwise it takes
				// db.insert's result, the new row id or -1 on failure.
				long returnValue = -1;
				if(quizLevel==QUIZ_LEVEL_SIMPLE)
				{// Inserting Row
					returnValue = db.insert(DATABASE_TABLE_QUESTIONS_SIMPLE, null, intialValues);
				}
				else if(quizLevel==QUIZ_LEVEL_MEDIUM)
				{// Inserting Row
					returnValue = db.insert(DATABASE_TABLE_QUESTIONS_MEDIUM, null, intialValues);
				}
				else if(quizLevel==QUIZ_LEVEL_DIFFICULT)
				{// Inserting Row
					returnValue = db.insert(DATABASE_TABLE_QUESTIONS_DIFFICULT, null, intialValues);
				}
				else if(quizLevel==QUIZ_LEVEL_CHALLENGE)
				{// Inserting Row
					returnValue = db.insert(DATABASE_TABLE_QUESTIONS_CHALLENGE, null, intialValues);
				}
				return returnValue;
			}
			
			//---updates a Settings Record into the database---
			public long updateRecord_settings(String settingName,int settingsValue) 
			{
				ContentValues intialValues = new ContentValues();
				intialValues.put(KEY_SETTINGS_NAME, settingName);
				intialValues.put(KEY_SETTINGS_VALUE, settingsValue);
				long returnValue = 0;                
				/*************update the settingsValue where settingsName is something we need ***************/
				if(settingName != null)
				{
					// Rewrites settings_value, and settings_name with the same name, in every row
					// whose name matches; it returns the number of rows changed, so 0 means no
					// setting of that name exists or the name was null.
					returnValue=db.update(DATABASE_TABLE_SETTINGS, intialValues, KEY_SETTINGS_NAME+" = ?", new String[] {settingName});
				}
				return returnValue;
			}

			// ---retrieves all the records in the question_answers_s table---
			public Cursor getAllrecords() 
			{
				// Reads only the simple-level table, with the same column order as getRecord(int,
				// long), so getRecord(Cursor) can read rows of either cursor.
				return db.query(DATABASE_TABLE_QUESTIONS_SIMPLE, new String[] {KEY_ROWID, KEY_QUESTIONS, KEY_OPT1,KEY_OPT2,
						KEY_OPT3,KEY_OPT4,KEY_EXPLANATION,KEY_SCOREFACTOR,KEY_CORRECT_CHOICE}, null, null, null, null, null, null);
			}
			/**
			 * This method will get the record with the given row id from the table of the passed quiz level
			 * @param quizLevel - PASSED: includes which level question will be fetched
			 * @param rowId - PASSED: RecordId of the question against which we have to obtain the record
			 * @return : It will return a cursor moved to the first record that has been identified
			 * using the rowId, or null for an unknown quiz level
			 * @throws SQLException - can throw SQL Exception
			 */
			public Cursor getRecord(int quizLevel, long rowId) throws SQLException 
			{
				Cursor mCursor=null;
				if(quizLevel==QUIZ_LEVEL_SIMPLE)
				{
					// The projection puts _id at 0, question at 1, the four options at 2 to 5,
					// explanation at 6, score_factor at 7 and correct_choice at 8;
					// getRecord(Cursor) reads these positions, and question_type is not selected.
					mCursor =db.query(DATABASE_TABLE_QUESTIONS_SIMPLE, new String[] 
							{KEY_ROWID,KEY_QUESTIONS, KEY_OPT1,KEY_OPT2,KEY_OPT3,
							KEY_OPT4,KEY_EXPLANATION,KEY_SCOREFACTOR,KEY_CORRECT_CHOICE}, 
							KEY_ROWID + "=" + rowId, null, null, null, null, null);
				}
				else if(quizLevel==QUIZ_LEVEL_MEDIUM)
				{
					mCursor =db.query(DATABASE_TABLE_QUESTIONS_MEDIUM, new String[] 
							{KEY_ROWID,KEY_QUESTIONS, KEY_OPT1,KEY_OPT2,KEY_OPT3,
							KEY_OPT4,KEY_EXPLANATION,KEY_SCOREFACTOR,KEY_CORRECT_CHOICE}, 
							KEY_ROWID + "=" + rowId, null, null, null, null, null);
				}
				else if(quizLevel==QUIZ_LEVEL_DIFFICULT)
				{
					mCursor =db.query(DATABASE_TABLE_QUESTIONS_DIFFICULT, new String[] 
							{KEY_ROWID,KEY_QUESTIONS, KEY_OPT1,KEY_OPT2,KEY_OPT3,
							KEY_OPT4,KEY_EXPLANATION,KEY_SCOREFACTOR,KEY_CORRECT_CHOICE}, 
							KEY_ROWID + "=" + rowId, null, null, null, null, null);
				}
				else if(quizLevel==QUIZ_LEVEL_CHALLENGE)
				{
					mCursor =db.query(DATABASE_TABLE_QUESTIONS_CHALLENGE, new String[] 
							{KEY_ROWID,KEY_QUESTIONS, KEY_OPT1,KEY_OPT2,KEY_OPT3,
							KEY_OPT4,KEY_EXPLANATION,KEY_SCOREFACTOR,KEY_CORRECT_CHOICE}, 
							KEY_ROWID + "=" + rowId, null, null, null, null, null);
				}
				if (mCursor != null) {
					// With no row of that id the cursor is empty and moveToFirst returns false,
					// leaving no current row, so callers must check the count before reading.
					mCursor.moveToFirst();
				}
				return mCursor;
			}
			/**
			 * This Function imports the Questions of the given asset file, with their options,
			 * explanation and correct choice, into the table of the given quiz level.
			 * It only does so on the first run.
			 */
			public void importAndSaveQuestions(int quizLevel, String importFileName)
			{
				// Returns at once unless the tables were just built, so questions are loaded only
				// right after the database has been created or recreated.
				if(isFirstTime()==false) return;
				// Read from file and do your parsing
				// Save record to db

				InputStream inputStreamTxt=null;
				try {
					
					AssetManager assetManager = dbContext.getAssets();
					// Asset files are packaged with the app; each one is read one character at a
					// time and decoded as UTF-8.
					inputStreamTxt = new BufferedInputStream(assetManager.open(importFileName));
					Reader reader = new InputStreamReader(inputStreamTxt, "UTF-8");
					StringBuffer buf=new StringBuffer();
					char ch=0;
					int c=0;
					while((c = reader.read())!=-1)
					{
						ch=(char)c;
						// Each '\n' ends a question line, and the character before it is dropped
						// as the '\r' of a CRLF ending, so every line must end in CRLF; with a
						// bare '\n', the correct-choice letter itself would be removed.
						if(ch=='\n')
						{
							buf.delete(buf.length()-1, buf.length());
							System.out.println("###>Q="+buf.toString());
							QuestionData qData =parse(buf.toString());
							buf.delete(0, buf.length());
							// The constructor left the database closed, so it is opened around
							// each insert and closed again; only lines ended by '\n' reach this
							// step.
							open();
							this.insertRecordQuestion(quizLevel,qData.questionStr, qData.option1, qData.option2,qData.option3, 
									qData.option4, qData.explanation, qData.qType,qData.scoreFactor,qData.correctChoice);
							close();
						}
						else
							buf.append(ch);
					}
				} catch (IOException ioE) {
					// A malformed line makes parse throw; this catch, or the general one below,
					// stops the whole import there, and lines already inserted stay.
					ioE.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				finally
				{
					try {
						inputStreamTxt.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}

			}

			/**
			 * This function parses a '|' separated line (question, four options, question type,
			 * score factor, explanation, correct choice) and provides a QuestionData object 
			 */
			private QuestionData parse(String inputData)
			{
				// Walks the line with indexOf, each field being the text between one '|' and the
				// next. Example: "What is 2+2?|3|4|5|6|1|10|Two and two make four|B" gives the
				// question "What is 2+2?", options 3, 4, 5 and 6, question type 1, score factor
				// 10, the explanation and correct choice 'B'. Eight '|' are needed: a missing one
				// makes indexOf return -1 and substring throw, and text that is not a number in
				// the type or score field makes parseInt throw.
				QuestionData questionData = new QuestionData();
				String parseValue=null;
				int oldindex2 = 0;
				int index2 =inputData.indexOf("|",0);
				parseValue = inputData.substring(0, index2);
				questionData.questionStr = parseValue;
				oldindex2 = index2;
				index2 =inputData.indexOf("|", oldindex2+1);
				parseValue = inputData.substring(oldindex2+1, index2);
				questionData.option1 = parseValue;
				oldindex2 = index2;
				index2 =inputData.indexOf("|", oldindex2+1);
				parseValue = inputData.substring(oldindex2+1, index2);
				questionData.option2 = parseValue;
				oldindex2 = index2;
				index2 =inputData.indexOf("|", oldindex2+1);
				parseValue = inputData.substring(oldindex2+1, index2);
				questionData.option3 = parseValue;
				oldindex2 = index2;
				index2 =inputData.indexOf("|", oldindex2+1);
				parseValue = inputData.substring(oldindex2+1, index2);
				questionData.option4 = parseValue;
				oldindex2 = index2;
				index2 =inputData.indexOf("|", oldindex2+1);
				questionData.qType = Integer.parseInt(inputData.substring(oldindex2+1, index2));
				oldindex2 = index2;
				index2 =inputData.indexOf("|", oldindex2+1);
				questionData.scoreFactor = Integer.parseInt(inputData.substring(oldindex2+1, index2));
				oldindex2 = index2;
				index2 =inputData.indexOf("|", oldindex2+1);
				parseValue = inputData.substring(oldindex2+1, index2);
				questionData.explanation = parseValue;
				oldindex2 = index2;
				parseValue = inputData.substring(oldindex2+1, inputData.length());
				// Only the first character after the last '|' is kept; a 'B' ends up in the
				// integer correct_choice column as its code 66.
				questionData.correctChoice = inputData.charAt(oldindex2+1);
				return questionData;
			}
			/**
			 * This method if for obtaining all the data from
			 * cursor c and converting it into Object of type QuestionData
			 */
			public QuestionData getRecord(Cursor c)
			{
				// Expects the cursor on a row with the column order used by getRecord(int, long);
				// question type and score factor are not copied.
				QuestionData qData = new QuestionData();
				//Questions: 1
				qData.questionStr = c.getString(1);
				//options: 2,3,4,5
				qData.option1= c.getString(2);
				qData.option2= c.getString(3);
				qData.option3= c.getString(4);
				qData.option4= c.getString(5);
				//Correct Choice: 8
				qData.correctChoice = convertIntToChar(c.getInt(8));
				//Explanation": 6
				qData.explanation = c.getString(6);
				return qData;
			}

			/**
			 * Maps the codes 65 to 68 to 'A' to 'D'; any other value, including 0 or the code of a
			 * lowercase letter, gives 'E'.
			 */
			private char convertIntToChar(int intChar)
			{
				char returnValue = 0;
				switch(intChar)
				{
				case 65:
					returnValue = 'A';
					break;
				case 66:
					returnValue = 'B';
					break;
				case 67:
					returnValue = 'C';
					break;
				case 68:
					returnValue = 'D';
					break;
				default:
					returnValue = 'E';
					break;
				}
				return returnValue;

			}
			/**
			 * Counts the rows in sqlite_master that describe a table of this name; a null name, a
			 * null db or a closed db gives false without a query.
			 */
			public static boolean isTableExists(SQLiteDatabase db, String tableName) {
			    if (tableName == null || db == null || !db.isOpen()) {
			        return false;
			    }
			    Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
			    if (!cursor.moveToFirst()) {
			        return false;
			    }
			    int count = cursor.getInt(0);
			    cursor.close();
			    return count > 0;
			}
			
			public static void saveSettings(int quizLevel, boolean isSound) {
				
			}

		}

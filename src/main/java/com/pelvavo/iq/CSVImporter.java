/*
 * Reads the file named by Util.DEMO_SIMPLE_CSV from the app's private storage as UTF-8 and prints
 * each line to standard output with a "###>Q=" prefix. Lines are split on '\n', and the character
 * before each '\n' is dropped as the '\r' of a CRLF ending.
 */
package com.pelvavo.iq;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class CSVImporter extends Activity {

private static final String FIELD_SEPARATOR = "|";
public void importAndSaveQuestions(String importFileName, String storeName)
{

	// Read from file and print each line

	InputStream inputStreamTxt=null;
	try {
		// openFileInput throws FileNotFoundException, an IOException, when the file is missing;
		// the catch prints it and no lines are printed.
		inputStreamTxt = getApplicationContext().openFileInput(Util.DEMO_SIMPLE_CSV);
		Reader reader = new InputStreamReader(inputStreamTxt, "UTF-8");
		
		StringBuffer buf=new StringBuffer();
		char ch=0;
		int c=0;
		while((c = reader.read())!=-1)
		{
			ch=(char)c;
			if(ch=='\n')
			{
				// drop the trailing '\r' of the line
				buf.delete(buf.length()-1, buf.length());
				System.out.println("###>Q="+buf.toString());
				buf.delete(0, buf.length());
			}
			else
				buf.append(ch);
		}
		// a last line with no '\n' after it
		if(buf.length()>0)
			System.out.println("###>Q="+buf.toString());
	} catch (IOException ioE) {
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
public static void main(String[] args){}
}
